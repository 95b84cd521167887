/*
 * Shows user search results in item_invite rows, each with a round avatar or the default image, a
 * name, an online dot and a follow button. Clicks on the avatar and on the follow button are
 * reported as child clicks. The button's style depends on follow status: 0 gets a filled red
 * background with white text, while 1 and 2 get no background and grey text.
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

public class SearchAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    public SearchAdapter() {
        super(R.layout.item_invite);
        addChildClickViewIds(R.id.iv_avator);
        addChildClickViewIds(R.id.tv_invite);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserInfoBean item) {
        ImageView imageView = helper.getView(R.id.iv_avator);
        // When there is no avatar, the default image is set so a recycled view does not show the
        // previous user's avatar.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            GlideUtils.loadRound(getContext(), item.getAvatar(), imageView);
        } else {
            Glide.with(getContext()).clear(imageView);
            imageView.setImageResource(R.drawable.ic_circle_default);
        }
        helper.setText(R.id.tv_name, item.getUserName());

        // The dot is shown only while the user is online. Passing true to setGone removes it from
        // the layout, not just from view.
        if (item.isOnline()) {
            helper.setGone(R.id.iv_dot,false);
        } else {
            helper.setGone(R.id.iv_dot,true);
        }
        if (item.getFollowStatus() == 0) {
            helper.setText(R.id.tv_invite, "关注");
            helper.setBackgroundResource(R.id.tv_invite, R.drawable.shape_red10);
            helper.setTextColor(R.id.tv_invite, ContextCompat.getColor(getContext(), R.color.white));
        } else if (item.getFollowStatus() == 1) {
            helper.setText(R.id.tv_invite, "已关注");
            // A resource ID of 0 removes the background, so the label shows only coloured text.
            helper.setBackgroundResource(R.id.tv_invite, 0);
            helper.setTextColor(R.id.tv_invite, ContextCompat.getColor(getContext(), R.color._CC52565E));
        } else if (item.getFollowStatus() == 2) {
            helper.setText(R.id.tv_invite, "互相关注");
            helper.setBackgroundResource(R.id.tv_invite, 0);
            helper.setTextColor(R.id.tv_invite, ContextCompat.getColor(getContext(), R.color._CC52565E));
        }


    }
}
