package com.belvelix.androidlib.delegation;

@Deprecated
public interface OnChange {
    /**
     * Receives change callbacks.
     *
     * @param <T> Type of value which changed
     */
    @Deprecated
    interface Listener<T> {
        /**
         * Boxed Boolean return, so callers must handle a possible null.
         */
        Boolean onChange(T newValue);
    }
}
