/*
 * Declares a store for two parallel sets of saved listings, favorites and contacted, each keyed by
 * PropertyIndex, with matching setters, removals, lookups, counts and clears for both. Observers
 * read each set through the LiveData maps, while the other members answer one-off queries.
 */
package com.belvelix.realtor.account

import androidx.lifecycle.LiveData
import com.belvelix.realtor_core.javalib.model.domain.FavoriteListing
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity

interface ISavedListingsRepository {

    /**
     * Takes a whole map of entities at once, unlike setFavorite, which takes one index and one
     * listing.
     */
    fun setFavoriteRealtyEntityMap(map:Map<PropertyIndex, RealtyEntity>)

    fun setContactedRealtyEntityMap(map:Map<PropertyIndex, RealtyEntity>)

    fun getFavoriteListingsMap(): LiveData<Map<PropertyIndex, RealtyEntity>>

    fun getContactedListingsMap(): LiveData<Map<PropertyIndex, RealtyEntity>>

    fun setFavorite(propertyIndex: PropertyIndex, favoriteListing: FavoriteListing?)

    fun setContacted(propertyIndex: PropertyIndex, favoriteListing: FavoriteListing?)

    fun removeFavorite(propertyIndex: PropertyIndex?)

    fun removeContacted(propertyIndex: PropertyIndex?)

    fun countOfFavoriteListings(): Int

    fun countOfContactedListings(): Int

    fun isFavorite(propertyIndex: PropertyIndex?): Boolean

    fun isContacted(propertyIndex: PropertyIndex?): Boolean

    fun getFavoriteListing(propertyIndex: PropertyIndex?): FavoriteListing?

    fun getContactedListing(propertyIndex: PropertyIndex?): FavoriteListing?

    fun favoritePropertyIndexes(): Set<PropertyIndex>

    fun contactedPropertyIndexes(): Set<PropertyIndex>

    fun clearSavedListings()

    fun clearContactedListings()

    fun favoritePropertyIndexesAsArray(): Array<PropertyIndex>

    /**
     * Unlike getFavoriteListing and getContactedListing, it takes a nullable index yet must return
     * a non-null listing.
     */
    fun getOrCreateFavoriteContactedListing(propertyIndex: PropertyIndex?): FavoriteListing
}
