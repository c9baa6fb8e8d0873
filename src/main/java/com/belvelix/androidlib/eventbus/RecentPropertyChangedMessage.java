/*
 * A PropertyChangedMessage subtype that receivers can tell apart by type. Each constructor passes
 * straight to the matching parent constructor, and the no-argument one leaves the list null.
 */
package com.belvelix.androidlib.eventbus;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.util.List;

public class RecentPropertyChangedMessage extends PropertyChangedMessage {

    public RecentPropertyChangedMessage() {}

    public RecentPropertyChangedMessage(PropertyIndex propertyIndex) {
        super(propertyIndex);
    }

    public RecentPropertyChangedMessage(List<PropertyIndex> properties) {
        super(properties);
    }

}
