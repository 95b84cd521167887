/*
 * All three values are fixed by the constructor and none can be read back. reason is sent along
 * with state whatever its value.
 */
package io.speak.mediator_bean.requestbean;

/**
 * Request body answering a voice greeting. state is 1 to accept and -1 to decline.
 */
public class SpeakHelloAcceptBean {
    private String greetingId;
    private int state;
    private int reason;

    public SpeakHelloAcceptBean(String greetingId, int state, int reason) {
        this.greetingId = greetingId;
        this.state = state;
        this.reason = reason;
    }
}
