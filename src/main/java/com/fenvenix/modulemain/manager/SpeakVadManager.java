/*
 * Holds the room's voice-activity state as a lazily created singleton and reacts to speaking start
 * and stop callbacks from the recorder. Each change of the speaking flag is forwarded to the Agora
 * manager, and the time of falling silent is recorded for the free-speech idle check. An optional
 * room listener is told about mic status and speaking. Recorder calls are delegated to a
 * SpeakAudioManager and become no-ops once it is nulled. Teardown takes two steps:
 * setRelease(true), then releaseVad, which stops and releases the recorder, resets every field and
 * clears the singleton so the next getInstance builds a fresh one.
 */
package com.fenvenix.modulemain.manager;

import com.fenvenix.modulemain.event.InitFreedomSpeakEvent;
import com.socks.library.KLog;

import io.heart.speack_recoder.VadAudioStateListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 房间的侦测监听
 */
public class SpeakVadManager implements VadAudioStateListener {

    /**
     * Owned recorder wrapper. It is set to null by releaseVad, after which every delegating method
     * returns early, with false for the queries.
     */
    private SpeakAudioManager audioManager = new SpeakAudioManager();

    /**
     * Gate for releaseVad; callers set it to true just before releasing.
     */
    private boolean isRelease = false;

    public static SpeakVadManager speakVadManager;

    // 房间是否有人正在说话。
    private boolean mPeopleSpeaking;
    // 房间的麦的状态。true ：打开，false关闭
    private boolean isOpenMic;
    // 是否显示那个小麦波
    private boolean isShowWave;
    /**
     * IM是否停止录音
     */
    private boolean isIMStopRecoder;

    /**
     * 自由发言模式
     */
    private long freedomNoSpeakTime;//上次结束自由发言时间
    /**
     * Milliseconds since speaking last stopped, or 0 while someone is speaking; it is recomputed
     * on each VAD callback while the mic is open.
     */
    private long freedomSpeakInterval;//自由发言时间间隔

    /**
     * 房间回调
     */
    private OnRoomVadMicListener roomVadMicListener;
    /**
     * 人声检测时间
     */
    private long speakStartTime, speakEndTime;


    public SpeakVadManager() {
        KLog.e("vad", "初始化人声检测");

    }

    /**
     * Double-checked creation under the class lock. After releaseVad nulls the field, the next
     * call creates a new instance with default fields.
     */
    public static SpeakVadManager getInstance() {
        if (speakVadManager == null) {
            synchronized (SpeakVadManager.class) {
                if (speakVadManager == null) {
                    speakVadManager = new SpeakVadManager();
                }
            }
        }
        return speakVadManager;
    }

    @Override
    public void vadPeopleSpeaking(boolean isPeopleSpeaking) {
        KLog.e("xujm", "isPeopleSpeaking=============" + isPeopleSpeaking + "========" + mPeopleSpeaking);
        // Compares against the previous callback's value, which is only stored at the end of this
        // method, so the Agora manager is told once per change: mode 1 when speech starts, 2 when
        // it stops.
        if (isPeopleSpeaking != mPeopleSpeaking) {
            if (!isPeopleSpeaking) {
                freedomNoSpeakTime = System.currentTimeMillis();
            } else {
                freedomNoSpeakTime = 0;
            }
            SpeakAgoraManager.getInstance().agoraRecoder(isPeopleSpeaking ? 1 : 2, false, true);
        }
        // Idle timing and listener updates happen only while the mic is open; the speaking flag is
        // still stored below when it is closed.
        if (isOpenMic) {
            // 麦克风打开状态
            if (freedomNoSpeakTime != 0) {
                //自由发言间隔时间
                freedomSpeakInterval = System.currentTimeMillis() - freedomNoSpeakTime;
            } else {
                //正在自由发言状态
                freedomSpeakInterval = 0;
            }
            //隔多久，初始化自由发言 5分钟
            if (freedomSpeakInterval > 60 * 5 * 1000) {
                // Posted on every callback while the silence exceeds 300000 ms, not just once.
                // Example: speech stopped at 1000000 and a callback at 1400000 gives an interval
                // of 400000, so the event is posted.
                EventBus.getDefault().post(new InitFreedomSpeakEvent());
            }

            // 如果有人说话
            if (isPeopleSpeaking && isShowWave) {
                // Speaking with the wave hidden sends no update, so the listener keeps its last
                // state.
                if (roomVadMicListener != null) {
                    roomVadMicListener.onPeopleSpeaking(true);
                }
            } else if (!isPeopleSpeaking) {
                if (roomVadMicListener != null) {
                    roomVadMicListener.onPeopleSpeaking(false);
                }
            }

        }
        mPeopleSpeaking = isPeopleSpeaking;
    }

