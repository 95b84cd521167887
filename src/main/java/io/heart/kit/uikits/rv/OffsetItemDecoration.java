/*
 * Gives every RecyclerView item the same spacing on each side. The sizes are given in dp,
 * converted to pixels once in the constructor, and then copied into each item's offset rect by
 * getItemOffsets.
 */
package io.heart.kit.uikits.rv;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.heart.kit.utils.DensityUtil;

public class OffsetItemDecoration extends RecyclerView.ItemDecoration {

    Context context;

    int mOffsetTop;
    int mOffsetRight;
    int mOffsetBottom;
    int mOffsetLeft;

    /**
     * Arguments are dp values in top, right, bottom, left order; DensityUtil.dp2px converts each
     * one with the given context, and the pixel results are never recomputed.
     */
    public OffsetItemDecoration(Context context, int offsetTop, int offsetRight, int offsetBottom, int
            offsetLeft) {
        this.context = context;
        this.mOffsetTop = DensityUtil.dp2px(context, offsetTop);
        this.mOffsetRight = DensityUtil.dp2px(context, offsetRight);
        this.mOffsetBottom = DensityUtil.dp2px(context, offsetBottom);
        this.mOffsetLeft = DensityUtil.dp2px(context, offsetLeft);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each side overwrites whatever the superclass placed in outRect, so every item, first and
        // last included, gets identical offsets.
        outRect.top = mOffsetTop;
        outRect.right = mOffsetRight;
        outRect.bottom = mOffsetBottom;
        outRect.left = mOffsetLeft;
    }
}
