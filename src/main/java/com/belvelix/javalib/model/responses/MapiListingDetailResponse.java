/*
 * Wraps one listing detail together with paging metadata. getProperty returns the listing, and
 * getTracking reads the tracking value through meta. Only the listing constructor fills meta with
 * a fresh MapiPagingMetadata, while the no-argument constructor leaves it null.
 */
package com.belvelix.javalib.model.responses;

import com.belvelix.javalib.model.domain.MapiPagingMetadata;
import com.belvelix.javalib.model.domain.property.MapiListingDetail;

import java.io.Serializable;

public class MapiListingDetailResponse implements Serializable {

    public MapiListingDetailResponse() {
        this.meta = null;
        this.listing = null;
    }

    public MapiPagingMetadata getMeta() {
        return meta;
    }

    public MapiListingDetail getProperty() {
        return listing;
    }

    public String getTracking() {
        return meta.getTracking();
    }

    public MapiListingDetailResponse(MapiListingDetail listing) {
        this.meta = new MapiPagingMetadata();
        this.listing = listing;
    }

    private final MapiPagingMetadata meta;
    private final MapiListingDetail listing;

}
