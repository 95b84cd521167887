/*
 * Checks the overlay permission and sends the user to the page that grants it. From API 23 the
 * public Settings.canDrawOverlays gives the answer; before that checkOp asks AppOpsManager through
 * reflection. tryJumpToPermissionPage picks the overlay page or the app details page and falls
 * back to the details page when starting fails. start() uses startActivityForResult only when it
 * is given an Activity.
 */
package com.fenvenix.modulemain.manager;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import com.socks.library.KLog;

import java.lang.reflect.Method;

/**
 * Overlay ("draw over other apps") permission for the floating call window: checks it and opens
 * the system page where the user grants it. An activity gets the page's result under
 * REQUEST_CODE_OVERLAY_PERMISSION.
 */
public class FloatWindowManager {

    private static final String TAG = "FloatWindowManager";
    /**
     * An onActivityResult sees this code only when tryJumpToPermissionPage was given an Activity
     * context.
     */
    public static final int REQUEST_CODE_OVERLAY_PERMISSION = 1006;
    /** AppOpsManager.OP_SYSTEM_ALERT_WINDOW, hidden before Android M. */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    public static boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the system answers directly.
            return Settings.canDrawOverlays(context);
        }
        return checkOp(context);
    }

    /**
     * Opens the overlay settings of this app; where the system has no such page, the app's details
     * page.
     */
    public static void tryJumpToPermissionPage(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
        } else {
            intent = appDetails(context);
        }
        // If the first page cannot be started, the app details page is tried; a failure there is
        // only logged.
        if (!start(context, intent)) {
            start(context, appDetails(context));
        }
    }

    private static Intent appDetails(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
    }

    private static boolean start(Context context, Intent intent) {
        try {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION);
            } else {
                // A context that is not an activity needs NEW_TASK to start an activity, and in
                // that case no result comes back.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            KLog.e(TAG, "no page for " + intent.getAction(), e);
            return false;
        }
    }

    private static boolean checkOp(Context context) {
        // There are no app ops before API 19, so the permission counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) {
            return true;
        }
        try {
            // checkOp(int, int, String) is hidden API reached by reflection; it returns the op's
            // mode.
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            Object mode = method.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
            // Only MODE_ALLOWED counts as granted. Any other mode, or a result that is not an
            // Integer, gives false.
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            KLog.e(TAG, "checkOp failed", e);
            // If reflection fails, the permission is treated as granted.
            return true;
        }
    }
}
