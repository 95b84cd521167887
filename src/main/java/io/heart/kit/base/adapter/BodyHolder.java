/*
 * Plain content-row holder; its initData does nothing, so status values need no per-row setup.
 */
package io.heart.kit.base.adapter;

import androidx.databinding.ViewDataBinding;

public class BodyHolder extends BindingViewHolder {

    public BodyHolder(ViewDataBinding mBinding) {
        super(mBinding);
    }

    @Override
    public void initData(ViewDataBinding mBinding, int status) {
    }
}
