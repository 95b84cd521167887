/*
 * Throttles clicks through one static timestamp shared by every caller, or briefly disables a
 * single view.
 */
package io.heart.kit.utils;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class FilterClickUtils {
    /**
     * 最短点击间隔时间
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**上一次点击的时间*/
    private static long clickTime;


    public static boolean isCanClick(){
        // The window is 2000 ms, and clickTime is reset even on a rejection, so taps every 1500 ms
        // keep failing. The first call passes because clickTime starts at 0.
        if (System.currentTimeMillis() - clickTime <= MIN_CLICK_DELAY_TIME * 2) {
            clickTime = System.currentTimeMillis();
            return false;
        }
        clickTime = System.currentTimeMillis();
        return true;
    }

    public static void setClickEnable(View view){
        view.setEnabled(false);
        // timer emits off the main thread, and observeOn moves the re-enable back to it, as
        // Android views require.
        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(__ ->
        {
            view.setEnabled(true);
        });
    }

}
