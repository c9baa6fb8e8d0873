package com.belvelix.realtor_core.javalib.model.requests;

import com.belvelix.realtor_core.javalib.model.domain.mightalsolike.MightAlsoLikeQuery;

import java.io.Serializable;

/**
 * Pairs a similar-listings query with a result limit of 4; the constructor gives callers no way to
 * change the limit.
 */
public class MightAlsoLikeSearchRequest implements Serializable {
    private static final int MAX_NUM_OF_MIGHT_ALSO_LIKE_LISTINGS = 4;
    private final MightAlsoLikeQuery query;
    private final int limit;

    public MightAlsoLikeSearchRequest(MightAlsoLikeQuery query) {
        this.query = query;
        this.limit = MAX_NUM_OF_MIGHT_ALSO_LIKE_LISTINGS;
    }
}
