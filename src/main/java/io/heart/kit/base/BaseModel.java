/*
 * Subclasses override onCleared to release their own resources, and the default does nothing.
 */
package io.heart.kit.base;

/**
 * Base of the data layer that view models are given; it holds no state of its own.
 */
public class BaseModel {

    public BaseModel() {
    }

    /**
     * Called when the view model that holds this model is cleared.
     */
    public void onCleared() {
    }
}
