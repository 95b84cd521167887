/*
 * Holds an invitation's sender, receiver, channel and entry data and makes it Parcelable, so it
 * can be passed between Android components. writeToParcel and the Parcel constructor handle the
 * same ten fields in the same order, with the tag written as a nested Parcelable and read back
 * through ChannelBean.TagBean's class loader. A new field must be written and read at the same
 * position in both, or every field after it is misread.
 */
package io.heart.heart_im.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.speak.mediator_bean.responsebean.ChannelBean;

/**
 * IM "invite" payload: an invitation into the sender's channel, with what the invite dialog shows
 * and what is needed to enter (chat room, channel id, enter code).
 */
public class ImInviteBean implements Parcelable {

    private String userId;
    private String toUserId;
    private String avatar;
    private String nickName;
    private String chatRoomId;
    private String channelId;
    private String channelName;
    /**
     * Written and read as an int, so it round-trips unchanged; it stays 0 when never set.
     */
    private int onlineNum;
    private ChannelBean.TagBean tag;
    private String enterCode;

    public ImInviteBean() {
    }

    protected ImInviteBean(Parcel in) {
        userId = in.readString();
        toUserId = in.readString();
        avatar = in.readString();
        nickName = in.readString();
        chatRoomId = in.readString();
        channelId = in.readString();
        channelName = in.readString();
        onlineNum = in.readInt();
        // TagBean's class loader is needed to rebuild the tag; a null tag written by
        // writeParcelable reads back as null.
        tag = in.readParcelable(ChannelBean.TagBean.class.getClassLoader());
        enterCode = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances; newArray only
     * allocates an array of the requested size, filled with nulls.
     */
    public static final Creator<ImInviteBean> CREATOR = new Creator<ImInviteBean>() {
        @Override
        public ImInviteBean createFromParcel(Parcel in) {
            return new ImInviteBean(in);
        }

        @Override
        public ImInviteBean[] newArray(int size) {
            return new ImInviteBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 marks that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(toUserId);
        dest.writeString(avatar);
        dest.writeString(nickName);
        dest.writeString(chatRoomId);
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeInt(onlineNum);
        // flags are passed on to the tag's own writeToParcel.
        dest.writeParcelable(tag, flags);
        dest.writeString(enterCode);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public ChannelBean.TagBean getTag() {
        return tag;
    }

    public void setTag(ChannelBean.TagBean tag) {
        this.tag = tag;
    }

    public String getEnterCode() {
        return enterCode;
    }

    public void setEnterCode(String enterCode) {
        this.enterCode = enterCode;
    }
}
