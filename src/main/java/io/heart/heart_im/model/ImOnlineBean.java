/*
 * Carries who came online (userId, avatar, nickName) and which fan is told (toUserId) as a plain
 * mutable bean. Every field starts null and no setter checks its input, so code that reads it must
 * allow for missing values.
 */
package io.heart.heart_im.model;

/**
 * IM "online" payload: the sender came online and tells a fan.
 */
public class ImOnlineBean {

    private String userId;
    private String toUserId;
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
