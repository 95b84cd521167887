/*
 * Built with a status so it can be sent. replyId has no constructor argument and no setter, so on
 * an object built here it stays null.
 */
package io.speak.mediator_bean.responsebean;

/**
 * A status value. It is also sent as the body that opens (1) or closes (0) the question box; a
 * reply response adds the reply id.
 */
public class StatusBean {
    private int status;
    private String replyId;

    public StatusBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getReplyId() {
        return replyId;
    }
}
