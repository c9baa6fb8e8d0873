package com.belvelix.realtor_core.network;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Retry rules for gateway calls.
 */
public class RetryPolicy {

    static final int MAX_RETRIES = 3;
    static final long FIRST_DELAY_MILLIS = 500;

    private RetryPolicy() {
    }

    /**
     * Resubscribes to the source after an error, up to {@link #MAX_RETRIES} times, waiting 0.5 s,
     * then 1 s, then 2 s. The last error is passed on when every retry failed.
     */
    public static <T> Observable<T> ExponentialFalloffPolicy(Observable<T> observable) {
        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errors) {
                return errors.zipWith(Observable.range(1, MAX_RETRIES + 1), new Func2<Throwable, Integer, Object[]>() {
                    @Override
                    public Object[] call(Throwable error, Integer attempt) {
                        return new Object[]{error, attempt};
                    }
                }).flatMap(new Func1<Object[], Observable<?>>() {
                    @Override
                    public Observable<?> call(Object[] errorAndAttempt) {
                        int attempt = (Integer) errorAndAttempt[1];
                        if (attempt > MAX_RETRIES) {
                            return Observable.error((Throwable) errorAndAttempt[0]);
                        }
                        return Observable.timer(FIRST_DELAY_MILLIS << (attempt - 1), TimeUnit.MILLISECONDS);
                    }
                });
            }
        });
    }
}
