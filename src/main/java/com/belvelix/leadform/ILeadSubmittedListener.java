/*
 * Receives the PropertyIndex of a listing to save as contacted.
 */
package com.belvelix.leadform;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

public interface ILeadSubmittedListener {
    void saveContactedListing(PropertyIndex propertyIndex);
}
