/*
 * Builds the property-history table by sorting entries newest first and creating one
 * PropertyHistoryTableEntryV2 for each entry. Each row gets its price change, its size change
 * against the next older entry and that entry's event name before its model is set.
 * bindDataToViews resets the flag that lets only the first row with a nonzero size change show the
 * size title, and then calls the base bind. The more and less buttons are hidden for five or fewer
 * entries. Expanding or collapsing the table sends an analytics event tagged with the property
 * status.
 */
package com.belvelix.ldplib.card.history.propertyhistoryandtax

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.ldplib.R
import com.belvelix.ldplib.card.history.AbstractHistoryTableView
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition

class PropertyHistoryTableViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    AbstractHistoryTableView<PropertyHistory>(context, attrs) {

    override fun getLayoutId(): Int {
        return R.layout.property_history_table_v2
    }

    /**
     * Sort by date - desc, show current first
     */
    override fun getSortedEntryData(): List<PropertyHistory> {
        // Negating compareTo orders dates newest first; a null model or history list yields an
        // empty list.
        return model?.propertyHistory?.sortedWith { p1, p2 ->
            p1.date.compareTo(p2.date) * -1
        } ?: ArrayList()
    }

    override fun createEntryView(
        history: PropertyHistory,
        position: Int,
        nextItem: PropertyHistory?
    ): View {
        // The row's view id is its position in the sorted list.
        val v: PropertyHistoryTableEntryV2 = PropertyHistoryTableEntryV2(context)
        v.id = position
        v.priceDifference = calculatePriceDifference(history)
        // Both sizes must be positive, so 1800 against an older 1500 gives 300, and a missing or
        // zero size on either side gives null.
        v.sqftDifference = if (history.sqft != null && history.sqft > 0 &&
            nextItem?.sqft != null && nextItem.sqft > 0
        ) {
            history.sqft - nextItem.sqft
        } else {
            null
        }
        // Only the first row with a nonzero size change gets the title; the flag stops every later
        // row from getting it.
        v.sqftDifference?.let { diff ->
            if (diff != 0 && !additionalInfoTitleShown) {
                v.showAdditionalInfoTitle = true
                additionalInfoTitleShown = true
            }
        }

        // The last row has no nextItem, so its sold marker stays hidden.
        v.nextEventType = nextItem?.event_name
        v.setModel(history)
        return v
    }

    override fun bindEntryView(entryView: View, model: PropertyHistory) {
        // Entries get their data in createEntryView
    }

    override fun bindDataToViews() {
        // The flag is cleared before the base bind so that a rebind can mark a title row again.
        additionalInfoTitleShown = false
        super.bindDataToViews()

        // Five or fewer entries fit without expanding, so both toggle buttons are hidden.
        if (getSortedEntryData().size <= 5) {
            findViewById<Button>(R.id.price_history_more).visibility = View.GONE
            findViewById<Button>(R.id.price_history_less).visibility = View.GONE
        }
    }

    /**
     * Collapse and expand send the same position, differing only in action and click action.
     */
    override fun onCollapsed() {
        AnalyticEventBuilder()
            .setAction(Action.PROPERTY_HISTORY_PRICE_COLLAPSED)
            .setSiteSection(PropertyStatus.getPropertyStatusForTracking(model?.propertyStatus))
            .setPosition(ClickPosition.PROPERTY_HISTORY_PRICE.position)
            .setClickAction(ClickAction.COLLAPSE_SEE_MORE.action)
            .send()
    }

    override fun onExpanded() {
        AnalyticEventBuilder()
            .setAction(Action.PROPERTY_HISTORY_PRICE_EXPANDED)
            .setSiteSection(PropertyStatus.getPropertyStatusForTracking(model?.propertyStatus))
            .setPosition(ClickPosition.PROPERTY_HISTORY_PRICE.position)
            .setClickAction(ClickAction.SEE_MORE.action)
            .send()
    }

    /**
     * Gets the difference between this event's price and the price of the next older sold event
     * (or the oldest event when no older one is sold). Only the most recent event and sold events
     * are compared; other events and zero or missing prices give 0.
     */
    private fun calculatePriceDifference(history: PropertyHistory): Int {
        // It starts as this event's own price, so an entry that is neither the newest nor sold
        // gives a difference of 0.
        var nextGroupPrice: Int? = history.price
        val sortedEntryData = getSortedEntryData()
        // Take newest-first entries Listed 500000, Changed 520000 and Sold 450000. For Listed, the
        // inner loop passes 520000 and stops at Sold, giving 500000 - 450000 = 50000. Without an
        // older sold event, the oldest entry's price is used.
        for ((position, h) in sortedEntryData.withIndex()) {
            // A single entry has nothing to compare against and keeps its own price.
            if (sortedEntryData.size <= 1) break
            if (h == history) {
                var matchBudget = h.event_name.contains("Sold", ignoreCase = true)
                if (position == 0 || matchBudget) {
                    // Most recent or sold event: compare with the next older sold event
                    for (i in position + 1 until sortedEntryData.size) {
                        nextGroupPrice = sortedEntryData[i].price
                        matchBudget = sortedEntryData[i].event_name.contains(
                            "Sold", ignoreCase = true
                        )
                        if (matchBudget) {
                            break
                        }
                    }
                }
            }
        }
        val result = if ((history.price != null && history.price != 0) &&
            (nextGroupPrice != null && nextGroupPrice != 0)
        ) {
            history.price - nextGroupPrice
        } else {
            0
        }
        return result
    }

    /**
     * This flag is shared across the createEntryView calls of one bind.
     */
    private var additionalInfoTitleShown = false
}
