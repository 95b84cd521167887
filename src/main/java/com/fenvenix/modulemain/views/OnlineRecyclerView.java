/*
 * A RecyclerView that tells an enclosing OnlineViewPager whether to stop paging on each touch it
 * dispatches. A move that is mostly horizontal, measured from the down point, turns paging off.
 * Down, up and mostly vertical moves turn it back on. The event then goes through normal
 * RecyclerView dispatch unchanged.
 */
package com.fenvenix.modulemain.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class OnlineRecyclerView extends RecyclerView {

    private float touchStartX, touchStartY;
    private ViewParent mViewParent;

    public OnlineRecyclerView(Context context) {
        super(context);
    }

    public OnlineRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlineRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Paging is re-enabled first on every event, so cancel and unlisted actions leave it on.
        setPagerNoScroll(false);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getX();
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                //这里最好用 mTouchSlop 来判断
                if (Math.abs(x - touchStartX) >= Math.abs(y - touchStartY)) {
                    setPagerNoScroll(true);
                } else {
                    setPagerNoScroll(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                touchStartX = 0;
                touchStartY = 0;
                setPagerNoScroll(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Walks up the parents and caches the OnlineViewPager it finds in mViewParent, so later
     * calls reuse it. With no OnlineViewPager above, it stops at a null parent.
     */
    private void setPagerNoScroll(boolean noScroll) {
        if(mViewParent == null){
            mViewParent = getParent();
        }else if(!(mViewParent instanceof OnlineViewPager)){
            mViewParent = mViewParent.getParent();
        }
        if(mViewParent instanceof OnlineViewPager){
            ((OnlineViewPager)mViewParent).setNoScroll(noScroll);
        }else if(mViewParent != null){
            // Each recursive call moves mViewParent up one level, so the depth is the number of
            // ancestors between this view and the pager.
            setPagerNoScroll(noScroll);
        }
    }
}
