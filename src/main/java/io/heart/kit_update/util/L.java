/*
 * Logging helper that formats messages and writes them to Android Log under one fixed tag, but
 * only while the static ENABLE switch is true.
 */
package io.heart.kit_update.util;

import android.util.Log;

public final class L {
    private  static final String TAG="UpdatePluginLog";

    public static boolean ENABLE = true;

    public static void d(String fmt, Object... args) {
        if (ENABLE) {
            Log.d(TAG, String.format(fmt, args));
        }
    }

    public static void e(Throwable tr, String fmt, Object... args){
        if(ENABLE){
            Log.e(TAG, String.format(fmt, args),tr);
        }

    }
}
