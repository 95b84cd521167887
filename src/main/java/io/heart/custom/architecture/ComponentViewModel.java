/*
 * Lets a ViewModel receive its component plus optional parameters.
 */
package io.heart.custom.architecture;

public interface ComponentViewModel<M> {
    public void setComponent(M component, Object... param);
}
