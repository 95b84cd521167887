package io.speak.mediator_bean.responsebean;

/**
 * Response of a channel edit. Callers read only the result code.
 */
public class EditChannelBean {
}
