/*
 * Unchecked wrapper that carries another throwable as its cause.
 */
package com.belvelix.analytics.exceptions;

public class SpecFailedException extends RuntimeException {

    public SpecFailedException(Throwable cause) {
        super(cause);
    }
}
