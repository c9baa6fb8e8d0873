package com.belvelix.realtor_core.javalib.search;

import com.belvelix.realtor_core.javalib.model.SearchResponse;
import com.belvelix.realtor_core.javalib.model.domain.Metadata;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.mightalsolike.MightAlsoLikeQuery;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.List;

import rx.Observable;

/**
 * Interface between Android and the Search domain service
 */
public interface
SearchManager {
    /**
     * Returns 0 when no response is cached for the filter.
     */
    int getCachedResultCount(final SearchFilter searchFilter);

    List<RealtyEntity> getResultsByCacheKey(String cacheKey);

    /**
     * Returns null when no search has recorded metadata for the filter.
     */
    Metadata getSearchMetadata(SearchFilter searchFilter);

    Observable<Integer> getSearchResultsCount(final SearchFilter searchFilter);

    /**
     * Emits an empty list when the service returns no listings.
     */
    Observable<List<RealtyEntity>> performMightAlsoLikeSearch(final MightAlsoLikeQuery query);

    /**
     * return listing that match the search filter
     *
     * @return an {@link Observable<RealtyEntity>} object containing the search results
     */
    Observable<RealtyEntity> performSearch(final SearchFilter searchFilter);

    /**
     * return the entire list of search response
     */
    Observable<SearchResponse> performSearchAndReturnSearchResponse(final SearchFilter searchFilter);

    /**
     * return the listings that match the search filter as one list
     */
    Observable<List<RealtyEntity>> performSimpleListSearch(final SearchFilter searchFilter);
}
