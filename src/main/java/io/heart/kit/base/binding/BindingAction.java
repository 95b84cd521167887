/*
 * A callback with no arguments and no result.
 */
package io.heart.kit.base.binding;

/**
 * The action a BindingCommand runs.
 */
public interface BindingAction {
    void call();
}
