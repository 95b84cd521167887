/*
 * SingleObserver base that turns every Throwable into an HttpException through the configured
 * handler before the subclass sees it.
 */
package io.heart.http;

import io.reactivex.SingleObserver;

public abstract class NetSingleObserver<T> implements SingleObserver<T> {
    @Override
    public void onError(Throwable e) {
        onError(HttpConfiguration.getBuilder().getNetExceptionHandler().handleException(e));
    }

    /**
     * 错误回调
     */
    protected abstract void onError(HttpException e);
}
