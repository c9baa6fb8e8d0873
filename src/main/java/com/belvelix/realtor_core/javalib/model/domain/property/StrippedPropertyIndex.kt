package com.belvelix.realtor_core.javalib.model.domain.property

data class StrippedPropertyIndex(
    val propertyIndex: PropertyIndex,
    val listingId: String?,
    val propertyId: String?,
    val planId: String?,
    val specId: String?,
    val buildingId: String?
) {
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
     * A null id hashes to 0; listingId and specId are left out of the hash.
     */
    override fun hashCode(): Int {
        var result = propertyId.hashCode()
        result = 31 * result + (planId.hashCode())
        result = 31 * result + (buildingId.hashCode())
        return result
    }

    fun toPropertyIndex() = propertyIndex
}
