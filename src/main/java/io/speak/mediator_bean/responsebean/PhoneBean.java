package io.speak.mediator_bean.responsebean;

/**
 * Response of the one-tap phone check. Callers read only the result code.
 */
public class PhoneBean {
}
