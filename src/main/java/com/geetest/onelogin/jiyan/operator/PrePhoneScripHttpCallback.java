/*
 * Relays HTTP outcomes for a PrePhoneScripTask to its OperatorCallback, like the auth-token relay
 * except that the code comes from OneKeyManager.parseResultCode. Success appends the code and
 * elapsed milliseconds to the config's trace strings before handleResult gets the raw body;
 * failure wraps code and message into a JSON string inside a Throwable for handleError. Trace
 * state for the task's context is committed after either callback.
 */
package com.geetest.onelogin.jiyan.operator;

import android.os.SystemClock;

import org.json.JSONObject;

/**
 * The type Http callback of PrePhoneScripTask.
 */
final class PrePhoneScripHttpCallback implements HttpCallback {

    /**
     * The request start time.
     */
    final long startTime;

    /**
     * The task.
     */
    final PrePhoneScripTask task;

    /**
     * Instantiates a new Http callback.
     *
     * @param task      the task
     * @param startTime the start time
     */
    PrePhoneScripHttpCallback(final PrePhoneScripTask task, final long startTime) {
        this.task = task;
        this.startTime = startTime;
    }

    @Override
    public final void onSuccess(final String responseJson, final String detail) {
        // Comes back empty if parsing throws, so the callback then sees a non-success code.
        String resultCode = OneKeyManager.parseResultCode(responseJson);

        task.config.interfaceCode += resultCode + ";";

        long elapsedTime = SystemClock.elapsedRealtime() - startTime;
        task.config.interfaceElapsed += elapsedTime + ";";

        if (task.callback != null) {
            task.callback.handleResult(resultCode, task.config, responseJson);
        }

        TraceState.forContext(task.context).commit();
    }

    @Override
    public final void onFailure(final String resultCode, final String message) {
        JSONObject error = new JSONObject();
        try {
            error.put("resultCode", resultCode);
            error.put("desc", message);
        } catch (Throwable throwable) {
            ErrorLogger.log();
            throwable.getMessage();
        }

        // The code here is the HTTP client's, not one parsed from a body.
        if (task.callback != null) {
            task.callback.handleError(resultCode, task.config, new Throwable(error.toString()));
        }

        TraceState.forContext(task.context).commit();
    }
}
