/*
 * Turns listing-detail events from Flutter's "braze" channel into Braze (Appboy) custom events.
 * Four methods log a fixed event name with no properties. logLDPLoadEvent logs ldp_view with its
 * launch source. sendHotLdpLoad builds a PropertyIndex from the call's arguments, reads contacted,
 * hidden, view-count and saved state from the three stores, and logs view-count milestones. No
 * handler replies through the result, and both tracking methods catch every exception and only log
 * it.
 */
package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import android.util.Log
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties
import com.belvelix.androidlib.delegation.IRecentListingsStore
import com.belvelix.androidlib.delegation.ISavedListingsStore
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource
import com.belvelix.repositories.hidelisting.IHideListingRepository
import io.flutter.plugin.common.MethodCall

class BrazeExtension(
  val context: Context,
  private val hideListingRepository: IHideListingRepository,
  private val savedListingsStore: ISavedListingsStore,
  private val recentListingsStore: IRecentListingsStore
) : RealtorExtension() {

  init {
    registerMethodCall("sendHotLdpLoad") { call, _ -> trackHotLdpViews(call) }
    registerMethodCall("logLDPLoadEvent") { call, _ -> trackLdpView(call) }
    registerMethodCall("sendSaveListing") { _, _ ->
      Appboy.getInstance(context).logCustomEvent("saved_listing")
    }
    registerMethodCall("sendShareListing") { _, _ ->
      Appboy.getInstance(context).logCustomEvent("shared_listing")
    }
    registerMethodCall("sendTapLdpMortgageRates") { _, _ ->
      Appboy.getInstance(context).logCustomEvent("tapped_ldp_mortgage_rates")
    }
    registerMethodCall("sendContactLdp") { _, _ ->
      Appboy.getInstance(context).logCustomEvent("contacted_property")
    }
  }

  private fun trackLdpView(call: MethodCall) {
    try {
      // An argument that is not a map makes this cast throw ClassCastException. The catch below
      // logs it and no event is sent.
      val arguments = call.arguments as Map<*, *>
      val ldpLaunchSource: String? = arguments["ldp_launch_source"] as String?
      val status: String? = arguments["status"] as String?
      if (ldpLaunchSource != null && status != null) {
        val appboyProperties = AppboyProperties()
        appboyProperties.addProperty("source", ldpLaunchSource)
        Appboy.getInstance(context).logCustomEvent("ldp_view", appboyProperties)
      } else throw Exception()
    } catch (exception: Exception) {
      Log.e(BrazeExtension::class.java.simpleName, "Failed to send ldp_view braze event", exception)
    }
  }

  private fun trackHotLdpViews(call: MethodCall) {
    try {
      // Any argument of the wrong type, such as a non-Boolean is_pending, throws here and skips
      // all tracking for this load.
      val arguments = call.arguments as Map<*, *>
      val propertyId = arguments["property_id"] as String?
      val listingId = arguments["listing_id"] as String?
      val status: String? = arguments["status"] as String?
      val specId = arguments["spec_id"] as String?
      val planId = arguments["plan_id"] as String?
      val address = arguments["address"] as String?
      val photoUrl = arguments["photo_url"] as String?
      val ldpLaunchSource: String? = arguments["ldp_launch_source"] as String?
      val isContingent = arguments["is_contingent"] as Boolean?
      val isPending = arguments["is_pending"] as Boolean?

      if (!(status.isNullOrEmpty() || propertyId.isNullOrEmpty()) || !listingId.isNullOrEmpty() || !planId.isNullOrEmpty() || !specId.isNullOrEmpty()) {
          // The guard passes when status and property_id are both non-empty, or when any of
          // listing_id, plan_id or spec_id is non-empty. For example, a null status with
          // listing_id "x" still builds an index, and getPropertyStatusFromValue receives null.
          val propertyIndex = PropertyIndex(
            PropertyStatus.getPropertyStatusFromValue(status),
            propertyId,
            listingId,
            planId,
            specId,
            null
          )

        val isContacted = savedListingsStore.isContacted(propertyIndex)
        val isHidden = hideListingRepository.isListingHidden(propertyIndex)
        val hotLdpViewCount = recentListingsStore.getHotViewCount(propertyIndex, true)
        val ldpViewCount = recentListingsStore.getViewCount(propertyIndex, true)
        val favoriteId = savedListingsStore.getFavoriteId(propertyIndex)
        // favoriteId null or empty gives "false", otherwise "true". isSaved is therefore never
        // empty, so the check below always adds is_saved as a boolean.
        val isSaved = if (favoriteId.isNullOrEmpty()) "false" else "true"

        // Only a null favoriteId counts as unsaved here, while isSaved also treats an empty one as
        // unsaved. For example, favoriteId "" with 5 views logs nothing here yet sends is_saved
        // false. This event fires on every load once views reach 3, whatever the status filter
        // below decides.
        if (favoriteId == null && ldpViewCount >= 3) {
          Appboy.getInstance(context).logCustomEvent("hot_not_saved_ldp_loaded")
        }

          // A for-sale listing qualifies only when both flags are explicitly false, since a null
          // Boolean fails == false. Ready-to-build and for-rent listings qualify regardless of the
          // flags.
          if (
            (status == "for_sale" && isContingent == false && isPending == false) || status == "ready_to_build"
            ||
            status == "for_rent"
          ){
            if (
              ldpLaunchSource != LdpLaunchSource.LDP_CRABWALK.name
              && !isContacted
              && !isHidden
            ) {
              val appboyProperties = AppboyProperties()
              if (!propertyIndex.availableId.isNullOrEmpty()) {
                appboyProperties.addProperty("property_id", propertyIndex.availableId)
              }
              if (!photoUrl.isNullOrEmpty()) {
                appboyProperties.addProperty("photo_url", photoUrl)
              }
              if (!address.isNullOrEmpty()) {
                appboyProperties.addProperty("address", address)
              }
              if (isSaved.isNotEmpty()) {
                appboyProperties.addProperty(
                  "is_saved",
                  isSaved == "true"
                )
              }

              // Only counts of exactly 2, 3 and 4 log an event. A count of 1, or 5 and above, logs
              // nothing, though saveRecentHotLdp below still runs.
              if (hotLdpViewCount == 2L) {
                Appboy.getInstance(context).logCustomEvent("hot_ldp_two_views", appboyProperties)
              } else if (hotLdpViewCount == 3L) {
                Appboy.getInstance(context).logCustomEvent("hot_ldp_three_views", appboyProperties)
              } else if (hotLdpViewCount == 4L) {
                Appboy.getInstance(context).logCustomEvent("hot_ldp_four_views", appboyProperties)
              }

              // Recorded for every listing that passes both filters, whatever its count. It is
              // skipped for crabwalk launches, contacted or hidden listings, and other statuses.
              recentListingsStore.saveRecentHotLdp(propertyIndex)
            }
          }

      }

    } catch (exception: Exception) {
      Log.e(BrazeExtension::class.java.simpleName, "Failed to send hot ldp views", exception)
    }
  }

  override val channelName: String get() {
    return "braze"
  }
}
