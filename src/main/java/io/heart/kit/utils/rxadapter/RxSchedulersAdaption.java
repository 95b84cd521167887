/*
 * Makes RxAndroid's main-thread scheduler post its work as asynchronous messages, which do not
 * wait behind a sync barrier such as the one set up for the next frame.
 */
package io.heart.kit.utils.rxadapter;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.os.Looper;

/**
 * Fits RxJava's scheduling to Android: main-thread work is posted as asynchronous messages, which
 * need not wait for the display's vsync.
 */
public class RxSchedulersAdaption {

    public static void optimizeSchedulerForAndroid() {
        // The handler is used only when the main-thread scheduler is first set up, so this must
        // run before anything uses AndroidSchedulers.mainThread(). The true flag asks for
        // asynchronous messages.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(callable -> AndroidSchedulers.from(Looper.getMainLooper(), true));
    }
}
