/*
 * A popup that shows a tax record's land and building assessments. It sends an expanded analytics
 * event when shown and a collapsed one when dismissed. Both events are tagged with the property
 * status passed in at construction. A zero or missing assessment value shows a single long dash
 * instead of an amount.
 */
package com.belvelix.ldplib.card.history.propertyhistoryandtax

import android.view.View
import android.widget.TextView
import com.belvelix.androidlib.util.ListingFormatters
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.ldplib.R
import com.belvelix.ldplib.card.history.AbstractHistoryPopup
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.property.TaxHistory
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition

class TaxHistoryPopupV2 @JvmOverloads constructor(
    anchor: View,
    model: TaxHistory,
    status: PropertyStatus?
) : AbstractHistoryPopup<TaxHistory>(anchor, model, status) {

    override fun getLayoutId(): Int {
        return R.layout.tax_history_popup
    }

    /**
     * The dismiss and show events share a position and differ only in action and click action.
     */
    override fun onDismiss() {
        AnalyticEventBuilder()
            .setAction(Action.PROPERTY_HISTORY_TAX_INFO_COLLAPSED)
            .setSiteSection(PropertyStatus.getPropertyStatusForTracking(status))
            .setPosition(ClickPosition.PROPERTY_HISTORY_TAX.position)
            .setClickAction(ClickAction.CLOSE_INFO.action)
            .send()
    }

    override fun onShown() {
        AnalyticEventBuilder()
            .setAction(Action.PROPERTY_HISTORY_TAX_INFO_EXPANDED)
            .setSiteSection(PropertyStatus.getPropertyStatusForTracking(status))
            .setPosition(ClickPosition.PROPERTY_HISTORY_TAX.position)
            .setClickAction(ClickAction.INFO.action)
            .send()
    }

    override fun bindData(model: TaxHistory) {
        // A land value of null or 0L shows the dash; any other value is formatted as a price.
        val landView = contentView.findViewById<View>(R.id.landPrice) as TextView
        landView.text = if (model.assessment?.land != null &&
            model.assessment?.land != 0L
        ) ListingFormatters.formatPrice(
            model.assessment?.land!!
        ) else contentView.context.resources.getString(com.obdato.android.lib.R.string.single_long_dash)

        // The building value follows the same rule as land and goes into the additionsPrice view.
        val buildingView = contentView.findViewById<View>(R.id.additionsPrice) as TextView
        buildingView.text = if (model.assessment?.building != null &&
            model.assessment?.building != 0L
        ) ListingFormatters.formatPrice(
            model.assessment?.building!!
        ) else contentView.context.resources.getString(com.obdato.android.lib.R.string.single_long_dash)
    }
}
