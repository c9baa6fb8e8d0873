package com.belvelix.javalib.search;

import com.belvelix.javalib.model.SearchResponse;
import com.belvelix.javalib.model.domain.Metadata;
import com.belvelix.javalib.model.domain.MightAlsoLikeQuery;
import com.belvelix.javalib.model.domain.SearchFilter;
import com.belvelix.javalib.model.domain.property.RealtyEntity;

import java.util.List;

import rx.Observable;

/**
 * Search operations returning cold Observables, with lookups that read the cached results of
 * earlier searches without a network call.
 */
public interface SearchManager {

    int getCachedResultCount(SearchFilter searchFilter);

    /**
     * The argument must be a cache key string as produced from a filter's hash code; an unknown
     * key yields an empty list.
     */
    List<RealtyEntity> getResultsByCacheKey(String searchFilterAndSortCacheHit);

    /**
     * Returns null until performSearch has produced a response for an equal filter.
     */
    Metadata getSearchMetadata(final SearchFilter filterAndSort);

    Observable<Integer> getSearchResultsCount(SearchFilter filterAndSort);

    Observable<List<RealtyEntity>> performMightAlsoLikeSearch(MightAlsoLikeQuery searchFilter);

    /**
     * Given a SearchFilter object, returns an Observable of RealtyEntity objects which must be
     * subscribed to before the actual request is made. Each listing of the search response becomes
     * an element of the Observable; if no listings are returned, an IllegalStateException is emitted.
     */
    Observable<RealtyEntity> performSearch(SearchFilter filterAndSort);

    /**
     * Emits the raw response, or an IllegalStateException when the response or its listings are
     * null.
     */
    Observable<SearchResponse> performSearchAndReturnSearchResponse(SearchFilter filterAndSort);

    Observable<List<RealtyEntity>> performSimpleListSearch(SearchFilter filterAndSort);

}
