/*
 * Keeps the binding the holder was made from. bindData passes the binding the caller gives, plus a
 * status integer, straight to the subclass's initData.
 */
package io.heart.kit.base.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder over a data binding; bindData hands the row's status to initData.
 */
public abstract class BindingViewHolder extends RecyclerView.ViewHolder {

    protected ViewDataBinding mBinding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public ViewDataBinding getBinding() {
        return mBinding;
    }

    /**
     * The binding argument is not compared with mBinding.
     */
    public void bindData(ViewDataBinding binding, int status) {
        initData(binding, status);
    }

    public abstract void initData(ViewDataBinding binding, int status);
}
