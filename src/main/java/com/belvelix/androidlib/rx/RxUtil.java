/*
 * Unsubscribes only a non-null, still-active subscription, so null or finished ones are ignored.
 */
package com.belvelix.androidlib.rx;

import rx.Subscription;

public class RxUtil {

    public static void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
