/*
 * Changes whether the user follows another user and pages through the follow and fan lists. Every
 * request is built here and handed to the shared model, and the caller's handler receives the
 * result.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.FollowRequestBean;

import java.util.HashMap;

public class FollowViewModel extends BaseViewModel<BaseDataFactory> {
    //标题
    public MutableLiveData<String> lv_title = new MutableLiveData<>();
    public FollowViewModel(Application application, FragmentActivity mActivity, BaseDataFactory mFactory) {
        super(application, mActivity, mFactory);
    }

    public void requestChangeFollow(String uid, int status, RequestHandler handler){
        // The uid and status go into the body as given, and status values are not checked here.
        FollowRequestBean body = new FollowRequestBean(uid,status);
        model.requestChangeFollow(body,handler);
    }

    public void  requestFollowList(long cursor, RequestHandler handler) {
        HashMap<String,String> map = new HashMap<>();
        // Concatenation turns the long cursor into a decimal string, so 0 gives "0". The page size
        // is fixed at 20.
        map.put("cursor",""+cursor);
        map.put("count","20");
        model.requestFollowList(map,handler);
    }


    public void  requestFansList(long cursor, RequestHandler handler) {
        HashMap<String,String> map = new HashMap<>();
        map.put("cursor",""+cursor);
        map.put("count","20");
        model.requestFansList(map,handler);
    }
}
