/*
 * Both methods branch on the SDK level: from R up they call the public Activity.setTranslucent,
 * and below it they look up non-public methods declared on Activity and invoke them by reflection.
 * On the older path, converting to translucent also finds Activity's nested listener interface by
 * name and hands the platform a dynamic proxy for it. The result then arrives later through
 * CallbackHandler rather than when the method returns. Reflection failures are caught and logged
 * with KLog, and when converting to translucent they are also reported to the listener as false.
 */
package com.fenvenix.modulemain.anim;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import com.socks.library.KLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Turns an activity's window translucent (the activity below shows through) or opaque again at
 * run time, for the reveal animations. From Android R on this is Activity.setTranslucent; before,
 * the hidden convertToTranslucent / convertFromTranslucent are called by reflection. When the
 * conversion is impossible nothing changes and the listener hears false.
 */
public class ActivityTranslucentHelper {

    private static final String TAG = "TranslucentHelper";

    /**
     * Called with true on success and false otherwise. On the proxied path the call comes when the
     * platform reports completion, not before the convert method returns.
     */
    public interface TranslucentListener {
        void onTranslucent(boolean translucent);
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(false);
            return;
        }
        try {
            // getDeclaredMethod finds the non-public method, and setAccessible is required before
            // invoke can reach it.
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
            KLog.e(TAG, "convertFromTranslucent failed", t);
        }
    }

    public static void converActivityToTranslucent(Activity activity, TranslucentListener listener) {
        if (activity == null) {
            notify(listener, false);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            notify(listener, activity.setTranslucent(true));
            return;
        }
        try {
            Class<?> callbackClass = null;
            // The last nested class whose simple name contains the text wins; if none matches,
            // callbackClass and callback both stay null.
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    callbackClass = clazz;
                }
            }
            Object callback = null;
            if (callbackClass != null) {
                callback = Proxy.newProxyInstance(callbackClass.getClassLoader(), new Class<?>[]{callbackClass},
                        new CallbackHandler(listener));
            }
            Method method;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, the hidden method also takes an ActivityOptions argument,
                // which is passed here as null.
                method = Activity.class.getDeclaredMethod("convertToTranslucent", callbackClass, ActivityOptions.class);
                method.setAccessible(true);
                method.invoke(activity, callback, null);
            } else {
                method = Activity.class.getDeclaredMethod("convertToTranslucent", callbackClass);
                method.setAccessible(true);
                method.invoke(activity, callback);
            }
            // With no callback nothing will report back, so success is assumed once invoke returns
            // without throwing.
            if (callback == null) {
                notify(listener, true);
            }
        } catch (Throwable t) {
            KLog.e(TAG, "convertToTranslucent failed", t);
            notify(listener, false);
        }
    }

    private static void notify(TranslucentListener listener, boolean translucent) {
        if (listener != null) {
            listener.onTranslucent(translucent);
        }
    }

    private static class CallbackHandler implements InvocationHandler {
        private final TranslucentListener listener;

        CallbackHandler(TranslucentListener listener) {
            this.listener = listener;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // equals, hashCode and toString also reach the handler. Returning null for hashCode
            // would fail when unboxed to int, so Object methods are answered here.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "TranslucentConversionListener";
                }
            }
            if ("onTranslucentConversionComplete".equals(method.getName())) {
                // A missing or non-Boolean first argument is treated as false.
                boolean drawComplete = args != null && args.length > 0 && args[0] instanceof Boolean && (Boolean) args[0];
                ActivityTranslucentHelper.notify(listener, drawComplete);
            }
            return null;
        }
    }
}
