/*
 * Marks one listing as saved and/or contacted; the final snake_case fields keep the resource type,
 * property id and listing id exactly as passed, with no null checks.
 */
package com.belvelix.javalib.model.requests;

import java.io.Serializable;

public class FavoriteListingRequest implements Serializable {

    final String mapi_resource_type;
    final String property_id;
    final String listing_id;
    final boolean saved;
    final boolean contacted;

    public FavoriteListingRequest(
            String mapi_resource_type,
            String property_id,
            String listing_id,
            boolean saved,
            boolean contacted) {
        this.mapi_resource_type = mapi_resource_type;
        this.property_id = property_id;
        this.listing_id = listing_id;
        this.saved = saved;
        this.contacted = contacted;
    }
}
