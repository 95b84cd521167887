/*
 * setProgress clamps its value to 0..100 and redraws only when the value changes. onDraw picks the
 * shape from the padded content size on every draw, reusing two paints whose style and stroke are
 * set in each branch. A bar is drawn when the content is more than twice as wide as it is high;
 * otherwise a ring is drawn.
 */
package com.fenvenix.modulemain.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Cooldown progress of a reaction button, 0 to 100. Drawn as a rounded bar filling from the left,
 * or as a ring filling clockwise from the top when the view is about square.
 */
public class SpeakProcessView extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public SpeakProcessView(Context context) {
        this(context, null);
    }

    public SpeakProcessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeakProcessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The track paint draws the unfilled part and the progress paint the filled part.
        trackPaint.setColor(Color.parseColor("#DFE0FF"));
        progressPaint.setColor(Color.parseColor("#FF567D"));
    }

    public void setProgress(int progress) {
        // For example, 150 is stored as 100 and -5 as 0.
        int value = Math.max(0, Math.min(MAX, progress));
        if (value != this.progress) {
            this.progress = value;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Wide case: 200 × 40 content gives a bar with 20-pixel round ends, while 60 × 40 content
        // falls through to the ring.
        if (width > height * 2) {
            float radius = height / 2f;
            trackPaint.setStyle(Paint.Style.FILL);
            progressPaint.setStyle(Paint.Style.FILL);
            rect.set(left, top, left + width, top + height);
            canvas.drawRoundRect(rect, radius, radius, trackPaint);
            // Fills width × progress / 100 from the left, so progress 30 on a 200-pixel bar fills
            // 60 pixels. The arithmetic is in float because width is a float.
            rect.right = left + width * progress / MAX;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        } else {
            // The stroke is a tenth of the shorter side, at least 2 px. The circle is shrunk by
            // one stroke so the half of the stroke outside the path stays inside the view. For
            // example, 60 × 40 content gives stroke 4 and a centred circle 36 across.
            float stroke = Math.max(2f, Math.min(width, height) / 10f);
            float size = Math.min(width, height) - stroke;
            float cx = left + width / 2f;
            float cy = top + height / 2f;
            rect.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
            trackPaint.setStyle(Paint.Style.STROKE);
            trackPaint.setStrokeWidth(stroke);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeWidth(stroke);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawOval(rect, trackPaint);
            // Starts at -90 degrees, the top, and sweeps clockwise, so progress 25 covers a
            // quarter of the ring.
            canvas.drawArc(rect, -90, 360f * progress / MAX, false, progressPaint);
        }
    }
}
