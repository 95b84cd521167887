/*
 * Ties a context to the auth-token stage: it hands the request to OneKeyManager with a callback,
 * and writes step outcomes into that context's TraceState.
 */
package com.geetest.onelogin.jiyan.operator;

import android.content.Context;

/**
 * Runs the operator login steps for a context: after the access code, the auth token.
 */
final class LoginController {

    final Context context;

    LoginController(Context context) {
        this.context = context;
    }

    /**
     * Requests the auth token; its result reaches listener through an AuthTokenCallback unless a
     * callback is given.
     */
    void stageAuthToken(Context context, LoginConfig config, OperatorCallback callback, ResultListener listener) {
        // The context argument, not the field, goes to the request and the default callback; when
        // the caller gives its own callback, listener is not used here.
        OneKeyManager.getInstance().requestAuthToken(context, config,
                callback != null ? callback : new AuthTokenCallback(this, context, listener));
    }

    /**
     * Records a step's outcome for risk control in the context's trace: the result code, the
     * interfaces called with their codes and times, and the error if there was one.
     */
    static void callRiskManagementAction(Context context, String resultCode, LoginConfig config, Throwable throwable) {
        // The entry is one line of text from config's interface fields; a null throwable leaves
        // the error part out, and since TraceState keys by application context every screen of the
        // app adds to one trace.
        TraceState.forContext(context).record("resultCode=" + resultCode
                + ", interfaces=" + config.interfaceType
                + ", codes=" + config.interfaceCode
                + ", elapsed=" + config.interfaceElapsed
                + (throwable == null ? "" : ", error=" + throwable.getMessage()));
    }
}
