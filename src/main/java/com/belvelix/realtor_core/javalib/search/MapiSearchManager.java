/*
 * Runs listing searches and might-also-like searches through the MAPI gateway, caching the
 * responses. runSearch turns a SearchFilter into one gateway call and stores each response that
 * has listings in a static LRU cache keyed by the filter's hashCode, so every instance reuses it
 * for later searches, counts and cache lookups. performSearch, getSearchResultsCount and
 * performSearchAndReturnSearchResponse wrap runSearch in the exponential retry policy, a
 * backpressure buffer and subscription on the io scheduler. performSearch also records response
 * metadata per filter in an instance map that getSearchMetadata reads. Might-also-like results use
 * a second LRU cache keyed by the query's hashCode.
 */
package com.belvelix.realtor_core.javalib.search;

import com.belvelix.realtor_core.javalib.LruCache;
import com.belvelix.realtor_core.javalib.model.SearchResponse;
import com.belvelix.realtor_core.javalib.model.domain.Metadata;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.enums.CustomHomeSize;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAge;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize;
import com.belvelix.realtor_core.javalib.model.domain.mightalsolike.MightAlsoLikeQuery;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.requests.MightAlsoLikeSearchRequest;
import com.belvelix.realtor_core.javalib.model.responses.MightAlsoLikeSearchResponse;
import com.belvelix.realtor_core.network.RetryPolicy;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.utils.DateUtils;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * MAPI implementation of {@link SearchManager}
 */
public class MapiSearchManager implements SearchManager {

    private static final String MAP_SEARCH_SCHEMA = "mapsearch";
    private static final String NO_RESULTS_RETURNED = "No Results Returned";

    /**
     * Page size sent when the filter's limit is null or 0.
     */
    private static final int DEFAULT_SEARCH_RESULTS_PAGE_SIZE = 200;
    /**
     * Per instance, unlike the two static caches; it is filled only when performSearch receives a
     * response with listings.
     */
    private Map<SearchFilter, Metadata> metaMap = new HashMap<SearchFilter, Metadata>();

    private final IAwsMapiGateway mAwsMapiGateway;
    /**
     * Passed as the capacity of each LruCache; both caches are static, so all instances share
     * them.
     */
    private static final int MAX_SEARCH_CACHE = 100;
    private static final Map<String, SearchResponse> mSearchResponseCache =
            new LruCache<>(MAX_SEARCH_CACHE);

    private static final Map<String, MightAlsoLikeSearchResponse> mMALSearchResponseCache =
            new LruCache<>(MAX_SEARCH_CACHE);

    public MapiSearchManager(final IAwsMapiGateway realtyEntityGateway) {
        this.mAwsMapiGateway = realtyEntityGateway;
    }

    /**
     * Records the response meta under the filter, then emits each listing as a separate item; a
     * null response or null listings becomes an IllegalStateException error instead of an empty
     * stream.
     */
    private Observable toListingObservable(SearchFilter searchFilter, SearchResponse searchResponse) {
        if (searchResponse != null && searchResponse.getListings() != null) {
            metaMap.put(searchFilter, searchResponse.meta);
            return Observable.from(searchResponse.getListings());
        }
        return Observable.error(new IllegalStateException(NO_RESULTS_RETURNED));
    }

    /**
     * The key is the decimal string of hashCode, so equal filters share one entry and so does any
     * filter with the same hashCode; for example, a hashCode of -17 gives the key "-17".
     */
    private static String getSearchCacheKey(SearchFilter searchFilter) {
        return String.valueOf(searchFilter.hashCode());
    }

