/*
 * A single-field body. status is a primitive, so it is 0 (off) until set.
 */
package io.speak.mediator_bean.requestbean;

/**
 * Request body switching voice matching on (1) or off (0).
 */
public class MatchSwitchRequestBean {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
