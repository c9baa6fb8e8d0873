/*
 * Presents the new listings of one saved or recent search update, either as a list or on a map,
 * and lets the user save or unsave that search. The constructor's SearchUpdate sets mSearchUpdate
 * and mSearch; loadUpdates first renders the listings already in the update, then either fetches
 * more through UpdatesRepository or only draws the search boundary. In map mode, listings without
 * coordinates are geocoded before they are drawn, and the last rendered list is cached in
 * mPropertiesToShow. The view and the container are reached only through withView and
 * withContainer, so a missing view skips the work. Timers and geocoding subscriptions live in one
 * CompositeSubscription that onDestroy clears.
 */
package com.belvelix.realtor.updates

import android.content.Context
import android.location.Geocoder

import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLngBounds
import com.belvelix.androidlib.config.FirebaseRemoteConfigDelegate
import com.belvelix.androidlib.delegation.ISavedSearchManager
import com.belvelix.androidlib.repository.Event
import com.belvelix.androidlib.repository.IEventRepository
import com.belvelix.androidlib.repository.NavigateToSavedListings
import com.belvelix.androidlib.repository.ObservationLocation
import com.belvelix.androidlib.repository.ShowErrorSomethingWentWrongDialog
import com.belvelix.androidlib.rx.RxTransformer
import com.belvelix.androidlib.search.views.OnListingSavedChangedListener
import com.belvelix.androidlib.search.views.RealEstateListingView
import com.belvelix.androidlib.search.views.SavingSource
import com.belvelix.androidlib.search.views.SavingStatus
import com.belvelix.database.room.datasource.UpdatesDataSource
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.map.util.LatLongUtils
import com.belvelix.realtor.geocoder.RxGeoCoder
import com.belvelix.realtor.updates.data.UpdatesRepository
import com.belvelix.realtor.updates.enums.LandingType
import com.belvelix.realtor.updates.util.UpdatesDataManager
import com.belvelix.realtor.updates.view.UpdatesSearchCardView
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.javalib.model.domain.GeoPolygon
import com.belvelix.realtor_core.javalib.model.domain.LatLong
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate
import com.belvelix.realtor_core.javalib.model.responses.SaveSearchResponse
import com.belvelix.realtor_core.javalib.mvp.AbstractPresenter
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition
import com.belvelix.realtor_core.settings.variants.IFirebaseRemoteConfigDelegate

import java.lang.ref.WeakReference
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.math.min

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Takes the container only as a constructor argument and keeps it behind a WeakReference, while
 * the view is handed to AbstractPresenter.
 */
