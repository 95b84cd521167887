/*
 * Reads and writes typed values in one private SharedPreferences file named update_preference,
 * with writes queued in the background and reads done on the caller's thread. Each put method
 * captures the application context in a weak reference and submits a commit to a shared
 * single-thread executor, so writes run one at a time in submission order. A get issued right
 * after a put may still return the old value, because the queued commit may not have run yet.
 */
package io.heart.kit_update.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PreUtils {

    private static final String CONFIG_FILE_NAME = "update_preference";
    /**
     * Shared by every put method; its single worker thread runs commits one after another, so of
     * two puts to the same key the later-submitted one wins.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();

    private static void asyncSingThreadExecute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void putBoolean(Context context, final String key, final boolean value) {
        // The application context is taken instead of the passed one so no Activity is held, and
        // the weak reference lets the write be skipped if that context was collected before the
        // task runs.
        WeakReference<Context> weakReference = new WeakReference<>(context.getApplicationContext());
        asyncSingThreadExecute(() -> {
            // commit blocks until the value is written to disk, which only stalls the executor
            // thread, not the caller.
            if (weakReference.get() != null) {
                weakReference.get().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(key, value)
                        .commit();
            }
        });
    }

    /**
     * Reads synchronously; returns def when the key is absent, and SharedPreferences throws
     * ClassCastException if the key holds a value of another type.
     */
    public static boolean getBoolean(Context context, String key, boolean def) {
        SharedPreferences preference = context.getApplicationContext().getSharedPreferences(CONFIG_FILE_NAME,
                Context.MODE_PRIVATE);
        return preference.getBoolean(key, def);
    }

    public static void putString(Context context, final String key, final String value) {
        WeakReference<Context> weakReference = new WeakReference<>(context.getApplicationContext());
        asyncSingThreadExecute(() -> {
            if (weakReference.get() != null) {
                weakReference.get().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
                        .edit()
                        .putString(key, value)
                        .commit();
            }
        });
    }

    public static String getString(Context context, String key, String def) {
        SharedPreferences preference = context.getApplicationContext().getSharedPreferences(CONFIG_FILE_NAME,
                Context.MODE_PRIVATE);
        return preference.getString(key, def);
    }

    public static void putInt(Context context, final String key, final int value) {
        WeakReference<Context> weakReference = new WeakReference<>(context.getApplicationContext());
        asyncSingThreadExecute(() -> {
            if (weakReference.get() != null) {
                weakReference.get().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
                        .edit()
                        .putInt(key, value)
                        .commit();
            }
        });
    }

    public static int getInt(Context context, String key, int def) {
        SharedPreferences preference = context.getApplicationContext().getSharedPreferences(CONFIG_FILE_NAME,
                Context.MODE_PRIVATE);
        return preference.getInt(key, def);
    }

    public static void putLong(Context context, final String key, final long value) {
        WeakReference<Context> weakReference = new WeakReference<>(context.getApplicationContext());
        asyncSingThreadExecute(() -> {
            if (weakReference.get() != null) {
                weakReference.get().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
                        .edit()
                        .putLong(key, value)
                        .commit();
            }
        });
    }

    public static long getLong(Context context, String key, long def) {
        SharedPreferences preference = context.getApplicationContext().getSharedPreferences(CONFIG_FILE_NAME,
                Context.MODE_PRIVATE);
        return preference.getLong(key, def);
    }

    public static void putStringSet(Context context, final String key, final Set<String> value) {
        // The lambda captures the caller's set by reference and stores it only when the task runs,
        // so changing that set after this call can change what gets saved.
        WeakReference<Context> weakReference = new WeakReference<>(context.getApplicationContext());
        asyncSingThreadExecute(() -> {
            if (weakReference.get() != null) {
                weakReference.get().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
                        .edit()
                        .putStringSet(key, value)
                        .commit();
            }
        });
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> def) {
        SharedPreferences preference = context.getApplicationContext().getSharedPreferences(CONFIG_FILE_NAME,
                Context.MODE_PRIVATE);
        return preference.getStringSet(key, def);
    }
}
