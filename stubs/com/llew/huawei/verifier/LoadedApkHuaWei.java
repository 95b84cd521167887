package com.llew.huawei.verifier;

import android.app.Application;

/**
 * Stand-in for the Huawei verifier library (com.llew.huawei.verifier, not served by any registry).
 * The real hook lifts the limit Huawei ROMs put on the number of registered broadcast receivers by
 * patching the ROM's LoadedApk; no Huawei ROM runs here, so there is nothing to patch.
 */
public class LoadedApkHuaWei {

    public static void hookHuaWeiVerifier(Application application) {
    }
}
