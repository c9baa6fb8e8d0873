/*
 * Binds a listing's property history into a price-over-time chart. It keeps entries that have a
 * price and a date, derives padded price bounds and the date range, fills five price labels and
 * adds year labels under the image, then hands a PropertyHistoryGraphDrawable those bounds as a
 * Rect of day numbers and prices. bindDataToViews drives the sequence; setGraphBounds must run
 * before the label and drawable steps, since they read minPrice, maxPrice, minDate and maxDate.
 * Year labels are created on each bind, and their ids are kept so the next bind can remove them.
 * With fewer than two usable entries nothing new is plotted.
 */
package com.belvelix.ldplib.card.history.propertyhistory.graph

import android.content.Context
import android.graphics.Rect
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat

import com.belvelix.androidlib.util.getYearFromCalendar
import com.belvelix.androidlib.util.ListingFormatters
import com.belvelix.androidlib.view.AbstractModelView
import com.belvelix.ldplib.R
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory

import java.util.Date

class PropertyHistoryGraphView(context: Context, attrs: AttributeSet) : AbstractModelView<ListingDetail>(context, attrs) {

    /**
     * Created lazily by findCachedViewById.
     */
    private var viewCache: HashMap<Int, View>? = null
    private lateinit var constraintLayout: ConstraintLayout
    private var yearTextViewIds = listOf<Int>()
    private var histories = mutableListOf<PropertyHistory>()
    /**
     * Index 0 is the top label and shows maxPrice; index 4 shows minPrice.
     */
    private var priceAxisTextViews = listOf(
            findCachedViewById(R.id.property_graph_price_1) as TextView,
            findCachedViewById(R.id.property_graph_price_2) as TextView,
            findCachedViewById(R.id.property_graph_price_3) as TextView,
            findCachedViewById(R.id.property_graph_price_4) as TextView,
            findCachedViewById(R.id.property_graph_price_5) as TextView)

    private lateinit var minDate: Date
    private lateinit var maxDate: Date
    private var minPrice: Float = 0f
    private var maxPrice: Float = 0f

