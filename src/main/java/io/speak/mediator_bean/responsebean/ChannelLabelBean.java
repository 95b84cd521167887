package io.speak.mediator_bean.responsebean;

/**
 * 频道标签Bean
 */

public class ChannelLabelBean {
}
