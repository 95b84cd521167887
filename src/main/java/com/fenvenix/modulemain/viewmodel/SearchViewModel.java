/*
 * Builds user-search and follow requests for a screen and passes them, with the caller's handler,
 * to the shared data factory. Results reach the caller only through that handler, and nothing is
 * stored here.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.FollowRequestBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.HashMap;

public class SearchViewModel extends BaseViewModel<BaseDataFactory> {
    public MutableLiveData<String> lv_title =new MutableLiveData<>();
    public SearchViewModel(@NonNull Application application,FragmentActivity activity, @NonNull BaseDataFactory model) {
        super(application, activity,model);
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    /**
     * Sends a paged search with a fixed page size of ten. The cursor is passed on as given, so the
     * caller must supply the cursor for the next page.
     */
    public void requestSearchUser(String keywork, String cursor,RequestHandler handler){
        HashMap<String,String> requestParam = new HashMap<>();
        requestParam.put("keyword",keywork);
        requestParam.put("cursor",cursor);
        requestParam.put("count","10");
        model.requestSearchUser(requestParam,handler);
    }

    /**
     * Wraps the user id and selection type in one request bean before handing it to the factory.
     */
    public void requestChangeFollow(String userId, int selectType, RequestHandler handler) {
        FollowRequestBean bean = new FollowRequestBean(userId,selectType);
        model.requestChangeFollow(bean,handler);
    }
}
