/*
 * Footer row that inflates a base layout and fills its root with an optional custom view plus
 * empty, loading, no-more and error views, then shows one of them per status code: 0 empty, 1
 * loading, 2 no more, 3 error, 4 custom. bindData applies the status and makes the error view a
 * retry trigger, initData sizes the row, and updateCustomizeView can be called again to rebuild
 * the children with another custom layout. The Listener hears when loading is shown and when retry
 * is tapped.
 */
package io.heart.kit.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.heart.kit.BR;
import io.heart.kit.R;

public class FooterHolder extends BindingViewHolder {
    private Context context;
    /**
     * When true, status 2 hides the no-more view as well, leaving the footer blank.
     */
    private boolean noMoreHide;
    private BaseViewAdapter.Presenter mPresenter;

    /**
     * Each stays null until its layout is inflated; setStatus skips null views.
     */
    protected View itemCustomize;
    protected View itemMoreLoading;
    protected View itemNoMore;
    protected View itemError;
    protected View itemEmpty;

    protected FooterHolder.Listener mListener;

    public FooterHolder(Context context, BaseViewAdapter.Presenter presenter, ViewGroup parent, boolean noMoreHide) {
        // Passes layoutRes 0, so no custom view is inflated.
        this(context, presenter, parent, 0, noMoreHide);
    }


    public FooterHolder(Context context, BaseViewAdapter.Presenter presenter, ViewGroup parent, int layoutRes,  boolean noMoreHide) {
        // The base layout is inflated before any field is set, because the super call must come
        // first.
        super(DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.item_footer_base,
                parent, false));

        this.context = context;
        this.mPresenter = presenter;
        this.noMoreHide = noMoreHide;

        // Must follow the context assignment, since updateCustomizeView inflates through context.
        updateCustomizeView(layoutRes);
    }

    public void updateCustomizeView(int layoutRes) {
        // Children are only added to a ViewGroup root; otherwise every state view stays null and
        // setStatus has no effect.
        if (itemView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) itemView;
            // Clears earlier children so a repeated call does not stack duplicate state views.
            group.removeAllViews();

            // The custom layout gets its own binding so its presenter variable can be set, and it
            // is added before the state views.
            if (layoutRes > 0) {
                ViewDataBinding binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), layoutRes,
                        group, false);
                binding.setVariable(BR.presenter, mPresenter);
                itemCustomize = binding.getRoot();
                group.addView(itemCustomize);
            }


            // The getLayoutId methods can be overridden; returning 0 or less skips that view.
            if (getLayoutIdEmpty() > 0) {
                itemEmpty = LayoutInflater.from(context).inflate(getLayoutIdEmpty(), group, false);
                group.addView(itemEmpty);
            }

            if (getLayoutIdLoading() > 0) {
                itemMoreLoading = LayoutInflater.from(context).inflate(getLayoutIdLoading(), group, false);
                group.addView(itemMoreLoading);
            }

            if (getLayoutIdNoMore() > 0) {
                itemNoMore = LayoutInflater.from(context).inflate(getLayoutIdNoMore(), group, false);
                group.addView(itemNoMore);
            }

            if (getLayoutIdError() > 0) {
                itemError = LayoutInflater.from(context).inflate(getLayoutIdError(), group, false);
                group.addView(itemError);
            }

        }
    }

    public int getLayoutIdEmpty() {
        return R.layout.item_footer_empty;
    }

    public int getLayoutIdLoading() {
        return R.layout.item_footer_loading_more;
    }

    public int getLayoutIdError() {
        return R.layout.item_footer_error;
    }

    public int getLayoutIdNoMore() {
        return R.layout.item_footer_no_more;
    }

    /**
     * Each known status makes one view visible and the rest gone; other codes leave visibility
     * unchanged. With noMoreHide true, status 2 hides all five.
     */
    public void setStatus(int status) {

        switch (status) {
            case 0:
                if (itemMoreLoading != null)
                    itemMoreLoading.setVisibility(View.GONE);
                if (itemNoMore != null)
                    itemNoMore.setVisibility(View.GONE);
                if (itemError != null)
                    itemError.setVisibility(View.GONE);
                if (itemEmpty != null)
                    itemEmpty.setVisibility(View.VISIBLE);
                if (itemCustomize != null)
                    itemCustomize.setVisibility(View.GONE);
                break;
            case 1:
                if (itemMoreLoading != null) {
                    itemMoreLoading.setVisibility(View.VISIBLE);
                    // hasMoreShow fires each time status 1 is applied while a loading view exists,
                    // including after a retry tap.
                    if (mListener != null) {
                        mListener.hasMoreShow();
                    }
                }
                if (itemNoMore != null)
                    itemNoMore.setVisibility(View.GONE);
                if (itemError != null)
                    itemError.setVisibility(View.GONE);
                if (itemEmpty != null)
                    itemEmpty.setVisibility(View.GONE);
                if (itemCustomize != null)
                    itemCustomize.setVisibility(View.GONE);
                break;
            case 2:
                if (itemMoreLoading != null)
                    itemMoreLoading.setVisibility(View.GONE);
                if (itemNoMore != null && !noMoreHide)
                    itemNoMore.setVisibility(View.VISIBLE);
                else if (itemNoMore != null)
                    itemNoMore.setVisibility(View.GONE);
                if (itemError != null)
                    itemError.setVisibility(View.GONE);
                if (itemEmpty != null)
                    itemEmpty.setVisibility(View.GONE);
                if (itemCustomize != null)
                    itemCustomize.setVisibility(View.GONE);
                break;
            case 3:
                if (itemMoreLoading != null)
                    itemMoreLoading.setVisibility(View.GONE);
                if (itemNoMore != null)
                    itemNoMore.setVisibility(View.GONE);
                if (itemError != null)
                    itemError.setVisibility(View.VISIBLE);
                if (itemEmpty != null)
                    itemEmpty.setVisibility(View.GONE);
                if (itemCustomize != null)
                    itemCustomize.setVisibility(View.GONE);
                break;
            case 4:
                //只显示第一个，其他的隐藏
                if (itemMoreLoading != null)
                    itemMoreLoading.setVisibility(View.GONE);
                if (itemNoMore != null)
                    itemNoMore.setVisibility(View.GONE);
                if (itemError != null)
                    itemError.setVisibility(View.GONE);
                if (itemEmpty != null)
                    itemEmpty.setVisibility(View.GONE);
                if (itemCustomize != null)
                    itemCustomize.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    @Override
    public void initData(ViewDataBinding binding, int status) {
        // Relies on layout params made when the base layout was inflated against parent.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (status == 0 || status == 4) {
            /** 空布局和自定义布局时，让尾部完全高度撑开 RecyclerView **/
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {

            //其余状态都是将高度设定为包裹内容
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        itemView.setLayoutParams(params);
    }

    @Override
    public void bindData(ViewDataBinding binding, int status) {
        // The parent's bindData runs before the status is applied.
        super.bindData(binding, status);

        setStatus(status);
        if (itemError != null) {
            // The click listener is replaced on every bind; a tap does nothing without a Listener,
            // and with one it shows loading, which calls hasMoreShow when a loading view exists,
            // before bottomTry.
            itemError.setOnClickListener(view -> {
                if (mListener != null) {
                    setStatus(1);
                    mListener.bottomTry();
                }
            });
        }
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void addListener(FooterHolder.Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void hasMoreShow();

        void bottomTry();
    }
}
