package com.belvelix.androidlib.delegation;

/**
 * Receives change callbacks.
 *
 * @param <T> Type of value which changed
 */
@Deprecated
public interface OnChange$Listener<T> {
    /**
     * Boxed Boolean return, so callers must handle a possible null.
     */
    public Boolean onChange(T newValue);
}
