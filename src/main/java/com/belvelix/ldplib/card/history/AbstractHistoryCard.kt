/*
 * A listing-detail card base that shows itself only when the bound listing passes applicable() and
 * hides whenever it is bound with null. Subclasses supply the content; this class only sets
 * visibility and reports the card as expandable.
 */
package com.belvelix.ldplib.card.history

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.belvelix.androidlib.view.AbstractModelCardView
import com.belvelix.realtor_core.javalib.model.ListingDetail

abstract class AbstractHistoryCard(
    context: Context,
    attrs: AttributeSet
) : AbstractModelCardView<ListingDetail>(context, attrs) {

    companion object {
        @JvmStatic
        fun applicable(listingDetail: ListingDetail?): Boolean {
            // A null listing falls through the elvis to false; otherwise all four flags must be
            // false, so a rental, new plan, spec home or building listing is never applicable.
            return listingDetail?.let { listing ->
                !listing.isRental
                        && !listing.isNewPlan
                        && !listing.isNewPlanSpecHome
                        && !listing.isBuilding
            } ?: false
        }
    }

    override fun bindDataToViews() {
        visibility = if (applicable(model)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun bindNullDataToViews() {
        visibility = View.GONE
    }

    override fun isExpandable(): Boolean = true

    override fun getMockObject(): ListingDetail? = null
}
