/*
 * Wraps one PropertyIndex given to the constructor and hands it back unchanged; a null index is
 * stored and returned as null.
 */
package com.belvelix.javalib.messages;

import com.belvelix.javalib.model.domain.property.PropertyIndex;

public class SaveContactedMessage {

    private PropertyIndex mPropertyIndex;

    public SaveContactedMessage(PropertyIndex pi) {
        mPropertyIndex = pi;
    }

    public PropertyIndex getPropertyIndex() {
        return mPropertyIndex;
    }
}