    /**
     * The cache is checked when runSearch is called rather than on subscription; on a hit the
     * cached response is emitted without any gateway call.
     */
    private Observable<SearchResponse> runSearch(final SearchFilter searchFilter) {
        final String searchCacheKey = getSearchCacheKey(searchFilter);

        if (mSearchResponseCache.containsKey(searchCacheKey)) {
            return Observable.just(mSearchResponseCache.get(searchCacheKey));
        }

        // For example, a limit of 50 sends 50, while a limit of 0 or null sends 200.
        int perPageCount = ((searchFilter.limit != null) && (searchFilter.limit != 0)) ? searchFilter.limit : DEFAULT_SEARCH_RESULTS_PAGE_SIZE;

        // Construct the open house start/end date params.
        String openHouseStartDate = searchFilter.openHouseDateMin != null ? DateUtils.DateToString.getIso8601UtcTimezoneDateStr(searchFilter.openHouseDateMin) : null;
        String openHouseEndDate = searchFilter.openHouseDateMax != null ? DateUtils.DateToString.getIso8601UtcTimezoneDateStr(searchFilter.openHouseDateMax) : null;
        // Arguments are positional and must match the order of the gateway's parameters; the lot
        // size, home size and home age enums are unwrapped to their raw values, or null when
        // unset.
        return mAwsMapiGateway.searchForSummaryByIds(searchFilter.location, searchFilter.postalCode,
                searchFilter.neighbourhood, searchFilter.street, searchFilter.city, searchFilter.county, searchFilter.state, searchFilter.schoolId,
                searchFilter.schoolDistrictId, searchFilter.bedsMin, searchFilter.bedsMax, searchFilter.bathsMin,
                searchFilter.bathsMax, searchFilter.priceMin, searchFilter.priceMax, searchFilter.photoCountMin,
                searchFilter.propertyTypes, searchFilter.propertySubTypes, searchFilter.propertyFeatures, searchFilter.ids, searchFilter.mlsId,
                null, null, null, null, 0, perPageCount, MAP_SEARCH_SCHEMA, searchFilter.mapiSortOrder, searchFilter.allowsCats,
                searchFilter.allowsDogs, searchFilter.noPetPolicy, searchFilter.noPetsAllowed, searchFilter.mapiRecentlyAdded, searchFilter.radius, searchFilter.points, searchFilter.propStatus, searchFilter.isRecentlySold, searchFilter.recentlyRemovedFromMls,
                searchFilter.minimumLotSize != null ? searchFilter.minimumLotSize.getLotSize() : null , searchFilter.maximumLotSize != null ? searchFilter.maximumLotSize.getLotSize() : null ,
                searchFilter.minimumHomeSize != null ? searchFilter.minimumHomeSize.getSqFt() : null, searchFilter.maximumHomeSize != null ? searchFilter.maximumHomeSize.getSqFt() : null,
                searchFilter.minimumHomeAge != null ? searchFilter.minimumHomeAge.getYear() : null , searchFilter.maximumHomeAge!= null ? searchFilter.maximumHomeAge.getYear()  : null,
                searchFilter.isForeclosure, searchFilter.isNewConstruction, searchFilter.isNewHomePlan, searchFilter.priceReduced, searchFilter.listedDateMinUtcTimeZoneString,
                openHouseStartDate, openHouseEndDate, searchFilter.isPending, searchFilter.isContingent, searchFilter.isMatterport, searchFilter.hasTour)
                .flatMap(resp -> {
                    // Only responses with listings are cached; anything else becomes an error, so
                    // nothing is stored for it.
                    if ((resp != null ) && (resp.getListings() != null)) {
                            mSearchResponseCache.put(getSearchCacheKey(searchFilter), resp);
                        return Observable.just(resp);
                    }
                    return Observable.error(new IllegalStateException(NO_RESULTS_RETURNED));
                });
    }

    @Override
    public int getCachedResultCount(SearchFilter searchFilter) {
        final String searchCacheKey = getSearchCacheKey(searchFilter);

        // Returns 0 both when the filter has no entry and when the entry is null.
        if (mSearchResponseCache.containsKey(searchCacheKey) != true || mSearchResponseCache.get(searchCacheKey) == null) {
            return 0;
        }
        return mSearchResponseCache.get(searchCacheKey).getMatchingRows();
    }

