/*
 * Application startup hook for the update module: turns off the update library's logging and
 * registers its ActivityManager for activity lifecycle callbacks.
 */
package io.heart.update;

import android.app.Application;

import com.socks.library.KLog;

import io.heart.kit.origin.IApplicationDelegate;
import io.heart.kit_update.UpdateConfig;
import io.heart.kit_update.util.ActivityManager;

public class UpdateApplicationDelegate implements IApplicationDelegate {
    @Override
    public void onCreate(Application context) {
        KLog.d("IApplicationDelegate");
        UpdateConfig.LogEnable(false);
        // ToastCheckBackImpl reads topActivity() from this same instance.
        context.registerActivityLifecycleCallbacks(ActivityManager.get());
    }

    @Override
    public void onLowMemory() {

    }


}
