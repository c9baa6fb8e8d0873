package com.belvelix.test.idlingresource;

import android.util.Log;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * {@link EspressoIdlingResource} that exposes a counter to keep track of idle/non-idle
 * transitions.
 */
public class EspressoCountingIdlingResource implements EspressoIdlingResource {

    private final AtomicInteger mCounter = new AtomicInteger(0);

    private boolean mWaiting;
    private boolean mFinished;

    /**
     * Shared instance that test code swaps with setInstance. It can be null, and every caller has
     * to allow for that.
     */
    private volatile static EspressoCountingIdlingResource gInstance = null;
    private volatile ResourceCallback mResourceCallback;

    /**
     * @return The one and only instance of the singleton.
     */
    public static EspressoCountingIdlingResource getInstance() {
        return gInstance;
    }

    /**
     * Reset the singleton back to null.
     */
    @Keep
    public static void reset() {
        gInstance = null;
    }

    /**
     * Sets the instance of the singleton to 'instance', finishing the previous one.
     *
     * @param instance The instance to set.
     */
    @Keep
    public static void setInstance(EspressoCountingIdlingResource instance) {
        if (gInstance != null) {
            // The old instance is marked finished, so anything still using it throws on its next
            // decrement.
            gInstance.finish();
        }
        gInstance = instance;
    }

    /**
     * Decrements the counter
     */
    public void decrement() {
        int count = mCounter.decrementAndGet();
        Log.d(EspressoCountingIdlingResource.class.getName(), "Decremented: " + count);
        // The idle notification goes to this instance's own callback.
        if (count == 0 && mResourceCallback != null) {
            // we've gone from non-zero to zero. That means we're idle now! Tell Espresso.
            Log.d(EspressoCountingIdlingResource.class.getName(), "Going idle.");
            mResourceCallback.onTransitionToIdle();
        }
        // These checks run after the counter has changed and Espresso may already have been told
        // it is idle. The counter stays at the bad value.
        if (mFinished) {
            throw new IllegalStateException("EspressoCountingIdlingResource called when finished.");
        }
        // Only the first step below zero is reported; later decrements go on to -2 and below
        // without throwing.
        if (count == -1) {
            throw new IllegalStateException("EspressoCountingIdlingResource decremented too many times (-1).");
        }
    }

    /**
     * Indicates the idling resource is finished.
     */
    public void finish() {
        mFinished = true;
    }

    @Override
    public String getName() {
        return EspressoCountingIdlingResource.class.getName();
    }

    /**
     * Increments the counter and continues.
     */
    public void increment() {
        int c = mCounter.incrementAndGet();
        Log.d(EspressoCountingIdlingResource.class.getName(), "Incremented: " + c);
    }

    /**
     * @return True if the counter is zero (i.e., we're idle now).
     */
    @Override
    public boolean isIdleNow() {
        // A counter below zero also reads as busy, so over-decrementing keeps Espresso waiting.
        return mCounter.get() == 0;
    }

    /**
     * @return True if we are in a waiting state.
     */
    public boolean isWaiting() {
        return mWaiting;
    }

    /**
     * Stores the callback to notify when the counter drops to zero.
     *
     * @param callback The callback to register.
     */
    @Override
    @Keep
    public void registerIdleTransitionCallback(ResourceCallback callback) {
        mResourceCallback = callback;
    }

    /**
     * Set the wait state.
     *
     * @param value
     */
    public void setWaiting(boolean value) {
        mWaiting = value;
    }
}
