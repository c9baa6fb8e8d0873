/*
 * Message that pairs a PropertyIndex reference with a rental flag. Both are set once in the
 * constructor and then only read.
 */
package com.belvelix.realtor_core.javalib.messages;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

public class SurroundingsMessage {

    private final PropertyIndex mPropertyIndex;
    /**
     * Unlike the index this field is not final, though nothing here changes it after construction.
     */
    private boolean mIsRental;

    public SurroundingsMessage(PropertyIndex propertyIndex, boolean isRental) {
        mPropertyIndex = propertyIndex;
        mIsRental = isRental;
    }

    public PropertyIndex getPropertyIndex() {
        return mPropertyIndex;
    }

    public boolean isRental() {
        return mIsRental;
    }
}
