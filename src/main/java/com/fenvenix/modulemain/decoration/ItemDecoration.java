/*
 * Gives every RecyclerView item fixed pixel insets on all four sides, set once in a constructor
 * and copied into outRect on each layout pass.
 */
package com.fenvenix.modulemain.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDecoration extends RecyclerView.ItemDecoration {

    private int mLeft, mRight, mTop, mBottom;

    /**
     * A single value applies to every side; for example, 8 gives 8 px left, top, right and bottom.
     */
    public ItemDecoration(int outRect) {
        this.mLeft = outRect;
        this.mRight = outRect;
        this.mTop = outRect;
        this.mBottom = outRect;
    }

    public ItemDecoration(int left, int top, int right, int bottom) {
        this.mLeft = left;
        this.mRight = right;
        this.mTop = top;
        this.mBottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The superclass zeroes outRect, and then all four sides are overwritten.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mLeft;
        outRect.right = mRight;
        outRect.top = mTop;
        outRect.bottom = mBottom;
    }
}
