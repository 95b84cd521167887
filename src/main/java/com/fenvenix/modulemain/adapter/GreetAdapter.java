package com.fenvenix.modulemain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;

import io.speak.mediator_bean.responsebean.GreetTipBean;

/**
 * Lists greeting tips page by page through LoadMoreModule. The first two items are drawn at full
 * opacity and every later item at half.
 */
public class GreetAdapter extends BaseQuickAdapter<GreetTipBean, BaseViewHolder> implements LoadMoreModule {

    public GreetAdapter() {
        super(R.layout.item_greet_tip);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GreetTipBean userInfoBean) {
        baseViewHolder.setText(R.id.tv_content, userInfoBean.getContent());
        // The position comes from looking the bean up in the adapter's data, not from the holder.
        // Positions 0 and 1 give alpha 1.0, and 2 onward give 0.5. Every branch sets alpha, so
        // recycled rows are reset.
        if (getItemPosition(userInfoBean) == 0) {
            baseViewHolder.getView(R.id.cl_root).setAlpha(1.0f);
        } else if(getItemPosition(userInfoBean) == 1) {
            baseViewHolder.getView(R.id.cl_root).setAlpha(1.0f);
        }else {
            baseViewHolder.getView(R.id.cl_root).setAlpha(0.5f);
        }

    }

}
