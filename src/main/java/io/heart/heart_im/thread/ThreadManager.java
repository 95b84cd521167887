/*
 * One shared instance owns a Handler bound to the main Looper and a single-thread executor. Work
 * given to runOnBackgroundThread runs one task at a time in submission order, so a slow task
 * delays every later one. The executor is never shut down, and its thread stays for the life of
 * the process.
 */
package io.heart.heart_im.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread, or on one shared background thread for blocking IM calls.
 */
public class ThreadManager {

    private static volatile ThreadManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Single thread created by BackgroundThreadFactory, which is given the background thread
     * priority.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor(
            new BackgroundThreadFactory(Process.THREAD_PRIORITY_BACKGROUND));

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs at once when called on the main thread, otherwise posted to it.
     */
    public void runOnMainThread(Runnable runnable) {
        // Comparing Loopers identifies the main thread. Running inline there keeps the work
        // synchronous for main-thread callers, while posting from other threads defers it to the
        // main thread's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void runOnBackgroundThread(Runnable runnable) {
        background.execute(runnable);
    }
}
