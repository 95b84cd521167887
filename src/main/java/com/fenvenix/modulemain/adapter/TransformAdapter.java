/*
 * Binds members to a switch list showing a round avatar and a nickname. Taps on the avatar or the
 * switch button are reported through the adapter's child click handling.
 */
package com.fenvenix.modulemain.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;

import io.heart.heart_imageload.GlideUtils;
import io.speak.mediator_bean.responsebean.MemberBean;

public class TransformAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    public TransformAdapter() {
        super(R.layout.item_channel_switch_list);
        // Both views are registered, so a child click listener receives taps on either one and can
        // tell them apart by view id.
        addChildClickViewIds(R.id.channel_avatar);
        addChildClickViewIds(R.id.channel_switch_button);
    }

    @Override
    protected void convert( BaseViewHolder helper, MemberBean item) {
        ImageView imgavatar = helper.getView(R.id.channel_avatar);
        String avatar = item.getUser().getAvatar();
        // An empty avatar skips loading and sets the default image over one left by a recycled view.
        if (!TextUtils.isEmpty(avatar)) GlideUtils.loadRound(getContext(), avatar, imgavatar);
        else {
            Glide.with(getContext()).clear(imgavatar);
            imgavatar.setImageResource(R.drawable.ic_circle_default);
        }
        //设置昵称
        helper.setText(R.id.channel_nickname, item.getUser().getUserName());
    }
}