    @Override
    public List<RealtyEntity> getResultsByCacheKey(String cacheKey) {
        // The key must be in the hashCode-string form that getSearchCacheKey produces; any other
        // key gives an empty list.
        if (mSearchResponseCache.containsKey(cacheKey) != true || mSearchResponseCache.get(cacheKey) == null) {
            return Collections.emptyList();
        }
        return mSearchResponseCache.get(cacheKey).getListings();
    }

    @Override
    public Metadata getSearchMetadata(SearchFilter searchFilter) {
        // Null until performSearch has recorded metadata for an equal filter on this instance.
        return metaMap.get(searchFilter);
    }

    @Override
    public Observable<Integer> getSearchResultsCount(final SearchFilter searchFilter) {
        final String searchCacheKey = getSearchCacheKey(searchFilter);

        // A cache hit answers at once from getMatchingRows, skipping the retry policy and the io
        // scheduler.
        if (mSearchResponseCache.containsKey(searchCacheKey)) {
            return Observable.just(getCachedResultCount(searchFilter));
        }

        Observable<Integer> countObservable = runSearch(searchFilter)
                .flatMap(searchResponse -> {
                    if (searchResponse != null) {
                        return Observable.just(searchResponse.getMatchingRows());
                    }

                    return Observable.error(new IllegalStateException(NO_RESULTS_RETURNED));
                });

        // The retry policy wraps both the gateway call and the mapping to a count.
        countObservable = RetryPolicy.ExponentialFalloffPolicy(countObservable);

        // Observing
        return countObservable
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<RealtyEntity>> performMightAlsoLikeSearch(final MightAlsoLikeQuery query) {
        // Uses the query overload and the separate might-also-like cache, so query keys and filter
        // keys never share a map.
        final String searchCacheKey = getSearchCacheKey(query);

        if (mMALSearchResponseCache.containsKey(searchCacheKey) && mMALSearchResponseCache.get(searchCacheKey) != null) {
            return Observable.just(mMALSearchResponseCache.get(searchCacheKey).getListings());
        } else {
            // No subscribeOn is applied here, so where the call runs depends on the subscriber and
            // the gateway observable.
            return RetryPolicy.ExponentialFalloffPolicy(mAwsMapiGateway.performMightAlsoLikeSearch(
                    query.getPropertyId(),
                    MAP_SEARCH_SCHEMA,
                    new MightAlsoLikeSearchRequest(query))
                    .flatMap(response -> {
                        if (response != null && response.getListings() != null)
                        {
                            mMALSearchResponseCache.put(searchCacheKey, response);
                            return Observable.just(response.getListings());
                        }

                        // A response without listings gives an empty list rather than an error,
                        // and it is not cached, so the next call queries the gateway again.
                        return Observable.just(Collections.emptyList());
                    })
            );
        }
    }

    @Override
    public Observable<RealtyEntity> performSearch(final SearchFilter searchFilter) {
        // Each listing is emitted as its own item, and the metadata is stored for the filter
        // before the first one.
        Observable<RealtyEntity> observableListings = runSearch(searchFilter)
                .flatMap(response -> toListingObservable(searchFilter, response));

        observableListings = RetryPolicy.ExponentialFalloffPolicy(observableListings);

        // Observing
        return observableListings
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SearchResponse> performSearchAndReturnSearchResponse(final SearchFilter searchFilter) {
        Observable<SearchResponse> observableResponse = runSearch(searchFilter);
        observableResponse = RetryPolicy.ExponentialFalloffPolicy(observableResponse);

        // Observing
        return observableResponse
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<RealtyEntity>> performSimpleListSearch(final SearchFilter searchFilter) {
        // toList gathers every listing into one list once performSearch completes, so an error
        // from performSearch, such as no results, reaches the subscriber instead of an empty list.
        Observable<List<RealtyEntity>> observableListings = performSearch(searchFilter)
                .toList()
                .debounce(400, TimeUnit.MILLISECONDS);

        // Observing
        return observableListings;
    }

    /**
     * Overload for might-also-like queries that uses the same hashCode-to-string scheme as the
     * filter version.
     */
    private static String getSearchCacheKey(MightAlsoLikeQuery query) {
        return String.valueOf(query.hashCode());
    }
}
