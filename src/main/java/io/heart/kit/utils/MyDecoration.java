/*
 * A RecyclerView decoration that adds a fixed bottom gap under every item.
 */
package io.heart.kit.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given space in pixels below every row of a list.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public MyDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom is set, so the gap also follows the last item and nothing goes above the
        // first.
        outRect.bottom = space;
    }
}
