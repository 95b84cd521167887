/*
 * Read-only description of one clip: its url, its position index, a highlight length and the user
 * it belongs to. nextDutation is a long while highlightDuration is an int; at milliseconds, 1500
 * means 1.5 seconds.
 */
package io.speak.mediator_bean.responsebean;

/**
 * One tutorial clip of the new-user channel. Durations are in milliseconds; nextDutation is the
 * wait before the next clip.
 */
public class VoiceBean {
    private String url;
    private int index;
    private long nextDutation;
    private int highlightDuration;
    private String userId;

    public String getUrl() {
        return url;
    }

    public int getIndex() {
        return index;
    }

    public long getNextDutation() {
        return nextDutation;
    }

    public int getHighlightDuration() {
        return highlightDuration;
    }

    public String getUserId() {
        return userId;
    }
}
