/*
 * Builds the tag-selection components for a new room and sends the create-room request.
 * initLabelComponent uses the factory overload that also takes select_layer and keeps the result
 * in mComponents. requestCreateRoom copies every argument into the body and hands it, with the
 * caller's handler, to the shared model.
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
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.List;

public class CreateRoomViewModel extends BaseViewModel<BaseDataFactory> {

    public List<ComponentBase> mComponents;

    public CreateRoomViewModel(Application application, FragmentActivity mActivity, BaseDataFactory mFactory) {
        super(application, mActivity, mFactory);
    }

    /**
     * 配置label component
     */
    public void initLabelComponent(FragmentActivity mActivity, ChannelBean bean, FrameLayout main_contain, FrameLayout select_layer){
        // Each call replaces any earlier list with newly built components.
        mComponents = MainComponentFactory.configLabelComponents(mActivity,bean,main_contain,select_layer);
    }

    /**
     * 获取用户信息
     */
    public UserInfoBean getUserInfo(){
        return model.getUserInfo();
    }

    /**
     * 创建房间
     */
    public void requestCreateRoom(String roomName, String location, String job,String interest, String cityCode,boolean isPublic, RequestHandler handler){
        CreateChannelRequestBean body = new CreateChannelRequestBean();
        CreateChannelRequestBean.TagBean tagBean = new CreateChannelRequestBean.TagBean();
        // Unlike the label-change request, these values are set without empty checks, so null or
        // empty inputs reach the body unchanged, the city code included.
        tagBean.setLocation(location);
        tagBean.setJob(job);
        tagBean.setHobby(interest);
        body.setName(roomName);
        body.setTag(tagBean);
        body.setCityCode(cityCode);
        // Visibility comes straight from isPublic.
        body.setPublic(isPublic);
        model.requestCreateChannel(body,handler);
    }


    @Override
    public void onDestroy() {
        // Only the base cleanup runs; nothing else is released here.
        super.onDestroy();
    }
}
