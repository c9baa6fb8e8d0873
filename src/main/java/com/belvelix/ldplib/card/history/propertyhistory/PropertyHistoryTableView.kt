/*
 * Property-history table: it orders the listing's property history by date, latest first, and
 * renders each entry as a PropertyHistoryTableEntry whose info button opens a
 * PropertyHistoryPopup. It keeps its own view map for findCachedView, so every cached lookup made
 * by the base table goes through this class.
 */
package com.belvelix.ldplib.card.history.propertyhistory

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.belvelix.ldplib.R
import com.belvelix.ldplib.card.history.AbstractHistoryTableView
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory
import java.util.HashMap

class PropertyHistoryTableView (
    context: Context,
    attrs: AttributeSet
) : AbstractHistoryTableView<PropertyHistory>(context, attrs) {
    private var viewCache2: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return R.layout.view_card_property_history
    }

    override fun getSortedEntryData(): List<PropertyHistory> {
        // Multiplying compareTo by -1 gives descending date order. A null model or history list
        // yields an empty list, and populateEntries then adds nothing.
        return model?.propertyHistory?.sortedWith(Comparator<PropertyHistory> { history, history1 ->
            history.date.compareTo(history1.date) * -1
        }) ?: mutableListOf()
    }

    override fun createEntryView(entry: PropertyHistory, id: Int, nextEntry: PropertyHistory?): View {
        // nextEntry is not used by this table.
        return PropertyHistoryTableEntry(context).also {
            it.id = id
            it.model = entry
        }
    }

    override fun bindEntryView(entryView: View, entry: PropertyHistory) {
        val historyEntry = entryView as PropertyHistoryTableEntry
        historyEntry.infoButton.apply {
            setOnClickListener {
                // The clicked button and this row's entry are passed to the popup.
                PropertyHistoryPopup(it, entry)
            }
        }
    }

    /**
     * Same lookup as the base method, kept in viewCache2, which is created on first call.
     */
    override fun findCachedView(viewId: Int) : View? {
        if (viewCache2 == null) {
            viewCache2 = HashMap()
        }

        var returnView = viewCache2!![viewId]
        if (returnView == null) {
            returnView = findViewById<View>(viewId)
            viewCache2!![viewId] = returnView
        }

        return returnView
    }

}
