/*
 * Stores an id and an action flag; the constructor turns the boolean into 1 for true and 0 for
 * false, and isAction returns that int.
 */
package io.speak.mediator_bean.requestbean;

public class MicActionRequestBean {
    private String id;
    private int action;

    public MicActionRequestBean(String id, boolean action) {
        this.id = id;
        this.action = action ? 1 : 0;
    }

    public String getId() {
        return id;
    }

    public int isAction() {
        return action;
    }
}
