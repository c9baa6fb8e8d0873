/*
 * Builds a collapsible listing-detail card that shows a price history (summary line, trend icon,
 * graph and table) and a tax history table for the bound listing. Binding goes through
 * bindDataToViews, which first runs checkDataIsSufficient on the model. It then either fills the
 * price summary through populatePriceHistorySummary and setPriceChangeSubtitle, or falls back to
 * showNoPriceHistory. The tax section and the disclaimer are picked from the visibility the price
 * step left behind. initializeViews must run before any binding because every view field is
 * lateinit. Collapse and expand events send analytics tagged with the listing's presentation
 * status.
 */
package com.belvelix.ldplib.card.history.propertyhistoryandtax

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belvelix.androidlib.util.ListingFormatters
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.ldplib.R
import com.belvelix.ldplib.card.history.AbstractHistoryCard
import com.belvelix.ldplib.card.history.propertyhistoryandtax.graph.NewPropertyHistoryGraphView
import com.belvelix.ldplib.utils.PropertyHistoryUtil
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyHistory
import com.belvelix.realtor_core.javalib.model.domain.property.TaxHistory
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition
import com.belvelix.realtor_core.settings.ISettings
import java.text.DecimalFormat

class PropertyHistoryCardV2(context: Context, attrs: AttributeSet) : AbstractHistoryCard(context, attrs) {
    /**
     * isEligibleFor exists so Java callers get a static method; it only delegates to isEligible.
     */
    companion object {
        @JvmStatic
        fun isEligibleFor(detail: ListingDetail?, settings: ISettings): Boolean = isEligible(detail, settings)

        /**
         * Eligible only when the base card's applicable check passes for the detail and the V2
         * property history setting is on.
         */
        fun isEligible(
            detail: ListingDetail?,
            settings: ISettings
        ): Boolean = AbstractHistoryCard.applicable(detail) && settings.getPropertyHistoryV2Enabled()
    }

    private lateinit var priceHistoryTable: PropertyHistoryTableViewV2
    private lateinit var taxHistoryTable: TaxHistoryTableViewV2
    private lateinit var historyDisclaimer: TextView
    private lateinit var priceHistoryGraph: NewPropertyHistoryGraphView
    private lateinit var priceHistoryValueText: TextView
    private lateinit var priceHistoryValuePercentage: TextView
    private lateinit var priceHistoryValueIconSpace: View
    private lateinit var priceHistoryValueIcon: ImageView
    private lateinit var priceHistoryNotAvailable: TextView
    private lateinit var taxHistoryNotAvailable: TextView

    /**
     * The last model instance bound, compared by identity so that binding the same object again
     * does nothing.
     */
    private var boundModel: ListingDetail? = null

    /**
     * Returns true only when the history has at least two distinct dates and at least two positive
     * prices. It edits the model's own history list in place, dropping undated entries and sorting
     * by date, so later readers see the cleaned, ordered list.
     */
    private fun checkDataIsSufficient(): Boolean {
        val detail = model
        val history = detail.propertyHistory
        // Undated entries are removed before the null and size checks, so a list made only of
        // undated entries counts as empty.
        history?.removeAll { it.date == null }
        if (history == null || history.size <= 0) {
            return false
        }

        // After sorting, the first and last entries hold the earliest and latest dates, which the
        // single-date check below relies on.
        history.sortWith(Comparator { o1: PropertyHistory, o2: PropertyHistory ->
            o1.date.compareTo(o2.date)
        })

        //If there is only one date, do not show history
        if (history[0].date == history[history.size - 1].date) {
            return false
        }

        //Check that there is enough price data to show
        var priceCount = 0
        for (monthlyPrice in history) {
            // Null and non-positive prices are not counted; for example, prices of 0, null and
            // 300000 give a count of 1 and fail the check.
            if (monthlyPrice.price != null && monthlyPrice.price!! > 0) {
                ++priceCount
            }
        }


        return priceCount >= 2
    }

