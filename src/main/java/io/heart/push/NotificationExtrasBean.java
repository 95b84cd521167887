/*
 * Data holder read from a push notification's extras; action stays null until set.
 */
package io.heart.push;

/**
 * Extras of a tapped push notification: action is the URI to open.
 */
public class NotificationExtrasBean {

    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
