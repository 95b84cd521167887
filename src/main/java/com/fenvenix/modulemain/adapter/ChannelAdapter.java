/*
 * Binds channel rows: the online count, the title, a row of avatars of followed users, and
 * optional location and job tags. A null item is skipped, and each optional view is hidden when
 * its data is absent or empty.
 */
package com.fenvenix.modulemain.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.views.FlowAvatorLayout;

import io.speak.mediator_bean.responsebean.ChannelBean;

import java.util.List;

public class ChannelAdapter  extends BaseQuickAdapter<ChannelBean, BaseViewHolder> implements LoadMoreModule {

    public ChannelAdapter() {
        super(R.layout.item_channel);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChannelBean item) {
        if (item == null){
            return;
        }
        FlowAvatorLayout flowAvatorLayout = holder.getView(R.id.fl_friend);
        holder.setText(R.id.tv_online,item.getOnlineNum() + "人聊天中");
        holder.setText(R.id.tv_channel_title,item.getName());
        List<ChannelBean.FollowUserBean> followUser = item.getFollowUser();
        // A non-null list shows the friend row even when the list is empty.
        if (followUser != null){
            flowAvatorLayout.setUrls(followUser);
            holder.setGone(R.id.ll_friend,false);
        }else{
            holder.setGone(R.id.ll_friend,true);
        }
        ChannelBean.TagBean tag = item.getTag();
        // With no tag, the area and job views are hidden.
        if (tag != null){
            String location = tag.getLocation();
            if (!TextUtils.isEmpty(location)){
                holder.setGone(R.id.tv_area,false);
                holder.setText(R.id.tv_area,location);
            }else{
                holder.setGone(R.id.tv_area,true);
            }

            String work = tag.getJob();
            if (!TextUtils.isEmpty(work)){
                holder.setGone(R.id.tv_work,false);
                holder.setText(R.id.tv_work,work);
            }else{
                holder.setGone(R.id.tv_work,true);
            }
        }else{
            holder.setGone(R.id.tv_area,true);
            holder.setGone(R.id.tv_work,true);
        }
    }
}
