/*
 * Bridges native Android state and a Flutter screen over named method channels, in both
 * directions. An instance registers a "shareListing" handler that turns string arguments sent from
 * Flutter into share models and opens a native share bottom sheet. The companion functions push
 * data the other way through FlutterEngineHelper.invokeMethod, each building a map and sending it
 * on its own channel and method name. sendLdpData is the main entry point and calls the other
 * senders. In order, it pushes pages, lead-form data, map toggles, optional post-connection data,
 * settings, meta info, ad and query filters, then may navigate, and sends co-buyer info last.
 */
package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import android.content.Intent
import com.google.gson.GsonBuilder
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.androidlib.repository.IPostConnectionRepository
import com.belvelix.androidlib.share.ShareListingAnalyticModel
import com.belvelix.androidlib.share.ShareListingModel
import com.belvelix.androidlib.util.CobuyerUtils
import com.belvelix.androidlib.util.Phone
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper
import com.belvelix.flutterlib.embedded.feature.share.ShareListingBottomSheetActivity
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.leadform.util.PhoneNumberFormattingTextWatcher
import com.belvelix.realtor.authenticator.AuthenticationSettings
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.settings.RemoteConfig
import com.belvelix.realtor_core.settings.variants.IFirebaseRemoteConfigDelegate
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Locale

/**
 * Holds only the Context it is built with; the handler's share activity is started from that
 * context, so it must stay valid for as long as Flutter may call shareListing.
 */
class LdpExtension (private val context: Context) : RealtorExtension() {

    /**
     * Names the channel that owns the handlers registered below; sendLdpData also pushes its
     * SetPages call under the same "ldp" name.
     */
    override val channelName: String = "ldp"

    init {
        // Registered in init, so the handler is in place as soon as the extension is constructed,
        // with no separate setup call.
        super.registerMethodCall("shareListing") { methodCall, result ->
            try {
                // The arguments are expected to be a map of strings; a non-map argument throws
                // ClassCastException, which the catch below logs and reports.
                val args = methodCall.arguments as Map<String, String>

                // Every absent key becomes an empty string, so the models below always get
                // non-null text; a call with no "url" still opens the sheet with an empty web URL.
                val address = args["address"] ?: ""
                val webUrl = args["url"] ?: ""
                val price = args["price"] ?: ""
                val newImageUrl = args["photoUrl"] ?: ""
                val beds = args["beds"] ?: ""
                val baths = args["baths"] ?: ""
                val propertyId = args["propertyId"] ?: ""
                val listingId = args["listingId"] ?: ""
                val cityState = args["city"] ?: ""

                val siteSection = args["siteSection"] ?: ""
                val slotPosition = args["position"] ?: ""
                val clickType = args["clickAction"] ?: ""
                val shareType = args["shareType"] ?: ""

                val shareListing = ShareListingModel(address, webUrl, price, newImageUrl, beds,
                    baths, propertyId, listingId, cityState)
                // The view name is always CurrentView.LDP.name whatever Flutter sends; the other
                // four analytic fields come straight from the arguments.
                val analyticTrackModel = ShareListingAnalyticModel(siteSection, CurrentView.LDP.name, slotPosition, clickType, shareType)

                // Both models ride as intent extras under fixed keys that the share activity reads
                // back.
                val intent = Intent(context, ShareListingBottomSheetActivity::class.java)
                intent.putExtra("shared_listing_model", shareListing)
                intent.putExtra("shared_listing_analytic_model", analyticTrackModel)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such
                // as the application context; without it Android throws when starting an activity
                // that way.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)

                // Flutter is answered true only after startActivity returns without throwing.
                result.success(true)
            } catch (e: Exception) {
                // Any exception from parsing, model building or starting the activity is logged
                // here and then reported as a non-fatal error that wraps the cause.
                RealtorLog.logErrorWithThrowable("LdpExtension", "Failed to share listing from flutter", e)
                FirebaseNonFatalErrorHandler.onError.call(
                    Exception("Failed to share listing from flutter", e)
                )
            }
        }
    }

