/*
 * Returns the screen height in pixels from the context's display metrics.
 */
package io.heart.kit.utils;

import android.content.Context;

/**
 * The screen's size.
 */
public class ScreenUtils {

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
