/*
 * Static helpers that store and read the host, the cookie set and the value under KEY_T in the
 * application's preferences through PreUtils, each under a fixed key.
 */
package io.heart.config.http;

import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.PreUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 缓存工具
 */
public class HttpCache {

    public static final String KEY_HOST = "key_host";

    public static void putHost(String host) {
        PreUtils.putString(BaseApp.getApplication(), KEY_HOST, host);
    }

    public static String getHost() {
        return PreUtils.getString(BaseApp.getApplication(), KEY_HOST, "");
    }


    public static final String KEY_COOKIE = "key_cookie";
    public static final String KEY_T = "key_t";
    /**
     * cookie
     */
    public static void putCookie(HashSet<String> cookie) {
        PreUtils.putStringSet(BaseApp.getApplication(), KEY_COOKIE, cookie);
    }

    public static Set<String> getCookie() {
        // A missing entry yields a new empty set, so callers can iterate the result without a null
        // check.
        return PreUtils.getStringSet(BaseApp.getApplication(), KEY_COOKIE, new HashSet<>());
    }

    public static void putT(String t) {
        PreUtils.putString(BaseApp.getApplication(), KEY_T, t);
    }
    public static String getT() {
        // Like getHost, this returns an empty string when no value has been stored.
        return PreUtils.getString(BaseApp.getApplication(), KEY_T, "");
    }
}
