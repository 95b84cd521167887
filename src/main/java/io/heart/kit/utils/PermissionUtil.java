/*
 * Opens the system details page of this app, where the user can grant a permission by hand.
 */
package io.heart.kit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Permission helpers.
 */
public class PermissionUtil {

    /**
     * Opens the system settings page of this app, where the user can grant a permission.
     */
    public static void intentPermissionSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data is a "package:" URI naming this app, which picks whose details page opens.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Needed when the context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
