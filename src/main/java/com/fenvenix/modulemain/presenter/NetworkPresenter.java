/*
 * Forwards channel, user and question-advice state, and mic, speak-time and leave requests, to a
 * BaseDataFactory that is looked up once at construction from the view-model factory for
 * MainActivity. A successful mic toggle notifies the caller, posts a speak-list refresh event and
 * sends the new mic state as an IM message. An IM send failure with code 500, or a room join
 * failure with code 201, posts a re-login event; a send failure with code 602 re-joins the
 * channel's chat room. The tracking methods build events from the factory's user info and the
 * counters held in Constants.
 */
package com.fenvenix.modulemain.presenter;

import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.fenvenix.modulemain.activity.MainActivity;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.event.IMReLoginEvent;
import com.fenvenix.modulemain.event.SpeakListUpdateEvent;
import com.fenvenix.modulemain.listener.RequestListener;
import com.fenvenix.modulemain.manager.SpeakMsgHelper;
import com.socks.library.KLog;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_im.custom.OnMsgCallBack;
import io.heart.heart_im.model.ImMicroBean;
import io.heart.kit.base.AppManager;
import io.heart.kit.origin.BaseApp;
import io.heart.mediator_http.app.BaseDataFactory;
import io.heart.track.DataTrackHelper;
import io.speak.mediator_bean.requestbean.IDRequestBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 处理网络请求
 */
public class NetworkPresenter {
    /**
     * Assigned only in the constructor; every method reads the current channel and user through
     * it, so values reflect the factory's state at call time.
     */
    private BaseDataFactory factory;

    public NetworkPresenter(){
        // Uses whatever activity AppManager returns for MainActivity at this moment, and keeps the
        // resulting factory for the presenter's lifetime.
        factory= MainViewModelFactory.getInstance(BaseApp.getApplication(),(FragmentActivity)AppManager.getAppManager().getActivity(MainActivity.class)).getmBaseDataFactory();
    }

    /**
     * 频道信息
     */
    public ChannelBean getChannelBean() {
        return factory.getChannelBean();
    }

    public UserInfoBean getUserInfo() {
        return factory.getUserInfo();
    }

