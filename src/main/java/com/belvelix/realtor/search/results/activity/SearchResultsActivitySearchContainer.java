/*
 * Turns map and search panel events into new searches for SearchResultsActivity. Point, polygon
 * and school handlers each build a fresh FormSearchCriteria seeded from the activity's current
 * criteria and then reset. A pan derives map-view criteria instead, and a sort change edits the
 * current criteria in place. Each handler passes its criteria to runNewSearch with a new
 * SrpSearchListener. Point and school searches also pass a PostSearchResults built from the saved
 * display type; the other searches pass none.
 */
package com.belvelix.realtor.search.results.activity;

import android.location.Address;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.androidlib.view.CustomProgressBar;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.PostSearchResults;
import com.belvelix.realtor.search.results.SearchContainer;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.sort.AbstractSortStyleOptions;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.network.moveanalytictracking.PageType;
import com.belvelix.realtor_core.network.moveanalytictracking.SiteSection;
import com.belvelix.realtor_core.settings.ISettings;

public class SearchResultsActivitySearchContainer implements SearchContainer {
    private final SearchResultsActivity searchResultsActivity;

    private final SearchIntents mSearchIntents;
    private final RecentSearchManager mRecentSearchManager;
    private final SavedSearchManager mSavedSearchManager;
    private final ISettings mSettings;

    public SearchResultsActivitySearchContainer(SearchResultsActivity searchResultsActivity, SearchIntents searchIntents, RecentSearchManager recentSearchManager, SavedSearchManager savedSearchManager, ISettings settings) {
        this.searchResultsActivity = searchResultsActivity;
        this.mSearchIntents = searchIntents;
        this.mRecentSearchManager = recentSearchManager;
        this.mSavedSearchManager = savedSearchManager;
        this.mSettings = settings;
    }

    @Override
    public CustomProgressBar getCustomProgressBar() {
        return this.searchResultsActivity.mCustomProgressBar;
    }

    @Override
    public void onLocationNeededFromUser() {
        // Opens or closes the search panel so the user can enter a location.
        this.searchResultsActivity.getSrpSearchPanel().slideUpDownSearchPanel();
    }

    @Override
    public void onPointSearch(LocationSearchCriteria locationCriteria, float radius, final Address address, String description, String headerPrefix) {
        // Location, radius and text are set after the reset, so the reset cannot overwrite them.
        // The address is applied only when one is given.
        final FormSearchCriteria formSearchCriteria = AbstractSearchCriteria.forFormSearchWithSeed(this.searchResultsActivity.getSearchCriteria());
        AbstractSearchCriteria.reset(formSearchCriteria);
        formSearchCriteria.setLocationCriteria(locationCriteria);
        formSearchCriteria.setRadius(radius);
        formSearchCriteria.setDescription(description);
        formSearchCriteria.setHeaderPrefix(headerPrefix);

        if (address != null) {
            formSearchCriteria.getLocationCriteria().setAddress(address);
        }

        // execute search
        searchResultsActivity.runNewSearch(formSearchCriteria, new SrpSearchListener(this.searchResultsActivity, mSearchIntents, mRecentSearchManager, mSavedSearchManager, PostSearchResults.fromDisplayType(mSettings.getSrpDisplayType())));
    }

    @Override
    public void onPolygonSearch(LocationSearchCriteria locationCriteria, final Address address, String description, String headerPrefix) {

        final FormSearchCriteria formSearchCriteria = AbstractSearchCriteria.forFormSearchWithSeed(this.searchResultsActivity.getSearchCriteria());
        AbstractSearchCriteria.reset(formSearchCriteria);
        formSearchCriteria.setLocationCriteria(locationCriteria);

        formSearchCriteria.setDescription(description);
        formSearchCriteria.setHeaderPrefix(headerPrefix);
        formSearchCriteria.getLocationCriteria().setAddress(address);

        // execute search
        searchResultsActivity.runNewSearch(formSearchCriteria, new SrpSearchListener(this.searchResultsActivity, mSearchIntents, mRecentSearchManager, mSavedSearchManager));
    }

    @Override
    public void onSchoolSearch(ISchoolInfo schoolInfo) {
        // The school's name becomes the search description. Its location criteria are built from
        // the school info.
        final FormSearchCriteria formSearchCriteria = AbstractSearchCriteria.forFormSearchWithSeed(this.searchResultsActivity.getSearchCriteria());

        AbstractSearchCriteria.reset(formSearchCriteria);
        formSearchCriteria.setDescription(schoolInfo.getName());
        formSearchCriteria.setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFromSchoolInfo(schoolInfo));

        // execute search
        searchResultsActivity.runNewSearch(formSearchCriteria, new SrpSearchListener(this.searchResultsActivity, mSearchIntents, mRecentSearchManager, mSavedSearchManager, PostSearchResults.fromDisplayType(mSettings.getSrpDisplayType())));
    }

    @Override
    public void onSortOrderChange(SortStyle sortStyle) {

        // Clearing before starting means the search timer measures from this sort change, not from
        // an earlier search.
        MainApplication.getDangerousTimerManager().clearTimerIfExists(Action.PERFORMANCE_SEARCH);
        MainApplication.getDangerousTimerManager().startTimer(Action.PERFORMANCE_SEARCH);

        // A search with no property status is reported under the MY_ACCOUNT section.
        String siteSection = SiteSection.MY_ACCOUNT.getSiteSection();
        if (searchResultsActivity.getSearchCriteria().getPropertyStatus() != null) {
            siteSection = PropertyStatus.getPropertyStatusForTracking(searchResultsActivity.getSearchCriteria().getPropertyStatus());
        }

        new AnalyticEventBuilder()
                .setAction(Action.SRP_TAP_SORT)
                .setSiteSection(siteSection)
                .setPageType(PageType.SRP_LIST.getPageType())
                .setPosition(ClickPosition.TOP.getPosition())
                .setClickAction(ClickAction.SORT_SELECTION.getAction())
                .send();

        // The sort style is stored for the session and set on the current criteria. The same
        // criteria object is then searched again, not a copy.
        AbstractSortStyleOptions.setSessionSortStyle(sortStyle);
        searchResultsActivity.getSearchCriteria().setSortStyle(sortStyle);
        searchResultsActivity.runNewSearch(searchResultsActivity.getSearchCriteria(), new SrpSearchListener(this.searchResultsActivity, mSearchIntents, mRecentSearchManager, mSavedSearchManager));
    }

    @Override
    public void onUserMapPanSearch(LatLngBounds newBounds) {
        final FormSearchCriteria formSearchCriteria = AbstractSearchCriteria.toMapViewCriteria(searchResultsActivity.getSearchCriteria());
        // Marking the criteria as a pan search makes the map callback's onNoResults leave the map
        // where the user panned it.
        formSearchCriteria.setUserMapPanSearch(true);
        // The visible bounds become the search polygon.
        formSearchCriteria.getLocationCriteria().setSearchPolygon(newBounds);

        searchResultsActivity.runNewSearch(formSearchCriteria, new SrpSearchListener(this.searchResultsActivity, mSearchIntents, mRecentSearchManager, mSavedSearchManager));
    }
}
