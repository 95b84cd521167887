/*
 * Shows notification messages in four layouts chosen by item type: room invitations, follow
 * notices, voice messages and greetings, the last two with a play button. Tapping play marks the
 * message read, hides its red dot and calls addTime. addTime passes the reply id to
 * OnReplyClickListener and stops any running countdown through restore. It then either stops
 * playback, when the same row is tapped while playing, or starts the clip on the shared AudioUtil
 * player and counts its length down in that row's duration text. mTv, mItem and subscribe describe
 * the single clip in progress, so only one row counts down at a time. reportFinish logs a tracking
 * event when a countdown ends and when a playing clip is cut short.
 */
package com.fenvenix.modulemain.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.utils.AudioUtil;
import com.socks.library.KLog;

import io.heart.heart_imageload.GlideUtils;
import io.heart.track.DataTrackHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.speak.mediator_bean.responsebean.MessageBean;

import java.util.concurrent.TimeUnit;

public class MessageAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {
    /**
     * User id sent with each tracking event.
     */
    private String mUserId;
    /**
     * Message whose clip was last started; together with mTv it identifies a repeat tap and lets
     * restore reset that row.
     */
    private MessageBean mItem;
    /**
     * Duration label of the row last played; restore writes the full length back into it.
     */
    private TextView mTv;
    /**
     * Countdown subscription; it is non-null and not disposed while a countdown runs.
     */
    private Disposable subscribe;
    /**
     * Called at the start of every play tap, so it has to be set before the list is shown.
     */
    private OnReplyClickListener listener;

