/*
 * Exposes a full-screen listing map's state to its view through LiveData: an intent to open the
 * listing in the Google Maps app, the user's location, and location events. Location callbacks
 * race a timeout. onLocationUpdatesStarted starts the timer. A non-null update cancels the timer
 * and publishes the location. If the timer fires first, it publishes CANCEL_UPDATES and then
 * UPDATE_FAILURE. Each timer subscription is added to the injected CompositeSubscription, which
 * onCleared unsubscribes.
 */
package com.belvelix.ldplib.card.map

import android.content.Intent
import android.location.Location
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvelix.androidlib.util.ResourceProvider
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.location.LocationManager
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import java.util.Locale

class FullScreenMapViewModel(
    private val resourceProvider: ResourceProvider,
    private val compositeSubscription: CompositeSubscription,
    private val locationTimerWrapper: LocationTimerWrapper
) : ViewModel(), LocationManager.ILocationManagerCallback {

    /**
     * Must be set before launchMap; while it is null, launchMap does nothing.
     */
    var listing: ListingDetail? = null
    /**
     * Observers receive the Maps intent and start it; this class never starts an activity itself.
     */
    val intent = MutableLiveData<Intent>()
    val location = MutableLiveData<Location>()
    val locationEvents = MutableLiveData<LocationEvent>()

    /**
     * Holds the current timeout and is assigned only when timer() yields a subscription, so it may
     * stay uninitialized.
     */
    lateinit var locationTimeoutSubscription: Subscription

    fun trackImpression() {
        AnalyticEventBuilder()
            .setAction(Action.LDP_FULL_SCREEN_MAP_IMPRESSION)
            .send()
    }

    /**
     * Used to launch the google maps app at this listing.
     */
    fun launchMap() {
        listing?.let { detail ->
            val latLng = detail.latLong
            // Locale.ENGLISH keeps a dot as the decimal separator, so latitude 40.5 becomes
            // "40.500000" even in comma-decimal locales. Uri.encode escapes the address for the q
            // parameter.
            val googleMapsUri = String.format(
                Locale.ENGLISH,
                "geo:%f,%f?q=%s",
                latLng.latitude,
                latLng.longitude,
                Uri.encode(
                    resourceProvider.getLongAddressLine(
                        detail.addressLine,
                        detail.city,
                        detail.stateCode,
                        detail.postalCode,
                        detail.neighborhood
                    )
                )
            )
            val mapIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUri))
                    .setPackage("com.google.android.apps.maps")
            intent.value = mapIntent
        }
    }

    fun handleBoolean(bool: Boolean?) {

    }

    /**
     * Publishes whatever is passed, including null.
     */
    override fun onCachedLocationAvailable(location: Location?) {
        this.location.value = location
    }

    override fun onCleared() {
        super.onCleared()
        compositeSubscription.unsubscribe()
    }

    override fun onLocationServicesDisabled() {
        locationEvents.value = LocationEvent.LOCATION_SERVICES_DISABLED
    }

    override fun onLocationServiceEnabled() {
    }

    override fun onLocationUpdateFailure() {
        locationEvents.value = LocationEvent.UPDATE_FAILURE
    }

    /**
     * Once a non-null location arrives, this returns false to ask for updates to stop; a null
     * update returns true to keep listening. Cancelling the timeout first keeps it from reporting
     * a failure later.
     */
    override fun onLocationUpdateShouldContinueSendingUpdates(location: Location?): Boolean {
        return if (location != null) {
            if (::locationTimeoutSubscription.isInitialized) {
                locationTimeoutSubscription.unsubscribe()
            }
            this.location.value = location
            false
        } else {
            true
        }
    }

    override fun onLocationUpdatesStarted() {
        // If timer() returns null, no timeout starts and locationTimeoutSubscription stays
        // uninitialized. The error handler only prints the stack trace.
        locationTimerWrapper.timer()?.subscribe(
            {
                locationEvents.value = LocationEvent.CANCEL_UPDATES
                locationTimeoutSubscription.unsubscribe()
                onLocationUpdateFailure()
            },
            { t -> t.printStackTrace() })?.let {
            locationTimeoutSubscription = it
            compositeSubscription.add(it)
        }
    }

    override fun showLocationPermanentlyDisabled() {
        locationEvents.value = LocationEvent.PERMISSION_PERMANENTLY_DISABLED
    }

    override fun showLocationRationale() {
        locationEvents.value = LocationEvent.SHOW_RATIONALE
    }

}
