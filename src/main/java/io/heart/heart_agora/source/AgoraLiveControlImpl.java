/*
 * Controller that pages use to drive the single Agora worker thread held by AgoraManager: join and
 * leave a channel, switch between broadcaster and audience, bypass-push a mixed stream, record
 * audio locally and set volumes. Constructing it passes the given FreedomSpeakRtc to the worker
 * thread. The mix layout is built by setTranscoding but only reaches the engine when startPush or
 * restartPublishStream runs, so setTranscoding has to be called first. Methods that use the engine
 * directly check it for null first and otherwise do nothing.
 */
package io.heart.heart_agora.source;

import android.util.Log;

import com.socks.library.KLog;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.speak.mediator_bean.agora.FreedomSpeakRtc;

import java.util.ArrayList;

public class AgoraLiveControlImpl {

    private String TAG = "agora";
    /**
     * Last volume set by setRecoderMute or setVolumeBig; -1 means neither has run while an engine
     * was present.
     */
    private int recordingSignalVolume = -1;

    /**
     * Mix layout kept across calls; startPush and restartPublishStream send it to the engine.
     */
    private LiveTranscoding transcoding = new LiveTranscoding();
    private ArrayList<LiveTranscoding.TranscodingUser> transcodingUsers = new ArrayList<LiveTranscoding.TranscodingUser>();


    public AgoraLiveControlImpl(FreedomSpeakRtc rtc) {
        // getWorkerThread returns null until initWorkerThread has run, so this instance must be
        // built after that.
        AgoraManager.getInstance().getWorkerThread().setFreedomSpeakRtc(rtc);
    }

    /**
     * 加入频道
     * @param channelName
     */
    public void joinChannel(String channelName){
        AgoraManager.getInstance().getWorkerThread().joinChannel(channelName);
    }

    /**
     * 获取声网引擎
     * @return
     */
    public RtcEngine getRtcEngine() {
        return AgoraManager.getInstance().getWorkerThread().getRtcEngine();
    }

    public int getRecordingSignalVolume() {
        return recordingSignalVolume;
    }


    public boolean isPublishStreamUrl() {
        return AgoraManager.getInstance().getWorkerThread().isPublishStreamUrl();
    }

    /**
     * 设置所需混音的用户
     * @param uids
     */
    public void setTranscoding(ArrayList<String> uids) {
        // A null or empty list returns early and leaves the previous users in place.
        if(uids!=null&&uids.size()>0){
            // The user list is rebuilt from uids on each call;
            // every entry is placed at 0,0 at 360x640.
            transcodingUsers.clear();
            for (String uid : uids) {
                LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
                // Integer.parseInt throws NumberFormatException for a non-numeric entry, and
                // setUsers is then not reached.
                user.uid = Integer.parseInt(uid);
                user.x = 0;
                user.y = 0;
                user.width = 360;
                user.height = 640;
                user.zOrder = 0;
                user.audioChannel = 0;
                user.alpha = 1.0f;
                transcodingUsers.add(user);
            }
            transcoding.setUsers(transcodingUsers);
            Log.e("agora","设置旁推用户");
        }
    }

    /**
     * 开始推流
     * */
    public void startPush() {
        // The role is switched to broadcaster first, then the stored layout is sent, then the push
        // URL is added.
        if (AgoraManager.getInstance().getWorkerThread().getRtcEngine() != null) {
            KLog.e(TAG, "成为主播");
            AgoraManager.getInstance().getWorkerThread().configEngine(Constants.CLIENT_ROLE_BROADCASTER);
            AgoraManager.getInstance().getWorkerThread().getRtcEngine().setLiveTranscoding(transcoding);
            AgoraManager.getInstance().getWorkerThread().addPublishStreamUrl(true);
        }
    }


    /**
     * 暂停推流
     * */
    public void pausePush() {
        KLog.e(TAG, "pausePush");
        if (AgoraManager.getInstance().getWorkerThread().getRtcEngine() != null) {
            KLog.e(TAG, "成为观众");
            // Switches back to audience and drops the push URL; the stored layout is kept for a
            // later restart.
            AgoraManager.getInstance().getWorkerThread().configEngine(Constants.CLIENT_ROLE_AUDIENCE);
            AgoraManager.getInstance().getWorkerThread().removePublishStreamUrl();
        }
    }

    public void restartPublishStream() {
        KLog.e(TAG, "重新旁推");
        if (AgoraManager.getInstance().getWorkerThread().getRtcEngine() != null) {
            // Unlike startPush, this leaves the client role unchanged.
            AgoraManager.getInstance().getWorkerThread().getRtcEngine().setLiveTranscoding(transcoding);
            AgoraManager.getInstance().getWorkerThread().addPublishStreamUrl(true);
        }
    }

    /**
     * 静音录音
     * @param mute true 静音  false 开启
     */
    public void setRecoderMute(boolean mute) {
        // mute true gives 0, false gives 100; the value is cached only when the engine exists.
        int volume;
        if (mute) {
            volume = 0;
        } else {
            volume = 100;
        }
        if (AgoraManager.getInstance().getWorkerThread().getRtcEngine() != null) {
            KLog.e(TAG, "设置录音音量" + volume);
            recordingSignalVolume = volume;
            AgoraManager.getInstance().getWorkerThread().getRtcEngine().adjustRecordingSignalVolume(volume);
        }
    }

    /**
     * 开始录制
     */
    public void startRecord(String absoluteFile){
        if(AgoraManager.getInstance().getWorkerThread().getRtcEngine() != null){
            KLog.e(TAG, "开始录制音频");
            // Writes to the given path; the call's return code is ignored.
            AgoraManager.getInstance().getWorkerThread().getRtcEngine().startAudioRecording(absoluteFile, 16000,0);
        }
    }


    /**
     * 停止录制
     */
    public void stopRecord(){
        if(AgoraManager.getInstance().getWorkerThread().getRtcEngine() != null){
            KLog.e(TAG, "停止录制音频");
            AgoraManager.getInstance().getWorkerThread().getRtcEngine().stopAudioRecording();
        }
    }


    /**
     * 收听音量
     * @param isBig true 正常人的收听音量    false 耳语
     */
    public void setVolumeBig(boolean isBig){
        // isBig true gives 100, false gives 10; the value is applied as playback volume and also
        // stored in recordingSignalVolume.
        int volume;
        if(isBig){
            volume = 100;
        }else{
            volume = 10;
        }
        KLog.e("HeartIM", "设置录音音量" + volume);
        if (AgoraManager.getInstance().getWorkerThread().getRtcEngine() != null) {
            KLog.e(TAG, "设置录音音量" + volume);
            recordingSignalVolume = volume;
            AgoraManager.getInstance().getWorkerThread().getRtcEngine().adjustPlaybackSignalVolume(volume);
        }
    }

    /**
     * 退出频道
     */
    public void leaveChannel(){
        // Goes straight to the worker thread, without the engine null check that the other methods
        // make.
        AgoraManager.getInstance().getWorkerThread().leaveChannel();
    }

}
