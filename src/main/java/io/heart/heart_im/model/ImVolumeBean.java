/*
 * Plain mutable bean for voice-message attributes. The sender's fields and toUserId are shared by
 * both kinds of message. The two id fields tell the kinds apart, and only the one that belongs to
 * the message kind is expected to be filled.
 */
package io.heart.heart_im.model;

/**
 * Attributes of an IM voice message: a voice greeting ("onebyone", with greetingId) or a voice reply
 * to a board note ("volume", with replyId).
 */
public class ImVolumeBean {

    private String userId;
    private String toUserId;
    private String avatar;
    private String nickName;
    /**
     * Set for a board-note reply ("volume"); stays null on a greeting.
     */
    private String replyId;
    /**
     * Set for a voice greeting ("onebyone"); stays null on a reply.
     */
    private String greetingId;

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

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getGreetingId() {
        return greetingId;
    }

    public void setGreetingId(String greetingId) {
        this.greetingId = greetingId;
    }
}
