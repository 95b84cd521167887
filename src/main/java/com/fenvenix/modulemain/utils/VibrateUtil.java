/*
 * Starts and cancels vibration through the system Vibrator, fetched from the application context
 * on each call.
 */
package com.fenvenix.modulemain.utils;

import android.os.Vibrator;

import io.heart.kit.origin.BaseApp;

public class VibrateUtil {

    public static void starVibrate(){
        Vibrator vibrator = (Vibrator) BaseApp.getApplication().getSystemService(BaseApp.getApplication().VIBRATOR_SERVICE);
        // Vibrates once for 1000 ms.
        vibrator.vibrate(1000);
    }

    public static void starVibrate(long[] pattern, boolean isRepeat){
        Vibrator vibrator = (Vibrator) BaseApp.getApplication().getSystemService(BaseApp.getApplication().VIBRATOR_SERVICE);
        // Repeat index 1 loops the pattern from its second element, its first on-duration,
        // skipping the initial delay; -1 plays it once.
        vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }

    public static void stopVibrate(){
        Vibrator vibrator = (Vibrator) BaseApp.getApplication().getSystemService(BaseApp.getApplication().VIBRATOR_SERVICE);
        // Stops vibration started by either method, including a repeating pattern.
        vibrator.cancel();
    }


}
