/*
 * A plain holder with getters only; its three strings come from JSON parsing and stay null when
 * the page leaves them out.
 */
package io.heart.web;

/**
 * What a web page asks the app for through the JS bridge, parsed from the JSON it passes:
 * action is the app link to open (for example heartmusic://main), title and content go with it
 * (a dialog's text, or the text to copy).
 */
public class JumpAction {

    private String action;
    private String title;
    private String content;

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
