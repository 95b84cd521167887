/*
 * Lists PublishedBean posts that all belong to the one user given to the constructor. That user's
 * avatar and name appear on every row, next to the post's time, content and reply count. The
 * delete button is registered as a child click.
 */
package com.fenvenix.modulemain.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;

import io.heart.heart_imageload.GlideUtils;
import io.speak.mediator_bean.responsebean.PublishedBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class PublishedAdapter extends BaseQuickAdapter<PublishedBean,BaseViewHolder> {
    /**
     * Every row reads this user, so it must be non-null for convert to work.
     */
    private UserInfoBean mBean;

    public PublishedAdapter(UserInfoBean mBean) {
        super(R.layout.item_published);
        this.mBean = mBean;
        addChildClickViewIds(R.id.tv_delete);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PublishedBean item) {
        GlideUtils.loadRound(getContext(), mBean.getAvatar(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, mBean.getUserName());
        helper.setText(R.id.tv_time, item.getCreateTime() + " 想听");
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_answer_num, item.getReplyCount() + "次回应");

        // Only status 1 enables the delete button; every other status disables it.
        if (item.getStatus()==1) {
            helper.setEnabled(R.id.tv_delete,true);
        } else {
            helper.setEnabled(R.id.tv_delete,false);
        }
    }
}
