/*
 * Backs a screen that lists one category of listings (saved homes, recently viewed, contacted or
 * hidden) chosen by the MY_LISTINGS_TYPE entry in the SavedStateHandle. It builds search criteria
 * from the local saved and recent stores or from the hidden-listing repository, runs them through
 * SearchService, and publishes the results through LiveData that the view observes together with
 * the list/map toggle. While a search runs, a searching flag for this type sits in a status map
 * keyed by type, and that map's LiveData comes in through the constructor. Criteria, toggle, sort
 * and filter choices are written to the handle so a recreated instance can restore them in its
 * init blocks.
 */
package com.belvelix.realtor.mylistings.vm

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.apollographql.apollo.api.Response
import com.belvelix.androidlib.delegation.IRecentListingsStore
import com.belvelix.androidlib.delegation.ISavedListingsStore
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.androidlib.graphql.hasApolloErrors
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.androidlib.mylistings.ResourceType
import com.belvelix.androidlib.mylistings.RetrievedStatus
import com.belvelix.androidlib.repository.Event
import com.belvelix.androidlib.repository.IEventRepository
import com.belvelix.androidlib.repository.IPropertyNotesRepository
import com.belvelix.androidlib.repository.NavigateToSavedListings
import com.belvelix.androidlib.repository.NavigateToSearches
import com.belvelix.androidlib.repository.ObservationLocation
import com.belvelix.androidlib.repository.ShowSearchFailureDialog
import com.belvelix.androidlib.util.RentalsAppUtil
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor.account.PropertyNotesRepository
import com.belvelix.realtor.mutations.HideListingMutation
import com.belvelix.realtor.mylistings.filters.FilterSet
import com.belvelix.realtor.mylistings.filters.getDefaultSortStyle
import com.belvelix.realtor.mylistings.tracking.clearFiltersEvent
import com.belvelix.realtor.mylistings.tracking.filterClickEvent
import com.belvelix.realtor.mylistings.tracking.filterSelectedEvent
import com.belvelix.realtor.mylistings.tracking.getBxSavedListingsUnsaveTrackingEvent
import com.belvelix.realtor.mylistings.tracking.getGlobalSaveListingTrackingEvent
import com.belvelix.realtor.mylistings.tracking.getGoToSearchesEvent
import com.belvelix.realtor.mylistings.tracking.getListingsSearchScreenImpressionTrackingEvent
import com.belvelix.realtor.mylistings.tracking.getMapScreenImpressionTrackingEvent
import com.belvelix.realtor.mylistings.tracking.getMyListingsMapShareEvent
import com.belvelix.realtor.mylistings.tracking.getMyListingsShareEvent
import com.belvelix.realtor.mylistings.tracking.getSaveContactedListingTrackingEvent
import com.belvelix.realtor.mylistings.tracking.getViewListingEvent
import com.belvelix.realtor.mylistings.tracking.getViewListingMapEvent
import com.belvelix.realtor.queries.GetHiddenListingsQuery
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria
import com.belvelix.realtor.search.criteria.HiddenListingsSearchCriteria
import com.belvelix.realtor.search.criteria.IdSearchCriteria
import com.belvelix.realtor.search.results.SearchResults
import com.belvelix.realtor.search.service.SearchService
import com.belvelix.realtor.search.sort.AbstractSortStyleOptions
import com.belvelix.realtor.util.TrackingUtil
import com.belvelix.realtor.util.livedata.PairLiveData
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.javalib.model.FilterStyle
import com.belvelix.realtor_core.javalib.model.MyListingsViewType
import com.belvelix.realtor_core.javalib.model.SortStyle
import com.belvelix.realtor_core.javalib.model.StatusFilterStyle
import com.belvelix.realtor_core.javalib.model.domain.MapiResourceType
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyNote
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.model.requests.HiddenListings
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView
import com.belvelix.repositories.StatefulData
import com.belvelix.repositories.hidelisting.HideListingRepository
import com.belvelix.repositories.hidelisting.IHideListingRepository
import java.util.Calendar
import rx.Observable
import rx.Subscription

/**
 * Implements three repository interfaces by delegation, so their members forward to the objects
 * passed here. It also wraps some of those members explicitly. allSearchingStatuses and
 * trackingEvents are MutableLiveData taken from the caller, so anything else holding them sees
 * every value this class writes.
 */
