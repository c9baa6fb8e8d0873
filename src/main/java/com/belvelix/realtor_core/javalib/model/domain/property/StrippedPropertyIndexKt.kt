@file:JvmName("StrippedPropertyIndexKt")

package com.belvelix.realtor_core.javalib.model.domain.property

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus

/**
 * Keeps at most one of planId and propertyId. planId is kept when it is the only one set, or when
 * it equals propertyId on a for_sale listing. For ready_to_build, propertyId goes into the plan
 * slot.
 */
fun PropertyIndex.toStrippedPropertyIndex() : PropertyIndex {
    val (planId, propertyId) = if ((this.planId != null && this.propertyId == null) ||
                (planId == propertyId && propertyStatus == PropertyStatus.for_sale)) {
            planId to null
        } else if (propertyStatus != PropertyStatus.ready_to_build) {
            null to propertyId
        } else {
            propertyId to null
        }

    // The last two arguments are always null here, and the result is a plain PropertyIndex.
    return PropertyIndex(propertyStatus, propertyId, listingId, planId, null, null)
}
