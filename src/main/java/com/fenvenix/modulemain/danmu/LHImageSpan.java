/*
 * Draws a bitmap inline in text, either as a square of a given size or at its natural size, and
 * centres it vertically on its line. getSize rebuilds the line's font metrics around the image
 * height and reports the image width; draw then shifts the canvas so the image sits midway between
 * the line's top and bottom.
 */
package com.fenvenix.modulemain.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class LHImageSpan  extends ImageSpan {
    private Context mContext;
    private Drawable mDrawable;
    private int mSize;

    public LHImageSpan(Context context, Bitmap bitmap, int size) {
        super(context, bitmap);
        mContext = context;
        mSize = size;
        // Without a context, the drawable has no resources to scale by screen density.
        if (mContext != null) {
            mDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
        } else {
            mDrawable = new BitmapDrawable(bitmap);
        }
        // A positive size forces a size-by-size square; zero or less keeps the bitmap's own
        // dimensions.
        if (mSize > 0) {
            mDrawable.setBounds(0, 0, mSize, mSize);
        } else {
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        }
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Splits the image height around the baseline: for an image 40 high and a font 32
            // high, top = 20 - 8 = 12 and bottom = 20 + 8 = 28, so ascent becomes -28 and descent
            // 12, giving a line exactly 40 tall.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // Bounds start at zero, so the right edge is the span's width.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // 获取图片的高度
        Rect rect = b.getBounds();
        int height = rect.bottom;
        // 重新计算坐标，保证居中
        int transY = (bottom - top - height) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
