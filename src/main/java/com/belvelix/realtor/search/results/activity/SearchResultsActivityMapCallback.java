/*
 * Turns map events from the search results screen into searches, analytics events and listing
 * detail launches, acting on a shared SearchResultsActivity. Pans, "search here" taps and forced
 * searches all go through doMapViewSearch, which sets the activity's mIsSearching flag;
 * onUserMapPanSearch ignores pans while that flag is set or null, and onNoResults clears it.
 * onViewportSettled records the last bounds and zoom, which onUserMapPanSearch later compares
 * against. It also stores the camera as a "lat,lng,zoom" string that getGoogleMapOptions reads
 * back when the map is next created. The mAutoFetchListingWhilePanMap flag decides whether a pan
 * alone starts a search; the settle, boundary and address checks turn it back on.
 */
package com.belvelix.realtor.search.results.activity;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.hammerlytics.consumers.firebase.FirebaseManager;
import com.belvelix.map.util.LatLngBoundsUtil;
import com.belvelix.map.util.LatLongUtils;
import com.belvelix.map.util.MapUtil;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetail.ListingDetailActivityIntent;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.RentNotificationSearchCriteria;
import com.belvelix.realtor.search.results.SrpMapOptionsSideNavController;
import com.belvelix.realtor.util.AsyncGeocoder;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.timer.TimerManager;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.network.moveanalytictracking.PageType;
import com.belvelix.realtor_core.network.moveanalytictracking.SiteSection;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.searchresults.ISearchResultsMapCallback;
import com.belvelix.searchresults.comparator.DistanceComparator;

import java.util.Collections;
import java.util.List;

class SearchResultsActivityMapCallback implements ISearchResultsMapCallback {
    private final ISettings mSettings;

    private SearchResultsActivity sra;
    /**
     * Bounds from the last settled viewport, or from setLatLongBounds; onUserMapPanSearch only
     * uses its second search branch once this is set.
     */
    private LatLngBounds mLatLngBounds;
    /**
     * Bounds of the searched location's boundary; cleared once the map no longer overlaps it.
     */
    private LatLngBounds mLocationBoundaryLatLngBounds;

    /**
     * Zoom from the last settled viewport, so onUserMapPanSearch can tell whether the user zoomed
     * in since then.
     */
    float mZoom;
    /**
     * Starts true; when true, a pan above zoom 10 searches at once.
     */
    private boolean mAutoFetchListingWhilePanMap = true;

    private LocationSuggestion mSelectedLocationSuggestion;

    public SearchResultsActivityMapCallback(SearchResultsActivity sra, ISettings settings) {
        this.sra = sra;
        mSettings = settings;
    }

    /**
     * Setting mIsSearching first makes onUserMapPanSearch drop further pans until the flag is
     * cleared, as onNoResults does. The "search here" button is hidden because the new viewport is
     * already being searched.
     */
    private void doMapViewSearch(LatLngBounds latLngBounds) {
        sra.mIsSearching = true;
        sra.mSearchContainer.onUserMapPanSearch(latLngBounds);
        sra.mSearchResultsMapInterface.setSearchHereButtonVisibility(false);
    }

