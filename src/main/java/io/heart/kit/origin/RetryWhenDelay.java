package io.heart.kit.origin;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Delays each retry by retryDelayMillis times the current try number. The counter lives in this
 * instance, so one instance shared by several streams shares its count.
 */
public class RetryWhenDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxTryCount;
    private final long retryDelayMillis;
    private int tryCount;
    private long tryTimeDelay;

    public RetryWhenDelay(int maxTryCount, long retryDelayMillis) {
        this.maxTryCount = maxTryCount;
        this.retryDelayMillis = retryDelayMillis;
        this.tryCount = 1;
        this.tryTimeDelay = 0;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> observable) {


        return observable.flatMap((Function<Throwable, ObservableSource<?>>) throwable -> {
            // Delay multiplier runs 2, 3, 4, 5, then wraps to 1. For example, with retryDelayMillis 1000
            // the waits are 2000, 3000, 4000, 5000 and then 1000 ms.
            tryCount = tryCount + 1;
            tryTimeDelay = retryDelayMillis * (((tryCount - 1) % 5) + 1);

            // tryCount keeps growing, so once it exceeds maxTryCount the error branch is reached.
            if (tryCount <= maxTryCount) {
                //When the timer emits, the original Observable is resubscribed
                return Observable.timer(tryTimeDelay, TimeUnit.MILLISECONDS);
            }
            // Passing the error on ends the retry loop and delivers the error downstream.
            return Observable.error(throwable);
        });
    }
}
