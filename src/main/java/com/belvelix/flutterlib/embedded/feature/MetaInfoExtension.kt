/*
 * Bridges Flutter calls on the "meta" method channel to native listing state: whether a property
 * was viewed, saved, contacted or hidden, plus three "new card" settings flags and a sign-in
 * prompt launch. Handlers are registered once in init, so they exist as soon as the extension is
 * built. Each property handler casts the call arguments to a map and reads the same status and
 * four id keys. It then builds a PropertyIndex and hands it to the recent-listings store, the
 * saved-listings store or the hide-listing repository. The stores are shared across handlers:
 * hiding a listing resets its hot view count, and a hidden listing's later views are stored
 * without incrementing it.
 */
package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import android.content.Intent
import android.util.Log
import com.belvelix.androidlib.delegation.IRecentListingsStore
import com.belvelix.androidlib.delegation.ISavedListingsStore
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.flutterlib.embedded.feature.login.SignInSignUpPromptBottomSheetActivity
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.javalib.model.AuthLaunchSource
import com.belvelix.realtor_core.javalib.model.activity.ActivityExtraKeys
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.requests.HiddenListings
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.repositories.hidelisting.IHideListingRepository
import io.flutter.plugin.common.MethodChannel

/**
 * MetaInfoExtension
 *
 * This class holds all the backend methodcalls for meta
 */
class MetaInfoExtension(private val applicationContext: Context, private val settings: ISettings, private val recentlyListingsStore: IRecentListingsStore, private val savedListingsStore: ISavedListingsStore, private val hideListingRepository: IHideListingRepository) : RealtorExtension() {

    /**
     * Channel name given to the base extension; every handler registered in init below is attached
     * under this one name, so the Dart side must use the same string.
     */
    override val channelName = "meta"

