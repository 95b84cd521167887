/*
 * Wraps the data model calls for the user's published list, a publish check and a delete mark,
 * leaving every reply to the caller's RequestHandler.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.MarkDeleteRequestBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.HashMap;

public class PublishedViewModel extends BaseViewModel<BaseDataFactory> {
    public MutableLiveData<String> lv_title = new MutableLiveData<>();

    public PublishedViewModel(@NonNull Application application, FragmentActivity mActivity, BaseDataFactory model) {
        super(application, mActivity, model);
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    public void requestList(long cursor, RequestHandler requestHandler) {
        HashMap<String, String> params = new HashMap<>();
        // Pages of 20 are asked for from the given cursor; both values go as strings, so cursor 0
        // is sent as "0".
        params.put("count", "20");
        params.put("cursor", cursor + "");
        model.requestPublishedList(params, requestHandler);
    }

    public void requestCheckPublish(RequestHandler requestHandler) {
        model.requestCheckPublish(requestHandler);
    }

    public void requestMarkDelete(String channelId, RequestHandler requestHandler) {
        // The channel id is paired with 0 as the second field of MarkDeleteRequestBean.
        MarkDeleteRequestBean markDeleteRequestBean = new MarkDeleteRequestBean(channelId, 0);
        model.requestMarkDelete(markDeleteRequestBean, requestHandler);
    }
}
