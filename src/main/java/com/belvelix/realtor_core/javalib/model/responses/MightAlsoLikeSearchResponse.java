/*
 * Holds the listings from a response; getListings returns an immutable empty list when none were
 * set, and never null.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.Collections;
import java.util.List;

public class MightAlsoLikeSearchResponse extends BaseMapiResponse {
    private List<RealtyEntity> listings;

    public List<RealtyEntity> getListings() {
        return listings == null ? Collections.emptyList() : listings;
    }
}
