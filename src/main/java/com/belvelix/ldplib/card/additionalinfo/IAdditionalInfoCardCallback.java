/*
 * Receives contacted-listing saves after phone taps, and the URIs of tapped buttons.
 */
package com.belvelix.ldplib.card.additionalinfo;

import android.content.Context;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

public interface IAdditionalInfoCardCallback {
    void saveContactedListing(PropertyIndex propertyIndex);

    void openUri(Context context, String value);
}
