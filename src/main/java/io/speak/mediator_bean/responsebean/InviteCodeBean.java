/*
 * Holds one entry code string with a getter and a setter; it is null until set.
 */
package io.speak.mediator_bean.responsebean;

public class InviteCodeBean {
    private String enterCode;

    public String getEnterCode() {
        return enterCode;
    }

    public void setEnterCode(String enterCode) {
        this.enterCode = enterCode;
    }
}
