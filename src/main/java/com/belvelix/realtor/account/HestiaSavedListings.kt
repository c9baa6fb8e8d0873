/*
 * Keeps a local cache of the user's saved (favorite) and contacted listings in step with a GraphQL
 * backend, and hands all storage to SavedListingsRepository. requestServerUpdate and retrieveQuery
 * zip a favorites query and a contacted query so both are fetched in parallel. Any GraphQL error
 * becomes an exception that drives a linear retry, and the rebuilt results are written into the
 * repository on the main thread. The save and unsave methods each send one mutation with the same
 * error-to-retry pattern, then add to or remove from the cache and notify observers through
 * informChange and the saved-listings event bus. A shared loader flag under
 * ResourceType.SAVED_CONTACTED_LISTINGS in allSearchingStatuses is set to true when a fetch starts
 * and reset to false when it finishes, whether it succeeds or fails.
 */
package com.belvelix.realtor.account

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.belvelix.androidlib.delegation.IHestiaSavedListingsStore
import com.belvelix.androidlib.delegation.ISavedListingsStore
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.androidlib.graphql.ApolloError
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.androidlib.mylistings.ResourceType
import com.belvelix.androidlib.util.RentalsAppUtil
import com.belvelix.graphql.IGraphQLManager
import com.belvelix.graphql.converter.toContactedPropertyStatus
import com.belvelix.graphql.converter.toSavedPropertyStatus
import com.belvelix.graphql.toContactedListing
import com.belvelix.graphql.toPropertyIndex as toContactedPropertyIndex
import com.belvelix.graphql.toFavoriteListing
import com.belvelix.graphql.toPropertyIndex as toFavoritePropertyIndex
import com.belvelix.graphql.toRealtyEntityWithCobuyer
import com.belvelix.realtor.R
import com.belvelix.realtor.mutations.FavoritePropertyMutation
import com.belvelix.realtor.queries.GetContactedPropertiesQuery
import com.belvelix.realtor.queries.GetFavoritePropertiesQuery
import com.belvelix.realtor.type.CollaboratorRoleType
import com.belvelix.realtor.type.ContactedPropertyCreateInput
import com.belvelix.realtor.type.ContactedPropertyDeleteInput
import com.belvelix.realtor.type.SavedPropertyCreateInput
import com.belvelix.realtor.type.SavedPropertyDeleteInput
import com.belvelix.realtor.util.hasAnyErrors
import com.belvelix.realtor.util.hasFavoritePropertyCreateMutationError
import com.belvelix.realtor.util.hasPropertyAlreadyDeletedError
import com.belvelix.realtor.util.hestiaLinearRetryWith
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.javalib.model.domain.FavoriteListing
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse
import com.belvelix.realtor_core.network.exceptions.ZeroIdException
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.settings.RemoteConfig
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository
import com.belvelix.realtor_core.utils.DateUtils
import com.belvelix.realtor_core.utils.Strings
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.IOException
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * Hestia GraphQL to manage saved listings
 */
