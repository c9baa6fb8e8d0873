/*
 * Draws a listing's price history as a graph, with five price labels up the side, a row of year
 * labels beneath, and an image built from the entries kept by
 * PropertyHistoryUtil.filterPositivePrices. bindDataToViews drives each pass: it filters the
 * history and removes the previous year labels. When at least two entries are dated, it then
 * computes padded price bounds and date bounds, fills the axis, adds year labels and hands the
 * date-sorted list with its bounds to the drawable. The bounds are fields that updatePriceAxis,
 * addYearLabels and the Rect all read, so computeGraphBounds must run before them. Without a model
 * the whole view is hidden.
 */
package com.belvelix.ldplib.card.history.propertyhistoryandtax.graph

import android.content.Context
import android.graphics.Rect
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
import com.belvelix.androidlib.util.ListingFormatters
import com.belvelix.androidlib.util.getYearFromCalendar
import com.belvelix.androidlib.view.AbstractModelView
import com.belvelix.ldplib.R
import com.belvelix.ldplib.utils.PropertyHistoryUtil
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory
import java.util.Date

class NewPropertyHistoryGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AbstractModelView<ListingDetail>(context, attrs) {
    /**
     * Index 0 receives the maximum price and the last index the minimum, evenly spaced.
     */
    private val priceAxisTextViews = listOf<TextView>(
        findViewById(R.id.price_axis_label_1),
        findViewById(R.id.price_axis_label_2),
        findViewById(R.id.price_axis_label_3),
        findViewById(R.id.price_axis_label_4),
        findViewById(R.id.price_axis_label_5)
    )

    private lateinit var maxDate: Date
    private lateinit var minDate: Date
    private var minPrice: Float = 0f
    private var maxPrice: Float = 0f
    private lateinit var graphLayout: ConstraintLayout
    private var yearLabelIds: List<Int> = emptyList()
    private var propertyHistoryList: MutableList<PropertyHistory> = ArrayList()

