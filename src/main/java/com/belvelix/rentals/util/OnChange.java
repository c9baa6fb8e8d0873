/*
 * Declares the contract for change notifications: an observer keeps plain listeners, and an
 * exclusive observer also keeps exclusive listeners that take changes for themselves.
 */
package com.belvelix.rentals.util;

public interface OnChange {

    interface Observer<T> {
        void addListener(Listener<T> l);

        void removeListener(Listener<T> l);
    }

    interface ExclusiveObserver<T> extends Observer<T> {
        void addExclusiveListener(Listener<T> l);

        void removeExclusiveListener(Listener<T> l);

        void removeAllExclusiveListeners();
    }

    interface Listener<T> {
        void onChange(T change);
    }
}
