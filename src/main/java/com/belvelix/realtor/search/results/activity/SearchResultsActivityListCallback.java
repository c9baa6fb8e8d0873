/*
 * Adapts the results list's callback interface to the search results activity. Navigation-bar and
 * page-tracking calls are forwarded to the activity. It also builds an impression event from the
 * current results and the listings the list reports.
 */
package com.belvelix.realtor.search.results.activity;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.searchresults.ISearchResultsListCallback;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsActivityListCallback implements ISearchResultsListCallback {

    private SearchResultsActivity mSra;

    public SearchResultsActivityListCallback(SearchResultsActivity mSra) {
        this.mSra = mSra;
    }

    @Override
    public void hideBottomNavBar() {
        mSra.hideBottomNavBar();
    }

    @Override
    public void trackSrpPageEvents() {
        mSra.trackSrpPageEvents(mSra.getSearchCriteria(), false);
    }

    @Override
    public void unhideBottomNavBar() {
        mSra.unhideBottomNavBar();
    }

    @Override
    public void buildAndSendTrackingEvent(List<RealtyEntity> data, ISettings settings) {
        SearchResults searchResults = mSra.getSearchResults();
        if (searchResults == null) {
            return;
        }

        List<String> tracking = new ArrayList<>();
        tracking.add(searchResults.getMetaTracking());

        for (RealtyEntity realtyEntity : data) {
            tracking.add(realtyEntity.tracking);
        }

        String searchId = mSra.getSearchResults().getSearchCriteria() != null ? mSra.getSearchResults().getSearchCriteria().getSearchGuid() : null;
        new AnalyticEventBuilder()
                .setAction(Action.SRP_IMPRESSION)
                .setMapiTrackingList(tracking)
                .setRealityEntityList(data)
                .setSearchId(searchId)
                .setCurrentView(settings.getCurrentView())
                .send();
    }
}
