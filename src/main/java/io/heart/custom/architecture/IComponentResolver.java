/*
 * Lets an object be handed a component with optional parameters.
 */
package io.heart.custom.architecture;

public interface IComponentResolver<T> {
    public void setComponent(T component, Object... param);
}
