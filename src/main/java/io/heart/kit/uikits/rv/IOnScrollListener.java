package io.heart.kit.uikits.rv;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: 滚动监听，包括上拉加载更多问题
 */

public interface IOnScrollListener {


    /**
     * 滑动状态
     *
     * @param totalItemCount 总Item条数
     * @param pastVisibleItem 第一个能够看见的item
     * @param visibleItemCount 屏幕能够现实的item
     * @param dy 是否发生了x方向的滑动
     */
    void onScrollStatus(boolean dy, int pastVisibleItem, int visibleItemCount, int totalItemCount);

    /**
     * 上下滑动监听
     *
     * @param recyclerView
     * @param dx
     * @param dy
     */
    void onScroll(RecyclerView recyclerView, int dx, int dy);


}
