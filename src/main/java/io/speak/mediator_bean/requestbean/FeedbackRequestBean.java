package io.speak.mediator_bean.requestbean;

/**
 * Feedback request body. It is only passed through to the server as a whole.
 */
public class FeedbackRequestBean {
}
