/*
 * The name is a public field that can be changed later, while accountChange is fixed when the
 * event is constructed and only read afterwards.
 */
package io.heart.kit.base.livedatas;

/**
 * An event on the LiveDataBus: its name, and whether it is a change of the IM account's state.
 */
public class BusEvent {

    public String event;
    private boolean accountChange;

    public BusEvent(String event, boolean accountChange) {
        this.event = event;
        this.accountChange = accountChange;
    }

    public boolean isAccountChange() {
        return accountChange;
    }
}
