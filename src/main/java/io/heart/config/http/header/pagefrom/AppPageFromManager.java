/*
 * Tracks a stack of screen class names and works out the top (current) and second-from-top
 * (previous) entries after each change. The stack is fed by Activity lifecycle callbacks and by
 * the manual onCreate/onStart/onPause/onStop calls. Activity tracking starts only after
 * initLifeCallback is called with the Application. getHeader maps both names through
 * PageFromIdTable into a query fragment, which HeaderInterceptor adds to request URLs.
 */
package io.heart.config.http.header.pagefrom;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.socks.library.KLog;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class AppPageFromManager {
    private static AppPageFromManager appPageFromManager;
    private String prevActivityName = "";
    private String currentActivityName = "";
    private List<String> stack = new LinkedList<>();
    /**
     * The flag is set by onStart and cleared by onPause/onStop. While set, checkBackgroundOnResume
     * also accepts the entry just below the top.
     */
    private boolean isComponentStart = false;

    PageFromIdTable pageFromIdTable = new PageFromIdTable();

    private AppPageFromManager() {
    }

    public static AppPageFromManager getInstance() {
        if (appPageFromManager == null) {
            appPageFromManager = new AppPageFromManager();
        }
        return appPageFromManager;
    }

    /**
     * If the name is on top it is popped. Otherwise the name stays and every entry above its first
     * occurrence is dropped, so [A,B,C] with B gives [A,B].
     */
    private void remove(String activityName) {
        if (stack.isEmpty()) {
            return;
        }
        if (!stack.contains(activityName)) {
            return;
        }
        if (activityName.equals(stack.get(stack.size() - 1))) {
            stack.remove(stack.size() - 1);
            return;
        }
        int index = stack.indexOf(activityName);
        index++;
        if (index > stack.size()) {
            index = stack.size();
        }
        // 上诉逻辑保证了后面的栈在异常情况有序性
        stack.subList(index, stack.size()).clear();
    }

    /**
     * For example [A,B,C] gives current C and previous B, a single entry gives only a current
     * name, and an empty stack clears both.
     */
    private void checkPageFrom() {
        int currentPosition;
        int prevPosition;
        if (stack.isEmpty()) {
            currentActivityName = "";
            prevActivityName = "";
        } else if (stack.size() == 1) {
            currentActivityName = stack.get(0);
            prevActivityName = "";
        } else {
            currentPosition = stack.size() - 1;
            prevPosition = stack.size() - 2;
            currentActivityName = stack.get(currentPosition);
            prevActivityName = stack.get(prevPosition);
        }

        KLog.d("555", "prev:" + prevActivityName + ",current:" + currentActivityName);
        KLog.w("555", Arrays.toString(stack.toArray()));
    }

    /**
     * Returning true means the started activity is already on top, or second from top while a
     * component is shown, so the stack is left alone.
     */
    private boolean checkBackgroundOnResume(String activityName) {
        if (isComponentStart) {
            KLog.w("555", "component is on the top!");
            // With one entry the index falls back to 0, which compares against the top itself.
            int index = stack.size() - 2 >= 0 ? stack.size() - 2 : 0;
            String lastName = stack.isEmpty() ? "" : stack.get(index);
            if (activityName.equals(lastName)) {
                return true;
            }
        }
        String currentName = stack.isEmpty() ? "" : stack.get(stack.size() - 1);
        if (activityName.equals(currentName)) {
            KLog.w("555", "only current");
            return true;
        }
        return false;
    }

    public void initLifeCallback(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksWrapper() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each creation is pushed, even if the same class is already in the stack.
                stack.add(activity.getClass().getName());
                checkPageFrom();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (checkBackgroundOnResume(activity.getClass().getName())) {
                    return;
                }
                // An activity already in the stack but not on top is returning into view, so the
                // entries above it are dropped. Otherwise it is pushed.
                if (stack.contains(activity.getClass().getName())) {
                    remove(activity.getClass().getName());
                } else {
                    stack.add(activity.getClass().getName());
                }
                checkPageFrom();
            }
        });
    }

    public void onCreate(final String className) {
        stack.add(className);
        checkPageFrom();
    }

    /**
     * The name is pushed unless it is already on top, which keeps repeated starts from stacking
     * duplicates.
     */
    public void onStart(String activityName) {
        isComponentStart = true;
        String currentName = stack.isEmpty() ? "" : stack.get(stack.size() - 1);
        if (activityName.equals(currentName)) {
            KLog.w("555", "only current");
            return;
        }
        stack.add(activityName);
        checkPageFrom();
    }

    public void onPause(String activityName) {
        isComponentStart = false;
    }

    /**
     * This clears the component flag and removes the name the same way remove does for activities.
     */
    public void onStop(String activityName) {
        isComponentStart = false;
        remove(activityName);
        checkPageFrom();
        KLog.d("555", "prev:" + prevActivityName + ",current:" + currentActivityName);
    }

    public String getPageFromId(){
        return pageFromIdTable.getPageId(prevActivityName);
    }
    public String getPageCurrentId(){
        return pageFromIdTable.getPageId(currentActivityName);
    }

    /**
     * Both ids must be non-empty, giving for example "__from_id=pid_homepage&__current_id=…";
     * otherwise the result is "".
     */
    public String getHeader(){
        if(TextUtils.isEmpty(getPageCurrentId())||TextUtils.isEmpty(getPageFromId())){
            return "";
        }
        return "__from_id="+getPageFromId()+"&__current_id="+getPageCurrentId();
    }

}
