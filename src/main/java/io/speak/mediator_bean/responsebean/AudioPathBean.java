/*
 * An immutable queue entry. Both values are fixed by the constructor and only read back, so
 * changing a queued clip means making a new instance.
 */
package io.speak.mediator_bean.responsebean;

/**
 * One queued clip to play: an id telling the player what the clip is, and its path or url.
 */
public class AudioPathBean {
    private int audioId;
    private String path;

    public AudioPathBean(int audioId, String path) {
        this.audioId = audioId;
        this.path = path;
    }

    public int getAudioId() {
        return audioId;
    }

    public String getPath() {
        return path;
    }
}
