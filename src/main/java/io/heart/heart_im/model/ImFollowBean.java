/*
 * Carries only the receiver's user id; the single constructor requires one, though null is
 * accepted and the setter can replace it later.
 */
package io.heart.heart_im.model;

/**
 * IM "follow" payload: tells the followed user to refresh their friends list.
 */
public class ImFollowBean {

    private String toUserId;

    public ImFollowBean(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
