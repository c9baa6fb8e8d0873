/*
 * Throwable carrying a message, raised when property details are missing or invalid.
 */
package com.belvelix.javalib.listing;

class PropertyNotFoundException extends Throwable {
    public PropertyNotFoundException(String s) {
        super(s);
    }
}
