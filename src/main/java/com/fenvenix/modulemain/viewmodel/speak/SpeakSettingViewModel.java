/*
 * Backs the room settings dialog. It stores an edited channel through the shared data model and
 * sends a request that changes only the channel's public flag. requestChangePublic fills a fresh
 * CreateChannelRequestBean with just isPublic and hands it to the model's edit call with the
 * channel id and the caller's handler, so the result arrives through that handler.
 */
package com.fenvenix.modulemain.viewmodel.speak;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.fenvenix.modulemain.dialog.SpeakSettingDialog;

import io.heart.config.http.model.RequestHandler;
import io.heart.custom.architecture.IComponentResolver;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.CreateChannelRequestBean;
import io.speak.mediator_bean.responsebean.ChannelBean;

public class SpeakSettingViewModel extends BaseViewModel<BaseDataFactory>
        implements IComponentResolver<SpeakSettingDialog> {



    //绑定activity相关view
    private SpeakSettingDialog component;

    public SpeakSettingViewModel(Application application, FragmentActivity activity, BaseDataFactory model) {
        super(application, activity, model);
    }
    @Override
    public void setComponent(SpeakSettingDialog homePlazaFragment, Object... object) {
        this.component = homePlazaFragment;
    }


    public void updateChannelBean(ChannelBean channelBean) {
        // The true flag is passed to the model unchanged, the same way ChannelSwitchViewModel
        // stores a channel.
        model.setChannelBean(channelBean,true);
    }
    public void requestChangePublic(String channelId,boolean isPublic, RequestHandler handler) {
        CreateChannelRequestBean channelRequestBean = new CreateChannelRequestBean();
        channelRequestBean.setPublic(isPublic);
        model.requestEditChannel(channelId,channelRequestBean,handler);
    }
}