class HestiaSavedListings(
    private val context: Context,
    private val graphQLManager: IGraphQLManager,
    private val savedListingsRepository: SavedListingsRepository,
    private val savedListingsEventBus: SavedListingsEventBus,
    private val iawsMapiGateway: IAwsMapiGateway,
    private val mUserStore: IUserStore,
    private val firebaseSettingsRepository: IFirebaseSettingsRepository,
    private val allSearchingStatuses: MutableLiveData<Map<Any, Boolean>>
) : RemoteSavedData<ISavedListingsStore>(), IHestiaSavedListingsStore, ISavedListingsRepository {

    /**
     * Read once at construction. Only retrieveQuery uses it: in the rentals app a listing must
     * have a status equal to the mapi_resource_type string to be kept.
     */
    private val isRentalsApp: Boolean = RentalsAppUtil.isRentalsApp(context)
    /**
     * Holds the latest fetch started by requestServerUpdate. While it is still subscribed, further
     * calls to requestServerUpdate return at once, which keeps two full refreshes from
     * overlapping.
     */
    var requestServerUpdateSubscription: Subscription? = null

    /**
     * Fetches saved and contacted listings from the server, or clears them when there is no user
     */
    override fun requestServerUpdate(
        loadedCallback: ((Boolean) -> Unit)?
    ) {
        // The Rx subscription reports itself unsubscribed once the chain ends with success or an
        // error, so a new fetch can start. A call that arrives while a fetch is running returns
        // without ever invoking loadedCallback.
        if (requestServerUpdateSubscription?.isUnsubscribed == false) {
            return
        }
        // clean up listings if user logged out
        if (!mUserStore.isGuestOrActiveUser()) {
            // With no guest or active user, both caches are emptied and observers are told, with
            // no network call. The null bus event marks a whole-list change rather than a change
            // to one index.
            clearSavedListings()
            clearContactedListings()
            informChange(this)
            savedListingsEventBus.sendBusEvent(null)
            loadedCallback?.invoke(false)
            return
        }

        // display loader
        allSearchingStatuses.value = allSearchingStatuses.value.orEmpty()
            .toMutableMap()
            .apply {
                // The map is copied before the put, so the LiveData gets a new instance and the
                // flags for other resource types are kept. Setting LiveData.value must happen on
                // the main thread, so this method must be called from there.
                put(ResourceType.SAVED_CONTACTED_LISTINGS, true)
            }

        // Each source gets its own subscribeOn(io), so when zip subscribes to both they run at the
        // same time on separate io workers.
        val favoriteListingsQuery =
            graphQLManager.getFavoriteProperties()
                .subscribeOn(Schedulers.io())
        // Without an access token the loader flag is cleared and loadedCallback gets false before
        // the method returns.
        val contactedListingsQuery = if (Strings.isNonEmpty(mUserStore.accessToken)) {
            graphQLManager.contactedProperties
                .subscribeOn(Schedulers.io())
        } else {
            allSearchingStatuses.value = allSearchingStatuses.value.orEmpty()
                .toMutableMap().apply {
                    put(ResourceType.SAVED_CONTACTED_LISTINGS, false)
                }
            loadedCallback?.invoke(false)
            return
        }

        // zip waits for one response from each query and pairs them. An error from either source
        // fails the whole zip. The stored subscription is what the guard at the top checks.
        requestServerUpdateSubscription = Observable.zip(
            favoriteListingsQuery,
            contactedListingsQuery
        ) { favRes, contactedRes ->
            Pair(
                favRes,
                contactedRes
            )
        }.flatMap { res: Pair<Response<GetFavoritePropertiesQuery.Data>, Response<GetContactedPropertiesQuery.Data>> ->
            val anyErrors: Boolean = res.first.hasAnyErrors() || res.second.hasAnyErrors()
            // hasAnyErrors on either response turns the pair into a HestiaSocketTimeoutException
            // so that retryWhen re-runs both queries. The message text is built from the favorites
            // response errors only.
            if (anyErrors) {
                Observable.error(
                    com.belvelix.graphql.HestiaSocketTimeoutException(
                        res.first.errors().toString()
                    )
                )
            } else {
                // Both responses are clean, so the pair goes on to the subscriber unchanged.
                Observable.just(res)
            }
        }
            .retryWhen { errors ->
                errors.hestiaLinearRetryWith(
                    FAVORITES_FETCH_RETRY_DELAY,
                    FAVORITES_FETCH_RETRY_LIMIT
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ pair ->
                val favoritesResponse = pair.first
                val contactedResponse = pair.second
                // report a failure if either query returned errors
                if (favoritesResponse.hasErrors() || contactedResponse.hasErrors()) {
                    // The GraphQL error lists of the two responses are joined into one
                    // ApolloError. The cache is left as it was.
                    val errors =
                        favoritesResponse.errors() + contactedResponse.errors()
                    onRetrieveFavoriteListingFailure(
                        loadedCallback,
                        ApolloError(
                            graphQlErrors = errors
                        )
                    )
                    return@subscribe
                }
                // add all the favorite listings
                val listingType =
                    context.resources.getString(R.string.mapi_resource_type)
                // The saved cache is cleared and refilled only when the server returns a non-empty
                // list. A null or empty saved_properties leaves the earlier cache in place.
                pair.first.data()?.user()?.saved_properties()?.takeIf { it.isNotEmpty() }?.let {
                    clearSavedListings()
                    for (eachListing in it) {
                        // A listing is kept only when property_home is present and either
                        // listingType is empty or the cell status equals listingType. A missing
                        // property_home gives null, and null == true is false. Example: with
                        // listingType "" every listing that has a property_home passes.
                        if (eachListing.property_home()?.let { property_home_data ->
                                listingType.isEmpty() ||
                                        property_home_data.fragments()
                                            .propertyCellDetail().status() ==
                                        listingType
                            } == true) {
                            // Favorites with a null or empty saved_by list are skipped. The
                            // contacted loop below has no such check.
                            val savedBy = eachListing.saved_by() ?: continue
                            if (savedBy.isEmpty()) continue
                            // The same server entry is turned into both the cache key and the
                            // cached FavoriteListing, so the key and the value describe one
                            // property.
                            val forthPropertyIndex =
                                eachListing.toFavoritePropertyIndex()
                            val fromApi = eachListing.toFavoriteListing()
                            setFavorite(forthPropertyIndex, fromApi)
                        }
                    }
                }

                // add all the contacted listings
                pair.second.data()?.user()?.contacted_properties()?.takeIf { it.isNotEmpty() }?.let {
                    // Contacted listings follow the same clear-then-refill rule and the same
                    // status filter as favorites.
                    clearContactedListings()
                    for (eachListing in it) {
                        if (eachListing.property_home()
                                ?.let { property_home_data ->
                                    listingType.isEmpty() ||
                                            property_home_data.fragments()
                                                .propertyCellDetail().status() == listingType
                                } == true
                        ) {
                            val propertyIndex =
                                eachListing.toContactedPropertyIndex()
                            setContacted(
                                propertyIndex,
                                eachListing.toContactedListing(propertyIndex)
                            )
                        }
                    }
                }

                // The loader is cleared only after both caches have been rebuilt, so observers
                // never see the flag off while the cache is still partly filled.
                allSearchingStatuses.value =
                    allSearchingStatuses.value.orEmpty().toMutableMap().apply {
                        put(ResourceType.SAVED_CONTACTED_LISTINGS, false)
                    }

                // informChange and the null bus event fire after the cache is complete.
                // Single-item updates elsewhere send a PropertyIndex instead of null.
                onUpdateSucceeded()
                informChange(this)
                savedListingsEventBus.sendBusEvent(null)
                loadedCallback?.invoke(true)
            }
            ) {
                // Reached on transport errors and when retryWhen stops retrying. The throwable is
                // wrapped so callers get the same ApolloError type as for GraphQL errors.
                onRetrieveFavoriteListingFailure(loadedCallback, ApolloError(throwable = it))
            }
    }

    /**
     * Shared failure path for requestServerUpdate. It clears the loader, posts a failure message
     * on the default greenrobot EventBus (not savedListingsEventBus), reports false and logs, and
     * it never touches the cache.
     */
    private fun onRetrieveFavoriteListingFailure(
        function: ((Boolean) -> Unit)? = null,
        e: ApolloError? = null
    ) {
        // dismiss loader
        allSearchingStatuses.value = allSearchingStatuses.value.orEmpty()
            .toMutableMap().apply {
                put(ResourceType.SAVED_CONTACTED_LISTINGS, false)
            }

        EventBus.getDefault().post(SavedListings.RetrieveFavoriteListingsFailureMessage())

        function?.invoke(false)
        RealtorLog.logError("requestServerUpdate", e?.toString())
    }

    /**
     * Returns the contacted listing's updatedDate, or its createdDate when updatedDate is null.
     * Example: created Jan 1 and updated null gives Jan 1. The result is null with no guest or
     * active user, with a null index, or when the index is not cached.
     */
    override fun getContactedDate(index: PropertyIndex?): Date? {
        if (mUserStore.isGuestOrActiveUser() && index != null) {
            val listing = getContactedListing(index)
            return if (listing?.updatedDate != null)
                listing.updatedDate
            else listing?.createdDate
        }
        return null
    }

    override fun getContactedPropertyIndexes(): Set<PropertyIndex> {
        return contactedPropertyIndexes()
    }

    protected override fun getContext(): Context {
        return context
    }

    override fun getCountOfContactedListings(): Int {
        return countOfContactedListings()
    }

    override fun getCountOfFavoriteListings(): Int {
        return countOfFavoriteListings()
    }

    /**
     * Same rule as getContactedDate, applied to the favorites cache: updatedDate first, then
     * createdDate.
     */
    override fun getFavoriteDate(index: PropertyIndex?): Date? {
        if (mUserStore.isGuestOrActiveUser() && index != null) {
            val listing = getFavoriteListing(index)
            return if (listing?.updatedDate != null)
                listing.updatedDate
            else listing?.createdDate
        }
        return null
    }

    /**
     * Returns the server id of the saved entry only when the index is a favorite. Otherwise it
     * returns null without reading the listing.
     */
    override fun getFavoriteId(index: PropertyIndex?): String? {
        return if (isFavorite(index)) {
            val listing = getFavoriteListing(index)
            listing?.id
        } else {
            null
        }
    }

    override fun getFavoritePropertyIndexes(): Set<PropertyIndex> {
        return favoritePropertyIndexes()
    }

    override fun getFavoritePropertyIndexesAsArray(): Array<PropertyIndex> {
        return favoritePropertyIndexesAsArray()
    }

    /**
     * Delegates to getOrCreateFavoriteContactedListing, so any creation happens inside the
     * repository.
     */
    override fun getOrCreateFavoriteListing(index: PropertyIndex?): FavoriteListing {
        return getOrCreateFavoriteContactedListing(index)
    }

    /**
     * From here down to setFavoriteRealtyEntityMap, each override hands straight to
     * SavedListingsRepository. This class keeps no listing state of its own besides the fetch
     * subscription.
     */
    override fun contactedPropertyIndexes(): Set<PropertyIndex> =
        savedListingsRepository.contactedPropertyIndexes()

    override fun countOfContactedListings(): Int =
        savedListingsRepository.countOfContactedListings()

    override fun countOfFavoriteListings(): Int =
        savedListingsRepository.countOfFavoriteListings()

    override fun favoritePropertyIndexes(): Set<PropertyIndex> =
        savedListingsRepository.favoritePropertyIndexes()

    override fun favoritePropertyIndexesAsArray(): Array<PropertyIndex> =
        savedListingsRepository.favoritePropertyIndexesAsArray()

    override fun getContactedListing(index: PropertyIndex?): FavoriteListing? =
        savedListingsRepository.getContactedListing(index)

    override fun getContactedListingsMap(): LiveData<Map<PropertyIndex, RealtyEntity>> =
        savedListingsRepository.getContactedListingsMap()

    override fun getFavoriteListing(index: PropertyIndex?): FavoriteListing? =
        savedListingsRepository.getFavoriteListing(index)

    override fun getFavoriteListingsMap(): LiveData<Map<PropertyIndex, RealtyEntity>> =
        savedListingsRepository.getFavoriteListingsMap()

    override fun getOrCreateFavoriteContactedListing(index: PropertyIndex?): FavoriteListing =
        savedListingsRepository.getOrCreateFavoriteContactedListing(index)

    override fun isContacted(index: PropertyIndex?): Boolean =
        savedListingsRepository.isContacted(index)

    override fun isFavorite(index: PropertyIndex?): Boolean =
        savedListingsRepository.isFavorite(index)

    override fun removeContacted(index: PropertyIndex?) =
        savedListingsRepository.removeContacted(index)

    override fun removeFavorite(index: PropertyIndex?) =
        savedListingsRepository.removeFavorite(index)

    override fun setContacted(
        propertyIndex: PropertyIndex,
        listing: FavoriteListing?
    ) =
        savedListingsRepository.setContacted(propertyIndex, listing)

    override fun setContactedRealtyEntityMap(map: Map<PropertyIndex, RealtyEntity>) =
        savedListingsRepository.setContactedRealtyEntityMap(map)

    override fun setFavorite(
        propertyIndex: PropertyIndex,
        listing: FavoriteListing?
    ) =
        savedListingsRepository.setFavorite(propertyIndex, listing)

    override fun setFavoriteRealtyEntityMap(map: Map<PropertyIndex, RealtyEntity>) =
        savedListingsRepository.setFavoriteRealtyEntityMap(map)

    /**
     * Only adds entries and never replaces them. The favorite is set when isSaved holds and the
     * index is not yet a favorite, and the contacted entry when isContacted holds and the index is
     * not yet contacted. Example: isSaved=true, isContacted=true and a new index gives both
     * entries and one bus event, since only the contacted addition posts to the bus.
     */
    override fun localSaveFavoriteListing(
        listing: FavoriteListing?,
        propertyIndex: PropertyIndex
    ) {
        if (listing == null) return
        // add to cache
        if (listing.isSaved && !isFavorite(propertyIndex))
            setFavorite(propertyIndex, listing)
        if (listing.isContacted && !isContacted(propertyIndex)) {
            setContacted(propertyIndex, listing)
            savedListingsEventBus.sendBusEvent(propertyIndex)
        }

    }

    /**
     * Mirror of localSaveFavoriteListing: an entry is removed only when its flag on the listing is
     * false and the index is still cached. Only a contacted removal posts the index to the bus.
     */
    override fun localUnSaveFavoriteListing(
        listing: FavoriteListing?,
        propertyIndex: PropertyIndex
    ) {
        if (listing == null) return
        // remove from cache
        if (!listing.isSaved && isFavorite(propertyIndex))
            removeFavorite(propertyIndex)
        if (!listing.isContacted && isContacted(propertyIndex)) {
            removeContacted(propertyIndex)
            savedListingsEventBus.sendBusEvent(propertyIndex)
        }
    }

    /**
     * Turns a save-favorite mutation response into cache changes and listener calls. A
     * create-mutation error means the limit on favorites was exceeded, and any other GraphQL error
     * is reported as UNKNOWN.
     */
    fun onFavoriteListingSavedResult(
        response: Response<FavoritePropertyMutation.Data>,
        listener: ISavedActionListener?,
        propertyIndex: PropertyIndex
    ) {
        if (response.hasErrors() && response.hasFavoritePropertyCreateMutationError()) {
            listener?.onFailure(FavoriteListingResponse.FavoriteListingErrorType.EXCEED_MAX_FAVORITE_LISTINGS)
        } else if (response.hasErrors()) {
            listener?.onFailure(FavoriteListingResponse.FavoriteListingErrorType.UNKNOWN)
        } else {
            val savedListing =
                response.data()?.user_saved_property_create()
            // The server id and dates are applied to the cached listing when there is one, or else
            // to a new FavoriteListing. localSaveFavoriteListing then adds it only if the result
            // reports isSaved and the index is not yet a favorite.
            getFavoriteListing(propertyIndex)?.let { listing ->
                localSaveFavoriteListing(
                    listing.applyData(
                        propertyIndex.mapiResourceType.toString(),
                        savedListing?.id(),
                        savedListing?.created_date(),
                        savedListing?.updated_date()
                    ),
                    propertyIndex
                )
            } ?: run {
                val newlyCreatedListing = FavoriteListing().applyData(
                    propertyIndex.mapiResourceType.toString(),
                    savedListing?.id(),
                    savedListing?.created_date(),
                    savedListing?.updated_date()
                )

                localSaveFavoriteListing(newlyCreatedListing, propertyIndex)
            }
            // notify any listener about property changes
            informChange(this)
            listener?.onSuccess()
        }
    }

    /**
     * Fetches only the lists named in only and returns the subscription so the caller can cancel
     * it. There is no in-flight guard like the one in requestServerUpdate, so calls can overlap.
     */
    override fun retrieveQuery(
        onResult: (ApolloError?) -> Unit,
        vararg only: MyListingsType
    ): Subscription {
        // Used as a filter only when isRentalsApp is true.
        val listingType = context.resources.getString(R.string.mapi_resource_type)
        // display loader
        allSearchingStatuses.value = allSearchingStatuses.value.orEmpty().toMutableMap().apply {
            put(ResourceType.SAVED_CONTACTED_LISTINGS, true)
        }

        return Observable.zip(
            (if (MyListingsType.SavedHomes in only) {
                graphQLManager.getFavoriteProperties()
            } else {
                // A list that was not requested becomes Observable.just(null), so zip still emits
                // exactly once. The null side is then skipped everywhere below, and its cache
                // stays untouched.
                Observable.just(null)
            }).subscribeOn(Schedulers.io()),
            (if (MyListingsType.Contacted in only) {
                graphQLManager.contactedProperties
            } else {
                Observable.just(null)
            }).subscribeOn(Schedulers.io())
        ) { favRes, contactedRes ->
            Pair(
                favRes,
                contactedRes
            )
        }
            .flatMap { res ->
                val favoritesResponse = res.first
                // Each requested response with errors is turned into an error so that retryWhen
                // re-runs both sources. A side that was not requested (null) is not checked.
                if (favoritesResponse != null && favoritesResponse.hasAnyErrors()) {
                    return@flatMap Observable.error(
                        com.belvelix.graphql.HestiaSocketTimeoutException(
                            favoritesResponse.errors().toString()
                        )
                    )
                }
                val contactedResponse = res.second
                if (contactedResponse != null && contactedResponse.hasAnyErrors()) {
                    return@flatMap Observable.error(
                        com.belvelix.graphql.HestiaSocketTimeoutException(
                            contactedResponse.errors().toString()
                        )
                    )
                }
                Observable.just(res)
            }
            .retryWhen { errors ->
                errors.hestiaLinearRetryWith(
                    FAVORITES_FETCH_RETRY_DELAY,
                    FAVORITES_FETCH_RETRY_LIMIT
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { pair ->
                    pair.first?.let { favoritePropertiesData ->
                        if (!favoritePropertiesData.hasErrors()) {
                            // Filters the saved properties and keys them by PropertyIndex. With
                            // associate, when two entries give equal keys the later one wins.
                            val favMap = favoritePropertiesData
                                .data()
                                ?.user()
                                ?.saved_properties()
                                ?.filter {
                                    val property_home_detail =
                                        it.property_home()?.fragments()?.propertyCellDetail()
                                    // Outside the rentals app every listing passes this status
                                    // check. In the rentals app the status must equal listingType.
                                    if (!isRentalsApp || property_home_detail
                                            ?.status() == listingType
                                    ) {
                                        // With cobuyer saves off, only listings whose first
                                        // saved_by role matches SELF (case-insensitive) are kept.
                                        // A null role gives false. Example: first role "cobuyer"
                                        // is dropped when the setting is off and kept when it is
                                        // on, as long as saved_by is non-empty.
                                        if (it.saved_by()?.isNotEmpty() == true &&
                                            !RemoteConfig.isCobuyerSavesEnabled(context)
                                        ) {

                                            return@filter it.saved_by()?.first()?.role()
                                                ?.toString()
                                                .equals(CollaboratorRoleType.SELF.rawValue(), true)
                                        }
                                        return@filter it.saved_by()?.isNotEmpty() == true
                                    }
                                    return@filter false
                                }
                                ?.associate {
                                    val savedPropertyIndex = it.toFavoritePropertyIndex()
                                    savedPropertyIndex to it
                                }
                            // Replaces the whole favorite listing map with a new
                            // ConcurrentHashMap. Unlike requestServerUpdate, an empty server list
                            // here leaves the map empty; only a null data/user/saved_properties
                            // chain leaves it unchanged.
                            favMap?.map { favoriteProperty ->
                                val mapToFavoriteListing = Pair(
                                    favoriteProperty.key,
                                    favoriteProperty.value.toFavoriteListing()
                                )
                                mapToFavoriteListing
                            }?.toMap()
                                ?.let { ConcurrentHashMap(it) }?.let {
                                    savedListingsRepository.favoriteListingIdToResourceMap = (
                                        it
                                    )
                                }
                            // Builds the RealtyEntity map from the same filtered entries, with
                            // cobuyer details taken from the key. This keeps the entity map and
                            // the listing map on the same set of indexes.
                            favMap?.map { favoriteProperty ->
                                    val mapToRealtyEntity = Pair(
                                        favoriteProperty.key,
                                        favoriteProperty.value.property_home()
                                            ?.fragments()
                                            ?.propertyCellDetail()
                                            ?.let { toRealtyEntityWithCobuyer(it, favoriteProperty.key) }
                                    )
                                    mapToRealtyEntity
                                }?.toMap()
                                ?.let { favoriteRealtyEntityMap ->
                                    savedListingsRepository.setFavoriteRealtyEntityMap(
                                        favoriteRealtyEntityMap as Map<PropertyIndex, RealtyEntity>
                                    )
                                }
                        }
                    }
                    // The contacted list is filtered only by the rentals status rule. saved_by and
                    // cobuyer roles are not checked here.
                    pair.second?.let { contactedPropertiesData ->
                        if (!contactedPropertiesData.hasErrors()) {
                            val contMap = contactedPropertiesData
                                .data()
                                ?.user()
                                ?.contacted_properties()
                                ?.filter {
                                    val property_home_detail =
                                        it.property_home()?.fragments()?.propertyCellDetail()
                                    if (isRentalsApp) {
                                        property_home_detail
                                            ?.status() == listingType
                                    } else {
                                        true
                                    }
                                }
                                ?.associate {
                                    val propertyIndex = it.toContactedPropertyIndex()
                                    propertyIndex to it
                                }
                            // copy the cobuyer info of saved listings to the contacted indexes
                            contMap?.forEach {
                                // This reads the favorites cache, so it must run after the
                                // favorites maps above have been replaced. In a contacted-only
                                // call it uses whatever favorites are already cached. It sets
                                // cobuyerProperty on the key object itself, before
                                // toContactedListing and toRealtyEntityWithCobuyer read that key
                                // below.
                                val listingIDToResourceID =
                                    savedListingsRepository.getFavoriteListing(
                                        index = it.key
                                    )
                                listingIDToResourceID?.let { listing ->
                                    it.key.cobuyerProperty = listing.cobuyerProperty
                                }
                            }

                            // Replaces the contacted listing map in the same way as the favorites
                            // map: an empty server list empties it.
                            contMap?.map { contactedProperty ->
                                    val mapToContactedListing = Pair(
                                        contactedProperty.key,
                                        contactedProperty.value.toContactedListing(contactedProperty.key)
                                    )
                                    mapToContactedListing
                                }?.toMap()
                                ?.let { ConcurrentHashMap(it) }
                                ?.let {
                                    savedListingsRepository.contactedListingIdToResourceMap = (
                                        it
                                    )
                                }

                            // Contacted RealtyEntity map, built with the key that now carries the
                            // copied cobuyer info.
                            contMap?.map { listingToResource ->
                                    val listingIdToResource = Pair(
                                        listingToResource.key,
                                        listingToResource.value.property_home()
                                            ?.fragments()?.propertyCellDetail()
                                            ?.let { toRealtyEntityWithCobuyer(it, listingToResource.key) }
                                    )
                                    listingIdToResource
                                }?.toMap()
                                ?.let { contactedRealtyEntityMap ->
                                    savedListingsRepository.setContactedRealtyEntityMap(
                                        contactedRealtyEntityMap as Map<PropertyIndex, RealtyEntity>
                                    )
                                }
                        }
                    }

                    // dismiss loader
                    allSearchingStatuses.value =
                        allSearchingStatuses.value.orEmpty().toMutableMap().apply {
                            put(ResourceType.SAVED_CONTACTED_LISTINGS, false)
                        }

                    // The GraphQL errors of both sides are reported together. A side with errors
                    // skipped its cache update above, and onUpdateSucceeded runs only when neither
                    // side had errors.
                    if (pair.first?.hasErrors() == true || pair.second?.hasErrors() == true) {
                        val errors =
                            pair.first?.errors().orEmpty()
                                .plus(pair.second?.errors().orEmpty())
                        onResult(
                            ApolloError(
                                graphQlErrors = errors
                            )
                        )
                    } else {
                        onUpdateSucceeded()
                        onResult(null)
                    }
                }
            ) {
                // Transport errors and exhausted retries clear the loader and pass the throwable
                // on. The caches are not changed.
                allSearchingStatuses.value =
                    allSearchingStatuses.value.orEmpty()
                        .toMutableMap()
                        .apply {
                            put(ResourceType.SAVED_CONTACTED_LISTINGS, false)
                        }

                onResult(ApolloError(throwable = it))
            }
    }

    /**
     * Throws ZeroIdException when the index is null or when both planId and propertyId are null or
     * empty. The mutation sends propertyId when it is non-null, else planId. Example: propertyId
     * null, planId "P" sends "P".
     */
    @Throws(ZeroIdException::class)
    override fun saveContactedListing(propertyIndex: PropertyIndex?) {
        if (propertyIndex == null || (propertyIndex.planId.isNullOrEmpty() &&
                   propertyIndex.propertyId.isNullOrEmpty())){
            throw ZeroIdException()
        }
        val propertyId = propertyIndex.propertyId ?: propertyIndex.planId
        // The subscription is neither returned nor stored, and there is no listener, so callers
        // cannot cancel it or learn the outcome. Failures are only logged.
        graphQLManager
            .createContactedProperty(
                ContactedPropertyCreateInput.builder()
                    .property_id(propertyId)
                    .listing_id(propertyIndex.listingId)
                    .status(propertyIndex.propertyStatus.toContactedPropertyStatus())
                    .build()
            ).flatMap { response ->
                if (response.hasAnyErrors()) {
                    Observable.error(
                        com.belvelix.graphql.HestiaSocketTimeoutException(
                            response.errors().toString()
                        )
                    )
                } else {
                    Observable.just(response)
                }
            }
            .retryWhen { errors ->
                errors.hestiaLinearRetryWith(
                    CONSTANT_RETRY_DELAY,
                    CONTACTED_SAVE_RETRY_LIMIT
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The error is logged locally and as a Firebase non-fatal, and the cache is not
                // changed.
                if(it.hasErrors()) {
                    val errorString = it.errors().toString()
                    RealtorLog.logError(HestiaSavedListings::class.java.simpleName, errorString)
                    FirebaseNonFatalErrorHandler.log(errorString)
                    FirebaseNonFatalErrorHandler.logException(Error())
                } else {
                    // A missing date list becomes empty, which leaves the listing's dates as they
                    // were.
                    val contactedDates = it.data()?.contacted_property_create()?.contacted_dates() ?: emptyList()

                    // Reuses the cached contacted listing when there is one, so its existing
                    // created_date is kept.
                    val finalContactedListing = getContactedListing(propertyIndex) ?: FavoriteListing()
                    finalContactedListing.contacted = true

                    // created_date is set only when it was absent, from the first contacted date,
                    // and updated_date always comes from the last one. Example: dates [d1, d2, d3]
                    // on a new listing give created d1 and updated d3; an existing listing with a
                    // created date only gets updated d3.
                    if(contactedDates.isNotEmpty()) {
                        if(finalContactedListing.created_date == null) {
                            finalContactedListing.created_date = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(contactedDates.first())
                        }
                        finalContactedListing.updated_date = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(contactedDates.last())
                    }

                    // Adds the listing to the contacted cache and posts its index on the bus if
                    // the index was not contacted yet, then informChange tells the other
                    // observers.
                    localSaveFavoriteListing(finalContactedListing, propertyIndex)
                    informChange(this)
                }
            }) {
                RealtorLog.logErrorWithThrowable(HestiaSavedListings::class.java.simpleName,"Failed to saved contacted property", it)
                FirebaseNonFatalErrorHandler.onError.call(it)
            }
    }

    @Throws(ZeroIdException::class)
    override fun saveFavoriteListing(
        propertyIndex: PropertyIndex?,
        listing: FavoriteListing?,
        actionListener: ISavedActionListener?
    ): Subscription {
        // Same id check as saveContactedListing, but using Strings.isEmpty, and it throws before
        // any network call.
        if(propertyIndex == null || (Strings.isEmpty(propertyIndex.planId) &&
                    Strings.isEmpty(propertyIndex.propertyId))) {
            throw ZeroIdException()
        }
        // When propertyId and listingId are both null, planId is sent as both property_id and
        // listing_id; otherwise both are sent as they are. Example: (null, null, "P") sends ("P",
        // "P"), and ("A", "L", any) sends ("A", "L").
        val id = if(propertyIndex.propertyId == null && propertyIndex.listingId == null) {
            val planId = propertyIndex.planId
            planId to planId
        } else {
            val id = propertyIndex.propertyId
            val listingId = propertyIndex.listingId
            id to listingId
        }
        val (propertyId, listingId) = id

        // The returned subscription lets the caller cancel the save. Results reach actionListener
        // through onFavoriteListingSavedResult or the error handler.
        return graphQLManager
            .addFavoriteProperty(
                SavedPropertyCreateInput.builder()
                    .property_id(propertyId)
                    .listing_id(listingId)
                    .status(propertyIndex.propertyStatus.toSavedPropertyStatus())
                    .build()
            ).flatMap { response ->
                if (response.hasAnyErrors()) {
                    Observable.error(
                        com.belvelix.graphql.HestiaSocketTimeoutException(
                            response.errors().toString()
                        )
                    )
                } else {
                    Observable.just(response)
                }
            }
            .retryWhen { errors -> errors.hestiaLinearRetryWith(CONSTANT_RETRY_DELAY, FAVORITES_SAVE_RETRY_LIMIT) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onFavoriteListingSavedResult(it, actionListener, propertyIndex)
            }) {
                // IO and Apollo exceptions count as connection failures. Any other throwable,
                // including the retry wrapper once retries run out, is reported as UNKNOWN.
                if (it is IOException || it is ApolloException) {
                    actionListener?.onFailure(FavoriteListingResponse.FavoriteListingErrorType.CONNECTION_ERROR_SAVE_LISTING)
                } else {
                    actionListener?.onFailure(FavoriteListingResponse.FavoriteListingErrorType.UNKNOWN)
                }
            }
    }

    /**
     * Refreshes first and then unsaves every cached favorite from inside the callback, which runs
     * on both true and false. If a fetch is already running the callback never fires, so nothing
     * is unsaved.
     */
    override fun unSaveAllForTest() {
        requestServerUpdate {
            for (propertyIndex in getFavoritePropertyIndexes()) {
                unSaveFavoriteListing(propertyIndex, null)
            }
        }
    }

    @Throws(ZeroIdException::class)
    override fun unSaveContactedListing(propertyIndex: PropertyIndex?) {
        // Same id rule as saveContactedListing: it throws before any network call.
        if (propertyIndex == null || (propertyIndex.planId.isNullOrEmpty() && propertyIndex.propertyId.isNullOrEmpty())){
            throw ZeroIdException()
        }

        // One success action shared by a confirmed delete and an already-deleted error, so the
        // local cache drops the index in both cases.
        val onHestiaDeleteSuccess = { propertyIndexParam: PropertyIndex ->
            removeContacted(propertyIndexParam)
            savedListingsEventBus.sendBusEvent(propertyIndexParam)
            Unit
        }

        // The property id is sent, or the plan id when the property id is null, as in
        // saveContactedListing.
        graphQLManager
            .deleteContactedProperty(
                ContactedPropertyDeleteInput.builder()
                    .property_id(propertyIndex.propertyId ?: propertyIndex.planId)
                    .build()
            )
            .flatMap { response ->
                if (response.hasAnyErrors()) {
                    Observable.error(
                        com.belvelix.graphql.HestiaSocketTimeoutException(
                            response.errors().toString()
                        )
                    )
                } else {
                    Observable.just(response)
                }
            }
            .retryWhen { errors ->
                errors.hestiaLinearRetryWith(
                    CONSTANT_RETRY_DELAY,
                    FAVORITES_DELETE_RETRY_LIMIT
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A response counts as a failure when it has errors or the deleted flag is not
                // true. An already-deleted error still clears the local entry, because the server
                // no longer has it.
                if(it.hasErrors() || it.data()?.contacted_property_delete()?.deleted() != true) {
                    if(it.hasPropertyAlreadyDeletedError()) {
                        onHestiaDeleteSuccess.invoke(propertyIndex)
                    }else {
                        val errorString = it.errors().toString()
                        RealtorLog.logError(HestiaSavedListings::class.java.simpleName, errorString)
                        FirebaseNonFatalErrorHandler.log(errorString)
                        FirebaseNonFatalErrorHandler.logException(Error())
                    }
                } else {
                    onHestiaDeleteSuccess.invoke(propertyIndex)
                }
            }) {
                RealtorLog.logErrorWithThrowable(HestiaSavedListings::class.java.simpleName,"Failed to delete contacted property", it)
                FirebaseNonFatalErrorHandler.onError.call(it)
            }
    }


    /**
     * Needs a cached favorite with a non-empty server id. Otherwise the listener gets UNKNOWN at
     * once and no request is sent.
     */
    override fun unSaveFavoriteListing(
        index: PropertyIndex?,
        listener: ISavedActionListener?
    ) {
        val favoriteListing = getFavoriteListing(index)
        if (favoriteListing != null) {

            // With cobuyer saves on, an entry whose captured cobuyer role is "cobuyer" stays in
            // the cache. The bus event and onSuccess still fire for it. With cobuyer saves off,
            // the entry is always removed.
            val onHestiaDeleteSuccess =
                { propertyIndex: PropertyIndex?, action: ISavedActionListener? ->
                    if (RemoteConfig.isCobuyerSavesEnabled(context) &&
                        favoriteListing.cobuyerProperty.role != "cobuyer"
                    ) {
                        removeFavorite(propertyIndex)
                    } else if (!RemoteConfig.isCobuyerSavesEnabled(context)) {
                        removeFavorite(propertyIndex)
                    }

                    if (!firebaseSettingsRepository.getFirebaseRemoteConfigDelegate().isBxMyListingsHamburgerMenu) {
                        informChange(this)
                    }
                    savedListingsEventBus.sendBusEvent(propertyIndex)
                    action?.onSuccess()
                    Unit
                }

            // The delete mutation is keyed by the saved entry id, not by the property id.
            val id = favoriteListing.getId()
            if (id != null && id.isNotEmpty()) {
                val savedIds = listOf(id)
                graphQLManager
                    .deleteFavoriteProperty(
                            SavedPropertyDeleteInput.builder()
                                .saved_ids(savedIds)
                                .build()
                    )
                    .flatMap { response ->
                        if (response.hasAnyErrors()) {
                            Observable.error(
                                com.belvelix.graphql.HestiaSocketTimeoutException(
                                    response.errors().toString()
                                )
                            )
                        } else {
                            Observable.just(response)
                        }
                    }.retryWhen { errors ->
                        errors.hestiaLinearRetryWith(
                            CONSTANT_RETRY_DELAY,
                            FAVORITES_DELETE_RETRY_LIMIT
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // Success needs an empty error list and deleted == true. An
                        // already-deleted error counts as success, and any other error reports
                        // UNKNOWN.
                        val unsaveHomeRes = it.data()
                        if(it.errors().isEmpty() && unsaveHomeRes?.user_saved_property_delete()
                                ?.deleted() == true) {
                            onHestiaDeleteSuccess.invoke(index, listener)
                        }else if (it.errors().isNotEmpty()) {
                            if(it.hasPropertyAlreadyDeletedError()) {
                                onHestiaDeleteSuccess.invoke(index, listener)
                            } else {
                                listener?.onFailure(FavoriteListingResponse.FavoriteListingErrorType.UNKNOWN)
                            }
                        }
                    }) {
                        // Same error mapping as saveFavoriteListing, but with the unsave-specific
                        // connection error type.
                        if (it is IOException || it is ApolloException) {
                            listener?.onFailure(FavoriteListingResponse.FavoriteListingErrorType.CONNECTION_ERROR_UNSAVE_LISTING)
                        } else {
                            listener?.onFailure(FavoriteListingResponse.FavoriteListingErrorType.UNKNOWN)
                        }
                    }
            } else {
                listener?.onFailure(FavoriteListingResponse.FavoriteListingErrorType.UNKNOWN)
            }
        } else {
            listener?.onFailure(FavoriteListingResponse.FavoriteListingErrorType.UNKNOWN)
        }
    }

    /**
     * Empties the contacted cache in the repository. requestServerUpdate calls this on logout and
     * before each non-empty refill.
     */
    override fun clearContactedListings() =
        savedListingsRepository.clearContactedListings()

    override fun clearSavedListings() =
        savedListingsRepository.clearSavedListings()

    /**
     * The delays and limits are passed as they are to hestiaLinearRetryWith. The full fetch uses
     * delay 2 and limit 2, while single saves and deletes use delay 1 and limit 3.
     */
    companion object {
        const val CONSTANT_RETRY_DELAY = 1L
        const val FAVORITES_FETCH_RETRY_DELAY = 2L
        const val PROPERTY_NOTES_RETRY_LIMIT = 15
        const val FAVORITES_SAVE_RETRY_LIMIT = 3
        const val CONTACTED_SAVE_RETRY_LIMIT = 3
        const val FAVORITES_DELETE_RETRY_LIMIT = 3
        const val FAVORITES_FETCH_RETRY_LIMIT = 2
    }
}
