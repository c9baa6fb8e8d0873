/*
 * Maps the domain property status onto two GraphQL enums. For contacted listings, only for_rent
 * counts as a rental and every other status is a sale. For saved properties, for_rent goes to
 * FOR_RENT, four other listed statuses go to FOR_SALE, and any remaining status goes to $UNKNOWN.
 */
package com.belvelix.graphql.converter

import com.belvelix.realtor.type.ContactedPropertyListingType
import com.belvelix.realtor.type.SavedPropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus

fun PropertyStatus.toContactedPropertyStatus(): ContactedPropertyListingType = when (this) {
    PropertyStatus.for_rent -> ContactedPropertyListingType.FOR_RENT
    else -> ContactedPropertyListingType.FOR_SALE
}


fun PropertyStatus.toSavedPropertyStatus(): SavedPropertyStatus = when (this) {
    PropertyStatus.for_sale -> SavedPropertyStatus.FOR_SALE
    PropertyStatus.for_rent -> SavedPropertyStatus.FOR_RENT
    PropertyStatus.recently_sold -> SavedPropertyStatus.FOR_SALE
    PropertyStatus.off_market -> SavedPropertyStatus.FOR_SALE
    PropertyStatus.not_for_sale -> SavedPropertyStatus.FOR_SALE
    else -> SavedPropertyStatus.`$UNKNOWN`
}
