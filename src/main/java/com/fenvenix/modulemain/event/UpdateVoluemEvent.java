/*
 * An immutable pair of a user id and a duration, fixed at construction.
 */
package com.fenvenix.modulemain.event;

/**
 * A tutorial speaker talks for duration seconds; its speaking ring is shown that long.
 */
public class UpdateVoluemEvent {

    private String userId;
    /**
     * Whole seconds as an int.
     */
    private int duration;

    public UpdateVoluemEvent(String userId, int duration) {
        this.userId = userId;
        this.duration = duration;
    }

    public String getUserId() {
        return userId;
    }

    public int getDuration() {
        return duration;
    }
}
