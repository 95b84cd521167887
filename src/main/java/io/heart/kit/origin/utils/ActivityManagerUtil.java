/*
 * Looks up the name of the calling process by matching its own pid against the running app
 * processes that the ActivityManager reports. It returns null when the service or the process list
 * is missing, or when no entry has this pid.
 */
package io.heart.kit.origin.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Process helpers.
 */
public class ActivityManagerUtil {

    /**
     * @return the name of the calling process, or null when it can't be found
     */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
