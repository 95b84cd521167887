/*
 * Draws the outline of a vertical pill shape, with straight sides joined by half circles at top
 * and bottom, and shows only the part from progress to the end of the outline. onMeasure sizes the
 * rectangles and builds the path and its length. onDraw cuts a segment from that path, and
 * startAnim drives setProgress through an ObjectAnimator.
 */
package io.heart.kit.uikits.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import io.heart.kit.R;

/**
 * 带进度的矩形边框
 */
public class ProgressRecView extends View {

    private RectF viewRectF = new RectF(); // view的矩形区域
    private RectF arcRectF = new RectF(); // 圆弧的矩形区域
    private RectF bottomRectF = new RectF(); // 底部圆弧区域
    private Path mPath = new Path(); // 矩形轮廓
    private Path mDstPath = new Path(); // 当前绘制的部分轮廓
    private PathMeasure mPathMeasure = new PathMeasure(); // 用于获取部分 Path

    private float strokeSize; // 画笔宽度
    /**
     * Not clamped; 0 draws the whole outline, and 1 or more draws nothing.
     */
    private float progress = 0.0f; // 完成度 0-1
    private int borderColor; // 画笔颜色
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 画笔
    private float mPathLength = 0; // 轮廓的总长度
    private ObjectAnimator objectAnimator; // 动画

    public ProgressRecView(Context context) {
        this(context, null);
    }

    public ProgressRecView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressRecView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ProgressView, defStyle, 0);
        strokeSize = a.getDimension(R.styleable.ProgressView_borderWidth, 5f);
        borderColor = a.getColor(R.styleable.ProgressView_borderColor, Color.RED);
        mPaint.setAntiAlias(false);// 关闭抗锯齿
        mPaint.setColor(borderColor);// 画笔颜色
        mPaint.setStrokeWidth(strokeSize);// 线性宽度
        mPaint.setStyle(Paint.Style.STROKE);// 空心外框
    }

    /**
     * 绘制轮廓
     */
    private void initPath() {
        mPath.reset();
        // addArc opens a new contour at the top centre, so the outline runs clockwise from there:
        // right quarter, right side, bottom half circle, left side and left quarter, ending back
        // at the top centre.
        mPath.moveTo(0, viewRectF.right / 2);// 画笔起始位置
        mPath.addArc(arcRectF, -90, 90);// 右上角
        mPath.lineTo(viewRectF.right, viewRectF.bottom - viewRectF.right / 2);
        mPath.arcTo(bottomRectF,0, 180);// 底部
        mPath.lineTo(viewRectF.left, viewRectF.top + viewRectF.right / 2);
        mPath.arcTo(arcRectF,180, 90);// 左上角
        mPathMeasure.setPath(mPath, false);
        mPathLength = mPathMeasure.getLength();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Insets by the stroke width on each side to keep the stroke inside the view.
        viewRectF.set(strokeSize, strokeSize, getMeasuredWidth() - strokeSize, getMeasuredHeight() - strokeSize);
        // Both arc boxes are as tall as the inset width, so each end is a half circle across the
        // full width.
        arcRectF.set(viewRectF.left, viewRectF.top, viewRectF.right, viewRectF.right);
        bottomRectF.set(viewRectF.left, viewRectF.bottom - viewRectF.right, viewRectF.right, viewRectF.bottom);
        initPath();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mDstPath.reset();
        mDstPath.lineTo(0, 0);
        // Takes the outline from progress * length to the end: with length 1000 and progress 0.25,
        // the segment from 250 to 1000 is drawn, so the outline shrinks as progress grows.
        mPathMeasure.getSegment(progress * mPathLength, mPathLength, mDstPath, true);
        canvas.drawPath(mDstPath, mPaint);
    }

    /**
     * 设置动画
     */
    public void startAnim(int duration) {
        // Animates from the full outline (0) to none (1).
        startAnim(0.0f, 1.0f, duration);
    }

    /**
     * 设置动画
     */
    public void startAnim(float start, float end, int duration) {
        // Cancels a running animator so two animators do not set progress at once.
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.cancel();
        }
        // The animator sets the property "progress" through setProgress(float), so each frame
        // redraws.
        objectAnimator = ObjectAnimator.ofFloat(this, "progress", start, end);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    /**
     * 设置完成度 0-1
     *
     * @param progress
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        mPaint.setColor(borderColor);
        invalidate();
    }

    public void setStrokeSize(int dimension) {
        // Only the paint changes here; the inset and path from onMeasure keep the previous width
        // until the next measure pass.
        strokeSize = dimension;
        mPaint.setStrokeWidth(strokeSize);// 线性宽度
        invalidate();
    }


}
