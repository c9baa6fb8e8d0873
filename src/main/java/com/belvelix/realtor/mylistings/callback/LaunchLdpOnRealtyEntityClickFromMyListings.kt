/*
 * Handles taps on listings in the My Listings screen and turns each tap on a listing that is not
 * expired into a launch of the listing detail screen. Both click entry points (a direct
 * RealtyEntity callback and an AdapterView item click) filter out null and expired items, logging
 * them, and pass the rest to launchLDPActivity. That method reads searchCriteria and
 * realtyEntityList, which callers are expected to keep current, so the detail screen receives the
 * surrounding result set. The Intent itself is not started here but handed to the
 * onLaunchActivityIntent callback from the constructor.
 */
package com.belvelix.realtor.mylistings.callback

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.belvelix.hammerlytics.consumers.firebase.FirebaseManager
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria
import com.belvelix.realtor.search.results.SearchResults
import com.belvelix.realtor.search.results.activity.CanLaunchLdp
import com.belvelix.realtor.search.results.activity.SearchResultsActivityHelpers
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.javalib.listing.ListingManager
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.timer.TimerManager
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.searchresults.ISearchResultsItemClickListener

class LaunchLdpOnRealtyEntityClickFromMyListings(
    private val listingManager: ListingManager,
    private val settings: ISettings,
    private val onLaunchActivityIntent: (Intent) -> Unit
) : AdapterView.OnItemClickListener, CanLaunchLdp,
    ISearchResultsItemClickListener {
    /**
     * Context passed into the detail launch intent; it may stay null, and whatever it holds at
     * click time is used.
     */
    var searchCriteria: AbstractSearchCriteria? = null
    /**
     * Result set passed alongside the tapped listing; it starts as an empty SearchResults, so a
     * launch before it is assigned carries no neighbours.
     */
    var realtyEntityList: SearchResults = SearchResults()

    override fun launchLDPActivity(listing: RealtyEntity) {
        // Local copies pin the current property values so the whole launch uses one consistent
        // pair even if the vars are reassigned meanwhile.
        val searchCriteria = searchCriteria
        val realtyEntityList = realtyEntityList

        // Starts fetching full details for the listing before the screen opens.
        listingManager.triggerGetDetails(listing.propertyIndex)

        // The timer is started here and passed into the intent, so launch-time measurement begins
        // before the intent is built and the activity starts.
        val ldpActivityLaunchTimer = TimerManager(false)
        ldpActivityLaunchTimer.startTimer(Action.PERFORMANCE_LISTING_DETAIL_LAUNCH)
        val intent: Intent = SearchResultsActivityHelpers.prepareLdpLaunchIntent(
            searchCriteria,
            realtyEntityList,
            listing,
            ldpActivityLaunchTimer,
            settings
        )
        FirebaseManager.startTrace("LDP_LOAD_TIME")
        onLaunchActivityIntent(intent)
    }

    /**
     * A null entity logs "Listing is null!", an expired one logs "Listing is expired", and only an
     * entity that is not expired launches.
     */
    override fun onItemClick(realtyEntity: RealtyEntity?) {
        if (realtyEntity == null) {
            RealtorLog.logError(
                LaunchLdpOnRealtyEntityClickFromMyListings::class.simpleName,
                "Listing is null!"
            )
        } else {
            if (!realtyEntity.is_expired) {
                launchLDPActivity(realtyEntity)
            } else if (realtyEntity.is_expired) {
                RealtorLog.logError(
                    LaunchLdpOnRealtyEntityClickFromMyListings::class.simpleName,
                    "Listing is expired"
                )
            }
        }
    }

    override fun onItemClick(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        if (adapterView == null) {
            RealtorLog.logError(
                LaunchLdpOnRealtyEntityClickFromMyListings::class.simpleName,
                "Parent is null!"
            )
        } else {
            // The item at the position may be any type; anything that is not a RealtyEntity is
            // ignored with no log.
            val selectedItem: Any? = adapterView.getItemAtPosition(position)
            if (selectedItem is RealtyEntity) {
                if (!selectedItem.is_expired) {
                    launchLDPActivity(selectedItem)
                    return
                }
            }
            if (selectedItem is RealtyEntity && selectedItem.is_expired) {
                RealtorLog.logError(
                    LaunchLdpOnRealtyEntityClickFromMyListings::class.simpleName,
                    "Listing is expired"
                )
            }
        }
    }
}
