/*
 * Mutable holder for the headset status sent between users: sender id, avatar and nickname,
 * receiver id and the onMic flag. Only the implicit no-argument constructor exists, so every field
 * starts as null or false until it is set, and a false onMic can also mean it was never set.
 */
package io.heart.heart_im.model;

/**
 * IM "bluetooth" payload: whether the sender wears a headset with the mic on (reachable by voice).
 */
public class BlueToothStatusBean {

    private String userId;
    private String toUserId;
    private String avatar;
    private String nickName;
    private boolean onMic;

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

    public boolean isOnMic() {
        return onMic;
    }

    public void setOnMic(boolean onMic) {
        this.onMic = onMic;
    }
}
