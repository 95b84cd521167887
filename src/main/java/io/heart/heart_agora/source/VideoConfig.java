/*
 * Presets of video encoder settings that configAgoraEngine copies into a
 * VideoEncoderConfiguration, one per resolution from 160x120 up to 1280x720. Every preset uses 15
 * fps and fixed portrait orientation; only the dimensions and bitrates differ.
 */
package io.heart.heart_agora.source;

import io.agora.rtc.video.VideoEncoderConfiguration.FRAME_RATE;
import io.agora.rtc.video.VideoEncoderConfiguration.ORIENTATION_MODE;
import io.agora.rtc.video.VideoEncoderConfiguration.VideoDimensions;

import static io.agora.rtc.video.VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
import static io.agora.rtc.video.VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
import static io.agora.rtc.video.VideoEncoderConfiguration.VD_1280x720;
import static io.agora.rtc.video.VideoEncoderConfiguration.VD_160x120;
import static io.agora.rtc.video.VideoEncoderConfiguration.VD_320x180;
import static io.agora.rtc.video.VideoEncoderConfiguration.VD_320x240;
import static io.agora.rtc.video.VideoEncoderConfiguration.VD_640x360;
import static io.agora.rtc.video.VideoEncoderConfiguration.VD_840x480;

public class VideoConfig {
    public static final VideoConfig VIDEO_120P = new VideoConfig(
            VD_160x120, FRAME_RATE_FPS_15, 65, 0,
            ORIENTATION_MODE_FIXED_PORTRAIT);
    public static final VideoConfig VIDEO_180P = new VideoConfig(
            VD_320x180, FRAME_RATE_FPS_15, 140, 0,
            ORIENTATION_MODE_FIXED_PORTRAIT);
    public static final VideoConfig VIDEO_240P = new VideoConfig(
            VD_320x240, FRAME_RATE_FPS_15, 200, 0,
            ORIENTATION_MODE_FIXED_PORTRAIT);
    public static final VideoConfig VIDEO_360P = new VideoConfig(
            VD_640x360, FRAME_RATE_FPS_15, 400, 0,
            ORIENTATION_MODE_FIXED_PORTRAIT);
    /**
     * The only preset with a nonzero bitrate, giving minBitrate 600 and bitrate 1200; the other
     * presets pass 0 as bitrate.
     */
    public static final VideoConfig VIDEO_480P = new VideoConfig(
            VD_840x480, FRAME_RATE_FPS_15, 600, 1200,
            ORIENTATION_MODE_FIXED_PORTRAIT);
    public static final VideoConfig VIDEO_720P = new VideoConfig(
            VD_1280x720, FRAME_RATE_FPS_15, 1130, 0,
            ORIENTATION_MODE_FIXED_PORTRAIT);

    /**
     * Fields are public and mutable, and each preset is one shared instance, so changing a
     * preset's field changes it for every later user.
     */
    public VideoDimensions dimensions;
    public FRAME_RATE frameRate;
    public int bitrate;
    public int minBitrate;
    public ORIENTATION_MODE orientationMode;

    /**
     * The third argument is stored as minBitrate and the fourth as bitrate, the reverse of the
     * field order; VIDEO_120P therefore has minBitrate 65 and bitrate 0.
     */
    public VideoConfig(VideoDimensions d, FRAME_RATE fps, int minBitrate, int bitrate,
                       ORIENTATION_MODE orientationMode) {
        this.dimensions = d;
        this.frameRate = fps;
        this.bitrate = bitrate;
        this.minBitrate = minBitrate;
        this.orientationMode = orientationMode;
    }
}
