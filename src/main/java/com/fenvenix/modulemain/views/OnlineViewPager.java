/*
 * Two overrides short-circuit on noScroll. While it is set, the pager neither takes touches from
 * its pages nor pages by drag, and setCurrentItem is unaffected.
 */
package com.fenvenix.modulemain.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off (setNoScroll(true)), e.g. while a child list
 * scrolls sideways; pages can still be changed in code.
 */
public class OnlineViewPager extends ViewPager {

    private boolean noScroll;

    public OnlineViewPager(Context context) {
        super(context);
    }

    public OnlineViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public boolean isNoScroll() {
        return noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With noScroll set, super is never called, so the pager's own drag tracking sees none of
        // the gesture and the gesture stays with the child.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false lets an unconsumed touch go back to the parent.
        return !noScroll && super.onTouchEvent(ev);
    }
}
