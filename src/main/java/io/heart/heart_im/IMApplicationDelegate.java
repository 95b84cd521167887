/*
 * Initializes the chat SDK from onCreate, but only in the main process. getAppName finds the
 * current process name by matching its pid against the running app processes, and initChatSdk
 * compares that name case-insensitively with the package name. For any other process, or when no
 * name is found, it logs and returns early, so EMClientHelper is initialized only in the process
 * named after the package. onLowMemory does nothing.
 */
package io.heart.heart_im;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import io.heart.kit.origin.IApplicationDelegate;

import java.util.Iterator;
import java.util.List;

public class IMApplicationDelegate implements IApplicationDelegate {

    @Override
    public void onCreate(Application application) {

        // EMClient init
        initChatSdk(application);
    }

    @Override
    public void onLowMemory() {

    }

    /**
     * initialize chat sdk
     *
     * @param application
     */
    private void initChatSdk(Application application) {
        String processAppName = getAppName(application, android.os.Process.myPid());
        // 如果app启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的app会在以包名为默认的process name下运行，如果查到的process name不是app的process name就立即返回
        if (processAppName == null || !processAppName.equalsIgnoreCase(application.getPackageName())) {
            // 则此application::onCreate 是被service 调用的，直接返回
            Log.e("IMApplicationDelegate", "enter the service process!");
            return;
        }

        // Reached only after the process check passes, so the helper's init runs once per app
        // rather than once per process.
        EMClientHelper.getInstance().init(application);
    }

    private String getAppName(Context context, int pid) {
        String processName = null;
        // Scans the running processes for the entry whose pid matches; its process name is
        // returned only if the package manager can look it up as an application.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List processes = am.getRunningAppProcesses();
        Iterator iterator = processes.iterator();
        PackageManager pm = context.getPackageManager();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (iterator.next());
            // Any exception is swallowed and the scan continues. A name with a colon suffix is not
            // an installed package, so the lookup throws, the method falls through to null, and
            // initChatSdk exits.
            try {
                if (info.pid == pid) {
                    // 查询应用标签，查不到时抛出异常并继续查找
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }
}
