/*
 * Process-wide singleton fed by activity lifecycle callbacks. onActivityCreated appends a weak
 * reference and records the application context once, and onActivityDestroyed removes the entry.
 * The update flow reads topActivity and calls finishAll. The list is guarded by its own monitor
 * because readers may run on other threads.
 */
package io.heart.kit_update.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the app's live activities, in the order they were created, for the update flow to show its
 * dialogs on. Registered with the application; it learns the application context from the first
 * activity created.
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager INSTANCE = new ActivityManager();

    /**
     * Weak references stop the list from keeping activities alive; entries whose activity was
     * collected are pruned in onActivityDestroyed.
     */
    private final LinkedList<WeakReference<Activity>> activities = new LinkedList<>();
    /**
     * volatile, so a value written on the main thread is seen by checker threads; it is written
     * only once, by the first activity created.
     */
    private volatile Context applicationContext;

    private ActivityManager() {
    }

    public static ActivityManager get() {
        return INSTANCE;
    }

    /**
     * @return the application context, or null before any activity was created
     */
    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * @return the most recently created activity that is not finishing, or null
     */
    public Activity topActivity() {
        synchronized (activities) {
            // Walks back from the newest entry, skipping collected and finishing activities, so a
            // finishing top activity falls through to the one below it.
            Iterator<WeakReference<Activity>> it = activities.descendingIterator();
            while (it.hasNext()) {
                Activity activity = it.next().get();
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }
            return null;
        }
    }

    public void finishAll() {
        // Live activities are copied under the lock and finished outside it, so finish() never
        // runs while the list is locked.
        List<Activity> live = new ArrayList<>();
        synchronized (activities) {
            for (WeakReference<Activity> ref : activities) {
                if (ref.get() != null) {
                    live.add(ref.get());
                }
            }
        }
        for (Activity activity : live) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (applicationContext == null) {
            applicationContext = activity.getApplicationContext();
        }
        synchronized (activities) {
            activities.add(new WeakReference<>(activity));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activities) {
            Iterator<WeakReference<Activity>> it = activities.iterator();
            while (it.hasNext()) {
                Activity current = it.next().get();
                // Compares by identity and also drops entries that are already cleared.
                if (current == null || current == activity) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
