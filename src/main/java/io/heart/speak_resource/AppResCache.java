/*
 * Keeps downloaded resource data in one private SharedPreferences file and separates the kinds by
 * key prefix: "value_" for text, "sound_" for a sound's local path and "sound_url_" for the url it
 * was fetched from. ResourceService writes through the package-private put methods, and the app
 * reads through the public getters. Every access goes through preferences(), which yields null
 * while BaseApp has no application. In that case reads return empty or null and writes are
 * dropped.
 */
package io.heart.speak_resource;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import io.heart.kit.origin.BaseApp;

import java.io.File;

/**
 * Text values and sound files of the downloaded app resources, kept across starts. Empty until
 * ResourceService has loaded them.
 */
public class AppResCache {

    static final String PREFERENCE = "speak_resource";

    public static final String KEY_GROUP_NOTICE = "groupNotice";
    public static final String KEY_WAKEUP = "wakeup";

    /**
     * The notice shown as the first line of a group room's chat.
     */
    public static String getValueGroupNotice() {
        return getValue(KEY_GROUP_NOTICE);
    }

    /**
     * The wake words of the match greeting, comma separated.
     */
    public static String getValueWakeup() {
        return getValue(KEY_WAKEUP);
    }

    public static String getValue(String key) {
        SharedPreferences preferences = preferences();
        // Falls back to an empty string, never null, both for a missing key and when preferences
        // are unavailable.
        return preferences == null ? "" : preferences.getString("value_" + key, "");
    }

    /**
     * The local file of a downloaded sound, or null when it is not (or no longer) on disk.
     */
    public static String getSoundPath(String name) {
        SharedPreferences preferences = preferences();
        String path = preferences == null ? null : preferences.getString("sound_" + name, null);
        // A recorded path whose file has since been deleted is reported as null, so callers treat
        // the sound as not downloaded.
        return !TextUtils.isEmpty(path) && new File(path).isFile() ? path : null;
    }

    static String getSoundUrl(String name) {
        SharedPreferences preferences = preferences();
        return preferences == null ? null : preferences.getString("sound_url_" + name, null);
    }

    static void putValue(String key, String value) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putString("value_" + key, value).apply();
        }
    }

    /**
     * Writes path and url in one edit, so the pair is always replaced together.
     */
    static void putSound(String name, String url, String path) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putString("sound_" + name, path).putString("sound_url_" + name, url).apply();
        }
    }

    static SharedPreferences preferences() {
        BaseApp app = BaseApp.getApplication();
        return app == null ? null : app.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }
}
