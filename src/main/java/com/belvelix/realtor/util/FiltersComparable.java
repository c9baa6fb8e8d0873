package com.belvelix.realtor.util;

/**
 * Partial equals for search criteria that only looks at the values that affect search results.
 */
public interface FiltersComparable {

    /**
     * Compare not including values that don't affect search results
     */
    boolean filtersEquals(Object other);
}
