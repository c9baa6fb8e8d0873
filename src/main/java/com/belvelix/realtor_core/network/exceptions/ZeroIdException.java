package com.belvelix.realtor_core.network.exceptions;

/**
 * Thrown when a listing to be saved has an id of 0.
 */
public class ZeroIdException extends Exception {
    /**
     * Fixed serialVersionUID keeps the serialized form stable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Raised when a listing would be saved with id 0.
     */
    public ZeroIdException() {
        super("Failed to save listing with id of 0");
    }
}
