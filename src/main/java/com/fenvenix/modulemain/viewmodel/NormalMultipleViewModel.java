/*
 * Holds one string LiveData, lv_content, for a view to bind, and adds no behaviour beyond
 * BaseViewModel; the constructor only hands the application, activity and data model to the base.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class NormalMultipleViewModel extends BaseViewModel<BaseDataFactory> {
    public MutableLiveData<String> lv_content = new MutableLiveData<>();
    public NormalMultipleViewModel(@NonNull Application application, FragmentActivity mActivity, BaseDataFactory model) {
        super(application, mActivity, model);

    }

}
