/*
 * Relays HTTP outcomes for an AuthTokenTask to the task's OperatorCallback. Success reads the code
 * from the body, appends it and the elapsed time to the config's trace strings, then passes the
 * raw body on; failure wraps code and message in a JSON error string. Both paths commit the trace
 * state for the task's context after the callback returns.
 */
package com.geetest.onelogin.jiyan.operator;

import android.os.SystemClock;

import org.json.JSONObject;

/**
 * The type Http callback of get auth token task.
 */
final class AuthTokenHttpCallback implements HttpCallback {

    /**
     * The request start time.
     */
    final long startTime;

    /**
     * The task.
     */
    final AuthTokenTask task;

    /**
     * Instantiates a new Http callback.
     *
     * @param task      the task
     * @param startTime the start time
     */
    AuthTokenHttpCallback(final AuthTokenTask task, final long startTime) {
        this.task = task;
        this.startTime = startTime;
    }

    @Override
    public final void onSuccess(final String responseData, final String detail) {
        AuthTokenResponse response = new AuthTokenResponse().parse(responseData);
        String resultCode = response.resultCode;

        // Each request adds one semicolon-terminated entry, e.g. "" becomes "103000;".
        task.config.interfaceCode += resultCode + ";";

        // startTime also comes from elapsedRealtime, so this is monotonic milliseconds, e.g. 1500
        // − 1200 appends "300;".
        long elapsedTime = SystemClock.elapsedRealtime() - startTime;
        task.config.interfaceElapsed += elapsedTime + ";";

        if (task.callback != null) {
            task.callback.handleResult(resultCode, task.config, responseData);
        }

        TraceState.forContext(task.context).commit();
    }

    @Override
    public final void onFailure(final String resultCode, final String errorMessage) {
        JSONObject error = new JSONObject();
        try {
            error.put("resultCode", resultCode);
            error.put("desc", errorMessage);
        } catch (Throwable throwable) {
            ErrorLogger.log();
            throwable.getMessage();
        }

        if (task.callback != null) {
            // handleError gets the client's code and a Throwable whose message is the JSON text.
            task.callback.handleError(resultCode, task.config, new Throwable(error.toString()));
        }

        TraceState.forContext(task.context).commit();
    }
}
