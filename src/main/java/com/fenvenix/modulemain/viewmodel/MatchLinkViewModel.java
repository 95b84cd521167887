/*
 * Plays a queue of prompt clips and then listens for speech. Clips in pathList play one at a time
 * through a single reused MediaPlayer. Each clip's completion callback calls startPlay again, so
 * the queue drains itself once started. Clip id 2 posts lv_complete false when it starts and true
 * when it ends, and clip id 3 starts dictation when it finishes. Recognized text builds up in
 * resultBuffer and is published through lv_speak. lv_wakeup is set when the text contains 你好.
 * onDestroy releases the player and, if a session is active, the recognizer.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.fenvenix.modulemain.constants.Constants;
import com.socks.library.KLog;

import io.heart.kit.base.BaseViewModel;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.AudioPathBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.io.IOException;
import java.util.LinkedList;

public class MatchLinkViewModel extends BaseViewModel<BaseDataFactory> {

    /**
     * 提示音播放完成通知
     */
    public MutableLiveData<Boolean> lv_complete = new MutableLiveData<>();

    /**
     * 唤醒成功
     */
    public MutableLiveData<Boolean> lv_wakeup = new MutableLiveData<>();

    /**
     * 识别结果
     */
    public MutableLiveData<String> lv_speak = new MutableLiveData<>();

    private MediaPlayer mediaPlayer;
    /**
     * Clips are taken from the head by startPlay, so they play in the order they were added.
     */
    public LinkedList<AudioPathBean> pathList = new LinkedList<>();


    public MatchLinkViewModel(@NonNull Application application, FragmentActivity activity, BaseDataFactory model) {
        super(application, activity, model);
        // The recognizer is created here so startIAT has an instance later. Its init result
        // arrives asynchronously and is only logged.
        initSpeechRecognizer();
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        // An empty queue ends the chain of completion callbacks, which leaves the player idle but
        // not released.
        if (pathList.isEmpty()) return;
        final AudioPathBean audioPathBean = pathList.remove();
        // Example: with clips [2, 3] queued, clip 2 posts false now and true on completion. Its
        // completion then starts clip 3, whose completion starts dictation and calls startPlay on
        // the now empty queue.
        if (audioPathBean.getAudioId() == 2) {
            lv_complete.postValue(false);
        }
        // The player is created once and reused. reset() returns it to the idle state so a new
        // data source can follow the previous clip.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            KLog.e("player", "path:" + audioPathBean.getPath());
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(audioPathBean.getPath());
            // Playback begins only after asynchronous preparation, so startPlay returns before any
            // sound plays.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    KLog.e("player", "准备好");
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    KLog.e("player", "完成");
                    if (audioPathBean.getAudioId() == 2) {
                        lv_complete.postValue(true);
                    } else if (audioPathBean.getAudioId() == 3) {
                        startIAT();
                    }
                    // This call chains the queue: each finished clip starts the next one.
                    startPlay();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // If the source cannot be set, the error is only logged and the chain stops, because
            // prepareAsync is never reached and no completion fires.
            e.printStackTrace();
        }

    }

    private SpeechRecognizer mIat;

    /**
     * 初始化语音识别
     */
    public void initSpeechRecognizer(){
        KLog.e("speech", "SpeechRecognizer创建初始化。。。");
        mIat = SpeechRecognizer.createRecognizer(mActivity, new InitListener() {
            @Override
            public void onInit(int code) {
                KLog.e("speech","SpeechRecognizer init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    KLog.e("speech","初始化失败，错误码：" + code + "," +
                            "请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                }
            }
        });
    }

    /**
     * 设置识别参数
     */
    public void setParam() {
        if(mIat == null){
            KLog.e("speech", "mIat为空");
            return;
        }
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置识别引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
        // 返回结果格式，plain为纯听写文本内容
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "plain");
        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_ENABLE, "1");
        // speech_timeout, VAD_BOS and VAD_EOS all use 15000 ms.
        mIat.setParameter("speech_timeout", "15000");
        mIat.setParameter(SpeechConstant.VAD_BOS, "15000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "15000");

        // 设置返回结果带标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");

        // 设置音频保存格式和路径
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Each session's audio is written in wav format to Constants.PATH_MSC.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Constants.PATH_MSC);

    }

    /**
     * Holds the partial results of one dictation session. It is cleared in every startIAT so
     * lv_speak shows only the current session's text.
     */
    private StringBuffer resultBuffer = new StringBuffer();

    /**
     * 开始听写
     */
    public void startIAT() {
        if(mIat == null){
            KLog.e("speech", "mIat为空");
            return;
        }
        // Parameters are applied again before every session because setParam first clears them
        // all.
        setParam();
        // setValue, unlike postValue, must run on the main thread, so startIAT has to be called
        // from it.
        lv_speak.setValue("");
        resultBuffer.delete(0, resultBuffer.length());
        // Results go to mRecognizerListener. A non-success return means no session started, and it
        // is only logged.
        int ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            KLog.e("speech","听写失败,错误码：" + ret + "," +
                    "请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        } else {
            KLog.e("speech","请开始说话");
        }
    }

    /**
     * 停止听写
     */
    public void stopIAT() {
        if(mIat == null){
            KLog.e("speech", "mIat为空");
            return;
        }
        mIat.stopListening();
    }
    /**
     * 取消听写
     */
    public void cancelIAT() {
        if(mIat == null){
            KLog.e("speech", "mIat为空");
            return;
        }
        mIat.cancel();
    }

    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            KLog.e("speech", "开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            KLog.e("speech", error.getPlainDescription(true));
            // Only these two error codes produce a toast. All other errors are just logged.
            if (error.getErrorCode() == 10118) {
                ToastUtil.showToast(mActivity, "声音太小了，我没听见");
            } else if (error.getErrorCode() == 20001) {
                ToastUtil.showToast(mActivity, "网络环境不太好，请检查您的网络");
            }
        }

        @Override
        public void onEndOfSpeech() {
        	KLog.e("speech", "结束说话:" + lv_speak.getValue());
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            KLog.e("speech", "是否是最后：" + isLast + "---识别的文字："+results.getResultString());
            // Chunks are appended, so lv_speak holds the running text. With plain results, chunks
            // 你 then 好 give 你好 and set lv_wakeup. Every later chunk in that session sets it again.
            resultBuffer.append(results.getResultString());
            lv_speak.setValue(resultBuffer.toString());
            if(resultBuffer.toString().contains("你好")){
                lv_wakeup.setValue(true);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // The completion listener is cleared before release so teardown cannot restart
            // playback through startPlay.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The recognizer is cancelled and destroyed only when isListening reports an active
        // session.
        if(mIat!=null && mIat.isListening()){
            cancelIAT();
            mIat.destroy();
        }
    }
}
