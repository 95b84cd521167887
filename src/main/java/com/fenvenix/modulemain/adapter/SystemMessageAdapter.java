/*
 * BaseQuickAdapter inflates item_system_message for each row and calls convert with that row's
 * SystemMessageBean to fill the two text views.
 */
package com.fenvenix.modulemain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;

import io.speak.mediator_bean.responsebean.SystemMessageBean;

/**
 * System notices, one row each: the time it was sent above the notice text.
 */
public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {

    public SystemMessageAdapter() {
        super(R.layout.item_system_message);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMessageBean item) {
        // A null time or title is shown as empty text instead of being passed on as null.
        holder.setText(R.id.tv_time, item.getCreateTime() == null ? "" : item.getCreateTime());
        holder.setText(R.id.tv_content, item.getTitle() == null ? "" : item.getTitle());
    }
}
