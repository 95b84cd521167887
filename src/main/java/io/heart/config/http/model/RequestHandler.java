/*
 * Callback base for one request: subclasses must handle success and string errors, may override
 * the HttpException and onAddition hooks, and register Rx subscriptions here so clear() can
 * dispose them together.
 */
package io.heart.config.http.model;

import io.heart.http.HttpException;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class RequestHandler<T> {

    private CompositeDisposable mDisposable = new CompositeDisposable();

    public abstract void onSucceed(T result);

    public abstract void onError(String errorMsg);

    public void onError(HttpException httpException) {
        return;
    }

    public void onAddition(T result) {
        return;
    }

    public void addDisposable(Disposable disposable) {
        mDisposable.add(disposable);
    }

    /**
     * CompositeDisposable.clear disposes the current subscriptions but leaves the container usable
     * for later additions.
     */
    public void clear() {
        if (mDisposable != null) mDisposable.clear();
    }
}
