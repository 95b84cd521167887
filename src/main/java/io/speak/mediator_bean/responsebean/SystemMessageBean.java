package io.speak.mediator_bean.responsebean;

/**
 * One system notice.
 */
public class SystemMessageBean {
}
