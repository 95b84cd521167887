package com.socks.library;

import android.util.Log;

/**
 * Stand-in for the KLog logging library (com.socks.library, not served by any registry): the calls
 * the app makes, written to android.util.Log under the given tag while logging is on.
 */
public final class KLog {

    private static final String DEFAULT_TAG = "KLog";
    private static boolean enabled = true;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        enabled = isShowLog;
    }

    public static void d(Object msg) {
        log(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object... objects) {
        log(Log.DEBUG, tag, objects);
    }

    public static void w(String tag, Object... objects) {
        log(Log.WARN, tag, objects);
    }

    public static void e(Object msg) {
        log(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object... objects) {
        log(Log.ERROR, tag, objects);
    }

    public static void a() {
        log(Log.ASSERT, DEFAULT_TAG, "execute");
    }

    private static void log(int priority, String tag, Object... objects) {
        if (!enabled) {
            return;
        }
        StringBuilder text = new StringBuilder();
        Throwable throwable = null;
        for (Object object : objects) {
            if (object instanceof Throwable) {
                throwable = (Throwable) object;
            } else {
                text.append(text.length() > 0 ? " " : "").append(object);
            }
        }
        if (throwable != null) {
            text.append('\n').append(Log.getStackTraceString(throwable));
        }
        // The joined text is printed alone, unlike KLog, which puts the calling class, method and
        // line in front of each message.
        Log.println(priority, tag, text.toString());
    }
}
