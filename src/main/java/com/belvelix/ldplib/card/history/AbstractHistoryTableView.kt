/*
 * Builds a collapsible table of history rows inside a ConstraintLayout: it first shows up to
 * tableEntryLimit rows and adds the rest when the expand button is pressed. Subclasses supply the
 * sorted data, row views and row binding. This class adds each row, chains it below the previous
 * one with ConstraintSet, records its id in entryViewIds and points a barrier at the rows so the
 * footer follows the last one. Collapsing removes the rows past the limit, and each rebind clears
 * every row and starts over.
 */
package com.belvelix.ldplib.card.history

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.belvelix.androidlib.view.AbstractModelView
import com.belvelix.ldplib.R
import com.belvelix.realtor_core.javalib.model.ListingDetail
import java.util.HashMap

abstract class AbstractHistoryTableView<T>(
    context: Context,
    attrs: AttributeSet
) : AbstractModelView<ListingDetail>(context, attrs) {

    /**
     * Counter for row ids, used only on SDK levels below JELLY_BEAN_MR1, where View.generateViewId
     * is unavailable.
     */
    private var nextViewId = 0x1111

    /**
     * Created on first use by findCachedView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Ids of the rows now in the container, in top-to-bottom order; last() is the row that the
     * next row is attached below.
     */
    private val entryViewIds = mutableListOf<Int>()

    /**
     * Number of rows shown while collapsed; populateEntries and trimEntries both assume this many
     * rows form the first page.
     */
    open var tableEntryLimit = 5

    override fun getMockObject(): ListingDetail? = null

    private fun generateEntryId(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            View.generateViewId()
        } else {
            nextViewId++
        }
    }

    private fun removeEntryViews() {
        for (id in entryViewIds) {
            val container = findCachedView(R.id.tableEntryContainer) as ConstraintLayout
            val entryView = findViewById<View>(id)

            container.removeView(entryView)
        }

        entryViewIds.clear()
    }

    private fun trimEntries() {
        val numEntryIds = entryViewIds.size
        if (numEntryIds > tableEntryLimit) {
            // Removes rows from the end back to index tableEntryLimit. With 8 rows and a limit of
            // 5, indices 7, 6 and 5 go, which leaves 5 rows.
            for (i in numEntryIds-1 downTo tableEntryLimit) {
                val entryView = findViewById<View>(entryViewIds[i])
                entryView?.let {
                    val container = findCachedView(R.id.tableEntryContainer) as ConstraintLayout
                    container.removeView(it)
                }

                entryViewIds.removeAt(i)
            }

            val barrier = findCachedView(R.id.price_history_footer_barrier) as Barrier
            // The barrier now references only the last remaining row, so the footer moves up to
            // sit below it.
            barrier.setReferencedIds(intArrayOf(entryViewIds.last()))
        }
    }

    override fun bindDataToViews() {
        val collapseBtn = findCachedView(R.id.price_history_less) as Button
        collapseBtn.visibility = View.GONE

        val footer = findCachedView(R.id.footerText) as TextView?
            footer?.visibility = View.GONE

        // Clearing first means a rebind never stacks new rows on the old ones; populateEntries
        // then sees an empty id list and builds only the first page.
        removeEntryViews()
        populateEntries()

        val expandBtn = findCachedView(R.id.price_history_more) as Button
        expandBtn.visibility = View.VISIBLE
    }

    open fun populateEntries() {
        val sortedData = getSortedEntryData()
        // When every sorted entry already has a row, the sizes match and nothing is added, so
        // pressing expand again adds no duplicates.
        if (sortedData.isNotEmpty() && sortedData.size != entryViewIds.size) {
            // With rows already present, the rest of the list from tableEntryLimit is appended;
            // otherwise the first page is built. With 8 entries and a limit of 5, the first call
            // adds entries 0–4 and the expand call adds entries 5–7.
            val entries = if (entryViewIds.isNotEmpty()) {
                sortedData.subList(tableEntryLimit, sortedData.size)
            } else if (sortedData.size > tableEntryLimit) {
                sortedData.subList(0, tableEntryLimit)
            } else {
                sortedData
            }

            val entryContainer = findViewById<ConstraintLayout>(R.id.tableEntryContainer)

            entries.forEachIndexed { index, entry ->
                val entryId = generateEntryId()
                var nextEntry: T? = null
                // The last row of the first page still gets its true successor from the full list.
                // With 8 entries, the row at index 4 gets sortedData[5]. Other rows take the next
                // item in the same chunk, and the final entry overall gets null.
                if (index == entries.size-1 &&
                    (index < sortedData.size-1) &&
                    entry != sortedData.last()) {
                    nextEntry = sortedData[index + 1]
                } else if (index < entries.size - 1) {
                    nextEntry = entries[index + 1]
                }
                val entryView = createEntryView(entry, entryId, nextEntry)
                // The view must be in the container before clone() so that the cloned
                // ConstraintSet includes it.
                entryContainer.addView(entryView)

                ConstraintSet().apply {
                    clone(entryContainer)
                    connect(entryId, ConstraintSet.START, entryContainer.id, ConstraintSet.START)
                    // Only the very first row hangs from the header; each later row, including the
                    // first row of an expanded chunk, hangs from the previous row's bottom.
                    if (index == 0 && entryViewIds.isEmpty()) {
                        connect(entryId, ConstraintSet.TOP, R.id.headerText, ConstraintSet.BOTTOM)
                    } else {
                        connect(entryId, ConstraintSet.TOP, entryViewIds.last(), ConstraintSet.BOTTOM)
                    }
                    applyTo(entryContainer)
                }

                // Added after the constraints are set, so that last() above still referred to the
                // previous row.
                entryViewIds.add(entryId)
                bindEntryView(entryView, entry)
            }

            val barrier = findCachedView(R.id.price_history_footer_barrier) as Barrier
            barrier.setReferencedIds(entryViewIds.toIntArray())
        }
    }

    override fun bindNullDataToViews() {
        // Nothing to do when null data bound
    }

    open fun onExpanded() {
        // Called when the table is expanded; empty by default
    }

    open fun onCollapsed() {
        // Called when the table is collapsed; empty by default
    }

    override fun initializeViews() {
        val expandBtn = findCachedView(R.id.price_history_more) as Button
        // Expanding shows the footer, swaps the buttons and calls the onExpanded hook before
        // appending the remaining rows.
        expandBtn.setOnClickListener {
            val footer = findCachedView(R.id.footerText) as TextView?
            footer?.visibility = View.VISIBLE

            expandBtn.visibility = View.GONE

            val collapseBtn = findCachedView(R.id.price_history_less) as Button
            collapseBtn.visibility = View.VISIBLE

            onExpanded()
            populateEntries()
        }

        val collapseBtn = findCachedView(R.id.price_history_less) as Button
        // Collapsing reverses the expand click and then trims the rows back to tableEntryLimit.
        collapseBtn.setOnClickListener {
            val footer = findCachedView(R.id.footerText) as TextView?
            footer?.visibility = View.GONE

            expandBtn.visibility = View.VISIBLE
            collapseBtn.visibility = View.GONE

            onCollapsed()
            trimEntries()
        }

        // Starting state: footer and collapse button hidden; bindDataToViews makes the expand
        // button visible.
        val footer = findCachedView(R.id.footerText) as TextView?
        footer?.visibility = View.GONE

        collapseBtn.visibility = View.GONE
    }

    abstract fun getSortedEntryData(): List<T>

    abstract fun createEntryView(entry: T, id: Int, nextEntry: T?): View

    abstract fun bindEntryView(entryView: View, entry: T)

    abstract override fun getLayoutId(): Int

    /**
     * Looks the id up in the map and falls back to findViewById. A null result is stored, but it
     * reads as a miss, so later calls search again.
     */
    open fun findCachedView(viewId: Int) : View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var returnView = viewCache!![viewId]
        if (returnView == null) {
            returnView = findViewById<View>(viewId)
            viewCache!![viewId] = returnView
        }

        return returnView
    }

}
