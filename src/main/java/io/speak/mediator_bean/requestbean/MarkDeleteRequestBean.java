/*
 * An immutable body whose id and status are fixed by the constructor and have no getters.
 */
package io.speak.mediator_bean.requestbean;

/**
 * Request body marking a posted note. Callers pass status 0 to take the note down.
 */
public class MarkDeleteRequestBean {
    private String id;
    private int status;

    public MarkDeleteRequestBean(String id, int status) {
        this.id = id;
        this.status = status;
    }
}
