/*
 * Event message carrying property indexes. The no-argument form carries null, and the other
 * constructors copy the given index or list into a new list. The getter returns that internal list
 * itself, so all receivers share it.
 */
package com.belvelix.androidlib.eventbus;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.util.ArrayList;
import java.util.List;

public class PropertyChangedMessage {
    private final List<PropertyIndex> mPropertyIndices;

    public PropertyChangedMessage() {
        mPropertyIndices = null;
    }

    public PropertyChangedMessage(PropertyIndex propertyIndex) {
        mPropertyIndices = new ArrayList<>();
        mPropertyIndices.add(propertyIndex);
    }

    public PropertyChangedMessage(List<PropertyIndex> propertyIndexList) {
        mPropertyIndices = new ArrayList<>();
        mPropertyIndices.addAll(propertyIndexList);
    }

    public List<PropertyIndex> getPropertyIndicies() {
        return mPropertyIndices;
    }
}
