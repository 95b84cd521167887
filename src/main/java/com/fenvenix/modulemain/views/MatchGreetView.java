/*
 * Shows a full-window greeting card for a matched user and lets the user accept it by tapping or
 * by saying a keyword. The constructor inflates the layout, fills in the user's details, queues
 * the greeting clip and starts speech recognition. show() attaches the view and plays the queue,
 * with each finished clip starting the next; the greeting clip drives the wave animation through
 * lv_complete. Both accept paths end in agreeType, which notifies dialogAgreeListener. One Rx
 * timer in subscribe handles the timeout or disconnect, and dismiss() releases the timer,
 * animation, player and recognizer.
 */
package com.fenvenix.modulemain.views;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.dialog.AvatarDialog;
import com.fenvenix.modulemain.listener.DialogAgreeListener;
import com.socks.library.KLog;

import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.DateFormatUtils;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.speak_resource.AppResCache;
import io.heart.speak_resource.player.SoundPoolUtil2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.speak.mediator_bean.responsebean.AudioPathBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class MatchGreetView {

    private ImageView iv_text;//文字
    private TextView tv_commit;
    private View cl_root;
    private LottieAnimationView lav_wave;
    private MediaPlayer mediaPlayer;
    private TextView tv_time;
    /**
     * Card mode from the caller: 1 and 2 both arm the 21 s auto-dismiss in initData, and only 2
     * arms the 23 s disconnect timer after acceptance.
     */
    private int type;
    /**
     * false starts the wave, true stops it; startPlay posts these around the clip with audio id 2,
     * and the observer is bound to mActivity's lifecycle.
     */
    public MutableLiveData<Boolean> lv_complete = new MutableLiveData<>();

    /**
     * FIFO queue read by startPlay; onRejuct and agreeType clear it and add one clip to replace
     * whatever was still waiting.
     */
    public LinkedList<AudioPathBean> pathList = new LinkedList<>();

    private BottomToTopFinishLayout cl_finish;
    private DialogAgreeListener dialogAgreeListener;
    private FragmentActivity mActivity;

    private UserInfoBean userInfoBean;

    /**
     * Holds whichever timer is pending, the auto-dismiss or the link-off one; scheduleLinkOff and
     * dismiss dispose it.
     */
    private Disposable subscribe;
    private SpeechRecognizer mIat;
    /**
     * Collects recognizer text across onResult calls in one session, so a keyword split over
     * partial results still matches.
     */
    private StringBuffer resultBuffer = new StringBuffer();

    public MatchGreetView(int type, UserInfoBean userInfoBean) {
        // The layout, LiveData observer, avatar dialog and recognizer all use this activity, so
        // the card belongs to whichever activity is current at construction.
        mActivity = (FragmentActivity) BaseApp.getApplication().getCurrentActivity();
        this.type = type;
        this.userInfoBean = userInfoBean;
        initData();
    }


    public void initData() {
        // attachToRoot is false: the decor view only supplies layout params, and show() adds the
        // view through the application.
        cl_root = LayoutInflater.from(mActivity).inflate(R.layout.layout_match_link, (ViewGroup) mActivity.getWindow().getDecorView(), false);
        cl_finish = cl_root.findViewById(R.id.cl_finish);
        ConstraintLayout cl_wave = cl_root.findViewById(R.id.cl_wave);
        lav_wave = cl_root.findViewById(R.id.lav_wave);
        ImageView iv_close = cl_root.findViewById(R.id.iv_close);
        ImageView iv_avatar = cl_root.findViewById(R.id.iv_avatar);
        TextView tv_nickname = cl_root.findViewById(R.id.tv_nickname);
        TextView tv_gender = cl_root.findViewById(R.id.tv_gender);
        TextView tv_location = cl_root.findViewById(R.id.tv_location);
        TextView tv_constellation = cl_root.findViewById(R.id.tv_constellation);
        tv_time = cl_root.findViewById(R.id.tv_time);
        tv_commit = cl_root.findViewById(R.id.tv_commit);
        iv_text = cl_root.findViewById(R.id.iv_text);

        iv_close.setOnClickListener(listener);
        tv_commit.setOnClickListener(listener);
        iv_avatar.setOnClickListener(listener);

        //加载头像
        if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
            GlideUtils.loadRound(mActivity, userInfoBean.getAvatar(), iv_avatar);
        }

        //设置名字
        tv_nickname.setText(userInfoBean.getUserName());

        //设置性别
        if (userInfoBean.getGender() == 1) {
            tv_gender.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sex_boy_blue, 0, 0, 0);
        } else {
            tv_gender.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sex_girl_blue, 0, 0, 0);
        }

        //设置年龄和星座
        String birthday = userInfoBean.getBirthday();
        // Expects yyyy-MM-dd: for 1995-08-23 the age goes into the gender label, and parts [1]=8
        // and [2]=23 give the constellation.
        if (!TextUtils.isEmpty(birthday)) {
            tv_constellation.setVisibility(View.VISIBLE);
            try {
                // A parse failure is only logged and leaves the gender label without age text.
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(birthday);
                String age = DateFormatUtils.getAge(date) + "";
                tv_gender.setText(age);
                tv_gender.setCompoundDrawablePadding(3);
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String[] s = birthday.split("-");
            tv_constellation.setText(DateFormatUtils.getConstellation(Integer.valueOf(s[1]), Integer.valueOf(s[2])));
        } else {
            tv_constellation.setVisibility(View.GONE);
        }

        //设置位置
        String address = userInfoBean.getAddress();
        if (!TextUtils.isEmpty(address)) {
            tv_location.setVisibility(View.VISIBLE);
            // Only the last dash-separated segment is shown, so A-B-C displays C.
            String[] s = address.split("-");
            if (s.length > 0)
                tv_location.setText(s[s.length - 1]);
        } else {
            tv_location.setVisibility(View.GONE);
        }

        // Duration is in milliseconds: 4600 becomes 4.6f, which rounds to 5 and shows as 5".
        float duration = userInfoBean.getGreeting().getDuration() / 1000f;
        tv_time.setText(Math.round(duration) + "\"");

        //播放动画完成
        lv_complete.observe(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if (b) {
                    if (lav_wave.isAnimating()) {
                        lav_wave.pauseAnimation();
                        lav_wave.cancelAnimation();
                    }
                } else {
                    lav_wave.playAnimation();
                }
            }
        });

        cl_finish.setOnFinishListener(new BottomToTopFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                dismiss(true, 5);
            }
        });

        // Only modes 1 and 2 arm auto-dismiss; other modes stay until the user acts or a keyword
        // is heard.
        if (type == 1) {
            scheduleDismiss();
        } else if (type == 2) {
            scheduleDismiss();
        }

        //打招呼音频
        pathList.add(new AudioPathBean(2, userInfoBean.getGreeting().getAudioPath()));
        KLog.e("xujm", "pathList：" + pathList.toString());

        // Listening starts here rather than in show(), so it begins when the card is built.
        initSpeechRecognizer();
        startIAT();
    }


    /**
     * The view is added on the UI thread, but playback starts on the calling thread; prepareAsync
     * keeps this from blocking.
     */
    public void show() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseApp.getApplication().showView(cl_root);
            }
        });

        startPlay();
    }


    //不做操作自动拒绝
    public void scheduleDismiss() {
        // After 21 s without accept or close, the card is dismissed without animation and the
        // listener receives reason 4.
        subscribe = Observable.timer(21 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        dismiss(false, 4);
                    }
                });
    }


    /**
     * Replaces the pending timer with one that runs onRejuct 23 s after acceptance unless the card
     * is dismissed first.
     */
    public void scheduleLinkOff() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        subscribe = Observable.timer(23 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onRejuct();
                    }
                });
    }


    public void setDialogAgreeListener(DialogAgreeListener dialogAgreeListener) {
        this.dialogAgreeListener = dialogAgreeListener;
    }

    /**
     * Tears down first, then reports a reason code; this class passes 3 for close, 4 for timeout
     * and 5 for swipe.
     */
    public void dismiss(boolean animation, int type) {
        dismiss();
        if (dialogAgreeListener != null) {
            dialogAgreeListener.onDismiss(animation, type);
        }
    }

    public void dismiss() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }

        if (lav_wave.isAnimating()) {
            lav_wave.pauseAnimation();
            lav_wave.cancelAnimation();
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // Detaching the completion listener before release stops any queued clip from starting
            // after teardown.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (mIat != null) {
            // The recognizer is cancelled and destroyed only while it is still listening.
            if (mIat.isListening()) {
                cancelIAT();
                mIat.destroy();
            }
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseApp.getApplication().hideView(cl_root);
            }
        });
    }

    //断开连接
    public void onRejuct() {

        pathList.clear();
        pathList.add(new AudioPathBean(5, SoundPoolUtil2.getInstance().getAudioPath("soundOtherDisconnected")));
        startPlay();

        iv_text.setImageResource(R.mipmap.icon_text_offline);
        tv_commit.setVisibility(View.VISIBLE);
        tv_commit.setEnabled(false);
        ViewGroup.LayoutParams layoutParams = tv_commit.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(mActivity, 270);
        tv_commit.setLayoutParams(layoutParams);
        Observable.timer(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        dismiss();
                    }
                });
    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Close reports reason 3, commit accepts with type 1, and the avatar opens
            // AvatarDialog for this user.
            if (v.getId() == R.id.iv_close) {
                dismiss(true, 3);
            } else if (v.getId() == R.id.tv_commit) {
                agreeType(1);
            } else if (v.getId() == R.id.iv_avatar) {
                //显示头像
                AvatarDialog.newInstance(userInfoBean).show(mActivity.getSupportFragmentManager());
            }
        }
    };

    //依次播放队列中的音频
    public void startPlay() {
        // An empty queue ends the chain that completion callbacks keep alive.
        if (pathList.isEmpty()) return;

        AudioPathBean bean = pathList.remove();
        //等待点亮波纹
        if (bean.getAudioId() == 2) {
            lv_complete.postValue(false);
        }

        // One player is reused for every clip; reset() returns it to idle so a new source can be
        // set even while a clip is playing.
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        }

        try {
            KLog.e("xujm", "path:" + bean.getPath());
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(bean.getPath());
            // Playback starts in the prepared callback because prepareAsync returns before the
            // source is ready.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    KLog.e("xujm", "准备好");
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    KLog.e("xujm", "完成");
                    //打完招呼灭掉波纹
                    if (bean.getAudioId() == 2) {
                        lv_complete.postValue(true);
                    }
                    startPlay();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // On an IOException the clip is dropped and no completion fires, so the rest of the
            // queue does not play.
            e.printStackTrace();
        }
    }


    //----------------------------------语音识别---------------------------------


    /**
     * 用于接收Sdk的听写结果回调
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {


        @Override
        public void onBeginOfSpeech() {
            KLog.e("speech", "开始说话");

        }

        // Errors are only logged; listening is not restarted.
        @Override
        public void onError(SpeechError error) {
            KLog.e("speech", error.getPlainDescription(true));

        }

        @Override
        public void onEndOfSpeech() {
            KLog.e("speech", "结束说话:" + resultBuffer.toString());
        }

        // Each result is appended, then the whole buffer is checked against the cached wakeup
        // keywords. A comma-separated value is tried word by word, a single value is matched
        // directly, and with nothing configured the built-in literal phrase is used. The first
        // match calls agreeType(2).
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {

            KLog.e("speech", "是否是最后：" + isLast + "---识别的文字：" + results.getResultString());
            resultBuffer.append(results.getResultString()); //获取结果
            // Keywords are re-read on every result, so a change in the cache takes effect within a
            // running session.
            String s = AppResCache.getValueWakeup();
            KLog.e("speech", "关键词：" + s);
            if (!TextUtils.isEmpty(s)) {
                if (s.contains(",")) {
                    String[] split = s.split(",");
                    if (split != null && split.length != 0) {
                        for (String s1 : split) {
                            if (resultBuffer.toString().contains(s1)) {
                                if (!isRecognizer) {
                                    isRecognizer = true;
                                    agreeType(2);
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    if (resultBuffer.toString().contains(s)) {
                        if (!isRecognizer) {
                            isRecognizer = true;
                            agreeType(2);
                        }
                        return;
                    }
                }
            } else {
                if (resultBuffer.toString().contains("你好直说")) {
                    if (!isRecognizer) {
                        isRecognizer = true;
                        agreeType(2);
                    }
                    return;
                }
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };


    /**
     * Set on the first keyword match and never reset, so voice acceptance happens at most once per
     * card.
     */
    private boolean isRecognizer; //是否被识别

    /**
     * 初始化识别对象
     */
    public void initSpeechRecognizer() {
        KLog.e("speech", "SpeechRecognizer创建初始化。。。");
        // The init code arrives through the callback; a failure is only logged.
        mIat = SpeechRecognizer.createRecognizer(mActivity, new InitListener() {
            @Override
            public void onInit(int code) {
                KLog.e("speech", "SpeechRecognizer init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    KLog.e("speech", "初始化失败，错误码：" + code +
                            ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                }
            }
        });
    }

    /**
     * 参数设置
     */
    public void setParam() {
        if (mIat == null) {
            KLog.e("speech", "mIat为空");
            return;
        }

        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "plain");

        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        mIat.setParameter(SpeechConstant.VAD_ENABLE, "1");
        // The speech timeout and both silence windows are 31000 ms, longer than the 21 s and 23 s
        // timers, so silence detection does not end the session before those timers fire.
        mIat.setParameter("speech_timeout", "31000");
        // 设置静音检测时长
        mIat.setParameter(SpeechConstant.VAD_BOS, "31000");
        // 设置静音检测时长
        mIat.setParameter(SpeechConstant.VAD_EOS, "31000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果带标点;
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
        // 设置音频保存格式
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Constants.PATH_MSC);
    }

    /**
     * 开始听写
     */
    public void startIAT() {

        if (mIat == null) {
            KLog.e("speech", "mIat为空");
            return;
        }

        // Parameters are reapplied on every start.
        setParam();

        // Clearing first keeps text from an earlier session from matching a keyword.
        resultBuffer.delete(0, resultBuffer.length()); //清空上一次文字
        int ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            KLog.e("speech", "听写失败,错误码：" + ret + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        } else {
            KLog.e("speech", "请开始说话");
        }
    }

    /**
     * 停止听写
     */
    public void stopIAT() {

        if (mIat == null) {
            KLog.e("speech", "mIat为空");
            return;
        }

        mIat.stopListening();
    }

    /**
     * 取消听写
     */
    public void cancelIAT() {

        if (mIat == null) {
            KLog.e("speech", "mIat为空");
            return;
        }
        mIat.cancel();
    }

    /**
     * Shared accept path, with type 1 for a tap and 2 for a keyword; the parameter shadows the
     * field, so this.type is the card mode. It stamps GREETING_TIME and queues the waiting sound
     * with id 4, so the wave is not relit. It then stops listening, arms link-off for mode 2 and
     * calls onAgree, which needs dialogAgreeListener to be set beforehand.
     */
    private void agreeType(int type) {
        Constants.GREETING_TIME = System.currentTimeMillis();
        pathList.clear();
        pathList.add(new AudioPathBean(4, SoundPoolUtil2.getInstance().getAudioPath("soundCallWaiting")));
        startPlay();
        stopIAT();
        if (this.type == 2) scheduleLinkOff();

        iv_text.setImageResource(R.mipmap.icon_text_linking);
        tv_commit.setVisibility(View.INVISIBLE);
        dialogAgreeListener.onAgree(type);
    }

}
