/*
 * Joins the group chat described by an invite code that the attached InviteCodeDialog has already
 * checked, then records tracking events. setComponent must be called before clickCommit, because
 * clickCommit reads the room's chat room id, id and enter code from the dialog's checkCodeBean. If
 * the join makes the user leave the current channel, a leave event is reported for that channel;
 * on success the dialog is dismissed and an enter event is reported. The ChatGroupEnterManager
 * created in the constructor is released in onDestroy.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.dialog.InviteCodeDialog;
import com.fenvenix.modulemain.manager.ChannelType;
import com.fenvenix.modulemain.manager.ChatGroupEnterManager;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.heart.track.DataTrackHelper;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class InviteCodeViewModel extends BaseViewModel<BaseDataFactory> {

    public MutableLiveData<String> lv_title = new MutableLiveData<String>();

    private ChatGroupEnterManager chatGroupManager;
    /**
     * Set through setComponent; clickCommit reads it and its checkCodeBean with no null check.
     */
    private InviteCodeDialog component;

    public InviteCodeViewModel(@NonNull Application application, FragmentActivity activity, BaseDataFactory mode) {
        super(application, activity, mode);
        chatGroupManager = new ChatGroupEnterManager();
    }

    public void setComponent(InviteCodeDialog component) {
        this.component = component;
    }

    public ChannelBean getChannelBean() {
        return model.getChannelBean();
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    /**
     * 这里就直接加群处理
     */
    public void clickCommit() {
        // Passes the room's fields to the manager together with true and ChannelType.GROUPCHAT;
        // the manager decides what those two arguments change.
        chatGroupManager.requestRoomEnter(
                component.checkCodeBean.getRoom().getChatRoomId(),
                component.checkCodeBean.getRoom().getId(),
                component.checkCodeBean.getRoom().getEnterCode(),
                true,
                ChannelType.GROUPCHAT,
                new ChatGroupEnterManager.OnRequestEnterListener() {
                    @Override
                    public void leaveChannel() {
                        // Reports the channel that the model holds when the callback runs.
                        reportLeave(model.getChannelBean().getId());
                    }

                    @Override
                    public void enterSucess(ChannelBean channelBean) {
                        component.dismiss();
                        reportEnter(channelBean.getId());
                    }
                });

    }

    public void reportLeave(String channelId) {
        // Online time, identity type, online count and open microphone count are read from the
        // shared Constants fields at the moment of the call, and the reason is always Switch.
        DataTrackHelper.trackWithParam("Leave_channel",
                "UserID", getUserInfo().getUserId(),
                "ChannelID", channelId,
                "Time", String.valueOf(System.currentTimeMillis()),
                "Source", "App",
                "Reason", "Switch",
                "OnlineTime", Constants.ONLINE_TIME + "",
                "IdentityType", Constants.IDENTITY_TYPE,
                "Online_Number", Constants.ONLINE_NUMBER + "",
                "Open_microphone_Number", Constants.OPENMIC_NUMBER + ""
        );
    }

    public void reportEnter(String channelId) {
        // Every enter event reported here uses the location Pop_ups.
        DataTrackHelper.trackWithParam("Enter_the_channel",
                "UserID", model.getUserInfo().getUserId(),
                "ChannelID", channelId,
                "Time", String.valueOf(System.currentTimeMillis()),
                "Source", "App",
                "Location", "Pop_ups"
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the manager once the base class has finished its own cleanup.
        chatGroupManager.release();
    }
}
