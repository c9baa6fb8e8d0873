/*
 * Connects the native app to the Flutter "PCX" channel in both directions. Static launchers in the
 * companion build a state object, store it in a companion field, push its values to Dart with
 * invokeMethod and then navigate to a Flutter route; post-connection launches also start caching
 * the listing photo in the background. The extension instance registers handlers that Flutter
 * calls back, and several of them read the state stored by the most recent launch, so they only
 * find data once a launcher has run. A top-level helper sends one boolean to Flutter as a string.
 */
package com.belvelix.flutterlib.embedded.feature.pcx

import android.content.Context
import android.content.Intent
import com.belvelix.androidlib.delegation.ILaunchIntentDelegate
import com.belvelix.androidlib.delegation.IRecentListingsStore
import com.belvelix.androidlib.delegation.SavedListingsManager
import com.belvelix.androidlib.repository.IPostConnectionRepository
import com.belvelix.database.INotificationDatabase
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper
import com.belvelix.flutterlib.embedded.feature.NavigateExtension
import com.belvelix.flutterlib.embedded.feature.pcx.util.shareListing
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.flutterlib.infrastructure.checkFlutterArchitectureSupported
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.SimpleAnalyticData
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore
import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel
import java.io.File

/**
 * Sends a one-entry map whose value is the string "true" or "false" rather than a Boolean, so the
 * Dart side receives text; result is passed on to FlutterEngineHelper.invokeMethod unchanged.
 */
fun invokeMethodWithBoolArg(
    namespace: String,
    method: String,
    boolKey: String,
    boolArg: Boolean,
    result: MethodChannel.Result? = null,
) {
    val args = hashMapOf(
        boolKey to if (boolArg) "true" else "false"
    )
    FlutterEngineHelper.invokeMethod(
        namespace,
        method,
        args,
        result
    )
}

/**
 * Bridges the "PCX" Flutter channel: opens the post-connection screen (the assigned agent and chat)
 * and the pre-connected screen (a tour request before an agent is assigned) with their data, and
 * answers the calls those screens make back.
 */
