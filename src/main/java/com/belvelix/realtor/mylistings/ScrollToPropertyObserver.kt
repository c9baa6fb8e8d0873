package com.belvelix.realtor.mylistings

import android.os.Handler
import androidx.lifecycle.Observer
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity

/**
 * Scrolls the listings to the observed property and clears any deep linked saved homes action.
 */
internal class ScrollToPropertyObserver<T>(private val fragment: BaseMyListingsPageFragment) :
    Observer<RealtyEntity> {
    override fun onChanged(realtyEntity: RealtyEntity) {
        // A missing adapter gives position 0, but the count of 0 then fails the bounds check, so
        // no scroll happens.
        val position = fragment.mRecyclerViewAdapter?.getPositionOfEntity(realtyEntity) ?: 0
        // make sure property still exists in list
        val count = fragment.mRecyclerViewAdapter?.count ?: 0
        // A negative position or one past the end means the property is no longer in the list, so
        // no scroll is made.
        if (position >= 0 && count > position) {
            fragment.srpListingsListView?.smoothScrollToPosition(position)
        }
        val stringSettings = fragment.settings.deepLinkedSavedHomesAction
        if (stringSettings.isNotEmpty()) {
            // Reset any saved deep link saved home action or comment property id
            Handler().postDelayed({
                fragment.settings.deepLinkedSavedHomesAction = ""
                fragment.settings.setDeepLinkedCommentPropertyId("")
            }, 2000)
        }
    }
}
