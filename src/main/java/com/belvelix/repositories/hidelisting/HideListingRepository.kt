/*
 * Keeps a LiveData cache of a member's hidden listings, loaded over GraphQL, alongside a list of
 * property summaries that is pruned to match it. hideListing and unHideListing update the cache
 * optimistically before the network call. Unhide restores its snapshot on failure and refetches on
 * success. No fetch, hide or unhide does anything until a member id is set through updateMemberId
 * or setMemberId. The cache starts as a loading state with an empty list, and every later post
 * carries a list, which keeps the `value!!`/`data!!` reads valid. fetchHiddenListings cancels any
 * earlier fetch, so only the latest one can update the cache.
 */
package com.belvelix.repositories.hidelisting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvelix.graphql.IGraphQLManager
import com.belvelix.graphql.InvalidPropertyStatus
import com.belvelix.graphql.NoMemberIdException
import com.belvelix.realtor.mutations.HideListingMutation
import com.belvelix.realtor.queries.GetHiddenListingsQuery
import com.belvelix.realtor.type.HiddenPropertyCriteria
import com.belvelix.realtor.type.HiddenPropertyInput
import com.belvelix.realtor.type.HiddenPropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.javalib.model.requests.HiddenListings.HiddenProperty
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway
import com.belvelix.realtor_core.utils.Strings
import com.belvelix.repositories.StatefulData

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers

