/*
 * Runs property searches through the gateway and caches responses in two static LRU maps shared by
 * every instance. runSearch is the single path for filter searches: it answers from the cache when
 * it can, otherwise turns the filter into gateway arguments and caches any response with listings,
 * failing with IllegalStateException for the rest. Most public search methods wrap it in
 * exponential retry, buffer on backpressure and subscribe on the io scheduler, then emit a count,
 * single listings, the whole response or one list. performSearch also records metadata per filter,
 * and the "might also like" search keeps its own cache and emits an empty list instead of failing.
 */
package com.belvelix.javalib.search;

import com.belvelix.javalib.LruCache;
import com.belvelix.javalib.model.SearchResponse;
import com.belvelix.javalib.model.domain.Metadata;
import com.belvelix.javalib.model.domain.MightAlsoLikeQuery;
import com.belvelix.javalib.model.domain.SearchFilter;
import com.belvelix.javalib.model.domain.enums.CustomHomeSize;
import com.belvelix.javalib.model.domain.enums.HomeAge;
import com.belvelix.javalib.model.domain.enums.LotSize;
import com.belvelix.javalib.model.domain.property.RealtyEntity;
import com.belvelix.javalib.model.requests.MightAlsoLikeSearchRequest;
import com.belvelix.javalib.model.responses.MightAlsoLikeSearchResponse;
import com.belvelix.network.RetryPolicy;
import com.belvelix.network.gateways.IAwsMapiGateway;
import com.belvelix.utils.DateUtils;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class MapiSearchManager implements SearchManager {

    private static final String NO_RESULTS_RETURNED = "No Results Returned";
    private static final String MAP_SEARCH_SCHEMA = "mapsearch";
    /**
     * Entry limit given to both LruCache instances below.
     */
    private static final int MAX_SEARCH_CACHE = 100;
    /**
     * Used when a filter's limit is null or 0.
     */
    private static final int DEFAULT_SEARCH_RESULTS_PAGE_SIZE = 200;
    /**
     * In-memory LRU caches of search responses, keyed by the hash code of the query.
     */
    private static final Map<String, MightAlsoLikeSearchResponse> mMALSearchResponseCache = new LruCache<>(MAX_SEARCH_CACHE);
    /**
     * Static, so every MapiSearchManager instance reads and fills this same cache; only runSearch
     * adds entries.
     */
    private static final Map<String, SearchResponse> mSearchResponseCache = new LruCache<>(MAX_SEARCH_CACHE);
    private final IAwsMapiGateway mAwsMapiGateway;
    /**
     * Per-instance and keyed by the filter object itself, so lookups rely on SearchFilter equality
     * rather than the string hash key; only performSearch fills it.
     */
    private Map<SearchFilter, Metadata> metaMap = new HashMap<>();

    public MapiSearchManager(final IAwsMapiGateway awsMapiGateway) {

        mAwsMapiGateway = awsMapiGateway;
    }

    /**
     * Keys are the decimal text of the filter's hashCode, so a hash of -17 gives "-17";
     * getResultsByCacheKey expects keys in this form.
     */
    private static String getSearchCacheKey(final SearchFilter filterAndSort) {
        return String.valueOf(filterAndSort.hashCode());
    }

    /**
     * The cache check runs when this method is called, not on subscription, so a retry that
     * resubscribes the returned Observable calls the gateway again rather than rereading the
     * cache.
     */
    private Observable<SearchResponse> runSearch(final SearchFilter filterAndSort) {
        final String searchCacheKey = getSearchCacheKey(filterAndSort);
        if (mSearchResponseCache.containsKey(searchCacheKey)) {
            return Observable.just(mSearchResponseCache.get(searchCacheKey));
        } else {

            // A null or zero limit falls back to 200, so a limit of 50 requests 50 rows while a
            // limit of 0 requests 200.
            final Integer limit = filterAndSort.limit != null && filterAndSort.limit != 0 ? filterAndSort.limit : DEFAULT_SEARCH_RESULTS_PAGE_SIZE;

            // Open-house bounds go out as ISO 8601 UTC strings; an unset bound goes out as null.
            String isoOpenHouseDateMinStr = filterAndSort.openHouseDateMin != null ? DateUtils.DateToString.getIso8601UtcTimezoneDateStr(filterAndSort.openHouseDateMin) : null;
            String isoOpenHouseDateMaxStr = filterAndSort.openHouseDateMax != null ? DateUtils.DateToString.getIso8601UtcTimezoneDateStr(filterAndSort.openHouseDateMax) : null;

            // Each optional lot-size, home-size and home-age bound is converted from its enum to a
            // number, or passed as null when unset.
            return mAwsMapiGateway.searchForSummaryByIds(filterAndSort.location, filterAndSort.postalCode, filterAndSort.neighbourhood, filterAndSort.street,
                    filterAndSort.city, filterAndSort.county, filterAndSort.state, filterAndSort.schoolId, filterAndSort.schoolDistrictId, filterAndSort.bedsMin, filterAndSort.bedsMax,
                    filterAndSort.bathsMin, filterAndSort.bathsMax, filterAndSort.priceMin, filterAndSort.priceMax, filterAndSort.photoCountMin, filterAndSort.propertyTypes,
                    filterAndSort.propertySubTypes, filterAndSort.propertyFeatures, filterAndSort.ids, filterAndSort.mlsId, null, null, null, null, 0, limit, MAP_SEARCH_SCHEMA,
                    filterAndSort.mapiSortOrder,
                    filterAndSort.allowsCats, filterAndSort.allowsDogs, filterAndSort.noPetPolicy, filterAndSort.noPetsAllowed, filterAndSort.mapiRecentlyAdded, filterAndSort.radius,
                    filterAndSort.points, filterAndSort.propStatus, filterAndSort.isRecentlySold, filterAndSort.recentlyRemovedFromMls,
                    filterAndSort.minimumLotSize != null ? filterAndSort.minimumLotSize.getLotSize() : null,
                    filterAndSort.maximumLotSize != null ? filterAndSort.maximumLotSize.getLotSize() : null,
                    filterAndSort.minimumHomeSize != null ? filterAndSort.minimumHomeSize.getSqFt() : null,
                    filterAndSort.maximumHomeSize != null ? filterAndSort.maximumHomeSize.getSqFt() : null,
                    filterAndSort.minimumHomeAge != null ? filterAndSort.minimumHomeAge.getYear() : null,
                    filterAndSort.maximumHomeAge != null ? filterAndSort.maximumHomeAge.getYear() : null,
                    filterAndSort.isForeclosure,
                    filterAndSort.isNewConstruction,
                    filterAndSort.isNewHomePlan,
                    filterAndSort.priceReduced,
                    filterAndSort.listedDateMinUtcTimeZoneString,
                    isoOpenHouseDateMinStr,
                    isoOpenHouseDateMaxStr,
                    filterAndSort.isPending,
                    filterAndSort.isContingent,
                    filterAndSort.isMatterport)
                    .flatMap(searchResponse -> {
                                // Only a response with a listings list is cached, so a response
                                // without one is fetched from the gateway again on the next call.
                                if (searchResponse != null && searchResponse.getListings() != null) {
                                    mSearchResponseCache.put(getSearchCacheKey(filterAndSort), searchResponse);
                                    return Observable.just(searchResponse);
                                } else {
                                    // A null response or null listings becomes an error here, not
                                    // an empty result.
                                    return Observable.error(new IllegalStateException(NO_RESULTS_RETURNED));
                                }
                            }
                    );
        }
    }

    @Override
    public int getCachedResultCount(final SearchFilter searchFilter) {
        final String searchCacheKey = getSearchCacheKey(searchFilter);
        // Returns 0 both on a miss and for a null entry, so 0 does not tell a missing search apart
        // from one with no matching rows.
        if (mSearchResponseCache.containsKey(searchCacheKey) && mSearchResponseCache.get(searchCacheKey) != null) {
            return mSearchResponseCache.get(searchCacheKey).getMatchingRows();
        }
        return 0;
    }

    @Override
    public List<RealtyEntity> getResultsByCacheKey(final String cacheKey) {
        // Falls back to an empty list on a miss or a null entry rather than returning null.
        if (mSearchResponseCache.containsKey(cacheKey) && mSearchResponseCache.get(cacheKey) != null) {
            return mSearchResponseCache.get(cacheKey).getListings();
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public Metadata getSearchMetadata(final SearchFilter filterAndSort) {
        // Stays null until performSearch has emitted for an equal filter, since the other search
        // methods never store metadata.
        return metaMap.get(filterAndSort);
    }

    @Override
    public Observable<Integer> getSearchResultsCount(final SearchFilter searchFilter) {
        final String searchCacheKey = getSearchCacheKey(searchFilter);
        // A cache hit answers at once with no retry or io scheduling; a miss runs the full search
        // and emits only the matching-row count.
        if (mSearchResponseCache.containsKey(searchCacheKey)) {
            return Observable.just(getCachedResultCount(searchFilter));
        } else {
            return RetryPolicy.ExponentialFalloffPolicy(runSearch(searchFilter)
                    .flatMap(searchResponse -> {
                        if (searchResponse != null) {
                            return Observable.just(searchResponse.getMatchingRows());
                        } else {
                            return Observable.error(new IllegalStateException(NO_RESULTS_RETURNED));
                        }
                    })).onBackpressureBuffer()
                    .subscribeOn(Schedulers.io());
        }
    }

    /**
     * Makes a "Might Also Like" search request using the configured IAwsMapiGateway object.
     * <p>
     * Responses with listings are cached and their listings are emitted as a single list.
     * If no listings are returned, an empty list is emitted.
     */
    @Override
    public Observable<List<RealtyEntity>> performMightAlsoLikeSearch(final MightAlsoLikeQuery searchFilter) {
        // Uses the MightAlsoLikeQuery overload of getSearchCacheKey, and these keys are looked up
        // only in the separate MAL cache.
        final String malSearchCacheKey = getSearchCacheKey(searchFilter);
        // A cache hit emits on the caller's thread; a miss is retried but has no subscribeOn, so
        // it runs on whichever thread subscribes.
        if (mMALSearchResponseCache.containsKey(malSearchCacheKey) && mMALSearchResponseCache.get(malSearchCacheKey) != null) {
            return Observable.just(mMALSearchResponseCache.get(malSearchCacheKey).getListings());
        } else {
            return RetryPolicy.ExponentialFalloffPolicy(
                    mAwsMapiGateway.performMightAlsoLikeSearch(searchFilter.getPropertyId(), MAP_SEARCH_SCHEMA, new MightAlsoLikeSearchRequest(searchFilter))
                            .flatMap(searchResponse -> {
                                if (searchResponse != null && searchResponse.getListings() != null) {
                                    mMALSearchResponseCache.put(malSearchCacheKey, searchResponse);
                                    return Observable.just(searchResponse.getListings());
                                } else {
                                    // An empty result is not cached, so the next call with the
                                    // same query goes to the gateway again.
                                    return Observable.just(Collections.emptyList());
                                }
                            }));
        }
    }

    /**
     * Given a SearchFilter object, this method returns an Observable of RealtyEntity objects,
     * which must be subscribed to before the actual request is made.
     * <p>
     * First, we perform a search based on the configuration of our SearchFilter object.  The Observable promises a raw
     * {@link SearchResponse} which will either contain a valid List of {@link com.belvelix.javalib.model.domain.property.RealtyEntity} objects or not.
     * <p>
     * If a valid list is returned, its metadata is stored and the elements of the list become the elements of the
     * resulting Observable.  If a valid list is NOT returned, an IllegalStateException is emitted as an error.
     * <p>
     * The request is retried with exponential falloff and runs on the io scheduler.
     */
    @Override
    public Observable<RealtyEntity> performSearch(final SearchFilter filterAndSort) {
        // Because this goes through runSearch, a cached response is emitted without a network
        // call, yet its metadata is still recorded below.
        return RetryPolicy.ExponentialFalloffPolicy(runSearch(filterAndSort)
                .flatMap(searchResponse -> {
                            if (searchResponse != null && searchResponse.getListings() != null) {
                                // Stored on every successful emission, cache hits included,
                                // replacing any earlier metadata for an equal filter.
                                metaMap.put(filterAndSort, searchResponse.meta);
                                // Each listing becomes its own item, so subscribers receive the
                                // listings one at a time.
                                return Observable.from(searchResponse.getListings());
                            } else {
                                return Observable.error(new IllegalStateException(
                                        NO_RESULTS_RETURNED));
                            }
                        }
                )).onBackpressureBuffer()
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SearchResponse> performSearchAndReturnSearchResponse(final SearchFilter filterAndSort) {
        // Unlike performSearch, this emits the raw response and stores no metadata.
        return RetryPolicy
                .ExponentialFalloffPolicy(runSearch(filterAndSort))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<RealtyEntity>> performSimpleListSearch(final SearchFilter filterAndSort) {
        // toList gathers every listing into one list emitted when the search completes; a response
        // without listings still reaches the subscriber as the IllegalStateException, not as an
        // empty list.
        return performSearch(filterAndSort)
                .toList()
                .debounce(400, TimeUnit.MILLISECONDS);
    }

    /**
     * Overload for MightAlsoLikeQuery that builds keys in the same decimal-hash form as the
     * SearchFilter version.
     */
    private static String getSearchCacheKey(final MightAlsoLikeQuery filterAndSort) {
        return String.valueOf(filterAndSort.hashCode());
    }
}
