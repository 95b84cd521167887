/*
 * Records a voice greeting to the fixed path Constants.PATH_GREET, plays it back as a preview, and
 * sends it to the user held in lv_userId. Recording goes through startRecorder and then
 * stopRecorder. Preview starts with prepareAudio, which posts the rounded length in seconds to
 * lv_prepare and the end of playback to lv_complete; playAudio, pauseAudio, resetAudio and
 * stopAudio then control it. Sending chains three steps: requestCheckGreet asks the server whether
 * a greeting may be sent, requestGreet uploads the file with its length in milliseconds, and
 * sendVoiceMessage sends the chat message carrying the returned greeting id. lv_send gets false on
 * every failure path and true only once the chat message is sent.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.chat.EMMessage;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.event.IMReLoginEvent;
import com.fenvenix.modulemain.manager.SpeakMsgHelper;
import com.socks.library.KLog;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_im.custom.OnMsgCallBack;
import io.heart.heart_im.model.ImVolumeBean;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.utils.FileUtil;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.GreetBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class GreetViewModel extends BaseViewModel<BaseDataFactory> {

    /**
     * Set to false when a preview is prepared and to true when it plays to the end.
     */
    public MutableLiveData<Boolean> lv_complete = new MutableLiveData<Boolean>();
    /**
     * Preview length in whole seconds; it holds 0 until the player has prepared.
     */
    public MutableLiveData<Integer> lv_prepare = new MutableLiveData<Integer>();
    /**
     * Recipient of the greeting; requestCheckGreet does nothing while this holds null.
     */
    public MutableLiveData<UserInfoBean> lv_userId = new MutableLiveData<UserInfoBean>();
    /**
     * Outcome of the send chain, for the UI to observe.
     */
    public MutableLiveData<Boolean> lv_send = new MutableLiveData<Boolean>();
    /**
     * Non-null only between a successful startRecorder and the next stopRecorder.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Created by prepareAudio and cleared by stopAudio; the other playback calls do nothing while
     * it is null.
     */
    private MediaPlayer mediaPlayer;

    public GreetViewModel(@NonNull Application application, FragmentActivity activity, BaseDataFactory mode) {
        super(application, activity, mode);
    }


    //录制语音
    public void startRecorder() {
        try {
            // Each call builds a new recorder and records over the file at PATH_GREET.
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs source, format and encoder set before prepare(), and prepare()
            // before start(). An IOException releases the recorder and clears the field.
            mediaRecorder.setOutputFile(Constants.PATH_GREET);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);


            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public void stopRecorder() {
        if (mediaRecorder != null) {
            // The null check above means a call with no recording running, or a second call, does
            // nothing.
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        }

    }

    public void prepareAudio() {
        // Returns early with a toast when there is no recording yet.
        if (!FileUtil.fileIsExists(Constants.PATH_GREET)) {
            ToastUtil.showToast(mActivity, "录制文件不存在，请重新录制");
            return;
        }
        try {
            // Resets both observers so the UI shows a fresh preview that has not loaded yet.
            lv_complete.setValue(false);
            lv_prepare.setValue(0);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(false);
            mediaPlayer.setDataSource(Constants.PATH_GREET);
            // Preparation runs in the background, so playAudio should wait until lv_prepare has
            // received the duration.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    lv_complete.setValue(true);
                }
            });
            //根据media prepare
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    KLog.e("xujm", "数值：" + mediaPlayer.getDuration());
                    // getDuration returns milliseconds; dividing as a float by 1000 and rounding
                    // gives seconds, so 2600 ms becomes 2.6 and then 3.
                    float duration = mediaPlayer.getDuration();
                    duration = duration / 1000;
                    lv_prepare.setValue(Math.round(duration));
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener, and lv_complete stays false.
                    return true;
                }
            });

        } catch (Exception e) {
            KLog.e("xujm", "playAudioFile: ", e);
        }
    }

    public void resetAudio() {
        if (mediaPlayer != null)
            mediaPlayer.reset();
    }

    public void playAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pauseAudio() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stopAudio() {
        if (mediaPlayer != null) {
            // Releases the native player and clears the field, so later playback calls do nothing
            // until prepareAudio runs again.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    /**
     * 校验是否可以发送
     */
    public void requestCheckGreet() {
        if (lv_userId.getValue() == null) {
            return;
        }
        // Result code 0 leads straight into requestGreet; any other code, or a request error,
        // shows the message and sets lv_send to false.
        model.requestCheckGreet(lv_userId.getValue().getUserId(), new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(mActivity, errorMsg);
                lv_send.setValue(false);
            }

            @Override
            public void onSucceed(HeartBaseResponse response) {
                if (response.getResultCode() == 0) {
                    requestGreet();
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                    lv_send.setValue(false);
                }
            }
        });
    }

    public void requestGreet() {
        if (!FileUtil.fileIsExists(Constants.PATH_GREET)) {
            return;
        }

        //获取录音时长
        int duration = 0;
        // A separate player is created only to read the file length synchronously, and the finally
        // block releases it whether prepare succeeds or not.
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(Constants.PATH_GREET);
            player.prepare();
            // If the file cannot be read this stays 0, and 0 is sent as the duration.
            duration = player.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (player != null) {
                player.release();
                player = null;
            }
        }
        // Copied into an effectively final local so the anonymous handler below can read it.
        int finalDuration = duration;
        // Sends the file path, the recipient id and the length in milliseconds as text, for
        // example "2600", with an empty last argument.
        model.requestGreet(Constants.PATH_GREET, lv_userId.getValue().getUserId(), "" + duration, "", new RequestHandler<HeartBaseResponse<GreetBean>>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(mActivity, errorMsg);
                lv_send.setValue(false);
            }

            @Override
            public void onSucceed(HeartBaseResponse<GreetBean> response) {
                if (response.getResultCode() == 0) {
                    // A success response without data ends the chain without setting lv_send.
                    if (response.getData() != null) {
                        sendVoiceMessage(response.getData().getGreetingId(), finalDuration);
                    }
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                    lv_send.setValue(false);
                }
            }
        });

    }

    public void sendVoiceMessage(String greetId, int duration) {
        if (!FileUtil.fileIsExists(Constants.PATH_GREET)) {
            return;
        }
        Uri fileUri = Uri.fromFile(new File(Constants.PATH_GREET));
        ImVolumeBean imVolumeBean = new ImVolumeBean();
        // Sender fields come from the logged-in user's info, and the recipient id comes from
        // lv_userId.
        imVolumeBean.setUserId(getUserInfo().getUserId());
        imVolumeBean.setToUserId(lv_userId.getValue().getUserId());
        imVolumeBean.setAvatar(getUserInfo().getAvatar());
        imVolumeBean.setNickName(getUserInfo().getUserName());
        imVolumeBean.setGreetingId(greetId);
        SpeakMsgHelper.getInstance().sendGreetMessage(fileUri, duration, imVolumeBean, new OnMsgCallBack() {
            @Override
            public void onSuccess(EMMessage message) {
                KLog.e("HeartIM", "语音发送成功");
                // MutableLiveData.setValue must run on the main thread, so the result is posted
                // through runOnUiThread in case the IM callback arrives on another thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lv_send.setValue(true);
                    }
                });
            }

            @Override
            public void onError(String error, int errorCode, String errormsg) {
                super.onError(error, errorCode, errormsg);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lv_send.setValue(false);
                    }
                });
                KLog.e("HeartIM", "语音发送失败" + errorCode + errormsg);
                // Error code 500 also posts an IMReLoginEvent with ENTER_NULL; other codes are
                // only logged.
                if (errorCode == 500) {
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
            }
        });
    }
}
