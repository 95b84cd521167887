/*
 * Static wrappers around Dialog.show and dismiss. Each checks the dialog's state and finds the
 * owning activity by unwrapping the dialog's context. It skips the call when that activity is
 * finishing or destroyed, and logs instead of throwing if the call still fails.
 */
package io.heart.kit_update.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows and dismisses dialogs only while their activity can take them, so a finished activity
 * does not crash the update flow with a BadTokenException.
 */
public final class SafeDialogHandle {

    private SafeDialogHandle() {
    }

    /**
     * Does nothing for a null dialog, one already showing, or one whose activity is gone.
     */
    public static void safeShowDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Activity activity = activityOf(dialog.getContext());
        // A dialog whose context leads to no activity, such as an application context, is still
        // shown.
        if (activity != null && !Utils.isValid(activity)) {
            return;
        }
        try {
            dialog.show();
        } catch (Throwable t) {
            L.e(t, "dialog not shown");
        }
    }

    public static void safeDismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity activity = activityOf(dialog.getContext());
        if (activity != null && !Utils.isValid(activity)) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Throwable t) {
            L.e(t, "dialog not dismissed");
        }
    }

    private static Activity activityOf(Context context) {
        // Dialog contexts are often wrappers around the activity, so base contexts are followed
        // until an Activity or a non-wrapper is reached.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
