/*
 * Draws four thin rounded bars whose top edges move up and down while playing is set. Each bar
 * spans from its own top coordinate down to the view's bottom, and onDraw places them at fixed
 * spacing. While playing, onDraw steps the tops through changeHeight and queues a delayed handler
 * message. That message invalidates, which brings the next onDraw, so the loop keeps itself going
 * until setPlaying(false) stops new messages being queued.
 */
package io.heart.kit.uikits.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import io.heart.kit.R;

public class MusicWaveView extends View {

    private Paint paint;
    private int waveColor;
    private final int space = 6;
    private int viewWidth;
    private int viewHeight;
    private RectF rectF1, rectF2, rectF3, rectF4;
    /**
     * height1 to height4 are the y coordinates of each bar's top edge, not bar heights, so a
     * larger value gives a shorter bar.
     */
    private int height1, height2, height3, height4;
    private int level;
    /**
     * Direction flags: true moves a top edge down (its value grows) and false moves it up; the
     * bars start out of phase.
     */
    private boolean isUp1 = true;
    private boolean isUp2 = false;
    private boolean isUp3 = true;
    private boolean isUp4 = true;
    private int rectWidth;
    private boolean mIsPlay = false;

    public MusicWaveView(Context context) {
        this(context, null);
    }

    public MusicWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicWaveView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        // The one- and two-argument constructors pass style 0, so they take the fixed color below
        // and do not read wave_color from XML attributes.
        if (style != 0) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MusicWaveView, style, 0);
            waveColor = array.getColor(R.styleable.MusicWaveView_wave_color, ContextCompat.getColor(context, R.color.gray));
        } else {
            waveColor = getResources().getColor(R.color._D73E34);
        }
        init();
    }

    private void init() {
        height1 = dpToPx(14);
        height2 = dpToPx(26);
        height3 = dpToPx(10);
        height4 = dpToPx(20);
        level = dpToPx(4);
        rectWidth = dpToPx(2);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(waveColor);
        paint.setStyle(Paint.Style.FILL);
        initRect();
    }

    private void initRect() {
        rectF1 = new RectF();
        rectF2 = new RectF();
        rectF3 = new RectF();
        rectF4 = new RectF();
    }

    /**
     * Converts dp to pixels with the system display density, rounding to the nearest pixel: at
     * density 2.625, 4dp gives 10.5 + 0.5 = 11.
     */
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (density * dp + 0.5f);
    }

    public void setPlaying(boolean isPlaying) {
        // A repeated value does nothing; turning playing on redraws once, which starts the handler
        // loop in onDraw.
        if (mIsPlay == isPlaying) return;
        mIsPlay = isPlaying;
        if (isPlaying) invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the spec sizes; viewHeight is the bottom of every bar and the limit the tops
        // bounce against.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bar n starts at x = (rectWidth + space) * n, so with rectWidth 4px the pitch is 10px and
        // bar 1 covers x 10 to 14.
        rectF1.set((rectWidth + space) * 1, height1, (rectWidth + space) * 1 + rectWidth, viewHeight);
        rectF2.set((rectWidth + space) * 2, height2, (rectWidth + space) * 2 + rectWidth, viewHeight);
        rectF3.set((rectWidth + space) * 3, height3, (rectWidth + space) * 3 + rectWidth, viewHeight);
        rectF4.set((rectWidth + space) * 4, height4, (rectWidth + space) * 4 + rectWidth, viewHeight);
        canvas.drawRoundRect(rectF1, 50, 50, paint);
        canvas.drawRoundRect(rectF2, 50, 50, paint);
        canvas.drawRoundRect(rectF3, 50, 50, paint);
        canvas.drawRoundRect(rectF4, 50, 50, paint);
        // Each frame with no redraw pending steps the heights and posts a redraw 100ms later,
        // giving about ten steps a second for as long as playing stays set.
        if (mIsPlay && !handler.hasMessages(0)) {
            changeHeight();
            handler.sendEmptyMessageDelayed(0, 100);
        }
    }

    /**
     * Each message only invalidates; onDraw decides whether to queue the next one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };

    public void changeHeight() {
        // Each call moves every top by level. The direction flips when a top reaches viewHeight or
        // falls to level or less, but the flip applies from the next call, so the value first goes
        // one step past the bound: with viewHeight 100, level 8 and height1 100, this call sets
        // isUp1 false and height1 to 108, and the next brings it back to 100.
        if (isUp1) {
            if (height1 >= viewHeight) isUp1 = false;
            height1 += level;
        }else{
            if (height1 <= level) isUp1 = true;
            height1 -= level;
        }

        if (isUp2) {
            if (height2 >= viewHeight) isUp2 = false;
            height2 += level;
        }else{
            if (height2 <= level) isUp2 = true;
            height2 -= level;
        }

        if (isUp3) {
            if (height3 >= viewHeight) isUp3 = false;
            height3 += level;
        }else{
            if (height3 <= level) isUp3 = true;
            height3 -= level;
        }

        if (isUp4) {
            if (height4 >= viewHeight) isUp4 = false;
            height4 += level;
        }else{
            if (height4 <= level) isUp4 = true;
            height4 -= level;
        }
    }

}
