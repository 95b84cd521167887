/*
 * Binds a list of users to invite: round avatar or a default image, name, an online dot, and an
 * invite button styled by invite status. Avatar and button taps go to the child-click listener.
 * The caller updates inviteStatus and refreshes the row to switch the button.
 */
package com.fenvenix.modulemain.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;

import io.heart.heart_imageload.GlideUtils;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class InviteAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    public InviteAdapter() {
        super(R.layout.item_invite);
        addChildClickViewIds(R.id.iv_avator);
        addChildClickViewIds(R.id.tv_invite);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserInfoBean userInfoBean) {
        ImageView iv_avator = baseViewHolder.getView(R.id.iv_avator);
        // When there is no avatar, the Glide request is cleared before the placeholder is set, so
        // a load still pending for the row's previous user cannot overwrite it.
        if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
            GlideUtils.loadRound(getContext(), userInfoBean.getAvatar(), iv_avator);
        } else {
            Glide.with(getContext()).clear(iv_avator);
            iv_avator.setImageResource(R.drawable.ic_circle_default);
        }
        baseViewHolder.setText(R.id.tv_name,userInfoBean.getUserName());
        if (userInfoBean.isOnline()) {
            //在线
            baseViewHolder.setGone(R.id.iv_dot,false);
        } else {
            baseViewHolder.setGone(R.id.iv_dot,true);
        }
        // Any status other than 1 counts as not invited. Background resource 0 removes the
        // drawable, so the invited label appears as plain grey text.
        if (userInfoBean.getInviteStatus()==1) {
            //已经邀请
            baseViewHolder.setText(R.id.tv_invite,"已邀请");
            baseViewHolder.setBackgroundResource(R.id.tv_invite,0);
            baseViewHolder.setTextColor(R.id.tv_invite, ContextCompat.getColor(getContext(),R.color._CC52565E));

        } else {
            baseViewHolder.setText(R.id.tv_invite,"邀请");
            baseViewHolder.setBackgroundResource(R.id.tv_invite,R.drawable.shape_red10);
            baseViewHolder.setTextColor(R.id.tv_invite, ContextCompat.getColor(getContext(),R.color.white));
        }

    }
}
