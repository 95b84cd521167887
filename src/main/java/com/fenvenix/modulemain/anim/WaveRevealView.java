/*
 * Draws a filled circle that grows from, or shrinks to, a given point by animating its radius with
 * ObjectAnimator, and fills the whole view once that animation ends. startFromLocation records the
 * center, computes a radius large enough to reach the farthest corner, and starts an animator that
 * calls setCurrentRadius on each frame; that setter stores the radius and redraws. changeState
 * tracks progress and reports each real change to one optional listener, and onDraw uses that
 * state to choose between the circle and a full-view rectangle. The view must already have a size
 * when the animation starts, because the radius comes from getWidth and getHeight.
 */
package com.fenvenix.modulemain.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class WaveRevealView extends View {

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }

    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    /**
     * Only these three state values are ever assigned; onDraw treats STATE_FINSHED as a full fill
     * and every other value as circle drawing.
     */
    public static final int STATE_FINSHED = 3;

    private static final Interpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * Static, so a value set through setFILL_TIME on any instance applies to the next animation of
     * every instance; setDuration reads it as milliseconds.
     */
    private static int FILL_TIME = 400;

    private int startLocationX;
    private int startLocationY;

    private int currentRadius;
    private Paint fillPaint;

    private int state = STATE_NOT_STARTED;
    private OnStateChangeListener onStateChangeListener;

    private ObjectAnimator revealAnimator;

    public WaveRevealView(Context context) {
        super(context);
        init();
    }

    public WaveRevealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveRevealView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public void setFillPaintColor(int fillPaintColor) {
        this.fillPaint.setColor(fillPaintColor);
    }

    public void setFILL_TIME(int FILL_TIME) {
        WaveRevealView.FILL_TIME = FILL_TIME;
    }

    /**
     * The coordinates are used as-is as the circle center in this view's own drawing space. With
     * isFadToWhite true the circle grows from 0 to the covering radius; with false it starts
     * covering the view and shrinks to 0. In both cases the end listener moves the view to
     * STATE_FINSHED, so the last frame paints the full rectangle.
     */
    public void startFromLocation(int[] tapLocationOnScreen,final boolean isFadToWhite) {
        changeState(STATE_FILL_STARTED);
        startLocationX = tapLocationOnScreen[0];
        startLocationY = tapLocationOnScreen[1];

        int finalRadius = getFinalRadius(tapLocationOnScreen);
        if (isFadToWhite) {
            currentRadius = 0;
            // The property name must match setCurrentRadius, which the animator finds by
            // reflection and calls on every frame.
            revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", 0, finalRadius);
        } else {
            currentRadius = finalRadius;
            revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", finalRadius, 0);
        }
        revealAnimator.setInterpolator(INTERPOLATOR);
        revealAnimator.setDuration(FILL_TIME);
        revealAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                changeState(STATE_FINSHED);
            }
        });
        revealAnimator.start();
    }

    /**
     * Example: in a 1080 x 1920 view tapped at (200, 300), the farthest edges are 880 and 1620
     * away; hypot gives about 1843.6, the cast truncates it to 1843, and adding 10 gives 1853.
     */
    private int getFinalRadius(int[] tapLocationOnScreen) {
        //找到离点击位置最远的那个点 以确定半径
        int startLocationX = tapLocationOnScreen[0];
        int startLocationY = tapLocationOnScreen[1];
        int w = getWidth();
        int h = getHeight();

        int distanceToLeftBorder = startLocationX;
        int distanceToTopBorder = startLocationY;
        int distanceToRightBorder = w - startLocationX;
        int distanceToBottomBorder = h - startLocationY;

        int horizontalMax = Math.max(distanceToLeftBorder, distanceToRightBorder);
        int verticalMax = Math.max(distanceToTopBorder, distanceToBottomBorder);
        //然后 我们可以利用勾股定理来求对角线 就是这个圆的半径了
        return (int) Math.hypot(horizontalMax, verticalMax) + 10;
    }

    public void setToFinishedFrame() {
        changeState(STATE_FINSHED);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (state == STATE_FINSHED) {
            //如果到了这一步 则直接绘制填充了wave之后的内容就好
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        } else {
            //绘制覆盖整个rootview的圆
            canvas.drawCircle(startLocationX, startLocationY, currentRadius, fillPaint);
        }
    }

    /**
     * A call with the current state is ignored, so the listener never hears the same state twice
     * in a row.
     */
    private void changeState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange(state);
        }
    }

    /**
     * Called by the reveal animator on every frame; invalidate makes onDraw repaint the circle
     * with the new radius.
     */
    public void setCurrentRadius(int radius) {
        this.currentRadius = radius;
        invalidate();
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

}
