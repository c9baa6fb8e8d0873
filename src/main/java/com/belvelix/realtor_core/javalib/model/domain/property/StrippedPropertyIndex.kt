/*
 * Pairs a PropertyIndex with its ids and compares pairs by those ids alone. It also reduces a
 * PropertyIndex to a copy that keeps a single plan-or-property id.
 */
package com.belvelix.realtor_core.javalib.model.domain.property

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus

data class StrippedPropertyIndex(
    val propertyIndex: PropertyIndex,
    val listingId: String?,
    val propertyId: String?,
    val planId: String?,
    val specId: String?,
    val buildingId: String?
) {
    /**
     * Equality checks only the listing, property, plan and building ids; specId and the wrapped
     * propertyIndex are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StrippedPropertyIndex

        return when {
            listingId != other.listingId -> false
            propertyId != other.propertyId -> false
            planId != other.planId -> false
            buildingId != other.buildingId -> false
            else -> true
        }
    }

    /**
     * Hashes a subset of the ids that equals compares, so equal objects get equal hashes; a null
     * id hashes to 0.
     */
    override fun hashCode(): Int {
        var result = propertyId.hashCode()
        result = 31 * result + (planId.hashCode())
        result = 31 * result + (buildingId.hashCode())
        return result
    }

    fun toPropertyIndex() = propertyIndex
}

fun PropertyIndex.toStrippedPropertyIndex() : PropertyIndex {
    // The plan is kept when only planId is set, or when both ids match under for_sale. Other
    // statuses except ready_to_build keep propertyId. ready_to_build moves propertyId into the
    // plan slot, so propertyId p1 becomes planId p1.
    val (planId, propertyId) = if ((this.planId != null && this.propertyId == null) ||
                (planId == propertyId && propertyStatus == PropertyStatus.for_sale)) {
            planId to null
        } else if (propertyStatus != PropertyStatus.ready_to_build) {
            null to propertyId
        } else {
            propertyId to null
        }

    return PropertyIndex(propertyStatus, propertyId, listingId, planId, null, null)
}