    companion object {
        /**
         * Sends five map-layer flags, read from settings at call time, nested under an "options"
         * key on the "map" channel; sendLdpData calls this on every LDP data push.
         */
        fun sendMapToggleOptions(
            context: Context,
            settings: ISettings
        ) {
            val payload = mapOf(
                "options" to mapOf(
                    "satelliteEnabled" to settings.isMapCardSatelliteEnabled,
                    "schoolsEnabled" to settings.isMapCardSchoolLayerEnabled,
                    "crimeEnabled" to settings.isCrimeLayerVisibleOnLDP,
                    "floodEnabled" to settings.isFloodLayerVisibleOnLDP,
                    "noiseEnabled" to settings.isNoiseLayerVisibleOnLDP
                )
            )
            FlutterEngineHelper.invokeMethod("map", "mapToggleOptionsAll", payload)
        }

        /**
         * Pushes co-buyer initials and liked state on the "meta" channel; sendLdpData passes
         * initials already uppercased.
         */
        fun sendCobuyerInfo(initials: String, cobuyerLiked: Boolean) {
            val payload = mapOf(
                "cobuyerInitials" to initials,
                "cobuyerLiked" to cobuyerLiked
            )
            FlutterEngineHelper.invokeMethod("meta", "setCobuyerInfo", payload)
        }

        /**
         * Sends three card "new" flags from settings along with the caller's contacted state on
         * the "meta" channel.
         */
        fun sendMetaInfo(
            context: Context,
            isContacted: Boolean,
            settings: ISettings
        ) {
            val payload: MutableMap<String, Any> = mutableMapOf(
                "isNoiseCardNew" to settings.isNoiseNewOnLDP,
                "isFloodCardNew" to settings.isFloodNewOnLDP,
                "isHomeValueCardNew" to settings.isHomeValueCardNewOnLDP,
                "isContacted" to isContacted
            )
            FlutterEngineHelper.invokeMethod("meta", "setMetaInfo", payload)
        }

        /**
         * Builds one flat map of feature flags, texts and user details from settings, RemoteConfig
         * and the user store, and sends it as setSettings. Several values are constants rather
         * than lookups, and on a tablet flu_ldp_design is forced to "n" instead of the remote
         * value. The repository and remote-config delegate default to null, so a caller that has
         * neither can still send settings.
         */
        fun sendSettings(
            context: Context,
            userStore: IUserStore,
            settings: ISettings,
            postConnectionRepository: IPostConnectionRepository? = null,
            firebaseRemoteConfigDelegate: IFirebaseRemoteConfigDelegate? = null
        ) {
            // The lead-form number takes priority; the text lead-form number fills
            // pre_connection_phone_number only when the first is null.
            val preConnectionPhoneNumber = userStore.phoneNumberFromLeadForm
            val preTextLeadFormNumber = userStore.phoneNumberFromTextLeadForm
            // With no repository, or no phone value in it, the agent number passed to the
            // formatter is an empty string.
            val assignedAgentPhoneNumber = postConnectionRepository?.getPhoneNumber()?.value ?: ""
            // Each ad flag below is the remote-config value ANDed with the negated opt-out. For
            // example, a user who opted out gets false for flu_ldp_top_car_ad even when the
            // carousel ad is enabled remotely.
            val isOptedOut = userStore.isUserDataTrackingOptedOut
            // Duplicate keys are overwritten by the later entry
            val payload: MutableMap<String, Any?> = mutableMapOf(
                "is_post_connection_experience" to settings.isPostConnectionExperience(userStore),
                "is_pcxPost_schedule_tour_agent_bioVariant_v2" to true,
                "is_showing_agent_number" to false,
                "assigned_agent_number" to PhoneNumberFormattingTextWatcher.formatPhoneNumber(assignedAgentPhoneNumber),
                "is_flutter_pdp_enabled" to settings.isFlutterPDPEnabled,
                "is_flutter_ldp_enabled" to settings.isFlutterLDPEnabled(userStore),
                "is_flutter_ldp_pcx_enabled" to RemoteConfig.isFlutterLdpPcxEnabled(context),
                "is_flutter_native_map_enabled" to if (RemoteConfig.isMapLayerVisibleOnFlutterLDP(context)) { // flutter native maps are disabled while heat map layers are enabled
                    // While heat-map layers are visible on the Flutter LDP, native maps are
                    // reported off whatever the setting says.
                    false
                } else {
                    // Only reached when heat-map layers are off, so the settings value passes
                    // through unchanged.
                    settings.isFlutterNativeMapEnabled
                },
                "is_open_house_covid_19_enabled" to RemoteConfig.isOpenHouseCovid19Enabled(context),
                "is_pre_connection_experience" to settings.isPreConnectedExperienceEnabled,
                "is_pure_market_tour_type_enabled" to RemoteConfig.isPureMarketTourTypeEnabled(context),
                "pre_connection_phone_number" to (preConnectionPhoneNumber ?: preTextLeadFormNumber),
                "is_flood_data_card_displayed" to RemoteConfig.isFloodEnabled(context),
                "is_heatmap_layers_enabled" to RemoteConfig.isMapLayerVisibleOnFlutterLDP(context),
                "is_new_key_facts_enabled" to settings.isNewKeyFactsEnabled,
                "is_flood_data_card_displayed" to RemoteConfig.isFloodEnabled(context),
                "is_bx_hestia_enabled" to true,
                "rcm_tcpa_text" to settings.tcpaTextFromServerConfig,
                "rcm_disclosure_text" to settings.disclosureTextFromServerConfig,
                "flu_ldp_top_car_ad" to (RemoteConfig.isFlutterLdpTopSectionCarouselAdEnabled(context) &&  !isOptedOut),
                "flu_ldp_list_ad" to (RemoteConfig.isFlutterLdpVerticalPhotoGalleryAdEnabled(context) &&  !isOptedOut),
                "flu_ldp_full_car_ad" to (RemoteConfig.isFlutterLdpFullScreenCarouselAdEnabled(context) &&  !isOptedOut),
                "is_flutter_ldp_tier_ad_enabled" to (RemoteConfig.isFlutterLdpTierAdEnabled(context) &&  !isOptedOut),
                "is_flutter_ldp_mortgage_ad_enabled" to (RemoteConfig.isFlutterLdpMortgageAdEnabled(context) &&  !isOptedOut),
                "is_transparent_lead_experience_enabled" to settings.isTransparentLeadExperienceEnabled,
                "get_show_contact_agent_cta_config" to settings.showContactAgentCtaConfig,
                "is_video_tour_cm_lead_enabled" to RemoteConfig.isVideoTourCmLeadEnabled(context),
                "user_signed_in_email" to userStore.getSignInEmail(null),
                "user_lead_form_email" to userStore.leadFormEmail,
                "is_seller_lead_enabled" to RemoteConfig.isSellerLeadEnabled(context),
                "flu_ldp_design" to if (Phone.isTablet(context)) "n" else RemoteConfig.getFlutterLdpDesign(context),
                "is_avm_enabled" to RemoteConfig.isFlutterLdpAVMEnabled(context),
                "flu_ldp_commute" to RemoteConfig.isFlutterLdpCommuteEnabled(context),
                "is_nh_go_direct_enabled" to RemoteConfig.isNewHomeGoDirectEnabled(context),
                "is_rental_opc_enabled" to settings.isRentalOpc,
                "is_flutter_ldp_for_rent_enabled" to RemoteConfig.isFlutterLdpForRentEnabled(context),
                "is_sf_feedback_enabled" to RemoteConfig.isFlutterSalesforceFeedbackEnabled(context),
                "is_flu_ldp_redesign_floor_plans_enabled" to RemoteConfig.isFlutterRedesignFloorPlansEnabled(context),
                "is_flu_ldp_fragment_activity_enabled" to RemoteConfig.isFlutterLdpFragmentActivityEnabled(context),
                "bx_collab_send_feedback_link" to RemoteConfig.isCollabShareEnabled(context),
                "is_gating_saved_homes_enabled" to RemoteConfig.isGateSavedHomes(context),
                "bx_collab_send_feedback_link" to (RemoteConfig.isCollabShareEnabled(context) && !userStore.isGuestUser)
            )
            // Since a later entry in mutableMapOf replaces an earlier one with the same key,
            // bx_collab_send_feedback_link is sent as collab share enabled AND not a guest user.
            FlutterEngineHelper.invokeMethod("settings", "setSettings", payload)
        }

        /**
         * Pushes everything the Flutter screen needs for one LDP session through several channels
         * in a fixed order. It may navigate to a details route and ends with co-buyer info. Every
         * push goes through FlutterEngineHelper, and the function returns nothing.
         */
        fun sendLdpData(
            context: Context,
            authenticationSettings: AuthenticationSettings,
            settings: ISettings,
            properties: List<Map<String, String>>,
            searchId: String,
            launchSource: String,
            userHistory: ISmarterLeadUserHistory,
            currentPage: Int,
            disableCrabwalk: Boolean,
            searchFilterAdKeyValues: SearchFilterAdKeyValues?,
            firebaseRemoteConfigDelegate: IFirebaseRemoteConfigDelegate,
            mPostConnectionRepository: IPostConnectionRepository,
            realtyEntity: RealtyEntity?,
            searchFilter: SearchFilter,
            navigateToPage: Boolean,
            isContacted: Boolean
        ) {
            // All page fields except the property list are sent as strings; currentPage 3 becomes
            // "3" and disableCrabwalk true becomes "true".
            val pageData = mapOf(
                "Properties" to properties,
                "SearchId" to searchId,
                "LaunchSource" to launchSource,
                "CurrentPage" to currentPage.toString(),
                "DisableCrabwalk" to disableCrabwalk.toString()
            )
            FlutterEngineHelper.invokeMethod("ldp", "SetPages", pageData)
            // The history is filled for the signed-in member id before it is serialized, so the
            // JSON below reflects that member.
            userHistory.populate(authenticationSettings.memberId)
            // Dates in the history serialize with this fixed pattern and a literal trailing Z
            // instead of Gson's default date format.
            val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .create()
            // Flutter receives the history as a single JSON string under user_data, not as a
            // nested map.
            val dataJson = gson.toJson(userHistory)
            val leadForm = mapOf(
                "from_name" to authenticationSettings.leadFormName,
                "from_email" to authenticationSettings.leadFormEmail,
                "from_phone" to authenticationSettings.phoneNumberFromLeadForm,
                "user_data" to dataJson,
                "move_in_date" to authenticationSettings.moveInDate
            )
            FlutterEngineHelper.invokeMethod("leadForm", "setData", leadForm)
            sendMapToggleOptions(context, settings)
            // The post-connection block below runs only when the remote flag is on and the
            // authentication settings qualify for the post-connection experience.
            val fluLdpPcx: Boolean = RemoteConfig.isFlutterLdpPcxEnabled(context)
            if (fluLdpPcx && settings.isPostConnectionExperience(authenticationSettings)) {
                // Resetting first keeps agent or property data from an earlier push from mixing
                // with the values set next.
                FlutterEngineHelper.invokeMethod("PCX", "resetDataForPostConnection", hashMapOf<String, Any>())
                // When realtyEntity is null, the four property fields go out as empty strings
                // while the agent fields still come from the authentication settings.
                val postConnection = mapOf(
                    "fullName" to authenticationSettings.assignedAgentFullName,
                    "phoneNumber" to authenticationSettings.assignedAgentPhoneNumber,
                    "agentPhotoUrl" to authenticationSettings.assignedAgentPhoto,
                    "bio" to authenticationSettings.agentBio,
                    "areasServed" to authenticationSettings.areasServed,
                    "brokerName" to authenticationSettings.assignedAgentBroker,
                    "searchGuid" to searchId,
                    "propertyId" to (realtyEntity?.property_id ?: ""),
                    "address" to (realtyEntity?.address ?: ""),
                    "photoUrl" to (realtyEntity?.photoUrl ?: ""),
                    "webUrl" to (realtyEntity?.detailsUri ?: "")
                )
                FlutterEngineHelper.invokeMethod("PCX", "setDataForPostConnection", postConnection)
                // The chat flag is sent as the string "true" or "false", matching the other PCX
                // flags, which are constant strings.
                val chatEnabled = mapOf("chatEnabled" to authenticationSettings.shouldShowChat().toString())
                FlutterEngineHelper.invokeMethod("PCX", "setChatEnabled", chatEnabled)
                val propertyCardLdp = mapOf("propertyCardLdpLinkEnabled" to "true")
                FlutterEngineHelper.invokeMethod("PCX", "setPropertyCardLdpLinkEnabled", propertyCardLdp)
                val mediaAttachmentsEnabled = mapOf("mediaAttachmentsEnabled " to "true")
                FlutterEngineHelper.invokeMethod("PCX", "setAttachmentSupportEnabled", mediaAttachmentsEnabled)
                val hasProperty = mapOf("hasProperty" to "true")
                FlutterEngineHelper.invokeMethod("PCX", "setHasProperty", hasProperty)
                val rootScreen = mapOf("rootScreen" to "LDP")
                FlutterEngineHelper.invokeMethod("PCX", "setRootScreen", rootScreen)
            }

            // The authentication settings are passed as the user store, so one object supplies
            // both the user fields and the post-connection check inside sendSettings.
            sendSettings(context, authenticationSettings, settings, mPostConnectionRepository, firebaseRemoteConfigDelegate)
            sendMetaInfo(context, isContacted, settings)

            // Ad key values are pushed only when the caller has them; nothing is sent on the "ads"
            // channel otherwise.
            searchFilterAdKeyValues?.let {
                val data = mapOf(
                    "openHouseFilter" to it.openHouseFilter,
                    "minPrice" to it.minPrice,
                    "maxPrice" to it.maxPrice,
                    "minBath" to it.minBath,
                    "minBed" to it.minBed
                )
                FlutterEngineHelper.invokeMethod("ads", "setSearchFilterAdKeyValues", data)
            }

            val minPrice = searchFilter.priceMin
            val maxPrice = searchFilter.priceMax
            // A missing home-size bound or a missing sqFt gives null, so queryFilter can carry
            // null values next to the price, bed and bath bounds.
            val minSqFt = searchFilter.minimumHomeSize?.let { it.sqFt?.toDouble() }
            val maxSqFt = searchFilter.maximumHomeSize?.let {
                it.sqFt?.toDouble()
            }
            val minBed = searchFilter.bedsMin
            val maxBed = searchFilter.bedsMax
            val minBath = searchFilter.bathsMin
            val queryFilter = mapOf(
                "minPrice" to minPrice,
                "maxPrice" to maxPrice,
                "minSqft" to minSqFt,
                "maxSqft" to maxSqFt,
                "minBeds" to minBed,
                "maxBeds" to maxBed,
                "minBaths" to minBath
            )
            // The query filter goes to a channel literally named "Floor Plans", with a space in
            // the name.
            FlutterEngineHelper.invokeMethod("Floor Plans", "setQueryFilter", queryFilter)

            // Tablets always use the default details route
            val route =  when {
                // Order decides the route: on a phone with both remote flags on, "/details2" wins
                // over the three-second view, and on a tablet neither branch matches, so the route
                // is "/details".
                RemoteConfig.isFlutterLdpNewDesignEnabled(context) && !Phone.isTablet(context) -> {
                    "/details2"
                }
                RemoteConfig.isFlutterLdpThreeSecondViewEnabled(context) && !Phone.isTablet(context)-> {
                    "/details_three_second_view"
                }
                else-> {
                    "/details"
                }
            }

            // The fragment flag is read even when no navigation follows, and it only matters when
            // navigateToPage is true.
            val isFragmentActivity = RemoteConfig.isFlutterLdpFragmentActivityEnabled(context)
            // Navigation comes after all data pushes above in call order, so the pages, settings
            // and filters are sent before the route is requested.
            if (navigateToPage) {
                NavigateExtension.navigate(context, route, fragment = isFragmentActivity)
            }

            // Initials come from the entity's co-buyer property, which is null when there is no
            // realty entity.
            val cobuyerInitials = CobuyerUtils.getInitials(realtyEntity?.cobuyerProperty)
            // Liked is reported only when the co-buyer flag is set and saves are enabled in remote
            // config; either being false sends false.
            val cobuyerLiked =
                CobuyerUtils.isCobuyerLiked(realtyEntity?.cobuyerProperty) && RemoteConfig.isCobuyerSavesEnabled(context)
            // Initials are uppercased with the device's default locale before being sent as the
            // last push of the call.
            sendCobuyerInfo(cobuyerInitials.uppercase(Locale.getDefault()), cobuyerLiked)
        }
    }
}
