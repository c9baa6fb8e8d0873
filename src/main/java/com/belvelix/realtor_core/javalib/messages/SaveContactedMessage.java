/*
 * Message that wraps one PropertyIndex reference. The constructor sets it and a getter returns it.
 */
package com.belvelix.realtor_core.javalib.messages;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

public class SaveContactedMessage {

    /**
     * The same reference is stored and returned, so changes made to that object elsewhere show
     * through.
     */
    private PropertyIndex mPropertyIndex;

    public SaveContactedMessage(PropertyIndex propertyIndex) {
        mPropertyIndex = propertyIndex;
    }

    public PropertyIndex getPropertyIndex() {
        return mPropertyIndex;
    }
}
