/*
 * Receives Agora RTC engine callbacks and passes each one to the listeners registered for its
 * category: role, user, audio, decoded video, statistics or quality. Pages register through the
 * add/remove pairs, and each category has its own list, so a listener hears only the events of the
 * interface it was added as. Each callback loops over its list and calls listeners in insertion
 * order, on the thread the SDK calls it from; nothing switches threads here. Errors are only
 * logged and never forwarded. removeAllHandler empties all six lists at once.
 */
package io.heart.heart_agora.source;

import android.util.Log;

import com.socks.library.KLog;

import io.agora.rtc.IRtcEngineEventHandler;
import io.heart.heart_agora.handler.AudioEventHandler;
import io.heart.heart_agora.handler.DecodedEventHandler;
import io.heart.heart_agora.handler.QualityEventHandler;
import io.heart.heart_agora.handler.RoleEventHandler;
import io.heart.heart_agora.handler.StatusEventHandler;
import io.heart.heart_agora.handler.UserEventHandler;

import java.util.concurrent.CopyOnWriteArrayList;

public class AgoraEventHandler extends IRtcEngineEventHandler {
    /**
     * Log tag used only by onError; the other logging methods use the literal "agora".
     */
    private String TAG = "agora";

    /**
     * Copy-on-write lists: pages add and remove listeners on the UI thread while the SDK thread
     * loops over a snapshot.
     */
    private CopyOnWriteArrayList<RoleEventHandler> mRoleHandler = new CopyOnWriteArrayList<>();
    /**
     * Receives join, leave, remote join, remote offline and bypass-push state events.
     */
    private CopyOnWriteArrayList<UserEventHandler> mUserHandler = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<AudioEventHandler> mAudioHandler = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<DecodedEventHandler> mDecodedHandler = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<StatusEventHandler> mStatusHandler = new CopyOnWriteArrayList<>();
    /**
     * Receives network quality, last-mile quality and probe results.
     */
    private CopyOnWriteArrayList<QualityEventHandler> mQualityHandler = new CopyOnWriteArrayList<>();

    /**
     * Adding the same listener twice makes it receive every event twice; each remove call drops
     * only the first matching entry.
     */
    public void addRoleHandler(RoleEventHandler handler) {
        this.mRoleHandler.add(handler);
    }

    public void removeRoleHandler(RoleEventHandler handler) {
        this.mRoleHandler.remove(handler);
    }

    public void addUserHandler(UserEventHandler handler) {
        this.mUserHandler.add(handler);
    }

    public void removeUserHandler(UserEventHandler handler) {
        this.mUserHandler.remove(handler);
    }

    public void addAudioHandler(AudioEventHandler handler) {
        this.mAudioHandler.add(handler);
    }

    public void removeAudioHandler(AudioEventHandler handler) {
        this.mAudioHandler.remove(handler);
    }

    public void addDecodedHandler(DecodedEventHandler handler) {
        this.mDecodedHandler.add(handler);
    }

    public void removeDecodedHandler(DecodedEventHandler handler) {
        this.mDecodedHandler.remove(handler);
    }

    public void addStatusHandler(StatusEventHandler handler) {
        this.mStatusHandler.add(handler);
    }

    public void removeStatusHandler(StatusEventHandler handler) {
        this.mStatusHandler.remove(handler);
    }

    public void addQualityHandler(QualityEventHandler handler) {
        this.mQualityHandler.add(handler);
    }

    public void removeQualityHandler(QualityEventHandler handler) {
        this.mQualityHandler.remove(handler);
    }

    /**
     * Callbacks still arrive after this but reach no listener until pages add themselves again.
     */
    public void removeAllHandler(){
        if(mRoleHandler!=null){
            mRoleHandler.clear();
        }
        if(mUserHandler!=null){
            mUserHandler.clear();
        }
        if(mAudioHandler!=null){
            mAudioHandler.clear();
        }
        if(mDecodedHandler!=null){
            mDecodedHandler.clear();
        }
        if(mStatusHandler!=null){
            mStatusHandler.clear();
        }
        if(mQualityHandler!=null){
            mQualityHandler.clear();
        }
    }

    @Override
    public void onError(int err) {
        super.onError(err);
        // The error code stops here: no listener interface carries it, so pages cannot react to
        // engine errors through this class.
        KLog.e(TAG, "0声网错误信息" + err);
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        super.onClientRoleChanged(oldRole, newRole);
        Log.e("agora", "oldRole:" + oldRole + "   newRole:" + newRole);
        // The loop walks a snapshot of the list, so a listener that removes itself inside the
        // callback does not disturb the iteration.
        for (RoleEventHandler handler : mRoleHandler) {
            handler.onClientRoleChanged(oldRole, newRole);
        }
    }

