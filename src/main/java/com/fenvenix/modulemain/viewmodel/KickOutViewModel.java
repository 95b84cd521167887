/*
 * Gives the kick-out screen the current channel and user from the shared model and sends lock
 * requests against a user.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.LockRequestBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class KickOutViewModel extends BaseViewModel<BaseDataFactory> {

    public KickOutViewModel(Application application, FragmentActivity fragmentActivity, BaseDataFactory model) {
        super(application, fragmentActivity, model);
    }

    public MutableLiveData<String> lv_title = new MutableLiveData<>();


    public ChannelBean getChannelBean() {
        return model.getChannelBean();
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    /**
     * Wraps id and userId in one LockRequestBean and hands it to the model, which reports through
     * requestHandler. Neither value is checked here.
     */
    public void requestLock(String id, String userId, RequestHandler requestHandler) {
        LockRequestBean lockRequestBean = new LockRequestBean();
        lockRequestBean.setId(id);
        lockRequestBean.setUserId(userId);
        model.requestLock(lockRequestBean, requestHandler);
    }
}
