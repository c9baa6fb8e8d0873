/*
 * Turns user actions from the search editor, the results map and location suggestions into
 * SearchFilter objects and runs them through SearchRepository. The repository's LiveData is
 * re-exposed here, so the view observes repository results alongside the view model's own flags.
 * Almost every search path copies currentSearchFilter into a builder, changes it and passes the
 * built filter to startSearch. startSearch stores that filter and chooses between a polygon-bounds
 * location query and a plain listings search. Many entry points dereference currentSearchFilter
 * with !!, so a first filter must have been set before sorting, map panning, drawing or buy/rent
 * queries are used.
 */
package com.belvelix.srplib.viewmodels

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLngBounds
import com.belvelix.androidlib.view.SortSpinner
import com.belvelix.map.util.LatLngConvertors
import com.belvelix.realtor.gps.RxGpsManager
import com.belvelix.realtor_core.javalib.model.SearchResponse
import com.belvelix.realtor_core.javalib.model.domain.GeoPolygon
import com.belvelix.realtor_core.javalib.model.domain.LatLong
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse
import com.belvelix.realtor_core.javalib.search.SearchManager
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway
import com.belvelix.realtor_core.utils.Strings
import com.belvelix.searcheditor.ISearchEditor
import com.belvelix.searcheditor.ISearchEditorCallback
import com.belvelix.searcheditor.SearchEditorSelections
import com.belvelix.searchresults.ISearchResultsMapCallback
import com.belvelix.srplib.SrpActivity
import com.belvelix.srplib.data.SearchRepository
import java.util.Arrays
import kotlinx.coroutines.launch

/**
 * Acts as both the map callback and the search editor callback. The repository is built from the
 * injected gateway and GPS manager, and the repository's LiveData instances are shared rather than
 * copied.
 */
