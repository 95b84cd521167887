/*
 * Draws a circular, optionally ringed image for use inside a Glide transformation. The source is
 * first converted to ARGB_8888 if needed and then drawn into a pooled square bitmap masked by a
 * circle. Any temporary copy goes back to the pool afterwards. Drawing takes place under Glide's
 * bitmap drawable lock, the same lock its own transformations take around Canvas work.
 */
package io.heart.heart_imageload;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.concurrent.locks.Lock;

/**
 * Bitmap transformations of the app's own Glide transforms.
 */
public final class TransformationUtils {

    /**
     * Dithering, bitmap filtering and anti-aliasing smooth both the scaled image and the circle's
     * edge.
     */
    private static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG;

    private TransformationUtils() {
    }

    /**
     * Crops the image to a circle the size of the smaller output edge, scaled to fill it and
     * centered, and draws a ring of borderWidth pixels in borderColor inside its edge. With a width
     * of 0 or less only the circle crop is done.
     */
    public static Bitmap circleBoardCrop(BitmapPool pool, Bitmap inBitmap, int destWidth, int destHeight,
                                         float borderWidth, int borderColor) {
        int destMinEdge = Math.min(destWidth, destHeight);
        float radius = destMinEdge / 2f;

        int srcWidth = inBitmap.getWidth();
        int srcHeight = inBitmap.getHeight();
        // The larger of the two scales makes the image cover the whole square. For a 100x80 output
        // and a 200x100 source, the square edge is 80 and the scales are 0.4 and 0.8, so 0.8 is
        // used. The image becomes 160x80 with left = (80 - 160) / 2 = -40 and top = 0, which
        // centers it and crops 40 pixels off each side.
        float maxScale = Math.max(destMinEdge / (float) srcWidth, destMinEdge / (float) srcHeight);
        float scaledWidth = maxScale * srcWidth;
        float scaledHeight = maxScale * srcHeight;
        float left = (destMinEdge - scaledWidth) / 2f;
        float top = (destMinEdge - scaledHeight) / 2f;
        RectF destRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        // SRC_IN compositing needs an alpha channel, so a source in another config is copied to
        // ARGB_8888 first.
        Bitmap toTransform = alphaSafeBitmap(pool, inBitmap);
        Bitmap result = pool.get(destMinEdge, destMinEdge, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Lock lock = com.bumptech.glide.load.resource.bitmap.TransformationUtils.getBitmapDrawableLock();
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(PAINT_FLAGS);
            // The opaque circle is drawn first; SRC_IN then keeps only the bitmap pixels that fall
            // inside it, so the corners stay transparent.
            canvas.drawCircle(radius, radius, radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(toTransform, null, destRect, paint);
            if (borderWidth > 0) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setStrokeWidth(borderWidth);
                border.setColor(borderColor);
                // The stroke is centered on the path, so the ring's outer edge meets the circle's.
                canvas.drawCircle(radius, radius, radius - borderWidth / 2f, border);
            }
            // Detaches the canvas so it no longer refers to the result bitmap once that bitmap is
            // returned.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }

        // Only a temporary ARGB copy is returned to the pool; the caller's input bitmap is left to
        // the caller.
        if (!toTransform.equals(inBitmap)) {
            pool.put(toTransform);
        }
        return result;
    }

    private static Bitmap alphaSafeBitmap(BitmapPool pool, Bitmap maybeAlphaSafe) {
        // A null config also fails this test and leads to a copy.
        if (Bitmap.Config.ARGB_8888.equals(maybeAlphaSafe.getConfig())) {
            return maybeAlphaSafe;
        }
        // The copy has the source's size and is drawn at 0,0 without scaling, so the pixels stay
        // the same and only the format changes.
        Bitmap argbBitmap = pool.get(maybeAlphaSafe.getWidth(), maybeAlphaSafe.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(argbBitmap).drawBitmap(maybeAlphaSafe, 0, 0, null);
        return argbBitmap;
    }
}
