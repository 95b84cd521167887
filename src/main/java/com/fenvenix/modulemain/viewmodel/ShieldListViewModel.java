/*
 * Wraps paged block-list loading and lock and unlock requests for a screen. It builds a parameter
 * map or a LockRequestBean and hands it to the data factory together with the caller's handler.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.LockRequestBean;

import java.util.HashMap;

public class ShieldListViewModel extends BaseViewModel<BaseDataFactory> {
    public ShieldListViewModel(@NonNull Application application, FragmentActivity context, @NonNull BaseDataFactory model) {
        super(application, context, model);
    }

    /**
     * Fetches twenty entries per page. The long cursor becomes a string by concatenation, so a
     * cursor of 0 is sent as "0".
     */
    public void requestList(String id,long cursor, RequestHandler handler) {
        HashMap<String, String> param = new HashMap<>();
        param.put("count", "20");
        param.put("cursor", cursor+"");
        param.put("id", id);
        model.requestBlockList(param, handler);
    }

    public void requestLock(String id,String userId, RequestHandler mLockHandler) {
        LockRequestBean bean = new LockRequestBean();
        bean.setId(id);
        bean.setUserId(userId);
        model.requestLock(bean, mLockHandler);
    }

    /**
     * Builds the same bean as requestLock, with the channel id as its id; only the factory method
     * called differs.
     */
    public void requestUnLock(String channelId,String userId, RequestHandler mUnLockHandler) {
        LockRequestBean bean = new LockRequestBean();
        bean.setId(channelId);
        bean.setUserId(userId);
        model.requestUnlock(bean, mUnLockHandler);
    }

}
