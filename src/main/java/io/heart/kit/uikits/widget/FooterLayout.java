/*
 * Footer for a list that stacks one child per state in a FrameLayout and, once a state is applied,
 * shows one of them: the load-more view, or optional error, empty and loading views. Views come
 * from layout attributes in init or later from setViewForState. The current state is applied by
 * setView, which also resizes the footer through changeViewParam and runs on attach and on each
 * state change. A listener set through setOnLoadMoreListener goes to the load-more view and is
 * also called for retries when the error view is clicked.
 */
package io.heart.kit.uikits.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import io.heart.kit.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @describe 列表底部Footer，按状态切换加载更多、错误、空数据和加载中视图
 */
public class FooterLayout extends FrameLayout {

    /* Footer 显示状态 */
    @IntDef({VIEW_LOAD_MORE, VIEW_STATE_ERROR, VIEW_STATE_EMPTY, VIEW_STATE_LOADING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewState {
    }

    /**
     * These values match the ft_viewState attribute values read in init.
     */
    public static final int VIEW_LOAD_MORE = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private LayoutInflater mInflater;

    // 添加自定义的View
    private View mEmptyView;
    private View mErrorView;
    private LoadMoreView mLoadMoreView;
    private View mLoadingView;

    /**
     * When false, the load-more state collapses the footer to height 0 instead of wrapping its
     * content.
     */
    private boolean isLoadMoreShow = true;
    private int mViewState = VIEW_LOAD_MORE;

    public FooterLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    public FooterLayout(@NonNull Context context) {
        this(context, null);
    }

    public FooterLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /* Footer初始化 */
    private void init(AttributeSet attrs) {
        mInflater = LayoutInflater.from(getContext());
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.FooterLayout);

        // The load-more view always exists, so setOnLoadMoreListener, loadMoreStatus and
        // setLoadingText can use it directly; the other state views stay null unless a resource is
        // given.
        mLoadMoreView = new LoadMoreView(getContext());
        addView(mLoadMoreView);
        // The -1 default marks an unset attribute and skips inflation; every added view starts
        // visible until setView runs on attach.
        int loadingResId = array.getResourceId(R.styleable.FooterLayout_ft_loadingView, -1);
        if (loadingResId > -1) {
            mLoadingView = mInflater.inflate(loadingResId, this, false);
            addView(mLoadingView, mLoadingView.getLayoutParams());
        }
        int emptyResId = array.getResourceId(R.styleable.FooterLayout_ft_emptyView, -1);
        if (emptyResId > -1) {
            mEmptyView = mInflater.inflate(emptyResId, this, false);
            addView(mEmptyView, mEmptyView.getLayoutParams());
        }
        int errorResId = array.getResourceId(R.styleable.FooterLayout_ft_errorView, -1);
        if (errorResId > -1) {
            mErrorView = mInflater.inflate(errorResId, this, false);
            // The listener field is read at click time, so a listener set after inflation is still
            // used.
            mErrorView.setOnClickListener(view -> {
                if (loadMoreListener != null) {
                    loadMoreListener.retryLoad();
                }
            });
            addView(mErrorView, mErrorView.getLayoutParams());
        }

        // A value outside 0 to 3 leaves the load-more state.
        int state = array.getInt(R.styleable.FooterLayout_ft_viewState, 0);
        switch (state) {
            case 0:
                mViewState = VIEW_LOAD_MORE;
                break;
            case 1:
                mViewState = VIEW_STATE_ERROR;
                break;
            case 2:
                mViewState = VIEW_STATE_EMPTY;
                break;
            case 3:
                mViewState = VIEW_STATE_LOADING;
                break;
        }
        array.recycle();
    }

    /**
     * Gets the view to be shown for this ViewState
     *
     * @param viewState
     * @return The view.
     */
    public View getView(@ViewState int viewState) {
        // A state whose view was never supplied returns null.
        View view = null;
        switch (viewState) {
            case VIEW_LOAD_MORE:
                view = mLoadMoreView;
                break;

            case VIEW_STATE_ERROR:
                view = mErrorView;
                break;

            case VIEW_STATE_EMPTY:
                view = mEmptyView;
                break;

            case VIEW_STATE_LOADING:
                view = mLoadingView;
                break;
        }

        return view;
    }

    public void setViewState(@ViewState int viewState) {
        // Setting the current state again does nothing, so visibility and size are not reapplied.
        if (viewState != mViewState) {
            mViewState = viewState;
            setView();
        }
    }

    private void setView() {
        changeViewParam();
        switch (mViewState) {
            case VIEW_STATE_EMPTY:
                // Selecting a state whose view was never supplied throws NullPointerException, so
                // a state view must exist before it is shown.
                if (mEmptyView == null) {
                    throw new NullPointerException("Empty View");
                }
                mEmptyView.setVisibility(VISIBLE);
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(GONE);
                }
                if (mErrorView != null) {
                    mErrorView.setVisibility(GONE);
                }
                if (mLoadMoreView != null) {
                    mLoadMoreView.setVisibility(GONE);
                }
                break;
            case VIEW_STATE_ERROR:
                if (mErrorView == null) {
                    throw new NullPointerException("Error View");
                }
                mErrorView.setVisibility(VISIBLE);
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(GONE);
                }
                if (mLoadMoreView != null) {
                    mLoadMoreView.setVisibility(GONE);
                }
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(GONE);
                }
                break;
            // default covers VIEW_LOAD_MORE and any other value; each branch ends with break, so
            // its place before the loading case changes nothing.
            default:
                if (mLoadMoreView == null) {
                    throw new NullPointerException("Content View");
                }
                mLoadMoreView.setVisibility(VISIBLE);
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(GONE);
                }
                if (mErrorView != null) {
                    mErrorView.setVisibility(GONE);
                }
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(GONE);
                }
                break;

            case VIEW_STATE_LOADING:
                if (mLoadingView == null) {
                    throw new NullPointerException("Loading View");
                }
                mLoadingView.setVisibility(VISIBLE);
                if (mLoadMoreView != null) {
                    mLoadMoreView.setVisibility(GONE);
                }
                if (mErrorView != null) {
                    mErrorView.setVisibility(GONE);
                }
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(GONE);
                }
                break;
        }
    }

    /* 根据状态调整Footer的宽高 */
    private void changeViewParam() {
        // Needs layout params; without a parent it does nothing and onAttachedToWindow applies
        // the size later.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        // Example: in the load-more state the footer wraps its content, or has height 0 after
        // setLoadMoreVisible(false); error, empty and loading states fill the parent's height.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (mViewState == VIEW_LOAD_MORE) {
            if (isLoadMoreShow) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = 0;
            }
        }else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // setLayoutParams requests a new layout so the new size takes effect.
        setLayoutParams(params);
    }

    /**
     * 添加自定义的state view
     *
     * @param view       The view to add
     * @param viewState  The view state you want this view to be shown for
     * @param switchView if you want to switch to this view state immediately
     */
    public void setViewForState(View view, int viewState, boolean switchView) {
        switch (viewState) {
            case VIEW_LOAD_MORE:
                if (mLoadMoreView != null) {
                    removeView(mLoadMoreView);
                }
                // A replacement for the load-more state must be a LoadMoreView or this cast throws
                // ClassCastException; it receives the current listener if one is set.
                mLoadMoreView = (LoadMoreView) view;
                addView(mLoadMoreView);
                if (loadMoreListener != null) {
                    mLoadMoreView.setOnLoadMoreListener(loadMoreListener);
                }
                break;
            case VIEW_STATE_ERROR:
                if (mErrorView != null) {
                    removeView(mErrorView);
                }
                mErrorView = view;
                mErrorView.setOnClickListener(view1 -> {
                    if (loadMoreListener != null) {
                        loadMoreListener.retryLoad();
                    }
                });
                // The new view is added visible and stays visible until setView next runs.
                addView(mErrorView);
                break;
            case VIEW_STATE_EMPTY:
                if (mEmptyView != null) {
                    removeView(mEmptyView);
                }
                mEmptyView = view;
                addView(mEmptyView);
                break;
            case VIEW_STATE_LOADING:
                if (mLoadingView != null) {
                    removeView(mLoadingView);
                }
                mLoadingView = view;
                addView(mLoadingView);
                break;
        }
        if (switchView) {
            // setViewState ignores the current state, so switchView has an effect only when
            // viewState differs from it.
            setViewState(viewState);
        }
    }

    /**
     * 设置自定义状态布局
     *
     * @param layoutResId   The view to add
     * @param viewState     The view state you want this view to be shown for
     */
    public void setViewForState(int layoutResId, int viewState) {
        setViewForState(layoutResId, viewState, false);
    }

    /**
     * 设置自定义状态布局
     *
     * @param layoutResId The view to add
     * @param viewState   The view state you want this view to be shown for
     */
    public void setViewForState(int layoutResId, int viewState, boolean switchView) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(getContext());
        }
        // Inflated with this as parent for its layout params but not attached; setViewForState
        // adds it.
        View view = mInflater.inflate(layoutResId, this, false);
        setViewForState(view, viewState, switchView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the state chosen in init or set before attaching; changeViewParam can only size
        // the footer once a parent has supplied layout params.
        setView();
    }

    LoadMoreView.OnLoadMoreListener loadMoreListener;

    public void setOnLoadMoreListener(LoadMoreView.OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        // The listener is also kept for the error view's retry click and for any replacement
        // load-more view.
        mLoadMoreView.setOnLoadMoreListener(loadMoreListener);
    }

    public int getViewState() {
        return mViewState;
    }

    public void loadMoreStatus(int status) {
        mLoadMoreView.changeStatus(status);
    }

    public void setLoadingText(String loadingText) {
        mLoadMoreView.setLoadingText(loadingText);
    }

    /**
     * 设置footer显示
     *
     * @param show 是否显示
     */
    public void setLoadMoreVisible(boolean show) {
        // Only stores the flag; it takes effect at the next setView, on a state change or on
        // attach.
        isLoadMoreShow = show;
    }

}
