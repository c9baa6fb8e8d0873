/*
 * Enum with exactly two constants, SORT and FILTER, for filter styles.
 */
package com.belvelix.realtor_core.javalib.model

public enum class FilterStyleEnum {
    SORT,
    FILTER
}
