/*
 * Static wrapper around the private upload_config preferences file, storing the upload parameter
 * JSON and a notice timestamp.
 */
package io.heart.upload;

import android.app.Application;
import android.content.Context;

public class UploadSharedPre {
    private static final String CONFIG_FILE_NAME = "upload_config";
    private static final String NOTIFITE_TIME = "notifite_time";
    private static Application mContext;

    /**
     * Must run before any other method here, since each one reads preferences through this
     * Application.
     */
    public static void init(Application context) {
        mContext = context;
    }
    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    public static boolean setParameter( String json) {
        return mContext.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit().putString("upload_config", json).commit();
    }
    public static String getParameter() {
        return mContext.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).getString("upload_config", "");
    }
    public static void setUpdateNotifiteRate() {
        mContext.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit().putLong(NOTIFITE_TIME, System.currentTimeMillis()).commit();
    }

    /**
     * Returns 0 until setUpdateNotifiteRate has stored a time.
     */
    public static long getUpdateNotifiteRate() {
        return mContext.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).getLong(NOTIFITE_TIME, 0);
    }
}
