/*
 * Gives the device brand, a per-install id kept in the app's settings, and the screen's pixel
 * size. The id is made only once and then read back from PreUtils, so it stays the same across
 * launches.
 */
package io.heart.kit.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * The device's brand, id and screen size.
 */
public class DeviceUtil {

    private static final String KEY_UUID = "device_uuid";

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * @return an id of this installation: the Android id where there is one, else a random one that
     * is kept in the settings
     */
    public static String getDeviceLongUuId(Context context) {
        // An empty value means no id has been stored yet.
        String id = PreUtils.getString(context, KEY_UUID, "");
        if (id.isEmpty()) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes always gives the same UUID for the same Android id, so a reinstall
            // on the same device gets the same value back. A random UUID is used only when the
            // system has no Android id.
            id = androidId != null && !androidId.isEmpty()
                    ? UUID.nameUUIDFromBytes(androidId.getBytes()).toString() : UUID.randomUUID().toString();
            // Once stored, this value is returned from then on, even if the Android id changes
            // later.
            PreUtils.putString(context, KEY_UUID, id);
        }
        return id;
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
