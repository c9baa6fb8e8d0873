package com.belvelix.realtor_core.javalib.util.json;

/**
 * A JSON exception.
 */
public class JsonException extends Exception {

    private static final long serialVersionUID = 0L;
    /**
     * The cause is kept in its own field, and getCause is overridden to return it.
     */
    private Throwable cause;

    /**
     * Constructor.
     *
     * @param message error message
     */
    public JsonException(String message) {
        super(message);
    }

    /**
     * Returns the cause of this throwable or null if the cause is
     * nonexistent or unknown.
     *
     * @return the cause
     */
    @Override
    public Throwable getCause() {
        return this.cause;
    }

    /**
     * Constructor.
     *
     * @param cause cause exception
     */
    public JsonException(Throwable cause) {
        // The cause's message becomes this exception's message; a null cause throws
        // NullPointerException here.
        super(cause.getMessage());
        this.cause = cause;
    }
}
