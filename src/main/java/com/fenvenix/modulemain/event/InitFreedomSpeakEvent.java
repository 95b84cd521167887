package com.fenvenix.modulemain.event;

/**
 * 初始化freedomspeak
 */
public class InitFreedomSpeakEvent {
}
