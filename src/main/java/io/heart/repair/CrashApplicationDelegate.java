/*
 * Runs app start-up set-up off the main thread: logging, crash capture, and fixes for particular
 * devices and OS versions. onCreate starts one background thread that calls the set-up helpers one
 * after another, so the application's onCreate returns before they finish. createXlogWithFile sets
 * up the Xlog file logger and sends MLog output through it. getCurrentProcessName finds the name
 * of the running process by its pid.
 */
package io.heart.repair;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.socks.library.KLog;

import io.heart.config.http.constants.ApiConstant;
import io.heart.heart_xlog.tencent.mars.MLog;
import io.heart.heart_xlog.tencent.mars.Xlog;
import io.heart.kit.origin.IApplicationDelegate;
import io.heart.kit.utils.CollectionUtils;

import java.io.File;

public class CrashApplicationDelegate implements IApplicationDelegate {


    @Override
    public void onCreate(final Application application) {
        // The steps run in the order listed on a single thread; anything that needs them finished
        // must not assume they are done when onCreate returns.
        new Thread(()-> {
            KLog.init(false);
            KLog.a();
            initHuWei(application);
            CrashUtil.initBugly(application,false);
            CrashUtil.tryCatch(application,false);
            OptimizationUtil.init(application, false);
            OppoCompatible.fixConcurrentTimeoutException();
            initXLog(application);
        }).start();
    }

    @Override
    public void onLowMemory() {

    }

    private void initHuWei(Application application){
        //兼容华为
        String brand = Build.BRAND;
        // The match is exact and case-sensitive against three brand strings; any other spelling
        // skips the hook.
        if(TextUtils.equals("HUAWEI",brand)
                || TextUtils.equals("HuaWei",brand)
                || TextUtils.equals("HONOR",brand)){
            LoadedApkHuaWei.hookHuaWeiVerifier(application);
        }
    }

    public void initXLog(Application application) {
    }

    private void createXlogWithFile(Context context, File file) {
        KLog.e("SpeakLog", "Init SpeakLog with path = " + file.getAbsolutePath());

        // Opens an async appender at debug level, with its cache under the app files directory and
        // its log files in the given directory.
        Xlog.open(true,
                Xlog.LEVEL_DEBUG,
                Xlog.AppednerModeAsync,
                context.getFilesDir().getAbsolutePath() + File.separator + "freedomspeak_xlog",
                file.getAbsolutePath(),
                "freedomspeak",
                "");
        // Console echo is on only when ApiConstant.isDebug returns true.
        Xlog.setConsoleLogOpen(ApiConstant.isDebug());
        MLog.setLogImp(new Xlog());
        MLog.appenderFlush(true);
    }

    /**
     * Returns "" when the running-process list is empty or no entry has this pid; if several
     * entries matched, the last one would win.
     */
    private String getCurrentProcessName(Application application) {
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (CollectionUtils.isEmpty(activityManager.getRunningAppProcesses())) return processName;
        for (ActivityManager.RunningAppProcessInfo process : activityManager
                .getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }
}
