/*
 * An immutable pair of a position and a duration, both fixed at construction with no setters.
 */
package com.fenvenix.modulemain.event;

/**
 * Shows the tutorial guide overlay at a position of the room screen for time milliseconds.
 */
public class ShowFirstEvent {

    private int position;
    private long time;

    public ShowFirstEvent(int position, long time) {
        this.position = position;
        this.time = time;
    }

    public int getPosition() {
        return position;
    }

    public long getTime() {
        return time;
    }
}
