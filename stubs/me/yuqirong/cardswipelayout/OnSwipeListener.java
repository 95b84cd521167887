package me.yuqirong.cardswipelayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for CardSwipeLayout's (not served by any registry) swipe callbacks: progress while the
 * top card is dragged (ratio -1..1, direction CardConfig.SWIPING_*), the card that was swiped away
 * (CardConfig.SWIPED_*), and the deck running empty.
 */
public interface OnSwipeListener<T> {

    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    void onSwipedClear();
}
