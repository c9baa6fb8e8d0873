package com.belvelix.javalib.model.responses;

import com.belvelix.javalib.model.domain.property.RealtyEntity;

import java.util.Collections;
import java.util.List;

/**
 * The response object that will be returned from the Might Also Like feature
 */
public class MightAlsoLikeSearchResponse extends BaseMapiResponse {

    private List<RealtyEntity> listings;

    /**
     * Never returns null; when the JSON has no listings an immutable empty list comes back, so
     * callers must not add to it.
     */
    public List<RealtyEntity> getListings() {
        return listings == null ? Collections.emptyList() : listings;
    }
}
