/*
 * Backs the channel-switch dialog. It reads the logged-in user and stores a chosen channel through
 * the shared data model. It also pages through a channel's members and asks the server to transfer
 * a channel to another user. Each request is built here and handed to the model with the caller's
 * RequestHandler, so results arrive only through that handler.
 */
package com.fenvenix.modulemain.viewmodel.speak;

import android.app.Application;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.fenvenix.modulemain.dialog.ChannelSwitchDialog;

import io.heart.config.http.model.RequestHandler;
import io.heart.custom.architecture.IComponentResolver;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.base.event.StateLiveData;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.LockRequestBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.HashMap;

public class ChannelSwitchViewModel extends BaseViewModel<BaseDataFactory> implements IComponentResolver<ChannelSwitchDialog> {

    /**
     * The constructor seeds it with a fresh Object, so observers see a non-null value from the
     * start.
     */
    public StateLiveData<Object> stateLiveData;

    //绑定activity相关view
    private ChannelSwitchDialog component;

    public ChannelSwitchViewModel(Application application, FragmentActivity activity, BaseDataFactory model) {
        super(application, activity, model);
        stateLiveData = new StateLiveData<>();
        stateLiveData.setValue(new Object());
    }
    @Override
    public void setComponent(ChannelSwitchDialog channelSwitchDialog, Object... object) {
        this.component = channelSwitchDialog;
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    /**
     * Stores the channel through the model and passes the true flag on unchanged;
     * SpeakSettingViewModel stores a channel the same way.
     */
    public void updateChannelBean(ChannelBean bean) {
        model.setChannelBean(bean,true);
    }
    /**
     * Pages through channel members 20 at a time; cursor comes from the caller, and an empty or
     * null keyword is sent as an empty "query" so the key is always present.
     */
    public void requestList(String channelId,String cursor, String keyword,RequestHandler handler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", channelId);
        params.put("cursor", cursor);
        params.put("count", "20");
        if (!TextUtils.isEmpty(keyword)){
            params.put("query", keyword);
        }else{
            params.put("query", "");
        }
        model.requestChannelMember(params,handler);
    }


    /**
     * Wraps the channel id and the target user id in a LockRequestBean, which the model's transfer
     * call takes as its request body.
     */
    public void requestTransfer(String id,String userId,RequestHandler handler) {
        LockRequestBean lockRequestBean = new LockRequestBean();
        lockRequestBean.setId(id);
        lockRequestBean.setUserId(userId);
        model.requestTransferChannel(lockRequestBean,handler);
    }


}
