/*
 * Plain mutable holder for one sound event, read and written only through its accessors. Both int
 * fields default to 0, which none of the soundType or sourceType codes named above use, so a field
 * that was never set can be told apart from a real code.
 */
package io.heart.heart_im.model;

/**
 * IM "sound" payload: a knock (soundType 1) or a like (2) sent in a group room (sourceType 1) or a
 * one-to-one call (2).
 */
public class ImMessageBean {

    private String userId;
    private String avatar;
    private int soundType;
    private int sourceType;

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

    public int getSoundType() {
        return soundType;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
