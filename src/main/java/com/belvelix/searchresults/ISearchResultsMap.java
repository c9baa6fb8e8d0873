/*
 * Contract for the map side of the search results screen. Callers feed it listings, search
 * polygons or a radius, school and commute data, and layer toggles such as satellite, flood and
 * noise. It controls the camera, padding and the card pager over the map. Events flow out through
 * the ISearchResultsMapCallback set with setCallbackInterface. Dependencies and adapters come in
 * through setDependencies and initialize. The school setters return the map itself so they can be
 * chained.
 */
package com.belvelix.searchresults;

import android.animation.AnimatorSet;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.map.layer.MapLayer;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;
import com.belvelix.realtor_core.javalib.model.responses.GooglePlace;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.javalib.timer.TimerManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.searchresults.manager.IOffMarketManager;

import dagger.Lazy;

import java.util.List;

public interface ISearchResultsMap {

    boolean onBackPressed();

    void setVisibility(int visibility);

    /**
     * The callback gets every map event; BlankSearchResultsMapCallbackInterface.INSTANCE is a
     * ready no-op value for it.
     */
    void setCallbackInterface(ISearchResultsMapCallback callbackInterface);

    void setPropertyList(List<RealtyEntity> propertyList, boolean updateMap);

    void updateMarkers(List<RealtyEntity> itemList);

    void closeMapCard();

    boolean isMapCardVisible();

    void setMapCenter(LatLng latLng, float zoom);

    void setDefaultPaddingBottom(int pxCardHeightNoPadding);

    void panMapToResults(boolean searchOnCancel);

    /**
     * Takes a center point and a radius r as a float.
     */
    void setSearchRadius(LatLong draggedLatLong, float r);

    void getSnapshot(GoogleMap.SnapshotReadyCallback onSnapshotReadyCallback);

    /**
     * Two center getters: this one returns the Google Maps LatLng, while getMapCenter returns the
     * domain LatLong that DrawListener passes to onDrawingComplete.
     */
    LatLng getGoogleMapCenter();

    LatLong getMapCenter();

    float getZoom();

    MapLayer<School> getSchoolMapLayer();

    void setSchoolOptionsEnabled(boolean show);

    boolean isMapReady();

    /**
     * Three card-visibility checks; MapFragmentCallback hides the card pager on a map tap when any
     * of them is true.
     */
    boolean isPropertyCardVisible();

    boolean isSchoolCardVisible();

    boolean isCommuteCardVisible();

    /**
     * Returns the map itself, as do setFocusedSchoolDistrict, setSchoolList, setSearchedSchoolInfo
     * and setSchoolDistrictList, so school state can be set in one chained expression.
     */
    ISearchResultsMap setFocusedSchool(School focusedSchool, boolean updateMapMode);
    ISearchResultsMap setFocusedSchoolDistrict(SchoolDistrict focusedSchooldistrict, boolean updateMapMode);

    void setSrpShareButtonAdapter(RealEstateListingView.SrpShareButtonAdapter savedListingAdapter);

    LatLngBounds getLatLngBounds();

    void enableInitialSmoothTransition();

    void setSearchAreaDrawn(boolean hideIfToolPresent);

    View getSearchResultsCountBar();

    AnimatorSet getMapControlAnimatorSet(boolean isNeighborhoodSrp);

    void setFirebaseSettingsRepository(IFirebaseSettingsRepository settingsRepository);

    ISearchResultsMap setSchoolList(List<School> schoolList);

    ISearchResultsMap setSearchedSchoolInfo(ISchoolInfo iSchoolInfo);

    ISearchResultsMap setSchoolDistrictList(List<SchoolDistrict> schoolDistrictList);

    void setMapSatelliteModeEnabled(boolean isEnabled);

    void setFloodHeatMapEnabled(boolean isEnabled);

    void setNoiseHeatMapEnabled(boolean isEnabled);

    void setMyLocationEnabled(boolean isEnabled);

    void initializeMap();

    void setDefaultZoomEnable(boolean defaultZoomEnable);

    boolean isUserTouching();

    /**
     * Each inner list is one polygon of LatLong points, so several search areas can be set at
     * once.
     */
    void setSearchPolygons(List<List<LatLong>> searchPolygonList, boolean updateMapMode);

    void disableFloodForRental(boolean disableFloodForRental);

    void keepMapCardOpen(boolean forced);

    void setDrawFloatingActionButtonVisibility(int visibility);

    void setSearchHereButtonVisibility(boolean visibility);

    void setCommuteDestination(GooglePlace commuterDestination);

    void setSearchRadiusBoundaryVisibility(boolean isVisible);

    void hideCardPagerNoAnimation(boolean delay);

    void setBackgroundEnabled(boolean enable);

    void setDrawButtonVisibility(int visibility);

    void setPostConnectionRepository(IPostConnectionRepository postConnectionRepository);

    void setEventRepository(IEventRepository events);

    void onOffMarketToggle();

    /**
     * Takes the timer manager, the listing adapters and a flag for whether the list has a map
     * section, all in one call.
     */
    void initialize(TimerManager timerManager,
                    RealEstateListingView.RecentlyViewedListingAdapter rvAdapter,
                    RealEstateListingView.SavedListingAdapter saveAdapter,
                    RealEstateListingView.SrpLeadButtonAdapter srpLeadButtonAdapter,
                    RealEstateListingView.EstimateMortgageAdapter estimateMortgageAdapter,
                    boolean hasMapSectionInList);

    /**
     * The icon factory and search manager come wrapped in Dagger Lazy, so they are only built when
     * get() is first called. The other four dependencies are passed directly.
     */
    void setDependencies(Lazy<IconFactory> iconFactoryLazy,
                         Lazy<SearchManager> searchManagerLazy,
                         IOffMarketManager offMarketManager,
                         IGraphQLManager graphQLManager,
                         IUserStore userStore,
                         ISettings settings);

    /**
     * Takes a cached property list and two flags, one for HTTP errors and one for boundary use.
     */
    void doAddressSearch(List<RealtyEntity> cachedPropertyList, boolean shouldSucceedOnHttpError, boolean useBoundary);

    void updateFabIconEnabled(boolean isSaved);

    void updateHeartIcon();

    void updateLatLongStr();

    void moveMapToPolygon(List<LatLong> latLongList);
}
