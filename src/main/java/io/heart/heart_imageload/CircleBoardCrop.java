/*
 * Glide bitmap transformation that passes each bitmap, with the stored border width and colour, to
 * TransformationUtils.circleBoardCrop. Its equals, hashCode and disk-cache key all use those same
 * two values. Instances with equal fields share cached results, and results with different borders
 * are never mixed.
 */
package io.heart.heart_imageload;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CircleBoardCrop extends BitmapTransformation {

    /**
     * Fixed identity written first into the disk-cache digest, so the key stays separate from
     * other transformations that hash similar bytes.
     */
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.CircleBoardCrop.1";
    private static final int VERSION = 1;
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private float boardWidth;
    private int borderColor;

    public CircleBoardCrop(float borderWidth, int borderColor) {
        this.boardWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleBoardCrop(pool, toTransform, outWidth, outHeight, boardWidth, borderColor);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CircleBoardCrop) {
            CircleBoardCrop other = (CircleBoardCrop) o;
            return boardWidth == other.boardWidth && borderColor == other.borderColor && true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1825705792;
        // The float width goes through Util.hashCode(float), which keeps hashCode consistent with
        // the == comparison in equals.
        result = Util.hashCode(result, Util.hashCode(boardWidth));
        result = Util.hashCode(result, borderColor);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes hold the 4-byte int colour followed by the 4-byte float width, so equal
        // fields always yield the same digest input.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderColor).putFloat(boardWidth).array());
    }
}
