/*
 * Message that wraps one property id string. The constructor passes it through unchecked, so null
 * is possible.
 */
package com.belvelix.realtor_core.javalib.messages;

public class SaveListingMessage {

    private String mPropertyId;

    public SaveListingMessage(String propertyId) {
        mPropertyId = propertyId;
    }

    public String getPropertyId() {
        return mPropertyId;
    }
}
