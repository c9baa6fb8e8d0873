/*
 * Drives a property search results screen: it turns launch URIs, saved state, location
 * suggestions, sort changes, map pans, drawn polygons and GPS fixes into a SearchFilter and feeds
 * each one through applySearchFilter. That method runs the search on an IO thread and hands the
 * response to handleSearchResponse, which shows listings, shows a no-results state, or retries
 * with a wider radius. The current filter, the cached response, the selected suggestion and the
 * New York flag are shared state that later calls read back. initialize must run first, since it
 * stores the URI that several later steps depend on.
 */
package com.belvelix.srplib;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.androidlib.UsaChecker;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.androidlib.view.SortSpinner;
import com.belvelix.realtor_core.javalib.location.NYCLocationChecker;
import com.belvelix.realtor_core.javalib.model.SearchResponse;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.GeoPolygon;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.LocationQueryResponse;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.realtor_core.javalib.model.responses.GeoLocation;
import com.belvelix.realtor_core.javalib.model.responses.LocationSearchResponse;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse;
import com.belvelix.realtor_core.javalib.mvp.AbstractPresenter;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.javalib.search.UrlSearchHelper;
import com.belvelix.map.util.LatLngConvertors;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor.gps.RxGpsManager;
import com.belvelix.realtor.searchpanel.searchbroker.SearchBroker;
import com.belvelix.searcheditor.ISearchEditor;
import com.belvelix.searcheditor.SearchEditorSelections;
import com.belvelix.searcheditor.util.SearchToolbarUtil;
import com.belvelix.srplib.tracking.NextGenSrpTracking;
import com.belvelix.realtor_core.utils.Strings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SrpPresenter extends AbstractPresenter<SrpContract.View>
        implements SrpContract.Presenter {
    /**
     * Tag passed to RealtorLog when a search or boundary request fails.
     */
    private static final String logTag = SrpPresenter.class.getSimpleName();
    /**
     * Last response received; applySearchFilter reuses it when the same filter is applied again
     * and clears it before each new search.
     */
    private SearchResponse searchResponse;
    /**
     * Set to true by launchFromUri and passed to every trackSearchLoaded call.
     */
    private boolean initialLoad;
    /**
     * Set from a clicked suggestion or a reverse-geocoded map centre, and copied into the filter
     * of each map pan search.
     */
    private boolean newYorkExperience = false;

    /**
     * Held weakly so the presenter does not keep the container alive; every use goes through
     * isValidContainer first.
     */
    private WeakReference<SrpContract.Container> containerRef;
    private SearchBroker searchBroker;
    private IAwsMapiGateway mapiGateway;
    private SearchManager searchManager;
    /**
     * Filter currently shown; null until a URI launch, a restore, a suggestion or a location fix
     * sets it, so methods that call it directly assume one of those ran.
     */
    private SearchFilter searchFilter;
    private Subscription searchSubscription;
    private Subscription locationSubscription;
    private Subscription suggestionSubscription;
    private NextGenSrpTracking tracking;
    private RxGpsManager gpsManager;
    /**
     * Suggestion chosen by the user; passed to toolbar title building and filter panels, and reset
     * to null by runSearch and fetchCurrentLocation.
     */
    private LocationSuggestion locationSuggestion;

    /**
     * Launch URI; null when the screen was started without one, which disables building mode and
     * the expanded-radius fallback.
     */
    private Uri uri;
    /**
     * Latitude and longitude from the last applied location fix; null before that and passed as
     * they are to the suggestion request.
     */
    private Double latitude;
    private Double longitude;
    private String trackingReferrer;

    SrpPresenter(
            SrpContract.View view,
            SrpContract.Container container,
            SearchBroker searchBroker,
            IAwsMapiGateway mapiGateway,
            SearchManager searchManager,
            SearchFilter searchFilterThroughExtras,
            RxGpsManager gpsManager,
            NextGenSrpTracking tracking,
            String trackingReferrer
    ) {

        super(view);
        if (container != null) {
            this.containerRef = new WeakReference<>(container);
        }
        this.searchBroker = searchBroker;
        this.mapiGateway = mapiGateway;
        this.searchManager = searchManager;
        this.searchFilter = searchFilterThroughExtras;
        this.gpsManager = gpsManager;
        this.tracking = tracking;
        this.trackingReferrer = trackingReferrer;
    }

    /**
     * Called only from handleSearchResponse after it has checked that the response has at least
     * one listing, so searchResponse and its listings are non-null here. Tracking runs before the
     * view update, and runs even when no view is attached.
     */
    private void showSearchResults() {

        tracking.setTrackingListId(searchResponse.meta.getTracking());
        tracking.trackSearchLoaded(searchResponse, uri, initialLoad, trackingReferrer);

        withView(view -> {
            view.showListingsView();

            view.updateSearchResults(SearchToolbarUtil.getToolbarTitle(view.getResources(),
                    searchFilter,
                    locationSuggestion),
                    searchFilter,
                    searchResponse.getListings(),
                    searchResponse.getMatchingRows(),
                    SortStyle.lookupByParamValue(searchFilter.getBuilderCopy().getSort()));

            // The building flag comes from the launch URI, not from the filter, so it stays the
            // same for every search on this screen.
            view.setBuildingStatus(isBuildingSearch());

            // handle the case where only one listing is in search result
            if (!view.isMapVisible() && searchResponse.getListings().size() == 1 && isValidContainer()) {
                // A single result in list mode skips the list and opens that listing's detail; in
                // map mode the pin stays on the map instead.
                containerRef.get().openListingDetail(searchResponse.getListings().get(0), searchFilter.toSearchPath());
            }
        });
    }

    /**
     * Widens the current filter to the expanded radius and stores it directly in searchFilter, so
     * unlike applySearchFilter it adds no history entry and does not cancel a running search.
     */
    private void performExpandedSearch() {
        searchFilter = searchFilter.getBuilderCopy().setRadius(SrpActivity.EXPANDED_SEARCH_RADIUS_MILES).build();

        searchManager.performSearchAndReturnSearchResponse(searchFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(searchResponse_ -> {
                // The response replaces the cached one, so a later applySearchFilter with this
                // same widened filter can reuse it.
                searchResponse = searchResponse_;

                if (searchResponse != null && searchResponse.getListings() != null && searchResponse.getListings().size() > 0) {
                    tracking.setTrackingListId(searchResponse.meta.getTracking());
                    tracking.trackSearchLoaded(searchResponse, uri, initialLoad, trackingReferrer);

                    withView(view -> {
                        view.setNoSearchResultsViewVisibility(true);

                        view.updateSearchResults(SearchToolbarUtil.getToolbarTitle(view.getResources(),
                                searchFilter,
                                locationSuggestion),
                                searchFilter,
                                searchResponse.getListings(),
                                searchResponse.getMatchingRows(),
                                SortStyle.lookupByParamValue(searchFilter.getBuilderCopy().getSort()));

                    });

                } else {
                    // With no listings even after widening, the empty result is shown only for URI
                    // launches; handleSearchResponse calls this method only when uri is non-null.
                    if (uri != null) {
                        withView(view -> {
                            view.setNoSearchResultsViewVisibility(false);

                            view.updateSearchResults(SearchToolbarUtil.getToolbarTitle(view.getResources(),
                                    searchFilter,
                                    locationSuggestion),
                                    searchFilter,
                                    Collections.emptyList(),
                                    0,
                                    null);

                        });
                    }
            }
        }, Throwable::printStackTrace);

        // Runs right after subscribing, before the asynchronous result arrives, so the old results
        // are cleared while the wider search is in progress.
        withView(SrpContract.View::resetResultsView);
    }


    /**
     * Returns 0 when there is no filter yet, so the filter panels can be opened on the landing
     * page.
     */
    private int getCachedResultCount() {
        return searchFilter != null ? searchManager.getCachedResultCount(this.searchFilter) : 0;
    }

    /**
     * Reads the is_building query parameter with Boolean.parseBoolean, which ignores case:
     * "is_building=true" or "TRUE" gives true, while "yes", an empty value or a missing parameter
     * (null) gives false.
     */
    private boolean isBuildingSearch() {
        if (uri == null) {
            return false;
        }

        // Format: true/false
        return Boolean.parseBoolean(uri.getQueryParameter("is_building"));
    }

    /**
     * Shows the landing page instead of results when there is nothing to search.
     */
    private void showNoSearch() {
        tracking.trackLandingPageLoad();
        withView(SrpContract.View::showLandingPage);
    }

    /**
     * The container can be gone even if it was given, because only a weak reference is held;
     * callers check this before each containerRef.get().
     */
    private boolean isValidContainer() {
        return containerRef != null && containerRef.get() != null;
    }

    /**
     * Both this and isRentSearch call searchFilter directly, so a filter must have been set before
     * they are called.
     */
    @Override
    public boolean isBuySearch() {
        return searchFilter.isBuySearch();
    }

    @Override
    public boolean isRentSearch() {
        return searchFilter.isRentSearch();
    }

    @Override
    public boolean isIdSearch() {
        return false;
    }

    @Override
    public boolean isRecentlySoldSearch() {
        return false;
    }

    /**
     * Clears every location-type field, the visible map region and the radius from a copy of the
     * current filter, or from a new builder when there is none. It then sets only the fields for
     * the suggestion's area type, so an old city never lingers next to a new school or postal
     * code.
     */
    @Override
    public void onLocationSuggestionClicked(LocationSuggestion locationSuggestion) {
        this.locationSuggestion = locationSuggestion;

        SearchFilterBuilder filterBuilder = null;

        String areaType = locationSuggestion.getAreaType();

        if (searchFilter != null) {
            filterBuilder = searchFilter.getBuilderCopy();
        } else {
            filterBuilder = new SearchFilterBuilder();
        }
        filterBuilder.setMlsId(null);
        filterBuilder.setLocation(null);
        filterBuilder.setSchoolDistrictId(null);
        filterBuilder.setSchoolId(null);
        filterBuilder.setCounty(null);
        filterBuilder.setCity(null);
        filterBuilder.setState(null);
        filterBuilder.setPostalCode(null);
        filterBuilder.clearVisibleRegion();
        filterBuilder.setRadius(null);
        // For sale is the default status; the address branch below clears it, so a single address
        // matches whatever its status is.
        filterBuilder.setPropertyStatus(PropertyStatus.for_sale);

        if (LocationSuggestionResponse.AreaType.school_district.toString().equals(areaType)) {
            filterBuilder.setLocation(locationSuggestion.getSuggestedText());
            filterBuilder.setSchoolDistrictId(locationSuggestion.getSchoolDistrictId());
        } else if (LocationSuggestionResponse.AreaType.school.toString().equals(areaType)) {
            filterBuilder.setLocation(locationSuggestion.getSuggestedText());
            filterBuilder.setSchoolId(locationSuggestion.getSchoolId());
        } else if (LocationSuggestionResponse.AreaType.county.toString().equals(areaType)) {
            filterBuilder.setCounty(locationSuggestion.getCounty());
            filterBuilder.setState(locationSuggestion.getStateCode());
        } else if (LocationSuggestionResponse.AreaType.address.toString().equals(areaType)) {
            // Builds one location string from the parts, e.g. line "12 Oak St", city
            // "Springfield", state "IL", postal "62701" gives "12 Oak St, Springfield, IL 62701".
            filterBuilder.setLocation(locationSuggestion.getLine() + ", " + locationSuggestion.getCity() + ", "
                    + locationSuggestion.getStateCode() + " " + locationSuggestion.getPostalCode());
            filterBuilder.setPropertyStatus(null);
        } else if (LocationSuggestionResponse.AreaType.postal_code.toString().equals(areaType)) {
            filterBuilder.setPostalCode(locationSuggestion.getPostalCode());
        } else {
            filterBuilder.setCity(locationSuggestion.getCity());
            filterBuilder.setState(locationSuggestion.getStateCode());
        }

        // The flag is computed from the finished builder and also kept in the field, so later map
        // pan searches carry the same New York setting.
        newYorkExperience = SrpPathProcessors.isNewYorkSearch(filterBuilder);
        filterBuilder.setNewYorkExperience(newYorkExperience);
        applySearchFilter(filterBuilder.build());
        withView(SrpContract.View::hideSearchEditor);
    }

    @Override
    public void onSortOptionChange(
            SortSpinner sortSpinner,
            List<String> sortOptions,
            int position,
            String selectedItemText) {

        // The tap is tracked even when the sort does not change.
        tracking.trackSortTap();

        SearchFilterBuilder searchFilterBuilder = searchFilter.getBuilderCopy();
        // A new sort is applied only when the filter already has a non-empty sort that differs
        // from the selected text; if the filter has no sort at all, nothing is applied.
        if (Strings.isNonEmpty(searchFilterBuilder.getSort()) && !searchFilterBuilder.getSort().equals(selectedItemText)) {
            // found a different sort
            applySearchFilter(searchFilterBuilder
                    .setSort(sortSpinner.getSortOptionForMapi(sortOptions.get(position)))
                    .build());
        }

    }

    @Override
    public void requestLocationSuggestions(String filterQueryText, ISearchEditor searchEditor) {
        // Cancels the previous suggestion request so that a slower, older reply cannot overwrite
        // suggestions for newer text.
        if (suggestionSubscription != null && !suggestionSubscription.isUnsubscribed()) {
            suggestionSubscription.unsubscribe();
        }
        suggestionSubscription = mapiGateway.getLocationSuggestionsFull(
                filterQueryText,
                latitude,
                longitude,
                10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(locationSuggestionResponse -> {
                    // Copies the valid suggestion texts into an array because
                    // setLocationSuggestions takes a String array; any error passes null instead.
                    String[] suggestions = new String[locationSuggestionResponse.getValidLocationSuggestionsText().size()];
                    for (int i = 0; i < suggestions.length; i++) {
                        suggestions[i] = locationSuggestionResponse.getValidLocationSuggestionsText().get(i);
                    }
                    searchEditor.setLocationSuggestions(suggestions);
                }, error -> searchEditor.setLocationSuggestions(null));
    }

    @Override
    public void runPreviewSearch(SearchEditorSelections searchEditorSelections, ISearchEditor searchEditor) {
        // The local filter shadows the field: a preview only counts results and leaves the current
        // search and its state unchanged.
        SearchFilter searchFilter = searchEditorSelections.toSearchFilter();

        searchManager.getSearchResultsCount(searchFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> searchEditor.setPreviewSearchNumResults(integer), Throwable::printStackTrace);
    }

    @Override
    public void runSearch(SearchEditorSelections searchEditorSelections, boolean fromSearchDetail) {

        SearchFilter searchFilter = searchEditorSelections.toSearchFilter();
        // Selections with neither an MLS id nor a location are ignored, and the current search
        // stays as it is.
        if (Strings.isEmpty(searchFilter.mlsId) && searchFilter.location == null) {
            return;
        }

        // Not set location suggestion until selected
        locationSuggestion = null;

        // Merge values where necessary - location to city/state
        searchFilter = mergeWithCurrentFilter(searchFilter);

        // A final copy is needed because the local searchFilter is reassigned above and lambdas
        // may capture only effectively final locals.
        SearchFilter finalSearchAbstract = searchFilter;
        withView(view -> view.setFiltersVisible(!fromSearchDetail,
                finalSearchAbstract,
                locationSuggestion,
                getCachedResultCount()));
        // The panel is updated before the search starts, so its cached count comes from the filter
        // that is still current.
        applySearchFilter(searchFilter);

    }

    @Override
    public void start() {
        withView(view -> {
            view.initSearchEditor(searchBroker, mapiGateway);
        });
    }

    @Override
    public void saveState(Bundle state) {

        if (searchFilter != null) {
            // Uses the same keys that restoreState reads; the filter is stored as Serializable.
            state.putSerializable("CurrentSearchFilter", searchFilter);
        }

        // Save whether the filters are visible
        final boolean[] filterChipsVisible = {false};
        withView(view -> {
            filterChipsVisible[0] = view.areFiltersVisible();
        });

        state.putBoolean("FiltersVisible", filterChipsVisible[0]);
    }

    public void refreshCurrentLocation() {
        fetchCurrentLocation();
    }

    /**
     * With no current filter (the landing page), the incoming filter is returned as it is. If
     * the incoming location equals the current squashed city/state text, it is turned back into
     * structured city, state and county fields. The current sort is always kept, whatever the
     * editor sent.
     */
    private SearchFilter mergeWithCurrentFilter(SearchFilter filter) {
        if (searchFilter == null) {
            return filter;
        }
        SearchFilterBuilder currBuilder = searchFilter.getBuilderCopy();
        SearchFilterBuilder incomingFilter = filter.getBuilderCopy();

        if (filter.location != null && filter.location.equals(currBuilder.getSquashedCityState())) {
            incomingFilter.setLocation(null)
                    .setCity(currBuilder.getCity())
                    .setState(currBuilder.getState())
                    .setCounty(currBuilder.getCounty());
        }

        // The editor's sort is replaced by the current one, so a search made from the editor never
        // changes the sort chosen in the spinner.
        incomingFilter.setSort(currBuilder.getSort());

        return incomingFilter.build();
    }

    @Override
    public void initialize(
            Bundle bundle,
            Uri uri,
            String defaultUrl,
            String defaultSortOption,
            List<String> sortOptions) {

        // Stored before either branch because launchFromUri, isBuildingSearch and the
        // expanded-search fallback all read the field.
        this.uri = uri;

        // A non-null bundle means the screen is being recreated, so the saved filter wins over the
        // URI.
        if (bundle != null) {
            restoreState(bundle);
        } else {
            launchFromUri(defaultUrl, defaultSortOption, sortOptions);
        }
    }

    @Override
    public void openMapOptionsDrawer() {
        // do nothing
    }

    @Override
    public void openListing(RealtyEntity listing) {

        // Null and expired listings are ignored, and no tracking is sent for them.
        if (listing == null || listing.is_expired) {
            return;
        }

        tracking.trackCardClick(listing);

        if (isValidContainer()) {
            // Uses the current filter's search path, so searchFilter must already be set when a
            // listing is opened.
            containerRef.get().openListingDetail(listing, searchFilter.toSearchPath());
        }
    }

    private void restoreState(Bundle state) {

        if (state.containsKey("CurrentSearchFilter")) {
            // Runs the saved filter through applySearchFilter; with no cached response this starts
            // a fresh search.
            applySearchFilter((SearchFilter) state.get("CurrentSearchFilter"));
        }

        boolean filtersVisible = state.getBoolean("FiltersVisible", false);
        // The panels are reopened only after the filter is applied, so they show the restored
        // filter rather than null.
        if (filtersVisible) {
            withView(view -> view.setFiltersVisible(true,
                    searchFilter,
                    locationSuggestion,
                    getCachedResultCount()));
        }
    }

    @Override
    public void onListingSaved(RealtyEntity map) {
        tracking.trackSaveListing(map);
        withView(SrpContract.View::showListingSavedConfirmation);
    }

    /**
     * The visible region is not used; the search follows the device location instead.
     */
    @Override
    public void onCurrentLocationClick(LatLngBounds visibleRegion) {
        refreshCurrentLocation();
    }

    @Override
    public void onToolbarClick() {
        tracking.trackSearchBarClick();
    }

    @Override
    public void onFiltersClick() {
        tracking.trackFilterTap();

        withView(view -> view.setFiltersVisible(true,
                searchFilter,
                locationSuggestion,
                getCachedResultCount())
        );
    }

    /**
     * Entry point for every search. Null is ignored. An equal filter with a cached response is
     * re-rendered without a network call. Otherwise the filter becomes current, the progress state
     * and history are updated, the cache is cleared, any running search is cancelled, and a new
     * search starts.
     */
    @Override
    public void applySearchFilter(SearchFilter searchFilter_) {

        if (searchFilter_ == null) {
            return;
        }

        // equals is called on the incoming filter, so a null current filter simply compares
        // unequal.
        if (searchFilter_.equals(searchFilter) && searchResponse != null) {
            handleSearchResponse(searchResponse);
            return;
        }

        searchFilter = searchFilter_;

        withView(view -> {
            view.showSearchInProgress(SearchToolbarUtil.getToolbarTitle(view.getResources(),
                    searchFilter,
                    locationSuggestion),
                    true,
                    Collections.emptyList(),
                    0);
            view.setMenuFilterApplied(searchFilter.isFilterApplied());
        });

        // History is recorded before the network call, so a search that later fails is still in
        // history.
        if (isValidContainer()) {
            containerRef.get().addToHistory(searchFilter);
        }

        // Clear cached results
        searchResponse = null;

        // Cancel existing searchSubscription
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            // Unsubscribing drops the older search's response, so handleSearchResponse cannot
            // overwrite newer results with it.
            searchSubscription.unsubscribe();
            searchSubscription = null;
        }

        // User Search Polygon boundary bounds if needed
        if (searchFilter_.doesSearchWantPolygonBounds()) {
            // The boundary lookup runs alongside the search and only draws the outline; an error
            // shows the search error even if the listings load.
            mapiGateway.locationQueryRx(
                    searchFilter_.toLocationText(),
                    searchFilter_.propStatus,
                    true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            this::showSearchBoundaries, // Show Search Boundary
                            throwable -> withView(view -> {
                                RealtorLog.logDebug(logTag, throwable.getMessage());
                                view.showSearchError();
                            }));
        } else { // Otherwise just show loading properties state
            withView(SrpContract.View::showLoadingState);
        }

        // Only this subscription is kept, which is what the cancellation step above and destroy
        // act on.
        searchSubscription = searchManager.performSearchAndReturnSearchResponse(searchFilter_)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchResponse_ -> handleSearchResponse(searchResponse_),
                error -> withView(view -> {
                    RealtorLog.logDebug(logTag, error.getMessage());
                    view.showSearchError();
                })
        );
    }

    @Override
    public void close(boolean restoreDefaultAfterClose) {
        // Hides the filter panels; restoreDefaultAfterClose is not read.
        withView(view -> view.setFiltersVisible(false,
                searchFilter,
                locationSuggestion,
                this.getCachedResultCount()));
    }

    @Override
    public void onSaveSearchPromptClick() {
        tracking.trackInstallFromFavorite();

        if (isValidContainer()) {
            containerRef.get().showInstallAppDialog();
        }
    }

    @Override
    public void fetchCurrentLocation() {
        // reset
        locationSuggestion = null;

        // take(1) uses only the first GPS fix. The lookup runs on an IO thread, and only the
        // result is moved to the main thread for applyLocationResponse.
        gpsManager.getObservable()
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(latLong -> lookupLocation(latLong))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyLocationResponse,
                        throwable -> withView(view -> view.showLocationError(throwable)));

    }

    @Override
    public void onRenderingComplete() {
    }

    @Override
    public void onNoResults() {
    }

    @Override
    public void onPropertyRenderingComplete() {
    }

    @Override
    public void onMapReady() {
    }

    /**
     * Tracks the load again on each resume, but only when results with at least one listing are
     * cached.
     */
    @Override
    public void resume() {
        if (searchResponse != null && searchResponse.getListings() != null &&
                searchResponse.getListings().size() > 0) {
            tracking.trackSearchLoaded(searchResponse, uri, initialLoad, trackingReferrer);
        }
    }

    /**
     * Unsubscribes the three stored subscriptions so their callbacks no longer reach the presenter
     * after the screen goes away.
     */
    @Override
    public void destroy() {
        // prevent mem leaks - clean up
        if (suggestionSubscription != null) {
            suggestionSubscription.unsubscribe();
        }
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
        }
    }

    @Override
    public void onHiddenSettingsClick() {
        withView(SrpContract.View::openHiddenSettings);
    }

    @Override
    public void onBackPressed() {
        if (isValidContainer()) {
            containerRef.get().onBackPressed();
        }
    }

    @Override
    public void onSchoolSearch(ISchoolInfo school, LatLong location, int start, int end, List<LatLong> marker, List<LatLong> intersections, float zoomLatLng) {
    }

    /**
     * Only actualMarkerCoordinates are used; the other drawing arguments are ignored.
     */
    @Override
    public void onDrawingComplete(LatLong latLng, int color, int fillColor, List<LatLong> polygonCoordinates, List<LatLong> actualMarkerCoordinates, float zoomlatLng) {
        SearchFilterBuilder searchFilterBuilder = searchFilter.getBuilderCopy();
        // preparePolygonSearch runs on the copy before the polygon is set, so whatever it changes
        // in the builder is in place before the polygon is added.
        searchFilterBuilder.preparePolygonSearch();

        List<GeoPolygon> polygons = new ArrayList<>();
        polygons.add(new GeoPolygon(actualMarkerCoordinates));
        searchFilterBuilder.setPolygons(polygons);

        // This will implement the search
        applySearchFilter(searchFilterBuilder.build());
        // The drawn polygon is sent to the view after the search has already started.
        withView(view -> view.setSearchPolygon(actualMarkerCoordinates));
    }

    @Override
    public void onMapViewClick() {
        withView(SrpContract.View::showMapView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        withView(view -> {
            // The view gets 0 for landscape and 1 for every other orientation, including
            // undefined.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                view.setLandingContainerLayoutConfig(0);
            } else {
                view.setLandingContainerLayoutConfig(1);
            }
        });
    }

    @Override
    public void onListViewClick() {
        // Switching to the list view is tracked with trackSaveSearch.
        tracking.trackSaveSearch();
        withView(SrpContract.View::showListView);
    }

    @Override
    public void onPinClick(List<RealtyEntity> listings) {
        // do nothing
    }

    @Override
    public void showGrabBar() {
        // do nothing
    }

    @Override
    public void onViewportSettled(LatLngBounds latLngBounds, LatLong zoomLevel) {
        //do nothing
    }

    @Override
    public void onUserMapPanSearch(LatLngBounds boundsGoogle, float zoomLevel) {
        // The float zoom is cut to an int, e.g. 12.9 becomes 12. The pan search reads
        // newYorkExperience before reverseGeocode's asynchronous reply can update it, so the new
        // flag applies from the next pan.
        searchMapViewport(boundsGoogle, (int) zoomLevel);
        reverseGeocode(boundsGoogle.getCenter());
    }

    @Override
    public void onCardPagerItemClick(RealtyEntity listing, List<RealtyEntity> listings) {
        openListing(listing);
    }

    @Override
    public void onCrimeHeatMapLegendClose() {
    }

    @Override
    public void onInstallAppPrompt() {
        tracking.trackInstallFromSaveSearch();

        if (isValidContainer()) {
            containerRef.get().showInstallAppDialog();
        }
    }

    @Override
    public void showMap() {
        withView(SrpContract.View::showMap);
    }
    /**
     * Starts from the current filter, so searchFilter must be set. The filter takes the viewport
     * corners and zoom, and prepareMapPanSearch runs before the stored New York flag is copied in.
     */
    private void searchMapViewport(LatLngBounds boundsGoogle, int zoomLevel) {

        SearchFilterBuilder searchFilterBuilder = searchFilter.getBuilderCopy();

        searchFilterBuilder.setCurrentMapViewportBounds(
                LatLngConvertors.toRealtorLatLong(boundsGoogle.northeast),
                LatLngConvertors.toRealtorLatLong(boundsGoogle.southwest));

        searchFilterBuilder.setZoom(zoomLevel);

        searchFilterBuilder.prepareMapPanSearch();

        searchFilterBuilder.setNewYorkExperience(newYorkExperience);

        applySearchFilter(searchFilterBuilder.build());
    }

    /**
     * Stores the subscription so destroy can cancel it. An empty result or an error clears the
     * toolbar address; otherwise the first result sets both the address and the New York flag.
     */
    private void reverseGeocode(LatLng latLng) {
        locationSubscription = mapiGateway.searchLocationRx(latLng.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(locationSearchResponse -> {
                    // A null or empty results list is treated as no address.
                    if (locationSearchResponse.results == null || locationSearchResponse.results.size() <= 0) {
                        withView(SrpContract.View::clearToolbarAddress);
                    } else {
                        withView(view -> {
                            GeoLocation namedLocation = locationSearchResponse.results.get(0);
                            updateNewYorkFlag(namedLocation);
                            view.setToolbarAddress(namedLocation.getFormattedAddress());
                        });
                    }
                }, e -> withView(SrpContract.View::clearToolbarAddress));
    }

    /**
     * Replaces the flag with the checker's answer for the location's city, county, state and
     * postal code; the flag is used by the next map pan search.
     */
    private void updateNewYorkFlag(GeoLocation namedLocation) {
        newYorkExperience = NYCLocationChecker.isNewYorkExperience(namedLocation.getCity(),
                namedLocation.getCounty(), namedLocation.getStateCode(), namedLocation.getPostalCode());
    }

    /**
     * Picks one of three outcomes: at least one listing shows results; an empty list shows the
     * no-results state; a null response or a null listing list falls back to an expanded search.
     */
    private void handleSearchResponse(SearchResponse searchResponse_) {

        // Cached before the checks, so even a null or empty response replaces the previous one.
        searchResponse = searchResponse_;

        if (searchResponse != null && searchResponse.getListings() != null && searchResponse.getListings().size() > 0) {
            showSearchResults();
        }
        else if (searchResponse != null && searchResponse.getListings() != null && searchResponse.getListings().size() == 0) {
            withView(view -> {
                view.resetResultsView();

                view.setNoSearchResultsViewVisibility(true);
                // The "might also like" text is hidden because this state has no other listings to
                // offer.
                view.setNoResultsViewMightAlsoLikeTextVisibility(false);

                view.updateSearchResults(SearchToolbarUtil.getToolbarTitle(
                        view.getResources(),
                        searchFilter,
                        locationSuggestion),
                        searchFilter,
                        Collections.emptyList(),
                        0,
                        null);
            });
        } else {
            // without a usable response, fall back to an expanded radius search
            if (uri != null) {
                // The fallback runs only for URI launches, so a null response in other flows
                // leaves the in-progress state on screen.
                performExpandedSearch();
            }
        }
    }

    /**
     * All steps run inside the withView callback, so a return there ends only that callback. A
     * null URI, or the fixed bare search URL with no defaultUrl, leads to the landing page; every
     * other URI is parsed into a filter, given a sort and applied.
     */
    private void launchFromUri(String defaultUrl, String defaultSortOption, List<String> sortOptions) {

        withView(view -> {

            initialLoad = true;

            if (uri != null) {
                Log.i("SrpActivity", "launch uri: " + uri);

                SearchFilter filter;

                // The bare search URL carries no criteria, so the defaultUrl argument is parsed in
                // its place.
                if (uri.toString().equals("https://www.homes-portal.example/realestateandhomes-search")) {
                    Log.i("SrpActivity", "Default URL Branch " + defaultUrl);

                    // if search criteria is empty, land to home page
                    if (defaultUrl == null) {
                        showNoSearch();
                        return;
                    }

                    filter = UrlSearchHelper.URL2Search(defaultUrl);
                    tracking.trackDefaultUrlLaunched();

                } else {
                    filter = UrlSearchHelper.URL2Search(uri.toString());
                    tracking.trackPathSegments(uri.toString());
                }

                // Building mode shows a header built from the building_name query parameter and
                // the parsed filter.
                if (isBuildingSearch()) {
                    String buildingName = uri.getQueryParameter("building_name");

                    view.showBuildingHeader(buildingName, filter);
                } else {
                    view.hideBuildingHeader();
                }

                // applySortOption also sets the field to this filter; on first launch no response
                // is cached, so applySearchFilter's equality check does not skip the search.
                filter = applySortOption(defaultSortOption, sortOptions, filter);

                // Apply search filter that was selected.
                applySearchFilter(filter);

            } else {
                showNoSearch();
            }

        });
    }

    /**
     * Makes sure the filter has a sort that appears in sortOptions and moves the spinner to it.
     * Example with options ["price", "newest"] and default "newest": incoming "price" is kept at
     * index 0; incoming "oldest" gives -1 and is replaced by "newest" at index 1; an empty sort
     * also becomes "newest".
     */
    private SearchFilter applySortOption(
            String defaultSortOption,
            List<String> sortOptions,
            SearchFilter filter) {
        SearchFilterBuilder filterSortBuilder = filter.getBuilderCopy();

        // apply default sort
        if (!Strings.isEmpty(filterSortBuilder.getSort())) {
            // Don't override incoming URL's sort option
            int index = sortOptions.indexOf(filterSortBuilder.getSort());
            // if sort option is not found from the list, set the default value
            if (index < 0) {
                filterSortBuilder.setSort(defaultSortOption);
                index = sortOptions.indexOf(defaultSortOption);

                filter = filterSortBuilder.build();
            }
            final SearchFilter filterWithSort = filter;
            final int sortIndex = index;
            // Stores the filter before it is returned and applied, so the field and the spinner
            // already match when the search starts.
            this.searchFilter = filterWithSort;

            withView(view -> view.setSortSpinnerSelection(sortIndex));
        } else {

            filter = filterSortBuilder.setSort(defaultSortOption).build();
            final SearchFilter filterWithSort = filter;
            this.searchFilter = filterWithSort;

            // If defaultSortOption is not in sortOptions, indexOf returns -1 and that value is
            // passed to the view as it is.
            withView(view -> view.setSortSpinnerSelection(sortOptions.indexOf(defaultSortOption)));
        }

        return filter;
    }

    /**
     * Outside the USA the network lookup is skipped and a fixed city and state response is
     * returned, so searches always land on a US location.
     */
    private Observable<LocationSearchResponse> lookupLocation(LatLong latLong) {
        if (!UsaChecker.isInUSA(latLong)) {
            return Observable.just(LocationSearchResponse.forCityState("Detroit", "MI"));
        } else {
            return mapiGateway.searchLocationRx(latLong.toString());
        }
    }

    private void showSearchBoundaries(LocationQueryResponse locationQueryResponse) {
        // Without search_boundaries nothing is drawn, and no error is shown.
        if (locationQueryResponse.search_boundaries != null) {
            withView(view -> view.setSearchBoundaries(
                    locationQueryResponse.search_boundaries.getFirstLatLongGeometry()));
        }
    }

    /**
     * Turns a location lookup into a search. A null response or a null result list is ignored.
     * Otherwise the first result's coordinates are stored for suggestion requests, and its city,
     * state, postal code and county replace those fields in the current filter or in a new one.
     */
    private void applyLocationResponse(LocationSearchResponse locationSearchResponse) {
        if (locationSearchResponse == null || locationSearchResponse.getResults() == null) {
            return;
        }

        GeoLocation geoLocation = locationSearchResponse.getResults().get(0);

        // The map is shown before the null check below, so it is shown even when the first result
        // is null.
        showMap();

        if (geoLocation != null) {

            this.latitude = geoLocation.getLatitude();
            this.longitude = geoLocation.getLongitude();

            SearchFilter filterWithLocation = (searchFilter != null ?
                    searchFilter.getBuilderCopy() :
                    new SearchFilterBuilder())
                    .setCity(geoLocation.getCity())
                    .setState(geoLocation.getStateCode())
                    .setPostalCode(geoLocation.getPostalCode())
                    .setCounty(geoLocation.getCounty())
                    .build();

            // Applying the filter starts the search before the user's marker is placed on the map.
            applySearchFilter(filterWithLocation);
            withView(view -> {
                view.setUserLocation(latitude, longitude);
            });
        }
    }
}
