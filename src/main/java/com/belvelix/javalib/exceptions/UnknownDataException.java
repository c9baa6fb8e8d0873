package com.belvelix.javalib.exceptions;

/**
 * Thrown when we can't find a valid property that is supposed to be retrieved from a given
 * ListingDetail
 * @hide
 */
public class UnknownDataException extends Exception {

    /**
     * Checked, so callers must handle or declare it. The fixed serialVersionUID keeps the
     * serialized form stable.
     */
    private static final long serialVersionUID = 1L;

    public UnknownDataException() {
    }

    public UnknownDataException(String message) {
        super(message);
    }
}
