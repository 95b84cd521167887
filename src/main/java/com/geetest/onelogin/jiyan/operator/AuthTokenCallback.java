/*
 * Receives the operator's getAuthToken response and reports it as an AuthTokenResult or an
 * access-token ErrorResult. The risk-management hook runs first on both the result and error
 * paths. On code 103000 the response's scrip and openId overwrite those on the shared LoginConfig,
 * and the result bundles a JSON string built from the stored access token, the response's own
 * token and the current session id.
 */
package com.geetest.onelogin.jiyan.operator;

import android.content.Context;
import android.util.Log;

/**
 * Handles the result of the getAuthToken request.
 */
final class AuthTokenCallback extends OperatorCallback {

    /**
     * The listener.
     */
    final ResultListener listener;

    final LoginController controller;

    final Context context;

    /**
     * Instantiates a new handler.
     *
     * @param loginController the login controller
     * @param context         the context
     * @param listener        the result listener
     */
    AuthTokenCallback(final LoginController loginController, final Context context,
                      final ResultListener listener) {
        this.controller = loginController;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected final void handleResult(String resultCode, LoginConfig config, String responseData) {
        // Parsed whatever the code, but its fields are read only on the 103000 branch.
        AuthTokenResponse response = new AuthTokenResponse().parse(responseData);
        Log.d("JIYAN", "get cm authToken success");

        LoginController.callRiskManagementAction(context, resultCode, config, null);

        if ("103000".equals(resultCode)) {
            config.phoneScrip = response.phoneScrip;
            config.openId = response.openId;
            // This token comes from ConfigStore, not from the response; the response's token is
            // passed separately as the second argument.
            String result = new ResultBuilder().withAccessToken(ConfigStore.getAccessToken()).toJsonString();

            String baseData = SessionManager.getInstance().getSessionId();

            listener.onResult(new AuthTokenResult(result, response.accessToken, baseData));
        } else {
            Log.d("JIYAN", "cm verify failed");
            listener.onResult(new ErrorResult(
                ErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR, new Throwable(responseData)));
        }
    }

    @Override
    protected final void handleError(String resultCode, LoginConfig config, Throwable throwable) {
        Log.d("JIYAN", "cm verify failed");
        LoginController.callRiskManagementAction(context, resultCode, config, throwable);

        listener.onResult(new ErrorResult(
            ErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR, throwable));
    }
}
