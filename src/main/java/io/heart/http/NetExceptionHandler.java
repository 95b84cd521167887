/*
 * Turns any throwable into an HttpException that keeps it as the cause. The HTTP status is copied
 * only from a retrofit2.HttpException, and every result gets the same fixed message.
 */
package io.heart.http;

/**
 * Maps a failure that no subclass recognises to a general message, with the HTTP status where
 * there is one.
 */
public abstract class NetExceptionHandler implements INetExceptionHandler {

    @Override
    public HttpException handleException(Throwable e) {
        HttpException exception = new HttpException(e);
        if (e instanceof retrofit2.HttpException) {
            exception.setCode(((retrofit2.HttpException) e).code());
        }
        exception.setMessage("\u670d\u52a1\u5668\u51fa\u4e86\u70b9\u5c0f\u5dee");
        return exception;
    }
}
