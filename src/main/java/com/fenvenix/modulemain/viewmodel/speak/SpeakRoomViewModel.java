/*
 * Drives a voice room screen. It joins the room's chat room for text and sound messages, joins the
 * real-time audio channel, runs text-to-speech and relays room events to the activity. The
 * activity is held only through a SoftReference set by setComponent, and every UI relay checks
 * get() for null, so events that arrive after the activity is collected are dropped. Outgoing
 * messages are shown locally first and then sent; on a send failure, code 500 posts a re-login
 * event and code 602 rejoins the chat room. Teardown runs from onDestroy through releaseChannel,
 * which frees audio and VAD resources and unregisters this model only under the conditions checked
 * there.
 */
package com.fenvenix.modulemain.viewmodel.speak;

import android.app.Application;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.fenvenix.modulemain.activity.SpeakRoomActivity;
import com.fenvenix.modulemain.app.MainModelConstants;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.event.IMReLoginEvent;
import com.fenvenix.modulemain.manager.AudioVolumeHelper;
import com.fenvenix.modulemain.manager.ChannelType;
import com.fenvenix.modulemain.manager.SpeakAgoraManager;
import com.fenvenix.modulemain.manager.SpeakMsgHelper;
import com.fenvenix.modulemain.manager.SpeakVadManager;
import com.fenvenix.modulemain.tts.Auth;
import com.fenvenix.modulemain.tts.IOfflineResourceConst;
import com.fenvenix.modulemain.tts.InitConfig;
import com.fenvenix.modulemain.tts.NonBlockSyntherizer;
import com.fenvenix.modulemain.views.emoji.EaseSmileUtils;
import com.socks.library.KLog;

