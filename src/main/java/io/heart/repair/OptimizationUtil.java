/*
 * Turns on StrictMode once at start-up, and only when debug is true; every violation is logged and
 * none crashes the app.
 */
package io.heart.repair;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import com.socks.library.KLog;

/**
 * Start-up checks that help find slow or leaking code: in a debug build StrictMode logs disk and
 * network access on the main thread and leaked closeables, activities and receivers.
 */
public class OptimizationUtil {

    public static void init(Application application, boolean debug) {
        if (!debug) {
            return;
        }
        // A thread policy holds for the thread that sets it, and init may run on a worker thread.
        new Handler(Looper.getMainLooper()).post(() -> StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build()));
        // The VM policy covers the whole process, so unlike the thread policy it can be set from
        // whichever thread runs init, and it takes effect at once while the thread policy waits
        // for the main looper.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedClosableObjects()
                .detectLeakedSqlLiteObjects()
                .detectActivityLeaks()
                .detectLeakedRegistrationObjects()
                .penaltyLog()
                .build());
        KLog.d("OptimizationUtil", "StrictMode on for " + application.getPackageName());
    }
}
