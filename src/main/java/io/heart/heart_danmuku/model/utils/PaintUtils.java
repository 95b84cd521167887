/*
 * Supplies one lazily created, shared TextPaint with anti-aliasing, bitmap filtering and a 3.5
 * stroke width.
 */
package io.heart.heart_danmuku.model.utils;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * 画笔工具类
 */
public class PaintUtils {
    private static TextPaint paint;

    public static TextPaint getPaint(){
        // Not synchronized, so concurrent first calls may build separate paints.
        if(paint == null){
            paint = new TextPaint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

            //设置描边宽度
            paint.setStrokeWidth(3.5f);
        }
        return paint;
    }
}