class MyListingsViewModel(
    private val context: Context,
    private val handle: SavedStateHandle,
    private val hideListingRepository: HideListingRepository,
    private val eventRepository: IEventRepository,
    private val searchService: SearchService,
    private val savedListingsManager: ISavedListingsStore,
    private val recentListings: IRecentListingsStore,
    private val allSearchingStatuses: MutableLiveData<Map<Any, Boolean>>,
    private val trackingEvents: MutableLiveData<AnalyticEventBuilder>,
    private val propertyNotesRepository: PropertyNotesRepository,


    ) : ViewModel(), IHideListingRepository by hideListingRepository,
    ISavedListingsStore by savedListingsManager,
    IPropertyNotesRepository by propertyNotesRepository {

    /**
     * Written only by requestNewSearch. It carries the criteria a caller has asked to search next,
     * separately from the criteria already shown.
     */
    private val _requestedSearch = MutableLiveData<AbstractSearchCriteria>()
    /**
     * Kept in step with the MY_LISTINGS_SEARCH_CRITERIA_KEY handle entry through
     * setLastSuccessfulSearchCriteria. onCleared writes it back as well.
     */
    private var lastSuccessfulSearchCriteria: AbstractSearchCriteria? = null
    /**
     * Filled by getEntityFromId and exposed unchanged by getRealtyEntity.
     */
    private val realtyEntity: MutableLiveData<RealtyEntity> = MutableLiveData()

    /**
     * Starts from the toggle saved in the handle and falls back to LIST when none is stored.
     */
    private val _mapListType =
        MutableLiveData<MyListingsViewType>(handle["MY_LISTINGS_TOGGLE_TYPE"] ?: MyListingsViewType.LIST)
    fun getMapListType(): LiveData<MyListingsViewType> = _mapListType
    /**
     * Reads the current value and treats a not-yet-set LiveData as LIST.
     */
    fun getMapListValue() = getMapListType().value ?: MyListingsViewType.LIST

    /**
     * A null type makes most tracking and searching methods below do nothing.
     */
    private val myListingsType: MyListingsType? = handle["MY_LISTINGS_TYPE"]

    /**
     * Assigned in the init block below. It has to be declared and initialised before
     * filterSetMapListLiveData, because Kotlin runs property initialisers and init blocks in
     * declaration order.
     */
    private val filterSet: FilterSet


    fun clearAllSortFilters() {
        filterSet.resetFilters()
    }


    /**
     * Sort comes from the handle, or else from the type's default. Filters come from the handle,
     * or else from FilterSet's default. The filter set is then built for this type together with
     * the toggle LiveData.
     */
    init {
        val mapListType = getMapListType()
        val defaultSort =
            handle.get<SortStyle>("SELECTED_SORT_STYLE_OPTION") ?: FilterSet.defaultSortStyle(
                myListingsType
            )
        val defaultFilter =
            handle.get<Set<StatusFilterStyle>>("SELECTED_FILTER_STYLE_OPTION") ?: FilterSet.defaultFilterStyle()
        filterSet = FilterSet.fromListingType(myListingsType, defaultSort, defaultFilter, mapListType)
    }

    private val filterSetMapListLiveData = PairLiveData(filterSet.liveData, getMapListType())

    fun getFilterSetMapListLiveData() = filterSetMapListLiveData

    /**
     * Derives a tri-state flag from the shared status map. It is true while either saved-listings
     * resource is in flight. Otherwise it mirrors this type's entry, and it is null when the type
     * has no entry, for example after resetSearching. Example: with {SAVED_LISTINGS=false,
     * SavedHomes=true} and type SavedHomes, the result is true. With {SavedHomes=false}, the
     * result is false.
     */
    private val searching: LiveData<Boolean?> = Transformations.map(allSearchingStatuses) {

        when {
            it[ResourceType.SAVED_LISTINGS] == true || it[ResourceType.SAVED_CONTACTED_LISTINGS] == true -> true

            myListingsType != null && myListingsType in it -> when {
                it[myListingsType] == true -> true
                it[myListingsType] == false -> false
                else -> null
            }

            else -> null
        }
    }

    /**
     * False when no type is set. Otherwise it reports whether SAVED_CONTACTED_LISTINGS is in
     * flight, and a missing key counts as false. runSearch uses it to decide whether to skip a new
     * search.
     */
    private val isInitialSearching: LiveData<Boolean> = Transformations.map(allSearchingStatuses) {
        when (myListingsType) {
            null -> false
            else -> it[ResourceType.SAVED_CONTACTED_LISTINGS] ?: false
        }
    }

    fun getSearching() = searching

    private val _searchCriteria = MutableLiveData<AbstractSearchCriteria>()

    /**
     * Hands out the mutable LiveData itself, so callers can post criteria without going through
     * postSearchCriteriaToUi.
     */
    fun get_searchCriteria(): MutableLiveData<AbstractSearchCriteria> {
        return _searchCriteria
    }

    fun getSearchCriteria(): LiveData<AbstractSearchCriteria> = _searchCriteria

    fun getRequestedSearch(): LiveData<AbstractSearchCriteria> {
        return _requestedSearch
    }

    /**
     * Combines criteria, toggle and searching state. observeSearchCriteriaEventLiveData shows that
     * observers receive them as a Triple. It has to be declared after _searchCriteria and
     * searching so that both exist when it is built.
     */
    private val searchCriteriaEventLiveData =
        SearchCriteriaEventLiveData(getSearchCriteria(), getMapListType(), searching)

    fun getSearchCriteriaEventLiveData() = searchCriteriaEventLiveData

    /**
     * Restores state after recreation. Stored criteria are posted to the UI only when a type
     * exists, but they always become the last successful criteria. The saved toggle is applied
     * again on top of the value set in the initialiser.
     */
    init {
        if (myListingsType != null) {
            val existingSearchCriteria = handle.get<AbstractSearchCriteria>(
                "MY_LISTINGS_SEARCH_CRITERIA_KEY"
            )
            existingSearchCriteria?.let { searchCriteria -> postSearchCriteriaToUi(searchCriteria) }
        }
        val criteria = handle.get<AbstractSearchCriteria>("MY_LISTINGS_SEARCH_CRITERIA_KEY")
        if (criteria != null) {
            setLastSuccessfulSearchCriteria(criteria)
        }

        handle.get<MyListingsViewType>("MY_LISTINGS_TOGGLE_TYPE")?.let { existingMapListType ->
            _mapListType.value = existingMapListType
        }
    }

    /**
     * Writes the current state into the handle. Sort is stored as its ordinal and filters as a
     * list of ordinals. When the filter set has no value yet, the filter entry is left as it was.
     */
    override fun onCleared() {
        super.onCleared()
        handle["MY_LISTINGS_TYPE"] = myListingsType
        handle["MY_LISTINGS_TOGGLE_TYPE"] = getMapListType().value
        handle["MY_LISTINGS_SEARCH_CRITERIA_KEY"] =
            lastSuccessfulSearchCriteria
        handle["SELECTED_SORT_STYLE_OPTION"] = getSelectedSortStyle().ordinal
        getSelectedFilterStyle()?.let { filterSetOptions ->
            handle["SELECTED_FILTER_STYLE_OPTION"] =
                filterSetOptions.map { filterOption -> filterOption.ordinal }.toList()
        }

    }

    fun getLastSuccessfulSearchCriteria() = lastSuccessfulSearchCriteria

    /**
     * Updates the handle first and then the field, so both always hold the same criteria.
     */
    fun setLastSuccessfulSearchCriteria(lastSuccessfulSearchCriteria: AbstractSearchCriteria?) {
        handle["MY_LISTINGS_SEARCH_CRITERIA_KEY"] = lastSuccessfulSearchCriteria
        this.lastSuccessfulSearchCriteria = lastSuccessfulSearchCriteria
    }

    /**
     * Uses LiveData.value, so it must run on the main thread. The handle copy is what the init
     * blocks read back.
     */
    fun setMapListType(
        mapListType: MyListingsViewType,
    ) {
        _mapListType.value = mapListType
        handle["MY_LISTINGS_TOGGLE_TYPE"] = mapListType
    }

    /**
     * Builds fresh criteria for the current type from local data. Recently viewed takes up to 250
     * entries and turns them into a set, so duplicates collapse. Hidden uses the repository's
     * current LiveData value. When there is no value yet, it is treated as an error with an empty
     * list, which yields hidden criteria with no indices. Types not matched here give null.
     */
    fun createSearchCriteria(sortStyleOrdinal: Int? = null): AbstractSearchCriteria? {

        var retval: AbstractSearchCriteria? = null

        when (myListingsType) {
            null -> {
                retval = null
            }
            MyListingsType.SavedHomes -> {
                val favoritePropertyIndexes = savedListingsManager.getFavoritePropertyIndexes()
                retval =
                    AbstractSearchCriteria.forFavoriteListings(favoritePropertyIndexes)
            }
            MyListingsType.RecentlyViewed -> {
                val recentlyViewedAsArray = recentListings.getRecentlyViewedAsArray(250)
                retval =
                    AbstractSearchCriteria.forRecentListings(recentlyViewedAsArray.toSet<PropertyIndex>())
            }
            MyListingsType.Contacted -> {
                val contactedPropertyIndexes = savedListingsManager.getContactedPropertyIndexes()
                retval =
                    AbstractSearchCriteria.forContactedListings(contactedPropertyIndexes)
            }
            MyListingsType.Hidden -> {
                var status = hideListingRepository.getHiddenListings().value ?: StatefulData.error(
                    listOf(),
                    Calendar.getInstance().time,
                    "Unknown Error"
                )

                val propertyIndices = hashSetOf<PropertyIndex>()

                // Indices are copied only for a successful, non-empty result. In the rentals app
                // only for_rent entries are kept, so hidden sale listings are left out there.
                if (status.status == StatefulData.Status.SUCCESS && status.data?.isNotEmpty() == true) {
                    if (RentalsAppUtil.isRentalsApp(context)) {
                        propertyIndices.addAll(status.data!!.filter { hp -> hp.mapiResourceType == MapiResourceType.for_rent })
                    } else {
                        propertyIndices.addAll(status.data!!.map { hp -> hp })

                    }
                }

                retval = HiddenListingsSearchCriteria(
                    AbstractSortStyleOptions.getForSaleSortOptions(),
                    SortStyle.PRICE_DESC,
                    propertyIndices
                )
            }
            else -> {
                retval = null
            }
        }

        // An explicit ordinal that is non-negative and matches a SortStyle wins. An ordinal with
        // no match leaves the sort the criteria were created with, which for hidden is PRICE_DESC.
        // A null or negative ordinal uses getSelectedSortStyle. Example: ordinal 99 with no
        // matching SortStyle causes no setSortStyle call at all.
        if (retval != null && sortStyleOrdinal != null && sortStyleOrdinal >= 0) {
            val sortStyle = SortStyle.values().find { it.ordinal == sortStyleOrdinal }
            if (sortStyle != null) {
                retval.setSortStyle(sortStyle)
            }
        } else retval?.setSortStyle(getSelectedSortStyle())
        return retval
    }

    fun requestNewSearch(criteria: AbstractSearchCriteria?) {
        _requestedSearch.value = criteria
    }

    fun postSearchCriteriaToUi(searchCriteria: AbstractSearchCriteria) {
        _searchCriteria.value = searchCriteria
    }

    /**
     * Reconciles hidden-listing criteria with a new repository state without a network call, and
     * does nothing for other criteria types. If the new hidden list is longer than the stored item
     * list, for example 4 against 3, new entries cannot be filled in locally, so the caller's
     * callback is asked to start a new search.
     */
    fun postSuppressedPropertyChangeToUi(
        hiddenProperties: StatefulData<List<HiddenListings.HiddenProperty>>,
        onNewSearchRequested: () -> Unit,
    ) {
        val searchCriteria = lastSuccessfulSearchCriteria
        if (searchCriteria is HiddenListingsSearchCriteria) {
            val newHiddenList = hiddenProperties.data?.toList() ?: emptyList()

            if (newHiddenList.size > searchCriteria.itemList.size) {
                onNewSearchRequested()
            } else {
                when {
                    // When the summary cache is in sync, results are trimmed to the cached
                    // summaries and any summary not yet in the results is appended. The `!!` on
                    // searchResults means this branch expects results to be set.
                    hasAllPropertySummaries() -> {
                        searchCriteria.searchResults?.retainAll(hiddenPropertySummary)
                        if (hiddenPropertySummary.size > searchCriteria.searchResults!!.size) {
                            val toAdd =
                                hiddenPropertySummary.toMutableList()
                            toAdd.removeAll(searchCriteria.searchResults!!)
                            searchCriteria.searchResults?.addAll(toAdd)
                        }
                        searchCriteria.itemList?.retainAll(newHiddenList)
                        postSearchCriteriaToUi(searchCriteria)
                    }
                    else -> {
                        // Without a synced cache, the item list is replaced by the new hidden
                        // entries in their order. Results are still trimmed to whatever summaries
                        // are cached.
                        val newPropertySet =
                            hiddenProperties.data?.toCollection(LinkedHashSet()) ?: LinkedHashSet()
                        searchCriteria.itemList?.clear()
                        searchCriteria.itemList?.addAll(newPropertySet)
                        searchCriteria.searchResults?.retainAll(hiddenPropertySummary)
                        postSearchCriteriaToUi(searchCriteria)
                    }
                }
            }
        }
    }

    /**
     * Filters the current results locally, without a new search, and applies only to SavedHomes
     * and Contacted. Saved homes keep an entry that is still a favorite or has a non-empty cobuyer
     * role. Contacted keeps an entry that is still marked contacted. Example: results A, B, C
     * where only A is a favorite and C has role "buyer" leave A and C.
     */
    fun refreshCurrentResults() {
        if (!(myListingsType == MyListingsType.SavedHomes || myListingsType == MyListingsType.Contacted)) {
            return
        }

        lastSuccessfulSearchCriteria?.let { searchCriteria ->
            var searchResults = searchCriteria.searchResults
            if (searchResults != null) {
                val localSearchResults = SearchResults()
                for (e in searchResults) {
                    val isPropertyPreviouslyAgentRepresented =
                        e.cobuyerProperty != null &&
                            e.cobuyerProperty.role != null &&
                            e.cobuyerProperty.role?.isNotEmpty() ?: false
                    if (myListingsType == MyListingsType.SavedHomes &&
                        (savedListingsManager.getFavoritePropertyIndexes().contains(e.propertyIndex) || isPropertyPreviouslyAgentRepresented)
                    ) {
                        localSearchResults.add(e)
                    } else if (myListingsType == MyListingsType.Contacted && savedListingsManager.isContacted(e.propertyIndex)) {
                        localSearchResults.add(e)
                    }
                }
                // Removes entries in place from the list held by the criteria, so the object that
                // gets posted and stored is the same instance whose list shrank.
                searchResults.retainAll(localSearchResults)
                postSearchCriteriaToUi(searchCriteria)
                updateLastSuccessfulSearchCriteria(searchCriteria)
            }
        }
    }

    fun updateLastSuccessfulSearchCriteria(searchCriteria: AbstractSearchCriteria) {
        setLastSuccessfulSearchCriteria(searchCriteria)
    }

    /**
     * Applies the sort and filter Triple to the last successful criteria and reposts them. When
     * either the Triple or the criteria is null, nothing changes, including the handle. Here the
     * handle receives the enum and the set themselves.
     */
    fun updateSortStyle(triple: Triple<SortStyle, Set<StatusFilterStyle>, FilterStyle?>?) {
        val searchCriteria = lastSuccessfulSearchCriteria
        if (searchCriteria != null && triple != null) {
            searchCriteria.setSortStyle(triple.first)
            searchCriteria.setStatusFilterStyle(triple.second.toTypedArray())
            postSearchCriteriaToUi(searchCriteria)
            handle["SELECTED_SORT_STYLE_OPTION"] = triple.first
            handle["SELECTED_FILTER_STYLE_OPTION"] = triple.second
        }
    }

    /**
     * A missing value counts as LIST, so the first toggle switches to MAP. Each switch queues the
     * impression event for the view being entered.
     */
    fun toggleMapListType() {
        if ((_mapListType.value ?: MyListingsViewType.LIST) == MyListingsViewType.MAP) {
            setMapListType(MyListingsViewType.LIST)
            trackListImpression()
        } else {
            setMapListType(MyListingsViewType.MAP)
            trackMapImpression()
        }
    }

    /**
     * Writes a new HashMap copy instead of mutating the current map, so observers of the shared
     * LiveData receive a new value. It does nothing when no type is set.
     */
    fun startSearching() {
        myListingsType?.let {
            allSearchingStatuses.value =
                HashMap(allSearchingStatuses.value ?: mapOf()).apply { put(it, true) }
        }
    }

    /**
     * Sets this type's entry to false. Searching then maps to false unless one of the
     * saved-listings resources is still true.
     */
    fun stopSearching() {
        myListingsType?.let {
            allSearchingStatuses.value =
                HashMap(allSearchingStatuses.value ?: mapOf()).apply {
                    put(it, false)
                }
        }
    }

    /**
     * Posts the failure dialog with the SERVER_ERROR code to the my-listings observation location.
     */
    fun onHestiaError() {
        eventRepository.postEvent(
            Event(
                ShowSearchFailureDialog(SearchResults.SearchErrorCode.SERVER_ERROR.ordinal),
                ObservationLocation.MY_LISTINGS
            )
        )
    }

    /**
     * Removes the type's key rather than setting false, which makes the searching flag map to
     * null.
     */
    fun resetSearching() {
        if (myListingsType != null) {
            allSearchingStatuses.value =
                HashMap(allSearchingStatuses.value ?: mapOf()).apply {
                    remove(
                        myListingsType
                    )
                }
        }
    }

    /**
     * The parameter shadows the myListingsType property. The call goes to the retrieveQuery
     * overload that also takes an error callback. On error, Apollo errors additionally trigger the
     * server-error dialog, and searching is always stopped.
     */
    fun retrieveQuery(vararg myListingsType: MyListingsType): Subscription? {
        return retrieveQuery({ error ->
            if (hasApolloErrors(error)) {
                onHestiaError()
            }
            stopSearching()
        }, *myListingsType)
    }

    fun getAllSearchingStatuses(): MutableLiveData<Map<Any, Boolean>> {
        return allSearchingStatuses
    }

    fun trackGoToSearches() {
        myListingsType?.let {
            val event = getGoToSearchesEvent(it)
            if (event != null) {
                queueTrackingEvent(event)
            }
        }
    }

    /**
     * Queues a view-specific share event only for MAPVIEW or LISTVIEW and only when a type exists.
     * The passed builder is queued in every case afterwards.
     */
    fun trackMyListingsShareEvents(
        currentView: CurrentView,
        builder: AnalyticEventBuilder,
    ) {
        myListingsType?.let { listingType ->
            when (currentView) {
                CurrentView.MAPVIEW -> {
                    getMyListingsMapShareEvent(listingType)?.let { event ->
                        queueTrackingEvent(event)
                    }
                }

                CurrentView.LISTVIEW -> {
                    getMyListingsShareEvent(listingType)?.let { event ->
                        queueTrackingEvent(event)
                    }
                }

                else -> {}
            }
        }
        queueTrackingEvent(builder)
    }

    fun trackDismissShareAction() {
        TrackingUtil.sendCancelShareClickEvent()
    }

    /**
     * Unlike most tracking helpers here, this one is called even when the type is null, and the
     * event function decides whether an event exists.
     */
    fun trackClearFilterClicked() {
        clearFiltersEvent(myListingsType)?.let { event ->
            queueTrackingEvent(event)
        }
    }

    fun trackFilterClicked() {
        myListingsType?.let { listingType ->
            filterClickEvent(listingType)?.let { event ->
                queueTrackingEvent(event)
            }
        }
    }

    fun trackFilterSelected(selection: FilterStyle?) {
        filterSelectedEvent(myListingsType, selection)?.let { trackEvent ->
            queueTrackingEvent(trackEvent)
        }
    }

    fun trackGlobalSaveListing() {
        myListingsType?.let {
            getGlobalSaveListingTrackingEvent(it)?.let { event ->
                queueTrackingEvent(event)
            }
        }
    }

    fun trackSaveContactedListing() {
        if (myListingsType != null) {
            getSaveContactedListingTrackingEvent(myListingsType)?.let { event ->
                queueTrackingEvent(event)
            }
        }
    }

    fun trackBxUnsaveListing() {
        myListingsType?.let {
            getBxSavedListingsUnsaveTrackingEvent(it)?.let { event ->
                queueTrackingEvent(event)
            }
        }
    }

    fun getHiddenProperty(
        propertyIndex: PropertyIndex,
    ): HiddenListings.HiddenProperty? =
        hideListingRepository.findHiddenProperty(propertyIndex)

    /**
     * A property getter, so each access asks the repository again instead of holding a copy.
     */
    val hiddenPropertySummary: List<RealtyEntity>
        get() = hideListingRepository.getPropertySummaries()

    fun setHiddenPropertySummaries(propertySummaries: List<RealtyEntity>) =
        hideListingRepository.setPropertySummaries(propertySummaries)

    /**
     * Used by postSuppressedPropertyChangeToUi to choose how results are reconciled.
     */
    fun hasAllPropertySummaries(): Boolean = hideListingRepository.isCacheInSync()

    val memberId: String?
        get() = hideListingRepository.getMemberId()

    fun hideListing(
        propertyIndex: PropertyIndex,
    ): Observable<Response<HideListingMutation.Data>>? =
        hideListingRepository.hideListing(propertyIndex)

    fun unHideListing(propertyIndex: PropertyIndex) =
        hideListingRepository.unHideListing(propertyIndex)

    val listings: LiveData<StatefulData<List<HiddenListings.HiddenProperty>>>
        get() = hideListingRepository.getHiddenListings()

    /**
     * Overwrites a single LiveData value. An observer that is not active when several events are
     * queued receives only the latest one once it becomes active.
     */
    fun queueTrackingEvent(analyticEventBuilder: AnalyticEventBuilder) {
        trackingEvents.value = analyticEventBuilder
    }

    fun navigateToSavedHomes() {
        eventRepository.postEvent(
            Event(
                NavigateToSavedListings,
                ObservationLocation.MY_LISTINGS
            )
        )
    }

    /**
     * Unlike the other navigation and dialog events here, this one is posted to the SRP location.
     */
    fun navigateToSrp() {
        eventRepository.postEvent(
            Event(
                NavigateToSearches(),
                ObservationLocation.SRP
            )
        )
    }

    fun getMyListingsType() = myListingsType

    fun getPropertyNotesRepository() = propertyNotesRepository

    fun getHideListingRepository() = hideListingRepository

    fun forceRefreshFromServer(isInitial: Boolean) = hideListingRepository.fetchHiddenListings(isInitial)

    fun setRdcMemberId(memberId: String?) = hideListingRepository.updateMemberId(memberId)

    fun clearPropertyNotes() = propertyNotesRepository.clearPropertyNotes()

    /**
     * The repository's map is cast unchecked to the element types callers expect.
     */
    @Suppress("UNCHECKED_CAST")
    fun getPropertyNotesMap(): LiveData<Map<String, List<PropertyNote>>> =
        propertyNotesRepository.propertyNotesMap as LiveData<Map<String, List<PropertyNote>>>

    fun getRetrieved(): LiveData<RetrievedStatus> = propertyNotesRepository.retrieved

    fun loadingFailed(): Boolean = propertyNotesRepository.loadingFailed()

    fun loadingNotComplete(): Boolean = propertyNotesRepository.loadingNotComplete()

    fun retrievePropertyNotes(): Subscription? = propertyNotesRepository.retrievePropertyNotes()

    /**
     * Clears every observer registered for this owner before adding the new one, so repeated calls
     * with the same owner do not stack duplicate observers.
     */
    fun observeSearchCriteriaEventLiveData(
        viewLifeCycleOwner: LifecycleOwner,
        observer: Observer<Triple<AbstractSearchCriteria?, MyListingsViewType, Boolean?>>,
    ) {
        searchCriteriaEventLiveData.removeObservers(viewLifeCycleOwner)
        searchCriteriaEventLiveData.observe(viewLifeCycleOwner, observer)
    }

    fun getEventRepository(): IEventRepository {
        return eventRepository
    }

    fun observeSuppressedListingRepository(
        viewLifeCycleOwner: LifecycleOwner,
        observer: Observer<StatefulData<List<HiddenListings.HiddenProperty>>>,
    ) {
        hideListingRepository.getHiddenListings().observe(viewLifeCycleOwner, observer)
    }

    fun getFilterSet(): FilterSet {
        return filterSet
    }

    /**
     * Returns null until the filter set has published a value.
     */
    fun getSelectedFilterStyle(): Array<StatusFilterStyle>? =
        (filterSet.liveData.value as Triple<SortStyle, Set<StatusFilterStyle>, FilterStyle>?)?.second?.toTypedArray()

    /**
     * Falls back in order to the filter set's sort, then the default for the type, then
     * PRICE_DESC.
     */
    fun getSelectedSortStyle() =
        (filterSet.liveData.value as Triple<SortStyle, Set<StatusFilterStyle>, FilterStyle>?)?.first
            ?: myListingsType?.let {
                getDefaultSortStyle(it)
            }
            ?: SortStyle.PRICE_DESC


    /**
     * Picks the criteria to run. Nothing runs while both the searching flag and the initial flag
     * are true, and those mapped values are only current while they have observers. Passed
     * criteria win. Otherwise criteria are rebuilt with the last successful sort, or built fresh
     * when there is no last search or it has no sort.
     */
    fun runSearch(
        searchCriteria: AbstractSearchCriteria?,
        searchResults: SearchResults,
        onExpiredListingsFound: (List<RealtyEntity>) -> Unit,
    ) {
        var criteria: AbstractSearchCriteria? = null
        if (getSearching().value == true && isInitialSearching.value == true) {
            return
        } else if (searchCriteria != null) {
            criteria = searchCriteria
        } else if (lastSuccessfulSearchCriteria != null) {
            // The `return` inside run is non-local: when creation yields null, the whole runSearch
            // ends. The elvis branch runs only when the stored sort is null, because the let block
            // evaluates to Unit otherwise.
            lastSuccessfulSearchCriteria?.selectedSortStyle?.let { sortStyle ->
                createSearchCriteria(sortStyleOrdinal = sortStyle.ordinal).run {
                    if (this == null) {
                        return
                    }
                    criteria = this
                }
            } ?: run { criteria = createSearchCriteria() }
        } else {
            criteria = createSearchCriteria()
        }

        criteria?.let { searchCriteria ->
            /*
                * Make sure there is at least one ID in the search before running.
                */
            if (searchCriteria is IdSearchCriteria && searchCriteria.itemList.isEmpty()) {
                // Observers still receive the criteria and searching is cleared, so the view
                // leaves its loading state even though no search ran.
                postSearchCriteriaToUi(searchCriteria)
                stopSearching()
                return
            }
            // Marks searching before the service call. The listener clears it in afterSearch,
            // onSearchResults and onFailure, and repeated clears only write false again.
            startSearching()
            searchService.runSearch(
                context, searchCriteria, searchResults,
                object : AbstractSearchCriteria.SearchListener {
                    override fun afterSearch(guid: String?, isFullRun: Boolean) {
                        stopSearching()
                    }

                    override fun afterReverseGeocode(errorMsg: String?) {}
                    override fun beforeSearch(guid: String?, isFullRun: Boolean) {}

                    override fun onAboutToRunAnotherSearch(
                        guid: String?, searchCriteria: AbstractSearchCriteria?,
                    ) {
                    }

                    override fun shouldSaveAsRecent(guid: String?): Boolean {
                        return true
                    }

                    override fun onSearchResults(
                        guid: String?, isFullRun: Boolean, searchCriteria: AbstractSearchCriteria?,
                        searchResults: SearchResults?,
                    ) {
                        // Hidden criteria drop unknown entries before being stored. The criteria
                        // are persisted before they are posted, so an observer that reads
                        // getLastSuccessfulSearchCriteria sees the new ones.
                        if (searchCriteria != null) {
                            if (searchCriteria is HiddenListingsSearchCriteria) {
                                searchCriteria.filterUnknowns()
                            }
                            updateLastSuccessfulSearchCriteria(searchCriteria)
                            postSearchCriteriaToUi(searchCriteria)
                        }
                        stopSearching()
                    }

                    // Posts the criteria that were run, so the view updates even on failure.
                    // Errors other than NO_NETWORK are also logged as Firebase non-fatals, and any
                    // exception raised while logging is caught and written to the local log.
                    override fun onFailure(guid: String?, errorCode: SearchResults.SearchErrorCode?) {
                        postSearchCriteriaToUi(searchCriteria)
                        stopSearching()
                        showFailureDialog(errorCode)
                        if (errorCode !== SearchResults.SearchErrorCode.NO_NETWORK) {
                            try {
                                FirebaseNonFatalErrorHandler.log(searchCriteria.toString())
                                val errorCodeMessage = if (errorCode == null) "null code" else errorCode.name
                                val guidMessage = if (guid == null) "null guid" else guid
                                FirebaseNonFatalErrorHandler.logException(
                                    Exception(
                                        "$errorCodeMessage resulted from running search! Search GUID: $guidMessage"
                                    )
                                )
                            } catch (e: Exception) {
                                RealtorLog.logThrowable(e)
                            }
                        }
                    }

                    // Hands expired favorites to the caller's callback, and this class keeps
                    // nothing from them.
                    override fun onExpiredFavoriteListingsFound(list: List<RealtyEntity>) {
                        onExpiredListingsFound(list)
                    }
                }
            )
        }
    }

    fun retrieveHideListing(): Observable<Response<GetHiddenListingsQuery.Data>> =
        hideListingRepository.createHiddenListingsObservable()


    /**
     * A null error code shows no dialog. Otherwise the code's ordinal travels in the event.
     */
    fun showFailureDialog(errorCode: SearchResults.SearchErrorCode?) {
        if (errorCode != null) {
            eventRepository.postEvent(
                Event(
                    ShowSearchFailureDialog(errorCode.ordinal),
                    ObservationLocation.MY_LISTINGS
                )
            )
        }
    }

    /**
     * Queued whenever a type exists. There is no null check on the event, unlike the view and
     * share helpers.
     */
    fun trackListImpression() {
        myListingsType?.let {
            queueTrackingEvent(getListingsSearchScreenImpressionTrackingEvent(it))
        }
    }

    fun trackMapImpression() {
        myListingsType?.let {
            queueTrackingEvent(getMapScreenImpressionTrackingEvent(it))
        }
    }

    fun trackViewListingMapEvent() {
        myListingsType?.let { myListingsType ->
            getViewListingMapEvent(myListingsType)?.let { trackEvent ->
                queueTrackingEvent(trackEvent)
            }
        }
    }

    fun trackViewListingEvent() {
        myListingsType?.let { myListingsType ->
            getViewListingEvent(myListingsType)?.let { trackEvent ->
                queueTrackingEvent(trackEvent)
            }
        }
    }


    /**
     * Scans keys in the map's iteration order and takes the first whose propertyId or planId
     * equals the given id. The result is delivered through realtyEntity, and with no match the
     * previous value stays.
     */
    fun getEntityFromId(
        item: Map<PropertyIndex, RealtyEntity>,
        propertyId: String,
    ) {
        for (index in item.keys) {
            if (index.propertyId == propertyId || index.planId == propertyId) {
                realtyEntity.value = item[index]
                break
            }
        }
    }

    /**
     * Returns the MutableLiveData itself, so callers can also write to it.
     */
    fun getRealtyEntity() = realtyEntity

}