class SrpViewModel(private val mapiGateway: IAwsMapiGateway,
                   private val searchManager: SearchManager,
                   private val gpsManager: RxGpsManager):
    ViewModel(),
    ISearchResultsMapCallback,
    ISearchEditorCallback {
    private val searchRepository = SearchRepository(mapiGateway, gpsManager)
    val locationSuggestionsLiveData: MutableLiveData<LocationSuggestionResponse>
            = searchRepository.getLocationSuggestionLiveData()
    val searchResponseLiveData: MutableLiveData<SearchResponse>
            = searchRepository.getSearchResultLiveData()

    init {
        // evaluated only for its side effect in the repository
        searchRepository.getMatchingRowsLiveData()
    }

    val locationSearchLiveData = searchRepository.getLocationSearchLiveData()
    val locationQueryLiveData = searchRepository.getLocationQueryLiveData()
    val closeData = MutableLiveData<Boolean>()
    val mapLoadingData = MutableLiveData<Boolean>()
    val loadingData = MutableLiveData<Boolean>()
    val errorCases = MutableLiveData<Boolean>()
    val countData = MutableLiveData<Int>()
    // observed by SrpView: sort spinner position, panel ready, building status, saved listings
    val zoomLiveData = MutableLiveData<Int>()
    val progressLiveData = MutableLiveData<Boolean>()
    val noResultsLiveData = MutableLiveData<Boolean>()
    val pendingLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the raw text from the last requestLocationSuggestions call, which may be null.
     */
    var locationQuery: String? = ""
    /**
     * Written only by startSearch and expandSearchRadius. Holding the last filter lets startSearch
     * skip repeat searches and lets other methods build on it.
     */
    var currentSearchFilter: SearchFilter? = null
        private set

    /**
     * Set only through setSearchCoordinates and passed with the longitude to location-suggestion
     * lookups.
     */
    var searchLatitude: Double? = null
        private set
    var searchLongitude: Double? = null
        private set
    /**
     * Computed in applyLocationSuggestion and copied onto every map-pan filter so panning keeps
     * the same mode.
     */
    var newYorkExperience = false

    /**
     * Only ever set to true here, by applyLocationSuggestion.
     */
    var isLocationSuggestionSelected = false

    var isFiltersRefined = false

    var isNoListingsFound = false

    /**
     * Set by applyLocationSuggestion and cleared by findNearbyProperties and runSearch, so it
     * reflects only a suggestion-driven search.
     */
    private var locationSuggestion: LocationSuggestion? = null

    var isSearchFailed = false
        private set

    var searchTitle: String? = null
        private set

    var savedSearchFilter: SearchFilter? = null
        private set

    var lastSearchResponse: SearchResponse? = null
    var searchUri: Uri? = null
        private set


    /**
     * Reuses the current filter with only the radius changed, then runs it through the normal
     * startSearch path. A null current filter stays null.
     */
    private fun expandSearchRadius() {
        //try to expand search radius to see if anything is out there
        currentSearchFilter = currentSearchFilter
            ?.getBuilderCopy()
            ?.setRadius(SrpActivity.EXPANDED_SEARCH_RADIUS_MILES)
            ?.build()
        startSearch(currentSearchFilter)
    }

    /**
     * Keeps the new filter's criteria but always takes the sort from the current filter. If the
     * new free-text location equals the old builder's squashedCityState, the location is replaced
     * by the old city, state and county. With no current filter, the sort becomes null.
     */
    private fun mergeWithCurrentFilter(searchFilter: SearchFilter): SearchFilter {

        val oldFilterBuilder = currentSearchFilter?.builderCopy
        val newFilterBuilder = searchFilter.builderCopy

        val builder = if (searchFilter.location != null && searchFilter.location == oldFilterBuilder?.squashedCityState) {
            newFilterBuilder.setLocation(null)
                .setCity(oldFilterBuilder?.city)
                .setState(oldFilterBuilder?.state)
                .setCounty(oldFilterBuilder?.county)
        } else {
            newFilterBuilder
        }
        return builder.setSort(oldFilterBuilder?.sort).build()
    }

    /**
     * Answers from the repository's cached row counts for the current filter, which may be null,
     * without starting a search.
     */
    fun countCurrentFilterResults(): Int {
        return searchRepository.getCachedMatchingRows(currentSearchFilter)
    }

    fun getBuildingName(): String? {
        // The !! holds because isBuildingSearch returns true only when searchUri is non-null.
        return if (isBuildingSearch()) {
            searchUri!!.getQueryParameter("building_name")
        } else null
    }
    fun isBuildingSearch(): Boolean {
        // parseBoolean yields true only for the text "true" in any case, so a missing or other
        // is_building value means false.
        return if (searchUri == null) false else java.lang.Boolean.parseBoolean(searchUri!!.getQueryParameter("is_building"))
    }

    fun findNearbyProperties() {
        locationSuggestion = null
        viewModelScope.launch {
            searchRepository.searchNearby()
        }
    }

    /**
     * Starts from a copy of the current filter, or an empty builder, and first clears every
     * location field, the visible region and the radius. Each suggestion type therefore replaces
     * the earlier location instead of adding to it.
     */
    fun applyLocationSuggestion(locationSuggestion: LocationSuggestion) {
        this.locationSuggestion = locationSuggestion
        val areaType = locationSuggestion.areaType
        val filterBuilder: SearchFilterBuilder =
            if (currentSearchFilter != null) currentSearchFilter!!.builderCopy else SearchFilterBuilder()
        filterBuilder.setMlsId(null)
        filterBuilder.setLocation(null)
        filterBuilder.setSchoolDistrictId(null)
        filterBuilder.setSchoolId(null)
        filterBuilder.setCounty(null)
        filterBuilder.setCity(null)
        filterBuilder.setState(null)
        filterBuilder.setPostalCode(null)
        filterBuilder.clearVisibleRegion()
        filterBuilder.setRadius(null)
        filterBuilder.setPropertyStatus(PropertyStatus.for_sale)
        // areaType is matched by its string form. Any type not listed falls into the city and
        // state branch.
        if (LocationSuggestionResponse.AreaType.school_district.toString() == areaType) {
            filterBuilder.setLocation(locationSuggestion.suggestedText)
            filterBuilder.setSchoolDistrictId(locationSuggestion.schoolDistrictId)
        } else if (LocationSuggestionResponse.AreaType.school.toString() == areaType) {
            filterBuilder.setLocation(locationSuggestion.suggestedText)
            filterBuilder.setSchoolId(locationSuggestion.schoolId)
        } else if (LocationSuggestionResponse.AreaType.county.toString() == areaType) {
            filterBuilder.setCounty(locationSuggestion.county)
            filterBuilder.setState(locationSuggestion.stateCode)
        } else if (LocationSuggestionResponse.AreaType.address.toString() == areaType) {
            // Builds one address string, e.g. line "1 Main St", city "Springfield", stateCode
            // "IL", postalCode "62701" gives "1 Main St, Springfield, IL 62701". Status is then
            // cleared, so the for_sale default does not apply to addresses.
            filterBuilder.setLocation(locationSuggestion.line + ", " + locationSuggestion.city + ", " + locationSuggestion.stateCode + " " + locationSuggestion.postalCode)
            filterBuilder.setPropertyStatus(null)
        } else if (LocationSuggestionResponse.AreaType.postal_code.toString() == areaType) {
            filterBuilder.setPostalCode(locationSuggestion.postalCode)
        } else {
            filterBuilder.setCity(locationSuggestion.city)
            filterBuilder.setState(locationSuggestion.stateCode)
        }
        // Evaluated after the location fields are set, because the check reads the finished
        // builder.
        newYorkExperience = SrpPathProcessors.isNewYorkSearch(filterBuilder)
        filterBuilder.setNewYorkExperience(newYorkExperience)
        isLocationSuggestionSelected = true
        startSearch(filterBuilder.build())
    }


    /**
     * Non-empty listings are posted as they are. Empty listings also set isNoListingsFound, which
     * nothing here resets. A null response or null listings posts nothing and only retries with a
     * wider radius when searchUri is set.
     */
    fun handleSearchResponse(response: SearchResponse?) {
        if (response?.listings != null && response.listings.size > 0) {
            searchResponseLiveData.postValue(response)
        } else if (response?.listings != null && response.listings.size == 0) {
            isNoListingsFound = true
            searchResponseLiveData.postValue(response)
        } else if (searchUri != null) {
            expandSearchRadius()
        }
    }

    override fun close(clearSelections: Boolean) {
        closeData.postValue(clearSelections)
    }

    /**
     * Throws if no search has run yet. sortOptionSffset must be a valid index into sortOptions.
     */
    fun applySortOption(sortSpinner: SortSpinner, sortOptions: List<String>, sortOptionSffset: Int, selectedSort: String) {
        val builderCopy = currentSearchFilter!!.getBuilderCopy()
        //Need to make sure that a sort was selected by the user prior (spinners make it difficult to keep
        //current sort selection per search) otherwise will fire a search without wanting to when
        //a new search comes in
        if (Strings.isNonEmpty(builderCopy.sort) && builderCopy.sort != selectedSort) {
            val filter = builderCopy.setSort(sortSpinner.getSortOptionForMapi(sortOptions[sortOptionSffset])).build()
            startSearch(filter)
        }
    }

    fun performLocationSearch(point: String) {
        viewModelScope.launch {
            searchRepository.searchLocation(point)
        }
    }

    /**
     * A null bounds throws at the !!. Zoom, the map-pan preparation and the New York flag are
     * applied to the same copy before building.
     */
    fun searchInMapBounds(bounds: LatLngBounds?, zoom: Int) {
        val builderCopy = currentSearchFilter!!.getBuilderCopy()

        builderCopy.setCurrentMapViewportBounds(
            LatLngConvertors.toRealtorLatLong(
                bounds?.northeast!!
            ), LatLngConvertors.toRealtorLatLong(bounds?.southwest!!)
        )
        builderCopy.setZoom(zoom)
        builderCopy.prepareMapPanSearch()
        builderCopy.setNewYorkExperience(newYorkExperience)

        val filter = builderCopy.build()
        startSearch(filter)
    }

    // reads the listing count of the last search response
    open fun countListings() {
        if (lastSearchResponse != null) {
            if (lastSearchResponse?.listings != null) {
                lastSearchResponse?.listings?.size!!
            }
        }
    }

    /**
     * Searches the visible region at a fixed zoom of 10.
     */
    override fun onCurrentLocationClick(visibleRegion: LatLngBounds?) {
        searchInMapBounds(visibleRegion, 10)
    }

    /**
     * The drawn point list is wrapped as a single GeoPolygon after preparePolygonSearch is called
     * on the copy.
     */
    override fun onDrawingComplete(userLatLng: LatLong?, meters: Int, pixels: Int, vertices: MutableList<LatLong>?, polygon: MutableList<LatLong>?, zoom: Float) {
        val builderCopy = currentSearchFilter!!.getBuilderCopy()
        builderCopy.preparePolygonSearch()
        builderCopy.setPolygons(Arrays.asList(GeoPolygon(polygon)))
        startSearch(builderCopy.build())
    }

    override fun onForceMapViewSearch(rectPolygon: LatLngBounds, zoom: Float) {
        onUserMapPanSearch(rectPolygon, zoom)
    }

    /**
     * The float zoom is truncated, e.g. 12.9 becomes 12. A location lookup is also launched with
     * the text form of the bounds' center.
     */
    override fun onUserMapPanSearch(rectPolygon: LatLngBounds, zoom: Float) {
        searchInMapBounds(rectPolygon, zoom.toInt())
        performLocationSearch(rectPolygon.center.toString())
    }

    override fun isBuySearch(): Boolean {
        return currentSearchFilter!!.isBuySearch
    }

    override fun isRentSearch(): Boolean {
        return currentSearchFilter!!.isRentSearch
    }

    override fun getGoogleMapOptions(): GoogleMapOptions? {
        return null
    }

    override fun getGoogleMapPaddingTop(): Int {
        return 0
    }

    override fun isIdSearch(): Boolean {
        return false
    }

    override fun isRecentlySoldSearch(): Boolean {
        return false
    }

    override fun isRentNotificationSearch(): Boolean {
        return false
    }

    /**
     * The query is stored before the coroutine starts, so the lookup reads the latest text
     * together with the current search coordinates.
     */
    override fun requestLocationSuggestions(text: String?, searchEditor: ISearchEditor?) {
        locationQuery = text
        viewModelScope.launch {
            searchRepository.loadLocationSuggestions(locationQuery, searchLatitude, searchLongitude)
        }
    }

    /**
     * Goes through the repository's cached search and leaves currentSearchFilter unchanged.
     */
    override fun runPreviewSearch(selections: SearchEditorSelections?, searchEditor: ISearchEditor?) {
        viewModelScope.launch {
            searchRepository.searchWithCache(selections?.toSearchFilter())
        }
    }

    /**
     * Throws if selections is null. An instant search closes the editor without clearing its
     * selections.
     */
    override fun runSearch(selections: SearchEditorSelections?, isInstantSearch: Boolean) {
        val filter = selections!!.toSearchFilter()
        if (isInstantSearch) { //instant search used to search prior to opening search editor, just make sure to reset search editor state to defaults when opened
            close(false /* maintain default filters etc. */)
        }

        //empty filter:  Force enter a search of a city, state or postal code via the dialog (no recently viewed, no description box search)
        if (Strings.isEmpty(filter?.mlsId) && filter?.location == null) {
            return
        }

        locationSuggestion = null
        // A search from the editor counts as refined, but an instant search does not.
        isFiltersRefined = !isInstantSearch
        startSearch(mergeWithCurrentFilter(filter!!))
    }

    fun setSearchCoordinates(latitude: Double, longitude: Double) {
        searchLatitude = latitude
        searchLongitude = longitude
    }

    override fun openMapOptionsDrawer() {
    }

    /**
     * A filter equal to the stored one replays lastSearchResponse through handleSearchResponse
     * instead of searching again. Replay needs lastSearchResponse to be non-null, and no code here
     * assigns it.
     */
    fun startSearch(filter: SearchFilter?) {
        //we don't want to run a search if we've already done it!
        if (filter == currentSearchFilter && lastSearchResponse != null) {
            handleSearchResponse(lastSearchResponse)
            return
        }
        currentSearchFilter = filter
        // The filter is stored before dispatch, so a null filter is stored and then throws here.
        // Filters that want polygon bounds go to queryLocation first, and all others go straight
        // to the listings search.
        if (filter!!.doesSearchWantPolygonBounds()) {
            viewModelScope.launch {
                searchRepository.queryLocation(filter)
            }
        } else {
            searchWithFilter(filter)
        }
    }

    /**
     * The keys "CurrentSearchFilter" and "FiltersVisible" must match whatever restores this
     * bundle. The filter is written only when one exists.
     */
    open fun saveState(outState: Bundle, isFiltersVisible: Boolean) {
        if (currentSearchFilter != null) {
            outState.putSerializable("CurrentSearchFilter", currentSearchFilter)
        }
        var tempIsFiltersVisible = isFiltersVisible
        outState.putBoolean("FiltersVisible", tempIsFiltersVisible)
    }

    /**
     * Runs on viewModelScope, so an unfinished search is cancelled when the view model is cleared.
     * Results come back through the repository's LiveData.
     */
    fun searchWithFilter(filter: SearchFilter?) {
        viewModelScope.launch {
            searchRepository.searchListings(filter)
        }
    }

    override fun onCardPagerItemClick(realtyEntity: RealtyEntity?, realtyEntities: List<RealtyEntity>?) {
    }

    override fun onFloodHeatMapLegendClose() {
    }

    override fun onMapReady() {
    }

    override fun onNoResults() {
    }

    override fun onNoiseHeatMapLegendClose() {
    }

    override fun onPinClick(realtyEntities: List<RealtyEntity>?) {
    }

    override fun onPropertyRenderingComplete() {
    }

    override fun onRenderingComplete() {
    }

    override fun onSchoolSearch(schoolInfo: ISchoolInfo?, userLatLng: LatLong?, meters: Int, pixels: Int, vertices: List<LatLong>?, polygon: List<LatLong>?, zoom: Float) {
    }

    override fun onViewportSettled(bounds: LatLngBounds?, userLatLng: LatLong?, zoom: Float) {
    }

    override fun searchHereButtonClicked(bounds: LatLngBounds?) {
    }

    override fun setFloatingButtonBarVisibility(isVisible: Boolean) {
    }

    fun getLocationSuggestion(): LocationSuggestion? {
        return locationSuggestion
    }

}
