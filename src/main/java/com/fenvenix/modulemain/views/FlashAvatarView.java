/*
 * Animates up to seven user avatars popping in around the user's own avatar, then shrinking them
 * away. setUserInfoBeans replaces the user list and calls startFlashAvaterTask, which, when no run
 * is in progress, schedules a timer task that posts handler messages 0 to 6 one second apart. Each
 * of those messages fills and grows the matching slot if the list has enough users. Message 7,
 * posted 18 s after the start, reopens the run flag and starts a one-second interval that shrinks
 * the slots in order. destory stops the timer, the queued messages and the interval, and drops the
 * slot list.
 */
package com.fenvenix.modulemain.views;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvenix.modulemain.R;

import io.heart.heart_imageload.GlideUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class FlashAvatarView extends RelativeLayout {
    /**
     * Number of avatar slots; it matches the length of alphaArray and the seven slot views.
     */
    private static final int ALL_NUM = 7;
    private ImageView iv_self, top_1, top_2, top_3, top_4, top_5, top_6, top_7;
    private LottieAnimationView iv_bg;
    /**
     * Peak alpha for each slot by index, falling from 0.9 on slot 0 to 0.3 on slot 6.
     */
    private static final float[] alphaArray = new float[]{0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f};
    private OnAvatarClickListener onAvatarClickListener;
    private AnimHandler mHandler; {
        // Created in an instance initializer with the default Handler constructor, so it runs on
        // the looper of the thread that builds the view, where the slot views are touched.
        mHandler = new AnimHandler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    // Slot i is shown only if the list holds at least i+1 users, so a short list
                    // leaves the later slots untouched.
                    if (userList.size() < 1) return;
                    scaleLargeAnimator(msg.what, top_1);
                } else if (msg.what == 1) {
                    if (userList.size() < 2) return;
                    scaleLargeAnimator(msg.what, top_2);
                } else if (msg.what == 2) {
                    if (userList.size() < 3) return;
                    scaleLargeAnimator(msg.what, top_3);
                } else if (msg.what == 3) {
                    if (userList.size() < 4) return;
                    scaleLargeAnimator(msg.what, top_4);
                } else if (msg.what == 4) {
                    if (userList.size() < 5) return;
                    scaleLargeAnimator(msg.what, top_5);
                } else if (msg.what == 5) {
                    if (userList.size() < 6) return;
                    scaleLargeAnimator(msg.what, top_6);
                } else if (msg.what == 6) {
                    if (userList.size() < 7) return;
                    scaleLargeAnimator(msg.what, top_7);
                } else if (msg.what == 7){
                    // Marks the run finished so the next startFlashAvaterTask call can begin
                    // another, then starts the shrink pass.
                    isRun =true ;
                    startClear() ;
                }
                super.handleMessage(msg);
            }
        };
    }


    private static class AnimHandler extends Handler {

    }

    private Timer mTimer;
    /**
     * Slots are kept in the same order as the message indices, so the counter in startClear picks
     * the matching view.
     */
    private List<ImageView> mImageViews = new ArrayList<>();

    public FlashAvatarView(Context context) {
        this(context, null);
    }

    public FlashAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews(context);
    }

    private void bindViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_avatar_anim, this, true);
        // Creating the timer here sends the first startFlashAvaterTask call to the scheduling
        // branch.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        iv_self = findViewById(R.id.iv_self);
        iv_bg = findViewById(R.id.iv_bg);
        top_1 = findViewById(R.id.iv_avatar1);
        top_2 = findViewById(R.id.iv_avatar2);
        top_3 = findViewById(R.id.iv_avatar3);
        top_4 = findViewById(R.id.iv_avatar4);
        top_5 = findViewById(R.id.iv_avatar5);
        top_6 = findViewById(R.id.iv_avatar6);
        top_7 = findViewById(R.id.iv_avatar7);

        mImageViews.add(top_1);
        mImageViews.add(top_2);
        mImageViews.add(top_3);
        mImageViews.add(top_4);
        mImageViews.add(top_5);
        mImageViews.add(top_6);
        mImageViews.add(top_7);
    }

    public void setSelfAvatar(UserInfoBean userInfoBean) {
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getAvatar())) {
            GlideUtils.loadRound(getContext(), userInfoBean.getAvatar(), iv_self);
        }
    }

    private List<UserInfoBean> userList = new ArrayList<>();

    public void setUserInfoBeans(List<UserInfoBean> userInfoBeans) {
        // Resetting the delay base makes the next timer task post its messages at 1, 2, … 7 s
        // instead of continuing from the previous run's total.
        mIntervalTime = 0;
        userList.clear();
        // Copies into the field's own list, so later changes to the caller's list are not seen; a
        // null argument makes addAll throw.
        userList.addAll(userInfoBeans);
        startFlashAvaterTask();
    }

    /**
     * 设置 avatar 的点击事件
     */
    private void setImageViewClick(UserInfoBean mUserInfoBean, ImageView img) {
        // Rebound each time the slot is filled, so a tap reports the user currently shown in that
        // slot.
        img.setOnClickListener(v -> {
            if (onAvatarClickListener != null) {
                onAvatarClickListener.OnClickAvatar(mUserInfoBean);
            }
        });
    }

    /**
     * 执行动画
     */
    public void startFlashAvaterTask() {
        // When destory has cleared the timer, this call only recreates it and does not start a
        // run.
        if (mTimer == null) {
            mTimer = new Timer();
        }else {
            // isRun prevents overlapping runs: calls made during the 18 s window are ignored until
            // message 7 sets it back to true.
            if (isRun) {
                mTimer.schedule(new MyTask(), 0);
                isRun = false ;
                // The last pop-in is posted at 7 s, so the avatars stay on screen for about 11 s
                // before message 7 begins clearing them.
                mHandler.sendEmptyMessageDelayed(7,18000);
            }
        }

    }

    private long mIntervalTime = 0;
    /**
     * Shared between the handler callback, which sets it to true, and startFlashAvaterTask, which
     * sets it to false.
     */
    private volatile boolean isRun = true;

    private class MyTask extends TimerTask {
        @Override
        public void run() {
            for (int i = 0; i < ALL_NUM; i++) {
                // Delays accumulate: starting from 0, slots appear 1000, 2000, … 7000 ms after the
                // task runs on the timer thread.
                mIntervalTime = mIntervalTime + 1000L;
                mHandler.sendEmptyMessageDelayed(i, mIntervalTime);
            }
        }
    }


    private void scaleLargeAnimator(int selIndex, ImageView img) {
        // selIndex serves as the index into userList, into alphaArray and for the slot passed in.
        GlideUtils.loadRound(getContext(), userList.get(selIndex).getAvatar(), img);
        setImageViewClick(userList.get(selIndex), img);
        float alphaMax = alphaArray[selIndex];
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (Float) animation.getAnimatedValue();
                img.setScaleX(currentValue);
                img.setScaleY(currentValue);
            }
        });

        // Fades from 0 up to the slot's peak alpha while the scale grows from 0 to 1, both over
        // one second.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, alphaMax);
        alphaAnimator.setDuration(1000);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                img.setAlpha(alpha);
            }
        });

        animatorSet.playTogether(valueAnimator, alphaAnimator);
        animatorSet.start();
    }


    private Disposable subscribe;

    public void startClear() {
        // Emits 0 to 6, one value per second starting after the first second, and each value
        // shrinks the slot at that index, so slots close in the same order they opened.
        subscribe = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(7L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Skips ticks once destory has emptied or dropped the slot list.
                        if (mImageViews != null && !mImageViews.isEmpty()) {
                            scaleSmallAnimator(mImageViews.get(aLong.intValue()));
                        }
                    }
                });
    }


    public void scaleSmallAnimator(ImageView img) {
        // The fade starts from the slot's current alpha, so a slot still popping in fades out from
        // whatever alpha it has reached.
        float alphaMax = img.getAlpha();
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (Float) animation.getAnimatedValue();
                img.setScaleX(currentValue);
                img.setScaleY(currentValue);
            }
        });

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(alphaMax, 0);
        alphaAnimator.setDuration(1000);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                img.setAlpha(alpha);
            }
        });

        animatorSet.playTogether(valueAnimator, alphaAnimator);
        animatorSet.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public OnAvatarClickListener getOnAvatarClickListener() {
        return onAvatarClickListener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
    }

    public interface OnAvatarClickListener {
        public void OnClickAvatar(UserInfoBean user);
    }

    /**
     * Releases the timer, the queued messages, the interval subscription and the slot list;
     * afterwards mHandler and mImageViews are null.
     */
    public void destory() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (subscribe!=null && !subscribe.isDisposed()) {
            subscribe.dispose();
            subscribe = null;
        }

        if (mImageViews != null) {
            mImageViews.clear();
            mImageViews = null ;
        }

    }

}
