/*
 * Returns the screen width and height in pixels from the display metrics of the given context's
 * resources.
 */
package com.fenvenix.modulemain.anim;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceUtil {

    /**
     * 获取屏幕宽度
     */
    public static int getScreenW(Context activity) {
        new DisplayMetrics();
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
    public static int getScreenH(Context activity) {
        new DisplayMetrics();
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
