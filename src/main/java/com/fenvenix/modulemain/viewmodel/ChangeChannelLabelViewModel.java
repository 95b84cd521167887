/*
 * Builds the label-editing components for an existing channel and sends the edited tags and city
 * code for that channel. initLabelComponent keeps the components produced by the factory in
 * mComponents for the screen to use. requestChangeLabel builds the request body and hands it, with
 * the caller's handler, to the shared model, which reports the result back.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.fenvenix.modulemain.component.MainComponentFactory;

import io.heart.config.http.model.RequestHandler;
import io.heart.custom.architecture.ComponentBase;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.CreateChannelRequestBean;
import io.speak.mediator_bean.responsebean.ChannelBean;

import java.util.List;

public class ChangeChannelLabelViewModel extends BaseViewModel<BaseDataFactory> {
    //标题
    public MutableLiveData<String> lv_title = new MutableLiveData<>();

    //label组件
    public List<ComponentBase> mComponents;

    public ChangeChannelLabelViewModel(Application application, FragmentActivity mActivity, BaseDataFactory mFactory) {
        super(application, mActivity, mFactory);
    }

    /**
     * 配置label component
     */
    public void initLabelComponent(FragmentActivity mActivity, ChannelBean bean,FrameLayout main_contain){
        // Each call replaces the previous list with newly built components attached to
        // main_contain.
        mComponents = MainComponentFactory.configLabelComponents(mActivity,bean,main_contain);
    }

    /**
     * 编辑房间标签
     */
    public void requestChangeLabel(String roomId, String location, String job, String interest, String citySelect, RequestHandler handler){
        CreateChannelRequestBean bean = new CreateChannelRequestBean();
        CreateChannelRequestBean.TagBean tag = new CreateChannelRequestBean.TagBean();
        // Null or empty tag inputs are set as empty strings, so all three tag fields are always
        // filled; for example, a null job gives "".
        if (!TextUtils.isEmpty(location)){
            tag.setLocation(location);
        }else {
            tag.setLocation("");
        }
        if (!TextUtils.isEmpty(job)){
            tag.setJob(job);
        }else {
            tag.setJob("");
        }
        if (!TextUtils.isEmpty(interest)){
            tag.setHobby(interest);
        }else {
            tag.setHobby("");
        }
        bean.setTag(tag);

        // The city code, unlike the tags, is left unset when it is null or empty.
        if (!TextUtils.isEmpty(citySelect)){
            bean.setCityCode(citySelect);
        }
        model.requestEditChannel(roomId,bean,handler);
    }
}
