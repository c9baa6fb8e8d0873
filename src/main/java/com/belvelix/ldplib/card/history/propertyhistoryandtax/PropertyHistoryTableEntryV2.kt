/*
 * Renders one row of the property-history table: a date, an event name, a price, an optional
 * signed price change, an optional square-footage change and a sold marker. The table view sets
 * priceDifference, sqftDifference, nextEventType and showAdditionalInfoTitle before it calls
 * setModel. bindDataToViews then reads those fields to fill the views that initializeViews looked
 * up. A row with no date or event name is made visible, but its views are left unfilled.
 */
package com.belvelix.ldplib.card.history.propertyhistoryandtax

import android.content.Context
import android.view.View
import android.widget.TextView
import com.belvelix.androidlib.util.ListingFormatters
import com.belvelix.ldplib.R
import com.belvelix.ldplib.card.history.AbstractHistoryTableEntry
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory
import com.belvelix.realtor_core.utils.DateUtils
import java.util.Locale
import kotlin.math.abs

class PropertyHistoryTableEntryV2 @JvmOverloads constructor(context: Context) :
    AbstractHistoryTableEntry<PropertyHistory>(context) {

    override fun getLayoutId(): Int {
        return R.layout.property_history_table_entry_v2
    }

    /**
     * The marker shows when the next older event's name contains "Sold" in any case, such as
     * "Sold" or "SOLD"; a null nextEventType hides it.
     */
    private fun updateSoldVisibility() {
        soldIndicatorView?.visibility =
            if (nextEventType?.contains("Sold", ignoreCase = true) == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * A positive diff uses the "larger" string and a negative diff uses the "smaller" string with
     * its absolute value, so -150 is formatted as 150 square feet in lower case. A zero or null
     * diff leaves the text and container as they were, and only the smaller case recolours the
     * text.
     */
    private fun setAdditionalInfo(diff: Int?) {
        diff?.let {
            if (diff > 0) {
                additionalInfoView?.text = context.getString(
                    R.string.size_larger_format,
                    ListingFormatters.formatSquareFeet(context, diff, false).lowercase(Locale.getDefault())
                )
                additionalInfoContainer?.visibility = View.VISIBLE
            } else if (diff < 0) {
                additionalInfoView?.text = context.getString(
                    R.string.size_smaller_format,
                    ListingFormatters.formatSquareFeet(context, abs(diff), false).lowercase(Locale.getDefault())
                )
                additionalInfoView?.setTextColor(resources.getColor(R.color.property_history_entry_v2_detail_text))
                additionalInfoContainer?.visibility = View.VISIBLE
            }
        }
        // The title's visibility is set even when diff is null, so it always follows the flag the
        // table set for this row.
        additionalInfoTitleView?.visibility =
            if (showAdditionalInfoTitle) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * A positive diff of 5000 shows "(+" plus the formatted 5000 plus ")", and -5000 shows "(-"
     * with the absolute value formatted the same way. A zero or null diff leaves the view
     * untouched.
     */
    private fun setPriceReduced(diff: Int?) {
        diff?.let {
            if (diff > 0) {
                priceReducedView?.text = "(+${ListingFormatters.formatPrice(diff.toLong())})"
                priceReducedView?.visibility = View.VISIBLE
            } else if (diff < 0) {
                priceReducedView?.text = "(-${ListingFormatters.formatPrice(abs(diff.toLong()))})"
                priceReducedView?.setTextColor(resources.getColor(R.color.property_history_entry_v2_detail_text))
                priceReducedView?.visibility = View.VISIBLE
            }
        }
    }

    override fun bindDataToViews() {
        visibility = View.VISIBLE

        val history = getModel()
        history.let {
            // The early return comes after the row is made visible, so the layout stays on screen
            // with its default contents.
            if (it.date == null || it.event_name.isNullOrEmpty()) {
                return
            }

            dateView?.text = DateUtils.DateToString.getLocalTimeZoneMonthDayShortYearSlashesStr(it.date)
            eventNameView?.text = it.event_name
            val price = it.price
            // A zero or missing price shows a double dash instead of a formatted amount.
            priceView?.text = if (price != null && price != 0) {
                ListingFormatters.formatPrice(price.toLong())
            } else {
                resources.getString(com.obdato.android.lib.R.string.double_dash)
            }

            // These calls read fields that must already be set when setModel triggers the bind.
            setPriceReduced(priceDifference)
            setAdditionalInfo(sqftDifference)
            updateSoldVisibility()
        }
    }

    override fun initializeViews() {
        dateView = findViewById(R.id.date)
        priceView = findViewById(R.id.price)
        priceReducedView = findViewById(R.id.priceReduced)
        eventNameView = findViewById(R.id.eventName)
        additionalInfoContainer = findViewById(R.id.as_space_available_container)
        additionalInfoTitleView = findViewById(R.id.as_space_available_title)
        additionalInfoView = findViewById(R.id.as_space_available)
        soldIndicatorView = findViewById(R.id.soldIndicator)
        // The title starts off here, and the table turns it on for one row.
        showAdditionalInfoTitle = false
    }

    private var dateView: TextView? = null

    private var priceView: TextView? = null

    private var priceReducedView: TextView? = null

    private var eventNameView: TextView? = null

    private var additionalInfoContainer: View? = null

    private var additionalInfoTitleView: TextView? = null

    private var additionalInfoView: TextView? = null

    private var soldIndicatorView: View? = null

    /**
     * These are filled in per row by the table view; null differences leave the detail views
     * unchanged.
     */
    internal var priceDifference: Int? = null

    internal var sqftDifference: Int? = null

    internal var nextEventType: String? = null

    internal var showAdditionalInfoTitle = false

}
