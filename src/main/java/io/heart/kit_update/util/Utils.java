/*
 * Two stateless checks the update flow uses: whether an activity can still hold a dialog, and
 * whether the device is on Wi-Fi.
 */
package io.heart.kit_update.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Utils {

    private Utils() {
    }

    /**
     * @return whether a dialog can be shown on the activity: it exists and is neither finishing nor
     * destroyed
     */
    public static boolean isValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * @return whether the active network is connected over Wi-Fi; false without a context
     */
    public static boolean isConnectedByWifi(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A Wi-Fi network that is still connecting gives false, as does having no active network
        // at all.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
