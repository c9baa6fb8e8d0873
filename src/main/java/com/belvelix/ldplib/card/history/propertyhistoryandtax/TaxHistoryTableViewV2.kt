/*
 * Shows a property's tax history as a table, newest year first, with three rows shown before it is
 * expanded; it extends the shared history-table base class. The base class asks this view for its
 * layout, its sorted entries and one view per row. Each row shows the tax change from the history
 * passed as its predecessor, and offers an info popup only when building and land values exist.
 * Expand and collapse clicks send analytics events.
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
import com.belvelix.realtor_core.javalib.model.domain.property.TaxHistory
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition

class TaxHistoryTableViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : AbstractHistoryTableView<TaxHistory>(context, attrs) {

    private fun init() {
        // Number of rows shown while collapsed; bindDataToViews compares the entry count against
        // it.
        tableEntryLimit = 3
    }

    init {
        init()
    }

    private fun hasBuildingAndLandValues(history: TaxHistory): Boolean {
        // Returns true only when the building and land values are both present and non-zero after
        // conversion to Long, so a missing assessment or a null land value gives false.
        val assessment = history.assessment ?: return false

        return (assessment.building?.toLong() ?: 0L) != 0L && (assessment.land?.toLong() ?: 0L) != 0L
    }

    override fun bindDataToViews() {
        super.bindDataToViews()

        val sortedEntryData = getSortedEntryData()
        // The more and less buttons are hidden unless there are more entries than the table
        // limit.
        if (sortedEntryData.size <= tableEntryLimit) {
            (findViewById<View>(R.id.price_history_more) as Button).visibility = GONE
            (findViewById<View>(R.id.price_history_less) as Button).visibility = GONE
        }
    }

    override fun onCollapsed() {
        // The collapse and expand events share one shape and differ only in their action and
        // click-action values; with no model bound, a null status is passed for the site section.
        AnalyticEventBuilder()
            .setAction(Action.PROPERTY_HISTORY_TAX_COLLAPSED)
            .setSiteSection(PropertyStatus.getPropertyStatusForTracking(model?.propertyStatus))
            .setPosition(ClickPosition.TAX_HISTORY.position)
            .setClickAction(ClickAction.COLLAPSE_SEE_MORE.action)
            .send()
    }

    override fun onExpanded() {
        AnalyticEventBuilder()
            .setAction(Action.PROPERTY_HISTORY_TAX_EXPANDED)
            .setSiteSection(PropertyStatus.getPropertyStatusForTracking(model?.propertyStatus))
            .setPosition(ClickPosition.TAX_HISTORY.position)
            .setClickAction(ClickAction.SEE_MORE.action)
            .send()
    }

    override fun getLayoutId(): Int {
        return R.layout.tax_history_table_v2
    }


    override fun getSortedEntryData(): List<TaxHistory> {
        // Negating the year comparison sorts newest first, e.g. 2021, 2020, 2019; a missing model
        // or tax list gives an empty list and so no rows.
        return model?.taxHistory?.sortedWith { taxHistory1, taxHistory2 -> -taxHistory1.year.compareTo(taxHistory2.year) }
            ?: ArrayList()
    }

    override fun createEntryView(history: TaxHistory, id: Int, previousHistory: TaxHistory?): View {
        val tableEntry = TaxHistoryTableEntryV2(context)

        tableEntry.id = id

        // Change from the predecessor's tax, e.g. 3200 after 3000 gives 200; with no predecessor
        // it is 0.
        tableEntry.difference =
            if (previousHistory != null) history.tax - previousHistory.tax else 0

        tableEntry.model = history

        return tableEntry
    }

    override fun bindEntryView(entryView: View, model: TaxHistory) {
        // The status comes from the view's own model, not from the row's TaxHistory parameter of
        // the same name.
        val propertyStatus = this.model?.propertyStatus

        (entryView as TaxHistoryTableEntryV2).apply {
            if (hasBuildingAndLandValues(model)) {
                infoButton.setOnClickListener { view -> TaxHistoryPopupV2(view, model, propertyStatus) }
            } else {
                // Rows lacking either value get no click listener and their info icon is hidden.
                infoButtonIcon.visibility = GONE
            }
        }
    }


}
