/*
 * Gson deserialization target for one listing alert: the JSON keys id, listing_type and listing_id
 * fill the three fields, which are exposed only through getters.
 */
package com.belvelix.realtor_core.javalib.model.domain.notification;

import com.google.gson.annotations.SerializedName;

public class BrazeListingAlert {

    /**
     * The JSON key is plain "id", yet it lands in propertyId.
     */
    @SerializedName("id")
    String propertyId;

    @SerializedName("listing_type")
    String listingType;

    @SerializedName("listing_id")
    String listingId;

    public String getListingId() {
        return listingId;
    }

    public String getListingType() {
        return listingType;
    }

    public String getPropertyId() {
        return propertyId;
    }

}
