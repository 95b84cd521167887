/*
 * Listener for volume reports, which AgoraEventHandler passes unchanged to every registered
 * instance.
 */
package io.heart.heart_agora.handler;

import io.agora.rtc.IRtcEngineEventHandler;

public interface AudioEventHandler {
    /**
     * 音量回调
     * @param speakers
     * @param totalVolume
     */
    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);
}
