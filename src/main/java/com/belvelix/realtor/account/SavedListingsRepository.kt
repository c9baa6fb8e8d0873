/*
 * Holds favorite and contacted listings in memory, each kind in two structures: a concurrent map
 * from stripped PropertyIndex to FavoriteListing resources, and a LiveData map from the same keys
 * to RealtyEntity values that observers watch. Every read and write first passes the index through
 * toStrippedPropertyIndex, so both structures share keys. The set methods put a null placeholder
 * in the LiveData map until setFavoriteRealtyEntityMap or setContactedRealtyEntityMap replace the
 * whole map with loaded entities. The state, index and count queries read only the LiveData maps,
 * so placeholders count as saved.
 */
package com.belvelix.realtor.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvelix.realtor.type.CollaboratorRoleType
import com.belvelix.realtor_core.javalib.model.domain.FavoriteListing
import com.belvelix.realtor_core.javalib.model.domain.property.CobuyerProperty
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.model.domain.property.toStrippedPropertyIndex
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository
import java.util.concurrent.ConcurrentHashMap

/**
 * SavedListingsRepository keeps the user's favorite listings and contacted listings in memory
 * and is the source of the favorite and contacted states.
 * */
open class SavedListingsRepository(
    private val firebaseSettingsRepository: IFirebaseSettingsRepository
) : ISavedListingsRepository {
    /**
     * Holds the FavoriteListing given to setFavorite, whether or not the LiveData map has a loaded
     * entity for that key.
     */
    var favoriteListingIdToResourceMap = ConcurrentHashMap<PropertyIndex, FavoriteListing>()
    var contactedListingIdToResourceMap = ConcurrentHashMap<PropertyIndex, FavoriteListing>()
    /**
     * Values can be null placeholders written by setFavorite until setFavoriteRealtyEntityMap
     * supplies entities.
     */
    val _favoriteListingsMap = MutableLiveData<Map<PropertyIndex, RealtyEntity>>(emptyMap())
    val _contactedListingsMap = MutableLiveData<Map<PropertyIndex, RealtyEntity>>(emptyMap())

    override fun clearSavedListings() {
        favoriteListingIdToResourceMap.clear()
        _favoriteListingsMap.value = emptyMap()
    }

    override fun clearContactedListings() {
        contactedListingIdToResourceMap.clear()
        _contactedListingsMap.value = HashMap()
    }

    override fun getFavoriteListing(index: PropertyIndex?): FavoriteListing? =
        index?.let { favoriteListingIdToResourceMap[it.toStrippedPropertyIndex()] }

    override fun getContactedListing(index: PropertyIndex?): FavoriteListing? =
        index?.let { contactedListingIdToResourceMap[it.toStrippedPropertyIndex()] }

    /**
     * Prefers the favorite resource over the contacted one for the same key; a null index or a key
     * found in neither map yields a new FavoriteListing that is not stored.
     */
    override fun getOrCreateFavoriteContactedListing(index: PropertyIndex?): FavoriteListing {
        val strippedPropertyIndex = index?.toStrippedPropertyIndex()
            ?: return FavoriteListing()
        return favoriteListingIdToResourceMap[strippedPropertyIndex]
            ?: contactedListingIdToResourceMap[strippedPropertyIndex] ?: FavoriteListing()
    }

    override fun getFavoriteListingsMap(): LiveData<Map<PropertyIndex, RealtyEntity>> = _favoriteListingsMap

    override fun getContactedListingsMap(): LiveData<Map<PropertyIndex, RealtyEntity>> = _contactedListingsMap

    override fun isFavorite(index: PropertyIndex?): Boolean {
        if (index == null) return false
        return _favoriteListingsMap.value?.let { map ->
            val strippedPropertyIndex = index.toStrippedPropertyIndex()
            // A loaded entity's cobuyerProperty flag decides; a placeholder or an entity without
            // cobuyerProperty counts as favorite because its key is present, while an entity whose
            // flag is false returns false.
            map[strippedPropertyIndex]?.cobuyerProperty?.isFavorite ?: map.containsKey(strippedPropertyIndex)
        } ?: false
    }

    override fun isContacted(index: PropertyIndex?): Boolean {
        if (index == null) return false
        return _contactedListingsMap.value?.containsKey(index.toStrippedPropertyIndex()) ?: false
    }

    override fun setFavorite(propertyIndex: PropertyIndex, propertyInfo: FavoriteListing?) {
        if (propertyInfo == null) return
        val hashableIndex = propertyIndex.toStrippedPropertyIndex()
        // Creates a SELF-role CobuyerProperty when absent and shares that same object with
        // propertyInfo, so both report isFavorite true.
        if (hashableIndex.cobuyerProperty == null) {
            hashableIndex.cobuyerProperty = CobuyerProperty(null, null, CollaboratorRoleType.SELF.rawValue(), true)
        } else {
            hashableIndex.cobuyerProperty!!.isFavorite = true
        }
        propertyInfo.cobuyerProperty = hashableIndex.cobuyerProperty

        // update resource map
        favoriteListingIdToResourceMap.put(hashableIndex, propertyInfo)

        // Copies the map, adds a placeholder only for a new key and posts only on a change, so
        // re-favoriting keeps any loaded entity and does not notify observers.
        _favoriteListingsMap.value?.let { map ->
            val hashMap = map.toMutableMap() as MutableMap<PropertyIndex, RealtyEntity?>
            if (!hashMap.containsKey(hashableIndex)) hashMap[hashableIndex] = null
            if (hashMap != _favoriteListingsMap.value) {
                _favoriteListingsMap.value = hashMap as Map<PropertyIndex, RealtyEntity>
            }
        } ?: run {
            // Reached only when the LiveData holds null, since it starts as an empty map.
            _favoriteListingsMap.value =
                mutableMapOf<PropertyIndex, RealtyEntity?>(hashableIndex to null) as Map<PropertyIndex, RealtyEntity>
        }
    }

    override fun setContacted(propertyIndex: PropertyIndex, propertyInfo: FavoriteListing?) {
        if (propertyInfo == null) return
        val hashableIndex = propertyIndex.toStrippedPropertyIndex()

        // update resource map
        contactedListingIdToResourceMap.put(hashableIndex, propertyInfo)

        // store a null placeholder entry so that containsKey() sees the listing
        _contactedListingsMap.value?.let { map ->
            val hashMap = HashMap<PropertyIndex, RealtyEntity?>(map)
            // Same copy, placeholder and change check as setFavorite, without touching
            // cobuyerProperty.
            if (!hashMap.containsKey(hashableIndex)) hashMap[hashableIndex] = null
            if (hashMap != _contactedListingsMap.value) {
                _contactedListingsMap.value = hashMap as Map<PropertyIndex, RealtyEntity>
            }
        } ?: run {
            _contactedListingsMap.value =
                hashMapOf<PropertyIndex, RealtyEntity?>(hashableIndex to null) as Map<PropertyIndex, RealtyEntity>
        }
    }

    override fun removeFavorite(index: PropertyIndex?) {
        index?.let {
            val hashableIndex = it.toStrippedPropertyIndex()
            favoriteListingIdToResourceMap.remove(hashableIndex)
            // A null value falls back to an empty map, which is unequal to null and so gets
            // posted.
            val map = _favoriteListingsMap.value?.toMutableMap() ?: LinkedHashMap()
            map.remove(hashableIndex)
            if (map != _favoriteListingsMap.value) {
                _favoriteListingsMap.value = map
            }
        }
    }

    override fun removeContacted(index: PropertyIndex?) {
        index?.let {
            val hashableIndex = it.toStrippedPropertyIndex()
            contactedListingIdToResourceMap.remove(hashableIndex)
            val map = HashMap(_contactedListingsMap.value ?: emptyMap())
            map.remove(hashableIndex)
            if (map != _contactedListingsMap.value) {
                _contactedListingsMap.value = map
            }
        }
    }

    /**
     * Replaces the whole map, so keys added by setFavorite but absent here stop counting as
     * favorites while their resources remain.
     */
    override fun setFavoriteRealtyEntityMap(map: Map<PropertyIndex, RealtyEntity>) {
        _favoriteListingsMap.value = map
    }

    override fun setContactedRealtyEntityMap(map: Map<PropertyIndex, RealtyEntity>) {
        _contactedListingsMap.value = map
    }

    /**
     * Returns a copy of the keys, so the set does not follow later changes.
     */
    override fun favoritePropertyIndexes(): Set<PropertyIndex> = _favoriteListingsMap.value?.keys?.toSet() ?: mutableSetOf()
    override fun favoritePropertyIndexesAsArray(): Array<PropertyIndex> = _favoriteListingsMap.value?.keys?.toTypedArray()
        ?: arrayOf()

    override fun contactedPropertyIndexes(): Set<PropertyIndex> = _contactedListingsMap.value?.keys?.toSet() ?: mutableSetOf()
    override fun countOfFavoriteListings() = _favoriteListingsMap.value?.size ?: 0
    override fun countOfContactedListings() = _contactedListingsMap.value?.size ?: 0
}
