/*
 * Collects string values in one JSONObject through chained with-calls and renders them two ways:
 * the full JSON wrapped as an AccessCodeResult, or a smaller config string holding only the phone
 * scrip and masked number.
 */
package com.geetest.onelogin.jiyan.operator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON results of the operator steps from what they got.
 */
final class ResultBuilder {

    /**
     * Package-visible because ConfigStore reads the access code back under this same key, so
     * renaming it changes both sides.
     */
    static final String KEY_PHONE_SCRIP = "phoneScrip";
    private static final String KEY_SECURITY_PHONE = "securityPhone";
    private static final String KEY_ACCESS_TOKEN = "accessToken";

    private final JSONObject values = new JSONObject();

    ResultBuilder withPhoneScrip(String phoneScrip) {
        return put(KEY_PHONE_SCRIP, phoneScrip);
    }

    ResultBuilder withSecurityPhone(String securityPhone) {
        return put(KEY_SECURITY_PHONE, securityPhone);
    }

    ResultBuilder withAccessToken(String accessToken) {
        return put(KEY_ACCESS_TOKEN, accessToken);
    }

    /**
     * @return what ConfigStore keeps: the phone scrip and the masked phone number
     */
    String toConfigString() {
        JSONObject config = new JSONObject();
        try {
            // optString gives "" for a key never set, so the config always has both keys; an empty
            // builder yields {"phoneScrip":"","securityPhone":""}.
            config.put(KEY_PHONE_SCRIP, values.optString(KEY_PHONE_SCRIP));
            config.put(KEY_SECURITY_PHONE, values.optString(KEY_SECURITY_PHONE));
        } catch (JSONException e) {
            ErrorLogger.log();
        }
        return config.toString();
    }

    String toJsonString() {
        return values.toString();
    }

    AccessCodeResult toResult() {
        return new AccessCodeResult(toJsonString());
    }

    private ResultBuilder put(String key, String value) {
        try {
            // Null becomes "", so every key once set stays in the JSON; setting the same key again
            // replaces its value.
            values.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            ErrorLogger.log();
        }
        return this;
    }
}
