/*
 * A key facts screen for a listing that, on a gallery link click, runs the base handling first and
 * then opens the scrollable gallery for the same listing.
 */
package com.belvelix.realtor.listingdetailnextgen

import com.belvelix.ldplib.card.keyfacts.KeyFactsActivity
import com.belvelix.realtor_core.javalib.model.ListingDetail

class BuyRentKeyFactsActivity : KeyFactsActivity() {
    override fun onGalleryLinkClick(listingDetail: ListingDetail, position: Int, category: String,
                                    isExpanded: Boolean, searchGuid: String) {
        super.onGalleryLinkClick(listingDetail, position, category, isExpanded, searchGuid)
        val propertyIndex = listingDetail.propertyIndex

        // Passes the listing's propertyIndex, a fixed 0, the clicked position and the inherited
        // params on to the gallery's launch intent.
        startActivity(BuyRentScrollableGalleryActivity.getLaunchIntent(this, propertyIndex,
                0, position, mLexParams, mAeParams, isExpanded, searchGuid,
                mSearchFilterAdKeyValues))
    }
}
