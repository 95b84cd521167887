/*
 * On the first call, resolves the IUpdateProvider through ARouter by path and caches it in a
 * static field; later calls return the cached instance, and a null result is looked up again on
 * the next call.
 */
package io.heart.update;

import com.alibaba.android.arouter.launcher.ARouter;

public class MediatorUpdate {

    private static IUpdateProvider updateProvider;
    public static IUpdateProvider getUpdateProvider(){
        if (updateProvider==null){
            updateProvider = (IUpdateProvider) ARouter.getInstance().build(IUpdateConstant.UPDATE_PROVIDER).navigation();
        }
        return updateProvider;
    }
}
