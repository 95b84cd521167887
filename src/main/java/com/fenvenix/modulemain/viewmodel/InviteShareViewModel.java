package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.UserInfoBean;

/**
 * View model for the invite share screen: its title, and the signed-in user the invite page names.
 */
public class InviteShareViewModel extends BaseViewModel<BaseDataFactory> {

    public InviteShareViewModel(Application application, FragmentActivity fragmentActivity, BaseDataFactory model) {
        super(application, fragmentActivity, model);
    }

    public MutableLiveData<String> lv_title = new MutableLiveData<>();

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

}
