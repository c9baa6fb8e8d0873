package com.belvelix.realtor_core.utils;

import java.util.Objects;

/**
 * A simple helper class for argument and null checks
 *
 */
public class Preconditions {
    /**
     * Throws IllegalArgumentException with no message when the condition is false.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Wrapper around the requireNonNull function
     * @param checkValue the instance to test for null
     * @param <T> the type of value to check for null
     * @return returns the check value object
     */
    public static <T> T checkNotNull(T checkValue) {
        return Objects.requireNonNull(checkValue);
    }

    public static void checkArgument(boolean condition, String errorMessage) {
        if (!condition) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Wrapper around the requireNonNull function
     * @param checkValue the instance to test for null
     * @param  errorMessage custom error message if null value detected
     * @param <T> the type of value to check for null
     * @return returns the check value object
     */
    public static <T> T checkNotNull(T checkValue, String errorMessage) {
        return Objects.requireNonNull(checkValue, errorMessage);
    }
}
