/*
 * Plain holder of a danmaku user's id, avatar string and nickname, attached to a DanMuModel
 * through setDanUserBean; with the no-argument constructor every field stays null until it is set,
 * and the three-argument one stores its values as given, nulls included.
 */
package io.heart.heart_danmuku.model;

/**
 * The user a danmaku belongs to, handed to OnDanMuClickListener when it is clicked.
 */
public class DanUserBean {

    private String userId;
    private String avatar;
    private String nickName;

    public DanUserBean() {
    }

    public DanUserBean(String userId, String avatar, String nickName) {
        this.userId = userId;
        this.avatar = avatar;
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
