@file:JvmName("RequestTourCardKt")

package com.belvelix.ldplib.card.requesttour

import android.content.Context
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore

fun shouldShowRequestTourCard(
        listingDetail: ListingDetail?,
        context: Context?,
        userStore: IUserStore,
        settings: ISettings
): Boolean {
    // The feature flag and the post-connection state both veto the card before the listing is
    // inspected.
    val isRequestTourCardEnabled = settings.isRequestTourCardEnabled
    if (!isRequestTourCardEnabled || settings.isPostConnectionExperience(userStore)) {
        return false
    }

    // A null listing is ineligible; buildings, rentals and listings whose lead form is hidden are
    // excluded.
    val eligibleProperty = listingDetail?.let { !it.isBuilding && !it.isRental && it.isLeadFormVisible } ?: false
    // A missing status counts as invalid; off-market, recently sold and not-for-sale listings
    // never show the card.
    val validStatus = listingDetail?.clientDisplayFlags?.getPresentationStatus()?.run {
        (this != PropertyStatus.just_taken_off_market
                && this != PropertyStatus.recently_sold
                && this != PropertyStatus.not_for_sale)
    } ?: false
    return eligibleProperty && validStatus
}
