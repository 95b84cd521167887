/*
 * Two-step reader used in order: parse pulls the "data" value out of the answer, then withConfig
 * turns it into Data with the request's AES key. A JSON object is used as it is, while a non-empty
 * string is decrypted and then parsed as JSON. Errors in either step are logged and leave data
 * null instead of throwing, so callers must check data before using it.
 */
package com.geetest.onelogin.jiyan.operator;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answer of the operator's getPrePhonescrip API. Its data comes encrypted with the AES key the
 * request sent (LoginConfig.aesKey), in the scheme of CryptoUtil.encrypt; withConfig decrypts it
 * into data, which stays null when the answer has none or it cannot be read.
 */
final class ResponseParser {

    Data data;
    private Object rawData;

    ResponseParser parse(String json) {
        try {
            // Only the top-level "data" key is kept; an unparseable answer or a missing key leaves
            // rawData null, and withConfig then leaves data null.
            rawData = new JsonParser().parse(json).get("data");
        } catch (Throwable t) {
            ErrorLogger.log();
            rawData = null;
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    ResponseParser withConfig(LoginConfig config) {
        try {
            Map<String, Object> fields = null;
            // An object needs no decryption; any other type, such as a number or an empty string,
            // gives no data.
            if (rawData instanceof Map) {
                fields = (Map<String, Object>) rawData;
            } else if (rawData instanceof String && !((String) rawData).isEmpty()) {
                // config.aesKey must be the key the request was sent with; a different key
                // normally fails the padding check and lands in the catch.
                fields = new JsonParser().parse(decrypt(config.aesKey, (String) rawData));
            }
            data = fields == null ? null : new Data(fields);
        } catch (Throwable t) {
            ErrorLogger.log();
            data = null;
        }
        return this;
    }

    private static String decrypt(String key, String base64) throws Exception {
        // Mirrors CryptoUtil.encrypt's mode, padding, key bytes and IV, so the two sides must
        // change together.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(new byte[16]));
        return new String(cipher.doFinal(Base64.decode(base64, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    /**
     * The user the operator recognised: the phone scrip (access code), the masked number, the ids.
     * openId comes as "openId"; fallbackOpenId is the same id spelled "openid", which some answers
     * use instead.
     */
    static final class Data {

        final String phoneScrip;
        final String securityPhone;
        final String openId;
        final String fallbackOpenId;
        final String sourceId;

        Data(Map<String, Object> fields) {
            Map<String, Object> map = new HashMap<>(fields);
            phoneScrip = text(map, "phonescrip");
            securityPhone = text(map, "securityphone");
            openId = text(map, "openId");
            fallbackOpenId = text(map, "openid");
            sourceId = text(map, "sourceid");
        }

        private static String text(Map<String, Object> map, String key) {
            Object value = map.get(key);
            // Missing or null values become empty strings, never null, so openId and
            // fallbackOpenId can be tested with isEmpty directly; numbers become their text.
            return value == null ? "" : String.valueOf(value);
        }
    }
}
