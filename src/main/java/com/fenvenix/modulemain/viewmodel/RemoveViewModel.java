/*
 * Holds an lv_content string for binding and can be built in three forms that match the base
 * class: application only, application with data model, or with the activity as well.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class RemoveViewModel extends BaseViewModel<BaseDataFactory> {
    public MutableLiveData<String> lv_content = new MutableLiveData<>();

    public RemoveViewModel(@NonNull Application application) {
        super(application);
    }

    public RemoveViewModel(@NonNull Application application, BaseDataFactory model) {
        super(application, model);
    }

    public RemoveViewModel(@NonNull Application application, FragmentActivity mActivity, BaseDataFactory model) {
        super(application, mActivity, model);
    }

    public void clickCommit() {
    }

    public void clickCancel() {

    }

}
