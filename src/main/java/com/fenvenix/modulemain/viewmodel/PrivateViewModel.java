/*
 * Passes the user's privacy agreement choice directly to the data model through setAgreePrivate
 * and holds no state itself.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class PrivateViewModel extends BaseViewModel<BaseDataFactory> {


    public PrivateViewModel(@NonNull Application application, FragmentActivity mActivity, BaseDataFactory model) {
        super(application, mActivity, model);
    }

    public void setAgreement(boolean isAgreement) {
        model.setAgreePrivate(isAgreement);
    }

}
