/*
 * Requests pages of system messages through the data model and returns the stored unread counts;
 * lv_title holds a title for the view to bind.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.UnreadBean;

import java.util.HashMap;

public class SystemMessageViewModel extends BaseViewModel<BaseDataFactory> {
    public MutableLiveData<String> lv_title = new MutableLiveData<>();
    public SystemMessageViewModel(@NonNull Application application,FragmentActivity mActivity, BaseDataFactory site) {
        super(application,mActivity, site);
    }

    /**
     * time is sent as the cursor string, with a fixed page of 20 and type 1; the caller's handler
     * receives the result directly.
     */
    public void requestList(long time ,RequestHandler handler){
        HashMap<String ,String > parameter = new HashMap<>();
        parameter.put("count","20");
        parameter.put("cursor",time+"");
        parameter.put("type","1");
        model.requestSystemMessage(parameter,handler);
    }

    public UnreadBean getUnreadMessage(){
       return model.getUnreadMessage();
    }
}
