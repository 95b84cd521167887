/*
 * Wraps a SpeakManager voice-activity recorder with a fixed sample rate and buffer size, and skips
 * setup in a question-answer mode in which nothing is recorded. Callers set the listener, then
 * call initRecoder, then start and stop as needed, and release when done. Start and stop do
 * nothing while no SpeakManager exists.
 */
package com.fenvenix.modulemain.manager;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import io.heart.kit.origin.BaseApp;
import io.heart.speack_recoder.SpeakManager;
import io.heart.speack_recoder.VadAudioStateListener;

/**
 * 语音开关
 */
public class SpeakAudioManager {
    private VadAudioStateListener vadAudioStateListener;
    private SpeakManager speakManager;
    /**
     * Set true by startRecoder and false by stopRecoder or releaseRecoder; it is not read back
     * from SpeakManager.
     */
    private boolean isOpenRecoder = false;
    private boolean isQuestionAdvice;//问题回答模式，此模式不录音

    public SpeakAudioManager() {
    }

    /**
     * Kept as strings and parsed in startRecoder; on API 17 and above they become 44100 and 600,
     * and below that the null fallbacks give 44100 and 512.
     */
    private String samplerateString = null; //采样率
    private String buffersizeString = null; //每次或得到的缓冲区大小

    /**
     * 初始化录音
     */
    public void initRecoder() {
        if (isQuestionAdvice) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 17) {
            AudioManager am = (AudioManager) BaseApp.getApplication().getSystemService(Context.AUDIO_SERVICE);
            samplerateString = "44100";
            buffersizeString = "600";
        }
        if (samplerateString == null)
            samplerateString = "44100";
        if (buffersizeString == null)
            buffersizeString = "512";
        speakManager = new SpeakManager(BaseApp.getApplication());
        // The listener is attached only here, so one set after initRecoder reaches the recorder
        // only on the next initRecoder.
        if (vadAudioStateListener != null) {
            speakManager.setAudioStateListener(vadAudioStateListener);
        }
    }


    /**
     * 监听音频说话监听
     */
    public void startRecoder() {
        if (speakManager != null) {
            isOpenRecoder = true;
            speakManager.startRecoder(Integer.parseInt(samplerateString), Integer.parseInt(buffersizeString));
        }
    }

    /**
     * 停止录音
     */
    public void stopRecoder() {
        if (speakManager != null) {
            isOpenRecoder = false;
            speakManager.stopAudio();
        }
    }

    /**
     * 音频监测状态
     *
     * @param vadAudioStateListener
     */
    public void setVadAudioStateListener(VadAudioStateListener vadAudioStateListener) {
        if (isQuestionAdvice) {
            return;
        }
        this.vadAudioStateListener = vadAudioStateListener;
    }

    /**
     * 关闭播放，释放资源
     */
    public void releaseRecoder() {
        if (speakManager != null) {
            speakManager.release();
            isOpenRecoder = false;
            speakManager = null;
        }
    }

    public boolean isOpenRecoder() {
        return isOpenRecoder;
    }

    public boolean isQuestionAdvice() {
        return isQuestionAdvice;
    }

    public void setQuestionAdvice(boolean questionAdvice) {
        isQuestionAdvice = questionAdvice;
        // Turning the mode on releases any recorder and nulls it, so later start and stop calls do
        // nothing; turning it off does not rebuild it, so initRecoder must run again.
        if (isQuestionAdvice) {
            startRecoder();
            releaseRecoder();
        }
    }
}
