/*
 * Pairs a might-also-like query with a result limit that the constructor always sets to the
 * constant 4; callers cannot choose another limit.
 */
package com.belvelix.javalib.model.requests;

import com.belvelix.javalib.model.domain.MightAlsoLikeQuery;

import java.io.Serializable;

public class MightAlsoLikeSearchRequest implements Serializable {

    private static final int MAX_NUM_OF_MIGHT_ALSO_LIKE_LISTINGS = 4;

    private final MightAlsoLikeQuery query;
    private final int limit;

    public MightAlsoLikeSearchRequest(final MightAlsoLikeQuery query) {
        this.query = query;
        this.limit = MAX_NUM_OF_MIGHT_ALSO_LIKE_LISTINGS;
    }

}
