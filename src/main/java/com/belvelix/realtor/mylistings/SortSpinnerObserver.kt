package com.belvelix.realtor.mylistings

import androidx.lifecycle.Observer
import com.belvelix.realtor_core.javalib.model.FilterStyle
import com.belvelix.realtor_core.javalib.model.MyListingsViewType
import com.belvelix.realtor_core.javalib.model.SortStyle
import com.belvelix.realtor_core.javalib.model.StatusFilterStyle

/**
 * Sets the sort spinner text to the filter style when in map mode and to the sort style otherwise.
 */
internal class SortSpinnerObserver<T>(private val fragment: BaseMyListingsPageFragment) :
    Observer<Pair<Triple<SortStyle, Set<StatusFilterStyle>, FilterStyle?>?, MyListingsViewType?>> {
    override fun onChanged(pair: Pair<Triple<SortStyle, Set<StatusFilterStyle>, FilterStyle?>?, MyListingsViewType?>) {
        // A null sort triple or a null view type skips the whole update, including the view model.
        // The FilterStyle is not read downstream, so the nullable third element is cast away.
        @Suppress("UNCHECKED_CAST")
        val sortStyle = pair.first as Triple<SortStyle, Set<StatusFilterStyle>, FilterStyle>? ?: return
        val viewType = pair.second ?: return
        // The view model is updated before the context check, so it stays current even when the
        // fragment is detached.
        fragment.viewModel.updateSortStyle(sortStyle)

        val context = fragment.context
        if (context != null) {
            fragment.sortSpinner?.let { view ->
                view.text = if (viewType == MyListingsViewType.MAP) {
                    getFilterSpinnerText(context, sortStyle)
                } else {
                    getSortSpinnerText(context, sortStyle)
                }
            }
            // The delegate is rebuilt on each change so the accessibility text matches the current
            // view type and sort style.
            fragment.sortSpinner?.accessibilityDelegate = FilterAccessibilityDelegate(fragment, viewType, sortStyle)
        }
    }
}
