/*
 * Searches a map region for off-market homes, either recently sold or not for sale, and passes the
 * results to a callback. updateOffMarketPropertiesOnMap builds a filter from the bounds, zoom and
 * sold flag, runs it through the lazily obtained SearchManager and delivers the result on the
 * Android main thread. onSearchComplete forwards the list only if the callback still reports the
 * bounds that were searched. Search errors are logged and never reach the callback.
 */
package com.belvelix.searchresults.manager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.search.SearchManager;

import dagger.Lazy;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class OffMarketManager {
    private static String TAG = "OffMarketManager";

    final Lazy<SearchManager> mSearchManager;

    final IOffMarketManagerCallback mMarketManagerCallback;

    public OffMarketManager(Lazy<SearchManager> searchManager,
                            IOffMarketManagerCallback marketManagerCallback) {
        mSearchManager = searchManager;
        mMarketManagerCallback = marketManagerCallback;
    }

     public void updateOffMarketPropertiesOnMap(final LatLngBounds boundsToSearch,
                                                    final float currentZoom, final boolean isRecentlySold) {
        // The arguments go north, west, south, east, then zoom. For example, bounds with southwest
        // (40, -75) and northeast (41, -74) become (41, -75, 40, -74, zoom).
        SearchFilterBuilder searchFilterBuilder =
                new SearchFilterBuilder()//
                        .setVisibleRegion(boundsToSearch.northeast.latitude,
                                boundsToSearch.southwest.longitude,
                                boundsToSearch.southwest.latitude,
                                boundsToSearch.northeast.longitude,
                                currentZoom);


        // The status and the recently-sold flag are always set as a matching pair, so the filter
        // never mixes recently_sold with a false flag.
        if(isRecentlySold) {
            searchFilterBuilder
                    .setPropertyStatus(PropertyStatus.recently_sold)
                    .setIsRecentlySold(true);
        }else {
            searchFilterBuilder
                    .setPropertyStatus(PropertyStatus.not_for_sale)
                    .setIsRecentlySold(false);
        }

        // Lazy.get() creates the SearchManager on first use and returns the same instance
        // afterwards. Results are observed on the main thread, so the bounds check and the
        // callback run there.
        mSearchManager.get()//
                .performSimpleListSearch(searchFilterBuilder.build())//
                .observeOn(AndroidSchedulers.mainThread())//
                .subscribe(searchResults ->
                                onSearchComplete(boundsToSearch,
                                        searchResults,isRecentlySold),
                        throwable ->
                                RealtorLog.logError(TAG, "Error getting off market properties: "
                                        + throwable.getMessage()));
    }

    /**
     * LatLngBounds.equals compares both corners exactly, so even a slight pan after the request
     * causes the results to be dropped.
     */
    private void onSearchComplete(LatLngBounds boundsToSearch, List<RealtyEntity> searchResults, boolean isFetchingRecentlySold) {
        // Drop results for a region the map no longer shows
        if (!boundsToSearch.equals(mMarketManagerCallback.getLatLngBounds())) {
            return;
        }

        mMarketManagerCallback.onSearchComplete(searchResults, isFetchingRecentlySold);
    }

    /**
     * getLatLngBounds is queried each time a search completes, so it must return the bounds the
     * map shows at that moment, not the bounds at request time.
     */
    public interface IOffMarketManagerCallback {
        void onSearchComplete(List<RealtyEntity> searchResults , boolean isFetchingRecentlySold);

        LatLngBounds getLatLngBounds();
    }
}
