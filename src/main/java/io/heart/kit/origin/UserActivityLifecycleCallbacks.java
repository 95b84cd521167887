/*
 * As activity lifecycle callbacks, it keeps a count of started activities. onFront fires when the
 * count leaves 0 and onBack when it returns to 0, and isFront reads the count. Each resumed
 * activity is forwarded to the listener, and the other callbacks do nothing.
 */
package io.heart.kit.origin;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;

/**
 * Counts the started activities to tell when the app comes to the front or goes to the back, and
 * reports that and each resumed activity to its listener.
 */
public class UserActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final OnAppStatusListener listener;
    /**
     * Holds starts minus stops. Lifecycle callbacks run on the main thread, so a plain int is
     * enough.
     */
    private int startedCount;

    public UserActivityLifecycleCallbacks(OnAppStatusListener listener) {
        this.listener = listener;
    }

    public boolean isFront() {
        return startedCount > 0;
    }

    /**
     * Brings the app's task back to the front after the given activity closes, so finishing it
     * from another task does not leave the user outside the app.
     */
    public void makeMainTaskToFront(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            // Moves the first app task other than the activity's own to the front. If every task
            // is the activity's own, nothing moves.
            if (task.getTaskInfo().id != activity.getTaskId()) {
                task.moveToFront();
                return;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: A starts (0 to 1, onFront), then B starts (2), then A stops (1). Switching
        // between activities never reports front or back.
        if (startedCount++ == 0) {
            listener.onFront();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        listener.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decrements before comparing, so the last stop takes the count from 1 to 0 and reports
        // onBack.
        if (--startedCount == 0) {
            listener.onBack();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface OnAppStatusListener {
        void onFront();

        void onBack();

        void onResume(Activity activity);
    }
}
