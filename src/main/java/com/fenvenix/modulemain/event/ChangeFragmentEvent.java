/*
 * A single mutable int; nothing checks that the position names an existing tab.
 */
package com.fenvenix.modulemain.event;

/**
 * Asks MainActivity to switch its bottom tab to the given page position.
 */
public class ChangeFragmentEvent {

    private int position;

    public ChangeFragmentEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