    public MessageAdapter(String mUserId) {
        this.mUserId=mUserId;
        // Types 3 to 6 match the item type each MessageBean reports. Clicks on the avatar, follow
        // button, root layout and greet button go to the child-click listener.
        addItemType(5,R.layout.item_msg_speak);
        addItemType(4, R.layout.item_msg_focus);
        addItemType(3, R.layout.item_msg_invite);
        addItemType(6, R.layout.item_msg_greet);
        addChildClickViewIds(R.id.iv_avatar);
        addChildClickViewIds(R.id.tv_follow);
        addChildClickViewIds(R.id.constraintLayout);
        addChildClickViewIds(R.id.tv_greet);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // Stays 0 when a follow notice has no user, so such a row shows the unfollowed button.
        int followStatus=0;

        switch (helper.getItemViewType()) {
            case 3:
                //邀请消息
                if (item.getContent().getUser() != null) {
                    // Avatar and name are set only when the content carries a user; otherwise the
                    // recycled row keeps its earlier values.
                    String avatar = item.getContent().getUser().getAvatar();
                    if (!TextUtils.isEmpty(avatar)) {
                        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
                        GlideUtils.loadRound(getContext(), avatar, iv_avatar);
                    } else {
                        // Clearing the pending Glide request stops a load for a previous message
                        // from replacing the default image.
                        Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_avatar));
                        helper.setImageResource(R.id.iv_avatar, R.drawable.ic_circle_default);
                    }
                    helper.setText(R.id.tv_name, item.getContent().getUser().getUserName());
                }
                helper.setText(R.id.tv_desc, item.getTitle());
                MessageBean.ContentBean.RoomBean room = item.getContent().getRoom();
                if (room != null) {
                    helper.setText(R.id.tv_channel_name, room.getName());
                    // The online count is followed by "人在线" ("people online"); for example, 12
                    // shows as "12人在线".
                    helper.setText(R.id.tv_channel_online, room.getOnlineNum() + "人在线");
                    String location = room.getTag().getLocation();
                    // Each room tag hides its chip when empty, so only tags that exist take up
                    // space.
                    if (TextUtils.isEmpty(location)) {
                        helper.setGone(R.id.tv_area,true);
                    } else {
                        helper.setGone(R.id.tv_area,false);
                        helper.setText(R.id.tv_area,location);
                    }
                    String job = room.getTag().getJob();
                    if (TextUtils.isEmpty(job)) {
                        helper.setGone(R.id.tv_work,true);
                    } else {
                        helper.setGone(R.id.tv_work,false);
                        helper.setText(R.id.tv_work,job);
                    }
                    String hobby = room.getTag().getHobby();
                    if (TextUtils.isEmpty(hobby)) {
                        helper.setGone(R.id.tv_hobby,true);
                    } else {
                        helper.setGone(R.id.tv_hobby,false);
                        helper.setText(R.id.tv_hobby,hobby);
                    }
                }
                helper.setText(R.id.tv_time,item.getCreateTime());
                break;
            case 4://关注消息
                if (item.getContent().getUser() != null) {
                    String avatar = item.getContent().getUser().getAvatar();
                    if (!TextUtils.isEmpty(avatar)) {
                        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
                        GlideUtils.loadRound(getContext(), avatar, iv_avatar);
                    } else {
                        Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_avatar));
                        helper.setImageResource(R.id.iv_avatar, R.drawable.ic_circle_default);
                    }
                    helper.setText(R.id.tv_name, item.getContent().getUser().getUserName());
                    followStatus = item.getContent().getUser().getFollowStatus();
                }
                helper.setText(R.id.tv_content, item.getTitle());
                helper.setText(R.id.tv_time, item.getCreateTime());
                // Statuses other than 0, 1 and 2 leave the follow button as the recycled row last
                // showed it.
                if (followStatus == 0) {
                    helper.setText(R.id.tv_follow, "关注");
                    helper.setTextColor(R.id.tv_follow, ContextCompat.getColor(getContext(), R.color.white));
                    helper.setBackgroundResource(R.id.tv_follow, R.drawable.shape_red14);
                } else if (followStatus == 1) {
                    helper.setText(R.id.tv_follow, "已关注");
                    helper.setTextColor(R.id.tv_follow, ContextCompat.getColor(getContext(), R.color._2D275D));
                    helper.setBackgroundResource(R.id.tv_follow, R.drawable.shape_gray14);
                } else if (followStatus == 2) {
                    helper.setText(R.id.tv_follow, "互相关注");
                    helper.setTextColor(R.id.tv_follow, ContextCompat.getColor(getContext(), R.color._2D275D));
                    helper.setBackgroundResource(R.id.tv_follow, R.drawable.shape_gray14);
                }
                addChildClickViewIds(R.id.tv_follow);
                break;
            case 5:
                //5是语音消息
                if (item.getContent().getUser() != null) {
                    // The name is followed by "对你说" ("said to you").
                    helper.setText(R.id.tv_name, item.getContent().getUser().getUserName()+"对你说");
                }
                if (item.getContent() != null) {
                    // The duration is divided by 1000 and shown as whole seconds followed by a
                    // double quote. Integer division drops the remainder: 2500 becomes 2".
                    int duration = item.getContent().getDuration() / 1000;
                    helper.setText(R.id.tv_speak_long,duration+"\"");
                } else {
                    helper.setText(R.id.tv_speak_long,"0\"");
                }

                if (item.getContent().getIsRead() == 0) {
                    // An unread message (0) shows the red dot; a read one has it removed.
                    helper.setGone(R.id.iv_red,false);
                } else {
                    helper.setGone(R.id.iv_red,true);
                }
                helper.setText(R.id.tv_time,item.getCreateTime());
                //点击播放音频
                helper.getView(R.id.iv_speak).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the bean read in memory, so a later rebind keeps the dot hidden.
                        item.getContent().setIsRead(1);
                        helper.setGone(R.id.iv_red,true);
                        // Passes this row's duration label, so the countdown writes into the row
                        // that was tapped.
                        addTime(helper.getView(R.id.tv_speak_long),item);
                    }
                });
                break;
            case 6:
                //6是招呼消息
                if (item.getContent().getUser() != null) {
                    String avatar = item.getContent().getUser().getAvatar();
                    if (!TextUtils.isEmpty(avatar)) {
                        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
                        GlideUtils.loadRound(getContext(), avatar, iv_avatar);
                    } else {
                        Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_avatar));
                        helper.setImageResource(R.id.iv_avatar, R.drawable.ic_circle_default);
                    }
                    // The name is followed by "对你打了招呼" ("greeted you").
                    helper.setText(R.id.tv_name, item.getContent().getUser().getUserName()+"对你打了招呼");
                }
                if (item.getContent() != null) {
                    int duration = item.getContent().getDuration() / 1000;
                    helper.setText(R.id.tv_speak_long,duration+"\"");
                } else {
                    helper.setText(R.id.tv_speak_long,"0\"");
                }

                if (item.getContent().getIsRead() == 0) {
                    helper.setGone(R.id.iv_red, true);
                } else {
                    helper.setGone(R.id.iv_red,true);
                }
                helper.setText(R.id.tv_time,item.getCreateTime());
                //点击播放音频
                helper.getView(R.id.iv_speak).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.getContent().setIsRead(1);
                        helper.setGone(R.id.iv_red,true);
                        addTime(helper.getView(R.id.tv_speak_long),item);
                    }
                });
                break;
        }
    }

    /**
     * The listener gets the reply id first, on every tap, before any playback decision.
     */
    public void addTime(TextView tv,MessageBean item) {
        KLog.e("applog", "点击了：" + getItemPosition(item)+"---tv:"+tv.toString());
        listener.onReply(item.getContent().getReplyId());
        KLog.e("applog", "点击按钮了。。。。。。" + System.currentTimeMillis());

        // restore runs before the repeat check. Tapping the row that is playing therefore resets
        // its label to the full length and ends its countdown, and release then stops the audio.
        // When a different row is tapped, the old row is reset and the new clip starts.
        restore();
        KLog.e("applog", "获取时间差。。。。。。" + System.currentTimeMillis());
        // The same label view and an equal message mean a second tap on the last clip. It stops
        // only if the player is still playing; otherwise the clip starts again below.
        if(tv==mTv&&item.equals(mItem)){
            //是否正在播放
            if(AudioUtil.getInstance().getMediaPlayer().isPlaying()){
                //停止播放
                AudioUtil.getInstance().release();
                return;
            }
        }
        if (item.getContent() == null) {
            return;
        }
        // Saved before playback so restore and the next tap can find this row.
        mTv = tv;
        mItem=item;
        KLog.e("applog", "准备播放了。。。。。。" + System.currentTimeMillis());
        AudioUtil.getInstance().play(item.getContent().getAudioPath());
        KLog.e("applog", "开始播放了。。。。。。");
        //创建倒计时器
        int duration = item.getContent().getDuration()/1000;
        subscribe = Observable.intervalRange(1, duration, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        long timeLong = duration - aLong;
                        KLog.e("applog","倒计时："+timeLong+"--TV:"+tv.toString());
                        if (timeLong != 0) {
                            tv.setText(timeLong + "\"");
                        } else {
                            tv.setText(duration + "\"");
                            reportFinish(item.getId(), true);
                        }
                    }
                });


    }

    public OnReplyClickListener getListener() {
        return listener;
    }

    public void setListener(OnReplyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives a message's reply id each time its play button is tapped.
     */
    public interface OnReplyClickListener {
        void onReply(String replyId);
    }

    /**
     * Sends a Notice_Click_Play event with the user id, the current time in milliseconds, the
     * message id, and "1" for a completed countdown or "0" for a clip cut short.
     */
    public void reportFinish(String id, boolean isFinish) {
        //MsgID  UserID Time IsFinished
        DataTrackHelper.trackWithParam("Notice_Click_Play","UserID",mUserId,"Time",String.valueOf(System.currentTimeMillis()),"MsgID",id,"IsFinished",isFinish?"1":"0");
    }

    /**
     * Ends the countdown in progress, if there is one. A clip still playing is reported as
     * unfinished, the row's label is reset to the full length and the subscription is disposed.
     * The player is only asked whether it is playing; this method does not stop it.
     */
    public void restore() {
        if (subscribe != null && !subscribe.isDisposed()) {
            //如果正在播放，上报信息
            if (AudioUtil.getInstance().getMediaPlayer().isPlaying()) {
                reportFinish(mItem.getId(),false);
            }
            // mItem and mTv are set here, because a subscription exists only after addTime has
            // stored them.
            int duration = mItem.getContent().getDuration()/1000;
            mTv.setText(duration+"\"");
            subscribe.dispose();
        }
    }
}
