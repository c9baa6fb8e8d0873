/*
 * Lets a test framework ask whether work is idle and register a callback for when it becomes idle.
 */
package com.belvelix.test.idlingresource;

import androidx.annotation.Keep;

@Keep
public interface EspressoIdlingResource {

    void registerIdleTransitionCallback(ResourceCallback callback);

    boolean isIdleNow();

    String getName();

    interface ResourceCallback {
        void onTransitionToIdle();
    }

}
