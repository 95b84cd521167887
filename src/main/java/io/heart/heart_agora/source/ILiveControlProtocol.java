package io.heart.heart_agora.source;

/**
 * 声网control控制协议
 */

public interface ILiveControlProtocol {

    /**
     * 开始推流
     */
    void startPush();


    /**
     * 停止推流
     */
    void pausePush();


    /**
     * 开始拉流音频
     */
    void startPullAudio();


    /**
     * 开始拉流视频
     */
    void startPullVideo(int uid);


    /**
     * 静音录音
     *
     * @param mute true 静音  false 开启
     */
    void setRecoderMute(boolean mute);

    /**
     * 设置主播是否可以开麦
     * @param isClose
     */
    void setNoSpeak(boolean isClose);


    /**
     * 释放声网引擎
     */
    void release();

}
