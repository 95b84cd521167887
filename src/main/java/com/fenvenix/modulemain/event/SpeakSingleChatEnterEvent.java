/*
 * Holds one channel ID string, fixed by the constructor and exposed only through a getter.
 */
package com.fenvenix.modulemain.event;

public class SpeakSingleChatEnterEvent {

    private String channelId;

    public SpeakSingleChatEnterEvent(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
