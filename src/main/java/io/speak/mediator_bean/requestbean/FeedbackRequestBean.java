/*
 * An immutable pair set once in the constructor. The getters only read back the two strings, which
 * hold whatever the caller passed, including null.
 */
package io.speak.mediator_bean.requestbean;

/**
 * Feedback request body: the text the user wrote and an optional contact (empty when not given).
 * It is only passed through to the server as a whole.
 */
public class FeedbackRequestBean {
    private String content;
    private String contact;

    public FeedbackRequestBean(String content, String contact) {
        this.content = content;
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
    }
}