    public boolean ismPeopleSpeaking() {
        return mPeopleSpeaking;
    }

    public void setmPeopleSpeaking(boolean mPeopleSpeaking) {
        this.mPeopleSpeaking = mPeopleSpeaking;
    }

    public boolean isOpenMic() {
        return isOpenMic;
    }

    public void setOpenMic(boolean openMic) {
        isOpenMic = openMic;
        // The listener, if set, hears every mic update, even when the value is unchanged.
        if (roomVadMicListener != null) {
            roomVadMicListener.onMicStatus(openMic);
        }
    }

    public boolean isShowWave() {
        return isShowWave;
    }

    public void setShowWave(boolean showWave) {
        isShowWave = showWave;

    }

    public long getFreedomNoSpeakTime() {
        return freedomNoSpeakTime;
    }

    public void setFreedomNoSpeakTime(long freedomNoSpeakTime) {
        this.freedomNoSpeakTime = freedomNoSpeakTime;
    }

    public long getFreedomSpeakInterval() {
        return freedomSpeakInterval;
    }

    public void setFreedomSpeakInterval(long freedomSpeakInterval) {
        this.freedomSpeakInterval = freedomSpeakInterval;
    }

    public boolean isIMStopRecoder() {
        return isIMStopRecoder;
    }

    public void setIMStopRecoder(boolean IMStopRecoder) {
        isIMStopRecoder = IMStopRecoder;
    }

    public long getSpeakStartTime() {
        return speakStartTime;
    }

    public void setSpeakStartTime(long speakStartTime) {
        this.speakStartTime = speakStartTime;
    }

    public long getSpeakEndTime() {
        return speakEndTime;
    }

    public void setSpeakEndTime(long speakEndTime) {
        this.speakEndTime = speakEndTime;
    }

    public boolean isRelease() {
        return isRelease;
    }

    public void setRelease(boolean release) {
        isRelease = release;
    }

    public OnRoomVadMicListener getRoomVadMicListener() {
        return roomVadMicListener;
    }

    public void setRoomVadMicListener(OnRoomVadMicListener roomVadMicListener) {
        this.roomVadMicListener = roomVadMicListener;
    }

    public void initRecoder() {
        KLog.e("vad", "初始化人声检测");
        if (audioManager == null){
            return;
        }
        audioManager.initRecoder();
    }

    public void startRecoder() {
        KLog.e("vad", "开始人声检测");
        if (audioManager == null){
            return;
        }
        audioManager.startRecoder();
    }

    public void stopRecoder() {
        KLog.e("vad", "停止人声检测");
        if (audioManager == null){
            return;
        }
        audioManager.stopRecoder();
    }

    public boolean isOpenRecoder() {
        if (audioManager == null){
            return false;
        }
        return audioManager.isOpenRecoder();
    }

    /**
     * 是否是抢答模式
     */
    public boolean isQuestionAdvice() {
        if (audioManager == null){
            return false;
        }
        return audioManager.isQuestionAdvice();
    }

    /**
     * 设置是否是抢答模式。
     */
    public void setQuestionAdvice(boolean questionAdvice) {
        if (audioManager == null){
            return;
        }
        audioManager.setQuestionAdvice(questionAdvice);
    }

    public void releaseRecoder() {
        KLog.e("vad", "溢出人声检测");
        if (audioManager == null){
            return;
        }
        audioManager.releaseRecoder();
    }

    public void setVadAudioStateListener() {
        if (audioManager == null){
            return;
        }
        audioManager.setVadAudioStateListener(this);
    }

    public void releaseVad() {
        // Without the flag set beforehand this call does nothing. The recorder is stopped before
        // it is released. Fields are reset on this object as well as dropping the singleton, so
        // any reference already obtained sees cleared state and a null recorder.
        if (isRelease) {
            KLog.e("vad", "关闭人声检测");
            if (isOpenRecoder()) {
                stopRecoder();
            }
            releaseRecoder();
            speakVadManager = null;
            audioManager = null;
            roomVadMicListener = null;

            isRelease = false;
            mPeopleSpeaking = false;
            isOpenMic = false;
            isShowWave = false;
            isIMStopRecoder = false;
            freedomNoSpeakTime = 0;
            freedomSpeakInterval = 0;

            speakStartTime = 0;
            speakEndTime = 0;
        }
    }

    //  房间麦克风状态回调
    public interface OnRoomVadMicListener {

        /**
         * 麦的状态
         */
        void onMicStatus(boolean isOpen);

        /**
         * 有人发言是否显示小麦波
         */
        void onPeopleSpeaking(boolean isSpeaking);
    }
}
