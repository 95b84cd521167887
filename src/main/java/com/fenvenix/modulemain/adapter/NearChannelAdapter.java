/*
 * Binds ChannelBean items to item_near_channel rows; BaseQuickAdapter calls convert once for each
 * row it binds. Each row shows the channel name, an online count followed by a fixed suffix, and
 * up to three tag labels: location, hobby and job. A tag label is shown only when its text is
 * non-empty. Implementing LoadMoreModule lets the library attach its load-more support to this
 * adapter.
 */
package com.fenvenix.modulemain.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;

import io.speak.mediator_bean.responsebean.ChannelBean;

/**
 * 频道列表的适配器
 */
public class NearChannelAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> implements LoadMoreModule {
    public NearChannelAdapter() {
        super(R.layout.item_near_channel);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ChannelBean channelBean) {
        baseViewHolder.setText(R.id.near_channel_name, channelBean.getName());
        // The count is joined to the suffix as text, so an online count of 12 shows "12" followed
        // by the suffix.
        baseViewHolder.setText(R.id.near_online_num, channelBean.getOnlineNum()+"人聊天中");
        ChannelBean.TagBean tagBean=channelBean.getTag();
        // With no tag, all three tag views are hidden so a recycled holder shows none of its old tags.
        if(null!=tagBean){
            // In each branch below, both visibility and text are set. A recycled holder therefore
            // never shows a stale tag, and an empty or null tag hides its label.
            String location=tagBean.getLocation();
            if(!TextUtils.isEmpty(location)){
                baseViewHolder.setGone(R.id.near_area,false);
                baseViewHolder.setText(R.id.near_area,location);
            }else{
                //只有有数据才设置显示隐藏
                baseViewHolder.setGone(R.id.near_area,true);
            }
            String hobby=tagBean.getHobby();
            if(!TextUtils.isEmpty(hobby)){
                baseViewHolder.setGone(R.id.near_hobby,false);
                baseViewHolder.setText(R.id.near_hobby,hobby);
            }else{
                //只有有数据才设置显示隐藏
                baseViewHolder.setGone(R.id.near_hobby,true);
            }
            String job=tagBean.getJob();
            if(!TextUtils.isEmpty(job)){
                baseViewHolder.setGone(R.id.near_work,false);
                baseViewHolder.setText(R.id.near_work,job);
            }else{
                //只有有数据才设置显示隐藏
                baseViewHolder.setGone(R.id.near_work,true);
            }
        }else{
            baseViewHolder.setGone(R.id.near_area,true);
            baseViewHolder.setGone(R.id.near_hobby,true);
            baseViewHolder.setGone(R.id.near_work,true);
        }

    }
}
