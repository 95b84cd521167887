/*
 * Unchecked, so it can travel through stream and callback code without being declared; the server
 * code is fixed when the exception is created.
 */
package io.heart.http;

/**
 * An answer of the server that the app can't use, with its code.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
