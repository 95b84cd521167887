package com.hyphenate.chat;

/**
 * Stand-in for com.hyphenate.chat.EMCustomMessageBody of the Hyphenate IM SDK 3.9.2: a custom
 * message's body, named by its event.
 */
public class EMCustomMessageBody extends EMMessageBody {

    private final String event;

    public EMCustomMessageBody(String event) {
        this.event = event;
    }

    public String event() {
        return event;
    }

    @Override
    public String toString() {
        return "custom:" + event;
    }
}
