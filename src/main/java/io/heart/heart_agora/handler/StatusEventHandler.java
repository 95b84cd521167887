package io.heart.heart_agora.handler;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Listener for periodic statistics: local video, whole session, and per remote stream.
 */
public interface StatusEventHandler {
    /**
     * 周期统计回调
     * @param status
     */
    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats status);

    /**
     * 统计回调
     * @param stats
     */
    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    /**
     * 远端视频流统计回调
     * @param stats
     */
    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    /**
     * 远端音频流统计回调
     * @param stats
     */
    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);
}
