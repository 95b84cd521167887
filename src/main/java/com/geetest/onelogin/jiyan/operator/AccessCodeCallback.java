/*
 * Turns the operator's pre-fetch response into either an access-code result or a chained
 * auth-token request, depending on the result type the caller asked for. On code 103000 it parses
 * the body, saves a config string and the current time to ConfigStore, and copies openId, scrip,
 * masked phone and source id onto the shared LoginConfig so the token step can read them. Any
 * other code, or a transport error, reaches the listener as an access-code ErrorResult.
 */
package com.geetest.onelogin.jiyan.operator;

import android.text.TextUtils;
import android.util.Log;

/**
 * Handles the result of the getPrePhonescrip request.
 */
final class AccessCodeCallback extends OperatorCallback {

    final ResultListener listener;

    /**
     * Compared by reference with AuthTokenResult.class and AccessCodeResult.class in handleResult;
     * any other class only logs, and the listener is never called.
     */
    final Class expectedType;

    final LoginController controller;

    /**
     * Instantiates a new PrePhoneScrip callback.
     *
     * @param loginController the login controller
     * @param expectedType    the Class of AuthTokenResult or AccessCodeResult
     * @param listener        the listener
     */
    AccessCodeCallback(final LoginController loginController, final Class expectedType, final ResultListener listener) {
        this.controller = loginController;
        this.expectedType = expectedType;
        this.listener = listener;
    }

    @Override
    protected final void handleResult(String resultCode, LoginConfig config, String responseData) {
        Log.d("JIYAN", "cm result code: " + resultCode);
        // 103000 is the only success code; every other code yields an ErrorResult whose message is
        // the raw response.
        if ("103000".equals(resultCode)) {
            ResponseParser response = new ResponseParser().parse(responseData).withConfig(config);
            ResultBuilder resultBuilder = new ResultBuilder();
            // data is null when the body held no payload; the config string and timestamp are
            // still saved below, just without scrip or phone.
            if (response.data != null) {
                resultBuilder.withPhoneScrip(response.data.phoneScrip);
                resultBuilder.withSecurityPhone(response.data.securityPhone);
            }
            ConfigStore.saveConfig(resultBuilder.toConfigString());
            ConfigStore.saveTimestamp(System.currentTimeMillis());
            if (response.data != null) {
                // An empty or null openId falls back to the alternate field, e.g. openId "" with
                // fallback "abc" stores "abc".
                config.openId = TextUtils.isEmpty(response.data.openId) ? response.data.fallbackOpenId : response.data.openId;
                config.phoneScrip = response.data.phoneScrip;
                config.securityPhone = response.data.securityPhone;
                config.sourceId = response.data.sourceId;
            }
            // Chains straight into the token request with the now-filled config and passes the
            // same listener on, so the caller gets one final result.
            if (expectedType == AuthTokenResult.class) {
                controller.stageAuthToken(controller.context, config, null, listener);
            } else if (expectedType == AccessCodeResult.class) {
                LoginController.callRiskManagementAction(controller.context, resultCode, config, null);
                listener.onResult(resultBuilder.toResult());
            } else {
                Log.d("JIYAN", "no match any callback");
            }
        } else {
            listener.onResult(new ErrorResult(
                ErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR, new Throwable(responseData)));
        }
    }

    @Override
    protected final void handleError(String resultCode, LoginConfig config, Throwable throwable) {
        // Risk management is told of the failure before the listener is called.
        LoginController.callRiskManagementAction(controller.context, resultCode, config, throwable);
        listener.onResult(new ErrorResult(
            ErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR, throwable));
    }
}
