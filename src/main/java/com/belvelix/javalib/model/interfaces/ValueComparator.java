package com.belvelix.javalib.model.interfaces;

/**
 * Can determine if a object wrapper of a value is equal to a given value.
 */
@Deprecated
public interface ValueComparator {
    /**
     * Returns true when the wrapped value matches the given one.
     */
    boolean compareValue(String value);
}
