/*
 * Compile-time constants shared by the operator tasks; as static final Strings they are inlined
 * into the classes that use them, so changing one needs those classes rebuilt.
 */
package com.geetest.onelogin.jiyan.operator;

/**
 * Fixed values of the operator SDK's login config.
 */
final class SdkConstants {

    /**
     * China Mobile, the operator whose one-key login API the tasks call.
     */
    static final String DEFAULT_OPERATOR_TYPE = "1";

    static final String APP_PACKAGE = "com.fenvenix.carchat";

    /**
     * The app's signing fingerprint as registered with the operator; not known in this tree.
     */
    static final String APP_SIGN = "";

    /**
     * The network type before one is measured: unknown.
     */
    static final String NETWORK_TYPE = "0";

    private SdkConstants() {
    }
}
