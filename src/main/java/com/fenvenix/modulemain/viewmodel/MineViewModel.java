/*
 * Supports a profile view. It exposes the cached user and unread counts from the shared model,
 * plus a back command that finishes the activity. requestUserInfo reloads the profile from the
 * server and writes it into the model's local copy.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.base.binding.BindingCommand;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.UnreadBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class MineViewModel extends BaseViewModel<BaseDataFactory> {

    public MutableLiveData<String> ld_title = new MutableLiveData<>();
    public MutableLiveData<String> ld_name = new MutableLiveData<>();

    /**
     * Click command whose only effect is finishing the host activity.
     */
    public BindingCommand onClickMineBack = new BindingCommand(() -> mActivity.finish());

    public MineViewModel(@NonNull Application application, FragmentActivity activity, BaseDataFactory model) {
        super(application, activity, model);
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    public UnreadBean getUnreadMessage() {
        return model.getUnreadMessage();
    }

    public void requestUserInfo() {
        UserInfoBean userInfoBean = getUserInfo();
        // With no cached user there is no id to request, so the refresh is skipped.
        if (userInfoBean == null) {
            return;
        }
        String userId = userInfoBean.getUserId();
        model.requestUserInfo(userId, new RequestHandler<HeartBaseResponse<UserInfoBean>>() {
            @Override
            public void onSucceed(HeartBaseResponse<UserInfoBean> object) {
                // Only result code 0 overwrites the local profile. Other codes and errors leave it
                // unchanged.
                if (object.getResultCode() == 0) {
                    updateUserInfo(object.getData());
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void updateUserInfo(UserInfoBean infoBean) {
        model.updateLocalInfo(infoBean, true);
    }
}
