/*
 * Plain mutable holder written through setters and read through getters. Nothing is validated, so
 * type may hold other values and any string may be null.
 */
package com.fenvenix.modulemain.danmu;

/**
 * One danmaku to show: a user's reaction (type 1, with the sender's avatar) or a system line
 * (type 0, text only).
 */
public class DanmakuEntity {

    /**
     * Type 0 is also the int default, so an entity whose type was never set counts as a system
     * line.
     */
    public static final int DANMAKU_TYPE_SYSTEM = 0;
    public static final int DANMAKU_TYPE_USERCHAT = 1;

    private int type;
    private String userId;
    private String name;
    private String avatar;
    private String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
