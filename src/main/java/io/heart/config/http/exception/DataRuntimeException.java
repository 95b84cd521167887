/*
 * Unchecked exception carrying either a message or a cause. TokenAuthenticator throws it, and
 * HttpExceptionHandler maps it to code 433.
 */
package io.heart.config.http.exception;

/**
 * 通用异常
 */
public class DataRuntimeException extends RuntimeException {
    public DataRuntimeException(String message) {
        super(message);
    }

    public DataRuntimeException(Throwable throwable) {
        super(throwable);
    }

    public DataRuntimeException(Exception exception) {
        super(exception);
    }
}
