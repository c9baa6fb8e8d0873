/*
 * A do-nothing ISearchResultsMapCallback. Every event method has an empty body, and every query
 * answers false, null or zero. A map given this object as its callback reports nothing, supplies
 * no map options and no top padding, and sees no search type as active. The class has no fields,
 * so one shared instance is enough.
 */
package com.belvelix.searchresults;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;

import java.util.List;

public class BlankSearchResultsMapCallbackInterface implements ISearchResultsMapCallback {

    /**
     * Single shared instance; since the class keeps no state, all callers can use this one object
     * instead of making new ones.
     */
    public static final BlankSearchResultsMapCallbackInterface INSTANCE = new BlankSearchResultsMapCallbackInterface();

    @Override
    public void onMapReady() {

    }

    @Override
    public void onNoResults() {

    }

    @Override
    public void onPinClick(List<RealtyEntity> propertyList) {

    }

    @Override
    public void onDrawingComplete(LatLong centerLatLong, int latSpan, int lonSpan, List<LatLong> latLongList, List<LatLong> optimizedLatLongs, float radius) {

    }

    @Override
    public void onUserMapPanSearch(LatLngBounds visibleBounds, float zoomLevel) {

    }

    @Override
    public void onForceMapViewSearch(LatLngBounds visibleBounds, float zoomLevel) {

    }

    @Override
    public void searchHereButtonClicked(LatLngBounds visibleBounds) {

    }

    @Override
    public void onCurrentLocationClick(LatLngBounds bounds) {

    }

    @Override
    public void onCardPagerItemClick(RealtyEntity item, List<RealtyEntity> localList) {

    }

    @Override
    public void onSchoolSearch(ISchoolInfo iSchoolInfo, LatLong centerLatLong, int latSpan, int lonSpan, List<LatLong> polygon, List<LatLong> optimizedLatLongs, float radius) {

    }

    @Override
    public void onViewportSettled(LatLngBounds visibleBounds, LatLong mapCenter, float zoom) {

    }

    @Override
    public void setFloatingButtonBarVisibility(boolean visible) {

    }

    @Override
    public boolean isIdSearch() {
        // All five search-type queries answer false, so a map asking this callback finds no ID,
        // buy, rent, recently sold or rent notification search.
        return false;
    }

    @Override
    public boolean isBuySearch() {
        return false;
    }

    @Override
    public boolean isRentSearch() {
        return false;
    }

    @Override
    public boolean isRecentlySoldSearch() {
        return false;
    }

    @Override
    public boolean isRentNotificationSearch() {
        return false;
    }

    @Override
    public void onFloodHeatMapLegendClose() {

    }

    @Override
    public void onNoiseHeatMapLegendClose() {

    }

    @Override
    public GoogleMapOptions getGoogleMapOptions() {
        // No map options are supplied: null is returned, not a default GoogleMapOptions object.
        return null;
    }

    @Override
    public void onRenderingComplete() {

    }

    @Override
    public void onPropertyRenderingComplete() {

    }

    @Override
    public void openMapOptionsDrawer() {

    }

    @Override
    public int getGoogleMapPaddingTop() {
        // Zero pixels of top padding.
        return 0;
    }
}