import io.agora.rtc.IRtcEngineEventHandler;
import io.heart.config.http.model.RequestHandler;
import io.heart.custom.architecture.IComponentResolver;
import io.heart.custom.architecture.ModelProviderManager;
import io.heart.heart_agora.handler.RoleEventHandler;
import io.heart.heart_im.custom.OnMsgCallBack;
import io.heart.heart_im.model.ImMessageBean;
import io.heart.heart_im.thread.ThreadManager;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.speak.mediator_bean.requestbean.CheckTextRequestBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.ChatTextBean;
import io.speak.mediator_bean.responsebean.RoomLineBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SpeakRoomViewModel extends BaseViewModel<BaseDataFactory>
        implements IComponentResolver<SpeakRoomActivity>, RoleEventHandler {



    //绑定activity相关view
    private SoftReference<SpeakRoomActivity> softReference;

    /**
     * Taken once in the constructor and passed with each volume report to
     * AudioVolumeHelper.possessVolume; it stays null when no user was cached at construction.
     */
    private String myAgoraId;//声网id


    /**
     * Created lazily by initialTts and cleared by releaseTTS; speakTTS calls it directly, so
     * initialTts has to run before any speech.
     */
    private NonBlockSyntherizer synthesizer;

    /**
     * releaseChannel compares this with the audio manager's current channel, and reportInfo
     * compares its host id with the current user.
     */
    private ChannelBean originalChannelBean ;//进入房间时的房间信息

    public void setOriginalChannelBean(ChannelBean originalChannelBean) {
        this.originalChannelBean = originalChannelBean;
    }

    private boolean isScale = false;

    public boolean isScale() {
        return isScale;
    }

    public void setScale(boolean scale) {
        isScale = scale;
    }

    public SpeakRoomViewModel(Application application, FragmentActivity activity, BaseDataFactory model) {
        super(application, activity, model);
        AudioVolumeHelper.destroy();
        // If no user is cached, myAgoraId stays null.
        if(getUserInfo()!=null){
            myAgoraId = getUserInfo().getId();
        }
        KLog.e("xujm","SpeakRoomViewModel，，，");
    }
    @Override
    public void setComponent(SpeakRoomActivity speakRoomActivity, Object... object) {
        // Only a soft reference is kept, and a later call replaces the earlier activity.
        this.softReference = new SoftReference<>(speakRoomActivity);
    }
    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    public ChannelBean getChannelBean(){
        return model.getChannelBean();
    }

    public void leaveChannel(String channelId){
        model.leaveChannel(channelId);
    }

    public void requestList(String channelId, RequestHandler handler) {
        model.requestChannelOnline(channelId,handler);
    }
    public void requestCheckText(String content, RequestHandler handler) {
        CheckTextRequestBean requestBean = new CheckTextRequestBean(content);
        model.requestCheckText(requestBean,handler);
    }

    public void requestVoiceList(RequestHandler handler) {
        model.requestVoiceUserList("1",handler);
    }

    protected void initialTts() {
        // The null guard makes repeat calls keep the existing synthesizer and its listener.
        if (synthesizer == null) {
            LoggerProxy.printable(true); // 日志打印在logcat中 true 打印，false不打印
            // Every callback of this listener is empty, so synthesis progress and errors are not
            // acted on here.
            SpeechSynthesizerListener listener = new SpeechSynthesizerListener() {
                /**
                 *  合成正常结束，每句合成正常结束都会回调，如果过程中出错，则回调onError，不再回调此接口
                 *
                 * @param utteranceId
                 */
                @Override
                public void onSynthesizeFinish(String utteranceId) {

                }

                /**
                 *  合成开始
                 *
                 * @param utteranceId
                 */
                @Override
                public void onSynthesizeStart(String utteranceId) {

                }

                /**
                 *  当合成数据传输至本端时开始callback该接口，本端可调用audioTrack.write接口开始播放pcm音频
                 *
                 * @param utteranceId
                 * @param bytes pcm格式音频
                 * @param i 此次播放的音频段长度
                 * @param i1 此次播放的音频将从bytes[i1]开始
                 */
                @Override
                public void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int i, int i1) {

                }

                @Override
                public void onSpeechStart(String utteranceId) {

                }

                @Override
                public void onSpeechProgressChanged(String utteranceId, int i) {

                }

                @Override
                public void onSpeechFinish(String utteranceId) {

                }

                @Override
                public void onError(String utteranceId, SpeechError error) {

                }
            };
            InitConfig initConfig = getInitConfig(listener);
            synthesizer = new NonBlockSyntherizer(mActivity, initConfig);
        }

    }
    /**
     * Builds the TTS config from the credentials that Auth returns; an Auth.AuthCheckException is
     * logged and turns into a null return.
     */
    protected InitConfig getInitConfig(SpeechSynthesizerListener listener) {
        try {
            Auth.getInstance(mActivity);
            TtsMode ttsMode = IOfflineResourceConst.DEFAULT_SDK_TTS_MODE;
            String appId = Auth.getInstance(mActivity).getAppId();
            String appKey = Auth.getInstance(mActivity).getAppKey();
            String secretKey = Auth.getInstance(mActivity).getSecretKey();
            Auth.getInstance(mActivity).getSn();
            Map<String, String> params = new HashMap<>();
            // getUserInfo() is dereferenced here, so a cached user must exist before TTS is set
            // up.
            if(getUserInfo().getGender() == 0){
                //男女性别音色
                params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
            }else{
                params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
            }
            params.put(SpeechSynthesizer.PARAM_VOLUME, "15");// 设置在线音量 0-15
            params.put(SpeechSynthesizer.PARAM_SPEED, "5");// 设置在线语速 0-15
            params.put(SpeechSynthesizer.PARAM_PITCH, "5");// 设置在线语调0-15
            InitConfig initConfig;
            initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);
            return initConfig;
        } catch (Auth.AuthCheckException e) {
            KLog.e("TTS",e.getMessage());
            return null;
        }
    }

    public void speakTTS(String msg) {
        KLog.e("xujm","msg:"+msg);
        // Smiley codes are stripped so that only the plain text is sent to the synthesizer.
        CharSequence span =   EaseSmileUtils.removeSmiles(msg);
        KLog.e("xujm","span.toString():"+span.toString());
        synthesizer.speak(span.toString());
    }
    public void releaseTTS(){
        if (synthesizer != null) {
            synthesizer.release();
            // Clearing the field lets a later initialTts build a new synthesizer.
            synthesizer = null;
        }
    }




    public void transUserInfo(RoomLineBean userInfo) {
        if (softReference.get()!=null){
            softReference.get().transUserInfo(userInfo);
        }
    }

    public void enterUserInfo(RoomLineBean userInfo) {
        if (softReference.get()!=null){
            softReference.get().enterUserInfo(userInfo);
        }
    }

    public void logoutUserInfo(RoomLineBean userInfo) {
        if (softReference.get()!=null){
            softReference.get().logoutUserInfo(userInfo);
        }
    }
    public void kickOutUserInfo(RoomLineBean userInfo) {
        if (softReference.get()!=null){
            softReference.get().kickOutUserInfo(userInfo);
        }
    }
    public void addRoomDanmaku(ImMessageBean bean) {
        if (softReference.get()!=null){
            softReference.get().addRoomDanmaku(bean);
        }
    }

    public void receiveMsg(ChatTextBean chatTextBean) {
        // Null messages are dropped before they reach the activity.
        if (chatTextBean == null){
            return;
        }
        if (softReference.get()!=null) {
            softReference.get().receiveMsg(chatTextBean);
        }
    }

    /**
     * 发送语音IM
     *
     * @param msgType 声音标识
     */
    public void sendSoundIM(int msgType) {
        //新建中的房间不发送
        if (model.getChannelBean()!=null&&(model.getChannelBean() == null
                || !TextUtils.equals(model.getChannelBean().getId(), Constants.NEW_CHANNEL))){
            // Reached only when a channel bean exists and its id differs from
            // Constants.NEW_CHANNEL. The message carries source type 1 and the sound type, and the
            // user id and avatar are added only when a user is cached.
            ImMessageBean voiceMsg = new ImMessageBean();
            voiceMsg.setSoundType(msgType);
            voiceMsg.setSourceType(1);
            if (getUserInfo()!=null){
                voiceMsg.setUserId(getUserInfo().getUserId());
                voiceMsg.setAvatar(getUserInfo().getAvatar());
            }
            //添加语音弹幕动画
            addRoomDanmaku(voiceMsg);
            // The danmaku was already added above, so the local animation shows whether or not
            // this send succeeds.
            SpeakMsgHelper.getInstance().sendVolume(voiceMsg, new OnMsgCallBack() {
                @Override
                public void onSuccess(EMMessage message) {
                    KLog.e("HeartIM", "声效发送成功");
                    ThreadManager.getInstance().runOnMainThread(() -> {
                    });
                }
                @Override
                public void onError(String msg, int responseCode, String errorString) {
                    super.onError(msg, responseCode, errorString);
                    KLog.e("HeartIM", "发送失败" + responseCode + errorString);
                    // Code 500 asks for an IM re-login through EventBus with the ENTER_NULL type.
                    if (responseCode == 500){
                        EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                    }
                    // Code 602 rejoins the chat room, but only while a channel bean is still held.
                    if (responseCode==602){
                        if (model.getChannelBean()!=null)
                            speakJoinRoom();

                    }
                }
            });
        }
    }


    public void sendTextIM(String chatSpeak) {
        // Nothing is shown or sent without a cached user or with empty text.
        if (getUserInfo() == null||TextUtils.isEmpty(chatSpeak)){
            return;
        }
        // Builds a type 3 text bean from the current user and shows it locally through receiveMsg
        // before the network send, as sound messages do.
        ChatTextBean bean = new ChatTextBean(3,getUserInfo(),chatSpeak);
        receiveMsg(bean);
        SpeakMsgHelper.getInstance().sendRoomTextMessage(bean, new OnMsgCallBack() {
            @Override
            public void onSuccess(EMMessage message) {
                KLog.e("HeartIM","文字发送成功");
                ThreadManager.getInstance().runOnMainThread(()->{
                });
            }

            @Override
            public void onError(String msg, int responseCode, String errorString) {
                super.onError(msg, responseCode, errorString);
                KLog.e("HeartIM","发送失败"+responseCode+errorString);
                // Same error handling as sendSoundIM: 500 posts a re-login event and 602 rejoins
                // the chat room.
                if (responseCode == 500){
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
                if (responseCode==602){
                    if (model.getChannelBean()!=null)
                        speakJoinRoom();
                }
            }
        });
    }


    public void speakJoinRoom() {
        // A channel with a non-empty chat room id is required; otherwise there is nothing to join.
        if (model.getChannelBean()==null||TextUtils.isEmpty(model.getChannelBean().getChatRoomId())){
            return;
        }
        KLog.e("HeartIM","开始加入房间");
        // The join is asynchronous; SpeakMsgHelper is set up with the joined room's id only in the
        // success callback.
        EMClient.getInstance().chatroomManager().joinChatRoom(model.getChannelBean().getChatRoomId(), new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                KLog.e("HeartIM","加入房间成功");
                //初始化聊天工具
                SpeakMsgHelper.getInstance().init(emChatRoom.getId());
            }

            @Override
            public void onError(int i, String s) {
                KLog.e("HeartIM","加入房间失败Code："+i+"-msg："+s);
                // Every failure shows a toast, and code 201 also posts the re-login event.
                ToastUtil.showToast(mActivity, "加入房间失败，请重新加入");
                if (i==201){
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
            }
        });
    }

    public boolean isQuestionAdvice() {
        return model.isQuestionAdvice();
    }

    public void initAgora() {
        // Returns early without a channel. getUserInfo() is dereferenced below, so a cached user
        // is also required.
        if (getChannelBean()==null){
            return;
        }
        // Sets up the engine from the channel's RTC info and joins with the user's id. It then
        // registers this model for role changes and a listener for volume reports.
        SpeakAgoraManager.getInstance().initAgoraLiveControlImpl(getChannelBean().getRtcInfo());
        SpeakAgoraManager.getInstance().joinChannel(getUserInfo().getId());
        SpeakAgoraManager.getInstance().registRoleHandler(this);
        SpeakAgoraManager.getInstance().setRoomAgoraListener(new SpeakAgoraManager.OnRoomAgoraListener(){
            @Override
            public void onSpeakingLottie(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos, int totalInfo) {
                // Volume reports reach the activity's microphone wave only while the activity is
                // still referenced.
                if (softReference.get()!=null){
                    softReference.get().updateMicroWave(AudioVolumeHelper.possessVolume(myAgoraId,audioVolumeInfos));
                }
            }
        });
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        // Acts only when IM recording has stopped and the new role is 2. The recorder is stopped
        // now and restarted 500 ms later on the main thread.
        if (SpeakVadManager.getInstance().isIMStopRecoder()&&newRole==2){
            //语音录制已停止，延时重新开启语音录制
            KLog.e("agora","声网身份切换重新初始化说话录音-oldRole:"+oldRole+"-newRole:"+newRole);
            SpeakVadManager.getInstance().stopRecoder();
            Disposable subscribe = Observable.timer(500, TimeUnit.MILLISECONDS).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Long aLong) -> {
                        SpeakVadManager.getInstance().startRecoder();
                    });
            // The timer subscription goes to addSubscribe and is not kept in a field here.
            addSubscribe(subscribe);
        }
    }

    public void releaseChannel() {
        KLog.e("xujm","销毁，，，");
        //关闭录制反馈
        SpeakAgoraManager.getInstance().setRoomAgoraListener(null);
        // Full teardown needs all three conditions. The manager must be in group-chat mode. Its
        // channel must be null, or no original channel is stored, or both ids match. And the
        // manager must report isRelease. For example, leaving room A after switching the manager
        // to room B fails the id check, so teardown is skipped.
        if (SpeakAgoraManager.getInstance().getChannelType() == ChannelType.GROUPCHAT
                && (SpeakAgoraManager.getInstance().getChannelBean()==null||
                originalChannelBean ==null||
                TextUtils.equals(SpeakAgoraManager.getInstance().getChannelBean().getId(),originalChannelBean.getId()))
                &&SpeakAgoraManager.getInstance().isRelease()) {
            KLog.e("xujm","销毁Viewmodel中，，，");
            // Online time and identity are recorded before originalChannelBean is cleared, because
            // reportInfo reads it.
            reportInfo();
            originalChannelBean=null;
            //释放vad资源
            //语音活动检测--语音降噪
            SpeakVadManager.getInstance().releaseVad();
            SpeakAgoraManager.getInstance().releaseAgora();
            // Looks this room model up under MAIN_MODEL_SPEAKROOM and removes it from the model
            // manager if it is registered.
            SpeakRoomViewModel speakRoomViewModel = (SpeakRoomViewModel) ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM);
            if (speakRoomViewModel!=null){
                ModelProviderManager.getModelManager().removeModel(MainModelConstants.MAIN_MODEL_SPEAKROOM);
                speakRoomViewModel = null;
            }
            KLog.e("xujm","销毁Viewmodel结束，，，"+speakRoomViewModel);
        }
    }

    public void reportInfo() {
        // Stores the current time minus the manager's enter time; e.g. entering at 1000 ms and
        // leaving at 61000 ms stores 60000.
        Constants.ONLINE_TIME = System.currentTimeMillis()-SpeakAgoraManager.getInstance().getEnterTime();
        // The user counts as group owner only when the original channel's host id equals the
        // current user id; a null original channel makes them a listener.
        if (originalChannelBean != null && TextUtils.equals(originalChannelBean.getHostUserId(),getUserInfo().getUserId())){
            Constants.IDENTITY_TYPE = "isGroupOwner";
        }else {
            Constants.IDENTITY_TYPE = "isListener";
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.e("xujm","onDestroy，，，");
        // Runs after the base onDestroy, so every destroy tries the channel teardown, and
        // releaseChannel decides whether it happens.
        releaseChannel();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        KLog.e("xujm","onCleared，，，");
    }
}
