package com.belvelix.realtor.search.criteria.converter;

/**
 * Null-safe tests of the optional filter values that the Hestia converter reads: a bound counts
 * only when it is above zero, a flag only when it is set.
 */
public final class ParseValue {

    private ParseValue() {
    }

    public static boolean isPositive(Number value) {
        return value != null && value.doubleValue() > 0;
    }

    public static Integer positiveOrNull(Integer value) {
        return isPositive(value) ? value : null;
    }

    public static Double positiveOrNull(Double value) {
        return isPositive(value) ? value : null;
    }

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    public static boolean isFalse(Boolean value) {
        return Boolean.FALSE.equals(value);
    }
}
