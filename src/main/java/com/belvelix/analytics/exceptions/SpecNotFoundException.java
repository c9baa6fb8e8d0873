/*
 * Checked signal, without a message, that no spec matches an event.
 */
package com.belvelix.analytics.exceptions;

public class SpecNotFoundException extends Exception {
    public SpecNotFoundException() {
    }
}
