/*
 * Debug-logs only the caller's stack frame, with no exception text, so catch blocks mark where a
 * failure was swallowed; trace[0] is log itself.
 */
package com.geetest.onelogin.jiyan.operator;

import android.util.Log;

/**
 * Logs that the calling line was reached, with its place in the code.
 */
final class ErrorLogger {

    private ErrorLogger() {
    }

    static void log() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        Log.d("JIYAN", "at " + (trace.length > 1 ? trace[1] : "?"));
    }
}