class UpdatesSrpPresenter(
        view: UpdatesSrpContract.View,
        container: UpdatesSrpContract.Container,
        private val mUpdatesRepository: UpdatesRepository,
        private val mSavedSearchManager: ISavedSearchManager,
        private val mSavedListingAdapter: RealEstateListingView.SavedListingAdapter,
        private val mRecentlyViewedAdapter: RealEstateListingView.RecentlyViewedListingAdapter,
        private val mUpdatesDataManager: UpdatesDataManager,
        update: SearchUpdate?,
        private val mGeoCoder: Geocoder,
        private val mEventRepository: IEventRepository
) : AbstractPresenter<UpdatesSrpContract.View>(view), UpdatesSrpContract.Presenter {
    /**
     * Collects the toast timers and the geocoding and boundary subscriptions so that onDestroy can
     * unsubscribe them all at once.
     */
    private val mSubscriptions = CompositeSubscription()

    private var mSearch: Search? = null
    /**
     * Blocks a second save or unsave request while one is in flight; both callbacks of each
     * request reset it to false.
     */
    private var mSaving = false
    private var mSearchUpdate: SearchUpdate? = null
    /**
     * Replaced at runtime through setFirebaseConfig.
     */
    private var config = FirebaseRemoteConfigDelegate() as IFirebaseRemoteConfigDelegate

    // LIST shows the listings as a list, any other value shows the map
    @LandingType
    private var mLandingType = LandingType.MAP
    /**
     * Holds the list last chosen for display; it is written by the properties getter,
     * recoverListingLocationData and setPropertiesToMap.
     */
    var mPropertiesToShow: List<Property>? = null

    /**
     * Tells the container that the search changed, passing the current mSearchUpdate. The same
     * instance is registered with the saved-listing adapter and is also triggered after a
     * successful save or unsave.
     */
    private val mSearchIntegrityChangedCallback: OnListingSavedChangedListener = object : OnListingSavedChangedListener {
        override fun trigger(savingStatus: SavingStatus, entity: RealtyEntity?) {
            withContainer { container -> container.onSearchIntegrityChanged(mSearchUpdate) }
        }
    }

    /**
     * Weak so that the presenter does not keep the container alive; get() can return null once the
     * container has been collected.
     */
    private val mContainerWR: WeakReference<UpdatesSrpContract.Container?> = WeakReference(container)

    /**
     * Runs before the adapter is wired so that mSearch and mSearchUpdate are already set when the
     * callback can first fire.
     */
    init {
        initSearchObject(update)
        mSavedListingAdapter.setOnSavedChangedListener(onDataIntegrityChangedListener())
    }

    override fun setFirebaseConfig(config: IFirebaseRemoteConfigDelegate) {
        this.config = config
    }

    override fun goToSavedListings() {
        mEventRepository.postEvent(Event(NavigateToSavedListings, ObservationLocation.SRP))
    }

    override fun showSavedListingsToast(entity: RealtyEntity?) {
        entity?.let {
            // Gives each toast its own id, so that the timer below dismisses only this toast and
            // not a newer one.
            val popupId = UUID.randomUUID().toString().hashCode()
            withView { view ->
                view.showSavedListingsBottomToast(popupId, entity)
            }

            // Observable.timer emits a single 0L after three seconds, so the check below passes on
            // that one emission and the toast is closed on the main thread.
            val subscription = Observable.timer(3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The only value a one-shot timer emits.
                        if (it == 0L) {
                            withView { view -> view.dismissPopupToast(popupId) }
                        }
                    }, { error ->
                        RealtorLog.logError(UpdatesSrpPresenter::class.java.simpleName, error.localizedMessage)
                    })
            mSubscriptions.add(subscription)
        }
    }

    override fun showErrorSomethingWentWrongDialog(eventAction: ShowErrorSomethingWentWrongDialog) {
        // Uses the same three-second auto-dismiss pattern as the saved-listing toast.
        val popupId = UUID.randomUUID().toString().hashCode()
        withView { view ->
            view.showErrorSomethingWentWrongDialog(popupId, eventAction)
        }

        val subscription = Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it == 0L) {
                        withView { view -> view.dismissPopupToast(popupId) }
                    }
                }, { error ->
                    RealtorLog.logError(UpdatesSrpPresenter::class.java.simpleName, error.localizedMessage)
                })
        mSubscriptions.add(subscription)
    }

    override fun showDeletedListingsToast(entity: RealtyEntity?, onUndoClicked: ((isSuccess: Boolean?) -> Unit?)?) {
        entity?.let {
            val popupId = UUID.randomUUID().toString().hashCode()
            withView {
                // Tapping undo reports false to the caller's callback and closes the toast at
                // once, without waiting for the timer.
                it.showDeletedSavedPropertyToast(popupId) {
                    onUndoClicked?.invoke(false)
                    it.dismissPopupToast(popupId)
                }
            }

            // Closes the toast after three seconds if the user did not tap undo.
            val subscription = Observable.timer(3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it == 0L) {
                            withView { view -> view.dismissPopupToast(popupId) }
                        }
                    }, { error ->
                        RealtorLog.logError(UpdatesSrpPresenter::class.java.simpleName, error.localizedMessage)
                    })
            mSubscriptions.add(subscription)
        }
    }

    private fun initSearchObject(searchUpdate: SearchUpdate?) {
        mSearchUpdate = searchUpdate
        // Prefers the saved search over the recent search. If the update or both searches are
        // null, mSearch stays null, and then saveSearch does nothing.
        mSearch = if (searchUpdate?.savedSearch != null) {
            searchUpdate.savedSearch
        } else {
            searchUpdate?.recentSearch
        }
    }

    override fun getGoogleMapPaddingTop(): Int = 0

    override fun onCardPagerItemClick(selectedProperty: RealtyEntity?, visibleRegionProperties: List<RealtyEntity>?) {
        // Expired listings and null selections open nothing.
        if (selectedProperty != null && !selectedProperty.is_expired) {
            withContainer { container ->
                container.onListingClick(visibleRegionProperties, selectedProperty, LdpLaunchSource.FEED_MAPVIEW, newListings, mSearch)
            }
        }
    }

    override fun isRentSearch(): Boolean = true

    override fun isBuySearch(): Boolean = true

    override fun isRecentlySoldSearch(): Boolean = (mSearch?.isRecentlySold == true)

    override fun isRentNotificationSearch(): Boolean = false

    override fun isIdSearch(): Boolean {
        return false
    }

    /**
     * Decided by the saved-search manager for the current mSearch, so the answer follows the
     * latest save or unsave.
     */
    override fun isSavedSearch(): Boolean = mSavedSearchManager.isSaved(mSearch)

    override fun onBackClick() {
        withContainer { it.onBackClick() }
    }

    /**
     * This presenter takes no action on the map-interaction callbacks that follow, so panning,
     * drawing, heat-map legends and location clicks start no new search here.
     */
    override fun onFloodHeatMapLegendClose() {}

    override fun onNoiseHeatMapLegendClose() {}

    override fun onDrawingComplete(latLong: LatLong?, bucketIndex: Int, numBuckets: Int, uppperLimit: List<LatLong>?, lowerLimit: List<LatLong>?, strokeWidth: Float) {}

    override fun onSchoolSearch(iSchoolInfo: ISchoolInfo?, latLong: LatLong?, bucketIndex: Int, numBuckets: Int, upperLimit: List<LatLong>?, lowerLimit: List<LatLong>?, strokeWidth: Float) {}

    override fun onForceMapViewSearch(latLngBounds: LatLngBounds?, strokeWidth: Float) {}

    override fun onCurrentLocationClick(latLngBounds: LatLngBounds?) {}

    override fun onNoResults() {}

    override fun onViewportSettled(latLngBounds: LatLngBounds?, center: LatLong?, zoom: Float) {}

    override fun onUserMapPanSearch(latLngBounds: LatLngBounds?, radiusMeters: Float) {}

    override fun searchHereButtonClicked(latLngBounds: LatLngBounds?) {}

    override fun onMapReady() {}

    override fun onPropertyRenderingComplete() {}

    override fun setFloatingButtonBarVisibility(isVisible: Boolean) {}

    override fun openMapOptionsDrawer() {}

    override fun onRenderingComplete() {}

    /**
     * Unsubscribing here stops pending toast timers and geocoding results from reaching the view
     * after destruction; CompositeSubscription.clear also leaves the set usable afterwards.
     */
    override fun onDestroy() {
        mSubscriptions.clear()
        mUpdatesRepository.onDestroy()
    }

    override fun onDataIntegrityChangedListener(): OnListingSavedChangedListener {
        return mSearchIntegrityChangedCallback
    }

    override fun getGoogleMapOptions(): GoogleMapOptions = GoogleMapOptions()

    override fun saveSearch() {
        // Both guards must pass: no request may be in flight, and there must be a search to save.
        if (!mSaving && mSearch != null) {
            mSaving = true
            if (isSavedSearch()) {
                // The container from the weak reference is cast to Context for the manager call.
                mSavedSearchManager.unsave(mContainerWR.get() as Context, mSearch, object : ISavedSearchManager.ActionListener {
                    override fun onSuccess(vararg searchId: String) {
                        mSaving = false
                        // Clearing the id makes the local search unsaved again; the shared
                        // callback and the view are updated after that.
                        mSearch?.id = null
                        mSearchIntegrityChangedCallback.trigger(SavingStatus.Saved(SavingSource.UPDATES), null)

                        withView { it.setSearchUnsaved() }
                    }

                    override fun onFailure(type: SaveSearchResponse.SavedSearchErrorType?) {
                        mSaving = false
                        withView { it.setSearchSaved() }
                    }
                })
            } else {
                mSavedSearchManager.save(mContainerWR.get() as Context, mSearch, object : ISavedSearchManager.ActionListener {
                    override fun onSuccess(vararg searchId: String) {
                        // Receives the old id together with the new server id, so it has to run
                        // before the next line overwrites mSearch.id.
                        UpdatesDataSource.getInstance().removeSearch(mSearch?.id, searchId[0])
                        mSearch?.id = searchId[0]
                        mSaving = false
                        mSearchIntegrityChangedCallback.trigger(SavingStatus.Saved(SavingSource.UPDATES), null)

                        withView { it.setSearchSaved() }
                    }

                    override fun onFailure(type: SaveSearchResponse.SavedSearchErrorType?) {
                        mSaving = false
                        withView { it.setSearchUnsaved() }
                    }
                })
            }
        }
    }

    override fun loadUpdates() {
        // The order matters: the update's own listings are rendered first, and getListings then
        // either fetches more or only adds the boundary.
        setListings()
        getListings()
    }

    override fun onViewAllFromListClicked() {
        withContainer { container -> container.onViewAllClick(mSearchUpdate, false) }
    }

    override fun onViewAllFromMapClicked() {
        withContainer { container -> container.onViewAllClick(mSearchUpdate, true) }
    }

    private fun getListings() {
        // Above 10 new listings, the repository is asked for updates. It gets the saved search id,
        // or the search object itself when there is no saved id. At 10 or fewer, setListings has
        // already drawn the local listings, so only the boundary is loaded.
        if (newListings > 10) {
            withView { view -> view.setProgressBarVisibility(true) }

            mUpdatesRepository.getSearchUpdates(newListings, mSearchUpdate?.savedSearch?.id, if (mSearchUpdate?.savedSearch?.id == null) mSearch else null,
                    object : UpdatesRepository.GetSearchUpdatesListener {
                        override fun onRetrieve(savedSearches: List<SearchUpdate>, recentSearchUpdates: List<SearchUpdate>, isSearchesFromDB: Boolean) {
                            try {
                                // Reloads this search's update from the database and resets
                                // mSearchUpdate and mSearch from it. If that throws, the old
                                // update is kept and only the spinner is hidden.
                                initSearchObject(mUpdatesRepository.getSearchUpdateFromDb(mSearch))
                            } catch (e: Exception) {
                                withView { it.setProgressBarVisibility(false) }
                            }
                            updateViewWithListings(properties)
                        }

                        override fun onFinishedWithoutRetrieval() {
                            withView { view -> view.setProgressBarVisibility(false) }
                        }

                        override fun onError(throwable: Throwable) {
                            withView { view -> view.setProgressBarVisibility(false) }
                        }
                    }, true, false)
        } else {
            // Looks up the boundary by city when one is set, otherwise by address.
            mSubscriptions.add(mUpdatesDataManager.getLatLngGeometry(mSearch?.query?.city ?: mSearch?.query?.address)
                    .compose(RxTransformer.ioTransformer())
                    .subscribe({ latLongGeometry ->
                        if (latLongGeometry != null) {
                            view.updateMapWithSearchBoundary(latLongGeometry)
                        }
                    }, { error ->
                        RealtorLog.logError(UpdatesSearchCardView::class.java.simpleName, error.message)
                    }))
        }
    }

    private fun updateViewWithListings(searchUpdateProperties: List<Property>?) {
        // Without an update there is nothing to render, so only the spinner is cleared.
        if (mSearchUpdate == null) {
            withView { view -> view.setProgressBarVisibility(false) }
            return
        }

        withView { view ->
            if (mLandingType != LandingType.LIST) {
                view.setProgressBarVisibility(true)
                // The map step draws the boundary and emits Unit. flatMap, with at most 200
                // concurrent inner streams, then replaces that with the location-recovered
                // properties, which the subscriber renders. The spinner is hidden on success,
                // error or completion.
                mSubscriptions.add(mUpdatesDataManager.getLatLngGeometry(mSearch?.query?.city ?: mSearch?.query?.address)
                        .compose(RxTransformer.ioTransformer())
                        .map { geometry ->
                            if (geometry != null) {
                                view.updateMapWithSearchBoundary(geometry)
                            }
                        }
                        .observeOn(Schedulers.io())
                        .flatMap({ recoverListingLocationData(properties) }, 200)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe({ properties ->
                            view.updateSrpMap(properties)
                            view.setProgressBarVisibility(false)
                        }, { error ->
                            RealtorLog.logError(UpdatesSearchCardView::class.java.simpleName, error.message)
                            view.setProgressBarVisibility(false)
                        }, { view.setProgressBarVisibility(false) }))
            } else {
                // List mode needs no coordinates, so the given list is shown at once.
                view.updateSrpListings(searchUpdateProperties)
                view.setProgressBarVisibility(false)
            }
        }
    }

    /**
     * Returns the Subscription so that the caller can add it to mSubscriptions; a geocoding error
     * is only logged and the map stays as it was.
     */
    private fun geoCodeAndPanMap(addressToGeocode: String, view: UpdatesSrpContract.View): Subscription {
        return RxGeoCoder.instance().geocode(mGeoCoder, addressToGeocode)
                .compose(RxTransformer.ioTransformer())
                .subscribe({ latLng -> view.updateSrpMap(LatLongUtils.fromLatLng(latLng)) },
                        { error -> RealtorLog.logError(UpdatesSearchCardView::class.java.simpleName, error.message) })
    }

    private fun calculateMidpointAndPanMap(view: UpdatesSrpContract.View) {
        // When no midpoint can be computed, the map is not panned.
        GeoPolygon.getMidpoint(mSearch?.points)?.let { view.updateSrpMap(it) }
    }

    override fun onPinClick(entityLocation: List<RealtyEntity>?) {
        entityLocation?.let {
            if (it.isNotEmpty()) {
                // A pin can stand for several listings; only the first one is tracked.
                val entity = it[0]
                // first pin click event
                sendPinClickTrackingEvent(Action.FEED_MINI_SRP_MAP_PIN_CLICK, entity)
                // impression for that listing
                sendPinClickTrackingEvent(Action.FEED_SRP_IMPRESSION, entity)
            }
        }
    }

    private fun sendPinClickTrackingEvent(action: Action, entity: RealtyEntity) {
        // Builds one map-view analytics event from the listing's tracking data, page, rank and
        // status, plus the current search id.
        AnalyticEventBuilder()
                .setAction(action)
                .setCurrentView(CurrentView.MAPVIEW)
                .addMapiTrackingListItem(entity.tracking)
                .setPageNumber(entity.page_no)
                .setRank(entity.rank)
                .setSiteSection(entity.prop_status.toString())
                .setPosition(ClickPosition.RESULT.position)
                .setClickAction(ClickAction.PIN.action)
                .setSearchId(mSearch?.id)
                .send()
    }

    override fun recoverListingLocationData(searchUpdateProperties: List<Property>?): Observable<List<Property>> {
        // Each property that lacks a latitude or longitude is geocoded by address. Because flatMap
        // merges asynchronous results, the output order can differ from the input order.
        return Observable.from(searchUpdateProperties)
                .flatMap { property ->
                    val observable = Observable.just(property)
                    // geocode the address when the listing has no coordinates
                    if (property.location?.address?.lat == null || property.location?.address?.lon == null) {
                        // A failed geocode becomes an empty stream, so zip emits nothing and that
                        // property is left out. For example, three inputs with one failed lookup
                        // give a list of two.
                        return@flatMap Observable.zip(observable,
                                RxGeoCoder.instance().geocode(mGeoCoder, property.address)
                                        .onErrorResumeNext(Observable.empty()),
                                { p, latLng ->
                                    p.location?.address?.lat = latLng?.latitude
                                    p.location?.address?.lon = latLng?.longitude
                                    p
                                })
                    }
                    observable
                }
                .toList()
                .map { updatesList ->
                    mPropertiesToShow = updatesList
                    updatesList
                }
                .compose(RxTransformer.ioTransformer())
    }

    /**
     * Zero when there is no update, which makes getListings take the boundary-only path.
     */
    val newListings: Int
        get() = mSearchUpdate?.newListings ?: 0

    private fun setListings() {
        if (mSearchUpdate == null) {
            return
        }

        withView { view ->
            view.setupSrpListAdapter({ selectedProperty ->
                withContainer { container -> container.onListingClick(properties, selectedProperty, LdpLaunchSource.FEED_LISTVIEW, newListings, mSearch) }
            }, mSavedListingAdapter, mRecentlyViewedAdapter)

            // Any landing type other than LIST means map mode. With no properties, the map is
            // centred on the city, then on the address, and finally on the midpoint of the search
            // polygon.
            if (mLandingType != LandingType.LIST) {
                // With no listings, the map is centred on the city, then on the address, and
                // finally on the polygon midpoint, as the comment above says.
                if (properties.isNullOrEmpty()) {
                    view.updateSrpMapWithNoProperties()
                    // A city is preferred over an address for the geocoding step.
                    val addressToGeocode = if (mSearch?.query?.city != null) {
                        mSearch?.query?.city
                    } else {
                        mSearch?.query?.address
                    }
                    if (addressToGeocode != null) {
                        mSubscriptions.add(geoCodeAndPanMap(addressToGeocode, view))
                    } else if (mSearch?.points != null) {
                        calculateMidpointAndPanMap(view)
                    }
                } else {
                    // Listings exist, so their coordinates are recovered before they are placed on
                    // the map.
                    mSubscriptions.add(setPropertiesToMap(view))
                }
            } else {
                view.updateSrpListings(properties)
            }
        }
    }

    /**
     * Caches the recovered list in mPropertiesToShow; failures are only logged.
     */
    private fun setPropertiesToMap(view: UpdatesSrpContract.View): Subscription? {
        return recoverListingLocationData(properties)
                .subscribe({ updatesWithLocation ->
                    mPropertiesToShow = updatesWithLocation
                    view.updateSrpMap(properties)
                }, {
                    throwable -> RealtorLog.logError("javaClass", throwable.message)
                })
    }

    override fun start() {
        withView { view ->
            view.setupToolbar()
            // Uses the first property's last update date as the date shown in the details; with no
            // properties it is null.
            val minUpdateDate: Date? = if (mSearchUpdate?.properties.isNullOrEmpty()) {
                null
            } else {
                mSearchUpdate?.properties!![0].lastUpdateDate
            }

            // The new-listing count, the search and that date fill the header.
            view.setupDetails(newListings, mSearch, minUpdateDate)

            // Sets the save toggle from the manager's current state, so the view matches even if
            // the search was saved elsewhere.
            if (isSavedSearch()) {
                view.setSearchSaved()
            } else {
                view.setSearchUnsaved()
            }

            // Gives the saved-listing adapter the root view, for example as a place to show its
            // own feedback.
            mSavedListingAdapter.setView(view.getRootView())
        }
    }

    /**
     * The type is stored first so that later calls to updateViewWithListings or setListings read
     * the new mode. The view is then switched and a matching impression event is sent.
     */
    override fun setLandingType(@LandingType landingType: Int) {
        mLandingType = landingType
        val eventBuilder = AnalyticEventBuilder()
        // Any value other than LIST is treated as map mode, including the default of MAP.
        if (landingType != LandingType.LIST) {
            withView { view ->
                view.showMap()
                eventBuilder.setAction(Action.FEED_SRP_MAPVIEW_IMPRESSION)
            }
        } else {
            withView { view ->
                view.showList()
                eventBuilder.setAction(Action.FEED_SRP_LISTVIEW_IMPRESSION)
            }
        }

        eventBuilder.send()
    }

    override fun toggleMapList() {
        // Switches between list and map, then re-renders for the new mode.
        if (mLandingType != LandingType.LIST) {
            setLandingType(LandingType.LIST)
        } else {
            setLandingType(LandingType.MAP)
        }
        // Re-renders with the current properties, because updateViewWithListings branches on the
        // mode just set.
        updateViewWithListings(properties)
    }

    val properties: List<Property>?
        get() {
            // Between 1 and 10 new listings, only the first newListings items are kept. For
            // example, 3 new out of 5 gives items 0 to 2, and min guards against a shorter list.
            // At 0 or above 10, the whole list is used.
            if (newListings in 1..10) {
                val searchUpdateProperties = mSearchUpdate?.properties
                if (!searchUpdateProperties.isNullOrEmpty()) {
                    mPropertiesToShow = searchUpdateProperties.subList(0, min(searchUpdateProperties.size, newListings))
                    return mPropertiesToShow
                }
            }
            // Every call also overwrites mPropertiesToShow, so reading this property changes the
            // cache.
            mPropertiesToShow = mSearchUpdate?.properties
            return mPropertiesToShow
        }

    private fun withContainer(action: Action1<UpdatesSrpContract.Container>) {
        // Passes the referent straight to the action, so the action gets whatever get() returns,
        // including null once the container is gone.
        action.call(mContainerWR.get())
    }
}
