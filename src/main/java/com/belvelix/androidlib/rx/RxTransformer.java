/*
 * Supplies shared RxJava 1 transformers that move subscription work off the main thread and
 * deliver results on the Android main thread. Each factory method returns the same static raw
 * instance, typed to the caller's element type, which works because the transformers only change
 * threading. The single-thread variant runs every subscription on one shared worker, so its work
 * executes one task at a time in submission order.
 */
package com.belvelix.androidlib.rx;

import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxTransformer {

    /**
     * One executor thread is created when the class loads and is shared by every
     * singleThreadTransformer caller.
     */
    private static final Scheduler singleThreadScheduler =
            Schedulers.from(Executors.newSingleThreadExecutor());

    private static final Observable.Transformer ioObservableTransformer =
            (Observable.Transformer<Object, Object>) observable -> observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

    private static final Observable.Transformer singleThreadObservableTransformer =
            (Observable.Transformer<Object, Object>) observable -> observable.subscribeOn(singleThreadScheduler)
                    .observeOn(AndroidSchedulers.mainThread());

    private static final Single.Transformer singleSingleTransformer =
            (Single.Transformer<Object, Object>) single -> single.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

    public static <T> Observable.Transformer<T, T> singleThreadTransformer() {
        return singleThreadObservableTransformer;
    }

    public static <T> Observable.Transformer<T, T> ioTransformer() {
        return ioObservableTransformer;
    }

    public static <T> Single.Transformer<T, T> singleTransformer() {
        return singleSingleTransformer;
    }
}
