/*
 * Header row holder; its initData ignores both the binding and the status.
 */
package io.heart.kit.base.adapter;

import androidx.databinding.ViewDataBinding;

public class HeaderHolder extends BindingViewHolder {

    public HeaderHolder(ViewDataBinding mBinding) {
        super(mBinding);
    }

    @Override
    public void initData(ViewDataBinding mBinding, int status) {
    }
}
