/*
 * Supplies tax history rows to AbstractHistoryTableView, newest year first, each shown as a
 * TaxHistoryTableEntry whose view id is its index. The info popup is wired only when both building
 * and land assessments are non-zero. findCachedView memoizes findViewById results by id in a
 * lazily created map.
 */
package com.belvelix.ldplib.card.history.taxhistory

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.belvelix.ldplib.R
import com.belvelix.ldplib.card.history.AbstractHistoryTableView
import com.belvelix.realtor_core.javalib.model.domain.property.TaxHistory
import java.util.HashMap

class TaxHistoryTableView(context: Context, attrs: AttributeSet)
    : AbstractHistoryTableView<TaxHistory>(context, attrs) {
    private var childViewCache: HashMap<Int, View>? = null

    override fun getLayoutId(): Int {
        return R.layout.tax_history_table
    }

    override fun getSortedEntryData(): List<TaxHistory> {

        // Negating compareTo sorts by year descending: year 12 against year 10 compares as 1,
        // becomes -1, so 12 comes first. A null model or list yields an empty list.
        return model?.taxHistory?.sortedWith(kotlin.Comparator { d1: TaxHistory, d2:TaxHistory -> d1.year.compareTo(d2.year) * -1 })
            ?: mutableListOf()
    }

    override fun createEntryView(entry: TaxHistory, index: Int, allEntries: TaxHistory?): View {
        return TaxHistoryTableEntry(context).apply {
            // The index as id lets findCachedView look rows up by position.
            id = index
            model = entry
        }
    }

    override fun bindEntryView(entryView: View, model: TaxHistory) {
        val taxHistoryTableEntry = entryView as TaxHistoryTableEntry
        if (hasValidAssessment(model)) {
            taxHistoryTableEntry.infoButton.setOnClickListener { TaxHistoryPopup(it, model) }
        } else {
            taxHistoryTableEntry.infoButtonIcon.visibility = View.GONE
        }
    }

    override fun findCachedView(id: Int): View? {
        if (childViewCache == null) {
            childViewCache = hashMapOf()
        }

        // A null lookup result is stored too, but it reads back as null, so findViewById is tried
        // again on the next call.
        var view = childViewCache!![id]
        if (view == null) {
            view = findViewById(id)
            childViewCache!![id] = view
        }
        return view
    }

    private fun hasValidAssessment(history: TaxHistory): Boolean {
        // A null assessment, building or land makes let yield null, and null == true is false, so
        // the row gets no popup.
        return history.assessment?.building?.let { it.toLong() != 0L } == true &&
            history.assessment?.land?.let { it.toLong() != 0L } == true
    }
}
