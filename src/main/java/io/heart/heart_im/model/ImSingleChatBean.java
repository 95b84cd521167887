/*
 * Plain mutable bean naming the sender (userId, avatar, nickName), the peer it answers (toUserId)
 * and the channel both sides join. All fields start null and are copied in and out unchecked.
 */
package io.heart.heart_im.model;

/**
 * IM "onebyone_enter" payload: the sender accepted and opened the one-to-one channel.
 */
public class ImSingleChatBean {

    private String userId;
    private String toUserId;
    /**
     * The channel that the sender has already opened; the receiver needs it to join the same
     * one-to-one session.
     */
    private String channelId;
    private String avatar;
    private String nickName;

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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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
}