    init {

        registerMethodCall("getPropertyViewed") { methodCall, result: MethodChannel.Result ->
            try {
                // A non-map argument makes this cast throw, and the catch only logs it.
                val arguments = methodCall.arguments as Map<*, *>

                val propertyId = arguments["propertyId"]
                val listingId = arguments["listingId"]
                val planId = arguments["planId"]
                val specId = arguments["specId"]
                val status = arguments["status"]

                var isPropertyViewed = false

                // Requires status to be a String and at least one id to be a non-empty String. For
                // example, {status: "x", propertyId: "", listingId: "123"} passes on the listingId
                // alone. Any other input still replies false.
                if (status is String) {
                    if ((propertyId is String && propertyId.isNotEmpty())
                            || listingId is String && listingId.isNotEmpty()
                            || planId is String && planId.isNotEmpty()
                            || specId is String && specId.isNotEmpty()) {
                        // The as? casts turn missing or non-String ids into null, so the index
                        // carries only the ids that were actually supplied; the sixth argument is
                        // always null here.
                        val propertyIndex = PropertyIndex(PropertyStatus.getPropertyStatusFromValue(status as? String), propertyId as? String, listingId as? String, planId as? String, specId as? String, null)
                        isPropertyViewed = recentlyListingsStore.isRecentlyViewed(propertyIndex, true)
                    }
                }

                // Replies with a real Boolean here, unlike the saved, contacted and hidden
                // getters, which reply with the strings "true" or "false".
                result.success(isPropertyViewed)
            } catch (ex: Exception) {
                Log.e(javaClass.simpleName, "Failed to load getPropertyViewed", ex)
            }
        }

        // Fire-and-forget: the result is ignored, so this handler never replies to the Dart
        // caller, on success or on failure.
        registerMethodCall("setPropertyViewed") { methodCall, _ ->
            try {
                val arguments = methodCall.arguments as Map<*, *>

                val propertyId = arguments["propertyId"]
                val listingId = arguments["listingId"]
                val planId = arguments["planId"]
                val specId = arguments["specId"]
                val status = arguments["status"]
                val ldpLaunchSource = arguments["ldpLaunchSource"]
                // A missing or non-String displayAddress becomes null rather than failing the
                // call.
                val displayAddress: String? = arguments["displayAddress"] as? String

                val isViewed = arguments["viewed"]
                if (isViewed is Boolean && status is String && propertyId is String && propertyId.isNotEmpty()
                        || listingId is String && listingId.isNotEmpty()
                        || planId is String && planId.isNotEmpty()
                        || specId is String && specId.isNotEmpty()) {

                    // Only a true flag records anything; viewed=false passes the check above and
                    // then changes nothing, since there is no un-view path.
                    if (isViewed as Boolean) {
                        val propertyIndex = PropertyIndex(PropertyStatus.getPropertyStatusFromValue(status as? String), propertyId as? String, listingId as? String, planId as? String, specId as? String, null)

                        // Hidden listings and crabwalk launches don't increment the hot view count
                        var shouldIncrement: Boolean = true
                        // A listing the user has hidden is still recorded as recently viewed
                        // below, but its hot view count is not raised.
                        if (hideListingRepository.isListingHidden(propertyIndex)) {
                            shouldIncrement = false
                        }

                        // A missing launch source becomes "" so the comparison below is simply
                        // false. A non-String value never equals the String and also counts as a
                        // normal launch.
                        val launchSourceString = ldpLaunchSource ?: ""
                        // Enum names are upper case, so LDP_CRABWALK compares as "ldp_crabwalk";
                        // the Dart side must send exactly that lower-case form to suppress the
                        // increment.
                        if (launchSourceString == LdpLaunchSource.LDP_CRABWALK.name.lowercase()) {
                            shouldIncrement = false
                        }
                        // The view is always stored before the optional increment, so the recent
                        // entry exists even when the count stays unchanged.
                        recentlyListingsStore.store(propertyIndex, displayAddress, true)
                        if (shouldIncrement) {
                            recentlyListingsStore.incrementHotViewCount(propertyIndex, true)
                        }
                    }
                }
            } catch (ex: Exception) {
                Log.e(javaClass.simpleName, "Failed to load setPropertyViewed", ex)
            }
        }

        registerMethodCall("getPropertySaved") { methodCall, result: MethodChannel.Result ->
            try {
                val arguments = methodCall.arguments as Map<*, *>

                val propertyId = arguments["propertyId"]
                val listingId = arguments["listingId"]
                val planId = arguments["planId"]
                val specId = arguments["specId"]
                val status = arguments["status"]

                if (status is String) {
                    if ((propertyId is String && propertyId.isNotEmpty())
                            || listingId is String && listingId.isNotEmpty()
                            || planId is String && planId.isNotEmpty()
                            || specId is String && specId.isNotEmpty()) {

                        val propertyIndex = PropertyIndex(PropertyStatus.getPropertyStatusFromValue(status as? String), propertyId as? String, listingId as? String, planId as? String, specId as? String, null)
                        // The store's favorite id stands for "saved": a non-empty id is returned
                        // to Dart as is.
                        val favoriteId = savedListingsStore.getFavoriteId(propertyIndex)
                        when {
                            // A null or empty id replies with the string "false", so callers must
                            // tell an id string from the literal "false".
                            !favoriteId.isNullOrEmpty() -> result.success(favoriteId)
                            else -> result.success("false")
                        }
                    }
                }
            } catch (ex: Exception) {
                // Exceptions reply with Boolean false, not the string used on the normal path.
                Log.e(javaClass.simpleName, "Failed to load getPropertySaved", ex)
                result.success(false)
            }
        }

        registerMethodCall("setPropertySaved") { methodCall, result: MethodChannel.Result ->
            try {
                val arguments = methodCall.arguments as Map<*, *>

                val propertyId = arguments["propertyId"]
                val listingId = arguments["listingId"]
                val planId = arguments["planId"]
                val specId = arguments["specId"]
                val status = arguments["status"]

                val isSaved = arguments["saved"]
                if (isSaved is Boolean && status is String && propertyId is String && propertyId.isNotEmpty()
                        || listingId is String && listingId.isNotEmpty()
                        || planId is String && planId.isNotEmpty()
                        || specId is String && specId.isNotEmpty()) {

                    // The index is built before the store lookup so the same key is used to fetch
                    // the record, stamp it and save or unsave it.
                    val propertyIndex = PropertyIndex(PropertyStatus.getPropertyStatusFromValue(status as? String), propertyId as? String, listingId as? String, planId as? String, specId as? String, null)
                    // If the store returns null, the !! throws and the catch replies false. The
                    // record is then overwritten with the index and the Dart values.
                    val favListing = savedListingsStore.getOrCreateFavoriteListing(propertyIndex)!!.apply {
                        applyPropertyIndex(propertyIndex)
                        saved = isSaved as Boolean
                        // savedId, createdDate and updatedDate are all required: a missing or
                        // non-String value fails the cast, and the catch replies false before
                        // anything is written locally.
                        id = arguments["savedId"] as String
                        created_date = arguments["createdDate"] as String
                        updated_date = arguments["updatedDate"] as String
                    }

                    // saved was just set from isSaved, so this only picks between the local save
                    // and unsave paths; both reply "true".
                    if (favListing.saved!!) {
                        savedListingsStore.localSaveFavoriteListing(favListing, propertyIndex)
                    } else {
                        savedListingsStore.localUnSaveFavoriteListing(favListing, propertyIndex)
                    }
                    result.success("true")
                }
            } catch (ex: Exception) {
                Log.e(javaClass.simpleName, "Failed to load setPropertySaved", ex)
                result.success(false)
            }
        }

        registerMethodCall("getPropertyContacted") { methodCall, result: MethodChannel.Result ->
            try {
                val arguments = methodCall.arguments as Map<*, *>

                val propertyId = arguments["propertyId"]
                val listingId = arguments["listingId"]
                val planId = arguments["planId"]
                val specId = arguments["specId"]
                val status = arguments["status"]

                if (status is String) {
                    if ((propertyId is String && propertyId.isNotEmpty())
                            || listingId is String && listingId.isNotEmpty()
                            || planId is String && planId.isNotEmpty()
                            || specId is String && specId.isNotEmpty()) {

                        val propertyIndex = PropertyIndex(PropertyStatus.getPropertyStatusFromValue(status as? String), propertyId as? String, listingId as? String, planId as? String, specId as? String, null)
                        // Replies with the strings "true" or "false" rather than a Boolean; only
                        // the exception path sends Boolean false.
                        if (savedListingsStore.isContacted(propertyIndex)) {
                            result.success("true")
                        } else {
                            result.success("false")
                        }
                    }
                }
            } catch (ex: Exception) {
                Log.e(javaClass.simpleName, "Failed to load getPropertyContacted", ex)
                result.success(false)
            }
        }

        registerMethodCall("setPropertyContacted") { methodCall, result: MethodChannel.Result ->
            try {
                val arguments = methodCall.arguments as Map<*, *>

                val propertyId = arguments["propertyId"]
                val listingId = arguments["listingId"]
                val planId = arguments["planId"]
                val specId = arguments["specId"]
                val status = arguments["status"]

                if (status is String && propertyId is String && propertyId.isNotEmpty()
                        || listingId is String && listingId.isNotEmpty()
                        || planId is String && planId.isNotEmpty()
                        || specId is String && specId.isNotEmpty()) {

                    val propertyIndex = PropertyIndex(PropertyStatus.getPropertyStatusFromValue(status as? String), propertyId as? String, listingId as? String, planId as? String, specId as? String, null)
                    // Contacted is a one-way mark: this channel has no call that clears it.
                    savedListingsStore.saveContactedListing(propertyIndex)
                    result.success("true")
                }
            } catch (ex: Exception) {
                Log.e(javaClass.simpleName, "Failed to load setPropertyContacted", ex)
                result.success(false)
            }
        }

        registerMethodCall("getPropertyHidden") { methodCall, result: MethodChannel.Result ->
            try {
                val arguments = methodCall.arguments as Map<*, *>

                val propertyId = arguments["propertyId"]
                val listingId = arguments["listingId"]
                val planId = arguments["planId"]
                val specId = arguments["specId"]
                val status = arguments["status"]

                if (status is String) {
                    if ((propertyId is String && propertyId.isNotEmpty())
                            || listingId is String && listingId.isNotEmpty()
                            || planId is String && planId.isNotEmpty()
                            || specId is String && specId.isNotEmpty()) {

                        val propertyIndex = PropertyIndex(PropertyStatus.getPropertyStatusFromValue(status as? String), propertyId as? String, listingId as? String, planId as? String, specId as? String, null)
                        // isHidden.toString() below turns the repository's Boolean into "true" or
                        // "false", matching the contacted getter's string replies.
                        val isHidden = hideListingRepository.isListingHidden(propertyIndex)
                        result.success(isHidden.toString())
                    }
                }
            } catch (ex: Exception) {
                Log.e(javaClass.simpleName, "Failed to load getPropertyHidden", ex)
                result.success(false)
            }
        }

        registerMethodCall("setPropertyHidden") { methodCall, result: MethodChannel.Result ->
            try {
                val arguments = methodCall.arguments as Map<*, *>

                val propertyId = arguments["propertyId"]
                val listingId = arguments["listingId"]
                val planId = arguments["planId"]
                val specId = arguments["specId"]
                val status = arguments["status"]

                val isHidden = arguments["hidden"]
                if (isHidden is Boolean && status is String && propertyId is String && propertyId.isNotEmpty()
                        || listingId is String && listingId.isNotEmpty()
                        || planId is String && planId.isNotEmpty()
                        || specId is String && specId.isNotEmpty()) {

                    val propertyIndex = PropertyIndex(PropertyStatus.getPropertyStatusFromValue(status as? String), propertyId as? String, listingId as? String, planId as? String, specId as? String, null)
                    // Hiding also resets the hot view count, so a hidden listing loses its
                    // accumulated views. Unhiding does not restore them.
                    if (isHidden as Boolean) {
                        hideListingRepository.localHideListing(HiddenListings.HiddenProperty(propertyIndex))
                        recentlyListingsStore.resetHotViewCount(propertyIndex, true)
                        result.success("true")
                    } else {
                        // Both branches reply "true" once the repository call returns; failures
                        // reach the catch and reply false.
                        hideListingRepository.localUnHideListing(HiddenListings.HiddenProperty(propertyIndex))
                        result.success("true")
                    }
                }
            } catch (ex: Exception) {
                Log.e(javaClass.simpleName, "Failed to load setPropertyHidden", ex)
                result.success(false)
            }
        }

        // The three card-flag handlers below follow one pattern: a Boolean under the named key is
        // written straight into settings. Any other type or a missing key is silently ignored, and
        // no reply is sent.
        registerMethodCall("setFloodCardNew") { methodCall, _ ->
            try {
                val arguments = methodCall.arguments as Map<*, *>

                val isFloodCardNew = arguments["isFloodCardNew"]

                // The is-check smart-casts the value to Boolean, so no explicit cast is needed for
                // the assignment.
                if ((isFloodCardNew is Boolean )) {
                    settings.isFloodNewOnLDP = isFloodCardNew
                }

            } catch (ex: Exception) {
                Log.e("MetaInfoExtension", "Failed to load setFloodCardNew", ex)
            }
        }

        registerMethodCall("setNoiseCardNew") { methodCall, _ ->
            try {
                val arguments = methodCall.arguments as Map<*, *>

                val isNoiseCardNew = arguments["isNoiseCardNew"]

                // Same rule as the flood flag: only a Boolean value changes the stored setting.
                if ((isNoiseCardNew is Boolean )) {
                    settings.isNoiseNewOnLDP = isNoiseCardNew
                }

            } catch (ex: Exception) {
                Log.e("MetaInfoExtension", "Failed to load setNoiseCardNew", ex)
            }
        }

        registerMethodCall("setHomeValueCardNew") { methodCall, _ ->
            try {
                val arguments = methodCall.arguments as Map<*, *>

                val isHomeValueCardNew = arguments["isHomeValueCardNew"]

                // Same rule as the other card flags, applied to the home value card setting.
                if ((isHomeValueCardNew is Boolean )) {
                    settings.isHomeValueCardNewOnLDP = isHomeValueCardNew
                }

            } catch (ex: Exception) {
                Log.e("MetaInfoExtension", "Failed to load setHomeValueCardNew", ex)
            }
        }

        registerMethodCall("showSignInSignUpPopUp") { methodCall, _ ->
            try {
                val arguments = methodCall.arguments as Map<*, *>

                // Each value must be a String or null; any other type throws here, and the catch
                // logs it and reports a non-fatal error.
                val propertyId = arguments["propertyId"] as String?
                val listingId = arguments["listingId"] as String?
                val origin = arguments["origin"] as String?
                val location = arguments["location"] as String?

                val propertyIndex = PropertyIndex(propertyId, listingId)
                // The prompt activity is started from the application context, not from an
                // activity, and gets everything it needs through the extras below.
                val intent = Intent(applicationContext, SignInSignUpPromptBottomSheetActivity::class.java)
                // Only propertyId and listingId go into this index; status, plan and spec ids are
                // not passed to the prompt.
                intent.putExtra("PROPERTY_INDEX", propertyIndex)
                intent.putExtra(ActivityExtraKeys.AUTH_LAUNCH_SOURCE, AuthLaunchSource.fromString(location))

                // Only "saveHome" and "hideHome" add an ORIGIN extra; any other origin, or null,
                // leaves it out.
                when (origin) {
                    "saveHome" -> intent.putExtra("ORIGIN", "saveHome")
                    "hideHome" -> intent.putExtra("ORIGIN", "hideHome")
                }

                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws, and this catch would
                // swallow it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                applicationContext.startActivity(intent)
            } catch (ex: Exception) {
                // This handler, unlike the others, both logs the error and forwards it as a
                // non-fatal error so failures to open the prompt are reported.
                RealtorLog.logErrorWithThrowable("MetaInfoExtension", "Failed to open Sign In/Sign Up pop up from flutter", ex)
                FirebaseNonFatalErrorHandler.onError.call(Exception("Failed to open Sign In/Sign Up pop up from flutter", ex)) }
        }
    }
}
