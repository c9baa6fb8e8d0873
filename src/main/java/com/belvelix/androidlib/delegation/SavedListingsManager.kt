/*
 * Routes saved-listing calls between a legacy store and a hestia store while itself implementing
 * ISavedListingsStore. Most reads and favorite writes go to activeStore, which is chosen on every
 * access by whether the token authenticator holds a refresh token, so a change to that token
 * switches stores without re-creating this object. Contacted-listing writes, the contacted map and
 * retrieveQuery always use the hestia store, while listener registration and the inited flag fan
 * out to both. A successful hestia load sets every store inited, so isInited turns true for
 * callers.
 */
package com.belvelix.androidlib.delegation

import androidx.lifecycle.LiveData
import com.belvelix.androidlib.graphql.ApolloError
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.realtor.account.ISavedActionListener
import com.belvelix.realtor_core.javalib.model.domain.FavoriteListing
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.network.RealtorNetworkFactory
import com.belvelix.realtor_core.network.exceptions.ZeroIdException
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository
import rx.Subscription
import java.util.Date

class SavedListingsManager(
    realtorNetworkFactory: RealtorNetworkFactory,
    private val firebaseSettingsRepository: IFirebaseSettingsRepository,
    private val legacySavedListingsStore: ILegacySavedListingsStore,
    private val hestiaSavedListingsStore: IHestiaSavedListingsStore,
): ISavedListingsStore {


    /**
     * Read on each activeStore access; only its refreshToken is used here.
     */
    private val tokenAuthenticator = realtorNetworkFactory.tokenAuthenticator


    /**
     * The getter builds a fresh list on each access, legacy first then hestia, so fan-out calls
     * reach the legacy store first.
     */
    private val stores: List<ISavedListingsStore>
        get() = listOf(
            legacySavedListingsStore,
            hestiaSavedListingsStore
        )

    /**
     * Registers the same listener on both stores; removeListener detaches it from both in the same
     * way.
     */
    override fun addListener(favoriteListingsListener: OnChange.Listener<ISavedListingsStore>) {
        stores.forEach { store ->
            store.addListener(favoriteListingsListener)
        }
    }

    /**
     * Always the hestia store whatever the token state; used by the calls that have no legacy path
     * here.
     */
    val hestiaStore: ISavedListingsStore
        get() = hestiaSavedListingsStore

    // The hestia store is used once the user holds a refresh token
    val activeStore: ISavedListingsStore
        get() {
            // Any non-null refresh token selects hestia and only null selects legacy; the check
            // runs on every call, so two consecutive calls can reach different stores if the token
            // changes between them.
            return if(tokenAuthenticator.refreshToken != null){
                hestiaSavedListingsStore
            } else {
                legacySavedListingsStore
            }
        }

    override fun getContactedDate(index: PropertyIndex?): Date? {
        return activeStore.getContactedDate(index)
    }

    /**
     * Always served by hestia, even when activeStore is legacy, unlike getFavoriteListingsMap.
     */
    override fun getContactedListingsMap(): LiveData<Map<PropertyIndex, RealtyEntity>> {
        return hestiaStore.getContactedListingsMap()
    }

    override fun getContactedPropertyIndexes(): Set<PropertyIndex> {
        return activeStore.getContactedPropertyIndexes()
    }

    override fun getCountOfContactedListings(): Int {
        return activeStore.getCountOfContactedListings()
    }

    override fun getCountOfFavoriteListings(): Int {
        return activeStore.getCountOfFavoriteListings()
    }

    override fun getFavoriteDate(index: PropertyIndex?): Date? {
        return activeStore.getFavoriteDate(index)
    }

    override fun getFavoriteId(index: PropertyIndex?): String? {
        return activeStore.getFavoriteId(index)
    }

    override fun getFavoriteListingsMap(): LiveData<Map<PropertyIndex, RealtyEntity>> {
        return activeStore.getFavoriteListingsMap()
    }

    override fun getFavoritePropertyIndexes(): Set<PropertyIndex> {
        return activeStore.getFavoritePropertyIndexes()
    }

    override fun getFavoritePropertyIndexesAsArray(): Array<PropertyIndex>? {
        return activeStore.getFavoritePropertyIndexesAsArray()
    }

    override fun getOrCreateFavoriteListing(index: PropertyIndex?): FavoriteListing? {
        return activeStore.getOrCreateFavoriteListing(index)
    }

    override fun isContacted(index: PropertyIndex?): Boolean {
        return activeStore.isContacted(index)
    }

    override fun isFavorite(index: PropertyIndex?): Boolean {
        return activeStore.isFavorite(index)
    }

    /**
     * True if either store is inited; for example, legacy inited and hestia not still gives true.
     */
    override fun isInited(): Boolean = stores.any { it.isInited() }

    /**
     * Sets both stores to the same value, so after setInited(false) both report false until one is
     * set again.
     */
    override fun setInited(inited: Boolean) = stores.forEach { it.setInited(inited) }

    override fun localSaveFavoriteListing(listing: FavoriteListing?, propertyIndex: PropertyIndex) {
        activeStore.localSaveFavoriteListing(listing, propertyIndex)
    }

    override fun localUnSaveFavoriteListing(listing: FavoriteListing?, propertyIndex: PropertyIndex) {
        activeStore.localUnSaveFavoriteListing(listing, propertyIndex)
    }

    override fun removeListener(favoriteListingsListener: OnChange.Listener<ISavedListingsStore>) {
        stores.forEach { store ->
            store.removeListener(favoriteListingsListener)
        }
    }

    override fun requestServerUpdate(callback: ((Boolean) -> Unit)?) {
        // The legacy store reports its result through a loaded callback instead
        val store = activeStore
        // activeStore is read once into store, so the type check and the call below use the same
        // store even if the refresh token changes meanwhile.
        when(store){
            is IHestiaSavedListingsStore -> {
                // a loaded hestia store marks every store loaded, as retrieveQuery does (the side menu reads the legacy one)
                store.requestServerUpdate { loaded -> if (loaded) setInited(true); callback?.invoke(loaded) }
            }
            is ILegacySavedListingsStore -> {
                // Set before the request starts, so that a result arriving early still finds this
                // callback.
                store.setSavedListingsLoadedCallback(object : SavedListingsLoadedCallback {
                    override fun onSavedListingsLoadFailed() {
                        // Unlike the hestia branch, the legacy branch does not call setInited on
                        // either outcome.
                        callback?.invoke(false)
                    }

                    override fun onSavedListingsLoaded() {
                        callback?.invoke(true)
                    }
                })
                // Passes null because the result comes back through the loaded callback set above.
                store.requestServerUpdate(null)
            }
        }
    }

    override fun retrieveQuery(
        onResult: (ApolloError?) -> Unit,
        vararg only: MyListingsType
    ): Subscription {
        // Always queries hestia and re-spreads the vararg with *only; setInited runs before
        // onResult, so onResult already sees isInited true, while on error onResult gets the error
        // and the inited flags stay unchanged.
        return hestiaStore.retrieveQuery({
            // A successful hestia query marks all stores as initialized
            if(it == null) {
                setInited(true)
            }
            onResult(it)
        },*only)
    }

    @Throws(ZeroIdException::class)
    override fun saveContactedListing(index: PropertyIndex?) {
        // Contacted writes skip activeStore and go to hestia even when no refresh token is held.
        hestiaStore.saveContactedListing(index)
    }

    override fun saveFavoriteListing(
        index: PropertyIndex?,
        listing: FavoriteListing?,
        listener: ISavedActionListener?
    ): Subscription {
        // Favorite saves follow activeStore, unlike contacted saves, which always go to hestia.
        return activeStore.saveFavoriteListing(index, listing, listener)
    }

    override fun unSaveAllForTest() {
        // Clears only the legacy store; the hestia store is left as it is.
        legacySavedListingsStore.unSaveAllForTest()
    }

    @Throws(ZeroIdException::class)
    override fun unSaveContactedListing(index: PropertyIndex?) {
        // Like saveContactedListing, always sent to hestia.
        hestiaStore.unSaveContactedListing(index)
    }

    override fun unSaveFavoriteListing(index: PropertyIndex?, listener: ISavedActionListener?) {
        // Follows activeStore, so if the refresh token changed since the save, the unsave goes to
        // the other store than the save did.
        activeStore.unSaveFavoriteListing(index, listener)
    }
}
