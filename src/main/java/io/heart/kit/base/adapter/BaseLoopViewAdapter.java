/*
 * Feeds a looping carousel: it reports Integer.MAX_VALUE rows so scrolling seems endless, inflates
 * each row from one data-binding layout, and on bind pushes presenter, position and holder into
 * the binding before handing the holder to the ContentDecorator. The position given to the
 * decorator is the raw adapter position, which can run far past any real data size.
 */
package io.heart.kit.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.heart.kit.BR;

/**
 * <p>
 * 循环轮播的RecyclerView 适配器
 *
 */
public abstract class BaseLoopViewAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    protected Context mContext;

    protected int mLayoutRes;

    protected final LayoutInflater mLayoutInflater;

    protected Presenter mPresenter;

    protected ContentDecorator mContentDecorator;


    public BaseLoopViewAdapter(Context context, @LayoutRes int layoutRes) {
        mContext = context;
        mLayoutRes = layoutRes;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself;
        // getLayoutRes can be overridden to change the layout.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, getLayoutRes(), parent, false);
        return new BodyHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // Variables are set before executePendingBindings so layout expressions see them at once
        // rather than on the next binding pass.
        holder.getBinding().setVariable(BR.presenter, getPresenter());
        holder.getBinding().setVariable(BR.position, position);
        holder.getBinding().setVariable(BR.holder, holder);
        holder.getBinding().executePendingBindings();

        // Called without a null check, so setContentDecorator must run before the first row binds.
        mContentDecorator.contentDecorator(holder, position, getItemViewType(position));

    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }


    public void setContentDecorator(ContentDecorator contentDecorator) {
        mContentDecorator = contentDecorator;
    }

    public void setPresenter(Presenter presenter) {
        mPresenter = presenter;
    }

    protected Presenter getPresenter() {
        return mPresenter;
    }

    protected int getLayoutRes() {
        return mLayoutRes;
    }

    public interface ContentDecorator<T> {
        void contentDecorator(BindingViewHolder holder, int position, int viewType);
    }

    /**
     * <p>
     * 点击事件监听器
     */
    public interface Presenter {
        void onItemClick(int position);
    }
}