class PcxExtension(
    private val context: Context,
    private val awsMapiGateway: IAwsMapiGateway,
    private val saveContactedListing: (PropertyIndex?) -> Boolean,
    private val postConnectionRepository: IPostConnectionRepository,
    private val launchIntentDelegate: ILaunchIntentDelegate,
    private val recentListingsStore: IRecentListingsStore,
    private val settingsActivity: Class<*>,
    private val userStore: IUserStore,
    private val settings: ISettings,
    private val notificationDatabase: INotificationDatabase,
    private val savedListingsManager: SavedListingsManager,
) : RealtorExtension() {

    /**
     * The same name the companion launchers use as the namespace when they call invokeMethod.
     */
    override val channelName: String
        get() = "PCX"

    /**
     * Built once per extension; the sendLead, savePhoneNumber and openPrivacyPolicy handlers
     * delegate to it.
     */
    private val preConnectedMethodHandler = PreConnectedMethodHandler(userStore, settings)

    /**
     * Shared by all PcxExtension instances: the static launchers write these fields and the
     * handlers registered in init read them at call time.
     */
    companion object {
        /** State of the post-connection screen opened last; null before one opens. */
        var pcxMethodState: PcxMethodState? = null

        /** State of the pre-connected screen opened last; null before one opens. */
        var preConnectedMethodState: PreConnectedMethodState? = null

        /**
         * Opens the post-connection screen with the assigned agent held by the user store.
         */
        @JvmStatic
        fun startPostConnection(
            context: Context,
            userStore: IUserStore,
            propertyId: String?,
            webUrl: String?,
            address: String?,
            simpleAnalyticData: SimpleAnalyticData,
            isShareWithAgent: Boolean,
            hasPropertyDetails: Boolean,
            searchGuid: String,
            memberId: String?,
            nudgeFeatureFlag: Boolean,
            realtyEntity: RealtyEntity?,
            listingDetail: ListingDetail?,
        ) {
            // Prefers the RealtyEntity photo and falls back to the listing detail's; when both are
            // null, cachePhoto returns null and no download starts.
            val photoUrl = realtyEntity?.photoUrl ?: listingDetail?.photoUrl
            // Agent identity, bio and assignment ids come from the user store, not the caller; a
            // null areasServed becomes an empty string, srpTrackingParams is null and
            // agentBioEnabled is false.
            open(
                context,
                PcxMethodState(
                    userStore.assignedAgentFullName, userStore.assignedAgentBroker, photoUrl,
                    userStore.assignedAgentPhoneNumber, userStore.agentBio, userStore.areasServed ?: "",
                    webUrl, address, userStore.assignedAgentPhoto, userStore.agentAssignmentFulfillmentId,
                    userStore.agentAssignmentId, simpleAnalyticData, realtyEntity, listingDetail, null, false,
                    propertyId, cachePhoto(context, propertyId, photoUrl), hasPropertyDetails, isShareWithAgent,
                    searchGuid,
                ),
                mapOf("memberId" to memberId, "nudgeFeatureFlag" to nudgeFeatureFlag)
            )
        }

        // Forwards every argument unchanged to startPostConnection under a second name, exposed to
        // Java as a static method.
        @JvmStatic
        fun startPostConnectionFromSearch(
            context: Context, userStore: IUserStore, propertyId: String?, webUrl: String?, address: String?,
            simpleAnalyticData: SimpleAnalyticData, isShareWithAgent: Boolean, hasPropertyDetails: Boolean,
            searchGuid: String, memberId: String?, nudgeFeatureFlag: Boolean, realtyEntity: RealtyEntity?,
            listingDetail: ListingDetail?,
        ) = startPostConnection(context, userStore, propertyId, webUrl, address, simpleAnalyticData, isShareWithAgent,
            hasPropertyDetails, searchGuid, memberId, nudgeFeatureFlag, realtyEntity, listingDetail)

        // Also forwards unchanged to startPostConnection; without @JvmStatic, Java callers reach
        // it through the Companion object.
        fun launchChat(
            context: Context, userStore: IUserStore, propertyId: String?, webUrl: String?, address: String?,
            simpleAnalyticData: SimpleAnalyticData, isShareWithAgent: Boolean, hasPropertyDetails: Boolean,
            searchGuid: String, memberId: String?, nudgeFeatureFlag: Boolean, realtyEntity: RealtyEntity?,
            listingDetail: ListingDetail?,
        ) = startPostConnection(context, userStore, propertyId, webUrl, address, simpleAnalyticData, isShareWithAgent,
            hasPropertyDetails, searchGuid, memberId, nudgeFeatureFlag, realtyEntity, listingDetail)

        /** As startPostConnection, for a listing whose details are known. */
        @JvmStatic
        fun startPostConnectionWithDefaults(
            context: Context, userStore: IUserStore, propertyId: String?, webUrl: String?, address: String?,
            simpleAnalyticData: SimpleAnalyticData, isShareWithAgent: Boolean, searchGuid: String,
            memberId: String?, nudgeFeatureFlag: Boolean, realtyEntity: RealtyEntity?, listingDetail: ListingDetail?,
        ) = startPostConnection(context, userStore, propertyId, webUrl, address, simpleAnalyticData, isShareWithAgent,
            true, searchGuid, memberId, nudgeFeatureFlag, realtyEntity, listingDetail)

        /** Opens the chat about a shared listing, known only by its ids and web address. */
        @JvmStatic
        fun startChatWithPcx(
            context: Context, userStore: IUserStore, propertyId: String?, webUrl: String?, listingId: String?,
            simpleAnalyticData: SimpleAnalyticData, isShareWithAgent: Boolean, searchGuid: String,
        ) = startPostConnection(context, userStore, propertyId, webUrl, null, simpleAnalyticData, isShareWithAgent,
            listingId != null, searchGuid, userStore.memberId, false, null, null)

        // Agent name, broker, phone and photo come from args, while bio, areas served and the
        // assignment ids come from the user store; isShareWithAgent is fixed to false and the
        // extras add shouldShowChat and sharePropertyEnabled.
        fun launchPostConnection(args: PostConnectionLaunchArgs, userStore: IUserStore, settings: ISettings) {
            open(
                args.context,
                PcxMethodState(
                    args.assignedAgentFullName, args.assignedAgentBroker, args.listingImage,
                    args.assignedAgentPhoneNumber, userStore.agentBio, userStore.areasServed ?: "", args.canonicalWebUrl,
                    args.address, args.assignedAgentPhoto, userStore.agentAssignmentFulfillmentId,
                    userStore.agentAssignmentId, args.simpleAnalyticData, args.realtyEntity, args.listingDetail, null,
                    false, args.propertyId, cachePhoto(args.context, args.propertyId, args.listingImage),
                    args.hasPropertyDetails, false, args.searchGuid,
                ),
                mapOf(
                    "shouldShowChat" to args.shouldShowChat, "sharePropertyEnabled" to args.sharePropertyEnabled,
                    "memberId" to args.memberId, "nudgeFeatureFlag" to args.nudgeFeatureFlag,
                )
            )
        }

        // Takes every agent field from args rather than the user store. The bio section is enabled
        // only when both the caller's flag and the one in args are true, e.g. true and false gives
        // false; isContacted is sent as an extra.
        fun startPostConnectionWithAgentBio(
            args: PostConnectionWithAgentBioLaunchArgs,
            userStore: IUserStore,
            settings: ISettings,
            agentBioEnabled: Boolean,
            isContacted: Boolean,
        ) {
            open(
                args.context,
                PcxMethodState(
                    args.fullName, args.brokerName, args.photoUrl, args.phoneNumber, args.bio, args.areasServed,
                    args.webUrl, args.address, args.agentPhotoUrl, args.fulfillmentId, args.assignmentId,
                    args.simpleAnalyticData, args.realtyEntity, args.listingDetail, args.srpTrackingParams,
                    agentBioEnabled && args.agentBioEnabled, args.propertyId,
                    cachePhoto(args.context, args.propertyId, args.photoUrl), args.hasPropertyDetails, false,
                    args.searchGuid,
                ),
                mapOf(
                    "shouldShowChat" to args.shouldShowChat, "sharePropertyEnabled" to args.sharePropertyEnabled,
                    "memberId" to args.memberId, "nudgeFeatureFlag" to args.nudgeFeatureFlag,
                    "isContacted" to isContacted,
                )
            )
        }

        /**
         * Opens the pre-connected screen; its calls back (sendLead, ...) read the state kept here.
         */
        fun launchPreConnected(args: PreConnectedLaunchArgs) {
            // On an unsupported architecture nothing is stored, sent or opened, so a later
            // onLeadSubmitted still sees the state of the previous launch.
            if (!checkFlutterArchitectureSupported(args.context)) return
            // onLeadSubmitted reads this field when Flutter calls back later; each launch replaces
            // the state of the one before.
            preConnectedMethodState = PreConnectedMethodState(
                args.listingDetail, args.address, args.simpleAnalyticData, args.userPhoneNumber, args.launchSource,
                args.pageName, args.lexParams, args.aeParams, args.leadManager, args.userHistory,
                args.preConnectedInterface,
            )
            // Sends only the values the screen shows; the lead manager, user history and interface
            // stay native in the state above. propertyId is null when the listing has no property
            // index.
            FlutterEngineHelper.invokeMethod(
                "PCX", "setPreConnectedData", mapOf(
                    "address" to args.address,
                    "userPhoneNumber" to args.userPhoneNumber,
                    "launchSource" to args.launchSource,
                    "tourTypeEnabled" to args.tourTypeEnabled,
                    "propertyId" to args.listingDetail.propertyIndex?.propertyId,
                )
            )
            // The data call above is issued before the route is pushed.
            NavigateExtension.navigate(args.context, "/pre_connected")
        }

        /**
         * Sends the state to Flutter, then opens the post-connection route. Null values are dropped
         * by FlutterEngineHelper before they reach Dart.
         */
        private fun open(context: Context, state: PcxMethodState, extras: Map<String, Any?>) {
            // Returns before any state is stored, so handlers keep the previous launch's state;
            // the photo download started by cachePhoto, evaluated while the caller built the state
            // argument, has already begun by this point.
            if (!checkFlutterArchitectureSupported(context)) return
            // Stored before Flutter is called, so shareListing and saveContactedListing, called
            // back from this screen, read this launch's agent and listing.
            pcxMethodState = state
            // Extras are joined with Map plus, so an extras key equal to a state key replaces it;
            // analytic data goes over as a JSON string made by Gson.
            FlutterEngineHelper.invokeMethod(
                "PCX", "setPostConnectionData", mapOf(
                    "fullName" to state.fullName,
                    "brokerName" to state.brokerName,
                    "photoUrl" to state.photoUrl,
                    "phoneNumber" to state.phoneNumber,
                    "bio" to state.bio,
                    "areasServed" to state.areasServed,
                    "webUrl" to state.webUrl,
                    "address" to state.address,
                    "agentPhotoUrl" to state.agentPhotoUrl,
                    "fulfillmentId" to state.fulfillmentId,
                    "assignmentId" to state.assignmentId,
                    "analyticData" to Gson().toJson(state.simpleAnalyticData),
                    "srpTrackingParams" to state.srpTrackingParams,
                    "agentBioEnabled" to state.agentBioEnabled,
                    "propertyId" to state.propertyId,
                    "hasPropertyDetails" to state.hasPropertyDetails,
                    "isShareWithAgent" to state.isShareWithAgent,
                    "searchGuid" to state.searchGuid,
                ) + extras
            )
            NavigateExtension.navigate(context, "/post_connection")
        }

        /**
         * Starts downloading the listing photo to the cache, so that a share with the agent can
         * attach it; null when there is no photo to fetch.
         */
        private fun cachePhoto(context: Context, propertyId: String?, photoUrl: String?): File? {
            if (photoUrl == null) return null
            // One file per property id, e.g. id 123 gives pcx_123.jpg in the cache directory;
            // without an id every listing shares pcx_listing.jpg, so a later download overwrites
            // an earlier one.
            val file = File(context.cacheDir, "pcx_${propertyId ?: "listing"}.jpg")
            // The download runs asynchronously and the file is returned at once, possibly before
            // it exists, which is why shareListing checks exists() before attaching it.
            DownloadPropertyImage().execute(DownloadPropertyImageArgs(photoUrl, file))
            return file
        }
    }

    /**
     * Registered once per instance; handlers that read pcxMethodState or preConnectedMethodState
     * see whatever the companion holds when Flutter calls.
     */
    init {
        // Texts the listing to the assigned agent, with the cached photo once it is downloaded.
        registerMethodCall("shareListing") { call, result ->
            val state = pcxMethodState
            // A missing message becomes an empty string rather than failing the call.
            val message = call.argument<String>("message") ?: ""
            // With no stored state or no agent phone number, nothing is shared and Flutter gets
            // false.
            if (state?.phoneNumber == null) {
                result.success(false)
                return@registerMethodCall
            }
            // The photo is attached only if the background download has already written the file;
            // otherwise null is passed in its place.
            shareListing(
                context, state.listingDetail, state.realtyEntity, null, state.phoneNumber, message,
                state.cachedPhotoFile?.takeIf { it.exists() }
            )
            // true means shareListing was called, not that a message was delivered.
            result.success(true)
        }

        registerMethodCall("saveContactedListing") { _, result ->
            val state = pcxMethodState
            // Prefers the listing detail's property index, then the realty entity's; with no state
            // the callback receives null, and its Boolean goes back to Flutter.
            result.success(
                saveContactedListing(state?.listingDetail?.propertyIndex ?: state?.realtyEntity?.propertyIndex)
            )
        }

        registerMethodCall("isPostConnectedExperience") { _, result ->
            result.success(postConnectionRepository.isPostConnectedExperience())
        }

        // NEW_TASK is added so the start works even when this context is not an Activity.
        registerMethodCall("openNotificationSettings") { _, result ->
            context.startActivity(Intent(context, settingsActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            result.success(true)
        }

        // Argument names keep Flutter's keys, e.g. from_phone and tour_type; the fifth argument is
        // always null here, and result is passed on rather than answered in this lambda.
        registerMethodCall("sendLead") { call, result ->
            preConnectedMethodHandler.sendLead(
                context,
                call.argument("from_phone"),
                call.argument("categoryCode"),
                call.argument("messageBody"),
                null,
                call.argument("tour_type"),
                result,
            )
        }

        // A missing phoneNumber argument is passed on as null, and true is returned regardless.
        registerMethodCall("savePhoneNumber") { call, result ->
            preConnectedMethodHandler.savePhoneNumber(call.argument("phoneNumber"))
            result.success(true)
        }

        registerMethodCall("openPrivacyPolicy") { _, result ->
            preConnectedMethodHandler.openPrivacyPolicy(context)
            result.success(true)
        }

        // The Flutter chat reports whether its client is ready; the agent's sheet then offers Message.
        registerMethodCall("setChatReady") { call, result ->
            postConnectionRepository.setChatReady(call.argument<Boolean>("chatReady") == true)
            result.success(true)
        }

        // After a tour request the listing counts as contacted, for the screen that opened it.
        registerMethodCall("onLeadSubmitted") { _, result ->
            val state = preConnectedMethodState
            // The index reaches the interface only when the state, the listing's property index
            // and the interface are all present.
            state?.listingDetail?.propertyIndex?.let { state.preConnectedInterface?.handlePropertyIndex(it) }
            // Reports whether any pre-connected state exists, even if nothing was handed on, e.g.
            // a listing without a property index still gives true.
            result.success(state != null)
        }
    }
}
