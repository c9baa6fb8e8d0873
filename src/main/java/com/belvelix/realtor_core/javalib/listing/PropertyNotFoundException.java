/*
 * Throwable carrying only a message, used when a listing lookup finds nothing valid.
 */
package com.belvelix.realtor_core.javalib.listing;

class PropertyNotFoundException extends Throwable {
    public PropertyNotFoundException(String propertyNotFound) {
        super(propertyNotFound);
    }
}
