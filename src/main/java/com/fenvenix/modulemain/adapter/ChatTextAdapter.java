/*
 * Binds chat messages into one of three row layouts by item type: plain system text, an entry
 * notice with avatar and bracketed name, or a sender row whose look depends on two ids held by the
 * adapter. The text row compares the sender with mUserId first, so the current user's own messages
 * get the _FEBA64 border and the "me" badge even when that user is also the host. Only other
 * senders are then compared with mHostId to decide the host tag. Message text in that row is shown
 * as the Spannable returned by EaseSmileUtils.getSmiledText.
 */
package com.fenvenix.modulemain.adapter;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.views.emoji.EaseSmileUtils;

import io.heart.heart_imageload.GlideUtils;
import io.speak.mediator_bean.responsebean.ChatTextBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import leifu.shapelibrary.ShapeView;

public class ChatTextAdapter extends BaseMultiItemQuickAdapter<ChatTextBean, BaseViewHolder> {

    /**
     * Id of the room host; a sender matching it, and not matching mUserId, gets the tv_tag badge.
     */
    private String mHostId;
    /**
     * Id of the current user; senders matching it are drawn as the user's own messages.
     */
    private String mUserId;

    public ChatTextAdapter(String hostId,String userId) {
        //register item types, read the current one with holder.getItemViewType()
        this.mHostId=hostId;
        this.mUserId=userId;
        // The item type each ChatTextBean reports selects one of these layouts.
        addItemType(1, R.layout.item_msg_system);
        addItemType(2, R.layout.item_msg_enter);
        addItemType(3, R.layout.item_msg_text);
        // Avatar taps reach the adapter's child-click listener, which has to tell the rows apart
        // by position.
        addChildClickViewIds(R.id.iv_avatar);

    }

    @Override
    protected void convert(BaseViewHolder holder, ChatTextBean chatTextBean) {
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 1://1是系统通知
                holder.setText(R.id.tv_message, chatTextBean.getMessage());
                break;
            case 2://2是入场通知
                UserInfoBean enterUser = chatTextBean.getUserInfoBean();
                ImageView enterAvatar = holder.getView(R.id.iv_avatar);
                // Border width 1 with the _DFE0FF colour, the same border used for other users'
                // avatars in text rows.
                GlideUtils.loadRoundBoard(getContext(),enterUser.getAvatar(),enterAvatar,1,getContext().getResources().getColor(R.color._DFE0FF));
                holder.setText(R.id.tv_name, "「"+enterUser.getUserName() + "」");
                break;
            case 3://3是文字消息
                UserInfoBean sender = chatTextBean.getUserInfoBean();
                ImageView senderAvatar = holder.getView(R.id.iv_avatar);
                TextView tv_name = holder.getView(R.id.tv_name);
                ShapeView tv_tag = holder.getView(R.id.tv_tag);
                ShapeView tv_my = holder.getView(R.id.tv_my);
                tv_name.setText(sender.getUserName());
                String senderId = sender.getUserId();
                // TextUtils.equals treats two nulls as equal, so if mUserId is null, a sender with
                // no id is drawn as the user's own message.
                if (TextUtils.equals(senderId, mUserId)) {
                    //这是自己的
                    GlideUtils.loadRoundBoard(getContext(),sender.getAvatar(),senderAvatar,1,getContext().getResources().getColor(R.color._FEBA64));
                    tv_name.setTextColor(ContextCompat.getColor(getContext(),R.color._FEBA64));
                    // Both badges are set in every branch because rows are recycled, and a badge
                    // left untouched would keep the previous message's state.
                    tv_tag.setVisibility(View.GONE);
                    tv_my.setVisibility(View.VISIBLE);
                    //显示的是“我”
                } else {
                    //这是别人的
                    GlideUtils.loadRoundBoard(getContext(),sender.getAvatar(),senderAvatar,1,getContext().getResources().getColor(R.color._DFE0FF));
                    tv_name.setTextColor(ContextCompat.getColor(getContext(),R.color.white20));
                    // Example: with mHostId "A" and mUserId "B", a message from A shows the tag,
                    // one from B shows "me", and one from C shows neither.
                    if (TextUtils.equals(mHostId, sender.getUserId())) {
                        //这是房主
                        tv_tag.setVisibility(View.VISIBLE);
                        tv_my.setVisibility(View.GONE);
                    } else {
                        tv_tag.setVisibility(View.GONE);
                        tv_my.setVisibility(View.GONE);
                    }
                }
                // The span from getSmiledText is passed to setText as is, so any spans it carries
                // are kept in tv_message.
                Spannable span = EaseSmileUtils.getSmiledText(getContext(), chatTextBean.getMessage());
                holder.setText(R.id.tv_message, span);
                break;
        }
    }


    public String getmHostId() {
        return mHostId;
    }

    /**
     * Rebinds every row so the host tag moves to the new host's messages.
     */
    public void setmHostId(String mHostId) {
        this.mHostId = mHostId;
        notifyDataSetChanged();
    }

    public String getmUserId() {
        return mUserId;
    }

    /**
     * Does not refresh the list, so rows already bound keep the colouring from the old id until
     * they are bound again.
     */
    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }
}
