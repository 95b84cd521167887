/*
 * Passes an online-list screen's calls straight to the data model. requestList asks for the online
 * users of one channel id. requestFollow wraps a user id and follow value in a FollowRequestBean.
 * Callers supply the RequestHandler, so replies are handled where the request is made.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.FollowRequestBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class OnlineViewModel extends BaseViewModel<BaseDataFactory> {

    public OnlineViewModel(@NonNull Application application, FragmentActivity mActivity, BaseDataFactory model) {
        super(application, mActivity, model);
    }

    public void requestList(String channelId, RequestHandler requestHandler) {
        model.requestChannelOnline(channelId, requestHandler);
    }

    public void requestFollow(String userId, int follow, RequestHandler requestHandler) {
        FollowRequestBean followRequestBean = new FollowRequestBean(userId, follow);
        model.requestChangeFollow(followRequestBean, requestHandler);
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    public ChannelBean getChannelBean() {
        return model.getChannelBean();
    }

    public void updateChannelBean(ChannelBean channelBean) {
        // Writes the channel with true as the flag, where NearFragmentViewModel writes it with
        // false.
        model.setChannelBean(channelBean, true);
    }
}
