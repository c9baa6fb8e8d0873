/*
 * Turns a stream of errors into a stream of delay timers, so socket timeouts and IOExceptions lead
 * to retries with fixed, linear or exponential delays. filterExceptions pairs each error with an
 * attempt number, logs and reports each error it lets through, and rethrows to end the stream
 * otherwise.
 */
package com.belvelix.realtor.util

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.graphql.AuthTokenNotAvailableException
import com.belvelix.graphql.HestiaSocketTimeoutException
import com.belvelix.graphql.NoMemberIdException
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.network.mapitracking.enums.Action

import java.io.IOException
import java.util.concurrent.TimeUnit.SECONDS

import rx.Observable

/**
 * Attempts are numbered 1 to maxTimes and pass only below maxTimes, so maxTimes 3 allows two
 * retries and throws on the third error.
 */
private fun Observable<out Throwable>.filterExceptions(maxTimes: Int, filterErrors: (Throwable) -> Boolean): Observable<Int> {
    return zipWith(
            Observable.range(1, maxTimes),
            {error: Throwable, retryAttempt: Int ->
                if (filterErrors(error) && retryAttempt < maxTimes) {
                    RealtorLog.logError("Hestia Call failed", error.message ?: "no error message")
                    RealtorLog.logError("Hestia Call retrying", "count: $retryAttempt")
                    FirebaseNonFatalErrorHandler.onError.call(error)
                    logEvent(error)
                    return@zipWith retryAttempt
                }
                throw error
            }
    )
}

/**
 * The delay is power^attempt seconds, capped at maxDelay: power 2 and maxDelay 5 give 2, 4, then 5
 * seconds.
 */
fun Observable<out Throwable>.hestiaExponentialBackoffRetryWith(maxTimes: Int, power: Int = 2, maxDelay: Long) : Observable<Long> {
    return filterExceptions(maxTimes, {it is HestiaSocketTimeoutException || it is IOException})
            .flatMap {Observable.timer(Math.min(maxDelay, Math.pow(power.toDouble(),it.toDouble()).toLong()), SECONDS)}
}

/**
 * With delay 1 and increaseBy 2, attempts 1, 2 and 3 wait 3, 5 and 7 seconds.
 */
fun Observable<out Throwable>.hestiaLinearIncreasingRetryWith(delay: Long, maxTimes: Int, increaseBy: Int = 1) : Observable<Long> {
    return filterExceptions(maxTimes, {it is HestiaSocketTimeoutException || it is IOException})
            .flatMap {Observable.timer(delay + (it * increaseBy), SECONDS)}
}

fun Observable<out Throwable>.hestiaLinearRetryWith(delay: Long = 0, maxTimes: Int = 3) : Observable<Long> {
    return filterExceptions(maxTimes, {it is HestiaSocketTimeoutException || it is IOException})
            .flatMap {Observable.timer(delay, SECONDS)}
}


/**
 * Sends one analytics action per exception type; anything unmatched, such as a plain IOException,
 * is sent as an unknown Hestia exception.
 */
private fun logEvent(e: Throwable) {
    if (e is HestiaSocketTimeoutException) {
        AnalyticEventBuilder().setAction(Action.HESTIA_SOCKET_TIMEOUT).send()
    } else if (e is AuthTokenNotAvailableException) {
        AnalyticEventBuilder().setAction(Action.AUTH_TOKEN_UNAVAILABLE).send()
    } else if (e is NoMemberIdException) {
        AnalyticEventBuilder().setAction(Action.MEMBER_ID_UNAVAILABLE).send()
    } else {
        AnalyticEventBuilder().setAction(Action.UNKNOWN_HESTIA_EXCEPTION).send()
    }
}
