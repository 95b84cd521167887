/*
 * Base Application that runs startup in a fixed order: the onCreateAfter hook, storing the static
 * instance, Utils.init, and then a subclass hook that adds delegate class names for every process.
 * Only in the main process, where the process name equals the package name, does it also register
 * lifecycle callbacks and call the app-process hook. It then gets delegate objects from the
 * collected names through ClassUtils and calls onCreate on each. As the status listener, it
 * reposts front, back and resume events as IAppConstant strings on the default EventBus. It also
 * forwards onLowMemory to the delegates and keeps the last resumed activity so floating views can
 * be attached to it.
 */
package io.heart.kit.origin;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.multidex.MultiDexApplication;

import com.socks.library.KLog;

import io.heart.kit.origin.utils.ActivityManagerUtil;
import io.heart.kit.origin.utils.ClassUtils;
import io.heart.kit.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseApp extends MultiDexApplication implements UserActivityLifecycleCallbacks.OnAppStatusListener {

    /**
     * Assigned only after onCreateAfter has run, so getApplication, getRes and the resource
     * helpers cannot be used from that hook.
     */
    private static BaseApp application;
    /**
     * Subclasses add to this in the two init hooks, and initApplicationDelegate reads it after
     * both have run.
     */
    private List<String> classNameList = new ArrayList<>();
    /**
     * Stays null until initApplicationDelegate runs, which is why onLowMemory checks it.
     */
    private List<IApplicationDelegate> mAppDelegateList;
    private static boolean isFrant = true; //是否在前台
    /**
     * Set only in the main process; in other processes getLifecycleCallbacks returns null and
     * isFrant cannot be used.
     */
    private UserActivityLifecycleCallbacks mLifecycleCallbacks;

    @Override
    public void onCreate() {
        super.onCreate();
        onCreateAfter();
        application = this;
        Utils.init(this);
        String processName = ActivityManagerUtil.getProcessName(this);
        initApplicationDelegateForAllProcess(processName, classNameList);
        if (processName != null && this.getPackageName().equals(processName)) {
            registerActivityLifecycleCallbacks();
            initApplicationDelegateForAppProcess(classNameList);
        }
        // Runs after both hooks, so in the main process it sees names from both, and elsewhere
        // only the all-process names.
        initApplicationDelegate();
        onCreateEnd();
    }

    private void initApplicationDelegate() {
        List<IApplicationDelegate> delegates = ClassUtils.getObjectsWithInterface(classNameList);
        mAppDelegateList = delegates;
        if (delegates != null) {
            for (IApplicationDelegate delegate : delegates) {
                delegate.onCreate(this);
            }
        }
    }

    public static BaseApp getApplication() {
        return application;
    }

    /**
     * @param processName
     * @param classNameList 已知实现IApplicationDelegate的子类.单个进程初始化(已包含所有进程)
     */
    public void initApplicationDelegateForAllProcess(String processName, List<String> classNameList) {
    }

    /**
     * 指定实现IApplicationDelegate的子类全名称.APP进程初始化
     */
    public void initApplicationDelegateForAppProcess(List<String> classNameList) {
    }

    private void registerActivityLifecycleCallbacks() {
        // Passes this application, which implements the listener interface, so onFront, onBack and
        // onResume below receive the events.
        registerActivityLifecycleCallbacks(mLifecycleCallbacks = new UserActivityLifecycleCallbacks(this));
    }

    public UserActivityLifecycleCallbacks getLifecycleCallbacks() {
        return mLifecycleCallbacks;
    }
    public boolean isFrant() {

        return mLifecycleCallbacks.isFront();
    }

    public static int getResColor(int colorRes) {

        return getRes().getColor(colorRes);
    }
    public static Drawable getResDra(int dra) {

        return getRes().getDrawable(dra);
    }

    public static String getResStr(int str) {

        return getRes().getString(str);
    }

    public static float getDime(int dime) {

        return getRes().getDimension(dime);
    }

    protected void onCreateAfter() {
    }

    protected void onCreateEnd() {
    }

    public static Resources getRes() {

        return getApplication().getResources();
    }


    // -- 浮窗区域 START --
    private boolean isFloatWindow;
    /**
     * Remembers which activity the view was added to, so hideView removes it from there even after
     * another activity has resumed.
     */
    private Activity showActivity;
    /**
     * Updated on every resume and never cleared here; getCurrentActivity treats a finishing
     * activity as absent.
     */
    private Activity activity;

    public boolean isFloatWindow() {
        return isFloatWindow;
    }

    public void setFloatWindow(boolean isFloatWindow) {
        this.isFloatWindow = isFloatWindow;
    }

    public void showView(View view) {
        // Does nothing if there is no resumed activity or if it is finishing.
        if (activity != null && !activity.isFinishing()) {
            KLog.e("HeartIM", "showView");
            ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
            vp.addView(view);
            showActivity = activity;
        }
    }

    public void hideView(View view) {
        if (showActivity != null && !showActivity.isFinishing()) {
            ViewGroup vp = (ViewGroup) showActivity.getWindow().getDecorView();
            // An index of -1 means the view is not a child of this decor view, so nothing is
            // removed.
            if (vp.indexOfChild(view) != -1){
                KLog.e("HeartIM", "hideView");
                vp.removeView(view);
            }
        }
    }

    public Activity getCurrentActivity() {

        if (activity != null && !activity.isFinishing()) {
            return activity;
        } else {
            return null;
        }
    }
    // -- 浮窗区域 END --

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mAppDelegateList != null) {
            for (IApplicationDelegate delegate : mAppDelegateList) {
                delegate.onLowMemory();
            }
        }
    }

    @Override
    public void onFront() {
        // Subscribers receive a plain String event and tell the cases apart by comparing it with
        // the IAppConstant values.
        EventBus.getDefault().post(IAppConstant.APP_SWITCH_FRONT);
    }

    @Override
    public void onBack() {
        EventBus.getDefault().post(IAppConstant.APP_SWITCH_BACK);
    }

    @Override
    public void onResume(Activity activity) {
        // Stored before posting, so subscribers that call getCurrentActivity see the newly resumed
        // activity.
        this.activity = activity;
        EventBus.getDefault().post(IAppConstant.APP_SWITCH_RESUME);
    }
}
