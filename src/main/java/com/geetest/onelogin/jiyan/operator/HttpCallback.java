package com.geetest.onelogin.jiyan.operator;

/**
 * Answer of an HttpClient request.
 */
interface HttpCallback {

    /**
     * @param responseData the response body
     * @param detail       the HTTP status line
     */
    void onSuccess(String responseData, String detail);

    /**
     * @param resultCode   the HTTP status code, or "0" when no response came
     * @param errorMessage the response body or the error
     */
    void onFailure(String resultCode, String errorMessage);
}
