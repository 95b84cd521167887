/*
 * Records an id, start and end times as longs, and whether auto mic is available, all fixed at
 * construction and exposed through getters only.
 */
package io.speak.mediator_bean.requestbean;

public class MicDurationRequestBean {
    private String id;
    private long speakStartTime;
    private long speakEndTime;
    private int autoMicAvailable;

    public MicDurationRequestBean(String id, long speakStartTime, long speakEndTime, boolean disableAutoMic) {
        this.id = id;
        this.speakStartTime = speakStartTime;
        this.speakEndTime = speakEndTime;
        // Inverted mapping: disableAutoMic true stores 0 and false stores 1, so
        // getAutoMicAvailable returns 1 only when auto mic was not disabled.
        this.autoMicAvailable = disableAutoMic ? 0 : 1;
    }

    public String getId() {
        return id;
    }

    public long getSpeakStartTime() {
        return speakStartTime;
    }

    public long getSpeakEndTime() {
        return speakEndTime;
    }

    public int getAutoMicAvailable() {
        return autoMicAvailable;
    }
}
