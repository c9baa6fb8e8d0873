@file:JvmName("ScamWarningCardKt")

package com.belvelix.ldplib.card.scamwarning

import android.content.Context
import com.belvelix.realtor_core.javalib.model.ListingDetail

/**
 * The warning shows only for a non-null rental listing.
 */
fun shouldShowScamWarning(listingDetail: ListingDetail?, context: Context): Boolean {
    return listingDetail != null  // listing detail isn't null
            && listingDetail.isRental  // is rental
}
