/*
 * Adds a click action labelled with the filter-properties string to the host view's accessibility
 * node, so that accessibility services can announce what a click on the view does.
 */
package com.belvelix.realtor.mylistings

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.belvelix.realtor.R
import com.belvelix.realtor_core.javalib.model.MyListingsViewType

class FilterAccessibilityDelegate(
    private val fragment: BaseMyListingsPageFragment,
    private val mapListType: MyListingsViewType,
    private val sortData: Triple<*, *, *>
) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        // The superclass fills in the default node info first, and the custom action is added on
        // top of it.
        super.onInitializeAccessibilityNodeInfo(host, info)
        // If the fragment is detached, its context is null and the action is added without a
        // label.
        val accessibilityAction = AccessibilityNodeInfo.AccessibilityAction(
            AccessibilityNodeInfo.ACTION_CLICK,
            fragment.context?.getString(R.string.accessibility_filter_properties)
        )
        info.addAction(
            accessibilityAction
        )
    }
}
