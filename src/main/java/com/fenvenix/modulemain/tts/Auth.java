/*
 * Loads TTS credentials from a properties asset into an immutable singleton. getInstance builds it
 * lazily with double-checked locking on the volatile field. A failed build throws and leaves
 * instance null, so the next call reads the file again. Required values are trimmed, while sn is
 * optional.
 */
package com.fenvenix.modulemain.tts;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Baidu TTS credentials, read once from assets/auth.properties (appId, appKey, secretKey and, for
 * offline licences, sn). A missing file or a missing key fails the check with AuthCheckException.
 */
public class Auth {

    private static final String FILE = "auth.properties";
    private static volatile Auth instance;

    private final String appId;
    private final String appKey;
    private final String secretKey;
    private final String sn;

    private Auth(Context context) throws AuthCheckException {
        Properties properties = new Properties();
        // A missing or unreadable asset always surfaces as AuthCheckException, never as
        // IOException.
        try (InputStream input = context.getAssets().open(FILE)) {
            properties.load(input);
        } catch (IOException e) {
            throw new AuthCheckException("请在 assets/" + FILE + " 中填写 appId、appKey 和 secretKey");
        }
        appId = require(properties, "appId");
        appKey = require(properties, "appKey");
        secretKey = require(properties, "secretKey");
        // sn is read without require, so a missing sn is not an error.
        String value = properties.getProperty("sn");
        sn = TextUtils.isEmpty(value) ? null : value.trim();
    }

    public static Auth getInstance(Context context) throws AuthCheckException {
        if (instance == null) {
            synchronized (Auth.class) {
                if (instance == null) {
                    // Keeps the application context, so the singleton holds no reference to the
                    // component that was passed in.
                    instance = new Auth(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    /**
     * The offline licence serial number, or null when there is none.
     */
    public String getSn() {
        return sn;
    }

    private static String require(Properties properties, String key) throws AuthCheckException {
        String value = properties.getProperty(key);
        // A whitespace-only value counts as missing: "appId=   " throws.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            throw new AuthCheckException(FILE + " 缺少 " + key);
        }
        return value.trim();
    }

    public static class AuthCheckException extends Exception {
        public AuthCheckException(String message) {
            super(message);
        }
    }
}
