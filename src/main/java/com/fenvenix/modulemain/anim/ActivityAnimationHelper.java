/*
 * Plays a circular reveal between activities. A launch through startActivity or
 * startActivityForResult records a shared end point and adds pivot extras to the intent, then
 * turns off the system transition. The launched activity calls animScaleUp, which hides its
 * content, grows a WaveRevealView from the pivot, and restores the content when the wave finishes.
 * When leaving, animScaleDown runs a white wave toward the stored end point and then removes the
 * content views. Both animations run only if the activity's intent carries the flag set by the
 * launch methods, so the launch must go through this helper.
 */
package com.fenvenix.modulemain.anim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ActivityAnimationHelper {

    private static final String TAG = ActivityAnimationHelper.class.getSimpleName();
    private static final int ANIM_STATE_PREPARE = 1;
    private static final int ANIM_STATE_START = 2;
    private static final int ANIM_STATE_END = 3;
    /**
     * Static and shared across activities. Each animated launch overwrites it and animScaleDown
     * reads it, so the latest launch decides where any closing wave is centred.
     */
    private static int[] endLocation;
    private static Interpolator sScaleUpInterpolator = PathInterpolatorCompat.create(0.52f, 0.14f, 0.36f, 0.72f);
    private static Interpolator sScaleDownInterpolator = PathInterpolatorCompat.create(0.44f, 0.2f, 0.56f, 0.62f);

    /**
     * @param pivotView 水波纹的圆心
     */
    public static void startActivityForResult(Activity activity, Intent targetIntent, int requestCode, View pivotView, View endView) {
        // With animations off, no extras are added, so the target's canAnimation returns false and
        // it shows its content at once.
        if (!AnimationConstants.ENABLE_ANIMATION) {
            activity.startActivityForResult(targetIntent, requestCode);
            return;
        }
        // The end point is stored before the launch so it is ready when the next animScaleDown
        // runs.
        intentWrapper(activity, endView);
        targetIntent = intentWrapper(activity, targetIntent, pivotView);
        // A transition of (0, 0) right after the launch turns off the system window animation,
        // leaving only the reveal.
        activity.startActivityForResult(targetIntent, requestCode);
        //关闭activity动画
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Same flow as startActivityForResult but without a result request; the end point falls back
     * to the screen centre when endView is null.
     */
    public static void startActivity(Activity activity, Intent targetIntent, View pivotView, View endView) {
        if (!AnimationConstants.ENABLE_ANIMATION) {
            activity.startActivity(targetIntent);
            return;
        }
        intentWrapper(activity, endView);
        targetIntent = intentWrapper(activity, targetIntent, pivotView);
        activity.startActivity(targetIntent);
        //关闭activity动画
        activity.overridePendingTransition(0, 0);
    }

    public static void startActivity(Context activity, Intent targetIntent, View pivotView) {
        // A non-Activity context cannot override transitions, so it launches plainly without
        // animation extras.
        if (!(activity instanceof Activity)) {
            activity.startActivity(targetIntent);
        } else {
            startActivity((Activity) activity, targetIntent, pivotView, null);
        }
    }


    //维护结束动画的圆点坐标
    private static void intentWrapper(Context context, View endView) {
        // A fresh array is stored on every call, so earlier end points are never reused.
        endLocation = new int[2];
        int screenW = DeviceUtil.getScreenW(context) / 2;
        int screenH = DeviceUtil.getScreenH(context) / 2;
        if (endView != null) {
            endView.getLocationOnScreen(endLocation);
            // Screen position is the view's top-left corner, so half the size is added to get its
            // centre: a view at (100, 400) sized 80x60 yields (140, 430).
            endLocation[0] += endView.getWidth() / 2;
            endLocation[1] += endView.getHeight() / 2;
        } else {
            endLocation[0] = screenW;
            endLocation[1] = screenH;
        }
    }

    /**
     * 向Intent注入动画参数
     */
    static private Intent intentWrapper(Activity activity, Intent targetIntent, View pivotView) {
        int[] pivotLocation = new int[2];
        calculatePivotXY(pivotView, pivotLocation, activity);
        // These three extras are the keys that canAnimation and animScaleUp read in the launched
        // activity.
        targetIntent.putExtra("activity_animation_enable", true);
        targetIntent.putExtra("activity_animation_pivotx", pivotLocation[0]);
        targetIntent.putExtra("activity_animation_pivoty", pivotLocation[1]);
        return targetIntent;
    }

    /**
     * 计算屏幕中点的横纵坐标
     * @param pivotView 中心参考View
     * @param outPivot 计算出的中心点坐标
     * @param context  上下文
     */
    private static void calculatePivotXY(View pivotView, int[] outPivot, Context context) {
        // With no pivot view the pivot is the screen centre; on a 1080x1920 screen that gives
        // (540, 960).
        int screenW = DeviceUtil.getScreenW(context) / 2;
        int screenH = DeviceUtil.getScreenH(context) / 2;
        if (pivotView != null) {
            pivotView.getLocationOnScreen(outPivot);
            outPivot[0] += pivotView.getWidth() / 2;
            outPivot[1] += pivotView.getHeight() / 2;
        } else {
            outPivot[0] = screenW;
            outPivot[1] = screenH;
        }
    }

    // 动画效果集中在这里了

    /**
     * 开始动画，从一个点放射
     * @param activity 动画动作的Activity,从Intent中获取参数
     * @param targetIntent 传参intent
     * @param listener  动画监听
     */
    public static void animScaleUp(final Activity activity, Intent targetIntent, final OnAnimationListener listener) {
        // Defaults to an opaque window during the wave, then makes the window opaque again when it
        // ends.
        animScaleUp(activity, targetIntent, listener, false, true);
    }

    /**
     * 开始动画，从某一点放射效果
     * @param activity 动画动作的Activity
     * @param targetIntent 传参intent，analysis animation params
     * @param listener 监听动画状态:动画开始前、动画开始、动画结束
     * @param translucent 是否背景透明
     * @param doOpaqueEnd 是否切换透明 activity
     */
    public static void animScaleUp(final Activity activity, Intent targetIntent, final OnAnimationListener listener, boolean translucent, final boolean doOpaqueEnd) {
        // Without the flag the window is still converted from translucent, and only the end
        // callback fires, with no prepare callback before it.
        if (!canAnimation(activity)) {//不允许播放动画就退出
            ActivityTranslucentHelper.convertActivityFromTranslucent(activity);
            notifyAnimState(listener, ANIM_STATE_END);
            return;
        }

        //获取中心点坐标
        int screenW = DeviceUtil.getScreenW(activity) / 2;
        int screenH = DeviceUtil.getScreenH(activity) / 2;
        // Missing extras fall back to the screen centre.
        int x = targetIntent.getIntExtra("activity_animation_pivotx", screenW);
        int y = targetIntent.getIntExtra("activity_animation_pivoty", screenH);

        activity.getWindow();
        final View decorView = activity.findViewById(android.R.id.content);
        // Without a content view only the end callback fires.
        if (decorView == null) {
            notifyAnimState(listener, ANIM_STATE_END);
            return;
        }
        notifyAnimState(listener, ANIM_STATE_PREPARE);
        ViewGroup contentView = (ViewGroup) decorView;
        // 目标Activity 有一个内容显示的随机，这个View的后继父View为Contentview
        contentView.getChildAt(0).setVisibility(View.GONE);

        if (translucent) {
            ActivityTranslucentHelper.converActivityToTranslucent(activity, null);
        }

        // 水波纹和圆圈渐变
        final WaveRevealView waveRevealView = new WaveRevealView(activity);
        contentView.addView(waveRevealView);
        final int[] location = new int[]{x, y};
        // Waiting for the pre-draw pass ensures the wave view is laid out before it starts. The
        // listener removes itself so the wave starts only once.
        waveRevealView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                waveRevealView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Scale-up uses a 400 fill time, a pink fill and true for the second
                // startFromLocation argument; animScaleDown passes false.
                waveRevealView.setFILL_TIME(400);
                waveRevealView.setFillPaintColor(Color.parseColor("#FF4F78"));
                waveRevealView.startFromLocation(location, true);
                return true;
            }
        });
        waveRevealView.setOnStateChangeListener(new WaveRevealView.OnStateChangeListener() {
            @Override
            public void onStateChange(int state) {
                // 3: 水波纹动画结束
                if (state == WaveRevealView.STATE_FINSHED) {
                    // Removes the wave, shows the content again and lifts layout suppression, in
                    // that order.
                    contentView.removeView(waveRevealView);
                    contentView.getChildAt(0).setVisibility(View.VISIBLE);
                    suppressLayout(false, contentView);
                    // Returning the window to opaque is delayed 100 ms and gated on KitKat or
                    // newer.
                    if (doOpaqueEnd && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        decorView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityTranslucentHelper.convertActivityFromTranslucent(activity);
                            }
                        }, 100);
                    }

                    // Posting runs the end callback after this state callback has returned, on the
                    // UI thread.
                    waveRevealView.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyAnimState(listener, ANIM_STATE_END);
                        }
                    });

                    Log.d(TAG, "animScaleUp(), onAnimationEnd");
                }
            }
        });
    }

    /**
     * 结束动画
     * @param activity
     * @param listener  动画生命周期回调
     */
    public static void animScaleDown(final Activity activity, final OnAnimationListener listener) {
        // The same intent flag is required, so only activities launched through this helper
        // animate on close.
        if (!canAnimation(activity)) {
            notifyAnimState(listener, ANIM_STATE_END);
            return;
        }

        activity.getWindow();
        final View decorView = activity.findViewById(android.R.id.content);
        if (decorView == null) {
            notifyAnimState(listener, ANIM_STATE_END);
            return;
        }
        notifyAnimState(listener, ANIM_STATE_PREPARE);
        // A translucent window lets the activity below be drawn through it while the wave covers
        // this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActivityTranslucentHelper.converActivityToTranslucent(activity, null);
        }

        ViewGroup contentView = (ViewGroup) decorView;
        if (contentView.getChildAt(0) != null) {
            contentView.getChildAt(0).setVisibility(View.GONE);
        }
        int screenW = DeviceUtil.getScreenW(activity) / 2;
        int screenH = DeviceUtil.getScreenH(activity) / 2;
        // A null array or a zero coordinate counts as unset and falls back to the screen centre,
        // so an end point exactly on the screen edge at 0 also lands in the centre.
        int x = endLocation == null || endLocation[0] == 0 ? screenW : endLocation[0];
        int y = endLocation == null || endLocation[1] == 0 ? screenH : endLocation[1];

        // 水波纹和圆圈渐变
        final WaveRevealView waveRevealView = new WaveRevealView(activity);
        contentView.addView(waveRevealView);
        final int[] location = new int[]{x, y};
        waveRevealView.getViewTreeObserver().
                addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        waveRevealView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // 设置动圈使用的颜色
                        waveRevealView.setFillPaintColor(Color.parseColor("#ffffff"));
                        //开始动画
                        waveRevealView.startFromLocation(location, false);
                        return true;
                    }
                });
        waveRevealView.setOnStateChangeListener(new WaveRevealView.OnStateChangeListener() {
            @Override
            public void onStateChange(int state) {
                // 3: 水波纹动画结束
                if (state == WaveRevealView.STATE_FINSHED) {
                    // Index 1 is removed first; removing index 0 first would shift the remaining
                    // child down to index 0 and leave index 1 out of range.
                    contentView.removeViewAt(1);
                    contentView.removeViewAt(0);
                    notifyAnimState(listener, ANIM_STATE_END);
                    // Clears the pending window transition so the system does not add its own
                    // animation.
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
    }

    /**
     * 根据bundle判断Activity是否是允许动画的
     *
     * @return true/允许播放动画 false/不允许
     */
    private static boolean canAnimation(Activity activity) {
        // Both the global switch and the intent flag must be on.
        if (!AnimationConstants.ENABLE_ANIMATION) {
            return false;
        }
        return activity.getIntent() != null && activity.getIntent().getBooleanExtra("activity_animation_enable", false);
    }

    /**
     * 通知动画的状态
     */
    private static void notifyAnimState(OnAnimationListener l, int state) {
        // A null listener is skipped, and any state outside the three constants does nothing.
        if (l != null) {
            switch (state) {
                case ANIM_STATE_PREPARE:
                    l.onAnimationPrepare();
                    break;
                case ANIM_STATE_START:
                    l.onAnimationStart();
                    break;
                case ANIM_STATE_END:
                    l.onAnimationEnd();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Calls ViewGroup.suppressLayout through reflection. Any failure only prints a stack trace, so
     * the caller carries on with layout unchanged.
     */
    private static void suppressLayout(boolean suppress, ViewGroup contentView) {
        try {
            Method suppressLayoutMethod = ViewGroup.class.getDeclaredMethod("suppressLayout", boolean.class
            );
            suppressLayoutMethod.setAccessible(true);
            suppressLayoutMethod.invoke(contentView, suppress);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
