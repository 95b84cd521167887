/*
 * Gives its view read access to the cached user profile in the shared BaseDataFactory model. It
 * adds no state or requests of its own.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class MatchSuccessViewModel extends BaseViewModel<BaseDataFactory> {


    public MatchSuccessViewModel(@NonNull Application application, FragmentActivity activity, BaseDataFactory model) {
        super(application, activity, model);
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }
}
