/*
 * Error callback for Rx subscribe calls that maps any Throwable through the configured exception
 * handler into an HttpException.
 */
package io.heart.http;

import io.reactivex.functions.Consumer;

public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        onError(HttpConfiguration.getBuilder().getNetExceptionHandler().handleException(throwable));
    }

    /**
     * 错误回调
     */
    public abstract void onError(HttpException e);
}
