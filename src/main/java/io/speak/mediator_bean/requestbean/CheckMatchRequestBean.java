/*
 * Pairs a message id with a reply text; the constructor sets both strings and each has a getter
 * and a setter, with no checks on null or empty values.
 */
package io.speak.mediator_bean.requestbean;

public class CheckMatchRequestBean {
    private String msgId;
    private String replyMsg;

    public CheckMatchRequestBean(String msgId, String replyMsg) {
        this.msgId = msgId;
        this.replyMsg = replyMsg;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getReplyMsg() {
        return replyMsg;
    }

    public void setReplyMsg(String replyMsg) {
        this.replyMsg = replyMsg;
    }
}
