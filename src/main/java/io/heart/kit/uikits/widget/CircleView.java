/*
 * Draws a ring progress indicator whose arc sweeps clockwise from the top while a small filled dot
 * rides at its tip, animated by a background thread. The constructor reads colours, stroke width
 * and step delay from styled attributes and starts DrawThread at once. The thread advances the
 * shared progress angle and isNext flag, then posts an invalidate so onDraw repaints from those
 * fields. Detaching stops the thread and attaching starts a fresh one, unless stop() was called
 * first.
 */
package io.heart.kit.uikits.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import io.heart.kit.R;

import java.math.BigDecimal;

/**
 * @describe 自定义圆形控件
 */
public class CircleView extends View {

    private Paint paint;
    private int firstColor;
    private int secondColor;
    private int circleWidth;
    private int speed;
    private float progress;
    private DrawThread drawThread;
    private int time;
    private boolean isNext;
    private boolean detachedWhileRunning;

    public CircleView(Context context) {
        this(context, null);
    }


    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);


    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.circle, defStyleAttr, 0);


        int n = typedArray.getIndexCount();
        // Only attributes actually set are visited, so a missing one leaves its field at 0 and the
        // defaults passed below never apply; a missing speed means the thread sleeps 0 ms per
        // step.
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.circle_firstColor) {
                firstColor = typedArray.getColor(attr, Color.GRAY);
            } else if (attr == R.styleable.circle_secondColor) {
                secondColor = typedArray.getColor(attr, Color.GRAY);
            } else if (attr == R.styleable.circle_circleWidth) {
                circleWidth = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.circle_speed) {
                speed = typedArray.getInt(attr, 20);


            }
        }
        typedArray.recycle();
        paint = new Paint();
        // The drawing thread starts from the constructor, before the view is attached, and keeps
        // running until stop() is called or the view is detached.
        drawThread = new DrawThread();
        drawThread.start();


    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example for width 200 and circleWidth 20: the centre is 100, r = 100 - 10 - 25 = 65 and
        // the arc bounds run from 35 to 165 on both axes, which are both derived from the width.
        int right = this.getWidth() / 2;
        int r = right - circleWidth / 2 - 25;
        paint.setStrokeWidth(circleWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);


        int left = right - r;
        RectF rectF = new RectF(left, left, right + r, right + r);
        float radians = (float) (progress * (Math.PI / 180));
        int a = r + 25;
        // Angle 0 is straight up, matching the arc's -90 start; with r = 65 and progress 90 this
        // gives (155, 90), using a = r + 25 as the centre.
        float circleX = (float) (a + r * Math.sin(radians));
        float circleY = (float) (a - r * Math.cos(radians));

        // isNext flips after each full lap, so the colours swap: the next lap's arc paints over a
        // full ring of the previous arc colour, and the dot shrinks from radius 10 to 8.
        if (!isNext) {
            paint.setColor(firstColor);
            canvas.drawCircle(right, right, r, paint);
            paint.setColor(secondColor);

            canvas.drawArc(rectF, -90, progress, false, paint);
            paint.setColor(secondColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(circleX, circleY, 10, paint);


        } else {
            paint.setColor(secondColor);
            canvas.drawCircle(right, right, r, paint);
            paint.setColor(firstColor);

            canvas.drawArc(rectF, -90, progress, false, paint);
            paint.setColor(firstColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(circleX, circleY, 8, paint);
        }


    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when onDetachedFromWindow stopped a running thread; a Thread cannot be
        // started twice, so a new one is made.
        if (detachedWhileRunning) {
            detachedWhileRunning = false;
            drawThread = new DrawThread();
            drawThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (drawThread.isRun) {
            detachedWhileRunning = true;
            drawThread.close();
        }
        super.onDetachedFromWindow();
    }

    class DrawThread extends Thread {
        private volatile boolean isRun = true;

        @Override
        public void run() {
            while (isRun) {

                // The step is added in decimal rather than float arithmetic, so 1200 steps of 0.3
                // land on exactly 360 for the equality test below; one lap takes 1200 × speed ms,
                // 24 s at speed 20.
                BigDecimal bigDecimal1 = new BigDecimal(Float.toString(progress));
                BigDecimal bigDecimal2 = new BigDecimal(Float.toString(0.3f));
                progress = bigDecimal1.add(bigDecimal2).floatValue();

                if (progress == 360) {
                    progress = 0;
                    if (isNext == false) {
                        isNext = true;
                    } else {
                        isNext = false;
                    }
                }
                time = time + speed;

                postInvalidate();
                try {
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }


        /**
         * Only clears the volatile flag, so the loop ends after its current sleep rather than at
         * once.
         */
        public void close() {
            this.isRun = false;
        }
    }

    public void stop() {
        // Clearing the flag keeps onAttachedToWindow from starting a new thread later.
        detachedWhileRunning = false;
        drawThread.close();
    }
}
