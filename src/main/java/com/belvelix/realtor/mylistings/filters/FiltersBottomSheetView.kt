/*
 * Shows a bottom sheet that edits a shared triple of sort style, status-filter set and
 * last-changed style, held in the LiveData of a FilterSet. Each sort row and status switcher
 * writes a new triple through updateSortBy or updateFilterBy, and filterChangeObserver reads every
 * new triple back to redraw the checks. Call setFilterSet after construction to attach the data
 * and pick which sections are shown, and call onDismiss when the sheet closes to detach the
 * observer. Until setFilterSet is called, every write is dropped by the safe calls on filterSet.
 */
package com.belvelix.realtor.mylistings.filters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.belvelix.androidlib.util.RentalsAppUtil
import com.belvelix.androidlib.util.ViewUtil
import com.belvelix.androidlib.view.Tooltip
import com.belvelix.realtor.R
import com.belvelix.realtor.view.SrpMapOptionSwitcher
import com.belvelix.realtor_core.javalib.model.FilterStyle
import com.belvelix.realtor_core.javalib.model.MyListingsViewType
import com.belvelix.realtor_core.javalib.model.SortStyle
import com.belvelix.realtor_core.javalib.model.StatusFilterStyle

class FiltersBottomSheetView : ConstraintLayout {

    /**
     * Called only when the done button is tapped; the view does not hide itself, so the owner must
     * close the sheet.
     */
    var dismissCallback: DismissCallback? = null
    /**
     * Invoked on each tap of the pending switcher's info icon, before the tooltip is rebuilt.
     */
    var onTooltipClicked: (() -> Unit)? = null
    /**
     * Null until setFilterSet runs, which makes updateSortBy and updateFilterBy skip their
     * LiveData writes.
     */
    private var filterSet: FilterSet? = null

    private lateinit var recentlyAddedCheckboxRow: FiltersCheckBoxRow
    private lateinit var newestCheckboxRow: FiltersCheckBoxRow
    private lateinit var lowToHighCheckboxRow: FiltersCheckBoxRow
    private lateinit var highToLowCheckboxRow: FiltersCheckBoxRow
    private lateinit var priceReducedCheckboxRow: FiltersCheckBoxRow
    private lateinit var largestSqftCheckboxRow: FiltersCheckBoxRow

    private lateinit var filterForSale: SrpMapOptionSwitcher
    private lateinit var filterPending: SrpMapOptionSwitcher
    private lateinit var filterSold: SrpMapOptionSwitcher
    private lateinit var filterRent: SrpMapOptionSwitcher

    private lateinit var doneButton: Button
    private lateinit var sortByTitleTextView: TextView
    private lateinit var parentLayout: ConstraintLayout

