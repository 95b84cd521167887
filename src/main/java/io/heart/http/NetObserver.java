/*
 * Observer base that maps every Throwable through the configured exception handler and ignores
 * completion unless a subclass overrides it.
 */
package io.heart.http;

import io.reactivex.Observer;

public abstract class NetObserver<T> implements Observer<T> {

    @Override
    public void onError(Throwable e) {
        onError(HttpConfiguration.getBuilder().getNetExceptionHandler().handleException(e));
    }

    @Override
    public void onComplete() {
    }

    /**
     * 错误回调
     */
    public abstract void onError(HttpException e);
}
