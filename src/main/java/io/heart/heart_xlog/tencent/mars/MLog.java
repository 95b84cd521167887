/*
 * Static entry points that forward each level call to the Xlog instance set with setLogImp, or
 * drop the line while none is set. appenderClose is the one exception: it calls the static
 * Xlog.appenderClose directly, so it works even with no instance set.
 */
package io.heart.heart_xlog.tencent.mars;

/**
 * Log facade of the app: lines go to the Xlog set with setLogImp; without one they are dropped.
 */
public class MLog {

    /**
     * Volatile so a setLogImp on one thread is seen by loggers on others. Each method reads it
     * once into a local, so a concurrent change to null can't land between the check and the call.
     */
    private static volatile Xlog logImp;

    public static void setLogImp(Xlog imp) {
        logImp = imp;
    }

    public static void appenderFlush(boolean isSync) {
        Xlog imp = logImp;
        if (imp != null) {
            imp.appenderFlush(isSync);
        }
    }

    public static void appenderClose() {
        Xlog.appenderClose();
    }

    public static void v(String tag, String msg) {
        log(Xlog.LEVEL_VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(Xlog.LEVEL_DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Xlog.LEVEL_INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Xlog.LEVEL_WARNING, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Xlog.LEVEL_ERROR, tag, msg);
    }

    private static void log(int level, String tag, String msg) {
        Xlog imp = logImp;
        if (imp != null) {
            imp.log(level, tag, msg);
        }
    }
}
