/*
 * An unchecked exception that carries only a message, which it hands to RuntimeException.
 */
package io.heart.http;

/**
 * A failure of the app's own request handling, shown to the user with its message.
 */
public class UserRuntimeException extends RuntimeException {

    public UserRuntimeException(String message) {
        super(message);
    }
}
