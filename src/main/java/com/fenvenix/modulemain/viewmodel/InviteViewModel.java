/*
 * Drives an invite dialog for joining a group-chat channel. Cancel closes the dialog; commit asks
 * ChatGroupEnterManager to enter the invited channel and records leave and enter events for
 * analytics. setComponent must be called before either click handler, and onDestroy releases the
 * enter manager.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.dialog.InviteDialog;
import com.fenvenix.modulemain.manager.ChannelType;
import com.fenvenix.modulemain.manager.ChatGroupEnterManager;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.heart.track.DataTrackHelper;
import io.speak.mediator_bean.responsebean.ChannelBean;

public class InviteViewModel extends BaseViewModel<BaseDataFactory> {

    public InviteViewModel(Application application, FragmentActivity fragmentActivity, BaseDataFactory model) {
        super(application, fragmentActivity, model);
    }

    public MutableLiveData<String> lv_title = new MutableLiveData<>();

    /**
     * Its invite bean supplies the room id, channel id and enter code; it stays null until
     * setComponent runs.
     */
    private InviteDialog component;

    public void setComponent(InviteDialog component) {
        this.component = component;
    }

    public void clickCancel() {
        component.dismiss();
    }

    private ChatGroupEnterManager chatGroupManager = new ChatGroupEnterManager();

    /**
     * Enters the invited room as a group chat, with the boolean argument false. The dialog stays
     * open until entry succeeds.
     */
    public void clickCommit() {
        chatGroupManager.requestRoomEnter(component.inviteBean.getChatRoomId(), component.inviteBean.getChannelId(),
                component.inviteBean.getEnterCode(), false, ChannelType.GROUPCHAT, new ChatGroupEnterManager.OnRequestEnterListener() {
                    @Override
                    public void leaveChannel() {
                        // Reports leaving whichever channel the model holds at the moment the
                        // manager calls this.
                        reportLeave(model.getChannelBean().getId());
                    }

                    @Override
                    public void enterSucess(ChannelBean enterChanelBean) {
                        component.dismiss();
                        reportEnter(enterChanelBean.getId());
                    }
                });
    }

    /**
     * Each event carries the signed-in user's id, a millisecond timestamp and fixed source and
     * location labels.
     */
    public void reportEnter(String channelId) {
        DataTrackHelper.trackWithParam("Enter_the_channel",
                "UserID", model.getUserInfo().getUserId(),
                "ChannelID", channelId,
                "Time", String.valueOf(System.currentTimeMillis()),
                "Source", "App",
                "Location", "Pop_ups"
        );

    }

    /**
     * Leave events carry the reason Switch plus the session figures held in Constants static
     * fields, each turned into a string.
     */
    public void reportLeave(String channelId) {
        DataTrackHelper.trackWithParam("Leave_channel",
                "UserID", model.getUserInfo().getUserId(),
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        chatGroupManager.release();
    }
}
