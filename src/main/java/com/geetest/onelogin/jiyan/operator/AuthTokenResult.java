/*
 * Immutable holder passed to a ResultListener after the auth-token step; toString returns only the
 * result JSON, so printing it leaves out accessToken and baseData.
 */
package com.geetest.onelogin.jiyan.operator;

/**
 * Result of the auth-token step: the result JSON, the operator's token and the session id.
 */
final class AuthTokenResult {

    final String result;
    final String accessToken;
    final String baseData;

    AuthTokenResult(String result, String accessToken, String baseData) {
        this.result = result;
        this.accessToken = accessToken;
        this.baseData = baseData;
    }

    @Override
    public String toString() {
        return result;
    }
}
