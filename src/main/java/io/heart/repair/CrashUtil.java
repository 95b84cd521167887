/*
 * Keeps crash state in static fields shared by all threads. initBugly or tryCatch store the
 * application context and debug flag, setUserSceneTag stores the scene, and both RecordingHandler
 * and postCatchedException pass throwables to Crash. Nothing is recorded before one of these sets
 * a context. Uncaught crashes are wrapped in SceneException and given up to a second to reach disk
 * before the previous handler runs.
 */
package io.heart.repair;

import android.app.Application;
import android.content.Context;

import com.socks.library.KLog;

import java.io.File;

/**
 * Crash reporting of the app. Reports stay on the device: every crash and every reported caught
 * exception is appended to the crash log that Crash keeps (and uploads when the server asks for
 * it); there is no crash-report SDK behind this.
 */
public class CrashUtil {

    private static final String TAG = "CrashUtil";
    /**
     * How long an uncaught crash waits for its record to reach the file before the previous handler
     * (which usually ends the process) runs.
     */
    private static final long WRITE_WAIT_MS = 1000;

    private static volatile Context context;
    private static volatile boolean debug;
    private static volatile int userSceneTag;

    /**
     * Only stores the context and debug flag; no handler is installed here, so uncaught crashes
     * are recorded only after tryCatch.
     */
    public static void initBugly(Application application, boolean isDebug) {
        context = application.getApplicationContext();
        debug = isDebug;
        KLog.d(TAG, "crash reports are kept in the local crash log");
    }

    /**
     * Installs the handler that records uncaught exceptions and then hands them to the handler
     * that was there before; installing it again in the same process changes nothing.
     */
    public static void tryCatch(Application application, boolean isDebug) {
        context = application.getApplicationContext();
        debug = isDebug;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Checking the current handler's type stops a second call from wrapping the recorder in
        // itself, which would record each crash twice.
        if (current instanceof RecordingHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new RecordingHandler(current));
    }

    /**
     * Records an exception the app caught and survived.
     */
    public static void postCatchedException(Throwable throwable) {
        Context ctx = context;
        if (ctx == null) {
            KLog.e(TAG, "not initialised, exception not recorded", throwable);
            return;
        }
        // The debug flag only adds a log line; the record is written either way.
        if (debug) {
            KLog.e(TAG, "caught exception", throwable);
        }
        Crash.getInstance(ctx).write(throwable);
    }

    /**
     * Marks the scene the user is in; the tag goes with the crashes recorded from then on.
     */
    public static void setUserSceneTag(Context ctx, int tag) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext();
        }
        // The tag is read when a crash is wrapped, so it applies only to later crashes; it starts
        // as 0.
        userSceneTag = tag;
        KLog.d(TAG, "user scene " + tag);
    }

    private static class RecordingHandler implements Thread.UncaughtExceptionHandler {

        private final Thread.UncaughtExceptionHandler previous;

        RecordingHandler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            Context ctx = context;
            if (ctx != null) {
                File log = crashLog(ctx);
                // The length before the write lets the loop tell when the new record has started
                // to land; without an external cache directory there is no file to watch and no
                // wait.
                long before = log == null ? 0 : log.length();
                Crash.getInstance(ctx).write(new SceneException(thread, userSceneTag, throwable));
                // Crash writes on its own thread; wait until the file has grown and stopped growing
                // before the process may end.
                long end = System.currentTimeMillis() + WRITE_WAIT_MS;
                long last = before;
                while (log != null && System.currentTimeMillis() < end) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        break;
                    }
                    long length = log.length();
                    // Example: the length is 4000 before, and polls read 4000, 4600, 4600; the
                    // loop stops on the third poll, about 60 ms in. A file that never grows waits
                    // the full second.
                    if (length != before && length == last) {
                        break;
                    }
                    last = length;
                }
            }
            // Without a previous handler, nothing runs after the record is written.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }

    /**
     * Carries the thread name and scene tag into the record, with the crash as its cause.
     */
    private static class SceneException extends RuntimeException {
        SceneException(Thread thread, int scene, Throwable cause) {
            super("uncaught in thread \"" + thread.getName() + "\", user scene " + scene, cause);
            // Emptying its own stack trace leaves the cause's stack as the only one in the record.
            setStackTrace(new StackTraceElement[0]);
        }
    }

    private static File crashLog(Context ctx) {
        File dir = ctx.getExternalCacheDir();
        return dir == null ? null : new File(dir, "crash" + File.separator + "crash.log");
    }
}
