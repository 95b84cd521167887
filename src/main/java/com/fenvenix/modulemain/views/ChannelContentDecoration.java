/*
 * Item decoration that spaces list items vertically: the child at layout position 0 gets a 30dp
 * gap above it, every other child gets 10dp, and every child gets 10dp below.
 */
package com.fenvenix.modulemain.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.DensityUtil;

public class ChannelContentDecoration extends RecyclerView.ItemDecoration {
    private int dp10Px;
    private int dp30Px;
    private int  firstItemPosition ;

    public void setOffesetPosition(int firstItemPosition){
        this.firstItemPosition = firstItemPosition;
    }

    public ChannelContentDecoration() {
        // Pixel sizes are computed once from the application context; with a density of 3, for
        // example, they are 30px and 90px.
        dp10Px = DensityUtil.dp2px(BaseApp.getApplication(),10.0F);
        dp30Px = DensityUtil.dp2px(BaseApp.getApplication(),30.0F);

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = dp30Px;
        } else {
            outRect.top = dp10Px ;
        }
        outRect.bottom = dp10Px ;
    }
}
