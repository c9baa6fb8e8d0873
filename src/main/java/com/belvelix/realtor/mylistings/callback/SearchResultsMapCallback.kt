/*
 * Connects the shared search results map to My Listings, supplying the camera start, search type
 * checks and two active behaviours. A pin tap sends a mini card impression event for the first
 * listing at that pin. A card pager tap fetches details, orders the page list by distance from the
 * tapped listing and builds a listing detail Intent. That Intent goes to the onCardPagerItemClick
 * callback instead of being started here. The search criteria fixed at construction drive both the
 * tracking fields and the is…Search answers. The other map events, such as pans, drawing and
 * rendering, have empty bodies.
 */
package com.belvelix.realtor.mylistings.callback

import android.content.Intent
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor.listingdetail.ListingDetailActivityIntent
import com.belvelix.realtor.main.MainApplication
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria
import com.belvelix.realtor.search.criteria.BuySearchCriteria
import com.belvelix.realtor.search.criteria.IdSearchCriteria
import com.belvelix.realtor.search.criteria.RecentlyViewedSearchCriteria
import com.belvelix.realtor.search.criteria.RentNotificationSearchCriteria
import com.belvelix.realtor.search.criteria.RentSearchCriteria
import com.belvelix.realtor_core.javalib.listing.ListingManager
import com.belvelix.realtor_core.javalib.model.domain.LatLong
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.searchresults.ISearchResultsMapCallback
import com.belvelix.searchresults.comparator.DistanceComparator
import java.util.Collections

class SearchResultsMapCallback(
    private val listingManager: ListingManager,
    private val searchCriteria: AbstractSearchCriteria,
    private val onCardPagerItemClick: (Intent) -> Unit,
    private val googleMapOptions: Pair<LatLng, Float>,
    private val settings: ISettings
) : ISearchResultsMapCallback {
    /**
     * An empty list returns at once. For a null list the safe call yields null, which is not true,
     * so execution continues, but getOrNull then gives null and no event is sent.
     */
    override fun onPinClick(listingList: List<RealtyEntity>?) {
        if (listingList?.isNullOrEmpty() == true) {
            return
        }
        //only the first listing at the pin is tracked
        val listing = listingList?.getOrNull(0)

        listing?.let {
            // The event combines search-level meta tracking with the listing's own tracking, plus
            // page number, rank, site section from the criteria's property status, and the search
            // GUID. It uses the RESULT position with the PIN click action.
            AnalyticEventBuilder()
                .setAction(Action.SRP_MINI_CARD_IMPRESSION)
                .setCurrentView(CurrentView.MAPVIEW)
                .addMapiTrackingListItem(searchCriteria.searchResults.metaTracking)
                .addMapiTrackingListItem(listing.tracking)
                .setRealtyEntity(it)
                .setPageNumber(it.page_no)
                .setRank(it.rank)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(searchCriteria.propertyStatus))
                .setCurrentView(CurrentView.MAPVIEW)
                .setPosition(ClickPosition.RESULT.position)
                .setClickAction(ClickAction.PIN.action)
                .setSearchId(searchCriteria.searchGuid)
                .send()
        }
    }

    /**
     * Does nothing for a null entity. Otherwise the detail fetch starts first, then the list is
     * sorted and the intent built.
     */
    override fun onCardPagerItemClick(
        realtyEntity: RealtyEntity?,
        entityList: MutableList<RealtyEntity>?
    ) {
        if (realtyEntity != null) {
            listingManager.triggerGetDetails(realtyEntity.propertyIndex)
            // Sorts entityList in place by distance from the tapped listing's coordinates, so the
            // detail screen gets neighbours nearest first. For example, with the tapped listing as
            // origin, one 0.5 km away comes before one 2 km away.
            val sorter: DistanceComparator = DistanceComparator(LatLong(realtyEntity.lat, realtyEntity.lon))
            Collections.sort(entityList, sorter)

            // Current criteria come from MainApplication, while the search GUID and description
            // come from this class's own criteria. "Map" and true are fixed arguments for every
            // card tap.
            val ldpIntent: Intent =
                ListingDetailActivityIntent.getLaunchIntent(
                    null,
                    MainApplication.getCurrentSearchCriteria(),
                    entityList,
                    realtyEntity,
                    "Map",
                    true,
                    searchCriteria.searchGuid,
                    searchCriteria.formattedDescriptionWithShortCriteria,
                    settings
                )

            onCardPagerItemClick.invoke(ldpIntent)
        }
    }

    override fun onPropertyRenderingComplete() {

    }

    override fun onFloodHeatMapLegendClose() {

    }

    override fun onNoiseHeatMapLegendClose() {

    }

    /**
     * Each is…Search check is a type test on the constructor's criteria, so its answer never
     * changes for this instance.
     */
    override fun isRentSearch(): Boolean {
        return searchCriteria is RentSearchCriteria
    }

    override fun isRentNotificationSearch(): Boolean {
        return searchCriteria is RentNotificationSearchCriteria
    }

    override fun openMapOptionsDrawer() {

    }

    override fun onCurrentLocationClick(mapBounds: LatLngBounds?) {

    }

    override fun isRecentlySoldSearch(): Boolean {
        return searchCriteria is RecentlyViewedSearchCriteria
    }

    override fun onRenderingComplete() {

    }

    override fun isBuySearch(): Boolean {
        return searchCriteria is BuySearchCriteria
    }

    override fun onSchoolSearch(
        schoolInfo: ISchoolInfo?,
        neLatlng: LatLong?,
        screenWidth: Int,
        screenHeight: Int,
        swBound: MutableList<LatLong>?,
        neBound: MutableList<LatLong>?,
        totalLatSpan: Float
    ) {

    }

    override fun onUserMapPanSearch(mapBounds: LatLngBounds?, zoom: Float) {

    }

    override fun onForceMapViewSearch(mapBounds: LatLngBounds?, zoom: Float) {

    }

    override fun onMapReady() {

    }

    override fun isIdSearch(): Boolean {
        return searchCriteria is IdSearchCriteria
    }

    /**
     * Builds map options from the constructor pair: the first element is the camera target and the
     * second is the zoom, for example (LatLng(40.0, -74.0), 12f) opens centred there at zoom 12.
     */
    override fun getGoogleMapOptions(): GoogleMapOptions {
        val ret = GoogleMapOptions()

        val (firstTarget, secondTarget) = this.googleMapOptions
        val cameraPosition = CameraPosition.builder()
            .target(firstTarget)
            .zoom(secondTarget)
            .build()

        ret.camera(cameraPosition)
        return ret
    }

    override fun setFloatingButtonBarVisibility(isVisible: Boolean) {

    }

    override fun onDrawingComplete(
        neMapLatLng: LatLong?,
        screenWidth: Int,
        screenHeight: Int,
        swBoundList: List<LatLong>?,
        neBoundList: List<LatLong>?,
        totalLatSpan: Float
    ) {

    }

    override fun searchHereButtonClicked(mapBounds: LatLngBounds?) {

    }

    /**
     * No top padding is reserved for the map on this screen.
     */
    override fun getGoogleMapPaddingTop() = 0

    override fun onViewportSettled(
        visibleBoundaries: LatLngBounds?,
        mapViewTopLeft: LatLong?,
        radiusOfMapView: Float
    ) {

    }

    override fun onNoResults() {
    }

}