    /**
     * Holds the tooltip shown last, so the next info tap can dismiss it before showing a new one.
     */
    private var tooltip: Tooltip? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init()
    }

    /**
     * In the rentals app the whole filter-by section is hidden, including its title and divider,
     * leaving only the sort rows.
     */
    private fun hideFilterByIfRentalsApp(view: View) {
        if (RentalsAppUtil.isRentalsApp(view.context))
            ViewUtil.setViewVisibilities(View.GONE,
                    view.findViewById(R.id.filter_by_title),
                    filterForSale,
                    filterPending,
                    filterSold,
                    view.findViewById(R.id.filters_line),
                    filterRent)
    }

    /**
     * Runs from every constructor; the switchers must be assigned before hideFilterByIfRentalsApp
     * runs, because it reads those lateinit fields and would throw if they were unset.
     */
    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.filters_bottom_view, this, true)
        parentLayout = view.findViewById(R.id.filters_parent_constraint_layout)
        doneButton = view.findViewById(R.id.filters_done_button)
        sortByTitleTextView = view.findViewById(R.id.sort_by_title)

        recentlyAddedCheckboxRow = view.findViewById(R.id.recently_added_checkbox_row)
        newestCheckboxRow = view.findViewById(R.id.newest_checkbox_row)

        lowToHighCheckboxRow = view.findViewById(R.id.newest_low_to_high_checkbox_row)
        highToLowCheckboxRow = view.findViewById(R.id.newest_high_to_low_checkbox_row)
        priceReducedCheckboxRow = view.findViewById(R.id.price_reduced_checkbox_row)
        largestSqftCheckboxRow = view.findViewById(R.id.largest_sqft_checkbox_row)

        filterForSale = view.findViewById(R.id.filter_for_sale)
        filterPending = view.findViewById(R.id.filter_pending)
        with(filterPending.infoIcon) {
            contentDescription = resources.getString(
                R.string.my_listings_filter_tooltip_content_description)
        }
        filterSold = view.findViewById(R.id.filter_sold)
        filterRent = view.findViewById(R.id.filter_rent)

        // Unchecking a sort row calls updateSortBy with false, which writes nothing, so only
        // checking a row changes the sort.
        newestCheckboxRow.onCheckChangedListener = (object : FiltersCheckBoxRow.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                updateSortBy(SortStyle.CREATE_DATE_DESC, isChecked)
            }
        })
        recentlyAddedCheckboxRow.onCheckChangedListener = (object : FiltersCheckBoxRow.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                // The row sorts by save date where supported, otherwise by contacted date.
                when {
                    filterSet?.allSorts?.contains(SortStyle.SAVE_DATE_DESC) == true ->
                        updateSortBy(SortStyle.SAVE_DATE_DESC, isChecked)
                    // If allSorts has neither style, or filterSet is still null, checking this row
                    // writes nothing.
                    filterSet?.allSorts?.contains(SortStyle.CONTACTED_DATE_DESC) == true ->
                        updateSortBy(SortStyle.CONTACTED_DATE_DESC, isChecked)
                }
            }
        })
        lowToHighCheckboxRow.onCheckChangedListener = (object : FiltersCheckBoxRow.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                updateSortBy(SortStyle.PRICE_ASC, isChecked)
            }
        })
        highToLowCheckboxRow.onCheckChangedListener = (object : FiltersCheckBoxRow.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                updateSortBy(SortStyle.PRICE_DESC, isChecked)
            }
        })
        priceReducedCheckboxRow.onCheckChangedListener = (object : FiltersCheckBoxRow.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                updateSortBy(SortStyle.PRICE_REDUCED_DATE, isChecked)
            }
        })
        largestSqftCheckboxRow.onCheckChangedListener = (object : FiltersCheckBoxRow.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                updateSortBy(SortStyle.LARGEST_SQFT, isChecked)
            }
        })

        // Each switcher adds or removes one status style in the shared set, and the choice is
        // stored as the last-changed style.
        filterForSale.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                updateFilterBy(StatusFilterStyle.FOR_SALE, isChecked)
            }
        })
        filterSold.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                updateFilterBy(StatusFilterStyle.SOLD_OFF_MARKET, isChecked)
            }
        })
        filterRent.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                updateFilterBy(StatusFilterStyle.FOR_RENT, isChecked)
            }
        })
        filterPending.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                updateFilterBy(StatusFilterStyle.PENDING_CONTINGENT, isChecked)
            }
        })
        filterPending.setOnInfoClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onTooltipClicked?.invoke()
                tooltip?.dismiss()
                val inflater = LayoutInflater.from(context)
                val tooltip = Tooltip.newMyListingsFilterTooltip(inflater)
                // Aligns the tooltip arrow with the icon centre: with an icon width of 48, a
                // displacement of 20 and an arrow edge of 16, the offset is 24 - (20 + 8) = -4. A
                // null icon counts as width 0.
                val tooltipLayoutXDisplacement = (filterPending.infoIcon?.width ?: 0) / 2 - (resources
                    .getDimension(R.dimen.saved_listings_tooltip_layout_x_displacement).toInt() +
                        resources.getDimension(R.dimen.tooltip_arrow_edge).toInt() / 2)
                // The negated layout height moves the popup up by that height from the anchor's
                // bottom edge.
                tooltip.showAsDropDown(
                    filterPending.infoIcon,
                    tooltipLayoutXDisplacement,
                    -resources.getDimension(R.dimen.saved_listings_filter_tooltip_layout_height).toInt())
                // Assigns the field rather than the local val of the same name, so the next tap
                // can dismiss this instance.
                this@FiltersBottomSheetView.tooltip = tooltip
            }
        })
        // Gives the click action a custom spoken label so screen readers describe the button as
        // closing the filter.
        doneButton.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK,
                    context.getString(R.string.accessibility_close_filter)))
            }
        }
        doneButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismissCallback?.onDismissClicked()
            }
        })
        hideFilterByIfRentalsApp(view)
    }

    /**
     * Undoes the observe call in setFilterSet; a no-op when no filter set was attached.
     */
    fun onDismiss() {
        filterSet?.liveData?.removeObserver(filterChangeObserver)
    }

    /**
     * Mirrors each new triple onto the view: exactly one sort row is checked and each switcher
     * reflects whether its status is in the set.
     */
    private val filterChangeObserver = object : Observer<Triple<SortStyle, Set<StatusFilterStyle>,
            FilterStyle?>> {
        override fun onChanged(sortBy: Triple<SortStyle, Set<StatusFilterStyle>, FilterStyle?>) {
            val newSortStyle = sortBy.first
            val newFilterSet = sortBy.second
            // Starts with all six rows, then removes the active one, so whatever is left gets
            // unchecked.
            val uncheckedSet = hashSetOf(recentlyAddedCheckboxRow, newestCheckboxRow,
                lowToHighCheckboxRow, highToLowCheckboxRow, priceReducedCheckboxRow,
                largestSqftCheckboxRow)
            // Both save-date and contacted-date sorting map to the recently added row, matching
            // its listener's choice between them.
            val activeCheckbox = when (newSortStyle) {
                SortStyle.SAVE_DATE_DESC -> recentlyAddedCheckboxRow
                SortStyle.CREATE_DATE_DESC -> newestCheckboxRow
                SortStyle.CONTACTED_DATE_DESC -> recentlyAddedCheckboxRow
                SortStyle.PRICE_ASC -> lowToHighCheckboxRow
                SortStyle.PRICE_DESC -> highToLowCheckboxRow
                SortStyle.PRICE_REDUCED_DATE -> priceReducedCheckboxRow
                SortStyle.LARGEST_SQFT -> largestSqftCheckboxRow
                else -> null
            }
            // When the sort style matches no row, the whole redraw is skipped, the status
            // switchers included.
            if (activeCheckbox != null) {
                uncheckedSet.remove(activeCheckbox)
                uncheckedSet.forEach { it.setUnchecked() }
                activeCheckbox.setChecked()
                filterForSale.setChecked(newFilterSet.contains(StatusFilterStyle.FOR_SALE))
                filterPending.setChecked(newFilterSet.contains(StatusFilterStyle.PENDING_CONTINGENT))
                filterSold.setChecked(newFilterSet.contains(StatusFilterStyle.SOLD_OFF_MARKET))
                filterRent.setChecked(newFilterSet.contains(StatusFilterStyle.FOR_RENT))
            }
        }
    }

    interface DismissCallback {
        fun onDismissClicked()
    }

    /**
     * For a set of {FOR_SALE}, turning SOLD_OFF_MARKET on gives {FOR_SALE, SOLD_OFF_MARKET}, and
     * turning it off again gives {FOR_SALE}; removing a style that is absent leaves the set
     * unchanged.
     */
    private fun updateFilterBy(newFilterByStyle: StatusFilterStyle, shouldCreate: Boolean) {
        // Falls back to a fresh default triple when the LiveData holds no value yet; the current
        // sort style is kept unchanged.
        val (sortBy, filterBySet) = filterSet?.liveData?.value ?: FilterSet.newFilterValue()
        filterSet?.liveData?.value = Triple(sortBy, if (shouldCreate) {
            filterBySet + newFilterByStyle
        } else {
            filterBySet - newFilterByStyle
        }, newFilterByStyle)
    }

    /**
     * Starts observing only when the context is a LifecycleOwner, so updates pause and resume with
     * that owner. It then shows the sort section only in list view.
     */
    fun setFilterSet(filterSet: FilterSet) {
        this.filterSet = filterSet
        (context as? LifecycleOwner)?.let { filterSet.liveData.observe(it, filterChangeObserver) }
        if (filterSet.myListingsViewType.value == MyListingsViewType.LIST) {
            ViewUtil.setViewVisibilities(View.VISIBLE,
                sortByTitleTextView,
                recentlyAddedCheckboxRow,
                newestCheckboxRow,
                lowToHighCheckboxRow,
                highToLowCheckboxRow,
                priceReducedCheckboxRow,
                largestSqftCheckboxRow)
        } else {
            ViewUtil.setViewVisibilities(View.GONE,
                sortByTitleTextView,
                recentlyAddedCheckboxRow,
                newestCheckboxRow,
                lowToHighCheckboxRow,
                highToLowCheckboxRow,
                priceReducedCheckboxRow,
                largestSqftCheckboxRow)

            // In map view the sort rows are gone, so the filter-by title is reattached to the top
            // guideline to close the gap. Other non-list views hide the rows without moving the
            // title.
            if (filterSet.myListingsViewType.value == MyListingsViewType.MAP) {
                val constraintSet = ConstraintSet()

                constraintSet.clone(parentLayout)
                constraintSet.connect(R.id.filter_by_title, ConstraintSet.TOP,
                    R.id.filters_top_guideline, ConstraintSet.BOTTOM)
                constraintSet.applyTo(parentLayout)
            }
        }
    }

    /**
     * Only a check writes a new value, so the current sort can't be cleared by unchecking its row;
     * the status set is carried over as it is.
     */
    fun updateSortBy(newSortStyle: SortStyle, shouldCreate: Boolean) {
        if (shouldCreate) {
            val (_, statusFilterStyleSet) = filterSet?.liveData?.value ?: FilterSet.newFilterValue()

            // The sort style fills both the first and the last-changed slot of the triple.
            filterSet?.liveData?.value = Triple(newSortStyle, statusFilterStyleSet, newSortStyle)
        }
    }
}
