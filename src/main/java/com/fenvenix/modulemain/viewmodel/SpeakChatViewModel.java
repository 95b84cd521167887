/*
 * Drives a voice chat room: it joins the messaging chat room for the current channel, sends
 * sound-effect messages into it, starts the Agora channel and forwards speaker volumes to the chat
 * activity. Channel and user data are read from the data factory on each call, so they can change
 * between calls. When the screen is destroyed, originalChannelBean decides whether the audio side
 * is torn down.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.fenvenix.modulemain.activity.SpeakChatActivity;
import com.fenvenix.modulemain.app.MainModelConstants;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.event.IMReLoginEvent;
import com.fenvenix.modulemain.manager.AudioVolumeHelper;
import com.fenvenix.modulemain.manager.ChannelType;
import com.fenvenix.modulemain.manager.SpeakAgoraManager;
import com.fenvenix.modulemain.manager.SpeakMsgHelper;
import com.fenvenix.modulemain.manager.SpeakVadManager;
import com.socks.library.KLog;

import io.agora.rtc.IRtcEngineEventHandler;
import io.heart.config.http.model.RequestHandler;
import io.heart.custom.architecture.ModelProviderManager;
import io.heart.heart_agora.handler.RoleEventHandler;
import io.heart.heart_im.custom.OnMsgCallBack;
import io.heart.heart_im.model.ImMessageBean;
import io.heart.heart_im.thread.ThreadManager;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

public class SpeakChatViewModel extends BaseViewModel<BaseDataFactory> implements RoleEventHandler {
    /**
     * User id taken once at construction and passed with each speaker array to AudioVolumeHelper.
     * It stays null when no user info existed at that time.
     */
    private String myAgoraId;
    public SpeakChatViewModel(@NonNull Application application, FragmentActivity context, @NonNull BaseDataFactory model) {
        super(application, context, model);
        AudioVolumeHelper.destroy();
        if(model.getUserInfo()!=null) myAgoraId = model.getUserInfo().getId();
    }

    public MutableLiveData<ImMessageBean> lv_dm = new MutableLiveData<>();
    /**
     * The channel set by the screen. releaseChannel compares it with the Agora manager's current
     * channel to decide whether to tear down.
     */
    private ChannelBean originalChannelBean;

    public ChannelBean getChannelBean() {
        return model.getChannelBean();
    }

    public void setOriginalChannelBean(ChannelBean channelBean) {
        originalChannelBean = channelBean;
    }

    public boolean isQuestionAdvice() {
        return model.isQuestionAdvice();
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    public void requestList(String id, RequestHandler handler) {
        model.requestSingleOnline(id, handler);
    }

    /**
     * 发送声音ID
     *
     * @param type sound effect type
     */
    public void sendSoundIM(int type) {
        // Nothing is sent without a channel or for the NEW_CHANNEL id. The second check is only
        // reached with a non-null channel.
        if (model.getChannelBean() == null || (model.getChannelBean() != null && TextUtils.equals(model.getChannelBean().getId(), Constants.NEW_CHANNEL))) {
            return;
        }
        ImMessageBean msgBean = new ImMessageBean();
        msgBean.setSoundType(type);
        msgBean.setSourceType(2);
        if (model.getUserInfo() != null) {
            msgBean.setUserId(model.getUserInfo().getUserId());
            msgBean.setAvatar(model.getUserInfo().getAvatar());
        }
        // The message is posted to lv_dm before sending, so observers see it even if the send
        // fails. LiveData's setValue needs the main thread, so this method must be called on it.
        lv_dm.setValue(msgBean);
        SpeakMsgHelper.getInstance().sendVolume(msgBean, new OnMsgCallBack() {
            @Override
            public void onSuccess(EMMessage message) {
                KLog.e("HeartIM", "声效发送成功");
                ThreadManager.getInstance().runOnMainThread(() -> {

                });
            }

            @Override
            public void onError(String msgId, int code, String error) {
                super.onError(msgId, code, error);
                KLog.e("HeartIM", "发送失败" + code + error);
                // Code 500 posts a re-login event. Code 602, when a channel is present, rejoins
                // the chat room, which re-initialises the message helper for that room on success.
                if (code == 500) {
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
                if (code == 602 && model.getChannelBean() != null) {
                    speakJoinRoom();
                }
            }
        });
    }

    /**
     * 加入房间
     */
    public void speakJoinRoom() {
        if (model.getChannelBean() == null || TextUtils.isEmpty(model.getChannelBean().getChatRoomId())) {
            return;
        }
        KLog.e("HeartIM", "开始加入房间");
        String chatRoomId = model.getChannelBean().getChatRoomId();
        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                KLog.e("HeartIM", "加入房间成功");
                // The message helper is initialised only after the join succeeds, with the room id
                // that was joined.
                SpeakMsgHelper.getInstance().init(chatRoomId);
            }

            @Override
            public void onError(int code, String error) {
                KLog.e("HeartIM", "加入房间失败Code：" + code + "-msg：" + error);
                ToastUtil.showToast(mActivity, "加入房间失败，请重新加入");
                // Every failure shows a retry toast, but only code 201 also posts the re-login
                // event.
                if (code == 201) {
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
            }
        });
    }

    /**
     * Sets up the engine from the channel's RTC info, joins with the user's id, then registers
     * this model for role changes and a volume listener. Without a channel it does nothing.
     */
    public void initAgora() {
        if (getChannelBean() == null) return;
        SpeakAgoraManager.getInstance().initAgoraLiveControlImpl(getChannelBean().getRtcInfo());
        SpeakAgoraManager.getInstance().joinChannel(getUserInfo().getId());
        SpeakAgoraManager.getInstance().registRoleHandler(this);
        SpeakAgoraManager.getInstance().setRoomAgoraListener(new SpeakAgoraManager.OnRoomAgoraListener() {
            @Override
            public void onSpeakingLottie( IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
                // The UI update is posted with runOnUiThread, so the callback need not arrive on
                // the main thread. mActivity must be a SpeakChatActivity or the cast fails.
                mActivity.runOnUiThread(()->((SpeakChatActivity)mActivity).updateMicroWave(AudioVolumeHelper.possessVolume(myAgoraId,speakers)));
            }
        });
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        // Only writes a log line, when the VAD manager reports stopped recording and the new role
        // is 2; no state changes.
        if(SpeakVadManager.getInstance().isIMStopRecoder()&&newRole == 2){
            KLog.e("agora","声网身份切换重新初始化说话录音-oldRole:"+oldRole+"-newRole:"+newRole);
        }
    }

    public void releaseChannel() {
        // The volume listener is cleared first, whatever the channel type, so no more volume
        // updates reach the activity.
        SpeakAgoraManager.getInstance().setRoomAgoraListener(null);
        if (SpeakAgoraManager.getInstance().getChannelType() == ChannelType.SINGLECHAT) {
            // Tears down only for a single chat, and only when the manager has no channel, no
            // original channel is recorded, or the manager's channel id equals the original's. A
            // different current channel is left running.
            if (SpeakAgoraManager.getInstance().getChannelBean() == null || originalChannelBean == null || TextUtils.equals(SpeakAgoraManager.getInstance().getChannelBean().getId(), originalChannelBean.getId())) {
                // This step also needs the VAD manager to allow release. Then the original channel
                // is forgotten, VAD and Agora are released, and the SPEAKCHAT model is removed
                // from the provider if it is present.
                if(SpeakVadManager.getInstance().isRelease()){
                    originalChannelBean = null;
                    SpeakVadManager.getInstance().releaseVad();
                    SpeakAgoraManager.getInstance().releaseAgora();
                    SpeakChatViewModel speakChatViewModel = (SpeakChatViewModel) ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKCHAT);
                    if (speakChatViewModel != null)
                        ModelProviderManager.getModelManager().removeModel(MainModelConstants.MAIN_MODEL_SPEAKCHAT);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseChannel();
    }
}
