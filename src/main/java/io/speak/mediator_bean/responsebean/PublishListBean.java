/*
 * Joins the server fields (id, content, user, reply), which have only getters, with the
 * reply-recording fields, which have setters and are changed in place while the user records.
 */
package io.speak.mediator_bean.responsebean;

/**
 * A note on the board from another user, with this user's earlier reply if any. sendStatus,
 * recordContent and checkRecorder are local state of the reply being recorded.
 */
public class PublishListBean {
    private String id;
    private String content;
    private UserInfoBean user;
    private ReplyBean reply;
    /**
     * Starts null until setSendStatus is called, so readers must allow for null.
     */
    private SendStatus sendStatus;
    private String recordContent;
    /**
     * This is a primitive, so it starts at 0 for every note.
     */
    private int checkRecorder;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public UserInfoBean getUser() {
        return user;
    }

    /**
     * Returns the reply object itself. Its content is read-only.
     */
    public ReplyBean getReply() {
        return reply;
    }

    public SendStatus getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(SendStatus sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getRecordContent() {
        return recordContent;
    }

    public void setRecordContent(String recordContent) {
        this.recordContent = recordContent;
    }

    public int getCheckRecorder() {
        return checkRecorder;
    }

    public void setCheckRecorder(int checkRecorder) {
        this.checkRecorder = checkRecorder;
    }

    /**
     * A reply to the note.
     */
    public static class ReplyBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
