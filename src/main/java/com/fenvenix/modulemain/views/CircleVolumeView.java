/*
 * Draws a filled dot at the left edge, vertically centred, with two concentric 90-degree arcs
 * opening to the right whose colours cycle through three frames. Colours and sizes come from XML
 * attributes, which are already in pixels, or from setters that take dp and convert it to pixels.
 * Every onDraw posts a runnable 300 ms later that advances circleNum and invalidates, so drawing
 * keeps the animation going. Detaching removes the pending runnable, and reattaching starts the
 * loop again.
 */
package com.fenvenix.modulemain.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.fenvenix.modulemain.R;

import io.heart.kit.utils.DensityUtil;

public class CircleVolumeView extends View {
    // color的作用是给想要某一个圈突出圈选取的颜色，根据需求改变
    private int color ;
    // defaultColor的作用是给默认的颜色设置默认的颜色
    private int defaultColor ;
    // pointRaidus是中心点的半径
    private float pointRadius ;
    // radius1是第一个圆圈的半径
    private float radius1 ;
    // radius2是第二个圆圈的半径
    private float radius2 ;
    // stroke是两个圆圈的宽度
    private float stroke ;
    // paint是画笔
    private Paint paint ;
    // time是每帧动画之间的间隔（毫秒）
    private int time = 300 ;
    // circleNum是当前动画帧的计数
    private int circleNum = 0 ;

    /**
     * Bound to the looper of the thread that builds the view; it runs the frame runnable that
     * drives the animation.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 自增
            circleNum ++ ;
            // Triggers onDraw, which reads circleNum to choose arc colours and then schedules this
            // runnable again.
            invalidate();
        }
    };

    public CircleVolumeView(Context context) {
        this(context,null);
    }

    public CircleVolumeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing attributes fall back to black for the highlight colour, white for the default
        // colour, and zero for every size.
        TypedArray array = context.obtainStyledAttributes(attrs, com.fenvenix.modulemain.R.styleable.CircleVolumeView);

        color = array.getColor(com.fenvenix.modulemain.R.styleable.CircleVolumeView_choiceColor,Color.BLACK);
        defaultColor = array.getColor(com.fenvenix.modulemain.R.styleable.CircleVolumeView_defaultColor,Color.WHITE);
        radius1 = array.getDimension(com.fenvenix.modulemain.R.styleable.CircleVolumeView_radius1,0);
        radius2 = array.getDimension(com.fenvenix.modulemain.R.styleable.CircleVolumeView_radius2,0);
        pointRadius = array.getDimension(com.fenvenix.modulemain.R.styleable.CircleVolumeView_pointRadius,0);
        stroke = array.getDimension(com.fenvenix.modulemain.R.styleable.CircleVolumeView_strokeWidth,0);

        // 为画笔创建一个新对象
        paint = new Paint();

    }

    public float getRadius1() {
        return radius1;
    }

    public void setRadius1(float radius1) {
        // Takes dp and stores pixels, unlike the XML value, which is already in pixels; the new
        // size appears from the next onDraw.
        this.radius1 = DensityUtil.dp2px(getContext(),radius1);
    }

    public float getRadius2() {
        return radius2;
    }

    public void setRadius2(float radius2) {
        this.radius2 = DensityUtil.dp2px(getContext(),radius2);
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
        this.pointRadius = DensityUtil.dp2px(getContext(),pointRadius);
    }

    public float getStroke() {
        return stroke;
    }

    public void setStroke(float stroke) {
        this.stroke = DensityUtil.dp2px(getContext(),stroke);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() /2 ;
        // Half the height is the vertical centre for the dot and both arcs; horizontally they are
        // centred at pointRadius, so the dot touches the left edge.
        int height = getHeight() /2 ;

        // 首先画两个圆圈的圆心，圆心为实心圈
        // 首先设置画笔
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(pointRadius,height,pointRadius,paint);

        //画第一个圆圈
        // 首先设置画笔,画笔是空心圆圈
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Bounds of the inner circle, centred on the dot; drawArc then sweeps from -45 to +45
        // degrees, which is the part of the circle to the right of the dot.
        RectF rectF1 = new RectF(pointRadius - radius1,
                height - radius1,
                pointRadius + radius1,
                height + radius1);

        // Inner arc: default colour on frame 0 and highlight colour on frames 1 and 2.
        if (circleNum % 3 ==0) {
            paint.setColor(defaultColor);
        } else if (circleNum % 3 == 1){
            paint.setColor(color);
        } else if (circleNum % 3 == 2) {
            paint.setColor(color);
        }

        // 画圆弧
        canvas.drawArc(rectF1,-45,90,false,paint);

        //画第二个圆圈
        RectF rectF2 = new RectF(pointRadius - radius2,
                height - radius2,
                pointRadius + radius2,
                height + radius2);

        // Outer arc: highlight only on frame 2, so the frames run as none lit, inner lit, then
        // both lit.
        if (circleNum % 3 ==0) {
            paint.setColor(defaultColor);
        } else if (circleNum % 3 == 1){
            paint.setColor(defaultColor);
        } else if (circleNum % 3 == 2) {
            paint.setColor(color);
        }

        // 画圆弧
        canvas.drawArc(rectF2,-45, 90,false,paint);

        // After frame 2 the counter drops to -1, and the runnable raises it to 0 before the next
        // draw, giving the cycle 0, 1, 2, which takes 900 ms at the default 300 ms interval.
        if (circleNum >= 2) {
            circleNum = -1 ;
        }
        // Removing first keeps at most one runnable pending, even when onDraw is triggered by
        // other invalidations.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,time);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the frame loop after reattachment, since detaching removed the pending
        // runnable.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the handler no longer invalidates a detached view.
        handler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }
}
