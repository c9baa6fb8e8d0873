/*
 * MVP contract for the updates search-results screen of a search, which shows its listings as a
 * list or a map. The presenter, which also receives map callbacks, loads updates, saves the
 * search, shows saved and deleted listing toasts, and switches between list and map. The view
 * draws listings, map markers, the search boundary, details, toasts and dialogs. The container
 * receives navigation out of the screen, such as opening a listing, viewing all results or going
 * back.
 */
package com.belvelix.realtor.updates

import com.belvelix.androidlib.repository.ShowErrorSomethingWentWrongDialog
import com.belvelix.androidlib.search.views.OnListingSavedChangedListener
import com.belvelix.androidlib.search.views.RealEstateListingView
import com.belvelix.realtor.updates.enums.LandingType
import com.belvelix.realtor.updates.listings.adapter.UpdatesSrpAdapter
import com.belvelix.realtor_core.javalib.model.domain.LatLong
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate
import com.belvelix.realtor_core.javalib.model.responses.LatLongGeometry
import com.belvelix.realtor_core.javalib.mvp.BasePresenter
import com.belvelix.realtor_core.javalib.mvp.BaseView
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource
import com.belvelix.realtor_core.settings.variants.IFirebaseRemoteConfigDelegate
import com.belvelix.searchresults.ISearchResultsMapCallback
import rx.Observable
import java.util.Date

interface UpdatesSrpContract {
    interface Container {
        /**
         * Carries the whole entity list alongside the tapped entity and its position, plus the
         * launch source and the search it came from.
         */
        fun onListingClick(entities: List<RealtyEntity>?, entity: RealtyEntity, launchSource: LdpLaunchSource, position: Int, search: Search?)
        fun onViewAllClick(searchUpdate: SearchUpdate?, showMap: Boolean)
        fun onBackClick()
        fun onSearchIntegrityChanged(searchUpdate: SearchUpdate?)
    }

    interface Presenter : BasePresenter, ISearchResultsMapCallback {
        fun loadUpdates()
        /**
         * Returns an RxJava Observable rather than a list, so callers receive the properties by
         * subscribing.
         */
        fun recoverListingLocationData(realtyEntityList: List<Property>?): Observable<List<Property>>
        fun isSavedSearch(): Boolean
        fun goToSavedListings()
        fun onBackClick()
        fun onViewAllFromListClicked()
        fun onViewAllFromMapClicked()
        fun setLandingType(@LandingType landingType: Int)
        fun showSavedListingsToast(entity: RealtyEntity?)
        fun showDeletedListingsToast(entity: RealtyEntity?, listener: ((Boolean?) -> Unit?)?)
        fun saveSearch()
        fun showErrorSomethingWentWrongDialog(fragmentActivity: ShowErrorSomethingWentWrongDialog)
        fun setFirebaseConfig(configDelegate: IFirebaseRemoteConfigDelegate)
        /**
         * Supplies a listener for changes to the saved state of listings.
         */
        fun onDataIntegrityChangedListener(): OnListingSavedChangedListener
        fun onDestroy()
        fun toggleMapList()
    }

    interface View : BaseView<Presenter> {
        /**
         * All three adapters are nullable, so the view must handle any of them being absent.
         */
        fun setupSrpListAdapter(callback: UpdatesSrpAdapter.UpdatesSrpCallback?,
                                listingAdapter: RealEstateListingView.SavedListingAdapter?,
                                recentlyViewedListingAdapter: RealEstateListingView.RecentlyViewedListingAdapter?)

        fun setupToolbar()
        fun setProgressBarVisibility(visible: Boolean)

        /**
         * Overloaded with the LatLong version below; this one takes a nullable list, and a
         * separate method covers having no properties.
         */
        fun updateSrpMap(properties: List<Property>?)
        fun updateSrpMap(latLong: LatLong)
        fun updateSrpMapWithNoProperties()
        fun updateMapWithSearchBoundary(geometry: LatLongGeometry)

        fun updateSrpListings(properties: List<Property>?)
        fun forceUpdateOnListItem(property: Property)

        /**
         * Both the search and the saved date are nullable.
         */
        fun setupDetails(numberOfListings: Int, search: Search?, dateSaved: Date?)

        fun setSearchUnsaved()
        fun setSearchSaved()

        fun getRootView(): android.view.View
        fun showList()
        fun showMap()

        fun showSavedListingsBottomToast(messageId: Int, entity: RealtyEntity?)
        /**
         * Unlike the saved-listing toast, the deleted toast takes a callback, matching the
         * listener that the presenter's showDeletedListingsToast accepts.
         */
        fun showDeletedSavedPropertyToast(messageId: Int, listener: () -> Unit)
        fun dismissPopupToast(messageId: Int)
        fun showErrorSomethingWentWrongDialog(titleId: Int, fragmentActivity: ShowErrorSomethingWentWrongDialog)

    }
}
