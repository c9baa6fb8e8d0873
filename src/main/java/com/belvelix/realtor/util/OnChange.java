/*
 * Deprecated observer contract: a Manager adds and removes Listeners and accepts new states
 * through informChange, and a Listener answers each value with a Boolean.
 */
package com.belvelix.realtor.util;

@Deprecated
public interface OnChange {
    @Deprecated
    interface Manager<T> {

        @Deprecated
        void addListener(Listener<T> listener);

        @Deprecated
        void informChange(T state);

        @Deprecated
        void removeListener(Listener<T> listener);
    }

    @Deprecated
    interface Listener<T> {

        Boolean onChange(T value);

    }

}
