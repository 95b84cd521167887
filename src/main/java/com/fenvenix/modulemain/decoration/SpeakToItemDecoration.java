/*
 * Adds a 15 dp inset on the left, right and bottom of every RecyclerView item, converted with the
 * stored context through DensityUtil, while the top keeps the zero set by the superclass call.
 */
package com.fenvenix.modulemain.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.heart.kit.utils.DensityUtil;

public class SpeakToItemDecoration extends RecyclerView.ItemDecoration {
    Context context;

    public SpeakToItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = DensityUtil.dp2px(context,15);
        outRect.right = DensityUtil.dp2px(context,15);
        outRect.bottom = DensityUtil.dp2px(context,15);
    }
}
