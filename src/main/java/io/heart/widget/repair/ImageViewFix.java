/*
 * An AppCompatImageView whose draw wraps the superclass call, so any exception while drawing is
 * posted through CrashUtil and printed instead of propagating.
 */
package io.heart.widget.repair;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import io.heart.repair.CrashUtil;

public class ImageViewFix extends AppCompatImageView {

    public ImageViewFix(Context context) {
        super(context);
    }

    public ImageViewFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // Exceptions thrown while drawing are reported and swallowed instead of crashing the app.
    private RuntimeException drawException = new RuntimeException("捕获 drawable_xxhdpi exception");

    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (Exception e) {
            // One exception per view is reused for every failure: it takes the caught stack trace
            // but keeps its fixed message.
            drawException.setStackTrace(e.getStackTrace());
            CrashUtil.postCatchedException(drawException);
            e.printStackTrace();
        }
    }
}
