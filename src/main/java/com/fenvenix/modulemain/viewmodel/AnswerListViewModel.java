/*
 * Builds paged history requests for an answer list and hands them, with the caller's handler, to
 * the shared data factory. It also returns the current user's info from that factory.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class AnswerListViewModel extends BaseViewModel<BaseDataFactory>
{
    public AnswerListViewModel( Application application, FragmentActivity activity, BaseDataFactory model )
    {
        super( application, activity, model );
    }

    public UserInfoBean getUserInfo()
    {
        return model.getUserInfo();
    }

    /**
     * 请求盒子history列表
     */
    public void requestList(int type, long cursor, RequestHandler handler){
        // Each request sends a fixed count of 20 with the caller's cursor and type, all as
        // strings. For example, type 1 and cursor 0 give count=20, cursor=0, type=1.
        HashMap<String, String> params = new HashMap<>();
        params.put("count", "20");
        params.put("cursor", cursor + "");
        params.put("type", type + "");
        model.requestBoxHistory(params, handler);
    }

}
