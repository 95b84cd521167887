/*
 * String actions that ToastCheckBackImpl posts on the default EventBus at each stage of an update
 * check; errors and user cancellation both use ACTION_UPDATE_CANCEL.
 */
package io.heart.update;

public class UpdateEvent {
    public static final String ACTION_UPDATE_START = "action_update_start";
    public static final String ACTION_UPDATE_UPDATE = "action_update_update";
    public static final String ACTION_UPDATE_IGNORE = "action_update_ignore";
    public static final String ACTION_UPDATE_NO_UPDATE = "action_update_no_update";
    public static final String ACTION_UPDATE_CANCEL = "action_update_cancel";
}
