/*
 * Drives a record-and-reply screen. startIAT stores the target user and message ids, sets up the
 * speech recognizer so it also saves the audio to Constants.PATH_MSC, and starts listening. The
 * recognizer listener collects partial text in resultBuffer. On the last result it publishes the
 * text to lv_speak and calls requestCheckMatch. A passing content check calls requestReply, which
 * uploads the saved audio, its duration and the text; a reply status of 1 then leads to
 * sendVoiceMessage through the messaging helper. The commands also load the published list, check
 * the daily quota and navigate by route.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.EMMessage;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.fenvenix.modulemain.activity.SpeakToActivity;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.event.IMReLoginEvent;
import com.fenvenix.modulemain.manager.SpeakMsgHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_im.custom.OnMsgCallBack;
import io.heart.heart_im.model.ImVolumeBean;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.base.binding.BindingCommand;
import io.heart.kit.base.event.SingleLiveEvent;
import io.heart.kit.base.event.StateLiveData;
import io.heart.kit.utils.FileUtil;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.heart.track.DataTrackHelper;
import io.speak.mediator_bean.requestbean.CheckMatchRequestBean;
import io.speak.mediator_bean.responsebean.CheckPublishBean;
import io.speak.mediator_bean.responsebean.PublishListBean;
import io.speak.mediator_bean.responsebean.StatusBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SpeakToViewModel extends BaseViewModel<BaseDataFactory> {
    //讯飞
    private SpeechRecognizer mIat;

    /**
     * Set by startIAT and read later by the asynchronous check, reply and error callbacks, so
     * calling startIAT again before those callbacks run changes which ids they use.
     */
    public String myUserId;
    public String myMsgId;

    /**
     * Recognized text of the current recording; startIAT clears it to an empty string, and it is
     * filled only when the final recognizer result arrives.
     */
    public MutableLiveData<String> lv_speak = new MutableLiveData<>();

    public InitListObserver initListObserver = new InitListObserver();

    public class InitListObserver {
        public SingleLiveEvent<HeartBaseResponse<ArrayList<PublishListBean>>> speakListObserver = new SingleLiveEvent<>();

    }

    public BindingCommand onClickSpeakToBack = new BindingCommand(() -> {
        mActivity.finish();
    });
    public BindingCommand onClickSpeakToSended = new BindingCommand(() -> {
        ARouter.getInstance().build("/activity/published").navigation();
    });
    /**
     * Opens the publish screen only after requestCheckPublish reports remaining quota.
     */
    public BindingCommand onClickSpeakToSend = new BindingCommand(() -> {
        requestCheckPublish();
    });
    public BindingCommand onClickSpeakToUnread = new BindingCommand(() -> {
        ARouter.getInstance().build("/activity/message").navigation();
    });


    /**
     * Each holder gets a placeholder value in the constructor and is moved to error by postError
     * in failing callbacks: speak for the list, check for the content check, send for the reply
     * upload.
     */
    public StateLiveData<Object> speakStateData;
    public StateLiveData<Object> checkStateData;
    public StateLiveData<Object> sendStateData;

    public SpeakToViewModel(@NonNull Application application,FragmentActivity mActivity, BaseDataFactory site) {
        super(application,mActivity, site);
        speakStateData = new StateLiveData<>();
        speakStateData.setValue(new Object());
        checkStateData = new StateLiveData<>();
        checkStateData.setValue(new Object());
        sendStateData = new StateLiveData<>();
        sendStateData.setValue(new Object());
        // Creates the recognizer once per view model; its initialization code is only logged,
        // never acted on.
        initSpeechRecognizer();
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    /**
     * Pushes the locally stored unread count straight into the activity, so the cast requires this
     * view model to be hosted by SpeakToActivity.
     */
    public void getMsgboardUnread() {
        ((SpeakToActivity)mActivity).updateSpeakToUnread(model.getMsgboardUnread());
    }

    /**
     * 获取列表
     *
     * @param cursor
     * @param smartRefreshLayout
     */
    public void requestPublishList(String cursor, SmartRefreshLayout smartRefreshLayout) {
        //加载时禁止上拉
        if (smartRefreshLayout != null) {
            // Load-more stays disabled while a page is in flight and is re-enabled in both
            // callbacks, so page requests cannot overlap.
            smartRefreshLayout.setEnableLoadMore(false);
        }
        HashMap<String, String> params = new HashMap<>();
        // The cursor is passed through unchanged, and the page size is fixed at 5 items.
        params.put("cursor", cursor);
        params.put("count", "5");
        model.requestPublishList(params, new RequestHandler<HeartBaseResponse<ArrayList<PublishListBean>>>() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(mActivity, message);
                speakStateData.postError();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<PublishListBean>> response) {
                // Success hands the whole response to the list observer, including non-zero result
                // codes; only the onError path reaches speakStateData.
                initListObserver.speakListObserver.setValue(response);
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
            }
        });
    }

    /**
     * 获取回复
     *
     */
    public void requestReply() {
        // Without the recorded file nothing is uploaded and sendStateData is left unchanged.
        if (!FileUtil.fileIsExists(Constants.PATH_MSC)){
            return;
        }
        long duration = 0;
        //录音时长
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(Constants.PATH_MSC);
            mediaPlayer.prepare();
            // The duration is in milliseconds; if the file cannot be prepared it stays 0 and the
            // upload still goes ahead with "0".
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Released in finally so the player is freed whether or not prepare succeeded.
            if (mediaPlayer != null)
                mediaPlayer.release();
        }

        model.requestReply(Constants.PATH_MSC, myMsgId, "" + duration, lv_speak.getValue(), new RequestHandler<HeartBaseResponse<StatusBean>>() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(mActivity, message);
                sendStateData.postError();
            }

            @Override
            public void onSucceed(HeartBaseResponse<StatusBean> response) {
                // A zero result code with null data or a status other than 1 ends silently, with
                // no voice message and no error state.
                if (response.getResultCode() == 0) {
                    if (response.getData() != null && response.getData().getStatus() == 1) {
                        sendVoiceMessage(myUserId, response.getData().getReplyId());
                    }
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                    sendStateData.postError();
                }
            }
        });
    }

    /**
     * 内容审核
     *
     */
    public void requestCheckMatch() {
        // Both the message id and the recognized text are required; an empty recognition skips the
        // check, the tracking event and the upload.
        if (TextUtils.isEmpty(myMsgId) || TextUtils.isEmpty(lv_speak.getValue())) {
            return;
        }
        CheckMatchRequestBean checkMatchRequestBean = new CheckMatchRequestBean(myMsgId, lv_speak.getValue());
        model.requestCheckMatch(checkMatchRequestBean, new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(mActivity, message);
                // Every outcome is tracked through clickReply with Succeed or Fail before the
                // adapter shows the result.
                clickReply(myMsgId,"Fail");
                ((SpeakToActivity)mActivity).getSpeakToAdapter().showCheckResult(false);
                checkStateData.postError();
            }

            @Override
            public void onSucceed(HeartBaseResponse response) {
                // Only a zero result code continues the chain to requestReply; other codes show
                // the server message and mark the check failed without touching checkStateData.
                if (response.getResultCode() == 0) {
                    clickReply(myMsgId,"Succeed");
                    if (((SpeakToActivity)mActivity).getSpeakToAdapter() != null){
                        ((SpeakToActivity)mActivity).getSpeakToAdapter().showCheckResult(true);
                    }
                    //向服务器发送获取回复本地录音与转文字信息
                    requestReply();
                } else {

                    ToastUtil.showToast(mActivity, response.getMsg());
                    clickReply(myMsgId,"Fail");
                    ((SpeakToActivity)mActivity).getSpeakToAdapter().showCheckResult(false);
                }
            }
        });
    }

    /**
     * 判断是否可以留言
     */
    public void requestCheckPublish() {
        model.requestCheckPublish(new RequestHandler<HeartBaseResponse<CheckPublishBean>>() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(mActivity, message);
            }

            @Override
            public void onSucceed(HeartBaseResponse<CheckPublishBean> response) {
                if (response.getResultCode() == 0) {
                    // Remained is the number of posts still allowed; for example, 0 shows the
                    // daily-limit toast instead of opening the publish screen.
                    if (response.getData().getRemained() > 0) {
                        ((SpeakToActivity) mActivity).intentToPublish();
                    } else {
                        ToastUtil.showToast(mActivity, "今天留言很多了，请明天再来吧");
                    }
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }
        });

    }

    public void initSpeechRecognizer() {
        KLog.e("speech", "SpeechRecognizer创建初始化。。。");
        mIat = SpeechRecognizer.createRecognizer(mActivity, new InitListener() {
            @Override
            public void onInit(int code) {
                KLog.e("speech", "SpeechRecognizer init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    KLog.e("speech", "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                }
            }
        });
    }

    /**
     * Must run before each startListening. It resets all parameters and then sets the audio save
     * path, which is where requestReply and sendVoiceMessage later read the recording.
     */
    public void setParam() {
        if (mIat == null) {
            KLog.e("speech", "mIat为空");
            return;
        }
        //清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        //设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
        //设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "plain");
        //设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // Voice activity detection is on; the overall timeout and both silence limits below share
        // the value 15000.
        mIat.setParameter(SpeechConstant.VAD_ENABLE, "1");
        mIat.setParameter("speech_timeout", "15000");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "15000");
        //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "15000");
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
        //设置音频保存格式
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        //设置音频保存路径
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Constants.PATH_MSC);
    }

    public void startIAT(String userId, String msgId) {
        if (mIat == null) {
            KLog.e("speech", "mIat为空");
            return;
        }
        // The ids are stored before listening so the asynchronous result and error callbacks know
        // which message they belong to.
        myUserId = userId;
        myMsgId = msgId;
        setParam();
        //相应变量清空
        lv_speak.setValue("");
        // Clearing both here keeps text from an earlier recording out of this one.
        resultBuffer.delete(0, resultBuffer.length());
        // A failed start is only logged; this method triggers no callback or adapter update.
        int ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            KLog.e("speech", "听写失败,错误码：" + ret + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        } else {
            KLog.e("speech", "请开始说话");
        }
    }


    public void stopIAT() {
        if (mIat == null) {
            KLog.e("speech", "mIat为空");
            return;
        }
        mIat.stopListening();
    }

    public void cancelIAT() {
        if (mIat == null) {
            KLog.e("speech", "mIat为空");
            return;
        }
        mIat.cancel();
    }


    /**
     * Package-private and shared between startIAT, which empties it, and onResult, which appends
     * to it.
     */
    StringBuffer resultBuffer = new StringBuffer();
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            KLog.e("speech", "开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            KLog.e("speech", error.getPlainDescription(true));
            // Two specific codes get their own toast; every error, including the others, marks the
            // recording failed in the adapter and is tracked as NoSound.
            if (error.getErrorCode() == 10118) {
                ToastUtil.showToast(mActivity, "声音太小了，我没听见");
            } else if (error.getErrorCode() == 20001) {
                ToastUtil.showToast(mActivity, "网络环境不太好，请检查您的网络");
            }
            if (((SpeakToActivity)mActivity).getSpeakToAdapter() != null){
                ((SpeakToActivity)mActivity).getSpeakToAdapter().recorderFail();
            }
            clickReply(myMsgId,"NoSound");
        }

        @Override
        public void onEndOfSpeech() {
            KLog.e("speech", "结束说话" + lv_speak.getValue());
        }

        @Override
        public void onResult(com.iflytek.cloud.RecognizerResult results, boolean isLast) {
            KLog.e("speech", "是否是最后：" + isLast + "---识别的文字：" + results.getResultString());
            // Results arrive in pieces; for example, "ni" then "hao", with isLast only on the
            // second, leave lv_speak as "nihao".
            resultBuffer.append(results.getResultString());
            if (isLast) {
                // lv_speak is set before requestCheckMatch because that method reads the final
                // text and requires it to be non-empty.
                lv_speak.setValue(resultBuffer.toString());
                //检测词条
                requestCheckMatch();
                if (((SpeakToActivity)mActivity).getSpeakToAdapter() != null){
                    ((SpeakToActivity)mActivity).getSpeakToAdapter().showCheckContent(lv_speak.getValue());
                }
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };


    /**
     * 发送语音消息
     */
    public void sendVoiceMessage(String userId, String replyId) {
        // Same file guard and duration probe as requestReply, but here the duration is an int
        // passed to the messaging helper.
        if (!FileUtil.fileIsExists(Constants.PATH_MSC)){
            return;
        }
        //录音时长
        int duration = 0;
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(Constants.PATH_MSC);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mediaPlayer != null)
                mediaPlayer.release();
        }
        Uri filePath = Uri.fromFile(new File(Constants.PATH_MSC));
        ImVolumeBean volumeBean = new ImVolumeBean();
        // The sender fields come from the stored user info; the recipient is the user id given to
        // startIAT.
        volumeBean.setUserId(getUserInfo().getUserId());
        volumeBean.setToUserId(userId);

        volumeBean.setAvatar(getUserInfo().getAvatar());
        volumeBean.setNickName(getUserInfo().getUserName());
        volumeBean.setReplyId(replyId);

        SpeakMsgHelper.getInstance().sendVolumeMessage(filePath, duration, volumeBean, new OnMsgCallBack() {
            @Override
            public void onSuccess(EMMessage message) {
                KLog.e("HeartIM","语音发送成功");
            }

            @Override
            public void onError(String error, int code, String message){
                super.onError(error,code,message);
                KLog.e("HeartIM","语音发送失败"+code+message);
                // Code 500 from the messaging layer posts a re-login event on the event bus; other
                // codes are only logged.
                if (code ==500){
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the recognizer and empties myMsgId, so a late requestCheckMatch returns early
        // on the empty id.
        if (mIat != null) {
            mIat.destroy();
        }
        myMsgId = "";
    }


    /**
     * Sends one tracking event with the current user id, the current time in milliseconds, the
     * message id and the outcome string.
     */
    public void clickReply(String replyId,String matchResult){
        DataTrackHelper.trackWithParam("Click_Reply","UserID", model.getUserInfo().getUserId(),"Time",String.valueOf(System.currentTimeMillis()),"MsgID", replyId,"MatchResult",matchResult);
    }
}
