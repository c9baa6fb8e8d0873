/*
 * Collects static helpers and click listeners used by the search results screen. One helper builds
 * a fallback location search from IP-based coordinates, and another decides whether a search
 * differs from its default filters. Others rebuild criteria from an incoming intent and prepare
 * the intent that opens a listing's detail page. The expand-radius listener restarts the search
 * timer and reruns a widened search through a new SrpSearchListener. The listing-click listener
 * routes adapter and callback clicks into the same detail-page launch.
 */
package com.belvelix.realtor.search.results.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.hammerlytics.consumers.firebase.FirebaseManager;
import com.belvelix.realtor.R;
import com.belvelix.realtor.config.ServerConfig;
import com.belvelix.realtor.flavor.FlavorConfig;
import com.belvelix.realtor.listingdetail.ListingDetailActivityIntent;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.mylistings.tracking.TrackingUtilKt;
import com.belvelix.realtor.search.criteria.AbstractNotificationSearchCriteria;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.ContactedListingsSearchCriteria;
import com.belvelix.realtor.search.criteria.FavoriteListingsSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.HiddenListingsSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.criteria.RecentlyViewedSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.PostSearchResults;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.util.IntentUtil;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.timer.TimerManager;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.searchresults.ISearchResultsItemClickListener;

import java.util.ArrayList;

public class SearchResultsActivityHelpers {

    /**
     * Prefers the server's IP-based coordinates, but only when both are nonzero. For example, a
     * latitude of 0 with a longitude of 5 falls back to the fixed pair below.
     */
    static FormSearchCriteria getDefaultLocationBasedSearchCriteria(Context context, AbstractSearchCriteria searchCriteria) {
        String defaultLocation = context.getResources().getString(R.string.default_location);
        double latitude;
        double longitude;

        if ((ServerConfig.getInstance().getIpBasedLatitude() != 0) && (ServerConfig.getInstance().getIpBasedLongitude() != 0)) {
            latitude = ServerConfig.getInstance().getIpBasedLatitude();
            longitude = ServerConfig.getInstance().getIpBasedLongitude();

            // The city name replaces the resource default only on the IP-based path and only when
            // it is present. The fixed fallback coordinates always keep the resource string.
            if (ServerConfig.getInstance().getIpBasedCity() != null) {
                defaultLocation = ServerConfig.getInstance().getIpBasedCity();
            }
        } else {
            latitude = 40.748817;
            longitude = -73.985428;
        }

        LocationSearchCriteria locationCriteria = LocationSearchCriteria.fromLatLong(new LatLong(latitude, longitude));
        locationCriteria.setZoomLevel(17);

        FormSearchCriteria formSearchCriteria;
        // A FormSearchCriteria passed in is modified in place and returned, so the caller's object
        // gains the new location and description. Any other type, or null, is replaced by a new
        // flavor-specific search.
        if (searchCriteria != null && searchCriteria instanceof FormSearchCriteria) {
            formSearchCriteria = (FormSearchCriteria) searchCriteria;
            formSearchCriteria.setLocationCriteria(locationCriteria);
        } else {
            formSearchCriteria = FlavorConfig.searchCriteriaForNewSearch();
            formSearchCriteria.setLocationCriteria(locationCriteria);
        }
        formSearchCriteria.setDescription(defaultLocation);

        return formSearchCriteria;
    }

