/*
 * Three states with no fields, so their declaration order fixes both ordinal() and values().
 */
package io.speak.mediator_bean.responsebean;

/**
 * Send state of a voice reply to a note: idle, recording, then sending.
 */
public enum SendStatus {
    NORMAL,
    RECORDERING,
    SENDING
}
