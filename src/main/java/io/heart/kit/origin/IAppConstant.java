/*
 * String events that BaseApp posts on EventBus for front, back and resume.
 */
package io.heart.kit.origin;

public interface IAppConstant {
    String APP_SWITCH_FRONT = "app.switch.front";
    String APP_SWITCH_BACK = "app.switch.back";
    String APP_SWITCH_RESUME = "app.switch.onresume";
}
