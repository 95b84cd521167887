/*
 * A ScrollView that decides interception by direction alone. On a move it takes the gesture from
 * its children when the x step since the previous event exceeds the y step. It never intercepts on
 * down or up. The superclass check is never called.
 */
package com.fenvenix.modulemain.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyHorizontalScrollView extends ScrollView {
    private float mLastXIntercept = 0; //上次触摸的x坐标
    private float mLastYIntercept = 0; //上次触摸的y坐标

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                intercepted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Steps are measured per event, not from the down point: a step of (6, 2)
                // intercepts, and (2, 6) or a tie does not.
                float deltaX = x - mLastXIntercept;
                float deltaY = y - mLastYIntercept;
                //水平方向滑动
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    intercepted = true;
                } else {
                    intercepted = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                intercepted = false;
                break;
            default:
                break;
        }
        // Stored for every action, including down, which gives the first move its baseline.
        mLastXIntercept = x;
        mLastYIntercept = y;
        return intercepted;
    }
}
