/*
 * Builds the name-editing components for an existing channel and sends the channel's new name.
 * initNameComponent keeps the factory's components in mComponents. requestChangeName passes the
 * body to the shared model, and the result reaches the caller's handler.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.fenvenix.modulemain.component.MainComponentFactory;

import io.heart.config.http.model.RequestHandler;
import io.heart.custom.architecture.ComponentBase;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.CreateChannelRequestBean;
import io.speak.mediator_bean.responsebean.ChannelBean;

import java.util.List;

public class ChangeChannelNameViewModel extends BaseViewModel<BaseDataFactory> {
    //房间名称组件
    public List<ComponentBase> mComponents;

    public ChangeChannelNameViewModel(Application application, FragmentActivity mActivity, BaseDataFactory mFactory) {
        super(application, mActivity, mFactory);
    }


    /**
     * 配置房间名称component
     */
    public void initNameComponent(FragmentActivity mActivity, ChannelBean channelBean,FrameLayout main_contain){
        // Each call replaces the previous list with components built into main_contain.
        mComponents = MainComponentFactory.configNameComponents(mActivity,channelBean,main_contain);
    }

    /**
     * Sends only the new name; the request carries no tag or city code.
     */
    public void requestChangeName(String roomId, String name, RequestHandler handler){
        CreateChannelRequestBean bean = new CreateChannelRequestBean();
        // The name is set as given with no empty check, so null or empty values go into the body
        // unchanged.
        bean.setName(name);
        model.requestEditChannel(roomId,bean,handler);
    }
}
