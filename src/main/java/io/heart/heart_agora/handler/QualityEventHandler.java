package io.heart.heart_agora.handler;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Listener for network and probe quality reports; registered with addQualityHandler.
 */
public interface QualityEventHandler {
    /**
     * 首次解码视频回调
     * @param uid
     * @param width
     * @param height
     * @param elapsed
     */
    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    /**
     * 网络质量回调
     * @param uid
     * @param txQuality
     * @param rxQuality
     */
    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    /**
     * 推流质量回调
     * @param quality
     */
    void onLastmileQuality(int quality);

    /**
     * lastmile网络探测报告结果
     * @param result
     */
    void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result);
}
