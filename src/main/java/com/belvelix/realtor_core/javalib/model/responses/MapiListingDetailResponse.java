/*
 * Pairs paging metadata with one listing detail. The no-argument constructor leaves both null for
 * later binding, while the listing constructor supplies a fresh MapiPagingMetadata so getTracking
 * has metadata to read.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.domain.MapiPagingMetadata;
import com.belvelix.realtor_core.javalib.model.domain.property.MapiListingDetail;

import java.io.Serializable;

public class MapiListingDetailResponse implements Serializable {
    private final MapiPagingMetadata meta;
    private final MapiListingDetail listing;

    public MapiListingDetailResponse() {
        meta = null;
        listing = null;
    }
    public MapiPagingMetadata getMeta() {
        return meta;
    }
    /**
     * Returns the listing field under the name getProperty.
     */
    public MapiListingDetail getProperty() {
        return listing;
    }
    public String getTracking() {
        return meta.getTracking();
    }

    public MapiListingDetailResponse(final MapiListingDetail listingDetail) {
        this.meta = new MapiPagingMetadata();
        this.listing = listingDetail;
    }

}
