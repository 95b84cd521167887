/*
 * Detects when an app comes to the foreground or goes to the background by counting started
 * activities, and reports this to a single OnAppStatusListener. register must run first: it stores
 * the listener and hooks the callbacks object onto the Application, and unRegister detaches it
 * again. The callbacks object holds all shared state: a started-activity counter, a list of
 * created activities with the newest first, and a list of resumed activities. onFront fires when
 * the counter rises to 1, onBack fires when it falls to 0, and onResume fires on every resume.
 */
package io.heart.kit.origin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppSwitchHelper {

    /**
     * Every callback checks this for null before calling it, so events are dropped while it is
     * unset.
     */
    private OnAppStatusListener mOnAppStatusListener;

    public void register(Application application, OnAppStatusListener onAppStatusListener) {

        mOnAppStatusListener = onAppStatusListener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void unRegister(Application application){
        // Removes whichever callbacks object the field holds at call time, so it should be the
        // same one that register added.
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public static interface OnAppStatusListener {
        void onFront();
        void onBack();
        void onResume(Activity activity);
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks () {

        // Counts activities that are started and not yet stopped. For example, A starts (1,
        // onFront), B starts (2), A stops (1, no event), then B stops (0, onBack).
        private int activityStartCount = 0;
        private List<Activity> activityList  = new ArrayList<>();
        private List<Activity> resumeActivity  = new ArrayList<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            // Inserting at index 0 keeps the most recently created activity at the head of the
            // list.
            activityList.add(0, activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityStartCount++;
            if (activityStartCount == 1 && mOnAppStatusListener != null) {
                mOnAppStatusListener.onFront();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The contains check stops an activity that pauses and resumes without stopping from
            // being added twice.
            if (!resumeActivity.contains(activity)){
                resumeActivity.add(activity);

                if(resumeActivity.size() > 1){

                }
            }
            // Unlike the list update, this runs on every resume, including one for an activity
            // that is already tracked.
            if (mOnAppStatusListener != null) {
                mOnAppStatusListener.onResume(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Entries are removed on stop, not on pause, so a paused but still visible activity
            // stays in the resumed list.
            resumeActivity.remove(activity);
            activityStartCount--;
            if (activityStartCount == 0 && mOnAppStatusListener != null) {
                mOnAppStatusListener.onBack();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

            activityList.remove(activity);
        }

        /**
         * Activity堆栈
         * @return
         */
        public List<Activity> getActivityList() {
            // Returns the same list that the callbacks change, not a copy.
            return activityList;
        }

        public void setActivityList(List<Activity> activityList) {
            this.activityList = activityList;
        }

        public List<Activity> getResumeActivity(){
            return resumeActivity;
        }

        public void setResumeActivity(List<Activity> resumeActivity){
            this.resumeActivity = resumeActivity;
        }
    };

    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return activityLifecycleCallbacks;
    }

    /**
     * A replacement only takes effect for later register and unRegister calls.
     */
    public void setActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        this.activityLifecycleCallbacks = activityLifecycleCallbacks;
    }
}
