/*
 * Exposes a single bindable string, lv_content, and otherwise relies entirely on BaseViewModel;
 * the constructor just forwards the application, activity and data model.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class NormalViewModel extends BaseViewModel<BaseDataFactory> {
    public MutableLiveData<String> lv_content = new MutableLiveData<>();
    public NormalViewModel(@NonNull Application application, FragmentActivity mActivity, BaseDataFactory model) {
        super(application, mActivity, model);

    }

}
