/*
 * Shows Android toasts through two cached Toast instances, one plain and one with gravity, each
 * built on the application context and reused by changing its text. Each kind has its own
 * last-shown time, and a call that arrives within SHOW_TIME_INTERVAL of the last toast of that
 * kind is dropped, not queued. setShowToast changes the interval for both kinds, and reset drops
 * both cached instances so the next call builds new ones.
 */
package io.heart.kit.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast = null, gravityToast = null;
    private static long SHOW_TIME_INTERVAL = 3000;
    private static long lastShowToastTime, lastShowGravityToastTime;
    public static void setShowToast(long time) {
        SHOW_TIME_INTERVAL = time;
    }

    public static void showToast(final Context context, final String text,
                                 final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        // With the default 3000 ms, a toast shown at t=0 blocks one asked for at t=2000, and the
        // next one can show from t=3000; empty text or a missing context returns earlier and does
        // not use up the window.
        if ((System.currentTimeMillis() - lastShowToastTime) >= SHOW_TIME_INTERVAL) {
            lastShowToastTime = System.currentTimeMillis();
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), text,
                        duration);
            } else {
                toast.setText(text);
            }
            try {
                toast.show();
            } catch (IllegalStateException e) {
                toast = null;
                Toast.makeText(context.getApplicationContext(), text,
                        duration).show();
            }
        }
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getResources().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastGravity(final Context context, final int resId,
                                 final int gravity) {
        showToastGravity(context, context.getResources().getString(resId), gravity,
                Toast.LENGTH_SHORT);
    }

    public static void showToastGravity(final Context context, final String text,
                               final int gravity,
                               final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        if ((System.currentTimeMillis() - lastShowGravityToastTime) >= SHOW_TIME_INTERVAL) {
            lastShowGravityToastTime = System.currentTimeMillis();
            if (gravityToast == null) {
                gravityToast = Toast.makeText(context.getApplicationContext(), text,
                        duration);
            } else {
                gravityToast.setText(text);
            }
            // Gravity is set on every call because the reused toast would otherwise keep the
            // gravity of the previous call.
            gravityToast.setGravity(gravity, 0, 0);
            try {
                gravityToast.show();
            } catch (IllegalStateException e) {
                gravityToast = null;
                Toast.makeText(context.getApplicationContext(), text,
                        duration).show();
            }
        }
    }

    public static void showToastGravity(Context context, String text, int gravity) {
        showToastGravity(context, text, gravity, Toast.LENGTH_SHORT);
    }

    public static void reset() {
        gravityToast = toast = null;
    }
}
