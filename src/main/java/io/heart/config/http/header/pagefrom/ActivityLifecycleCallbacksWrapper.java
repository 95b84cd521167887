/*
 * Adapter that gives an empty body to every Application.ActivityLifecycleCallbacks method, so a
 * subclass registered with registerActivityLifecycleCallbacks overrides only the events it needs
 * and the others are ignored.
 */
package io.heart.config.http.header.pagefrom;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks that do nothing, for a subclass to override only those it needs.
 */
public abstract class ActivityLifecycleCallbacksWrapper implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