class HideListingRepository(
  private val graphQLManager: IGraphQLManager,
  private val mMapiGateWay: IAwsMapiGateway,
  private val delayEnabled: Boolean
) : IHideListingRepository {
  private var memberId: String? = null
  /**
   * Drives the 15-minute refresh window in getHiddenListings; it is set only after a successful
   * fetch.
   */
  private var lastFetchDate: Date? = null
  private var subscription: Subscription? = null
  private val propertySummaries = mutableListOf<RealtyEntity>()
  private val hiddenPropertyCache =
    MutableLiveData<StatefulData<List<HiddenProperty>>>(StatefulData.loading(ArrayList(), null))

  /**
   * Works only when the property is already in the cache; an unknown index does nothing.
   */
  fun unHideListing(propertyIndex: PropertyIndex) {
    if (!hasMemberId()) return

    val foundProperty = findHiddenProperty(propertyIndex)

    foundProperty?.let {
      // Snapshot taken before the local removal; it is re-posted to roll back if the server call
      // fails or is rejected.
      val cache = hiddenPropertyCache.value!!
      localUnHideListing(foundProperty)
      mMapiGateWay.unHideListing(memberId, foundProperty.propertyStatus.toString(), foundProperty.propertyId).enqueue(object : Callback<Void> {
        override fun onFailure(call: Call<Void>, t: Throwable) {
          hiddenPropertyCache.postValue(cache)
        }

        override fun onResponse(call: Call<Void>, response: Response<Void>) {
          if (response.isSuccessful) {
            // The refetch counts as a cache update, so it is delayed by one second when
            // delayEnabled is set.
            fetchHiddenListings(true)
          } else {
            hiddenPropertyCache.postValue(cache)
          }
        }
      })
    }
  }

  /**
   * Pulls hidden listings from the server
   */
  fun fetchHiddenListings(isCacheUpdate: Boolean) {
    if (!hasMemberId()) return

    // Cancels any fetch in flight, so a later call supersedes an earlier one.
    clearSubscription()
    var observable = createHiddenListingsObservable()

    if (delayEnabled && isCacheUpdate) {
      observable = observable.delaySubscription(1L, TimeUnit.SECONDS)
    }
    subscription = observable
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .subscribe({ response ->
        val hiddenPropertiesQueryResult = response.data()

        val serverHiddenProps: List<GetHiddenListingsQuery.Hidden_property>? = hiddenPropertiesQueryResult?.user()?.hidden_properties()

        val hiddenProperties = toHiddenProperties(serverHiddenProps)

        // Iterates a copy because entries are removed from propertySummaries inside the loop.
        val summaries = ArrayList(propertySummaries)
        for (summary in summaries) {
          if (!hiddenProperties.contains(summary.propertyIndex)) {
            propertySummaries.remove(summary)
          }
        }

        lastFetchDate = Date()

        updateHiddenPropertyCache(hiddenProperties, lastFetchDate!!)
        clearSubscription()
      }, {
        // On error the cache and lastFetchDate stay unchanged, so the next getHiddenListings call
        // fetches again.
        clearSubscription()
      })
  }

  /**
   * Linear scan that matches a cached HiddenProperty by equality with the given index.
   */
  fun findHiddenProperty(propertyIndex: PropertyIndex): HiddenProperty? {
    val cache = hiddenPropertyCache.value!!
    val list = cache.data!!
    for (hidden in list) {
      if (hidden == propertyIndex) {
        return hidden
      }
    }
    return null
  }

  override fun isListingHidden(propertyIndex: PropertyIndex): Boolean {
    val cache = hiddenPropertyCache.value!!
    return cache.data!!.contains(propertyIndex)
  }

  fun getPropertySummaries(): List<RealtyEntity> = propertySummaries


  /**
   * Example: a last fetch 16 minutes ago gives 16 > 15 and triggers a refetch; exactly 15 minutes
   * does not. The cache LiveData is returned at once either way.
   */
  fun getHiddenListings(): LiveData<StatefulData<List<HiddenProperty>>> {
//    Don't continuously load hidden listings. Only refresh every x minutes
    if (lastFetchDate == null || TimeUnit.MILLISECONDS.toMinutes(Date().time - lastFetchDate!!.time) > 15) {
      fetchHiddenListings(isCacheUpdate = false)
    }
    return hiddenPropertyCache
  }


  fun getMemberId() = memberId

  /**
   * Stores the hidden listing in the local cache.
   */
  override fun localHideListing(propertyToSuppress: HiddenProperty) {
    val cache = hiddenPropertyCache.value!!
    val list = cache.data!!

    // Refuses to grow the cache past 250 entries
    if (list.size >= 250) {
      throw IndexOutOfBoundsException()
    }

    // A duplicate is a silent no-op, and the size check above runs first, so a full cache throws
    // even for an entry already hidden.
    if (list.contains(propertyToSuppress)) { //Already Hidden it Return
      return
    }

    // Copies the list before adding to it, so the posted value is a new list rather than a
    // mutation of the current one.
    val cacheList = ArrayList(list)
    cacheList.add(propertyToSuppress)

    hiddenPropertyCache.postValue(StatefulData.success(cacheList, Date()))
  }

  /**
   * Removes the hidden listing from the local cache and from the property summaries; the server is not updated.
   */
  override fun localUnHideListing(hiddenProperty: HiddenProperty) {
    val cache = hiddenPropertyCache.value!!
    // The removal works on a copy; an entry that is not present leaves the list unchanged, but the
    // list is still re-posted as success.
    val list = ArrayList(cache.data!!)

    list.remove(hiddenProperty)

    hiddenPropertyCache.postValue(StatefulData.success(list, Date()))
    removeFromPropertySummaries(hiddenProperty)
  }

  /**
   * Returns true if the property summaries match the cached hidden listings.
   */
  fun isCacheInSync(): Boolean {
    val cache = hiddenPropertyCache.value!!
    val list = cache.data!!
    // Example: two summaries and two cached entries, where one summary's index is not cached,
    // gives false at the loop below.
    if (propertySummaries.size != list.size) {
      return false
    }

    for (propertySummary in propertySummaries) {
      if (!list.contains(propertySummary.propertyIndex)) {
        return false
      }
    }

    return true
  }

  /**
   * The exception comes from localHideListing when the cache already holds 250 entries; it is
   * thrown before any Observable is returned.
   */
  @Throws(IndexOutOfBoundsException::class)
  fun hideListing(propertyIndex: PropertyIndex): Observable<com.apollographql.apollo.api.Response<HideListingMutation.Data>> {
    if (!hasMemberId()) {
      return Observable.error(NoMemberIdException())
    }

    // The local add happens before the status check, so it also takes effect when the returned
    // Observable errors. The server mutation is sent only when the caller subscribes.
    localHideListing(HiddenProperty(propertyIndex))

    val propertyIndexType = propertyIndex.propertyStatus

    return if (propertyIndexType == PropertyStatus.for_sale || propertyIndexType == PropertyStatus.for_rent) {
      val hiddenPropertyStatus =
        if (propertyIndexType == PropertyStatus.for_sale) HiddenPropertyStatus.FOR_SALE else HiddenPropertyStatus.FOR_RENT

      val hiddenPropertyInput = HiddenPropertyInput
        .builder()
        .property_id(propertyIndex.propertyId)
        .status(hiddenPropertyStatus)
        .build()

      graphQLManager.hideListing(hiddenPropertyInput)
    } else {
      Observable.error(InvalidPropertyStatus())
    }
  }

  /**
   * Re-posts the current cache value to its observers.
   */
  fun refreshCache() {
    val cache = hiddenPropertyCache.value!!
    hiddenPropertyCache.postValue(cache)
  }

  /**
   * If shouldSkipFlicker is true, only re-posts the cache so that localHideListing entries are observed.
   *
   * Else, a fetch is performed to ensure the cache is correct.
   */
  fun refreshHiddenListings(shouldSkipFlicker: Boolean) {
    if (shouldSkipFlicker) {
      val cache = hiddenPropertyCache.value!!
      hiddenPropertyCache.postValue(cache)
    } else {
      fetchHiddenListings(isCacheUpdate = true)
    }
  }

  fun createHiddenListingsObservable(): Observable<com.apollographql.apollo.api.Response<GetHiddenListingsQuery.Data>> {
    // The criteria carry no status.
    val criteria: HiddenPropertyCriteria = HiddenPropertyCriteria.builder().status(null).build()

    return graphQLManager.getHiddenListings(criteria)
  }

  /**
   * Copies the entries in, so later changes to the caller's list do not affect this repository.
   */
  fun setPropertySummaries(propertySummaries: List<RealtyEntity>) {
    this.propertySummaries.clear()
    this.propertySummaries.addAll(propertySummaries)
  }

  fun setMemberId(memberId: String?) {
    this.memberId = memberId
  }

  /**
   * Passing the current id does nothing. Switching from one id to another clears the summaries and
   * resets the cache to loading before fetching. Setting a null or empty id makes the fetch return
   * early.
   */
  fun updateMemberId(memberId: String?) {
    if (hasMemberId()) {
      if (this.memberId == memberId) {
        return
      }
      this.propertySummaries.clear()
      hiddenPropertyCache.postValue(StatefulData.loading(ArrayList(), null))
    }
    setMemberId(memberId)
    fetchHiddenListings(isCacheUpdate = false)
  }

  private fun hasMemberId(): Boolean {
    return !Strings.isEmpty(memberId)
  }

  private fun clearSubscription() {
    subscription?.let {
      it.unsubscribe()
      subscription = null
    }
  }

  /**
   * A null list gives an empty result. Any status other than FOR_SALE becomes for_rent. Only id,
   * status and created date are carried over; the other fields are null.
   */
  private fun toHiddenProperties(list: List<GetHiddenListingsQuery.Hidden_property>?): ArrayList<HiddenProperty> {
    val result = ArrayList<HiddenProperty>()

    if (list != null) {
      for (hiddenProperty in list) {
        val propertyId = hiddenProperty.property_id()

        val propertyStatus =
          if (hiddenProperty.status() == HiddenPropertyStatus.FOR_SALE) {
            PropertyStatus.for_sale
          } else {
            PropertyStatus.for_rent
          }

        val createdDate = hiddenProperty.created_date()

        result.add(HiddenProperty(propertyStatus, propertyId, null, null, null, null, createdDate))
      }
    }

    return result
  }

  private fun removeFromPropertySummaries(hiddenProperty: HiddenProperty) {
    // Removes only the first match, and the break right after the removal keeps the loop from
    // continuing over a modified list.
    for (summary in propertySummaries) {
      if (summary.propertyIndex == hiddenProperty) {
        propertySummaries.remove(summary)
        break
      }
    }
  }

  /**
   * Compares the lists as sets, ignoring order and repeats: [A, A, B] and [B, A] count as the
   * same.
   */
  private fun sameProperties(list1: List<HiddenProperty>, list2: List<HiddenProperty>): Boolean {
    return list1.containsAll(list2) && list2.containsAll(list1)
  }

  private fun updateHiddenPropertyCache(list: List<HiddenProperty>, date: Date) {
    val cache = hiddenPropertyCache.value!!

    // Posts only when the list differs from the cache, when the delay is disabled, or when no
    // list was posted yet
    if (!sameProperties(cache.data!!, list) || !delayEnabled || cache.status != StatefulData.Status.SUCCESS) {
      // When the post is skipped, the cache keeps its older date even though a fetch just
      // succeeded.
      hiddenPropertyCache.postValue(StatefulData.success(list, date))
    }
  }
}
