/*
 * Immutable generic pair: key and value are set once in the constructor and only read through the
 * getters after that.
 */
package io.heart.custom.architecture;

/**
 * A component's view model with the key it is registered under.
 */
public class ModelEntry<T, U> {

    private final T key;
    private final U value;

    public ModelEntry(T key, U value) {
        this.key = key;
        this.value = value;
    }

    public T getKey() {
        return key;
    }

    public U getValue() {
        return value;
    }
}
