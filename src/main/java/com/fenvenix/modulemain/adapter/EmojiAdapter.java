/*
 * Renders each EaseEmojicon as an image from its icon resource id. Taps on that image go to the
 * adapter's child-click listener, where the caller finds the emoji by position.
 */
package com.fenvenix.modulemain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.views.emoji.EaseEmojicon;

public class EmojiAdapter extends BaseQuickAdapter<EaseEmojicon, BaseViewHolder> {

    public EmojiAdapter() {
        super(R.layout.item_emoji);
        addChildClickViewIds(R.id.iv_emoji);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EaseEmojicon easeEmojicon) {
        baseViewHolder.setImageResource(R.id.iv_emoji,easeEmojicon.getIcon());
    }
}
