/*
 * Drives paged loading for a RecyclerView: it wraps the given MultiTypeAdapter in a
 * HeaderFooterAdapter, relays change notifications to it, and starts loads from scrolling, the
 * footer's callbacks or a swipe refresh. Every load runs through loadingStart, which records the
 * requested page in tempPage, sets mLoading and calls the listener's loadListData. The caller must
 * then report back through loadingSuccess or loadingFail. Those calls either commit tempPage into
 * mLoadPage or leave it, clear mLoading and set the footer's state. mLoadPage and mTotalPage
 * together decide whether scrolling or autoStart may request another page.
 */
package io.heart.kit.uikits.rv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.heart.kit.R;
import io.heart.kit.uikits.widget.FooterLayout;
import io.heart.kit.uikits.widget.LoadMoreView;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class RefreshAndLoadMoreHelper {
    Context mContext;
    RecyclerView mRecyclerView;
    MultiTypeAdapter mAdapter;
    OnRefreshAndLoadMoreListener mListener;
    HeaderFooterAdapter<MultiTypeAdapter> mHeaderFooterAdapter;
    /**
     * Holds the page most recently requested; it is copied into mLoadPage only by loadingSuccess,
     * so after a failure mLoadPage still names the last good page and retryLoad can ask for
     * tempPage again.
     */
    int tempPage = 1;
    int mLoadPage = 1;
    int mTotalPage = 1;
    FooterLayout mFooterLayout;
    /**
     * Set by loadingStart and cleared only by loadingSuccess or loadingFail; while it is true,
     * neither the scroll listener nor autoStart starts another load.
     */
    boolean mLoading = false;
    boolean mUseMultiStateView = false;
    RecyclerView.OnScrollListener mOnScrollListener;
    SwipeRefreshLayout mSwipeLayout;
    public RefreshAndLoadMoreHelper(Context ctx, RecyclerView recyclerView, MultiTypeAdapter adapter, OnRefreshAndLoadMoreListener listener) {
        mContext = ctx;
        mRecyclerView = recyclerView;
        mAdapter = adapter;
        mListener = listener;
        // The layout manager must be a LinearLayoutManager or a subclass such as
        // GridLayoutManager, or this cast throws; it is captured once, so a manager set later is
        // not seen by the scroll listener.
        final LinearLayoutManager linManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mHeaderFooterAdapter = new HeaderFooterAdapter<>(adapter);
        // Only whole-set and range-change events are relayed to the wrapper; loadingSuccess always
        // uses notifyDataSetChanged, which reaches it through onChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mHeaderFooterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                mHeaderFooterAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
            }
        });
        // This replaces any listener already on the RecyclerView, so extra scroll handling has to
        // be registered with this helper's setOnScrollListener, which is called first on each
        // event.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);
                }
                // Load the next page when scrolling down near the end of the list
                if (linManager.findLastVisibleItemPosition() >= linManager.getItemCount() - 2 && dy > 0 && !mLoading && mLoadPage < mTotalPage) {
                    int page = mLoadPage+1;
                    loadingStart(page, false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
        recyclerView.setAdapter(mHeaderFooterAdapter);

    }

    public void addSwipeRefresh(SwipeRefreshLayout swipeLayout) {
        mSwipeLayout = swipeLayout;
        // A pull always requests page 1 on the refresh path, so loadingStart posts the spinner and
        // the request to the swipe layout.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingStart(1, true);
            }
        });
        // The listener decides whether refresh is allowed. Returning true from this callback
        // blocks the refresh gesture.
        swipeLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return !mListener.checkCanDoRefresh();
            }
        });
    }

    public void addLoadMoreView() {
        addLoadMoreView(true);
    }

    /**
     * Builds the footer with its loading, error and empty layouts and appends it to the wrapper
     * after any footers already added; setting mUseMultiStateView lets loadingSuccess and
     * loadingFail switch the footer between those states.
     */
    public void addLoadMoreView(boolean canLoadMore) {
        mFooterLayout = new FooterLayout(mContext);
        mFooterLayout.setLoadMoreVisible(canLoadMore);
        mFooterLayout.setViewForState(R.layout.layout_view_loading, FooterLayout.VIEW_STATE_LOADING);
        mFooterLayout.setViewForState(R.layout.layout_view_error, FooterLayout.VIEW_STATE_ERROR);
        mFooterLayout.setViewForState(R.layout.layout_view_empty, FooterLayout.VIEW_STATE_EMPTY);
        mFooterLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderFooterAdapter.addFooter(mFooterLayout);
        mFooterLayout.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
            @Override
            public void loadNext() {
                // loadNext asks for the page after the last successful one, whereas retryLoad
                // calls the listener directly with tempPage, bypassing loadingStart, so mLoading
                // and the footer state are left as they are.
                int page = mLoadPage + 1;
                loadingStart(page);
            }

            @Override
            public void retryLoad() {
                mListener.loadListData(tempPage);
            }
        });
        mUseMultiStateView = true;
    }

    /**
     * Has an effect only once a footer exists, from addLoadMoreView or one of the
     * setFirstLoadingAndFailView methods.
     */
    public void setLoadMoreVisibility(boolean visibility) {
        if (mFooterLayout != null) {
            mHeaderFooterAdapter.setFooterVisibility(visibility);
        }
    }

    public FooterLayout getLoadMoreView() {
        return mFooterLayout;
    }


    /**
     * Returns all page counters to 1, so scrolling and autoStart stay idle until loadingSuccess
     * reports a larger totalPage; mLoading is not cleared here.
     */
    public void resetView() {
        if (mFooterLayout != null) {
            mUseMultiStateView = true;
        }
        mLoadPage = 1;
        tempPage = 1;
        mTotalPage = 1;
    }

    /**
     * The supplied FooterLayout is not added to the wrapper, so it must already be placed in the
     * layout; it shows its loading state at once.
     */
    public void setFirstLoadingAndFailView(FooterLayout view) {
        mUseMultiStateView = true;
        mFooterLayout = view;
        mFooterLayout.setViewState(FooterLayout.VIEW_STATE_LOADING);
    }

    public void setFirstLoadingAndFailViewDefault(FooterLayout view) {
        mUseMultiStateView = true;
        mFooterLayout = view;
        mFooterLayout.setViewForState(R.layout.layout_view_loading, FooterLayout.VIEW_STATE_LOADING);
        mFooterLayout.setViewForState(R.layout.layout_view_error, FooterLayout.VIEW_STATE_ERROR);
        mFooterLayout.setViewForState(R.layout.layout_view_empty, FooterLayout.VIEW_STATE_EMPTY);
        View errorView = mFooterLayout.getView(FooterLayout.VIEW_STATE_ERROR);
        // The error layout must contain a view with id retry, otherwise findViewById returns null
        // and setting the listener throws; a retry reloads mLoadPage, the last successful page,
        // not tempPage.
        View retry = errorView.findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingStart(mLoadPage);
            }
        });
        mFooterLayout.setViewState(FooterLayout.VIEW_STATE_LOADING);
    }

    public void addHeader(View view) {
        mHeaderFooterAdapter.addHeader(view);
    }

    public void addFooter(View view) {
        mHeaderFooterAdapter.addFooter(view);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public LinearLayoutManager getLayoutManager() {
        return (LinearLayoutManager) mRecyclerView.getLayoutManager();
    }


    public void loadingStart(int page) {
        loadingStart(page, false);
    }

    public void loadingStart(final int page, boolean isRefresh) {
        mLoading = true;
        tempPage = page;
        // A refresh with a swipe layout defers both the spinner and the request through post;
        // otherwise the listener is called only when a footer exists.
        if (mSwipeLayout != null && isRefresh) {
            mSwipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeLayout.setRefreshing(true);
                    mListener.loadListData(tempPage);
                }
            });
        } else if (mFooterLayout != null) {
            // Page 1 shows the full loading view; later pages set load-more status 2 and switch to
            // the load-more view.
            if (page == 1) {
                mFooterLayout.setViewState(FooterLayout.VIEW_STATE_LOADING);
            } else {
                mFooterLayout.loadMoreStatus(2);
                mFooterLayout.setViewState(FooterLayout.VIEW_LOAD_MORE);
            }
            mListener.loadListData(tempPage);
        }
    }

    public void setLoadingText(String loadingText) {
        if (mFooterLayout != null) {
            mFooterLayout.setLoadingText(loadingText);
        }
    }

    public void loadingSuccess(List list, int totalPage) {
        loadingSuccess(list, totalPage, true);
    }

    /**
     * MultiTypeAdapter.setItems replaces the whole list, so for later pages the caller must pass
     * the accumulated items, not only the new page.
     */
    public void loadingSuccess(List list, int totalPage, boolean autoShowLoadMoreEnd) {
        mLoading = false;
        mTotalPage = totalPage;

        // Example: mLoadPage 2, tempPage 3, totalPage 3 gives mLoadPage 3, which is not below 3,
        // so the footer gets status 4, or status 0 when autoShowLoadMoreEnd is false.
        mLoadPage = tempPage;
        if (mLoadPage < mTotalPage) {
            if (mFooterLayout != null) {
                mFooterLayout.loadMoreStatus(1);
            }
        } else {
            if (mFooterLayout != null) {
                if (autoShowLoadMoreEnd) {
                    mFooterLayout.loadMoreStatus(4);
                } else {
                    mFooterLayout.loadMoreStatus(0);
                }
            }
        }
        // For page 1, an empty list shows the empty view and status 5. One to three items set
        // status 0, overriding the status chosen above even when more pages remain. Larger lists
        // show the load-more view.
        if (mLoadPage == 1) {
            if (list.size() == 0) {
                if (mUseMultiStateView) {
                    if (mFooterLayout != null) {
                        mFooterLayout.setViewState(FooterLayout.VIEW_STATE_EMPTY);
                    }
                }
                if (mFooterLayout != null) {
                    mFooterLayout.loadMoreStatus(5);
                }

            } else if (list.size() <= 3) {
                if (mUseMultiStateView) {
                    if (mFooterLayout != null) {
                        mFooterLayout.loadMoreStatus(0);
                        mFooterLayout.setViewState(FooterLayout.VIEW_LOAD_MORE);
                    }
                }
            } else {
                if (mUseMultiStateView) {
                    if (mFooterLayout != null) {
                        mFooterLayout.setViewState(FooterLayout.VIEW_LOAD_MORE);
                    }
                }
            }
            if (mSwipeLayout != null) {
                mSwipeLayout.setRefreshing(false);
            }
            mAdapter.setItems(list);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setItems(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void loadingFail() {
        loadingFail("");
    }

    public void loadingFail(String errorMsg) {
        mLoading = false;
        // On page 1 the spinner stops, and rows already shown, as after a failed refresh, are kept
        // without an error view; getItemCount here is the inner adapter's, so headers and footers
        // do not count.
        if (tempPage == 1) {
            if (mSwipeLayout != null) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mAdapter.getItemCount() > 0) {
                return;
            }
            if (mUseMultiStateView) {
                if (mFooterLayout != null) {
                    mFooterLayout.setViewState(FooterLayout.VIEW_STATE_ERROR);
                    return;
                }
            }
            if (mFooterLayout != null) {
                mFooterLayout.loadMoreStatus(3);
            }
        } else {
            // A later page only sets status 3; tempPage still holds the failed page, so retryLoad
            // repeats it.
            if (mFooterLayout != null) {
                mFooterLayout.loadMoreStatus(3);
            }
        }

    }


    /**
     * The caller's lookup is wrapped so the wrapper can size header and footer positions itself;
     * the layout manager must be a GridLayoutManager or the cast throws.
     */
    public void setSpanSizeLookup(final GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        ((GridLayoutManager) mRecyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mHeaderFooterAdapter.setSpanSizeLookup(position, ((GridLayoutManager) mRecyclerView.getLayoutManager()).getSpanCount(), spanSizeLookup);
            }
        });
    }

    /**
     * In the initial state mLoadPage and mTotalPage are both 1, so nothing loads; the first page
     * has to be started with loadingStart(1).
     */
    public void autoStart() {
        if (!mLoading && mLoadPage < mTotalPage) {
            loadingStart(mLoadPage + 1);
        }
    }


    /**
     * Every loadListData call needs a matching loadingSuccess or loadingFail, since mLoading stays
     * true until then; checkCanDoRefresh returning false blocks the pull-to-refresh gesture.
     */
    public interface OnRefreshAndLoadMoreListener {
        void loadListData(int page);

        boolean checkCanDoRefresh();
    }


    public int getTotalPage() {
        return mTotalPage;
    }

    public int getmLoadPage() {
        return mLoadPage;
    }

    /**
     * Differs from getmLoadPage while a request is in flight or after a failed one.
     */
    public int getTempPage() {
        return tempPage;
    }
}
