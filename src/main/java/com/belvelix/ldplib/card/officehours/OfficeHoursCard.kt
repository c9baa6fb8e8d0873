/*
 * Shows an expandable listing card with a sales office's hours, address and contact button, plus a
 * top-level check for which listings show the card. bindDataToViews fills the views only when the
 * model's hash differs from the last bound one. bindNullDataToViews resets that hash and hides the
 * card, so the next model always rebinds. Expanding or collapsing the card sends an analytics
 * event, and button clicks go to contactListener.
 */
package com.belvelix.ldplib.card.officehours

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.belvelix.androidlib.util.ListingFormatters
import com.belvelix.androidlib.util.ViewUtil
import com.belvelix.androidlib.view.AbstractModelCardView
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.ldplib.R
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition
import com.belvelix.realtor_core.settings.RemoteConfig

class OfficeHoursCard(context: Context, attrs: AttributeSet?) :
    AbstractModelCardView<ListingDetail>(context, attrs) {

    /**
     * Each view is resolved on first access and cached; it is null if the id isn't found, so every
     * use goes through a safe call.
     */
    private val warningTextView: TextView? by lazy { findViewById<TextView>(R.id.office_hours_warning) }
    private val visitTextView: TextView? by lazy { findViewById<TextView>(R.id.office_hours_visit) }
    private val officeTextView: TextView? by lazy { findViewById<TextView>(R.id.office_hours_office) }
    private val timeTextView: TextView? by lazy { findViewById<TextView>(R.id.office_hours_time) }
    private val leadButton: MaterialButton? by lazy { findViewById<MaterialButton>(R.id.office_hours_lead_button) }

    var contactListener: ContactBuilderListener? = null
    /**
     * Hash of the last bound model; null means nothing is bound yet.
     */
    private var lastModelHash: Int? = null


    override fun getKeyName(): String {
        return "office_hours_card_key"
    }

    override fun getLayoutId(): Int {
        return R.layout.office_hours_card_content
    }

    override fun getMockObject(): ListingDetail? = null

    override fun initializeViews() {
        setTitle(context.getString(R.string.office_hours_title))
    }

    override fun isExpandable(): Boolean = true

    /**
     * Expanding passes false, which sends OFFICE_HOURS_CARD_EXPANDED with CARD_OPEN; collapsing
     * sends the collapsed action with CARD_CLOSE.
     */
    override fun onCardExpanded() {
        sendExpandCollapseAnalytics(false)
    }

    override fun onCardCollapsed() {
        sendExpandCollapseAnalytics(true)
    }

    private fun sendExpandCollapseAnalytics(isCollapsed: Boolean) {
        // The site section reads the presentation status through safe calls, so it passes null
        // when the model or its flags are missing.
        AnalyticEventBuilder()
            .setAction(
                if (isCollapsed) Action.OFFICE_HOURS_CARD_COLLAPSED else Action.OFFICE_HOURS_CARD_EXPANDED)
            .setSiteSection(PropertyStatus.getPropertyStatusForTracking(model?.clientDisplayFlags?.presentationStatus))
            .setPosition(ClickPosition.OFFICE_HOURS.position)
            .setClickAction(
                if (isCollapsed) ClickAction.CARD_CLOSE.action else ClickAction.CARD_OPEN.action)
            .send()
    }

    override fun bindDataToViews() {
        val modelHash = model.hashCode()

        // Skips all rebinding when the hash matches: a second call with an unchanged listing
        // leaves views, subtitle and listeners as they were.
        if (lastModelHash == null || modelHash != lastModelHash) {
            lastModelHash = modelHash

            // Only show the card for new plans that have office hours
            visibility = if (model.shouldShowOfficeHours()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The warning is only ever made visible here; when the flag is off, its text and
            // visibility are left unchanged.
            if (RemoteConfig.isOpenHouseCovid19Enabled(context)) {
                warningTextView?.let {
                    it.text = context.getString(R.string.office_hours_covid19_warning)
                    it.visibility = View.VISIBLE
                }
            }

            visitTextView?.text = context.getString(R.string.office_hours_visit_subdivision, model?.subdivision?.name)
            val officeHours = model?.broker?.officeHours
            timeTextView?.text = officeHours
            val formattedAddress = ListingFormatters.formatListingDisplayAddressLine(
                context,
                model.addressLine,
                model.city,
                model.stateCode,
                model.postalCode,
                model.neighborhood
            )
            officeTextView?.text = context.getString(R.string.office_hours_office_address, formattedAddress)

            // Post-connection users get no button. Otherwise the button is shown. Its label is
            // replaced only when go-direct is enabled and the listing is a non-BDX new plan or
            // spec home that is not a builder-purchased product; the label is flip-the-market when
            // that flag is enabled, otherwise new home.
            leadButton?.let { button ->
                if (mSettings.isPostConnectionExperience(mUserStore)) {
                    button.visibility = View.GONE
                } else {
                    button.visibility = View.VISIBLE
                    if (RemoteConfig.isNewHomeGoDirectEnabled(button.context)) {
                        if (model.isNewPlanOrSpecHomeNonBDX && model.isNotBuilderPurchasedProduct) {
                            button.text =
                                if (model.isFlipTheMarketEnabled) {
                                    button.resources.getString(R.string.lead_button_flip_the_market)
                                } else {
                                    button.resources.getString(R.string.lead_button_new_home)
                                }
                        }
                    }

                    ViewUtil.createRoundedMaterialButton(button)
                    // Reads contactListener at click time, so a listener set after binding still
                    // receives the click.
                    button.setOnClickListener { contactListener?.onContactClicked() }
                }
            }

            (if (officeHours != null && officeHours.isNotEmpty()) officeHours else "").let {
                setSubtitle(it)
            }
        }
    }

    /**
     * Clearing the hash makes the next non-null model rebind even if it equals the previous one.
     */
    override fun bindNullDataToViews() {
        lastModelHash = null
        visibility = View.GONE
    }
}

/**
 * True only for a non-null listing that is a new plan or new plan spec home and whose broker has
 * non-empty office hours; a new plan with office hours "" returns false, and so does a null
 * receiver.
 */
fun ListingDetail?.shouldShowOfficeHours(): Boolean {
    return (this?.isNewPlan ?: false || this?.isNewPlanSpecHome ?: false) && !this?.broker?.officeHours.isNullOrEmpty()
}
