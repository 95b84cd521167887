/*
 * Runs the network setup when the application starts. It first restores a saved host into
 * ApiHost.HOST, then builds the shared HTTP configuration with the authenticator, interceptors,
 * exception handler and timeouts, and finally registers page-origin lifecycle tracking. initHost
 * runs before initRetrofit, so any URL built later from ApiHost.HOST already sees the restored
 * value.
 */
package io.heart.config.http;

import android.app.ActivityManager;
import android.app.Application;
import android.text.TextUtils;

import com.socks.library.KLog;

import io.heart.config.http.constants.ApiConstant;
import io.heart.config.http.constants.ApiHost;
import io.heart.config.http.exception.HttpExceptionHandler;
import io.heart.config.http.header.CookieIntercepter;
import io.heart.config.http.header.HeaderInterceptor;
import io.heart.config.http.header.pagefrom.AppPageFromManager;
import io.heart.config.http.interceptor.ForbiddenInterceptor;
import io.heart.http.HttpConfiguration;
import io.heart.kit.origin.IApplicationDelegate;

/**
 * 网络配置
 */
public class HttpApplicationDelegate implements IApplicationDelegate {

    @Override
    public void onCreate(Application application) {
        initHost();
        initRetrofit(application);
        initWorkManager(application);
        AppPageFromManager.getInstance().initLifeCallback(application);

    }

    private void initHost() {
        KLog.w("123","initHost");
        // HttpCache returns an empty string when nothing was saved, so the empty check keeps the
        // built-in default host in that case.
        String host = HttpCache.getHost();
        if (!TextUtils.isEmpty(host)) {
            ApiHost.HOST = host;
        }
    }



    @Override
    public void onLowMemory() {

    }

    private void initRetrofit(Application application) {
        KLog.d("IApplicationDelegate");
        try {
            ApiConstant apiConstant = new ApiConstant();

            // Interceptors are added in the order listed. OkHttp calls the authenticator for
            // authentication challenges, connection failures are not retried, each timeout is 15
            // seconds, and ApiConstant turns Host type constants into base URLs.
            new HttpConfiguration.Builder()
                    .setContext(application)
                    .setAuthenticator(new TokenAuthenticator())
                    .setInterceptor(new HeaderInterceptor())
                    .setInterceptor(new ForbiddenInterceptor())
                    .setInterceptor(new CookieIntercepter.AddCookiesInterceptor())
                    .setInterceptor(new CookieIntercepter.ReceivedCookiesInterceptor())
                    .setNetExceptionHandler(new HttpExceptionHandler())
                    .setConnectTimeout(15000L)
                    .setWriteTimeout(15000L)
                    .setReadTimeout(15000L)
                    .setRetryOnConnectionFailure(false)
                    .setDebug(false)
                    .setHost(apiConstant)
                    .build();
        } catch (Exception e) {
            // A failure while building is only printed, so startup continues without a network
            // configuration.
            e.printStackTrace();
        }
    }

    private String getCurrentProcessName(Application application) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) application
                .getSystemService(Application.ACTIVITY_SERVICE);
        String processName = "";
        // Scans the running processes for the current pid and returns that process's name; an
        // empty string comes back when no entry matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
            }
        }
        return processName;
    }

    private void initWorkManager(Application application) {
    }

}
