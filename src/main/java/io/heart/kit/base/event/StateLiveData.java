/*
 * Each setValue or postValue also writes Success to stateEnumMutableLiveData, so observers of the
 * state see a result arrive. postError writes only the state and keeps the last value.
 */
package io.heart.kit.base.event;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData of a result with its load state beside it: a value set means Success, postError
 * reports Error.
 */
public class StateLiveData<T> extends MutableLiveData<T> {

    public enum StateEnum {
        Success, Error
    }

    public final MutableLiveData<StateEnum> stateEnumMutableLiveData = new MutableLiveData<>();

    @Override
    public void setValue(T value) {
        super.setValue(value);
        stateEnumMutableLiveData.setValue(StateEnum.Success);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
        stateEnumMutableLiveData.postValue(StateEnum.Success);
    }

    public void postError() {
        stateEnumMutableLiveData.postValue(StateEnum.Error);
    }
}
