/*
 * Holds three strings, a question id, an accept action and a reason, set together by the
 * constructor and each replaceable through its own setter.
 */
package io.speak.mediator_bean.requestbean;

public class AcceptQuestionRequestBean {
    private String questionId;
    private String acceptAction;
    private String reason;

    /**
     * No argument is checked, so null or empty values are stored exactly as given.
     */
    public AcceptQuestionRequestBean(String questionId, String acceptAction, String reason) {
        this.questionId = questionId;
        this.acceptAction = acceptAction;
        this.reason = reason;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAcceptAction() {
        return acceptAction;
    }

    public void setAcceptAction(String acceptAction) {
        this.acceptAction = acceptAction;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
