/*
 * Returns the property index from whichever listing source is given, or null when neither is
 * supplied.
 */
package com.belvelix.androidlib.util

import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity

/**
Fetches the {@link PropertyIndex} from a {@link ListingDetail} or {@link RealtyEntity}
 */
fun getPropertyIndex(
    listingDetail: ListingDetail? = null,
    realtyEntity: RealtyEntity? = null
): PropertyIndex? {
    // When both arguments are non-null, listingDetail wins and realtyEntity is ignored.
    if (listingDetail != null) {
        return listingDetail.propertyIndex
    } else if (realtyEntity != null) {
        return realtyEntity.propertyIndex
    }
    return null
}
