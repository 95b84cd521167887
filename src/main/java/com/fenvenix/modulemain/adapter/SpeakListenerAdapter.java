/*
 * Shows each MemberBean as only a round avatar, passing the nested user's avatar straight to
 * GlideUtils.loadRound. getUser() must therefore be non-null, and no clicks are registered.
 */
package com.fenvenix.modulemain.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;

import io.heart.heart_imageload.GlideUtils;
import io.speak.mediator_bean.responsebean.MemberBean;

public class SpeakListenerAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
    public SpeakListenerAdapter() {
        super(R.layout.item_listener);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MemberBean item) {
        ImageView imageView = helper.getView(R.id.iv_avatar);
        GlideUtils.loadRound(getContext(), item.getUser().getAvatar(), imageView);
    }
}
