/*
 * Binds the same channel row layout as the channel list, and can cap how many rows are shown
 * through showCount. The row binding expects a non-null item. getDefItemCount applies the cap when
 * it lies between 1 and the data size, with one exception for exactly three items.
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

public class ChannelFriendAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * -1, or any value of 0 or below, means no cap, so every item is shown.
     */
    private int showCount = -1 ;

    public ChannelFriendAdapter() {
        super(R.layout.item_channel);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChannelBean item) {
        FlowAvatorLayout flowAvatorLayout = holder.getView(R.id.fl_friend);
        holder.setText(R.id.tv_online,item.getOnlineNum() + "人聊天中");
        holder.setText(R.id.tv_channel_title,item.getName());
        List<ChannelBean.FollowUserBean> followUser = item.getFollowUser();
        if (followUser != null){
            flowAvatorLayout.setUrls(followUser);
            holder.setGone(R.id.ll_friend,false);
        }else{
            holder.setGone(R.id.ll_friend,true);
        }
        ChannelBean.TagBean tag = item.getTag();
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

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    @Override
    protected int getDefItemCount() {
        // For example, with showCount 2: 5 items give 2 rows, and 3 items give all 3. A showCount
        // of 5 with 3 items falls back to the default count.
        if (showCount <= 0 || showCount > getData().size()) {
            return super.getDefItemCount();
        } else {
            // With exactly three items and a cap of three or fewer, all three are shown.
            if (getData().size() == 3){
                return getData().size();
            }
            return showCount;
        }
    }
}
