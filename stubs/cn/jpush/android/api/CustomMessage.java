/*
 * Only toString is defined here; nothing fills the fields.
 */
package cn.jpush.android.api;

/**
 * Stand-in for JPush's custom (in-app) message: the fields the app reads.
 */
public class CustomMessage {

    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{title='" + title + "', message='" + message + "', extra='" + extra + "'}";
    }
}
