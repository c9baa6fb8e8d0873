package com.belvelix.realtor.slider;

/**
 * Simple basic callback.
 */

public interface Callback {
    /**
     * Called with no arguments or result; the caller decides what the call means.
     */
    void onCallback();
}
