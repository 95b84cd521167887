/*
 * Pager-style snap helper that centres the target item horizontally but aligns its start edge
 * vertically. setScancel arms a flag that makes the next snap calculation return no vertical
 * movement. The flag is cleared after every calculation, so it affects only one snap.
 */
package com.fenvenix.modulemain.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class FeedSnapHelper extends PagerSnapHelper {

    private OrientationHelper mVerticalHelper;
    private OrientationHelper mHorizontalHelper;

    private boolean isScancel ;

    public void setScancel(){
        isScancel = true ;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {

        int[] out = new int[2] ;
        if (layoutManager.canScrollHorizontally()) {
            //获得左右滑动距离下一个需要被固定的元素的偏移量
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            // The target stays where it is vertically for this one snap.
            if (isScancel) {
                out[1] = 0 ;
            }else {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
            }
        } else {
            out[1] = 0;
        }

        // Cleared on every call, including for layouts that scroll only horizontally.
        isScancel = false ;

        return out;
    }

    private int distanceToCenter(View target, OrientationHelper helper) {
        // Signed distance from the item's centre to the centre of the visible area; with start
        // 100, width 200, padding 0 and space 1080, this gives 200 - 540 = -340, a scroll back by
        // 340px.
        return helper.getDecoratedStart(target) + helper.getDecoratedMeasurement(target) / 2 - (helper.getStartAfterPadding() + helper.getTotalSpace() / 2);
    }

    private int distanceToStart(View target, OrientationHelper helper) {
        // Signed distance from the item's start edge to the padded start, so snapping lines the
        // item's top up with the top of the list.
        return helper.getDecoratedStart(target) - helper.getStartAfterPadding();
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Created on first use and reused for later calls.
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }


}
