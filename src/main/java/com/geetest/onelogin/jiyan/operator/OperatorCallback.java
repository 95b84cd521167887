package com.geetest.onelogin.jiyan.operator;

/**
 * Receives the outcome of an operator request.
 */
public abstract class OperatorCallback {

    /**
     * Handle result.
     *
     * @param resultCode   the result code
     * @param config       the login config
     * @param responseData the JSON string
     */
    protected abstract void handleResult(String resultCode, LoginConfig config, String responseData);

    /**
     * Handle error.
     *
     * @param resultCode  the result code
     * @param config      the login config
     * @param throwable   the throwable
     */
    protected abstract void handleError(String resultCode, LoginConfig config, Throwable throwable);
}
