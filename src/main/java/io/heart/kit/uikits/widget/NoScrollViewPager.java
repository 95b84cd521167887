/*
 * A ViewPager whose swipe paging is switched by one flag; while the flag is off it neither
 * intercepts nor handles touches, so its children still get them.
 */
package io.heart.kit.uikits.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可控制是否能左右滑动的viewpager
 */

public class NoScrollViewPager extends ViewPager {
    /**
     * Starts false, so swiping stays off until setCanScorllStatus(true) is called.
     */
    private boolean mCanScrollStatus = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScorllStatus(boolean mCanScorll) {
        mCanScrollStatus = mCanScorll;
    }

    public boolean getCanScorllStatus() {
        return mCanScrollStatus;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 是否可滑动
        if (mCanScrollStatus) {
            return super.onTouchEvent(ev);
        }
        // Returning false leaves the event unconsumed, so it goes back to the parent views.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mCanScrollStatus) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        return super.dispatchTouchEvent(event);
    }
}
