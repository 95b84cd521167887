/*
 * Draws a closed outline (a circle, rounded rectangle, oval or centred rounded square) and
 * animates a second stroke along it to show progress. init reads the styled attributes and builds
 * the two paints. onMeasure works out the centre, the shorter side and the shape's bounding rect.
 * onDraw rebuilds the outline path on every frame, draws all of it, then draws the leading
 * fraction mFloatPos of its length. setProgress, setProgressShape and setStrokeSize each run
 * startAnim, whose ValueAnimator moves mFloatPos from 0 to the progress value and invalidates the
 * view on every step.
 */
package io.heart.kit.uikits.widget;

import android.animation.ValueAnimator;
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

public class ProgressView extends View {
    private Path mPath = null;          // 起始路径
    /**
     * Reused on each frame to receive the progress segment cut from mPath by
     * PathMeasure.getSegment.
     */
    private Path mDest = new Path();    // 目标路径
    private Paint mPaint = null;        // 画笔

    private Paint mPaintGray;
    private PathMeasure mPathMeasure = new PathMeasure();

    // 在一开始设置0.0f
    private float mFloatPos = 0.0f;


    private float strokeSize; // 线条的宽度
    private int borderColor = Color.BLUE;// 线条的颜色
    private int borderBgColor = Color.WHITE;// 边框背景颜色
    /**
     * Values above 1 are divided by 100 in startAnim and stored back, so 75 becomes 0.75, while
     * exactly 1 stays a full outline.
     */
    private float progress = 0.0f; // 要显示的进度值，从0-1或者0%到100%
    private int progressShape = PROGRESS_ROUND; // 进度条的一些形状
    private float radius; // 当申请为矩形/方形的时候，用来设置半径

    /**
     * Half the measured width, half the measured height, and the shorter full side; onMeasure sets
     * them and onDraw reads them.
     */
    private int centreWidth, centreHeight,smaller;
    /**
     * Bounds for the rectangle, oval and square shapes; onMeasure fills it, and the round shape
     * never reads it.
     */
    RectF rect;

    /**
     * Length in milliseconds of each animation run started by startAnim.
     */
    private int duration = 3000;

    public static final int PROGRESS_ROUND = 0;// 圆形,默认
    public static final int PROGRESS_RECTANGLE = 1;// 中间为矩形
    public static final int PROGRESS_OVAL = 2;// 中间为椭圆形
    public static final int PROGRESS_SQUARE = 3;// 中间为正方形，但是使用的是矩形加上圆角的效果

    public ProgressView(Context context) {
        super(context);
        init(null, 0);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Stroke width defaults to 5 and corner radius to 8 (getDimension yields pixels), while
     * progress and shape keep their field values when the attribute is absent; recycle must come
     * after all reads because the TypedArray is unusable afterwards.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ProgressView, defStyle, 0);
        borderColor = a.getColor(R.styleable.ProgressView_borderColor, Color.BLUE);
        borderBgColor = a.getColor(R.styleable.ProgressView_borderBgColor, Color.WHITE);
        strokeSize = a.getDimension(R.styleable.ProgressView_borderWidth, 5.0f);
        radius = a.getDimension(R.styleable.ProgressView_radius, 8.0f);
        progress = a.getFloat(R.styleable.ProgressView_progress, progress);

        progressShape = a.getInteger(R.styleable.ProgressView_progressShape, progressShape);


        a.recycle();

        mPath = new Path();

        // 实例化画笔并打开其抗锯齿标志
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(borderBgColor);
        mPaint.setStrokeWidth(strokeSize);
        mPaint.setStyle(Paint.Style.STROKE);

        // Paint for the full outline drawn under the segment, stroked in borderColor; the second
        // width call is the one that takes effect.
        mPaintGray = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintGray.setColor(borderColor);
        mPaintGray.setStrokeWidth(5);
        mPaintGray.setStrokeWidth(strokeSize);
        mPaintGray.setStyle(Paint.Style.STROKE);

        rect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centreWidth = getMeasuredWidth() / 2;
        centreHeight = getMeasuredHeight() / 2;

