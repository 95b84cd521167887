/*
 * Singleton that holds one voice-room session: it wraps an Agora live-control object, drives the
 * local mic, and mirrors mic and speaking state to the server through a network presenter and to
 * SpeakVadManager. getInstance builds the manager and registers it with EventBus.
 * initAgoraLiveControlImpl then creates the presenter and the control, and hooks this object up as
 * the user and audio event handler. Room data (channel bean, type, members, chat) is stored here,
 * and setChannelType and releaseAgora publish room state through the static Constants flags and
 * ChannelOutEvent. speakLeaveRoom asks the server to leave; on success either the room activity is
 * finished or releaseAgora clears everything and nulls the singleton, so the next getInstance
 * builds a fresh manager.
 */
package com.fenvenix.modulemain.manager;

import android.text.TextUtils;

import com.fenvenix.modulemain.activity.SpeakChatActivity;
import com.fenvenix.modulemain.activity.SpeakRoomActivity;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.event.ChannelOutEvent;
import com.fenvenix.modulemain.listener.RequestListener;
import com.fenvenix.modulemain.listener.SpeakLeaveRoomListener;
import com.fenvenix.modulemain.presenter.NetworkPresenter;
import com.fenvenix.modulemain.utils.MediaPlayUtil;
import com.socks.library.KLog;

