/*
 * Holds the profile-editing and account-binding requests for its view, passing each one to the
 * shared BaseDataFactory model. After a profile edit succeeds, it refreshes the cached user and
 * moves on to the main screen. requestUserInfo reads the user id from the model's cached profile
 * and asks the server for the full profile. On result code 0 it writes the profile back through
 * updateUserInfo. lv_title and lv_pic are LiveData for the view to observe, and nothing in this
 * class sets them.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.LoginThirdRequestBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class LoginWXViewModel extends BaseViewModel<BaseDataFactory> {

    public MutableLiveData<String> lv_title = new MutableLiveData<>();
    public MutableLiveData<String> lv_pic = new MutableLiveData<>();


    public LoginWXViewModel(@NonNull Application application, FragmentActivity activity, BaseDataFactory model) {
        super(application, activity, model);
    }

    /**
     * Passes the request bean and the caller's handler straight to the model, so the caller
     * receives the server result or error unchanged.
     */
    public void requestBindWX(LoginThirdRequestBean loginThirdRequestBean, RequestHandler handler) {
        model.requestBindThird(loginThirdRequestBean, handler);
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    /**
     * Uploads the file at path, and the handler gets the model's result directly.
     */
    public void requestUpdatePic(String path, RequestHandler handler) {
        model.requestUploadPic(path, handler);
    }

    /**
     * 用户信息修改
     * 昵称
     * 头像路径
     * 地址
     * 性别
     */
    public void requestEditUserInfo(String name, String headPic, String location, int sex) {
        // Only the name, avatar, location and sex are sent; the five other fields go as empty
        // strings and zero, so whatever the server does with them applies on every save.
        model.requestEditUserInfo(name, "", headPic, sex, "", location,
                "", "", 0, new RequestHandler<HeartBaseResponse>() {
                    @Override
                    public void onSucceed(HeartBaseResponse object) {
                        // Only code 0 counts as saved: the cached profile is refreshed, then
                        // /activity/main is started with NEW_TASK and CLEAR_TASK and this activity
                        // finishes, so Back cannot return here.
                        if (object.getResultCode() == 0) {
                            ToastUtil.showToast(mActivity, "保存成功");
                            requestUserInfo();
                            ARouter.getInstance().build("/activity/main")
                                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .navigation(mActivity);
                            mActivity.finish();
                        } else if (object.getResultCode() == 100113) {
                            // For result code 100113 the server message is shown and the cached
                            // profile is still reloaded, but the user stays on this screen.
                            ToastUtil.showToast(mActivity, object.getMsg());
                            requestUserInfo();
                        } else {
                            // Any other code only shows the server message, without refreshing or
                            // navigating.
                            ToastUtil.showToast(mActivity, object.getMsg());
                        }

                    }

                    @Override
                    public void onError(String message) {
                        // Request failures only show the message as a toast, and nothing is
                        // retried.
                        ToastUtil.showToast(mActivity, message);
                    }
                });

    }


    /**
     * Runs asynchronously and can finish after the navigation above. Non-zero result codes and
     * errors are dropped silently, so the cached profile keeps its old values.
     */
    public void requestUserInfo() {
        UserInfoBean userInfoBean = getUserInfo();
        String userId = userInfoBean.getUserId();
        model.requestUserInfo(userId, new RequestHandler<HeartBaseResponse<UserInfoBean>>() {
            @Override
            public void onSucceed(HeartBaseResponse<UserInfoBean> object) {
                if (object.getResultCode() == 0) {
                    updateUserInfo(object.getData());
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Writes the fresh profile into the model's local copy, passing the same true flag that
     * MineViewModel uses.
     */
    public void updateUserInfo(UserInfoBean infoBean) {
        model.updateLocalInfo(infoBean, true);
    }
}
