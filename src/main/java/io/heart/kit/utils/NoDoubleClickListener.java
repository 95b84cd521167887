/*
 * A click listener that passes a click on to onNoDoubleClick only when at least
 * MIN_CLICK_DELAY_TIME ms have passed since the last click it let through. Each instance keeps its
 * own time, so separate views are throttled separately.
 */
package io.heart.kit.utils;

import android.view.View;

/**
 * A click listener that swallows a click coming less than MIN_CLICK_DELAY_TIME after the last one
 * it let through.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starting at minus the delay lets the very first click through, since elapsedRealtime is
     * never negative.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        // elapsedRealtime counts from boot and does not follow changes to the wall clock. Clicks
        // at 1000, 1300 and 1600 ms: the first passes, the second (300 ms later) is dropped, and
        // the third (600 ms after the first) passes.
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
