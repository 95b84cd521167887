/*
 * Reads and writes the app's settings in one private SharedPreferences file. Every call gets the
 * file through the application context, so any Context can be passed without the file being bound
 * to an Activity. Writes use apply: the value can be read back at once, and it is saved to disk in
 * the background. An object is stored as its Gson JSON under a string key, and getObject reads it
 * back the same way.
 */
package io.heart.kit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's settings, in one SharedPreferences file; an object is stored as its JSON.
 */
public class PreUtils {

    private static final String CONFIG_FILE_NAME = "app_preference";

    private static SharedPreferences preference(Context context) {
        // getSharedPreferences returns the same instance for the same name within a process, so
        // fetching it on every call does not reopen the file.
        return context.getApplicationContext().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preference(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return preference(context).getBoolean(key, def);
    }

    public static void putString(Context context, String key, String value) {
        preference(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return preference(context).getString(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        preference(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return preference(context).getInt(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        preference(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        return preference(context).getLong(key, def);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        preference(context).edit().putStringSet(key, value).apply();
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> def) {
        return preference(context).getStringSet(key, def);
    }

    /**
     * A null value is stored as an empty string, and getObject turns that back into null.
     */
    public static void putObject(Context context, String key, Object value) {
        putString(context, key, value == null ? "" : GsonUtil.GsonString(value));
    }

    /**
     * @return the stored object, or null when nothing (or an empty string) is stored under key
     */
    public static <T> T getObject(Context context, String key, Class<T> cls) {
        // The default empty string, like a stored null, makes Gson return null. Text that does not
        // match cls makes Gson throw.
        return GsonUtil.GsonToBean(getString(context, key, ""), cls);
    }
}
