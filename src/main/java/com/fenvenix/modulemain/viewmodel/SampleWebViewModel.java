/*
 * Backs a screen with an observable title and a back action, and makes no data requests of its
 * own.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class SampleWebViewModel extends BaseViewModel<BaseDataFactory> {
    public SampleWebViewModel(@NonNull Application application, FragmentActivity context, @NonNull BaseDataFactory model) {
        super(application, context, model);
    }
    public MutableLiveData<String> lv_title =new MutableLiveData<>();
    /**
     * Sends the base class's finish event instead of finishing the activity directly.
     */
    public void onBackClick() {
        sendFinishEvent();
    }
}
