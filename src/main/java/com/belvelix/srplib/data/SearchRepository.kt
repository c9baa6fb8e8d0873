/*
 * Runs listing and location searches through the gateway and publishes each result through a
 * LiveData that callers get from the getters and observe. Each search method subscribes to an Rx
 * call and returns at once, so results arrive later through postValue, not as a return value. On
 * error, location lookups post null, and listing searches post null plus a row count of 0. Listing
 * searches first post any cached response under the filter's hash-based key, then post the network
 * result when it arrives.
 */
package com.belvelix.srplib.data

import androidx.lifecycle.MutableLiveData

import com.belvelix.androidlib.UsaChecker
import com.belvelix.realtor.gps.RxGpsManager
import com.belvelix.realtor_core.javalib.LruCache
import com.belvelix.realtor_core.javalib.model.SearchResponse
import com.belvelix.realtor_core.javalib.model.domain.LocationQueryResponse
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter
import com.belvelix.realtor_core.javalib.model.responses.LocationSearchResponse
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway
import com.belvelix.realtor_core.utils.DateUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SearchRepository(private val mapiGateway: IAwsMapiGateway, private val gpsManager: RxGpsManager) {

    /**
     * Each LiveData carries one kind of result; a consumer should observe before starting the
     * matching search, because postValue hands only the latest pending value to the main thread.
     */
    private val searchResultLiveData = MutableLiveData<SearchResponse>()
    private val matchingRowsLiveData = MutableLiveData<Int>()
    private val locationSuggestionLiveData = MutableLiveData<LocationSuggestionResponse>()
    private val locationSearchLiveData = MutableLiveData<LocationSearchResponse>()
    private val locationQueryLiveData = MutableLiveData<LocationQueryResponse>()

    /**
     * The default limit below is used when the filter gives no limit or a limit of 0.
     */
    private val alternateLimit = 100
    private val defaultLimit = 200
    /**
     * Passed as the sort-source argument of every listing search.
     */
    private val sortSource = "mapsearch"

    init {
        // A second cache is built but never kept
        LruCache<String, SearchResponse>(100)
    }

    /**
     * Holds up to 100 responses keyed by the string from cacheKey.
     */
    private val responseCache = LruCache<String, SearchResponse>(100)
    /**
     * A null filter maps to key "0", and filters whose hashCode values are equal share one entry.
     */
    private fun cacheKey(filter: SearchFilter?) = (filter?.hashCode() ?: 0).toString()
    /**
     * Returns 0 both when no entry exists and when the cached response reports 0 rows.
     */
    fun getCachedMatchingRows(filter: SearchFilter?): Int = responseCache[cacheKey(filter)]?.matchingRows ?: 0

    fun getLocationQueryLiveData() = locationQueryLiveData
    fun getLocationSearchLiveData() = locationSearchLiveData
    fun getLocationSuggestionLiveData() = locationSuggestionLiveData
    fun getSearchResultLiveData() = searchResultLiveData
    fun getMatchingRowsLiveData() = matchingRowsLiveData

    /**
     * When a cached entry exists, its row count is posted before searchListings runs;
     * searchListings then posts the cached response and later the network result, so
     * matchingRowsLiveData may be posted twice.
     */
    suspend fun searchWithCache(filter: SearchFilter?) {
        if (responseCache.containsKey(cacheKey(filter)))
            matchingRowsLiveData.postValue(getCachedMatchingRows(filter))
        searchListings(filter)
    }

    /**
     * Takes only the first emission from the GPS observable, so later location updates do not
     * trigger more searches.
     */
    suspend fun searchNearby() {
        gpsManager.observable.take(1).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Outside the USA the network is skipped and a fixed city/state response goes straight
            // to locationSearchLiveData.
            if (!UsaChecker.isInUSA(it)) {
                getLocationSearchLiveData().postValue(LocationSearchResponse.forCityState("Detroit", "MI"))
            } else {
                // searchLocation is a suspend function, so it is started in a new coroutine; the
                // position's toString() text is used as the search query.
                CoroutineScope(Dispatchers.IO).launch {
                    searchLocation(it.toString())
                }
            }
        }
    }

    suspend fun queryLocation(filter: SearchFilter?) {
        // A null filter sends null location text and status, and the result or null goes to
        // locationQueryLiveData.
        mapiGateway.locationQueryRx(filter?.toLocationText(), filter?.propStatus, true).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
            getLocationQueryLiveData().postValue(it)
        }, {
            getLocationQueryLiveData().postValue(null)
        })
    }

    suspend fun searchLocation(query: String) {
        mapiGateway.searchLocationRx(query)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                getLocationSearchLiveData().postValue(it)
            }, {
                getLocationSearchLiveData().postValue(null)
            })
    }

    /**
     * The query and coordinates may each be null and are passed to the gateway as given.
     */
    suspend fun loadLocationSuggestions(query: String?, latitude: Double?, longitude: Double?) {
        mapiGateway.getLocationSuggestionsFull(query, latitude, longitude, 10).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                getLocationSuggestionLiveData().postValue(it)
            }, {
                getLocationSuggestionLiveData().postValue(null)
            })
    }

    /**
     * The cached response, if any, is posted before the network request, so observers can see a
     * stale result first and then the fresh one.
     */
    suspend fun searchListings(filter: SearchFilter?) {
        val key = cacheKey(filter)
        if (responseCache.containsKey(key)) searchResultLiveData.postValue(responseCache[key])

        // A null or 0 limit becomes 200, while any other value, such as 50, is sent unchanged;
        // open-house dates are sent as ISO 8601 UTC strings.
        mapiGateway.searchForSummaryByIds(
            filter?.location,
            filter?.postalCode,
            filter?.neighbourhood,
            filter?.street,
            filter?.city,
            filter?.county,
            filter?.state,
            filter?.schoolId,
            filter?.schoolDistrictId,
            filter?.bedsMin,
            filter?.bedsMax,
            filter?.bathsMin,
            filter?.bathsMax,
            filter?.priceMin,
            filter?.priceMax,
            filter?.photoCountMin,
            filter?.propertyTypes,
            filter?.propertySubTypes,
            filter?.propertyFeatures,
            filter?.ids,
            filter?.mlsId,
            null,
            null,
            null,
            null,
            0,
            if (filter?.limit == null || filter.limit == 0) defaultLimit else filter.limit,
            sortSource,
            filter?.mapiSortOrder,
            filter?.allowsCats,
            filter?.allowsDogs,
            filter?.noPetPolicy,
            filter?.noPetsAllowed,
            filter?.mapiRecentlyAdded,
            filter?.radius,
            filter?.points,
            filter?.propStatus,
            filter?.isRecentlySold,
            filter?.recentlyRemovedFromMls,
            filter?.minimumLotSize?.lotSize,
            filter?.maximumLotSize?.lotSize,
            filter?.minimumHomeSize?.sqFt,
            filter?.maximumHomeSize?.sqFt,
            filter?.minimumHomeAge?.year,
            filter?.maximumHomeAge?.year,
            filter?.isForeclosure,
            filter?.isNewConstruction,
            filter?.isNewHomePlan,
            filter?.priceReduced,
            filter?.listedDateMinUtcTimeZoneString,
            filter?.openHouseDateMin?.let { DateUtils.DateToString.getIso8601UtcTimezoneDateStr(it) },
            filter?.openHouseDateMax?.let { DateUtils.DateToString.getIso8601UtcTimezoneDateStr(it) },
            filter?.isPending,
            filter?.isContingent,
            filter?.isMatterport,
            filter?.hasTour
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
            // The total row count is posted separately so that observers of the count do not need
            // the full response.
            getSearchResultLiveData().postValue(it)
            getMatchingRowsLiveData().postValue(it.matching_rows)
        }, {
            // The row count is reset to 0 on failure so that a count from an earlier search is not
            // left showing.
            getSearchResultLiveData().postValue(null)
            getMatchingRowsLiveData().postValue(0)
        })
    }
}
