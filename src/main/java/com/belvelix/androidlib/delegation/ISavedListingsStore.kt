/*
 * Contract for a store of favorite and contacted listings keyed by PropertyIndex: it answers
 * lookups and counts, hands out LiveData maps, accepts OnChange.Listener registrations, and saves
 * or removes entries through local calls and server calls that return rx Subscriptions. Listeners
 * added with addListener stay registered until removeListener is called with the same listener.
 * isInited and setInited carry a loaded flag that SavedListingsManager sets after a successful
 * server load.
 */
package com.belvelix.androidlib.delegation

import androidx.lifecycle.LiveData
import com.belvelix.androidlib.graphql.ApolloError
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.realtor.account.ISavedActionListener
import com.belvelix.realtor_core.javalib.model.domain.FavoriteListing
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.network.exceptions.ZeroIdException
import rx.Subscription
import java.util.Date

interface ISavedListingsStore {

    fun addListener(favoriteListingsListener: OnChange.Listener<ISavedListingsStore>)

    /**
     * Index parameters are nullable throughout; what a null index yields is left to each
     * implementation.
     */
    fun getContactedDate(index: PropertyIndex?): Date?

    /**
     * returns the contacted listings by property index
     */
    fun getContactedListingsMap(): LiveData<Map<PropertyIndex, RealtyEntity>>

    fun getContactedPropertyIndexes(): Set<PropertyIndex>

    fun getCountOfContactedListings(): Int
    fun getCountOfFavoriteListings(): Int

    /**
     * returns the date the item was created
     */
    fun getFavoriteDate(index: PropertyIndex?): Date?

    /**
     * returns the favorite id in hestia
     */
    fun getFavoriteId(index: PropertyIndex?): String?
    fun getFavoriteListingsMap(): LiveData<Map<PropertyIndex, RealtyEntity>>

    fun getFavoritePropertyIndexes(): Set<PropertyIndex>

    /**
     * Unlike getFavoritePropertyIndexes, this array form may return null.
     */
    fun getFavoritePropertyIndexesAsArray(): Array<PropertyIndex>?

    fun getOrCreateFavoriteListing(index: PropertyIndex?): FavoriteListing?

    fun isContacted(index: PropertyIndex?): Boolean

    fun isFavorite(index: PropertyIndex?): Boolean

    /**
     * SavedListingsManager reports itself initialized when any one of its wrapped stores is.
     */
    fun isInited(): Boolean

    fun setInited(inited: Boolean)

    /**
     * Both local variants take a non-null PropertyIndex and return nothing, whereas
     * saveFavoriteListing returns a Subscription.
     */
    fun localSaveFavoriteListing(listing: FavoriteListing?, propertyIndex: PropertyIndex)

    fun localUnSaveFavoriteListing(listing: FavoriteListing?, propertyIndex: PropertyIndex)

    fun removeListener(favoriteListingsListener: OnChange.Listener<ISavedListingsStore>)

    /**
     * The callback gets true for a completed load and false for a failed one; it may be null.
     */
    fun requestServerUpdate(callback: ((Boolean) -> Unit)?)

    /** go to server and grab mylistings from hestia */
    fun retrieveQuery(
        onResult: (ApolloError?) -> Unit,
        vararg only: MyListingsType
    ): Subscription

    /**
     * POST a contacted. GraphQL
     */
    @Throws(ZeroIdException::class)
    fun saveContactedListing(index: PropertyIndex?)


    /**
     * POST a like. GraphQL
     */
    @Throws(Exception::class)
    fun saveFavoriteListing(
        index: PropertyIndex?,
        realtyEntity: FavoriteListing?,
        listener: ISavedActionListener?
    ): Subscription

    /**
     * SavedListingsManager forwards this only to its legacy store.
     */
    fun unSaveAllForTest()


    @Throws(ZeroIdException::class)
    fun unSaveContactedListing(index: PropertyIndex?)


    /**
     * Undo a LIKE. GraphQL
     */
    fun unSaveFavoriteListing(index: PropertyIndex?, listener: ISavedActionListener?)

}
