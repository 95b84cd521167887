/*
 * Binds a list of users with name, description, round avatar and a follow button. The button's
 * label, text colour and background follow the user's follow status. Taps on the avatar and on the
 * follow button go to the child-click listener. The adapter never changes the status itself, so
 * the caller must update the UserInfoBean and refresh the row before the button changes.
 */
package com.fenvenix.modulemain.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;

import io.heart.heart_imageload.GlideUtils;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class FollowAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    public FollowAdapter() {
        super(R.layout.item_follow);
        addChildClickViewIds(R.id.iv_avator);
        addChildClickViewIds(R.id.tv_follow);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserInfoBean userInfoBean) {
        baseViewHolder.setText(R.id.tv_name,userInfoBean.getUserName());
        baseViewHolder.setText(R.id.tv_desc, userInfoBean.getDesc());
        ImageView iv_avator = baseViewHolder.getView(R.id.iv_avator);
        TextView tv_follow = baseViewHolder.getView(R.id.tv_follow);
        // When the avatar is empty the default image is set, so a recycled row does not keep the
        // previous user's image.
        if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
            GlideUtils.loadRound(getContext(), userInfoBean.getAvatar(), iv_avator);
        } else {
            Glide.with(getContext()).clear(iv_avator);
            iv_avator.setImageResource(R.drawable.ic_circle_default);
        }
        // Statuses other than 0, 1 and 2 match no case, and the button keeps whatever text and
        // style the recycled row last had.
        switch (userInfoBean.getFollowStatus()) {
            // An unfollowed user gets white text on the red shape. The two followed states share
            // the grey look and differ only in their label ("followed" or "mutual follow").
            case 0:
                //未关注
                tv_follow.setText("关注");
                tv_follow.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                tv_follow.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_red12));
                break;
            case 1:
                //已经关注
                tv_follow.setText("已关注");
                tv_follow.setTextColor(ContextCompat.getColor(getContext(),R.color._CC52565E));
                tv_follow.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_gray12));
                break;
            case 2:
                //互相关注
                tv_follow.setText("互相关注");
                tv_follow.setTextColor(ContextCompat.getColor(getContext(),R.color._CC52565E));
                tv_follow.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_gray12));
                break;
        }
    }
}