    private fun addYearLabels() {
        val maxCalendarYear = maxDate.getYearFromCalendar()
        val minCalendarYear = minDate.getYearFromCalendar()
        // The year span is split into thirds or halves when it divides evenly, otherwise kept
        // whole: 2005 to 2020 gives 15, step 5, labels 2020, 2015, 2010, 2005. A 7-year span keeps
        // step 7 and labels only its two ends, and a zero span becomes 1 because a progression
        // step must be positive.
        var increment = maxCalendarYear - minCalendarYear
        if (increment >= 3 && increment % 3 == 0) {
            increment /= 3
        } else if (increment >= 2 && increment % 2 == 0) {
            increment /= 2
        } else if (increment <= 0) {
            increment = 1
        }

        // Because the step always divides the span, both the latest and the earliest year are
        // labelled, so yearLabelIds[0] below always exists.
        yearLabelIds = (maxCalendarYear downTo minCalendarYear step increment)
            .map { date -> createYearLabel(date.toString()).also { graphLayout.addView(it) }.id }

        // At this point we have our labels in the layout, now align them
        val constraintSet = ConstraintSet()
        // Cloning copies the constraints of the views already in graphLayout, including the new
        // labels, so applyTo keeps them and adds only the links set here.
        constraintSet.clone(graphLayout)
        constraintSet.apply {
            val firstYearId = yearLabelIds[0]

            // The first (latest) year ends where the graph ends
            connect(firstYearId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(firstYearId, ConstraintSet.END, R.id.property_graph_year_end, ConstraintSet.END)
            connect(firstYearId, ConstraintSet.TOP, R.id.property_graph_image, ConstraintSet.BOTTOM)
            setHorizontalBias(firstYearId, 1.0f)
            // Chain each following year before the previous one
            for (index in 1 until yearLabelIds.size) {
                val currentId = yearLabelIds[index]
                val previousId = yearLabelIds[index - 1]
                connect(currentId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(currentId, ConstraintSet.END, previousId, ConstraintSet.START)
                connect(currentId, ConstraintSet.TOP, R.id.property_graph_image, ConstraintSet.BOTTOM)

                // Linking back from the previous label constrains each neighbouring pair both
                // ways, forming a horizontal chain from latest to earliest.
                connect(previousId, ConstraintSet.START, currentId, ConstraintSet.END)
            }
            // With more than one label, pin the last (earliest) year to the parent's start

            if (yearLabelIds.size > 1) {
                val lastYearId = yearLabelIds.last()
                setHorizontalBias(lastYearId, 0.0f)
                connect(lastYearId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                // The earliest label loses its end link and the latest loses its start link,
                // leaving the row held between the parent's start and the year-end anchor.
                clear(lastYearId, ConstraintSet.END)
                clear(firstYearId, ConstraintSet.START)
            }
        }
        constraintSet.applyTo(graphLayout)
    }

    private fun createYearLabel(text: String): TextView {
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The same dimension serves as the label's top padding and as its bottom margin.
        val bottomTextPadding = resources.getDimensionPixelSize(R.dimen.property_graph_year_label_padding)
        layoutParams.bottomMargin = bottomTextPadding

        return TextView(context).apply {
            setPadding(0, bottomTextPadding, 0, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.property_graph_year_label_text_size))
            this.layoutParams = layoutParams
            this.text = text
            // A generated id is required because ConstraintSet links and clearYearLabels address
            // labels by id.
            id = ViewCompat.generateViewId()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.new_property_history_graph_view
    }

    override fun initializeViews() {
        graphLayout = findViewById(R.id.property_graph_root)
    }

    override fun getMockObject(): ListingDetail? {
        return null
    }

    private fun updatePriceAxis() {
        for (index in priceAxisTextViews.indices) {
            // Labels step down by a quarter of the range: with min 150000 and max 550000 they read
            // 550000, 450000, 350000, 250000 and 150000.
            val priceValue = maxPrice - (maxPrice - minPrice) / (priceAxisTextViews.size - 1f) * index
            val textView = priceAxisTextViews[index]
            textView.text = ListingFormatters.formatPriceShort(priceValue.toInt())
        }
    }

    private fun hasDatedHistories(): Boolean {
        return propertyHistoryList
            .filterNot { propertyHistory -> propertyHistory.date == null }
            .size > 1
    }

    private fun expandPriceRange() {
        // Heuristic to add some padding to the min/max price
        maxPrice += maxPrice * 0.10f
        // Each bound moves 10% outward, e.g. 200000 to 500000 becomes 180000 to 550000.
        minPrice -= minPrice * 0.10f

        if (maxPrice >= 1000000) {
            // roughly divisible by 4 in the 100k's
            maxPrice = (Math.round(maxPrice / 100000f) * 100000).toFloat()
            minPrice = (Math.round(minPrice / 100000f) * 100000).toFloat()

            // min drops by whole steps until a quarter of the range is a multiple of the step, so
            // all five axis labels are round: 180000 falls to 150000, where 400000 / 4 = 100000.
            while ((((maxPrice - minPrice) / 4).toInt() % 100000) != 0) {
                minPrice -= 100000f
            }
        } else if (maxPrice >= 100000) {
            // roughly divisible by 4 in the 10k's
            maxPrice = (Math.round(maxPrice / 10000f) * 10000).toFloat()
            minPrice = (Math.round(minPrice / 10000f) * 10000).toFloat()

            while ((((maxPrice - minPrice) / 4).toInt() % 10000) != 0) {
                minPrice -= 10000f
            }
        }

        if (minPrice < 0) {
            // If min went negative, both bounds shift up by that amount, so min becomes 0 and the
            // width is kept.
            maxPrice -= minPrice
            minPrice -= minPrice
        }
    }

    private fun clearYearLabels() {
        // graphLayout is lateinit, so removal waits until it is set; emptying the ids afterwards
        // keeps the next bind from touching removed views.
        if (this::graphLayout.isInitialized) {
            yearLabelIds.forEach { id ->
                findViewById<View>(id).apply {
                    graphLayout.removeView(this)
                }
            }
            yearLabelIds = emptyList()
        }
    }

    private fun computeGraphBounds() {
        propertyHistoryList.sortBy(PropertyHistory::price)
        // Price bounds are read from this price order before the date sort below replaces it.
        minPrice = propertyHistoryList.first().price.toFloat()
        maxPrice = propertyHistoryList.last().price.toFloat()
        expandPriceRange()

        propertyHistoryList.sortBy(PropertyHistory::date)
        // sortBy places null dates first, so the first non-null entry is the earliest and last()
        // holds the latest; the list stays in date order for the drawable.
        minDate = propertyHistoryList.first { it.date != null }.date!!
        maxDate = propertyHistoryList.last().date!!
    }

    override fun bindDataToViews() {
        visibility = View.VISIBLE

        val progress = findViewById<ProgressBar>(R.id.property_graph_loading)
        progress.visibility = View.VISIBLE

        propertyHistoryList = PropertyHistoryUtil.filterPositivePrices(model.propertyHistory)?.toMutableList() ?: ArrayList()
        // Old year labels are removed on every bind, even when too few dated entries remain to
        // draw a graph.
        clearYearLabels()
        if (hasDatedHistories()) {
            computeGraphBounds()

            updatePriceAxis()
            addYearLabels()

            val graph = findViewById<ImageView>(R.id.property_graph_image)
            // The Rect carries the date range as days since the epoch in its left and right slots
            // and the price range in its top and bottom slots.
            graph.setImageDrawable(
                PropertyAndTaxHistoryGraphDrawable(
                    propertyHistoryList,
                    Rect(
                        (minDate.time / ONE_DAY_MILLIS).toInt(), minPrice.toInt(),
                        (maxDate.time / ONE_DAY_MILLIS).toInt(), maxPrice.toInt()
                    )
                )
            )
        }
        progress.visibility = View.GONE
    }

    override fun bindNullDataToViews() {
        visibility = View.GONE
    }
}

/**
 * 86,400,000 ms fits in an Int; dividing a Long timestamp by it gives whole days.
 */
private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000
