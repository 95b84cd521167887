/*
 * Serves a profile dialog. It reads the current user and channel from the data model, forwards
 * user lookups and follow changes with caller-supplied handlers, and opens an avatar dialog on an
 * avatar tap. The avatar command reads the user from the attached ProfileDialog, so setComponent
 * must run before that command can fire.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.fenvenix.modulemain.dialog.AvatarDialog;
import com.fenvenix.modulemain.dialog.ProfileDialog;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.base.binding.BindingCommand;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.FollowRequestBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class ProfileViewModel extends BaseViewModel<BaseDataFactory> {

    public MutableLiveData<String> lv_title = new MutableLiveData<>();
    private ProfileDialog component;

    public void setComponent(ProfileDialog component) {
        this.component = component;
    }

    public ProfileViewModel(@NonNull Application application, FragmentActivity mActivity, BaseDataFactory model) {
        super(application, mActivity, model);
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    public void requestUserInfo(String userId, RequestHandler requestHandler) {
        model.requestUserInfo(userId, requestHandler);
    }

    //频道相关
    public ChannelBean getChannelBean() {
        return model.getChannelBean();
    }

    /**
     * follow is passed unchanged to FollowRequestBean with the user id.
     */
    public void requestChangeFollow(String userId, int follow, RequestHandler requestHandler) {
        FollowRequestBean followRequestBean = new FollowRequestBean(userId, follow);
        model.requestChangeFollow(followRequestBean, requestHandler);
    }

    //点击头像
    public BindingCommand onClickAvatar = new BindingCommand(() -> {
        // Shows the user held by the dialog rather than the model's current user, so the avatar of
        // whichever profile is on screen opens.
        UserInfoBean userInfoBean = component.getUserInfoBean();
        AvatarDialog.newInstance(userInfoBean).show(mActivity.getSupportFragmentManager());
    });

    @Override
    public void onDestroy() {
        // Only defers to the base class; nothing extra is released here or in onCleared.
        super.onDestroy();
    }


    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
