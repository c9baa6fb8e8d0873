/*
 * Receives the outcome of a location parse started from the search results screen and, on success,
 * turns it into a new search on that screen. The cancel, failure, option and unknown callbacks
 * only clear the activity's mIsSearching flag and report nothing. On success, the parsed location
 * is merged into the seed criteria, which this listener changes in place. A fresh
 * SrpSearchListener is built for each search from the current display setting, with CENTER_MAP
 * passed as its last argument.
 */
package com.belvelix.realtor.search.results;

import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.results.activity.SrpSearchListener;
import com.belvelix.realtor.util.LocationParser;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.utils.Strings;

public class MyLocationParserListener implements LocationParser.LocationParserListener {
    private SearchResultsActivity searchResultsActivity;
    private final FormSearchCriteria seedCriteria;
    private final SearchIntents searchIntents;
    private final RecentSearchManager mRecentSearchManager;
    private final SavedSearchManager mSavedSearchManager;
    private final ISettings mSettings;

    public MyLocationParserListener(SearchResultsActivity searchResultsActivity,
                                    FormSearchCriteria seedCriteria,
                                    SearchIntents searchIntents,
                                    RecentSearchManager recentSearchManager,
                                    SavedSearchManager savedSearchManager,
                                    ISettings settings) {
        this.searchResultsActivity = searchResultsActivity;
        this.seedCriteria = seedCriteria;
        this.searchIntents = searchIntents;
        mRecentSearchManager = recentSearchManager;
        mSavedSearchManager = savedSearchManager;
        mSettings = settings;
    }

    @Override
    public void onCancel(String cancelReason) {
        searchResultsActivity.mIsSearching = false;
    }

    @Override
    public void onFailure(String error) {
        searchResultsActivity.mIsSearching = false;
    }

    @Override
    public void onOption(String json) {
        searchResultsActivity.mIsSearching = false;
    }

    @Override
    public void onSuccess(String search, LocationSearchCriteria locationCriteria) {
        // For these four methods the radius is forced to 0, overriding whatever the parser set.
        // Any other search method keeps its parsed radius.
        if (locationCriteria.getSearchMethod() == SearchMethod.ADDRESS
                || locationCriteria.getSearchMethod() == SearchMethod.CITY
                || locationCriteria.getSearchMethod() == SearchMethod.STATE
                || locationCriteria.getSearchMethod() == SearchMethod.ZIPCODE) {
            locationCriteria.setRadius(0);
        }

        // A non-empty formatted address replaces the raw query text. For example, a typed zip code
        // is described by the parser's formatted address. An empty one leaves the query as typed.
        String formattedAddress = locationCriteria.getFormattedAddress();
        if (!Strings.isEmpty(formattedAddress)) {
            search = formattedAddress;
        }

        // The location is always stored on the seed. The description is only overwritten when
        // there is text, so an empty query keeps the seed's previous description.
        seedCriteria.setLocationCriteria(locationCriteria);
        if (Strings.isNonEmpty(search)) {
            seedCriteria.setDescription(search);
        }

        // The post-search action follows the saved display type. MAP becomes CENTER_MAP, LIST
        // becomes SHOW_LIST, and any other value becomes SHOW_MAP.
        SrpSearchListener listener = new SrpSearchListener(
                searchResultsActivity,
                searchIntents,
                mRecentSearchManager,
                mSavedSearchManager,
                PostSearchResults.fromDisplayType(mSettings.getSrpDisplayType()),
                PostSearchResults.CENTER_MAP);

        // The search runs with the same seed object that was just changed above, so the location
        // and description set here travel with it.
        searchResultsActivity.runNewSearch(seedCriteria, listener);
    }

    @Override
    public void onUnknown(String search) {
        searchResultsActivity.mIsSearching = false;
    }
}
