/*
 * Process-wide static store shared between the access-code step, which writes the config string
 * and timestamp, and the later steps, which read the access code back out of it. The fields are
 * volatile, so a write on one task thread is seen by reads on another.
 */
package com.geetest.onelogin.jiyan.operator;

import org.json.JSONObject;

/**
 * What the access-code step got, for the steps after it in this process: the config string of
 * ResultBuilder (the phone scrip is the access code the later steps use) and when it was got.
 */
final class ConfigStore {

    private static final String SERVER_HOST = "onekey.cmpassport.com";

    private static volatile String config = "";
    private static volatile long timestamp;

    private ConfigStore() {
    }

    static String getServerHost() {
        return SERVER_HOST;
    }

    static String buildUrl(String base, String path) {
        // Joins without doubling a slash: base "a/" and path "/b" give "a/b"; every other pair is
        // just concatenated, so "a" and "b" give "ab".
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base + path;
    }

    static void saveConfig(String configString) {
        // Null is stored as empty, so getAccessToken never hands null to JSONObject; an empty or
        // non-JSON config makes parsing fail there and yields an empty access code.
        config = configString == null ? "" : configString;
    }

    static void saveTimestamp(long time) {
        timestamp = time;
    }

    /**
     * @return the saved access code, empty when there is none
     */
    static String getAccessToken() {
        try {
            // optString gives an empty string when the key is absent, so a config without a phone
            // scrip also reads as no access code.
            return new JSONObject(config).optString(ResultBuilder.KEY_PHONE_SCRIP);
        } catch (Exception e) {
            return "";
        }
    }
}
