/*
 * Single-method callback given the PropertyIndex of a submitted lead; returns a boolean.
 */
package com.belvelix.androidlib.delegation;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

public interface ILeadSubmittedCallback {
    boolean onLeadSubmitted(PropertyIndex propertyIndex);
}
