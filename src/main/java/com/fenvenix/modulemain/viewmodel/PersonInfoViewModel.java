/*
 * Edits the signed-in user's profile through the data model and keeps the local copy current.
 * requestEditUserInfo sends the nickname, profession, city and introduction, filling the other
 * fields with empty strings and zeros. On some result codes it calls requestUserInfo, which
 * fetches the user by the stored id and saves the returned data locally. requestUpdatePic forwards
 * an upload to the model with a caller-supplied handler.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class PersonInfoViewModel extends BaseViewModel<BaseDataFactory> {
    public MutableLiveData<String> lv_title = new MutableLiveData<>();
    public MutableLiveData<String> ld_name = new MutableLiveData<>();

    public PersonInfoViewModel(@NonNull Application application, FragmentActivity mActivity, BaseDataFactory model) {
        super(application, mActivity, model);
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    public void requestUpdatePic(String users, RequestHandler requestHandler) {
        model.requestUploadPic(users, requestHandler);
    }

    public void requestEditUserInfo(String nickName, String profess, String city, String introduction) {
        // Example: result 0 shows a success toast and reloads the user; 100113 shows the server
        // message and also reloads; any other code only shows the message and leaves local data
        // unchanged.
        model.requestEditUserInfo("", "", nickName, 0, profess, city, introduction, "", 0, new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onSucceed(HeartBaseResponse response) {
                if (response.getResultCode() == 0) {
                    ToastUtil.showToast(mActivity, "修改成功");
                    requestUserInfo();
                } else if (response.getResultCode() == 100113) {
                    ToastUtil.showToast(mActivity, response.getMsg());
                    requestUserInfo();
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity, msg);
            }
        });
    }

    //个人信息
    public void requestUserInfo() {
        // Reads the id from the locally stored user, so getUserInfo must return a non-null user
        // before this runs.
        String userId = getUserInfo().getUserId();
        model.requestUserInfo(userId, new RequestHandler<HeartBaseResponse<UserInfoBean>>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSucceed(HeartBaseResponse<UserInfoBean> response) {
                // Only result 0 updates the local user; any other code leaves it untouched.
                if (response.getResultCode() == 0) {
                    updateUserInfo(response.getData());
                }
            }
        });
    }

    public void updateUserInfo(UserInfoBean userInfoBean) {
        model.updateLocalInfo(userInfoBean, true);
    }
}