    private fun addYearLabels() {
        val endYear = maxDate.getYearFromCalendar()
        var startYear = minDate.getYearFromCalendar()

        var spacing = endYear - startYear

        // Picks a step that splits the span evenly where it can: 2010–2019 gives 9, so step 3
        // (2019, 2016, 2013, 2010); 2012–2020 gives 8, so step 4; 2015–2020 gives 5, so step 1. A
        // same-year range gives 0, which is raised to 1 because step() rejects a non-positive
        // step.
        spacing = when {
            spacing >= 3 && spacing % 3 == 0 -> spacing / 3
            spacing >= 2 && spacing % 2 == 0 -> spacing / 2
            else -> 1.coerceAtLeast(spacing)
        }

        // The ids come out in descending year order, so index 0 is the latest year.
        val years = endYear.downTo(startYear).step(spacing)
                .map { createYearLabel(it.toString()) }
                .onEach { constraintLayout.addView(it) }
                .map { it.id }
        yearTextViewIds = years

        val constraintSet = ConstraintSet()
        // Cloned after the labels are added, so the set includes them.
        constraintSet.clone(constraintLayout)

        // The latest year is anchored at the end; each earlier year is
        // chained to the start of the one after it.
        val endViewId = yearTextViewIds[0]

        constraintSet.connect(endViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(endViewId, ConstraintSet.END, R.id.property_graph_end_anchor, ConstraintSet.END)
        constraintSet.connect(endViewId, ConstraintSet.TOP, R.id.property_graph_image, ConstraintSet.BOTTOM)
        constraintSet.setHorizontalBias(endViewId, 1f)

        for (i in 1 until yearTextViewIds.size) {
            val textView = yearTextViewIds[i]
            val previousTextView = yearTextViewIds[i - 1]

            constraintSet.connect(textView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(textView, ConstraintSet.END, previousTextView, ConstraintSet.START)
            constraintSet.connect(textView, ConstraintSet.TOP, R.id.property_graph_image, ConstraintSet.BOTTOM)
            constraintSet.connect(previousTextView, ConstraintSet.START, textView, ConstraintSet.END)
        }

        // With several labels, the last id (the earliest year, held as endYearTextView) is pinned
        // to the parent start with zero bias. Its end link and the latest label's start link are
        // cleared.
        if (yearTextViewIds.size > 1) {
            val endYearTextView = yearTextViewIds.last()
            constraintSet.setHorizontalBias(endYearTextView, 0f)
            constraintSet.connect(endYearTextView, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.clear(endYearTextView, ConstraintSet.END)
            constraintSet.clear(endViewId, ConstraintSet.START)
        }

        constraintSet.applyTo(constraintLayout)
    }

    private fun createYearLabel(yearText: String): TextView {
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The same dimension serves as the label's top padding and its bottom margin.
        val dimen = resources.getDimensionPixelSize(R.dimen.property_graph_year_label_padding)
        params.bottomMargin = dimen

        val textView = TextView(context)
        textView.setPadding(0, dimen, 0, 0)
        // getDimension returns pixels, so the unit is set to PX to avoid scaling the size twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(R.dimen.property_graph_year_label_text_size))
        textView.layoutParams = params
        textView.text = yearText
        // A generated id lets ConstraintSet address the label and lets removeYearLabels find it
        // later.
        textView.id = ViewCompat.generateViewId()

        return textView
    }

    private fun updatePriceAxisLabels() {
        for (i in 0 until priceAxisTextViews.size) {
            // Steps evenly from maxPrice down to minPrice across size - 1 gaps; 400000..200000
            // over five labels gives 400k, 350k, 300k, 250k, 200k.
            val priceItem = maxPrice - (maxPrice - minPrice) / (priceAxisTextViews.size - 1) * i
            val textView = priceAxisTextViews[i]
            textView.text = ListingFormatters.formatPriceShort(priceItem.toInt())
        }
    }

    private fun hasValidHistory(): Boolean {
        // Replaces histories with a filtered mutable copy, which the later in-place sorts need; a
        // line needs at least two points.
        histories = histories.filter { it.price != null && it.price != 0 && it.date != null }.toMutableList()
        return histories.size > 1
    }

    // Round up max price, and down min price by 10%
    // Adjust min price to ensure even divisions up to max price
    // for axis labels.
    private fun roundPriceBounds() {
        // Example: prices 180000..350000 become 385000 and 162000, then round to the nearest
        // 10000, giving 390000 and 160000. The range 230000 / 4 = 57500 is not a multiple of
        // 10000, so min drops to 150000 and the labels step by 60000.
        maxPrice += (maxPrice * .1f)
        minPrice -= (minPrice * .1f)

        if (maxPrice >= 1000000) {
            maxPrice = (Math.round(maxPrice / 100000f) * 100000).toFloat()
            minPrice = (Math.round(minPrice / 100000f) * 100000).toFloat()

            var remainder = ((maxPrice - minPrice) / 4).toInt() % 100000
            // Both bounds are multiples of the unit here, so the range becomes a multiple of four
            // units within at most three extra steps.
            while (remainder != 0) {
                minPrice -= 100000
                remainder = ((maxPrice - minPrice) / 4).toInt() % 100000
            }
        } else if (maxPrice >= 100000) {
            maxPrice = (Math.round(maxPrice / 10000f) * 10000).toFloat()
            minPrice = (Math.round(minPrice / 10000f) * 10000).toFloat()

            var remainder = ((maxPrice - minPrice) / 4).toInt() % 10000
            while (remainder != 0) {
                minPrice -= 10000
                remainder = ((maxPrice - minPrice) / 4).toInt() % 10000
            }
        }

        // If lowering min took it below zero, both bounds shift up by the same amount, so the
        // range and its even quarters are kept.
        if (minPrice < 0) {
            maxPrice -= minPrice
            minPrice -= minPrice
        }
    }

    private fun removeYearLabels() {
        // Reading a lateinit property before it is assigned throws, so removal is skipped until
        // initializeViews has run.
        if (::constraintLayout.isInitialized) {
            yearTextViewIds.forEach {
                constraintLayout.removeView(findViewById(it))
            }

            yearTextViewIds = listOf()
        }
    }

    private fun setGraphBounds() {
        // The list ends up sorted by date, and that is the order passed to the drawable.
        histories.sortWith(PriceAscendingComparator)
        minPrice = histories.first().price!!.toFloat()
        maxPrice = histories.last().price!!.toFloat()
        roundPriceBounds()

        histories.sortWith(DateAscendingComparator)
        minDate = histories.first().date!!
        maxDate = histories.last().date!!
    }

    override fun getLayoutId(): Int {
        return R.layout.property_history_graph_view
    }

    override fun getMockObject(): ListingDetail? {
        return null
    }

    override fun initializeViews() {
        constraintLayout = findViewById(R.id.property_graph_root) as ConstraintLayout
    }

    override fun bindNullDataToViews() {
        visibility = View.GONE
    }

    override fun bindDataToViews() {
        visibility = View.VISIBLE
        (findCachedViewById(R.id.property_graph_loading) as ProgressBar).visibility = View.VISIBLE

        histories = model.propertyHistory ?: mutableListOf()
        // Labels from a previous bind are removed first, so rebinding does not stack duplicate
        // year labels.
        removeYearLabels()

        if (hasValidHistory()) {
            setGraphBounds()
            updatePriceAxisLabels()
            addYearLabels()

            var graphView = (findCachedViewById(R.id.property_graph_image) as ImageView)
            // Day numbers are whole days since the epoch, truncated to Int. Top is minPrice and
            // bottom is maxPrice, so the rect's height is the price range.
            graphView.setImageDrawable(PropertyHistoryGraphDrawable(histories, Rect(
                    (minDate.time / DateUtils.DAY_IN_MILLIS).toInt(),
                    minPrice.toInt(),
                    (maxDate.time / DateUtils.DAY_IN_MILLIS).toInt(),
                    maxPrice.toInt())))
        }

        (findCachedViewById(R.id.property_graph_loading) as ProgressBar).visibility = View.GONE
    }

    /**
     * A null result is also stored, but a null hit looks the view up again on the next call.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)

            viewCache!![id] = view

        }
        return view
    }

}
