/*
 * Exposes the cached channel, user and unread data from the shared model, writes back a changed
 * channel, and pages through a channel's friend and online lists. Both list requests send the same
 * query, made of the caller's cursor plus a fixed page size, and deliver results to the caller's
 * handler.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UnreadBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.HashMap;

public class ChannelViewModel extends BaseViewModel<BaseDataFactory> {
    //标题
    public MutableLiveData<String> lv_title = new MutableLiveData<>();

    public ChannelViewModel(Application application, FragmentActivity mActivity, BaseDataFactory mFactory) {
        super(application, mActivity, mFactory);
    }

    public ChannelBean getChannelBean(){
        return  model.getChannelBean();
    }

    public UserInfoBean getUserInfo(){
        return model.getUserInfo();
    }

    public UnreadBean getUnreadMessage(){
        return model.getUnreadMessage();
    }


    public void updateChannelBean(ChannelBean channelBean){
        model.setChannelBean(channelBean,false);
    }

    public void requestChannelFriend(String cusor, RequestHandler handler){
        HashMap<String,String> map = new HashMap<>();
        // The cursor string is stored as given; HashMap accepts null, so a null cursor is passed
        // on as null.
        map.put("cursor",cusor);
        // The page size is fixed at 20 and sent as a string.
        map.put("count", "20");
        model.requestChannelFriend(map,handler);
    }

    public void requestChannelOnline(String cusor, RequestHandler handler){
        HashMap<String,String> map = new HashMap<>();
        map.put("cursor",cusor);
        map.put("count", "20");
        model.requestChannelOnline(map,handler);
    }
}