        // Example: a 301 x 200 view gives centreWidth 150, centreHeight 100 and smaller 200, so
        // the circle and the square fit the shorter side; integer halving drops the odd pixel.
        smaller = centreWidth > centreHeight ? centreHeight * 2 : centreWidth * 2;

        switch (progressShape) {
            case PROGRESS_ROUND:
                //如果是圆形图形，那么就直接绘制就可以了
                break;
            // Rectangle and oval fill the view, inset by strokeSize on every side so the centred
            // stroke stays inside the edges.
            case PROGRESS_RECTANGLE:
                //矩形也直接弄就行了，只是加上圆角曲率就行了
                rect.set(strokeSize, strokeSize, centreWidth * 2 - strokeSize, centreHeight * 2
                        - strokeSize);
                break;
            case PROGRESS_OVAL:
                //椭圆占满整个区域
                rect.set(strokeSize, strokeSize, centreWidth * 2 - strokeSize, centreHeight * 2
                        - strokeSize);
                break;
            // The square is centred with side smaller - 2 * strokeSize; with the 301 x 200 view
            // and strokeSize 5 the rect runs from (55, 5) to (245, 195).
            case PROGRESS_SQUARE:
                //调整为正方形
                rect.set(centreWidth - smaller / 2 + strokeSize, centreHeight - smaller / 2
                        + strokeSize, centreWidth + smaller / 2 -
                        strokeSize, centreHeight + smaller / 2 - strokeSize);
                break;
        }

    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The path is rebuilt on every draw, so a changed shape or stroke size shows on the next
        // frame.
        mPath.reset();
        // 根据形状添加路径
        switch (progressShape) {
            // Circle radius is half the shorter side less the stroke width, for example 200 / 2 -
            // 5 = 95.
            case PROGRESS_ROUND:
                //如果是圆形图形，那么就直接绘制就可以了
                mPath.addCircle(centreWidth, centreHeight, smaller / 2 - strokeSize, Path
                        .Direction.CW);
                break;
            case PROGRESS_RECTANGLE:
                //矩形也直接弄就行了，只是加上圆角曲率就行了
                mPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
                break;
            case PROGRESS_OVAL:
                //椭圆占满整个区域
                mPath.addOval(rect, Path.Direction.CW);
                break;
            case PROGRESS_SQUARE:
                //调整为正方形
                mPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
                break;
        }


        // The whole outline is drawn first so that the progress segment paints over it.
        canvas.drawPath(mPath, mPaintGray);

        // forceClosed true counts the closing edge in the length, so a fraction of 1 covers the
        // full loop.
        mPathMeasure.setPath(mPath, true);
        float pathLen = mPathMeasure.getLength();

        // 每次都必须初始化圆弧的路径
        mDest.reset();
        // 在路径起始处添加一个点
        mDest.lineTo(0, 0);
        // Example: pathLen 600 and mFloatPos 0.25 give a segment from 0 to 150 along the outline,
        // starting where the shape's path begins; mDest holds only that segment after the reset.
        float nowPos = mFloatPos * pathLen;
        mPathMeasure.getSegment(0, nowPos, mDest, true); // 获取路径片段
        canvas.drawPath(mDest, mPaint);        // 绘制路径
    }

    /**
     * Each call starts a new animator from 0, so the segment regrows from the path start instead
     * of continuing from its current length.
     */
    private void startAnim() {
        if (progress > 1) {
            progress = progress / 100;
        }

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, progress);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animated value becomes the fraction that onDraw draws, and invalidate
                // schedules that redraw.
                mFloatPos = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    public void setAnimDuration(int duration) {
        this.duration = duration;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Stores the raw value and animates to it; the value is scaled to the 0 to 1 range inside
     * startAnim.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        startAnim();
    }

    public int getProgressShape() {
        return progressShape;
    }

    /**
     * rect is only set in onMeasure, so a new shape asks for a layout pass that sets it.
     */
    public void setProgressShape(int progressShape) {
        this.progressShape = progressShape;
        requestLayout();
        startAnim();
    }

    public float getStrokeSize() {
        return strokeSize;
    }

    /**
     * Stores the width that onDraw reads for the circle radius and onMeasure reads for the insets,
     * then replays the animation.
     */
    public void setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
        startAnim();
    }


}
