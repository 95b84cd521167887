/*
 * Backs the user's own profile screen. It exposes title and name LiveData for binding and a back
 * command that finishes the host activity. It also offers a refresh of the current user's profile:
 * requestUserInfo reads the cached user, asks the server for that user's id, and on result code 0
 * writes the returned data back through updateUserInfo. Errors are ignored, so the cached profile
 * stays as it was.
 */
package com.fenvenix.modulemain.viewmodel.speak;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.base.binding.BindingCommand;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.UnreadBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class MyFragmentViewModel extends BaseViewModel<BaseDataFactory> {


    public MutableLiveData<String> ld_title = new MutableLiveData<>();
    public MutableLiveData<String> ld_name = new MutableLiveData<>();

    public BindingCommand onClickMineBack = new BindingCommand(() -> {
        mActivity.finish();
    });

    public MyFragmentViewModel(Application application, FragmentActivity activity, BaseDataFactory model) {
        super(application, activity, model);
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    public UnreadBean getUnreadMessage() {
        return model.getUnreadMessage();
    }

    public void requestUserInfo() {
        // Without a cached user there is no id to ask for, so nothing is sent.
        if (getUserInfo() == null) {
            return;
        }
        String userId = getUserInfo().getUserId();
        model.requestUserInfo(userId, new RequestHandler<HeartBaseResponse<UserInfoBean>>() {
            @Override
            public void onSucceed(HeartBaseResponse<UserInfoBean> userInfoBeanHeartBaseResponse) {
                if (userInfoBeanHeartBaseResponse.getResultCode() == 0){
                    updateUserInfo(userInfoBeanHeartBaseResponse.getData());
                }
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    public void updateUserInfo(UserInfoBean bean){
        model.updateLocalInfo(bean,true);
    }
}
