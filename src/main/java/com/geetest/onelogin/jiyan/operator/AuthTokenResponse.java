/*
 * Reads the getAuthToken answer through the inherited parseResult, then lifts three string fields
 * out of the resulting resultMap.
 */
package com.geetest.onelogin.jiyan.operator;

/**
 * Answer of the operator's getAuthToken API: resultCode, and on success the token with the user's
 * openId and phone scrip.
 */
final class AuthTokenResponse extends ResultEntity {

    String accessToken;
    String openId;
    String phoneScrip;

    /**
     * Fields the answer lacks stay null; an unreadable answer leaves all of them null.
     */
    AuthTokenResponse parse(String json) {
        parseResult(json);
        accessToken = text("token");
        openId = text("openId");
        phoneScrip = text("phonescrip");
        return this;
    }

    /**
     * Non-string values such as numbers become their text through String.valueOf; a missing key or
     * JSON null gives null, where ResponseParser.Data gives an empty string.
     */
    private String text(String key) {
        Object value = resultMap.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
