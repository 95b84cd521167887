package io.speak.mediator_bean.requestbean;

/**
 * Body for the one-tap phone check. It is only passed through to the server as a whole.
 */
public class PhoneCheckRequestBean {
}
