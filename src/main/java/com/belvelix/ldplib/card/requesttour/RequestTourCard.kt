/*
 * Shows an expandable request-a-tour card whose button asks a host-supplied callback to open the
 * lead form, and adds a top-level check that decides whether the card appears for a listing. The
 * host assigns openLeadFormCallback and getAnalyticEventBuilder after construction. Each use
 * checks isInitialized first, so a card with neither set still renders and simply does nothing on
 * tap or toggle. Expanding and collapsing each send one analytics event tagged with the for-sale
 * site section, whatever the listing's status.
 */
package com.belvelix.ldplib.card.requesttour

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.belvelix.androidlib.util.ViewUtil
import com.belvelix.androidlib.view.AbstractModelCardView
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.ldplib.R
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore

class RequestTourCard(context: Context?, attrs: AttributeSet?)
    : AbstractModelCardView<Any>(context, attrs) {

    /**
     * Set by the host; the click listener reads it only at tap time, so assigning it after
     * initializeViews still works.
     */
    lateinit var openLeadFormCallback: OpenLeadFormCallback

    /**
     * Invoked once per expand or collapse event, so the host decides which builder each event is
     * built on.
     */
    lateinit var getAnalyticEventBuilder: () -> AnalyticEventBuilder

    override fun initializeViews() {
        findViewById<MaterialButton?>(R.id.request_tour_button)?.run {
            ViewUtil.createRoundedMaterialButton(this)
            setOnClickListener {
                // Without this guard, a tap before the host sets the callback would throw
                // UninitializedPropertyAccessException.
                if (::openLeadFormCallback.isInitialized) {
                    openLeadFormCallback.openLeadForm()
                }
            }
        }
        setTitle(resources.getString(R.string.request_a_tour))
        setSubtitle(resources.getString(R.string.request_tour_subtitle))
    }

    override fun onCardExpanded() {
        if (::getAnalyticEventBuilder.isInitialized) {
            getAnalyticEventBuilder.invoke()
                    .setAction(Action.REQUEST_TOUR_CARD_EXPANDED)
                    .setSiteSection(PropertyStatus.getPropertyStatusForTracking(PropertyStatus.for_sale))
                    .setPosition(ClickPosition.REQUEST_TOUR_CARD.position)
                    .setClickAction(ClickAction.CARD_OPEN.action)
                    .send()
        }
    }

    override fun getKeyName(): String {
        return "request_tour_card_key"
    }

    override fun getLayoutId(): Int {
        return R.layout.request_tour_card_content
    }

    override fun bindDataToViews() {}

    override fun bindNullDataToViews() {}

    override fun getMockObject(): Any? {
        return null
    }

    override fun isExpandable(): Boolean {
        return true
    }

    override fun onCardCollapsed() {
        if (::getAnalyticEventBuilder.isInitialized) {
            getAnalyticEventBuilder.invoke()
                    .setAction(Action.REQUEST_TOUR_CARD_COLLAPSED)
                    .setSiteSection(PropertyStatus.getPropertyStatusForTracking(PropertyStatus.for_sale))
                    .setPosition(ClickPosition.REQUEST_TOUR_CARD.position)
                    .setClickAction(ClickAction.CARD_CLOSE.action)
                    .send()
        }
    }
}

fun shouldShowRequestTourCard(
        listingDetail: ListingDetail?,
        context: Context?,
        userStore: IUserStore,
        settings: ISettings
): Boolean {
    val isRequestTourCardEnabled = settings.isRequestTourCardEnabled
    // If the feature flag is off or the user is in the post-connection experience, the card is
    // hidden before the listing is examined.
    if (!isRequestTourCardEnabled || settings.isPostConnectionExperience(userStore)) {
        return false
    }

    // A null listing counts as ineligible; for example, a rental with a visible lead form still
    // yields false here.
    val eligibleProperty = listingDetail?.let { !it.isBuilding && !it.isRental && it.isLeadFormVisible } ?: false
    // Missing display flags or status also yield false; only statuses outside these three
    // off-market or sold states pass.
    val validStatus = listingDetail?.clientDisplayFlags?.getPresentationStatus()?.run {
        (this != PropertyStatus.just_taken_off_market
                && this != PropertyStatus.recently_sold
                && this != PropertyStatus.not_for_sale)
    } ?: false
    return eligibleProperty && validStatus
}
