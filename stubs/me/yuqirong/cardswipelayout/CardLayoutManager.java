package me.yuqirong.cardswipelayout;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for CardSwipeLayout's (me.yuqirong:cardswipelayout, not served by any registry) card
 * stack layout: the first items are laid out as a deck centred in the list, each lower card a bit
 * smaller and lower, the first item on top. Touching the top card starts its swipe.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mItemTouchHelper;
    private final View.OnTouchListener mOnTouchListener;

    public CardLayoutManager(@NonNull RecyclerView recyclerView, @NonNull ItemTouchHelper itemTouchHelper) {
        this.mRecyclerView = recyclerView;
        this.mItemTouchHelper = itemTouchHelper;
        this.mOnTouchListener = this::onTopCardTouch;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // One card more than shown is laid out under the deck, so it can grow into place.
        int last = Math.min(itemCount - 1, CardConfig.DEFAULT_SHOW_ITEM);
        for (int position = last; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int widthSpace = getWidth() - width;
            int heightSpace = getHeight() - height;
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 5,
                    widthSpace / 2 + width, heightSpace / 5 + height);
            int level = position == CardConfig.DEFAULT_SHOW_ITEM ? position - 1 : position;
            view.setRotation(0f);
            view.setTranslationX(0f);
            view.setScaleX(1 - level * CardConfig.DEFAULT_SCALE);
            view.setScaleY(1 - level * CardConfig.DEFAULT_SCALE);
            view.setTranslationY(level * view.getMeasuredHeight() / (float) CardConfig.DEFAULT_TRANSLATE_Y);
            view.setOnTouchListener(position == 0 ? mOnTouchListener : null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onTopCardTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mItemTouchHelper.startSwipe(mRecyclerView.getChildViewHolder(v));
        }
        return false;
    }
}
