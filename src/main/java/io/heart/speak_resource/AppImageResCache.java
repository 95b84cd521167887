/*
 * Stores each banner image's type, scheme, url and local path as one Gson JSON string in
 * AppResCache's shared preferences, under "image_" plus the config key. ResourceService writes
 * entries through putImageFileCache after a download, and the app reads them through
 * getImageFileCache. That read also checks that the file still exists, so a record whose file was
 * deleted reads as absent.
 */
package io.heart.speak_resource;

import android.content.SharedPreferences;
import android.text.TextUtils;

import io.heart.kit.utils.GsonUtil;

import java.io.File;

/**
 * A downloaded banner image of the app resources: its local file and, for type 2, the link it
 * opens.
 */
public class AppImageResCache {

    private int type;
    private String scheme;
    /**
     * The remote url the file came from; ResourceService compares it with the config's url to
     * decide whether to download again.
     */
    private String url;
    private String dataPath;

    public AppImageResCache() {
    }

    public AppImageResCache(int type, String scheme, String url, String dataPath) {
        this.type = type;
        this.scheme = scheme;
        this.url = url;
        this.dataPath = dataPath;
    }

    /**
     * The image stored under key, or null when none was downloaded or its file is gone.
     */
    public static AppImageResCache getImageFileCache(String key) {
        SharedPreferences preferences = AppResCache.preferences();
        String json = preferences == null ? null : preferences.getString("image_" + key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        AppImageResCache cache = GsonUtil.GsonToBean(json, AppImageResCache.class);
        if (cache == null || TextUtils.isEmpty(cache.dataPath) || !new File(cache.dataPath).isFile()) {
            return null;
        }
        return cache;
    }

    /**
     * Overwrites any earlier record for the key, and does nothing when the application is not yet
     * available.
     */
    static void putImageFileCache(String key, AppImageResCache cache) {
        SharedPreferences preferences = AppResCache.preferences();
        if (preferences != null) {
            preferences.edit().putString("image_" + key, GsonUtil.GsonString(cache)).apply();
        }
    }

    public int getType() {
        return type;
    }

    public String getScheme() {
        return scheme;
    }

    public String getUrl() {
        return url;
    }

    public String getDataPath() {
        return dataPath;
    }
}
