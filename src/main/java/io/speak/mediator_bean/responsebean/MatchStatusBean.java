/*
 * Holds two int status codes, one for matching and one for the microphone, each with a getter and
 * a setter; both are 0 until set.
 */
package io.speak.mediator_bean.responsebean;

public class MatchStatusBean {
    private int matchStatus;
    private int micStatus;

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public int getMicStatus() {
        return micStatus;
    }

    public void setMicStatus(int micStatus) {
        this.micStatus = micStatus;
    }
}