    @Override  /** 用户加入频道 */
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // A listener added while this loop runs is not called for the current event, only for
        // later ones.
        for (UserEventHandler handler : mUserHandler) {
            handler.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override  /** 用户离开频道 */
    public void onLeaveChannel(RtcStats stats) {
        for (UserEventHandler handler : mUserHandler) {
            handler.onLeaveChannel(stats);
        }
    }

    @Override /** 用户加入频道回调 */
    public void onUserJoined(int uid, int elapsed) {
        for (UserEventHandler handler : mUserHandler) {
            handler.onUserJoined(uid, elapsed);
        }
    }

    @Override /** 用户离开频道回调 */
    public void onUserOffline(int uid, int reason) {
        for (UserEventHandler handler : mUserHandler) {
            handler.onUserOffline(uid, reason);
        }
    }


    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        super.onRtmpStreamingStateChanged(url, state, errCode);
        KLog.e("agora",  state+"旁路推流"+errCode);
        // state and errCode are logged, then passed through untouched for listeners to interpret.
        for (UserEventHandler handler : mUserHandler) {
            handler.onRtmpStreamingStateChanged(url, state, errCode);
        }
    }
    @Override /** 远端音频流音量回调 */
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        // Every listener gets the same speakers array, so a change one listener makes to it is
        // seen by the listeners after it.
        for (AudioEventHandler handler : mAudioHandler) {
            handler.onAudioVolumeIndication(speakers, totalVolume);
        }
    }

    @Override
    /**
     * 第一次收到远端视频解码回调
     */
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // Only the decoded-video list is notified here.
        for (DecodedEventHandler handler : mDecodedHandler) {
            handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }

    @Override
    /**
     * 周期统计本地通话相关的统计数据回调
     * @param status
     */
    public void onLocalVideoStats(LocalVideoStats status) {
        // The same stats object is handed to each listener in turn.
        for (StatusEventHandler handler : mStatusHandler) {
            handler.onLocalVideoStats(status);
        }
    }

    @Override
    /**
     * 统计回调
     * @param stats
     */
    public void onRtcStats(RtcStats stats) {
        for (StatusEventHandler handler : mStatusHandler) {
            handler.onRtcStats(stats);
        }
    }

    @Override
    /**
     * 远端视频流统计回调
     * @param stats
     */
    public void onRemoteVideoStats(final RemoteVideoStats stats) {
        for (StatusEventHandler handler : mStatusHandler) {
            handler.onRemoteVideoStats(stats);
        }
    }

    @Override
    /**
     * 远端音频流统计回调
     * @param stats
     */
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        for (StatusEventHandler handler : mStatusHandler) {
            handler.onRemoteAudioStats(stats);
        }
    }

    @Override
    /**
     * 网络质量回调
     * <p>
     * 该回调描述每一个用户在通话中的网络质量。在 onNetworkQuality
     * 回调函数里，SDK 以一定的频率对本地用户和每一个远端用户发送这个回调。
     * @param uid 本地用户 ID。
     * @param txQuality 该回调以一定频率(2s)报告本地用户上行网络质量，该参数表示上行
     *                  网络质量。取值范围为 0~6，具体见{@link Constants#QUALITY_DOWN}
     * @param rxQuality 该回调以一定频率（2s）报告远端用户下行网络质量，该参数表示下行
     *                  网络质量。取值范围为 0~6，具体见{@link Constants#QUALITY_DOWN}
     */
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // Quality values are forwarded as the SDK's raw integers; no mapping happens here.
        for (QualityEventHandler handler : mQualityHandler) {
            handler.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    @Override
    /**
     * 推流质量回调
     * <p>
     * 此回调指示在加入频道后 onFirstLocalVideoFrame 声网 SDK 中，在一定频率（两秒）的时间间隔内重复触发。
     * @param quality 视频流传输质量，参考{@link Constants#QUALITY_DOWN}
     */
    public void onLastmileQuality(int quality) {
        for (QualityEventHandler handler : mQualityHandler) {
            handler.onLastmileQuality(quality);
        }
    }

    @Override
    /**
     * lastmile网络探测报告结果
     * <p>
     * 该回调指示视频流在上下游传输时的质量, 包括延时，丢包，网络抖动以及可用的带宽。
     * 在调用startLastmileProbeTest后，SDK会回调这个函数。
     * @param result
     */
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
        // The probe result is forwarded as received, to every quality listener.
        for (QualityEventHandler handler : mQualityHandler) {
            handler.onLastmileProbeResult(result);
        }
    }
}
