/*
 * Declares the hidden-listing operations other components need: a membership check plus local-only
 * hide and unhide that update the cache without calling the server.
 */
package com.belvelix.repositories.hidelisting

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.requests.HiddenListings.HiddenProperty

interface IHideListingRepository {
    fun isListingHidden(propertyIndex: PropertyIndex): Boolean
    fun localUnHideListing(hiddenProperty: HiddenProperty)
    fun localHideListing(propertyToSuppress: HiddenProperty)
}