    /**
     * True as soon as one entry has a non-zero tax; an empty list or all-zero taxes yield false.
     */
    private fun hasTaxHistory(taxHistory: List<TaxHistory>): Boolean {
        for (taxHistoryNow in taxHistory) {
            if (taxHistoryNow.tax != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Null when there is no model or the model has no display flags; the analytics callbacks pass
     * this to the tracking lookup either way.
     */
    private val propertyStatus: PropertyStatus?
        get() {
            val detail = getModel() ?: return null
            val clientDisplayFlags = detail.clientDisplayFlags ?: return null

            return clientDisplayFlags.presentationStatus
        }

    /**
     * Compares the earliest and latest positive-price entries to fill the summary text, trend icon
     * and change amount, then shows the graph and table. If no pair can be taken, it shows the
     * empty state instead.
     */
    private fun populatePriceHistorySummary() {
        //Determine the price change between the earliest and the latest price entries
        val detail = getModel()
        // A filtered copy is sorted here, so the model's own history order is not changed by this
        // sort.
        val priceChangesUsing = PropertyHistoryUtil.filterPositivePrices(detail.propertyHistory)?.toMutableList()
        var latest: PropertyHistory? = null
        var earliest: PropertyHistory? = null

        //Sort by date so the first entry is the earliest and the last one the latest
        priceChangesUsing?.sortWith { object1: PropertyHistory, object2: PropertyHistory ->
            object1.date.compareTo(object2.date)
        }
        // Earliest and latest come from the ends of the sorted copy; they are non-null only when
        // the filtered list was non-null.
        earliest = priceChangesUsing?.get(0)
        latest = priceChangesUsing?.get(priceChangesUsing.size - 1)
        if (latest != null && earliest != null) {
            // The change is taken relative to the earliest price; for example, 200000 then 250000
            // gives diff 50000 and percentage 0.25.
            val diff = latest.price!! - earliest.price!!
            val percentage = diff.toFloat() / earliest.price!!
            setPriceChangeSubtitle(percentage, latest, earliest)
            val d: Drawable?
            val colorResId: Int?
            when {
                // The sign of the percentage picks the up or down icon and tint; zero leaves both
                // null so the icon is hidden below.
                percentage > 0 -> {
                    d = resources.getDrawable(com.obdato.android.lib.R.drawable.ic_trending_up)
                    colorResId = com.belvelix.ldplib.R.color.price_trend_up
                }
                percentage < 0 -> {
                    d = resources.getDrawable(com.obdato.android.lib.R.drawable.ic_trending_down)
                    colorResId = com.belvelix.ldplib.R.color.price_trend_down
                }
                else -> {
                    //Do not show icon. No price change.
                    d = null
                    colorResId = null
                }
            }

            // Date.year counts from 1900, so 1900 is added to get the calendar year shown in the
            // text.
            val priceValueTextStringId =
                if (diff == 0) R.string.price_history_unchanged_since else R.string.price_history_changed_since
            priceHistoryValueText.text =
                resources.getString(priceValueTextStringId, (earliest.date.year + 1900).toString())

            priceHistoryValueText.visibility = View.VISIBLE
            // The icon and its spacer are shown or hidden together so no gap is left when there is
            // no trend.
            if (d != null && colorResId != null) {
                priceHistoryValueIcon.setImageDrawable(d)
                priceHistoryValueIcon.setColorFilter(
                    ContextCompat.getColor(context, colorResId),
                    PorterDuff.Mode.SRC_IN
                )
                priceHistoryValueIcon.visibility = View.VISIBLE
                priceHistoryValueIconSpace.visibility = View.VISIBLE
            } else {
                priceHistoryValueIcon.visibility = View.GONE
                priceHistoryValueIconSpace.visibility = View.GONE
            }

            val df = DecimalFormat()
            df.maximumFractionDigits = 1

            // With no change, the amount line is hidden entirely rather than showing zero.
            if (diff != 0) {
                // The percent is truncated toward zero by toInt, so 0.257 shows as 25 and -0.057
                // shows as -5.
                priceHistoryValuePercentage.text =
                    resources.getString(
                        R.string.price_history_change_value,
                        ListingFormatters.formatListingPrice(context, diff.toLong()),
                        (percentage * 100).toInt()
                    )
                priceHistoryValuePercentage.setTextColor(
                    when {
                        diff > 0 -> {
                            resources.getColor(R.color.price_trend_up)
                        }
                        diff < 0 -> {
                            resources.getColor(R.color.price_trend_down)
                        }
                        else -> {
                            resources.getColor(R.color.price_trend_neutral)
                        }
                    }
                )
                priceHistoryValuePercentage.visibility = View.VISIBLE
            } else {
                priceHistoryValuePercentage.visibility = View.GONE
            }

            // The graph and the table each get the whole model and read its history themselves.
            priceHistoryGraph.model = model
            priceHistoryGraph.visibility = View.VISIBLE
            priceHistoryTable.model = model
            priceHistoryTable.visibility = View.VISIBLE
            priceHistoryNotAvailable.visibility = View.GONE
        } else {
            showNoPriceHistory()
        }
    }

    /**
     * Hides every price view and shows the not-provided message, also using it as the card
     * subtitle.
     */
    private fun showNoPriceHistory() {
        //Sub header
        val subtitle = resources.getString(R.string.price_history_information_not_provided)
        setSubtitle(subtitle)
        priceHistoryNotAvailable.text = subtitle
        priceHistoryNotAvailable.visibility = View.VISIBLE
        priceHistoryValueText.visibility = View.GONE
        priceHistoryValueIcon.visibility = View.GONE
        priceHistoryValueIconSpace.visibility = View.GONE
        priceHistoryValuePercentage.visibility = View.GONE
        priceHistoryGraph.visibility = View.GONE
        priceHistoryTable.visibility = View.GONE
    }

    /**
     * The layout must contain every id looked up in initializeViews.
     */
    override fun getLayoutId(): Int = R.layout.property_history_card_v2

    /**
     * Caches the child views into the lateinit fields, so this must run before bindDataToViews or
     * any populate method.
     */
    override fun initializeViews() {
        priceHistoryNotAvailable = findViewById(R.id.no_price_history)
        priceHistoryValuePercentage = findViewById(R.id.value_change_percentage)
        priceHistoryValueIcon = findViewById(R.id.value_trending_icon)
        priceHistoryValueIconSpace = findViewById(R.id.value_trending_icon_space)
        priceHistoryValueText = findViewById(R.id.value_change_text)
        priceHistoryGraph = findViewById(R.id.price_graph_view)
        priceHistoryTable = findViewById(R.id.property_history_table)
        taxHistoryNotAvailable = findViewById(R.id.no_tax_history)
        taxHistoryTable = findViewById(R.id.tax_history_table)
        historyDisclaimer = findViewById(R.id.property_history_v2_disclaimer)

        setTitle(context.getString(com.obdato.android.lib.R.string.property_history))
    }

    /**
     * Picks one of six subtitles from the sign of the change and whether both entries fall in the
     * same year. For example, 2015 to 2020 with a drop gives the decreased-between-years text with
     * both years.
     */
    private fun setPriceChangeSubtitle(
        percentage: Float,
        latest: PropertyHistory,
        earliest: PropertyHistory
    ) {
        val subtitle =
            when {
                percentage > 0 -> {
                    //Price increasing
                    if (latest.date.year == earliest.date.year) {
                        context.getString(
                            R.string.price_history_increased_in_year,
                            (latest.date.year + 1900).toString()
                        )
                    } else {
                        context.getString(
                            R.string.price_history_increased_between_years,
                            (earliest.date.year + 1900).toString(),
                            (latest.date.year + 1900).toString()
                        )
                    }
                }
                percentage < 0 -> {
                    if (latest.date.year == earliest.date.year) {
                        context.getString(
                            R.string.price_history_decreased_in_year,
                            (latest.date.year + 1900).toString()
                        )
                    } else {
                        context.getString(
                            R.string.price_history_decreased_between_years,
                            (earliest.date.year + 1900).toString(),
                            (latest.date.year + 1900).toString()
                        )
                    }
                }
                else -> {
                    if (latest.date.year == earliest.date.year) {
                        context.getString(
                            R.string.price_history_unchanged_in_year,
                            (latest.date.year + 1900).toString()
                        )
                    } else {
                        context.getString(
                            R.string.price_history_unchanged_between_years,
                            (earliest.date.year + 1900).toString(),
                            (latest.date.year + 1900).toString()
                        )
                    }
                }
            }
        setSubtitle(subtitle)
    }

    /**
     * Skips the work when the same model instance is bound again. Otherwise it runs the price, tax
     * and disclaimer steps in that order, because the disclaimer reads the visibility set by the
     * first two.
     */
    override fun bindDataToViews() {
        super.bindDataToViews()
        val detail = model
        //If model data is the same
        if (detail === boundModel) {
            return
        }

        // Recorded before the checks so that a failed check on this instance is not repeated on
        // the next bind.
        boundModel = detail

        // The sufficiency check also cleans and sorts the model's history, so it must run before
        // populatePriceHistorySummary reads it.
        if (checkDataIsSufficient()) {
            populatePriceHistorySummary()
        } else {
            showNoPriceHistory()
        }

        val taxHistory = detail.taxHistory
        // The card is made visible even when neither history has data; each section then shows its
        // not-available text.
        this.visibility = View.VISIBLE

        //Pick proper view based on state
        if (taxHistory == null || !hasTaxHistory(taxHistory)) {
            // A null tax list and a list with only zero taxes both show the not-available text.
            taxHistoryNotAvailable.visibility = View.VISIBLE
            taxHistoryTable.visibility = View.GONE
        } else {
            taxHistoryNotAvailable.visibility = View.GONE
            taxHistoryTable.model = detail
            taxHistoryTable.visibility = View.VISIBLE
        }

        // The disclaimer appears only when at least one table is visible, which depends on the
        // price and tax steps above having set their tables.
        if (priceHistoryTable.visibility == View.VISIBLE || taxHistoryTable.visibility == View.VISIBLE) {
            historyDisclaimer.visibility = View.VISIBLE
        } else {
            historyDisclaimer.visibility = View.GONE
        }
    }

    /**
     * Sends the collapse event with the property history position and the card-close click action.
     */
    override fun onCardCollapsed() {
        AnalyticEventBuilder()
            .setAction(Action.PROPERTY_HISTORY_CARD_COLLAPSED)
            .setSiteSection(
                PropertyStatus.getPropertyStatusForTracking(
                    propertyStatus
                )
            ).setPosition(ClickPosition.PROPERTY_HISTORY.position)
            .setClickAction(ClickAction.CARD_CLOSE.action).send()
    }

    /**
     * Sends the expand event in the same way as the collapse event, with the open action.
     */
    override fun onCardExpanded() {
        AnalyticEventBuilder()
            .setAction(Action.PROPERTY_HISTORY_CARD_EXPANDED)
            .setSiteSection(
                PropertyStatus.getPropertyStatusForTracking(
                    propertyStatus
                )
            ).setPosition(ClickPosition.PROPERTY_HISTORY.position)
            .setClickAction(ClickAction.CARD_OPEN.action).send()
    }

    /**
     * A fixed key that names this card.
     */
    override fun getKeyName(): String = "price_history_and_tax_card_key"
}
