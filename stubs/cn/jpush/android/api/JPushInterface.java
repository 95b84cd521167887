/*
 * Each call here does nothing, unlike the SDK's init, resumePush and stopPush.
 */
package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client SDK (cn.jpush.android, not served by any registry; the real one
 * needs JPush's native core and push server). With no push server the settings have no one to go
 * to, there is no registration, so the registration id is empty, and no message ever arrives.
 */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
