/*
 * Events the search results map reports to its host, and questions it asks the host. It covers
 * drawing, panning and search-here requests, pin and card clicks, school searches, viewport
 * settling, rendering completion and legend closes. It also asks for the search type, map options
 * and top padding.
 */
package com.belvelix.searchresults;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;

import java.util.List;

public interface ISearchResultsMapCallback {

    public void onMapReady();

    /**
     * Called when there are no results
     */
    public void onNoResults();

    /**
     * Called when a pin is clicked
     */
    public void onPinClick(List<RealtyEntity> item);

    /**
     * Called when the search area is done drawing
     */
    public void onDrawingComplete(LatLong centerLatLong, int latSpan, int lonSpan, List<LatLong> latLongList, List<LatLong> optimizedLatLongs, float radius);

    /**
     * Both pan-triggered searches carry the visible bounds and a float; the second is named
     * separately for searches the map forces.
     */
    public void onUserMapPanSearch(LatLngBounds latLngBounds, float radius);
    public void onForceMapViewSearch(LatLngBounds visibleBounds, float zoomLevel);

    public void searchHereButtonClicked(LatLngBounds visibleBounds);

    public void onCurrentLocationClick(LatLngBounds bounds);

    public void onCardPagerItemClick(RealtyEntity item, List<RealtyEntity> localList);

    /**
     * Same argument shape as onDrawingComplete, with the school info in front: center, spans,
     * polygon, optimized polygon and radius.
     */
    public void onSchoolSearch(ISchoolInfo iSchoolInfo, LatLong centerLatLong, int latSpan, int lonSpan, List<LatLong> mSchoolSearchPolygonList, List<LatLong> optimizedLatLongs, float schoolSearchRadius);

    /**
     * Carries the bounds, center and zoom once the camera has settled after panning.
     */
    public void onViewportSettled(LatLngBounds visibleBounds, LatLong mapCenterLatLong, float zoom);

    void setFloatingButtonBarVisibility(boolean visible);

    /**
     * Five search-type questions; the no-op implementation answers false to each.
     */
    public boolean isIdSearch();

    public boolean isBuySearch();

    public boolean isRentSearch();

    public boolean isRecentlySoldSearch();

    public boolean isRentNotificationSearch();

    void onFloodHeatMapLegendClose();

    void onNoiseHeatMapLegendClose();

    /**
     * May be null; BlankSearchResultsMapCallbackInterface returns null here.
     */
    GoogleMapOptions getGoogleMapOptions();

    /**
     * MapFragmentCallback calls onPropertyRenderingComplete instead of this when a property render
     * was in progress.
     */
    void onRenderingComplete();

    int getGoogleMapPaddingTop();

    void onPropertyRenderingComplete();

    void openMapOptionsDrawer();
}
