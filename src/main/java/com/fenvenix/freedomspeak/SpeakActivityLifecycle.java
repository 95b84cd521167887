/*
 * Mirrors each activity's lifetime into AppManager's stack. An activity goes in at creation and
 * comes out at destruction, and the other callbacks do nothing. CityActivity relies on this stack
 * when it closes ProvinceActivity by class.
 */
package com.fenvenix.freedomspeak;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.heart.kit.base.AppManager;

/**
 * Keeps AppManager's stack of open activities: an activity is added when created and removed when
 * destroyed.
 */
public class SpeakActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(activity);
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
        AppManager.getAppManager().removeActivity(activity);
    }
}