    public boolean isQuestionAdvice(){
        return factory.isQuestionAdvice();
    }
    public int getQuestionAdvice(){
        return factory.getQuestionAdvice();
    }
    public void setQuestionAdvice(boolean questionAdvice){
        factory.setQuestionAdvice(questionAdvice);
    }
    /**
     * 提交开关麦
     * @param openMicro 是否开麦
     */
    public void submitOpenMicro(final boolean openMicro,final RequestListener listener) {
        // With no current channel there is no id to submit, so the request is skipped and the
        // listener is never called.
        if (getChannelBean() == null) return;
        factory.submitOpenMicro(getChannelBean().getId(), openMicro, new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String errorMsg) {
                listener.onError();
            }

            @Override
            public void onSucceed(HeartBaseResponse bean) {
                // Only result code 0 counts as success; any other code reaches the listener as an
                // error, the same as a transport failure, and no IM message is sent.
                if (bean.getResultCode() == 0) {
                    listener.onSuccess();
                    // The listener has already been told of success here, so a later IM send
                    // failure does not reach it.
                    sendRecoderStatusIM(openMicro);
                } else {
                    listener.onError();
                }
            }
        });
    }

    public void submitSpeakTime(long start, long end){
        if (getChannelBean() == null) return;
        // The question-advice flag is read from the factory when the call is made; both callbacks
        // are empty, so the outcome is ignored.
        factory.submitSpeakTime(getChannelBean().getId(),start,end,factory.isQuestionAdvice(), new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public void onSucceed(HeartBaseResponse bean) {

            }
        });
    }

    /**
     * 下麦请求
     */
    public void requestChannelOut(String channelID,final RequestHandler handler) {
        // The channel id is wrapped in an IDRequestBean and the caller's handler receives the
        // result directly.
        IDRequestBean outBean = new IDRequestBean(channelID);
        factory.requestOutChannel(outBean,handler);
    }

    /**
     * 请求退出单聊
     */
    public void requestOutSingleChat(String channelID,final RequestHandler handler){
        IDRequestBean outBean = new IDRequestBean(channelID);
        factory.requestOutSingleChat(outBean,handler);
    }
    /**
     * 离开频道
     */
    public void leaveChannel(String channelID) {
        factory.leaveChannel(channelID);
    }


    /**
     * 发送开关麦状态
     * @param status 当前用户的开关麦状态
     */
    public void sendRecoderStatusIM(boolean status){
        ImMicroBean bean = new ImMicroBean();
        bean.setOpenMic(status);
        // The speak-list refresh is posted before the IM send starts, so it happens whether or not
        // the send succeeds.
        EventBus.getDefault().post(new SpeakListUpdateEvent());
        SpeakMsgHelper.getInstance().sendAgoraMicroStatus(bean, new OnMsgCallBack() {
            @Override
            public void onSuccess(EMMessage message) {
                KLog.e("HeartIM","声网麦克风状态发送成功");
            }

            @Override
            public void onError(String type, int errorCode, String errorMsg) {
                super.onError(type, errorCode, errorMsg);
                KLog.e("HeartIM","发送失败"+errorCode+errorMsg);
                // For error code 500 the presenter does not retry itself; it only asks listeners
                // to log in to IM again.
                if (errorCode == 500){
                    //通知重新登录IM
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
                // For code 602 the room is re-joined only while a channel exists; speakJoinRoom
                // repeats this check and also needs a non-empty room id.
                if (errorCode == 602 && getChannelBean() != null){
                    //重新加入聊天室
                    speakJoinRoom();
                }
            }
        });
    }

    /**
     * 加入频道对应的聊天室
     */
    public void speakJoinRoom(){
        // Without a channel or a room id there is nothing to join.
        if (getChannelBean() == null || TextUtils.isEmpty(getChannelBean().getChatRoomId())){
            return;
        }
        KLog.e("HeartIM","开始加入房间");
        // Captured so the success callback can compare against the room that was actually
        // requested.
        final String roomId = getChannelBean().getChatRoomId();
        EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                KLog.e("HeartIM","加入房间成功");
                // The helper is set up with the id used for the join, and only while the current
                // channel still uses that room.
                ChannelBean current = getChannelBean();
                if (current == null || !roomId.equals(current.getChatRoomId())) return;
                SpeakMsgHelper.getInstance().init(roomId);
            }

            @Override
            public void onError(int error, String errorMsg) {
                KLog.e("HeartIM","加入房间失败Code："+error+"-msg："+errorMsg);
                // A join failure with code 201 asks for an IM re-login; every other code is only
                // logged.
                if (error == 201){
                    //通知重新登录IM
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
            }
        });
    }

    /**
     * 上报机型冲突
     */
    public void reportQuestionDevice(){
        // With no user info there is no id to report, so nothing is tracked.
        if (factory.getUserInfo() == null) return;
        DataTrackHelper.trackWithParam("Conflict_machine","UserID",
                factory.getUserInfo().getUserId(),"Device_Brand", Build.BRAND);
    }

    public void reportLeave(String channelID,String credentialId){
        // The current epoch milliseconds are sent as the time, credentialId is sent as the reason,
        // and the numeric counters from Constants are turned into strings by appending an empty
        // string.
        DataTrackHelper.trackWithParam("Leave_channel","UserID",factory.getUserInfo().getUserId(),
                "ChannelID" ,channelID,"Time",String.valueOf(System.currentTimeMillis()),
                "Source","App","Reason",credentialId,
                "OnlineTime",Constants.ONLINE_TIME+"","IdentityType",Constants.IDENTITY_TYPE,
                "Online_Number",Constants.ONLINE_NUMBER+"","Open_microphone_Number",Constants.OPENMIC_NUMBER+"");
    }

    /**
     * @param isInitiative 是否主动挂断
     */
    public void reportSingle(String channelId,boolean isInitiative){
        // The reason depends on isInitiative: true sends "InitiativeCallUserStop", false sends
        // "PassiveCallUserStop".
        DataTrackHelper.trackWithParam("HangUp_The_Call","UserID",factory.getUserInfo().getUserId(),
                "ChannelID" ,channelId,"Time",String.valueOf(System.currentTimeMillis())
                ,"Reason",isInitiative?"InitiativeCallUserStop":"PassiveCallUserStop");
    }
}
