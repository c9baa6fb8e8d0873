package com.belvelix.realtor_core.javalib.exceptions;

/**
 * Use this class carefully, and for unexpected mapi response cases.
 * @hide
 */
public class BadProgrammingException extends RuntimeException {

    /**
     * Unchecked, so it can be thrown from any path without a throws clause.
     */
    public BadProgrammingException(String message) {
        super(message);
    }
}
