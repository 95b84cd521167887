/*
 * Draws a speaker-style volume icon: a filled dot with two right-facing 90-degree arcs of radius
 * radius1 and radius2 centred on it. A handler runnable increments circleNum every 300 ms and
 * redraws, so the arcs cycle between the default and chosen colours. onDraw wraps the counter
 * back, giving the repeating frames "no arc", "inner arc", "both arcs". start and stop only act on
 * API 29 and above, where Handler.hasCallbacks exists.
 */
package com.fenvenix.modulemain.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.fenvenix.modulemain.R;

import io.heart.kit.utils.DensityUtil;

public class VolumeSpeakView extends View {

    private Paint paint;

    private int color;

    private int defaultColor;

    private float radius1;

    private float radius2;

    private float pointRadius;

    private int time = 300;

    private float stroke;

    private int circleNum = 2;

    public VolumeSpeakView(Context context) {
        this(context, null);
    }

    public VolumeSpeakView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeSpeakView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colours default to black and white and sizes to 0 pixels when the attributes are absent;
        // getDimension already returns pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleVolumeView);
        color = a.getColor(R.styleable.CircleVolumeView_choiceColor, Color.BLACK);
        defaultColor = a.getColor(R.styleable.CircleVolumeView_defaultColor, Color.WHITE);
        radius1 = a.getDimension(R.styleable.CircleVolumeView_radius1, 0);
        radius2 = a.getDimension(R.styleable.CircleVolumeView_radius2, 0);
        pointRadius = a.getDimension(R.styleable.CircleVolumeView_pointRadius, 0);
        stroke = a.getDimension(R.styleable.CircleVolumeView_strokeWidth, 0);
        paint = new Paint();
    }

    public float getRadius1() {
        return radius1;
    }

    public void setRadius1(float radius1) {
        // The setter takes dp and stores pixels, unlike the constructor attributes.
        this.radius1 = DensityUtil.dp2px(getContext(), radius1);
    }

    public float getRadius2() {
        return radius2;
    }

    public void setRadius2(float radius2) {
        this.radius2 = DensityUtil.dp2px(getContext(), radius2);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public float getPointRadius() {
        return pointRadius;
    }

    public void setPointRadius(float pointRadius) {
        this.pointRadius = DensityUtil.dp2px(getContext(), pointRadius);
    }

    public float getStroke() {
        return stroke;
    }

    public void setStroke(float stroke) {
        this.stroke = DensityUtil.dp2px(getContext(), stroke);
    }


    /**
     * The no-argument Handler uses the looper of the thread that constructs the view.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            circleNum++;
            invalidate();
            // Reposts itself, so ticks continue every 300 ms until stop removes the callback.
            handler.postDelayed(runnable, time);
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        int w = width / 2;
        int h = height / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // The dot's centre is at x = pointRadius, so it touches the left edge and the arcs are
        // centred on it, not on the view's middle.
        canvas.drawCircle(pointRadius, h, pointRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        RectF rectF = new RectF(pointRadius - radius1, h - radius1, pointRadius + radius1,
                h + radius1);

        // Trace: 0 draws both arcs in the default colour, 1 draws the inner arc in the chosen
        // colour, and 2 draws both in the chosen colour then resets to -1. A redraw at -1 matches
        // no branch, since Java gives -1 for -1 % 3, so both arcs keep the dot's colour.
        if (circleNum % 3 == 0) {
            paint.setColor(defaultColor);
        } else if (circleNum % 3 == 1) {
            paint.setColor(color);
        } else if (circleNum % 3 == 2) {
            paint.setColor(color);
        }


        // Angles are clockwise from 3 o'clock, so -45 with a 90-degree sweep draws the arc from
        // upper right to lower right.
        canvas.drawArc(rectF, -45, 90, false, paint);
        RectF rectF1 = new RectF(pointRadius - radius2, h - radius2, pointRadius + radius2,
                h + radius2);

        if (circleNum % 3 == 0) {
            paint.setColor(defaultColor);
        } else if (circleNum % 3 == 1) {
            paint.setColor(defaultColor);
        } else if (circleNum % 3 == 2) {
            paint.setColor(color);
        }


        canvas.drawArc(rectF1, -45, 90, false, paint);

        // Only the 2 state resets, so redraws from other invalidations at 0 or 1 do not advance
        // the cycle.
        if (circleNum >= 2) {
            circleNum = -1;
        }

    }

    public void start() {
        // On older API levels this does nothing and the icon stays in its static frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!handler.hasCallbacks(runnable)) {
                handler.postDelayed(runnable, time);
            }
        }
    }


    public void stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (handler.hasCallbacks(runnable)) {
                handler.removeCallbacks(runnable);
                // Resetting to 2 makes the idle frame show both arcs in the chosen colour.
                circleNum = 2;
                invalidate();
            }
        }
    }
}
