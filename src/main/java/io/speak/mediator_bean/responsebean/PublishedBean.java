/*
 * Holds one posted note as received. The id, text, creation time and reply count are read-only;
 * status alone has a setter, so a caller can change it on the object it holds.
 */
package io.speak.mediator_bean.responsebean;

/**
 * One of the user's own posted notes. status 1 is live; 0 is taken down.
 */
public class PublishedBean {
    private String id;
    private String content;
    private String createTime;
    private int replyCount;
    private int status;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
