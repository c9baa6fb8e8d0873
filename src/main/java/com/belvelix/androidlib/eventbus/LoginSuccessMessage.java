/*
 * Event message carrying one PropertyIndex, set in the constructor and read back unchanged through
 * its getter.
 */
package com.belvelix.androidlib.eventbus;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

public class LoginSuccessMessage {
    private PropertyIndex propertyIndex;

    public LoginSuccessMessage(PropertyIndex propertyIndex) {
        this.propertyIndex = propertyIndex;
    }

    public PropertyIndex getPropertyIndex() {
        return propertyIndex;
    }
}
