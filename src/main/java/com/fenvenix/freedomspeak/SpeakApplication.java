/*
 * Sets up the application process. The static block installs default pull-to-refresh header and
 * footer builders. attachBaseContext registers activity lifecycle callbacks and adapts RxJava
 * schedulers. onCreateAfter then initializes routing, image loading, the WebView data directory,
 * network monitoring and permissions. The two delegate methods append class names to lists handed
 * in by BaseApp: one list for the app process and one for every process.
 */
package com.fenvenix.freedomspeak;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.fresco.helper.Phoenix;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.socks.library.KLog;

import io.heart.kit.base.network.NetWorkMonitorManager;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.ToastUtil;
import io.heart.kit.utils.permissions.Nammu;
import io.heart.kit.utils.rxadapter.RxSchedulersAdaption;

import java.util.List;

public class SpeakApplication extends BaseApp {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs each time a header is built, so every refresh layout gets white and _2D275D
                // as its primary colors.
                layout.setPrimaryColorsId(R.color.white, R.color._2D275D);//全局设置主题颜色
                return new MaterialHeader(context).setColorSchemeResources(R.color.black);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Stays null until onCreateAfter assigns it, and then holds the application instance, not an
     * activity.
     */
    public static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Registered in attachBaseContext, before onCreate, so the callbacks are in place before
        // any activity starts.
        registerActivityLifecycleCallbacks(new SpeakActivityLifecycle());
        //进行rxjava的Scheduler与android线程调度的适配
        try {
            RxSchedulersAdaption.optimizeSchedulerForAndroid();
        } catch (Exception e) {
            // A failed adaptation only shows a toast, and startup goes on.
            ToastUtil.showToast(this, "Adaption error");
        }
    }

    @Override
    protected void onCreateAfter() {
        super.onCreateAfter();
        // Logging and routing are initialized before the other services in this method.
        initARouter();
        Phoenix.init(this);
        initWebView();
        NetWorkMonitorManager.getInstance().init(this);
        // Assigned only after the calls above, so it is still null while they run.
        context = this;
        if (Build.VERSION.SDK_INT >= 21) {
            Nammu.init(this);
        }
    }

    @Override
    protected void onCreateEnd() {
        // Adds nothing beyond the BaseApp behavior.
        super.onCreateEnd();
    }


    private void initARouter() {
        // 获取开始时间
        long startTime = System.currentTimeMillis();
        // 初始化 KLog
        KLog.init(BuildConfig.DEBUG);
        // 初始化 Arouter
        RouteTable.register();
        ARouter.init(this);
        // 计算初始化时间
        long resultTime = System.currentTimeMillis() - startTime;
        // The elapsed time covers KLog.init, route registration and ARouter.init; KLog was given
        // DEBUG, which is false in this build.
        KLog.d("time", "ARouter cost time:" + resultTime + "ms");
    }


    @Override
    public void initApplicationDelegateForAppProcess(List<String> list) {
        super.initApplicationDelegateForAppProcess(list);
        // Names are appended after any entries the superclass adds; these six apply to the app
        // process only.
        list.add("io.heart.config.http.HttpApplicationDelegate");
        list.add("com.fenvenix.modulemain.app.LoginApplicationDelegate");
        list.add("io.heart.heart_im.IMApplicationDelegate");
        list.add("io.heart.track.IDataTrackDelegate");
        list.add("io.heart.update.UpdateApplicationDelegate");//   新特性升级
        list.add("io.heart.heart_agora.AgoraApplicationDelegate");//    声网
    }

    @Override
    public void initApplicationDelegateForAllProcess(String packageName, List<String> list) {
        super.initApplicationDelegateForAllProcess(packageName, list);
        // These two are added for every process, secondary ones included.
        list.add("io.heart.repair.CrashApplicationDelegate");
        list.add("io.heart.push.PushApplicationDelegate");
    }

    public void initWebView() {
        // getProcessName and setDataDirectorySuffix exist from API 28, where WebView may not share
        // one data directory across processes.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName();
            String packageName = BuildConfig.APPLICATION_ID;
            if (!packageName.equals(processName)) {//判断不等于默认进程名称
                // A secondary process, for example com.fenvenix.carchat:push, gets its own WebView
                // data directory named after it; this must run before that process first uses a
                // WebView.
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

}
