/*
 * Records whether the user agreed to the privacy terms by passing the flag straight to the data
 * model's setAgreePrivate; it keeps no state of its own.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class PrivateCommitViewModel extends BaseViewModel<BaseDataFactory> {


    public PrivateCommitViewModel(@NonNull Application application, FragmentActivity mActivity, BaseDataFactory model) {
        super(application, mActivity, model);
    }

    public void setAgreement(boolean isAgreement) {
        model.setAgreePrivate(isAgreement);
    }

}
