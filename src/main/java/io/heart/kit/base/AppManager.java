/*
 * Keeps one static stack of open activities that addActivity and removeActivity maintain. Reads
 * come from the top of the stack, and the finish methods close activities and take them off it.
 * Nothing here pushes or pops on its own, so the stack is only as accurate as the calls that feed
 * it.
 */
package io.heart.kit.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of the app's open activities: the app's activity lifecycle callbacks push an activity
 * when it is created and remove it when it is destroyed.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * @return the activity created last, or null when none is open
     */
    public Activity getCurrentActivity() {
        // lastElement is the activity added most recently, which is not necessarily the one in
        // front.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * @return whether the activity on top is the answer screen
     */
    public boolean getCurrentActivityIsAnswer() {
        Activity activity = getCurrentActivity();
        // Compares simple class names, so a class of that name in any package matches.
        return activity != null && "AnswerQuickActivity".equals(activity.getClass().getSimpleName());
    }

    /**
     * @return the open activity of that class, or null
     */
    public Activity getActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // The match is on the exact class, so a subclass of cls is not found.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public void finishActivity(Class<?> cls) {
        // Iterates a copy, because removing from the stack while looping over it directly would
        // fail the iterator with ConcurrentModificationException.
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            activity.finish();
        }
        // The stack is cleared here. A later removeActivity for one of these activities just finds
        // nothing to remove.
        activityStack.clear();
    }
}
