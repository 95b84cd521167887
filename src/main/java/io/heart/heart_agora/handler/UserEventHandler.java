package io.heart.heart_agora.handler;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Listener for channel membership events and relay push state changes.
 */
public interface UserEventHandler {
    /**
     * 进入频道成功回调
     * @param channel
     * @param uid
     * @param elapsed
     */
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    /**
     * 离开频道回调
     * @param stats
     */
    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    /**
     * 远端用户加入回调
     * @param uid
     * @param elapsed
     */
    void onUserJoined(int uid, int elapsed);

    /**
     * 远端用户退出回调
     * @param uid
     * @param reason
     */
    void onUserOffline(int uid, int reason);
    /**
     * Relayed push state for the given url; errCode is passed through from the SDK unchanged.
     */
    void onRtmpStreamingStateChanged(String url, int state, int errCode);
}
