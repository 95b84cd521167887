/*
 * Fetches the invite code through the data model for the invite friend dialog and exposes the
 * current user and channel from the model. Results go only to the caller's handler, and nothing
 * here sets lv_title.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

/**
 * 邀请好友弹窗
 */
public class InviteFriendViewModel extends BaseViewModel<BaseDataFactory> {

    public MutableLiveData<String> lv_title = new MutableLiveData<String>();

    public InviteFriendViewModel(@NonNull Application application, FragmentActivity activity, BaseDataFactory mode) {
        super(application, activity, mode);
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    /**
     * 获取邀请码
     */
    public void requestInviteFriend(RequestHandler requestHandler) {
        // Passes the handler straight on; this view model neither reads nor keeps the response.
        model.requestInviteFriend(requestHandler);
    }

    public ChannelBean getChannelBean() {
        return model.getChannelBean();
    }

}
