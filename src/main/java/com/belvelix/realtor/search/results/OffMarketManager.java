/*
 * Loads off-market properties, either recently sold or not for sale, inside the visible map region
 * and hands them to a callback. setDependencies must run before updateOffMarketPropertiesOnMap,
 * because the fields it fills are used there without checks. Each update builds one filter and
 * sends it either to the GraphQL manager, when requested and authenticated, or to the lazily
 * obtained SearchManager. Both paths deliver on the main thread and end in onSearchComplete, which
 * drops results whose request bounds no longer equal the callback's current bounds. Errors are
 * only logged.
 */
package com.belvelix.realtor.search.results;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor.search.criteria.converter.SearchCriteriaToHestiaConverter;
import com.belvelix.realtor.type.PropertySearchCriteria;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.SearchResponse;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.searchresults.manager.IOffMarketManager;
import com.belvelix.searchresults.manager.IOffMarketManagerCallback;

import dagger.Lazy;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OffMarketManager implements IOffMarketManager {
    private static String TAG = "OffMarketManager";
    Lazy<SearchManager> mSearchManager;
    IOffMarketManagerCallback mMarketManagerCallback;

    /**
     * Adapts the REST path's argument order to onSearchComplete.
     */
    private void handleSearchResults(LatLngBounds latLngBounds, boolean showRecentlySold, List<RealtyEntity> searchResults) {
        onSearchComplete(latLngBounds, searchResults, showRecentlySold);
    }

    IGraphQLManager mGraphQLManager;

    private void onSearchComplete(LatLngBounds latLngBounds, List<RealtyEntity> searchResults, boolean showRecentlySold) {
        // The bounds captured when the request was made are compared with the callback's current
        // bounds. If the map moved in between, they differ and the results are discarded, so a
        // slow reply cannot overwrite newer pins.
        if (!latLngBounds.equals(mMarketManagerCallback.getLatLngBounds())) {
            return;
        }
        mMarketManagerCallback.onSearchComplete(searchResults, showRecentlySold);
    }


    @Override
    public void setDependencies(Lazy<SearchManager> searchManager, IOffMarketManagerCallback marketManagerCallback, IGraphQLManager graphQLManager) {
        mSearchManager = searchManager;
        mMarketManagerCallback = marketManagerCallback;
        mGraphQLManager = graphQLManager;
    }

    @Override
    public void updateOffMarketPropertiesOnMap(LatLngBounds mapBounds, float mapZoomLevel, boolean showRecentlySold, boolean useGraphQL) {
        // The edges are passed as northeast latitude, southwest longitude, southwest latitude and
        // northeast longitude, that is top, left, bottom and right, together with the zoom level.
        SearchFilterBuilder filterBuilder = new SearchFilterBuilder()
                .setVisibleRegion(mapBounds.northeast.latitude, mapBounds.southwest.longitude,
                        mapBounds.southwest.latitude, mapBounds.northeast.longitude, mapZoomLevel);

        // The status and the recently-sold flag are always set as a pair, so the two can never
        // disagree.
        if (showRecentlySold) {
            filterBuilder.setPropertyStatus(PropertyStatus.recently_sold).setIsRecentlySold(true);
        } else {
            filterBuilder.setPropertyStatus(PropertyStatus.not_for_sale).setIsRecentlySold(false);
        }
        // useGraphQL alone is not enough. Without GraphQL authentication the request falls back to
        // the SearchManager path.
        if (useGraphQL && mGraphQLManager.isAuthenticated()) {
            PropertySearchCriteria criteria = SearchCriteriaToHestiaConverter.Companion.getPropertySearchCriteriaForOffMarket(filterBuilder);

            // The request runs on the io scheduler and its results are observed on the main
            // thread, so the callback can touch views.
            mGraphQLManager.searchPropertiesByCriteria(criteria)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SearchResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            RealtorLog.logError(TAG, "Error getting off market properties: " + e.getMessage());
                        }

                        @Override
                        public void onNext(SearchResponse response) {
                            Log.d("GraphQLSearch", "Response for Off-Market from GraphQL received");
                            // A null response is ignored, and the callback is never told.
                            if (response != null) {
                                onSearchComplete(mapBounds, response.listings, showRecentlySold);
                            }
                        }
                    });


        } else {
            // The REST path switches to the main thread before handleSearchResults, which matches
            // the GraphQL path's delivery thread.
            mSearchManager.get().performSimpleListSearch(filterBuilder.build())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(properties -> handleSearchResults(mapBounds, showRecentlySold, properties),
                            error -> RealtorLog.logError(TAG, "Error getting off market properties: " + error.getMessage()));


        }
    }
}
