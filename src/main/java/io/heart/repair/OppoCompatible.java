/*
 * Stops the ART finalizer watchdog on devices whose brand or manufacturer passes the check. It
 * reaches the watchdog's singleton through reflection and calls the stop method declared by its
 * superclass; on other devices it returns without touching anything.
 */
package io.heart.repair;

import android.os.Build;

import com.socks.library.KLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * OPPO ROMs give finalizers much less time than stock Android, so the FinalizerWatchdogDaemon kills
 * the app with "TimeoutException: finalize() timed out". The fix stops that watchdog.
 */
public class OppoCompatible {

    private static final String TAG = "OppoCompatible";

    public static void fixConcurrentTimeoutException() {
        // Either value may be null; lowercasing makes the match independent of case.
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (!brand.contains("oppo") && !manufacturer.contains("oppo")) {
            return;
        }
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field instanceField = clazz.getDeclaredField("INSTANCE");
            // setAccessible is needed for members that are not public; any failure here or below
            // ends in the catch.
            instanceField.setAccessible(true);
            Object watchdog = instanceField.get(null);
            // Daemon.stop() interrupts the watchdog thread and waits for it to end.
            Method stop = clazz.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);
            stop.invoke(watchdog);
        } catch (Throwable t) {
            // Not an ART runtime, or its daemons changed: nothing to stop.
            KLog.w(TAG, "finalizer watchdog not stopped: " + t);
        }
    }
}
