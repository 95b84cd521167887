/*
 * Publishes the labels entered by the user and remembers whether that worked. requestPublish wraps
 * the labels string in a PublishRequestBean. On result code 0 it shows a toast, sets sendSuccess
 * and finishes the activity; other codes only show the server message, and request errors are
 * ignored. The screen can read and reset sendSuccess through its getter and setter.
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
import io.speak.mediator_bean.requestbean.PublishRequestBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class PublishViewModel extends BaseViewModel<BaseDataFactory> {
    public MutableLiveData<String> lv_title = new MutableLiveData<>();
    /**
     * Starts false; only a successful publish sets it, and only setSendSuccess clears it.
     */
    private boolean sendSuccess;

    public PublishViewModel(@NonNull Application application, FragmentActivity mActivity, BaseDataFactory model) {
        super(application, mActivity, model);
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    public void requestPublish(String labels) {
        PublishRequestBean publishRequestBean = new PublishRequestBean(labels);
        model.requestPublish(publishRequestBean, new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSucceed(HeartBaseResponse response) {
                if (response.getResultCode() == 0) {
                    ToastUtil.showToast(mActivity, "发布成功");
                    // Set before finish, so anything that reads isSendSuccess while the activity
                    // closes sees true.
                    sendSuccess = true;
                    mActivity.finish();
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }
        });
    }

    public boolean isSendSuccess() {
        return sendSuccess;
    }

    public void setSendSuccess(boolean sendSuccess) {
        this.sendSuccess = sendSuccess;
    }
}
