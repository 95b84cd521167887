/*
 * Lists blocked users with their name, description and round avatar. When there is no avatar, any
 * pending Glide load is cleared first and the default image is set. Taps on the avatar and on the
 * button are child clicks.
 */
package com.fenvenix.modulemain.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;

import io.heart.heart_imageload.GlideUtils;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class ShieldAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {
    public ShieldAdapter() {
        super(R.layout.item_shield);
        addChildClickViewIds(R.id.iv_avatar);
        addChildClickViewIds(R.id.tv_shield);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserInfoBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_desc, item.getDesc());
        String avatar = item.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            GlideUtils.loadRound(getContext(), avatar, helper.getView(R.id.iv_avatar));
        } else {
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_avatar));
            helper.setImageResource(R.id.iv_avatar, R.drawable.ic_circle_default);
        }
        // The label, text colour and red background are the same for every item, and are set again
        // on each bind.
        helper.setText(R.id.tv_shield, "解除屏蔽");
        helper.setTextColor(R.id.tv_shield, ContextCompat.getColor(getContext(), R.color.white));
        helper.setBackgroundResource(R.id.tv_shield, R.drawable.shape_red12);
    }
}
