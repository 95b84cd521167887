/*
 * Wraps one reply id string set at construction, with no accessors.
 */
package io.speak.mediator_bean.requestbean;

public class ReplyIdRequestBean {
    private String replyId;

    public ReplyIdRequestBean(String replyId) {
        this.replyId = replyId;
    }
}
