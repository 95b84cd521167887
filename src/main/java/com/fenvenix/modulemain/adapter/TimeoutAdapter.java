/*
 * Lists timeout question entries, each shown as its 1-based position, a dot and the question text.
 * For example, the third item reads "3." followed by its question.
 */
package com.fenvenix.modulemain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;

import io.speak.mediator_bean.responsebean.IMBoxBean;

public class TimeoutAdapter extends BaseQuickAdapter<IMBoxBean, BaseViewHolder> {

    public TimeoutAdapter() {
        super(R.layout.item_timeout);
    }

    @Override
    protected void convert(BaseViewHolder holder, IMBoxBean item) {
        // Evaluated left to right, so the position and 1 are added as ints before the string is
        // joined.
        holder.setText(R.id.tv_content, getItemPosition(item) + 1 + "." + item.getQuestionContent());
    }
}
