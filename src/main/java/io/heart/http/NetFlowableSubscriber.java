/*
 * Flowable subscriber that maps errors through the configured exception handler and acts as a
 * Disposable by keeping a Subscription in its own AtomicReference.
 */
package io.heart.http;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

public abstract class NetFlowableSubscriber<T> extends AtomicReference<Subscription>
        implements FlowableSubscriber<T>, Disposable {

    @Override
    public void dispose() {
        // Cancelling swaps in the shared CANCELLED marker, which isDisposed then tests for.
        SubscriptionHelper.cancel(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onSubscribe(Subscription d) {
    }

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

    /**
     * rxjava2 使用的 Disposable
     *
     * @param d Disposable
     */
    public abstract void onSubscribe(Disposable d);
}
