package com.belvelix.javalib.model.interfaces;

/**
 * Can return a value
 */
@Deprecated
public interface ValueGetter {
    /**
     * Returns the wrapped value as a string.
     */
    String getValue();
}
