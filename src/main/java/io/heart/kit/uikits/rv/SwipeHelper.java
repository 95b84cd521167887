/*
 * Binds a SwipeRefreshLayout to a Helper: a pull shows the spinner and calls requestData, and the
 * caller ends the refresh with stop, which hides the spinner and enables or disables further
 * pulls.
 */
package io.heart.kit.uikits.rv;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeHelper implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    public Helper mHelper;

    public SwipeHelper(SwipeRefreshLayout swipeRefreshLayout, Helper helper) {
        this.mSwipeRefreshLayout = swipeRefreshLayout;
        mSwipeRefreshLayout.setOnRefreshListener(this);
        this.mHelper = helper;
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        mHelper.requestData();
    }

    public void stop(boolean enable) {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public interface Helper {
        void requestData();
    }
}
