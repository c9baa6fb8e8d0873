/*
 * Emits once after ten seconds, composed with the library's IO transformer; the class and method
 * are open so tests can override the timer.
 */
package com.belvelix.ldplib.card.map

import com.belvelix.androidlib.rx.RxTransformer
import rx.Observable
import java.util.concurrent.TimeUnit

/**
 * Wraps Observable.timer() for the location update timeout.
 */
open class LocationTimerWrapper {

    open fun timer(): Observable<Long> {
        return Observable.timer(10, TimeUnit.SECONDS).compose(RxTransformer.ioTransformer())
    }
}