    /**
     * Reports a pin interaction with the search's own tracking data and the listing's tracking
     * data. The location's MPR id is sent only when a suggestion has been set.
     */
    private void sendPinClickTrackingEvent(Action action, RealtyEntity realtyEntity) {
        new AnalyticEventBuilder()
                .setAction(action)
                .setCurrentView(CurrentView.MAPVIEW)
                .addMapiTrackingListItem(sra.getSearchResults().getMetaTracking())
                .addMapiTrackingListItem(realtyEntity.tracking)
                .setRealtyEntity(realtyEntity)
                .setMprId(mSelectedLocationSuggestion != null ? mSelectedLocationSuggestion.getMprId() : null)
                .setPageNumber(realtyEntity.page_no)
                .setRank(realtyEntity.rank)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(MainApplication.getCurrentSearchCriteria().getPropertyStatus()))
                .setCurrentView(mSettings.getCurrentView())
                .setPosition(ClickPosition.RESULT.getPosition())
                .setClickAction(ClickAction.PIN.getAction())
                .setSearchId(sra.getSearchCriteria().getSearchGuid())
                .send();
    }

    private void sendSearchHereClickEvent() {

        // A search with no property status is reported under the MY_ACCOUNT section. Any other
        // status is mapped through PropertyStatus.
        PropertyStatus propertyStatusSection = sra.getSearchCriteria().getPropertyStatus();
        String siteSection;
        if (propertyStatusSection == null) {
            siteSection = SiteSection.MY_ACCOUNT.getSiteSection();
        } else {
            siteSection = PropertyStatus.getPropertyStatusForTracking(propertyStatusSection);
        }

        new AnalyticEventBuilder()
                .setAction(Action.SRP_MAP_SEARCH_HERE_BUTTON_CLICK)
                .setSiteSection(siteSection)
                .setPageType(PageType.SRP_MAP.getPageType())
                .setPosition(ClickPosition.RESULT.getPosition())
                .setClickAction(ClickAction.SRP_MAP_SEARCH_HERE.getAction())
                .send();
    }

    @Override
    public GoogleMapOptions getGoogleMapOptions() {
        GoogleMapOptions options = new GoogleMapOptions();
        // Restores the camera that persistMapCameraPosition last saved, so the map reopens where
        // the user left it.
        options.camera(MapUtil.createMapCameraPosition(mSettings.getSRPMapLastLatLngZoom()));
        return options;
    }

    @Override
    public int getGoogleMapPaddingTop() {
        return 0;
    }

    @Override
    public boolean isBuySearch() {
        return sra.getSearchCriteria().isForSaleSearch();
    }

    @Override
    public boolean isIdSearch() {
        return sra.getSearchCriteria().isIdSearch();
    }

    @Override
    public boolean isRecentlySoldSearch() {
        return sra.getSearchCriteria().isSoldSearch();
    }

    @Override
    public boolean isRentNotificationSearch() {
        return sra.getSearchCriteria() instanceof RentNotificationSearchCriteria;
    }

    @Override
    public boolean isRentSearch() {
        return sra.getSearchCriteria().isRentalSearch();
    }

    @Override
    public void onCardPagerItemClick(RealtyEntity realtyEntity, List<RealtyEntity> realtyEntities) {

        // Requests details for the tapped listing before the detail screen opens.
        sra.mListingManager.get().triggerGetDetails(realtyEntity.getPropertyIndex());

        TimerManager timerManager = new TimerManager(false);
        timerManager.startTimer(Action.PERFORMANCE_LISTING_DETAIL_LAUNCH);
        // Sorts the caller's list in place by distance from the tapped listing, so the detail
        // screen gets the nearest listings first.
        Collections.sort(realtyEntities, new DistanceComparator(new LatLong(realtyEntity.lat,
                realtyEntity.lon)));

        sra.closeUpdatesCard();
        // The source is "SRPUpdatedFeed" when the screen was opened from user updates, and "Map"
        // otherwise.
        final Intent launchIntent = ListingDetailActivityIntent.getLaunchIntent(timerManager,
                MainApplication.getCurrentSearchCriteria(), realtyEntities, realtyEntity, sra.isLaunchedFromUserUpdates ? "SRPUpdatedFeed" : "Map", true,
                sra.getSearchCriteria().getSearchGuid(), sra.getSearchCriteria().getFormattedDescriptionWithShortCriteria(), mSettings);
        // Resetting the flag makes later launches from this screen report "Map".
        sra.isLaunchedFromUserUpdates = false;
        FirebaseManager.startTrace("LDP_LOAD_TIME");
        sra.startActivity(launchIntent);
    }

    @Override
    public void onCurrentLocationClick(LatLngBounds latLngBounds) {
        sra.onCurrentLocationClick();
    }

    @Override
    public void onDrawingComplete(LatLong center, int widthMeter, int heightMeter, List<LatLong> mapViewports, List<LatLong> circle, float radius) {
        // A positive radius means the user drew a circle. That runs a point search around the
        // first circle point, or around null if the circle list is empty. Dividing by 1609.344
        // metres per mile gives miles, so 3218.688 becomes 2.0. Any other drawing is searched as a
        // polygon.
        if (radius > 0) {
            sra.mPolygonSearchManager.searchPoint(
                    sra.getApplicationContext(),
                    widthMeter,
                    heightMeter,
                    circle != null && !circle.isEmpty() ? circle.get(0) : null,
                    (float) (radius / 1609.344),
                    false,
                    true);
        } else {
            sra.mPolygonSearchManager.searchPolygon(sra.getApplicationContext(),
                    center, widthMeter, heightMeter,
                    mapViewports,
                    circle,
                    false,
                    true);
        }
    }

    @Override
    public void onFloodHeatMapLegendClose() {
        sra.mSrpMapOptionsSideNavController.toggleFloodHeatMap();

        new AnalyticEventBuilder()
                .setAction(Action.TURN_OFF_SRP_FLOOD_HEAT_MAP_FROM_LEGEND)
                .setCurrentView(CurrentView.MAPVIEW)
                .setSource(Source.SRP_FLOOD_HEAT_MAP_LEGEND)
                .send();
    }

    @Override
    public void onForceMapViewSearch(LatLngBounds latLngBounds, float zoom) {
        doMapViewSearch(latLngBounds);
    }

    @Override
    public void onMapReady() {
        // Posting with zero delay runs renderMap from the view's message queue after the current
        // callback returns, not inside it.
        sra.mExpandSearchView.postDelayed(sra::renderMap, 0);
    }

    @Override
    public void onNoResults() {
        // Ends the searching state so that pans can start searches again.
        sra.mIsSearching = false;
        sra.onSearchCompleted();

        if (sra.getSearchCriteria() instanceof FormSearchCriteria) {
            FormSearchCriteria formSearchCriteria = ((FormSearchCriteria) sra.getSearchCriteria());
            // User-drawn or boundary searches leave the map where it is.
            if (formSearchCriteria.getLocationCriteria().isUserDrawnSearch() ||
                    formSearchCriteria.getLocationCriteria().getLocationBoundaries() != null) {
                return;
            }
            List<LatLong> polygonsPoints =  formSearchCriteria.getLocationCriteria().getSearchPolygon();
            // A search that came from a pan leaves the map on the area the user chose.
            if (formSearchCriteria.isUserMapPanSearch()) {
                return;
            } else {
                if (polygonsPoints != null) {
                    // With two or more points the map fits the polygon. A single point is first
                    // widened into a viewport polygon around it.
                    if (polygonsPoints.size() > 1) {
                        sra.mSearchResultsMapInterface.moveMapToPolygon(polygonsPoints);
                    } else if (polygonsPoints.size() == 1) {
                        polygonsPoints = LatLongUtils.getViewportPolygon(polygonsPoints.get(0));

                        sra.mSearchResultsMapInterface.moveMapToPolygon(polygonsPoints);
                    }
                }
            }
        }

        // The map is also moved to the geocoded search address when one exists. A failed geocode
        // leaves the map unchanged.
        String address = sra.getSearchCriteria().getSearchFormattedAddress();
        if (Strings.isEmpty(address)) {
            return;
        }

        sra.mAsyncGeoCoder.geocode(address, new AsyncGeocoder.OnLatLong() {
            @Override
            public void onLatLong(LatLong latLong) {
                final List<LatLong> viewportPolygon = LatLongUtils.getViewportPolygon(latLong);
                sra.mSearchResultsMapInterface.moveMapToPolygon(viewportPolygon);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onNoiseHeatMapLegendClose() {
        sra.mSrpMapOptionsSideNavController.toggleNoiseHeatMap();

        new AnalyticEventBuilder()
                .setAction(Action.TURN_OFF_SRP_NOISE_HEAT_MAP_FROM_LEGEND)
                .setCurrentView(CurrentView.MAPVIEW)
                .setSource(Source.SRP_NOISE_HEAT_MAP_LEGEND)
                .send();
    }

    @Override
    public void onPinClick(List<RealtyEntity> realtyEntities) {
        // Only the first listing in a pin's group is tracked, and an empty list, a null list or a
        // null first entry sends nothing.
        if (realtyEntities == null || realtyEntities.size() == 0) {
            return;
        }

        RealtyEntity realtyEntity = realtyEntities.get(0);
        if (realtyEntity == null) {
            return;
        }

        sendPinClickTrackingEvent(Action.SRP_MINI_CARD_IMPRESSION, realtyEntity);
    }

    @Override
    public void onPropertyRenderingComplete() {
        sra.onSearchCompleted();
    }

    @Override
    public void onRenderingComplete() {
    }

    @Override
    public void onSchoolSearch(ISchoolInfo iSchoolInfo, LatLong center, int widthMeter, int heightMeter, List<LatLong> polygons, List<LatLong> viewports, float radius) {
        // The chosen school is kept in a static field that onViewportSettled hands to the school
        // controller.
        SearchResultsActivity.mSearchedSchool = iSchoolInfo;
        // A school with an id is searched by school. A school without one is searched by its area,
        // as a circle when the radius is positive and as a polygon otherwise. The radius is
        // converted from metres to miles, and the search is labelled with the school's address,
        // name and the "area for" prefix.
        if (iSchoolInfo.getId() != null) {
            sra.mSearchContainer.onSchoolSearch(iSchoolInfo);
        } else {
            String prefix = sra.getResources().getString(R.string.area_for_prefix);

            if (radius > 0) {
                sra.mPolygonSearchManager.searchPoint(
                        sra.getApplicationContext(),
                        widthMeter,
                        heightMeter,
                        viewports.get(0),
                        (float) (radius / 1609.344),
                        SearchResultsActivity.getGoogleAddress(iSchoolInfo.getLocationAddress()),
                        iSchoolInfo.getName(),
                        prefix, true, false);
            } else {
                sra.mPolygonSearchManager.searchPolygon(sra.getApplicationContext(),
                        center, widthMeter, heightMeter,
                        polygons,
                        viewports,
                        SearchResultsActivity.getGoogleAddress(iSchoolInfo.getLocationAddress()),
                        iSchoolInfo.getName(),
                        prefix, true, false);
            }
        }
    }

    @Override
    public void onUserMapPanSearch(LatLngBounds latLngBounds, float zoom) {
        // A null or true searching flag means a search is pending or running, so the pan is
        // ignored.
        if (sra.mIsSearching == null || sra.mIsSearching) {
            return;
        }

        final AbstractSearchCriteria searchCriteria = sra.getSearchCriteria();

        // ID searches and criteria that are not compatible with map view searches never search on
        // pan.
        if (searchCriteria == null || searchCriteria.isIdSearch()) {
            return;
        }

        if (!((FormSearchCriteria) searchCriteria).isMapViewSearchCompatible()) {
            return;
        }
        // Any pan that comes with bounds turns auto-fetch back on.
        if (latLngBounds != null) {
            mAutoFetchListingWhilePanMap = true;
        }
        // With auto-fetch on, zoom 12 searches the new bounds. With auto-fetch off, it searches
        // only after zooming in past the last settled zoom (say 11 to 13), and only when the
        // reported total is at least the number of loaded results. At zoom 10 or lower no search
        // runs and the count bar shows 0.
        if (mAutoFetchListingWhilePanMap && zoom > 10) {
            doMapViewSearch(latLngBounds);
        } else if (mLatLngBounds != null && zoom > mZoom && zoom > 10) {
            if (sra.mSearchResults.getSearchTotal() >= sra.mSearchResults.size()) {
                doMapViewSearch(latLngBounds);
            }
        } else if(zoom <= 10){
            sra.showSearchResultsCountBar(0, true);
        }
    }

    @Override
    public void onViewportSettled(LatLngBounds currentLatLngBound, LatLong latLong, float zoom) {

        final AbstractSearchCriteria searchCriteria = sra.getSearchCriteria();

        // ID searches skip every viewport update, including saving the camera.
        if (searchCriteria == null || searchCriteria.isIdSearch()) {
            return;
        }
        sra.mMapSchoolController.setSearchedSchool(SearchResultsActivity.mSearchedSchool);
        sra.mMapSchoolController.updateSchoolsOnMap(currentLatLngBound, latLong);
        sra.mMapSchoolController.setSearchedSchool(SearchResultsActivity.mSearchedSchool);
        mLatLngBounds = currentLatLngBound;
        mZoom = zoom;

        // Once the user pans fully away from the location boundary, the boundary outline is
        // removed and panning searches again.
        if (mLocationBoundaryLatLngBounds != null) {
            if (!LatLngBoundsUtil.isLatLngBoundsOverlap(mLocationBoundaryLatLngBounds, sra.mSearchResultsMapInterface.getLatLngBounds())) {
                mLocationBoundaryLatLngBounds = null;
                sra.mSearchResultsMapInterface.setSearchPolygons(null, true);
                mAutoFetchListingWhilePanMap = true;
            }
        }

        if (searchCriteria instanceof FormSearchCriteria) {
            final FormSearchCriteria formSearchCriteria = ((FormSearchCriteria) searchCriteria);

            // For an address search, auto-fetch comes back on when the first result's position is
            // no longer inside the visible map.
            if (formSearchCriteria.getSearchMethod() == SearchMethod.ADDRESS && searchCriteria.getSearchResults().size() > 0) {
                final LatLong listingAddressLatLongBound = searchCriteria.getSearchResults().get(0).getLatLng(); // give first property's latlng

                if (listingAddressLatLongBound != null) {
                    if (!LatLngBoundsUtil.isLatLongWithinBounds(listingAddressLatLongBound, sra.mSearchResultsMapInterface.getLatLngBounds())) {
                        mAutoFetchListingWhilePanMap = true;
                    }
                }
            }
        }
        // Saves the camera so getGoogleMapOptions can restore it.
        persistMapCameraPosition(latLong.getLatitude(), latLong.getLongitude(), zoom);
        sra.mSearchResultsMapInterface.updateLatLongStr();
    }

    @Override
    public void openMapOptionsDrawer() {
        SrpMapOptionsSideNavController mapOptionsSideNavController = new SrpMapOptionsSideNavController(mSettings);

        mapOptionsSideNavController.setStyle(0, R.style.map_options_bottom_drawer);
        mapOptionsSideNavController.show(sra.getSupportFragmentManager(), sra.getResources().getString(R.string.map_options_drawer_tag));
        // The flood option is disabled for rent searches.
        mapOptionsSideNavController.disableFlood(isRentSearch());
    }

    /**
     * Writes "latitude,longitude,zoom", for example "40.5,-73.9,12.0", into the settings key that
     * getGoogleMapOptions reads.
     */
    public void persistMapCameraPosition(double latitude, double longitude, float zoom) {
        StringBuilder mapCameraPosition = new StringBuilder();
        mapCameraPosition
                .append(latitude)
                .append(",")
                .append(longitude)
                .append(",")
                .append(zoom);
        mSettings.setSRPMapLastLatLngZoom(mapCameraPosition.toString());
    }

    @Override
    public void searchHereButtonClicked(LatLngBounds latLngBounds) {
        // Starts the search before the click is tracked.
        doMapViewSearch(latLngBounds);
        sendSearchHereClickEvent();
    }

    @Override
    public void setFloatingButtonBarVisibility(boolean isVisible) {
        sra.setFloatingButtonBarVisibility(isVisible);
    }

    /**
     * Returns this so the setters can be chained.
     */
    public SearchResultsActivityMapCallback setLatLongBounds(LatLngBounds latLngBounds) {
        mLatLngBounds = latLngBounds;
        return this;
    }

    public SearchResultsActivityMapCallback setLocationBoundaryLatLngBounds(LatLngBounds latLngBounds) {
        mLocationBoundaryLatLngBounds = latLngBounds;
        return this;
    }

    public void setSelectedLocationSuggestion(LocationSuggestion mSelectedLocationSuggestion) {
        this.mSelectedLocationSuggestion = mSelectedLocationSuggestion;
    }

    /**
     * Auto-fetch on pan is enabled only for form criteria that were searched by viewport. Any
     * other criteria, including non-form criteria, turn it off.
     */
    public void updateAutoPanSearchForNoViewportSearch(final AbstractSearchCriteria searchCriteria) {
        this.mAutoFetchListingWhilePanMap = searchCriteria instanceof FormSearchCriteria && ((FormSearchCriteria) searchCriteria).getSearchMethod() == SearchMethod.VIEWPORT;
    }
}
