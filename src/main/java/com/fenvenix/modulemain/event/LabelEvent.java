package com.fenvenix.modulemain.event;

/**
 * 监听 标签变化
 */
public class LabelEvent {
}
