/*
 * Reports share and note interactions from listing cards on the My Listings results as analytics
 * events, and starts the post-connection share flow. Each event is built with TrackingUtil and
 * sent through the view model's trackMyListingsShareEvents together with the current view. Results
 * come from the view model's last successful search criteria, or an empty SearchResults when there
 * is none. Some events fire only when authenticationSettings reports an active user.
 */
package com.belvelix.realtor.mylistings.callback

import android.content.ComponentName
import android.content.Context
import com.belvelix.androidlib.repository.IPostConnectionRepository
import com.belvelix.androidlib.search.views.RealEstateListingView
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor.authenticator.AuthenticationSettings
import com.belvelix.realtor.mylistings.vm.MyListingsViewModel
import com.belvelix.realtor.search.results.SearchResults
import com.belvelix.realtor.share.sharePcx
import com.belvelix.realtor.util.TrackingUtil
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView
import com.belvelix.realtor_core.network.mapitracking.enums.Source

class MyListingsSrpShareAdapter(
    private val context: Context,
    private val postConnectionRepository: IPostConnectionRepository,
    private val currentView: CurrentView,
    private val viewModel: MyListingsViewModel,
    private val authenticationSettings: AuthenticationSettings
) : RealEstateListingView.SrpShareButtonAdapter {

    /**
     * Derived once from the constructor's view: LISTVIEW gives SRP_LIST_CARD, MAPVIEW gives
     * SRP_MAP_CARD, and any other view also falls back to SRP_LIST_CARD.
     */
    val source = when (currentView) {
        CurrentView.LISTVIEW -> Source.SRP_LIST_CARD
        CurrentView.MAPVIEW -> Source.SRP_MAP_CARD
        else -> Source.SRP_LIST_CARD
    }

    /**
     * Always sends the SHARE_LISTING click event with link name "property_indicators:share". For
     * an active user, a second SHARE_LISTING_IMPRESSION event follows for the share modal, with
     * that link name as its trigger.
     */
    override fun onShareButtonClickEvent(listing: RealtyEntity) {
        //gets the analytic event for when a user clicks the share button
        val shareListingButtonClickEvent: AnalyticEventBuilder = TrackingUtil.getShareAnalyticEvent(
            listing,
            Action.SHARE_LISTING,
            null,
            "property_indicators:share",
            viewModel.getLastSuccessfulSearchCriteria()?.searchResults ?: SearchResults(),
            currentView,
            source,
            null,
            null,
            null,
            null
        )
        viewModel.trackMyListingsShareEvents(currentView, shareListingButtonClickEvent)

        // Only active users see the share modal impression tracked; other users produce just the
        // click event.
        if (authenticationSettings.isActiveUser) {
            //gets the analytic event for when a user opens the share screen
            val shareListingModalLoadEvent: AnalyticEventBuilder = TrackingUtil.getShareAnalyticEvent(
                listing,
                Action.SHARE_LISTING_IMPRESSION,
                null,
                null,
                viewModel.getLastSuccessfulSearchCriteria()?.searchResults
                    ?: SearchResults(),
                currentView,
                source,
                null,
                "quick_feedback_share",
                "property_indicators:share",
                null
            )
            viewModel.trackMyListingsShareEvents(currentView, shareListingModalLoadEvent)
        }
    }

    /**
     * Dismissal is tracked only for active users, matching the impression event sent on click.
     */
    override fun sendShareCanceledEvent() {
        if (authenticationSettings.isActiveUser) {
            viewModel.trackDismissShareAction()
        }
    }

    /**
     * The selected target is passed both as the ComponentName and as its package name, so the
     * event records which app was chosen.
     */
    override fun onShareAppSelectedEvent(listing: RealtyEntity, target: ComponentName) {
        //gets the analytic event for when a user selects a share target
        val event: AnalyticEventBuilder = TrackingUtil.getShareAnalyticEvent(
            listing,
            Action.SELECT_SHARE_TARGET,
            target,
            null,
            viewModel.getLastSuccessfulSearchCriteria()?.searchResults
                ?: SearchResults(),
            currentView,
            source,
            null,
            "quick_feedback_share",
            "property_indicators:share",
            target.packageName
        )
        viewModel.trackMyListingsShareEvents(currentView, event)
    }

    /**
     * Without a last successful search there is nothing to pass to sharePcx, so the call is
     * skipped silently.
     */
    override fun onPcxShareSelected(listing: RealtyEntity) {
        viewModel.getLastSuccessfulSearchCriteria()?.let {
            sharePcx(
                context,
                authenticationSettings,
                postConnectionRepository,
                it,
                listing
            )
        }
    }

    /**
     * Sends two events in order: the click on the comment indicator, then the impression of the
     * "property_comments" modal it opens.
     */
    override fun onNoteSelected() {
        val event = AnalyticEventBuilder()
            .setAction(Action.SAVED_LISTINGS_GO_TO_PROPERTY_NOTES)
            .setLinkName("property_indicators:comment")
        viewModel.trackMyListingsShareEvents(currentView, event)

        val noteAppearEvent = AnalyticEventBuilder()
            .setAction(Action.SAVED_LISTINGS_GO_TO_PROPERTY_NOTES_IMPRESSION)
            .setModalName("property_comments")
            .setModalTrigger("property_indicators:comment")
        viewModel.trackMyListingsShareEvents(currentView, noteAppearEvent)
    }
}
