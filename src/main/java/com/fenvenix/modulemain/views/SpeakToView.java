/*
 * Shows an overlay announcing how many messages were said to the user and can play one voice
 * message. With no message it shows just the count and hides the wave area. With a message it
 * reads the sender's nickname from the "volume" extension and plays the remote audio. The end of
 * the text is a white underlined link that closes the overlay and routes to the message screen.
 * Building the view sets Constants.USER_STATUS to 2 and dismiss sets it back to 0. Dismiss is
 * reached by swipe, the 5-second timer, the link or playback completion.
 */
package com.fenvenix.modulemain.views;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.constants.Constants;
import com.socks.library.KLog;

import io.heart.heart_im.model.ImVolumeBean;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.GsonUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class SpeakToView implements MediaPlayer.OnPreparedListener,MediaPlayer.OnCompletionListener {

    /**
     * Bound to the activity that is current when the object is constructed.
     */
    private Activity mActivity=BaseApp.getApplication().getCurrentActivity();

    private View layout_volume;

private LottieAnimationView lav_wave;
    private TextView tv_time;

    private Thread thread;

    /**
     * Message count shown in the text, taken as given from the constructor.
     */
    private int mNum;

    private Disposable subscribe;

    private OnCompletionListener mediaListener;

    private MediaPlayer mediaPlayer;

    private EMMessage mMessage;

    public SpeakToView(int size, EMMessage message) {
        this.mMessage = message;
        mNum = size;
        initData();
    }


    public void initData() {
        layout_volume = LayoutInflater.from(mActivity).inflate(R.layout.layout_volume, (ViewGroup) mActivity.getWindow().getDecorView(), false);

        BottomToTopFinishLayout finishlayout = layout_volume.findViewById(R.id.finishlayout);
        ConstraintLayout cl_wave = layout_volume.findViewById(R.id.cl_wave);
        TextView tv_content = layout_volume.findViewById(R.id.tv_content);
        lav_wave = layout_volume.findViewById(R.id.lav_wave);
        tv_time = layout_volume.findViewById(R.id.tv_time);
        String value;
        // A null message gives the count-only text and hides the wave area; startPlay later
        // returns early for the same case.
        if (mMessage == null) {
            value = "有"+mNum+"条对你说的消息，点击查看更多";
            cl_wave.setVisibility(View.GONE);
        } else {
            // The message must carry a "volume" extension holding JSON for ImVolumeBean; its
            // nickname goes into the text.
            ImVolumeBean imVolumeBean = GsonUtil.GsonToBean(mMessage.ext().get("volume").toString(), ImVolumeBean.class);
            value = "有"+mNum+"条对你说的消息，正在聆听"+imVolumeBean.getNickName()+"对你说…点击查看更多";
            cl_wave.setVisibility(View.VISIBLE);
        }
        // The span runs from length minus 6 to length. In both texts that covers the trailing
        // 点击查看更多 prompt; for a 30-character string it spans indices 24 to 29.
        SpannableString spannableString = new SpannableString(value);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.white));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // Closes first, then navigates, and reports the close as not a touch.
                dismiss(false);
                ARouter.getInstance().build("/activity/message").navigation();
            }
        };
        // the trailing six characters form the clickable link
        spannableString.setSpan(clickableSpan, spannableString.length() - 6, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString);

        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        finishlayout.setOnFinishListener(new BottomToTopFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                dismiss(true);
            }
        });
      mediaPlayer = new MediaPlayer();
        // Set as soon as the overlay is built, before show is called.
        Constants.USER_STATUS = 2;
    }


    public void setProgress(final float value, final int count) {
    }


    public void scheduleDismiss() {
        // Fires once after 5000 ms and reports the close as a touch, the same as the swipe
        // gesture.
        subscribe = Observable.timer(5 * 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                dismiss(true);
            }
        });
    }

    public void show() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseApp.getApplication().showView(layout_volume);
            }
        });
        startPlay();
    }

    public void dismiss(boolean isTouch) {
        // Reset first, so the status clears even though the remaining teardown follows.
        Constants.USER_STATUS = 0;
        if (subscribe != null) {
            if (!subscribe.isDisposed()) {
                subscribe.dispose();
            }
        }

        if (thread != null) {
            thread = null;
        }
        // Stop, clear the completion listener, then release, so a late completion cannot call
        // dismiss again.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (lav_wave.isAnimating()) {
            lav_wave.pauseAnimation();
            lav_wave.cancelAnimation();
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mediaListener != null) {
                    mediaListener.onDismiss(isTouch);
                }
                BaseApp.getApplication().hideView(layout_volume);
            }
        });
    }


    public void startPlay() {
        if (mMessage == null) return;
        final EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) mMessage.getBody();
        if (TextUtils.isEmpty(voiceMessageBody.getRemoteUrl())) {
            return;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Integer division truncates, so 2600 ms shows 2", unlike the rounding in the
                // greeting overlay.
                tv_time.setText(voiceMessageBody.getLength() / 1000 + "\"");
            }
        });
        try {
            KLog.e("HeartIM","开始准备："+voiceMessageBody.getRemoteUrl());
            // Same prepare sequence as the greeting overlay: reset to idle, set the source,
            // register callbacks, then prepare asynchronously so onPrepared starts playback.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(voiceMessageBody.getRemoteUrl());
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mediaListener != null) {
            mediaListener.onPrepared(mMessage);
        }
        mediaPlayer.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion closes the overlay before notifying, so the listener hears onDismiss(false)
        // and then onCompletion.
        dismiss(false);
        if (mediaListener != null) {
            mediaListener.onCompletion();
        }
    }

    public OnCompletionListener getMediaListener() {
        return mediaListener;
    }

    public void setMediaListener(OnCompletionListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Adds onDismiss to the playback callbacks; it receives the isTouch flag given to dismiss.
     */
    public interface OnCompletionListener {
        void onPrepared(EMMessage message);

        void onCompletion();

        void onDismiss(boolean isTouch);

    }
}
