/*
 * Contract for the update provider, which MediatorUpdate resolves through ARouter by path.
 */
package io.heart.update;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IUpdateProvider extends IProvider {

    void startUpdate();

    void simpleUpdate(boolean needNotify);
}
