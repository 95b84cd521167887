package io.heart.heart_agora.handler;

/**
 * Listener fired when the first frame of a remote user's video is decoded.
 */
public interface DecodedEventHandler {
    /**
     * 第一次回调的视频解码
     * @param uid
     * @param width
     * @param height
     * @param elapsed
     */
    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);
}
