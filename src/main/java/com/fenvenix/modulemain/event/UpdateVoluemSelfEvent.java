/*
 * An immutable pair of a user id and a speaking flag, set once in the constructor and read through
 * getters.
 */
package com.fenvenix.modulemain.event;

/**
 * The local user started (isSpeaking true) or stopped speaking in the tutorial channel.
 */
public class UpdateVoluemSelfEvent {

    private String userId;
    private boolean isSpeaking;

    public UpdateVoluemSelfEvent(String userId, boolean isSpeaking) {
        this.userId = userId;
        this.isSpeaking = isSpeaking;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSpeaking() {
        return isSpeaking;
    }
}
