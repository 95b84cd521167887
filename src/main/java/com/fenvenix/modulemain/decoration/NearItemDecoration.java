/*
 * Spaces RecyclerView items in alternating columns by layout position. Even positions get 18 dp on
 * the left and 5 dp on the right, odd positions get the reverse, and every item gets a 10 dp
 * bottom gap. An item whose FrameLayout wraps a NearEmptyView as its first child keeps the zero
 * insets from the superclass.
 */
package com.fenvenix.modulemain.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.modulemain.views.NearEmptyView;

import io.heart.kit.utils.DensityUtil;

public class NearItemDecoration extends RecyclerView.ItemDecoration {
    Context context;

    public NearItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPostion = parent.getChildLayoutPosition(view);
        if (view instanceof FrameLayout) {
            FrameLayout farmeLayout = (FrameLayout) view;
            if (farmeLayout.getChildCount() > 0) {
                View childView = farmeLayout.getChildAt(0);
                // Returning here leaves every inset at zero for the empty placeholder.
                if (childView instanceof NearEmptyView) {
                    return;
                }
            }
        }

        // Position 0 gets 18 dp left and 5 dp right, and position 1 gets 5 dp left and 18 dp
        // right, so two neighbours are 10 dp apart. A position of -1 gives -1 % 2 = -1 and takes
        // the odd branch.
        if (itemPostion % 2 == 0) {
            outRect.left = DensityUtil.dp2px(context,18);
            outRect.right = DensityUtil.dp2px(context,5);
        } else {
            outRect.left = DensityUtil.dp2px(context,5);
            outRect.right = DensityUtil.dp2px(context,18);
        }

        outRect.top = 0;
        outRect.bottom = DensityUtil.dp2px(context,10);
    }
}
