/*
 * Tells single taps from double taps by counting down events inside a fixed window. Each down
 * schedules a check on the shared Handler; the first check to run reports the count, removes every
 * pending check and resets the count to zero.
 */
package com.fenvenix.modulemain.listener;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.socks.library.KLog;

public class OnDoubleClickListener implements View.OnTouchListener {
    private MyClickCallBack myClickCallBack;
    private Handler handler;
    /**
     * Three or more downs in one window match neither callback and are simply reset.
     */
    private int clickCount = 0;
    private static int timeout = 400;
    private float startX;

    public OnDoubleClickListener(MyClickCallBack myClickCallBack) {
        this.myClickCallBack = myClickCallBack;
        // The no-argument Handler binds to the current thread's looper, so this listener must be
        // built on a looper thread such as the main one.
        handler = new Handler();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            startX = motionEvent.getX();
            KLog.e("xujm","ACTION_DOWN位置："+ startX);
            clickCount++;

            // Example: downs at 0 and 250 ms make the check at 400 ms see 2 and call doubleClick,
            // and the check due at 650 ms is removed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (clickCount == 1) {
                        myClickCallBack.oneClick();
                    } else if (clickCount == 2) {
                        myClickCallBack.doubleClick();
                    }
                    handler.removeCallbacksAndMessages(null);
                    clickCount = 0;
                }
            }, timeout);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            KLog.e("xujm","ACTION_MOVE位置："+ motionEvent.getX());
            // Horizontal drift beyond the system touch slop from the last down cancels the pending click,
            // so drags never count as taps.
            if (Math.abs(motionEvent.getX()  - startX) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()){
                handler.removeCallbacksAndMessages(null);
                clickCount = 0;
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            KLog.e("xujm","ACTION_UP位置："+ motionEvent.getX());
        }
        return true;
    }

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }
}
