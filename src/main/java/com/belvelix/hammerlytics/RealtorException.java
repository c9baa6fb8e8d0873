package com.belvelix.hammerlytics;

/**
 * An exception that originates from the application
 */
public class RealtorException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it.
     */
    public RealtorException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
