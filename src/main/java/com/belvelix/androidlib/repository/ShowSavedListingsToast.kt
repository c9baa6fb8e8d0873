/*
 * Event action holding a realty entity, a listing detail or both for the saved-listing toast; each
 * defaults to null.
 */
package com.belvelix.androidlib.repository

import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity

data class ShowSavedListingsToast(
    val realtyEntity: RealtyEntity? = null,
    val listingDetail: ListingDetail? = null,
) : EventAction() {
    /**
     * Positional constructor for callers holding only a listing detail; the entity stays null.
     */
    constructor(listingDetail: ListingDetail) : this(
        realtyEntity = null,
        listingDetail
    )
}
