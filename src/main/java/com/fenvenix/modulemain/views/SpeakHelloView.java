/*
 * Shows an overlay for an incoming greeting and plays its voice message. The layout is inflated
 * against the current activity's decor view and filled with avatar and name from the volume bean.
 * show posts the view to the app-level overlay on the UI thread and starts preparing playback, and
 * scheduleDismiss arms a 20-second timer. The ignore and agree buttons, the finish gesture and the
 * timer all close through dismiss. It cancels the timer, releases the player and stops the wave
 * animation, then on the UI thread tells the hello listener and hides the view.
 */
package com.fenvenix.modulemain.views;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.listener.OnHelloListener;
import com.socks.library.KLog;

import io.heart.heart_im.model.ImVolumeBean;
import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.origin.BaseApp;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class SpeakHelloView implements MediaPlayer.OnPreparedListener,MediaPlayer.OnCompletionListener,View.OnClickListener {

   /**
    * Field initializers run before the constructor body, so the popup is bound to whichever
    * activity is current when it is created.
    */
   private Activity mActivity=BaseApp.getApplication().getCurrentActivity();

    private View layout_volume;

    private ImageView iv_avatar;

    private TextView buttonAgree;

    private TextView buttonIgnore;

    private LottieAnimationView lav_wave;
    private TextView tv_time;

    private ImVolumeBean imVolumeBean;

    private OnHelloListener helloListener;

    private Disposable subscribe;

    private MediaPlayer mediaPlayer;

    private OnCompletionListener mediaListener;

    private EMMessage mMessage;


    public SpeakHelloView(ImVolumeBean imVolumeBean, EMMessage message) {
        this.imVolumeBean = imVolumeBean;
        this.mMessage = message;
        initData();
    }

    public void initData() {
        // The decor view is passed only so layout params resolve; with attachToRoot false nothing
        // appears until show.
        layout_volume = LayoutInflater.from(mActivity).inflate(R.layout.layout_hello, (ViewGroup) mActivity.getWindow().getDecorView(), false);
        BottomToTopFinishLayout finishlayout = layout_volume.findViewById(R.id.finishlayout);
        iv_avatar = layout_volume.findViewById(R.id.user_avatar);
        TextView tv_content = layout_volume.findViewById(R.id.tv_content);
        ConstraintLayout cl_wave = layout_volume.findViewById(R.id.cl_wave);
        lav_wave = layout_volume.findViewById(R.id.lav_wave);
        tv_time = layout_volume.findViewById(R.id.tv_time);
        buttonIgnore = layout_volume.findViewById(R.id.button_ignore);
        buttonAgree = layout_volume.findViewById(R.id.button_agree);

        // With a null bean, the avatar and text keep whatever the layout defines.
        if (imVolumeBean != null) {
            GlideUtils.loadRound(mActivity, imVolumeBean.getAvatar(), iv_avatar);
            tv_content.setText(imVolumeBean.getNickName() + "打招呼");
        }
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        buttonIgnore.setOnClickListener(this);
        buttonAgree.setOnClickListener(this);
        finishlayout.setOnFinishListener(new BottomToTopFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                dismiss(true,false);
            }
        });
        // One player per popup; dismiss releases it and sets the field to null.
        mediaPlayer = new MediaPlayer();
    }

    public void scheduleDismiss() {
        // Fires once after 20000 ms on the main thread and closes as neither touch nor agree; the
        // kept Disposable lets dismiss cancel it if the popup closes first.
        subscribe = Observable.timer(20 * 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                dismiss(false,false);
            }
        });
    }

    /**
     * Only the overlay call is posted to the UI thread; startPlay runs on the calling thread.
     */
    public void show() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseApp.getApplication().showView(layout_volume);
            }
        });
        startPlay();
    }

    /**
     * isTouch and isAgree are passed to the listener unchanged, so it can tell swipe or ignore,
     * agree, and timeout apart.
     */
    public void dismiss(boolean isTouch,boolean isAgree) {
        if (subscribe != null) {
            if (!subscribe.isDisposed()) {
                subscribe.dispose();
            }
        }

        if (mediaPlayer != null) {
            // The completion listener is cleared before release so no completion callback reaches
            // this object after teardown.
            mediaPlayer.stop();
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (lav_wave.isAnimating()) {
            lav_wave.pauseAnimation();
            lav_wave.cancelAnimation();
        }

        // The listener is told before the view is hidden, and both happen on the UI thread after
        // playback teardown.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (helloListener != null) {
                    helloListener.onDismiss(isTouch,isAgree, imVolumeBean);
                }
                BaseApp.getApplication().hideView(layout_volume);
            }
        });
    }



    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.button_ignore){
            dismiss(true,false);
        }else if (view.getId()==R.id.button_agree){
            // Agree reports isTouch and isAgree both true, then hides the view a second time
            // directly.
            dismiss(true,true);
            BaseApp.getApplication().hideView(layout_volume);
        }

    }

    public OnHelloListener getListener() {
        return helloListener;
    }

    public void setListener(OnHelloListener helloListener) {
        this.helloListener = helloListener;
    }


    public void startPlay() {
        // No message or no remote URL means nothing plays and the duration label stays as laid
        // out.
        if (mMessage == null) return;
        // The cast requires the message body to be a voice body.
        final EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) mMessage.getBody();
        if (TextUtils.isEmpty(voiceMessageBody.getRemoteUrl())) {
            return;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The length in milliseconds is rounded to the nearest second, so 2600 ms gives
                // 2.6 and shows 3".
                float f = voiceMessageBody.getLength() / (float) 1000;
                long seconds = Math.round(f);
                tv_time.setText(seconds + "\"");
            }
        });
        try {
            KLog.e("HeartIM","开始准备："+voiceMessageBody.getRemoteUrl());
            // reset returns the player to idle so a data source can be set. prepareAsync returns
            // at once and later calls onPrepared, which starts playback.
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
     * Playback callbacks, separate from the hello listener that gets dismiss events.
     */
    public interface OnCompletionListener {
        void onPrepared(EMMessage message);

        void onCompletion();

    }
}
