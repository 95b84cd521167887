/*
 * Exposes the current user and channel from the data factory and forwards a share request for an
 * id, so one model covers both reading and sending.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class ShareViewModel extends BaseViewModel<BaseDataFactory> {
    public ShareViewModel(@NonNull Application application, FragmentActivity context, @NonNull BaseDataFactory model) {
        super(application, context, model);
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    public ChannelBean getChannelBean(){
        return model.getChannelBean();
    }

    /**
     * The result is delivered only through the handler, and nothing is kept in this model.
     */
    public void requestShareBox(String id, RequestHandler handler) {
        model.requestShareBox(id,handler);
    }
}
