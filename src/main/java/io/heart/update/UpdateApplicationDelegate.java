package io.heart.update;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.socks.library.KLog;

import io.heart.kit.origin.IApplicationDelegate;
import io.heart.kit_update.UpdateConfig;
import io.heart.kit_update.util.ActivityManager;

/**
 * Registers ActivityManager so the update flow can find the top activity, and the update provider's
 * ARouter route.
 */
public class UpdateApplicationDelegate implements IApplicationDelegate {
    @Override
    public void onCreate(Application context) {
        KLog.d("IApplicationDelegate");
        UpdateConfig.LogEnable(false);
        context.registerActivityLifecycleCallbacks(ActivityManager.get());
        registerProviderRoute();
    }

    /**
     * No route table is generated for ARouter here, so MediatorUpdate's path is added by hand.
     */
    private void registerProviderRoute() {
        try {
            LogisticsCenter.addRouteGroupDynamic("update", atlas -> atlas.put(IUpdateConstant.UPDATE_PROVIDER,
                    RouteMeta.build(RouteType.PROVIDER, UpdateProviderImpl.class, IUpdateConstant.UPDATE_PROVIDER,
                            "update", null, -1, Integer.MIN_VALUE)));
        } catch (Exception e) {
            KLog.e("update", "provider route not registered", e);
        }
    }

    @Override
    public void onLowMemory() {

    }


}
