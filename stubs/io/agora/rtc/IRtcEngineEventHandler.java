package io.agora.rtc;

/**
 * Stand-in for io.agora.rtc.IRtcEngineEventHandler of the Agora RTC SDK 3.4.0: the engine's
 * callbacks, each a no-op until overridden, called on the engine's callback thread.
 */
public abstract class IRtcEngineEventHandler {

    /**
     * The SDK's AudioVolumeInfo also carries vad and channelId, and its RtcStats has many more
     * fields than these two.
     */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    /**
     * This class and the stats classes below it are empty in this stub; in the SDK they carry
     * their measurements.
     */
    public static class LocalVideoStats {
    }

    public static class RemoteVideoStats {
    }

    public static class RemoteAudioStats {
    }

    public static class LastmileProbeResult {
    }

    public void onError(int err) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onLastmileProbeResult(LastmileProbeResult result) {
    }
}