import io.agora.rtc.IAudioFrameObserver;
import io.agora.rtc.IRtcEngineEventHandler;
import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_agora.handler.AudioEventHandler;
import io.heart.heart_agora.handler.DecodedEventHandler;
import io.heart.heart_agora.handler.QualityEventHandler;
import io.heart.heart_agora.handler.RoleEventHandler;
import io.heart.heart_agora.handler.StatusEventHandler;
import io.heart.heart_agora.handler.UserEventHandler;
import io.heart.heart_agora.source.AgoraLiveControlImpl;
import io.heart.heart_agora.source.AgoraManager;
import io.heart.kit.base.AppManager;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.net.IConstantUser;
import io.speak.mediator_bean.agora.FreedomSpeakRtc;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.ChatTextBean;
import io.speak.mediator_bean.responsebean.MemberBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeakAgoraManager implements UserEventHandler, AudioEventHandler {

    /**
     * Shared instance; releaseAgora sets it back to null, after which getInstance constructs and
     * registers a new manager instead of reusing this one.
     */
    public static SpeakAgoraManager speakAgoraManager;

    private AgoraLiveControlImpl agoraLiveControl;

    /**
     * Starts as the construction time, can be overwritten through setEnterTime, and is set to 0 by
     * releaseAgora.
     */
    private long enterTime = System.currentTimeMillis();

    /**
     * Uid strings currently in the channel, pushed to setTranscodings after every join or leave;
     * remove drops only the first equal entry, so a uid added twice stays once.
     */
    private ArrayList<String> agoraIds;

    /**
     * Time the local silent-mic check started, in milliseconds; 0 means not started, and it is
     * reset whenever SpeakVadManager reports nobody speaking.
     */
    private long startTime;

    private NetworkPresenter networkPresenter;

    /**
     * Gate for releaseAgora, which does nothing unless this is true; speakLeaveRoom sets it before
     * sending the leave request.
     */
    private boolean isRelease = false;

    private OnRoomAgoraListener roomAgoraListener;

    private SpeakLeaveRoomListener mLeaveRoomListener;

    private ChannelBean channelBean;

    public SpeakAgoraManager() {
        //聊天室开始 匹配页面不能进去
        Constants.ISCHATROOM = true;
        KLog.e("agora", "重新创建了SpeakAgoraManager-----------------------------");
        // Registration is what lets questionDevice receive String events; releaseAgora unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    /**
     * Double-checked creation so concurrent first callers get the same instance.
     */
    public static SpeakAgoraManager getInstance() {
        if (speakAgoraManager == null) {
            synchronized (SpeakAgoraManager.class) {
                if (speakAgoraManager == null) {
                    speakAgoraManager = new SpeakAgoraManager();
                }
            }
        }
        return speakAgoraManager;
    }

    /**
     * Runs at most once per instance because it is guarded by agoraLiveControl being null; later
     * calls with another speakRtc are ignored until releaseAgora clears the control. Handler
     * registration only takes effect if AgoraManager already has a worker thread at this point.
     */
    public void initAgoraLiveControlImpl(FreedomSpeakRtc speakRtc) {
        if (agoraLiveControl == null) {
            networkPresenter = new NetworkPresenter();
            roomImManager = new SpeakRoomImManager(networkPresenter);
            agoraIds = new ArrayList<>();
            agoraLiveControl = new AgoraLiveControlImpl(speakRtc);
            registUserHandler(this);
            registAudioHandler(this);
        }
    }

    /**
     * action selects the mic action: 0 opens the mic on the server, 1 starts speaking, 2 stops
     * speaking, and 3 closes the mic. After the switch, a finished speaking span (start and end
     * both non-zero) is reported once, and both timestamps are then reset to 0.
     */
    public void agoraRecoder(int action, boolean isIMStopMicro,boolean isOutChannel) {
        KLog.e("agora", action + "录音广播设置" + isIMStopMicro);
        switch (action) {
            case 0:
                // A null presenter means init has not run or the manager was released; returning
                // here also skips the speaking-span report at the end of the method.
                if (networkPresenter == null) {
                    return;
                }
                // The local stream is only started here when leaving the channel or in
                // question-advice mode; in other cases only the server is told. Passing true to
                // openMicro leaves the recorder unmuted, and false mutes it.
                if (isOutChannel||networkPresenter.isQuestionAdvice()) {
                    getInstance().openMicro(networkPresenter.isQuestionAdvice());
                }
                // SpeakVadManager's open-mic flag changes only after the server confirms; a failed
                // request leaves it unchanged.
                networkPresenter.submitOpenMicro(true, new RequestListener() {
                    @Override
                    public void onSuccess() {
                        SpeakVadManager.getInstance().setOpenMic(true);
                    }

                    @Override
                    public void onError() {

                    }
                });
                if (networkPresenter.isQuestionAdvice()) {
                    networkPresenter.submitSpeakTime(0, 0);
                }
                break;
            // The start time is recorded before the early return, so it stays set even if the
            // presenter is missing.
            case 1:
                SpeakVadManager.getInstance().setSpeakStartTime(System.currentTimeMillis());
                // Without a stream URL, openMicro starts the push (possibly muted), and startSpeak
                // below then unmutes; with a URL, only the push is restarted before unmuting.
                if (!getInstance().isAppPublishStream()) {
                    if (networkPresenter == null) {
                        return;
                    }
                    getInstance().openMicro(networkPresenter.isQuestionAdvice());
                } else {
                    getInstance().startPush();
                }
                getInstance().startSpeak();
                break;
            case 2:
                // An end time is recorded only after a start, so the check after the switch never
                // sees an end without a start.
                if (SpeakVadManager.getInstance().getSpeakStartTime() != 0) {
                    SpeakVadManager.getInstance().setSpeakEndTime(System.currentTimeMillis());
                }
                getInstance().stopSpeak();
                break;
            case 3:
                // The IM flag is stored before closing the mic; when the stop came from IM, the
                // server is not sent a close request.
                SpeakVadManager.getInstance().setIMStopRecoder(isIMStopMicro);
                if (SpeakVadManager.getInstance().getSpeakStartTime() != 0) {
                    SpeakVadManager.getInstance().setSpeakEndTime(System.currentTimeMillis());
                }
                getInstance().closeMicro();
                if (!isIMStopMicro) {
                    if (networkPresenter == null) {
                        return;
                    }
                    networkPresenter.submitOpenMicro(false, new RequestListener() {
                        @Override
                        public void onSuccess() {
                            SpeakVadManager.getInstance().setOpenMic(false);
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
                break;
        }
        // Example: case 1 at 1000 ms and case 2 at 4000 ms give submitSpeakTime(1000, 4000), then
        // both are reset to 0, so a second stop with no new start reports nothing. With a null
        // presenter, the span is dropped but still reset.
        if (SpeakVadManager.getInstance().getSpeakStartTime() != 0 && SpeakVadManager.getInstance().getSpeakEndTime() != 0) {
            if (networkPresenter != null) {
                networkPresenter.submitSpeakTime(SpeakVadManager.getInstance().getSpeakStartTime(), SpeakVadManager.getInstance().getSpeakEndTime());
            }
            SpeakVadManager.getInstance().setSpeakStartTime(0);
            SpeakVadManager.getInstance().setSpeakEndTime(0);
        }
    }

    public void joinChannel(String channelId) {
        if (agoraLiveControl != null) {
            agoraLiveControl.joinChannel(channelId);
        }
    }

    /**
     * Starts pushing and then mutes the recorder unless isQuestionAdvice is true. This and the
     * wrappers below do nothing while the control is null, that is before init or after
     * releaseAgora.
     */
    public void openMicro(boolean isQuestionAdvice) {
        if (agoraLiveControl != null) {
            agoraLiveControl.startPush();
            agoraLiveControl.setRecoderMute(!isQuestionAdvice);
        }
    }

    public void closeMicro() {
        if (agoraLiveControl != null) {
            agoraLiveControl.pausePush();
        }
    }

    public void startSpeak() {
        if (agoraLiveControl != null) {
            agoraLiveControl.setRecoderMute(false);
        }
    }

    public void stopSpeak() {
        if (agoraLiveControl != null) {
            agoraLiveControl.setRecoderMute(true);
        }
    }

    public void startPush() {
        if (agoraLiveControl != null) {
            agoraLiveControl.startPush();
        }
    }

    /**
     * 开始录音
     *
     * @param micRecoderFile 录音文件
     */
    public void startRecord(String micRecoderFile) {
        if (agoraLiveControl != null) {
            agoraLiveControl.startRecord(micRecoderFile);
        }
    }

    public void stopRecord() {
        if (agoraLiveControl != null) {
            agoraLiveControl.stopRecord();
        }
    }

    public void setVolume(boolean isBig) {
        if (agoraLiveControl != null) {
            agoraLiveControl.setVolumeBig(isBig);
        }
    }

    /**
     * Called from onRtmpStreamingStateChanged to restart publishing.
     */
    public void rePublishStream() {
        if (agoraLiveControl != null) {
            agoraLiveControl.restartPublishStream();
        }
    }

    /**
     * False before init or after release, which makes agoraRecoder case 1 take the openMicro path.
     */
    public boolean isAppPublishStream() {
        if (agoraLiveControl != null) {
            return agoraLiveControl.isPublishStreamUrl();
        }
        return false;
    }

    public void setTranscodings(ArrayList<String> uids) {
        if (agoraLiveControl != null) {
            agoraLiveControl.setTranscoding(uids);
        }
    }

    /**
     * The VAD flag is set even without a control; unmuting needs the control.
     */
    public void markQuestionAdvice() {
        SpeakVadManager.getInstance().setQuestionAdvice(true);
        if (agoraLiveControl != null) {
            agoraLiveControl.setRecoderMute(false);
        }
    }

    /**
     * EventBus delivers every posted String here on the main thread; only the question-advice
     * broadcast is acted on. It reports a zero speaking span followed by a device report, and the
     * marking happens even when the presenter is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void questionDevice(String msg) {
        if (TextUtils.equals(msg, IConstantUser.BROADCAST_LOCAL_QUESTION_ADVICE)) {
            markQuestionAdvice();
            if (networkPresenter == null) {
                return;
            }
            networkPresenter.submitSpeakTime(0, 0);
            networkPresenter.reportQuestionDevice();
        }
    }

    private SpeakRoomImManager roomImManager;

    /**
     * The listener is stored so releaseAgora can call it later. With no channel id or presenter,
     * it is called at once and cleared, and nothing is sent to the server.
     */
    public void speakLeaveRoom(SpeakLeaveRoomListener onRoomLeaveListener) {
        this.mLeaveRoomListener = onRoomLeaveListener;
        if (channelBean == null || channelBean.getId() == null || networkPresenter == null) {
            if (mLeaveRoomListener != null) {
                mLeaveRoomListener.onRoomLeaved();
                mLeaveRoomListener = null;
            }
            return;
        }

        // Both release flags are raised before the request, so releaseAgora can run once the
        // server confirms; a failed request leaves them raised.
        SpeakVadManager.getInstance().setRelease(true);
        getInstance().setRelease(true);
        // The channel type picks the leave request; when it is neither group nor single chat, no
        // request is made.
        if (channelType == ChannelType.GROUPCHAT) {
            networkPresenter.requestChannelOut(channelBean.getId(), new RequestHandler<HeartBaseResponse<ChannelBean>>() {
                @Override
                public void onError(String message) {
                    ToastUtil.showToast(BaseApp.getApplication(), message);
                }

                @Override
                public void onSucceed(HeartBaseResponse<ChannelBean> response) {
                    // Result code 0 is success: the server is told of the leave, the message
                    // helper leaves the room, and the floating window is dismissed. If the room
                    // activity is open it is finished; otherwise the media player, VAD and agora
                    // state are released here.
                    if (response.getResultCode() == 0) {
                        if (channelBean != null) {
                            networkPresenter.reportLeave(channelBean.getId(), "Close");
                            networkPresenter.leaveChannel(channelBean.getId());
                        }
                        SpeakMsgHelper.getInstance().leaveRoom();
                        FloatWindowView.getInstance(BaseApp.getApplication()).dismiss();
                        if (AppManager.getAppManager().getActivity(SpeakRoomActivity.class) != null) {
                            AppManager.getAppManager().getActivity(SpeakRoomActivity.class).finish();
                        } else {
                            MediaPlayUtil.newInstance().release();
                            SpeakVadManager.getInstance().releaseVad();
                            getInstance().setRoomAgoraListener(null);
                            getInstance().releaseAgora();
                        }
                    } else {
                        // A non-zero result only shows the server message; local state is kept.
                        ToastUtil.showToast(BaseApp.getApplication(), response.getMsg());
                    }
                }
            });
        } else if (channelType == ChannelType.SINGLECHAT) {
            networkPresenter.requestOutSingleChat(channelBean.getId(), new RequestHandler<HeartBaseResponse<ChannelBean>>() {
                @Override
                public void onError(String message) {
                    ToastUtil.showToast(BaseApp.getApplication(), message);
                }

                @Override
                public void onSucceed(HeartBaseResponse<ChannelBean> response) {
                    if (response.getResultCode() == 0) {
                        if (channelBean != null) {
                            // The second argument is true when the current user's id equals the
                            // channel's host user id.
                            networkPresenter.reportSingle(channelBean.getId(), TextUtils.equals(channelBean.getHostUserId(), networkPresenter.getUserInfo().getUserId()));
                            networkPresenter.leaveChannel(channelBean.getId());
                        }
                        SpeakMsgHelper.getInstance().leaveRoom();
                        FloatWindowView.getInstance(BaseApp.getApplication()).dismiss();
                        // Unlike the group branch, this path does not release MediaPlayUtil.
                        if (AppManager.getAppManager().getActivity(SpeakChatActivity.class) != null) {
                            AppManager.getAppManager().getActivity(SpeakChatActivity.class).finish();
                        } else {
                            SpeakVadManager.getInstance().releaseVad();
                            getInstance().setRoomAgoraListener(null);
                            getInstance().releaseAgora();
                        }
                    } else {
                        ToastUtil.showToast(BaseApp.getApplication(), response.getMsg());
                    }
                }
            });
        }

    }

    /**
     * Unregisters this object as user and audio handler before leaving the Agora channel.
     */
    public void releaseChannel() {
        if (agoraLiveControl != null) {
            unregistUserHandler(this);
            unregistAudioHandler(this);
            agoraLiveControl.leaveChannel();
        }
    }

    /**
     * Returns the worker's result, or 0 when there is no worker thread. The register and
     * unregister wrappers below also do nothing silently without a worker thread.
     */
    public int registerAudioObserver(IAudioFrameObserver observer) {
        if (AgoraManager.getInstance().getWorkerThread() != null) {
            return AgoraManager.getInstance().getWorkerThread().registerAudioObserver(observer);
        }
        return 0;
    }

    public void registRoleHandler(RoleEventHandler roleEventHandler) {
        if (AgoraManager.getInstance().getWorkerThread() != null) {
            AgoraManager.getInstance().getWorkerThread().registRoleHandler(roleEventHandler);
        }
    }

    public void registUserHandler(UserEventHandler userEventHandler) {
        if (AgoraManager.getInstance().getWorkerThread() != null) {
            AgoraManager.getInstance().getWorkerThread().registUserHandler(userEventHandler);
        }
    }

    public void registAudioHandler(AudioEventHandler audioEventHandler) {
        if (AgoraManager.getInstance().getWorkerThread() != null) {
            AgoraManager.getInstance().getWorkerThread().registAudioHandler(audioEventHandler);
        }
    }

    public void registDecodedHandler(DecodedEventHandler decodedEventHandler) {
        if (AgoraManager.getInstance().getWorkerThread() != null) {
            AgoraManager.getInstance().getWorkerThread().registDecodedHandler(decodedEventHandler);
        }
    }

    public void registStatusHandler(StatusEventHandler statusEventHandler) {
        if (AgoraManager.getInstance().getWorkerThread() != null) {
            AgoraManager.getInstance().getWorkerThread().registStatusHandler(statusEventHandler);
        }
    }

    public void registQualityHandler(QualityEventHandler qualityEventHandler) {
        if (AgoraManager.getInstance().getWorkerThread() != null) {
            AgoraManager.getInstance().getWorkerThread().registQualityHandler(qualityEventHandler);
        }
    }

    public void unregistRoleHandler(RoleEventHandler roleEventHandler) {
        if (AgoraManager.getInstance().getWorkerThread() != null) {
            AgoraManager.getInstance().getWorkerThread().unregistRoleHandler(roleEventHandler);
        }
    }

    public void unregistUserHandler(UserEventHandler userEventHandler) {
        if (AgoraManager.getInstance().getWorkerThread() != null) {
            AgoraManager.getInstance().getWorkerThread().unregistUserHandler(userEventHandler);
        }
    }

    public void unregistAudioHandler(AudioEventHandler audioEventHandler) {
        if (AgoraManager.getInstance().getWorkerThread() != null) {
            AgoraManager.getInstance().getWorkerThread().unregistAudioHandler(audioEventHandler);
        }
    }

    public void unregistDecodedHandler(DecodedEventHandler decodedEventHandler) {
        if (AgoraManager.getInstance().getWorkerThread() != null) {
            AgoraManager.getInstance().getWorkerThread().unregistDecodedHandler(decodedEventHandler);
        }
    }

    public void unregistStatusHandler(StatusEventHandler statusEventHandler) {
        if (AgoraManager.getInstance().getWorkerThread() != null) {
            AgoraManager.getInstance().getWorkerThread().unregistStatusHandler(statusEventHandler);
        }
    }

    public void unregistQualityHandler(QualityEventHandler qualityEventHandler) {
        if (AgoraManager.getInstance().getWorkerThread() != null) {
            AgoraManager.getInstance().getWorkerThread().unregistQualityHandler(qualityEventHandler);
        }
    }

    public void unregistAllHandler() {
        if (AgoraManager.getInstance().getWorkerThread() != null) {
            AgoraManager.getInstance().getWorkerThread().unregistAllHandler();
        }
    }

    public boolean isRelease() {
        return isRelease;
    }

    public void setRelease(boolean release) {
        isRelease = release;
    }

    public ChannelBean getChannelBean() {
        return channelBean;
    }

    public void setChannelBean(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    /**
     * The local uid joins the transcoding list on a successful join, and remote users are added in
     * onUserJoined; each change re-sends the whole list.
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        agoraIds.add(String.valueOf(uid));
        setTranscodings(agoraIds);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // A user going offline for any reason is dropped from the list and the transcoding layout
        // is refreshed.
        agoraIds.remove(String.valueOf(uid));
        setTranscodings(agoraIds);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        agoraIds.add(String.valueOf(uid));
        setTranscodings(agoraIds);
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int errCode, int statusCode) {
        // 推流恢复中或失败时重新推流
        if (statusCode == 3 ||
                statusCode == 4) {
            rePublishStream();
        }
    }

    /**
     * UI callback that receives every volume report unchanged, for example to drive speaking
     * animations.
     */
    public interface OnRoomAgoraListener {
        void onSpeakingLottie(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);
    }

    /**
     * Detects a silent local mic. The check runs only while the presenter's question flag is 0,
     * SpeakVadManager says someone is speaking, and the first speaker has uid 0, which Agora uses
     * for the local user in volume reports.
     */
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        if (roomAgoraListener != null) {
            roomAgoraListener.onSpeakingLottie(speakers, totalVolume);
        }
        if (networkPresenter != null && networkPresenter.getQuestionAdvice() == 0 && SpeakVadManager.getInstance().ismPeopleSpeaking()) {
            if (speakers.length > 0 && speakers[0].uid == 0) {
                KLog.e("agora", "进入" + startTime);
                // Example: the first qualifying report at t sets startTime to t. A report at
                // t+1600 with volume 0 and no earlier non-zero volume gives 1600 >= 1500, so
                // setQuestionAdvice(true) is called. Any report with positive volume clears the
                // flag again right after.
                if (startTime != 0) {
                    if (System.currentTimeMillis() - startTime >= 1500) {
                        KLog.e("agora", "设备是否正常" + isVolumeNoZero);
                        networkPresenter.setQuestionAdvice(!isVolumeNoZero);
                    }
                }
                if (speakers[0].volume > 0) {
                    isVolumeNoZero = true;
                    KLog.e("agora", "正常设备");
                    networkPresenter.setQuestionAdvice(false);
                }
                if (startTime == 0) {
                    startTime = System.currentTimeMillis();
                }
            }
        }
        if (!SpeakVadManager.getInstance().ismPeopleSpeaking()) {
            startTime = 0;
        }
    }

    /**
     * Becomes true once the check sees a positive local volume and stays true until releaseAgora
     * resets it.
     */
    private boolean isVolumeNoZero;

    public OnRoomAgoraListener getRoomAgoraListener() {
        return roomAgoraListener;
    }

    public void setRoomAgoraListener(OnRoomAgoraListener roomAgoraListener) {
        this.roomAgoraListener = roomAgoraListener;
    }

    public void releaseAgora() {
        // Only proceeds after setRelease(true), normally from speakLeaveRoom, so a stray call
        // cannot tear down a live session.
        if (!isRelease) return;
        Constants.ISCHATROOM = false;
        KLog.e("agora", "声网退出群");
        // All worker handlers are dropped first, then releaseChannel leaves the channel. After
        // this the fields and the singleton are cleared, so this instance's wrappers become
        // no-ops.
        unregistAllHandler();
        releaseChannel();
        enterTime = 0;
        isRelease = false;
        isVolumeNoZero = false;
        speakAgoraManager = null;
        agoraLiveControl = null;
        networkPresenter = null;
        roomImManager = null;
        channelBean = null;
        startTime = 0;
        // The leave listener stored by speakLeaveRoom is called once here and then dropped.
        if (mLeaveRoomListener != null) {
            mLeaveRoomListener.onRoomLeaved();
            mLeaveRoomListener = null;
        }
        if (singleUserInfoBean != null) {
            singleUserInfoBean = null;
        }
        if (memberList != null) {
            // The list is emptied before the field is cleared, so any caller still holding the
            // same list object sees it empty.
            memberList.clear();
            memberList = null;
        }
        if (chatList != null) {
            chatList.clear();
            chatList = null;
        }
        //释放的时候为非聊天室状态
        Constants.USER_STATUS = 0;
        // ChannelOutEvent(true) marks leaving the room, paired with the false event posted from
        // setChannelType; it is posted before this object stops listening.
        EventBus.getDefault().post(new ChannelOutEvent(true));
        EventBus.getDefault().unregister(this);
    }

    /****************************************房间数据************************************************/

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    /**
     * User info for a single chat, cleared by releaseAgora.
     */
    private UserInfoBean singleUserInfoBean;

    public UserInfoBean getSingleUserInfoBean() {
        return singleUserInfoBean;
    }

    public void setSingleUserInfoBean(UserInfoBean singleUserInfoBean) {
        this.singleUserInfoBean = singleUserInfoBean;
    }

    /**
     * Room members as given to setMemberList; releaseAgora empties and drops this list.
     */
    private ArrayList<MemberBean> memberList;

    public ArrayList<MemberBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(ArrayList<MemberBean> memberList) {
        this.memberList = memberList;
    }

    /**
     * Chat messages for the room; releaseAgora empties and drops this list like the member list.
     */
    private List<ChatTextBean> chatList;

    public List<ChatTextBean> getChatList() {
        return chatList;
    }

    public void setChatList(List<ChatTextBean> chatList) {
        this.chatList = chatList;
    }

    /**
     * Chooses the leave request in speakLeaveRoom; set by setChannelType.
     */
    private ChannelType channelType;

    public ChannelType getChannelType() {
        return channelType;
    }

    public void setChannelType(ChannelType channelType) {
        // Group chat sets USER_STATUS to 1 and any other value, including null, sets it to 3.
        // Every call also posts ChannelOutEvent(false) to announce being in a room.
        this.channelType = channelType;
        if (channelType == ChannelType.GROUPCHAT) {
            Constants.USER_STATUS = 1;
        } else {
            Constants.USER_STATUS = 3;
        }
        EventBus.getDefault().post(new ChannelOutEvent(false));
    }
}