    /**
     * Returns true only for a filterable form search, with no MLS id, whose filters differ from
     * the default for its listing type. Notification searches are first resolved to their saved
     * form search by id. If that lookup finds nothing, the result is false.
     */
    public static boolean isFilterApplied(final AbstractSearchCriteria searchCriteria, SavedSearchManager savedSearchManager) {
        if (searchCriteria == null) {
            return false;
        }
        if (!searchCriteria.isFilterableSearch() || (searchCriteria instanceof FormSearchCriteria && ((FormSearchCriteria) searchCriteria).getMlsId() != null)) {
            return false;
        }

        FormSearchCriteria formSearchCriteria = null;
        if (searchCriteria instanceof AbstractNotificationSearchCriteria) {
            formSearchCriteria = savedSearchManager.getFormSearchCriteriaBySearchId(((AbstractNotificationSearchCriteria) searchCriteria).getSearchId());
        } else if (searchCriteria instanceof FormSearchCriteria) {
            formSearchCriteria = ((FormSearchCriteria) searchCriteria);
        }

        FormSearchCriteria filterCriteria = null;
        if (null != formSearchCriteria) {
            // These checks are not exclusive, so a later match overwrites an earlier one: sold
            // takes precedence over rental, and rental over sale.
            if (formSearchCriteria.isForSaleSearch()) {
                filterCriteria = AbstractSearchCriteria.forDefaultSaleSearch();
            }
            if (formSearchCriteria.isRentalSearch()) {
                filterCriteria = AbstractSearchCriteria.forDefaultRentalSearch();
            }
            if (formSearchCriteria.isSoldSearch()) {
                filterCriteria = AbstractSearchCriteria.forNewSoldSearch();
            }
        }

        if (formSearchCriteria != null) {
            if (!formSearchCriteria.filtersEquals(filterCriteria)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns null when the intent cannot be turned into criteria. It logs the failure with a code
     * that tells geo intents (08) from other intents (09), so callers must handle null.
     */
    static AbstractSearchCriteria makeSearchCriteria(Intent oldIntent, SearchIntents searchIntents) {
        final AbstractSearchCriteria searchCriteria;
        if (searchIntents.isGeoIntent(oldIntent)) {
            searchCriteria = AbstractSearchCriteria.forGeoIntent(oldIntent);
            if (searchCriteria == null) {
                RealtorLog.logError(SearchResultsActivity.TAG, "08:Fail to create search criteria for Geo intent");
            }
        } else {
            searchCriteria = AbstractSearchCriteria.forRealtorIntent(oldIntent);
            if (searchCriteria == null) {
                RealtorLog.logError(SearchResultsActivity.TAG, "09:Fail to create search criteria for Realtor intent");
            }
        }
        return searchCriteria;
    }

    /**
     * Same as the full overload, with the launch treated as not coming from the user-updates feed.
     */
    static public Intent prepareLdpLaunchIntent(AbstractSearchCriteria searchCriteria, SearchResults searchResults, RealtyEntity selectedRealtyEntity, TimerManager appTimerManager, ISettings settings) {
        return prepareLdpLaunchIntent(searchCriteria,
                searchResults,
                selectedRealtyEntity,
                appTimerManager,
                false,
                settings);
    }

    /**
     * The criteria must be non-null, since it is read for the search guid and description. The
     * results are copied into a new list before being handed to the detail intent.
     */
    static public Intent prepareLdpLaunchIntent(AbstractSearchCriteria searchCriteria, SearchResults searchResults, RealtyEntity selectedRealtyEntity, TimerManager appTimerManager, boolean isLaunchedFromUserUpdates, ISettings settings) {
        String source = isLaunchedFromUserUpdates ? "SRPUpdatedFeed" : "LIST";

        // A notification search always reports "notifications", whatever the user-updates flag
        // says.
        if (searchCriteria instanceof AbstractNotificationSearchCriteria) {
            source = "notifications";
        }

        TrackingUtilKt.doTrackCardClick(searchCriteria);

        Intent intent = ListingDetailActivityIntent.getLaunchIntent(appTimerManager,
                searchCriteria,
                selectedRealtyEntity,
                new ArrayList<>(searchResults),
                source,
                true,
                searchCriteria.getSearchGuid(),
                searchCriteria.getFormattedDescriptionWithShortCriteria(),
                settings);


        // For favorites, hidden, contacted and recently viewed lists, the detail screen is told to
        // turn off its crabwalk behaviour.
        if ((searchCriteria instanceof FavoriteListingsSearchCriteria)
                || (searchCriteria instanceof HiddenListingsSearchCriteria)
                || (searchCriteria instanceof ContactedListingsSearchCriteria)
                || (searchCriteria instanceof RecentlyViewedSearchCriteria)) {
            intent.putExtra("DISABLE_CRABWALK", true);
        }

        if (searchCriteria instanceof FormSearchCriteria) {
            IntentUtil.Companion.addSearchFiltersToIntent(intent, (FormSearchCriteria) searchCriteria);
        }
        return intent;
    }

    /**
     * Always returns the same layout; the context argument is not read.
     */
    static public int getLayoutResourceIDFromFirebaseExperiment(Context context) {
        return R.layout.real_estate_listing_view_control;
    }

    static class OnExpandSearchRadiusClicked implements View.OnClickListener {

        final SearchResultsActivity mSrpActivity;
        final SearchIntents mSearchIntents;
        final RecentSearchManager mRecentSearchManager;
        final SavedSearchManager mSavedSearchManager;
        final ISettings mSettings;

        OnExpandSearchRadiusClicked(SearchResultsActivity srpActivity,
                                    SearchIntents searchIntents,
                                    RecentSearchManager recentSearchManager,
                                    SavedSearchManager savedSearchManager,
                                    ISettings settings) {
            mSrpActivity = srpActivity;
            mSearchIntents = searchIntents;
            mRecentSearchManager = recentSearchManager;
            mSavedSearchManager = savedSearchManager;
            mSettings = settings;
        }

        @Override
        public void onClick(View v) {
            // Clearing first means a timer left from an earlier search is restarted rather than
            // kept running, so the measurement starts at this tap.
            MainApplication.getDangerousTimerManager().clearTimerIfExists(Action.PERFORMANCE_SEARCH);
            MainApplication.getDangerousTimerManager().startTimer(Action.PERFORMANCE_SEARCH);

            new AnalyticEventBuilder()
                    .setAction(Action.SRP_TAP_INCREASE_RADIUS_BUTTON)
                    .send();

            // The widened criteria come from the expand view and may be null. In that case only
            // the tap event above is sent and no search runs.
            FormSearchCriteria expandedSearchCriteria = mSrpActivity.mExpandSearchView.getExpandedSearchCriteria();

            if (null != expandedSearchCriteria) {
                mSrpActivity.runNewSearch(expandedSearchCriteria,
                        new SrpSearchListener(mSrpActivity,
                                mSearchIntents,
                                mRecentSearchManager,
                                mSavedSearchManager,
                                PostSearchResults.fromDisplayType(mSettings.getSrpDisplayType()))
                );

                new AnalyticEventBuilder()
                        .setAction(Action.SEARCH_EXPAND_RADIUS)
                        .put(Action.Extras.RADIUS, (int) expandedSearchCriteria.getRadius() + " Miles")
                        .send();
            }
        }
    }

    /**
     * Handles clicks from both an adapter view and the results list callback, and sends both down
     * one launch path.
     */
    public static class LaunchLdpOnRealtyEntityClick implements android.widget.AdapterView.OnItemClickListener, CanLaunchLdp, ISearchResultsItemClickListener {

        final SearchResultsActivity mSra;
        ListingManager mListingManager;
        ISettings mSettings;

        LaunchLdpOnRealtyEntityClick(SearchResultsActivity sra, ListingManager listingManager, ISettings settings) {
            mSra = sra;
            mListingManager = listingManager;
            mSettings = settings;
        }

        @Override
        public void launchLDPActivity(RealtyEntity realtyEntity) {
            // Expired listings are ignored: no details are fetched and no screen opens.
            if (!realtyEntity.is_expired) {
                mListingManager.triggerGetDetails(realtyEntity.getPropertyIndex());

                // Each launch gets its own timer, which travels inside the intent to measure how
                // long the detail page takes to load.
                TimerManager appTimerManager = new TimerManager(false);
                appTimerManager.startTimer(Action.PERFORMANCE_LISTING_DETAIL_LAUNCH);
                mSra.closeUpdatesCard();
                Intent launchIntent = prepareLdpLaunchIntent(mSra.getSearchCriteria(),
                        mSra.getSearchResults(),
                        realtyEntity,
                        appTimerManager,
                        mSra.isLaunchedFromUserUpdates,
                        mSettings);

                FirebaseManager.startTrace("LDP_LOAD_TIME");
                // The flag is read into the intent first and then reset. Only the first detail
                // launch after arriving from user updates is tagged with that source.
                mSra.isLaunchedFromUserUpdates = false;
                mSra.startActivity(launchIntent);
            }
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Object listItem = adapterView.getItemAtPosition(position);
            // Adapter rows that are not listings are ignored.
            if (listItem instanceof RealtyEntity) {
                launchLDPActivity((RealtyEntity) listItem);
            }
        }

        @Override
        public void onItemClick(RealtyEntity realtyEntity) {
            launchLDPActivity(realtyEntity);
        }
    }
}
