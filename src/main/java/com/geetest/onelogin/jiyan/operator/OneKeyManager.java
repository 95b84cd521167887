package com.geetest.onelogin.jiyan.operator;

import android.content.Context;

/**
 * This class is to get phoneScrip, Verification Token.
 */
public class OneKeyManager {

    /**
     * The constant instance.
     */
    private static OneKeyManager instance;

    /**
     * Instantiates a new One key manager.
     */
    private OneKeyManager() {
    }

    /**
     * Gets instance.
     *
     * @return the instance of OneKeyManager (singleton)
     */
    public static OneKeyManager getInstance() {
        // Double-checked locking. The field is not volatile, so the check outside the lock relies
        // on the lock for the first creation.
        if (instance == null) {
            synchronized (OneKeyManager.class) {
                if (instance == null) {
                    instance = new OneKeyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Parse result code.
     *
     * @param resultJson result json string
     * @return result code
     */
    static String parseResultCode(final String resultJson) {
        // A parse failure or missing key yields "" or "null" instead of throwing. Callers then
        // treat either one as a non-success code.
        String resultCode = "";
        try {
            resultCode = String.valueOf(new JsonParser().parse(resultJson).get("resultCode"));
        } catch (Throwable throwable) {
            ErrorLogger.log();
        }
        return resultCode;
    }

    public final void requestPrePhoneScrip(final Context context, final LoginConfig config, final OperatorCallback handler) {
        // The same config and context are passed twice; the task keeps only the second pair.
        TaskExecutor.execute(new PrePhoneScripTask(this, context, config, config, context, handler));
    }

    public final void requestAuthToken(final Context context, final LoginConfig config, final OperatorCallback handler) {
        TaskExecutor.execute(new AuthTokenTask(this, context, config, config, context, handler));
    }
}
