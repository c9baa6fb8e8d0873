/*
 * Checked exception that carries only a message; it adds no fields or behaviour.
 */
package com.belvelix.realtor_core.javalib.exceptions;

@SuppressWarnings("unused")
public class UnknownDataException extends Exception {

    private static final long serialVersionUID = 1L;

	public UnknownDataException(String message) {
        super(message);
    }
}
