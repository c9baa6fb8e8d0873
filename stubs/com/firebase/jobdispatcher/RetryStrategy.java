// Stand-in for firebase-jobdispatcher's RetryStrategy (com.firebase:firebase-jobdispatcher, not served): only
// DEFAULT_EXPONENTIAL, the library's default (30 s doubling up to an hour), which the app uses.
package com.firebase.jobdispatcher;

public final class RetryStrategy {
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(30, 3600);

    private final int initialBackoff;
    private final int maximumBackoff;

    private RetryStrategy(int initialBackoff, int maximumBackoff) {
        this.initialBackoff = initialBackoff;
        this.maximumBackoff = maximumBackoff;
    }

    int getInitialBackoff() {
        return initialBackoff;
    }

    int getMaximumBackoff() {
        return maximumBackoff;
    }
}
