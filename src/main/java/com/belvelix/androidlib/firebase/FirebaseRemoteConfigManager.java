/*
 * Fetches Firebase Remote Config values and passes them to three consumers: the callback
 * interface, a RemoteConfig settings builder and a settings repository. setUp configures the
 * shared instance, loads XML defaults and starts an asynchronous fetch. Only when that fetch
 * succeeds does applyFetchedConfig activate the values and run three dispatch steps in a fixed
 * order. Feature values are read through FusedRemoteConfigManager's getString or getBoolean with
 * the Firebase instance passed along, while the monitoring key list and the prediction key set
 * come from Firebase directly. Most string keys become booleans by a case-insensitive comparison
 * with "v1", and the class keeps no state of its own beyond the log tag.
 */
package com.belvelix.androidlib.firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.belvelix.androidlib.config.FirebaseRemoteConfigDelegate;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.settings.SettingsStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.obdato.android.lib.R;

import java.util.Set;

/**
 * Fetches Firebase Remote Config and hands the values to the callback, the settings and the repository.
 */
public class FirebaseRemoteConfigManager {

    /**
     * Tag passed to both RealtorLog calls in this class.
     */
    private static final String logTag = FirebaseRemoteConfigManager.class.getSimpleName();

    /**
     * Entry point that configures the shared FirebaseRemoteConfig and starts a fetch whose result
     * arrives later, so the method returns before any callback runs. The callback and repository
     * are used only from the success listener. If the fetch fails, an error is logged and none of
     * the callback's methods are called.
     */
    public static void setUp(Context context, ISettings settings,
                             final IFirebaseRemoteConfigCallback callBack,
                             final IFirebaseSettingsRepository repository) {
        RealtorLog.logDebug(logTag, "Setting Firebase Up");

        // With no FirebaseApp initialized, FirebaseRemoteConfig.getInstance() would have no
        // default app to bind to. Setup stops here, and neither the callback nor the repository is
        // ever invoked.
        if (FirebaseApp.getApps(context).isEmpty()) {
            return;
        }

        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // Developer mode is switched off here, and the check below reads the mode back to pick the
        // cache expiry.
        builder.setDeveloperModeEnabled(false);

        final FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = builder.build();
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings);
        // Values from the bundled XML resource answer for keys the server does not return, both
        // before the first activation and after it.
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // Throttling window in seconds: a fetch made inside this window after a successful fetch
        // may be served from cached values without contacting the server.
        long cacheExpiration = 1800L; // 30 minutes
        if (firebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0; // fetch every time in developer mode
        }

        // Task listeners added without an executor run on the main thread, so applyFetchedConfig
        // and every callback method are invoked there. The lambda holds the context, settings,
        // callback and repository until the fetch completes.
        firebaseRemoteConfig.fetch(cacheExpiration)
                .addOnSuccessListener(aVoid -> applyFetchedConfig(context, settings, firebaseRemoteConfig, callBack, repository))
                .addOnFailureListener(e -> RealtorLog.logError(logTag, "Firebase Remote Config Fetch failed"));
    }

    /**
     * Public so that a caller holding an already fetched instance can apply it without going
     * through setUp. The three dispatch steps run in this order, so flag callbacks, the settings,
     * the repository and onFirebaseConfigRetrieved are all handled before the tracking and
     * prediction callbacks.
     */
    public static void applyFetchedConfig(Context context, ISettings settings, FirebaseRemoteConfig firebaseRemoteConfig, IFirebaseRemoteConfigCallback callback, IFirebaseSettingsRepository repository) {
        // Must come before any read, because until activation the instance keeps returning the
        // previously active values or the XML defaults.
        firebaseRemoteConfig.activateFetched();

        // One manager instance is obtained here and shared by all three dispatch steps.
        FusedRemoteConfigManager fusedRemoteConfigManager = FusedRemoteConfigManager.getInstance();

        dispatchFlagConfigs(context, settings, firebaseRemoteConfig, callback, fusedRemoteConfigManager, repository);
        dispatchTrackingConfig(context, firebaseRemoteConfig, callback, fusedRemoteConfigManager);
        dispatchPredictions(context, firebaseRemoteConfig, callback, fusedRemoteConfigManager);
    }

    /**
     * Joins the non-blank values of the given keys as comma-separated key:value pairs, with both
     * sides trimmed in the output, while the lookup uses the key untrimmed. Example: keys "a", "
     * b", "c" with values "x ", " " and "y" give "a:x,c:y", because " b" is dropped for its blank
     * value. When no value is non-blank the result is an empty string, not null.
     */
    private static String buildTrackingValues(Context context, String[] monitoringKeys, FirebaseRemoteConfig firebaseRemoteConfig, FusedRemoteConfigManager fusedRemoteConfigManager) {
        StringBuilder trackingValuesBuilder = new StringBuilder();
        for (String key : monitoringKeys) {
            String monitoredValue = fusedRemoteConfigManager.getString(context, key, firebaseRemoteConfig);
            // Null and whitespace-only values are skipped so that no pair is written with an empty
            // value.
            if (monitoredValue != null && monitoredValue.trim().length() != 0) {
                // A comma is added only before a second or later pair, so skipped keys never leave
                // leading or doubled commas.
                if (trackingValuesBuilder.length() > 0) {
                    trackingValuesBuilder.append(",");
                }
                trackingValuesBuilder.append(key.trim());
                trackingValuesBuilder.append(":");
                trackingValuesBuilder.append(monitoredValue.trim());
            }
        }
        return trackingValuesBuilder.toString();
    }

    /**
     * Sends each flag to its callback method in sequence, then builds and applies a RemoteConfig
     * from further keys, hands the repository a delegate over the stored settings, and signals
     * completion. Values are converted in four ways: getBoolean passed through unchanged,
     * getString passed through raw, getString compared with "v1" ignoring case, and, for two keys,
     * getString compared with "v1" case-sensitively.
     */
    private static void dispatchFlagConfigs(Context context, ISettings settings, FirebaseRemoteConfig firebaseRemoteConfig, IFirebaseRemoteConfigCallback callback, FusedRemoteConfigManager fusedRemoteConfigManager, IFirebaseSettingsRepository repository) {
        // Raw string passed through as it is, with no v1 check applied here.
        callback.onLeadExperimentConfigRetrieved(
                fusedRemoteConfigManager.getString(context, "experiment_lead_form_submit_button",
                        firebaseRemoteConfig));
        callback.onSignSnapConfigRetrieved(fusedRemoteConfigManager.getBoolean(context,
                "sign_snap_feature", firebaseRemoteConfig));
        callback.onFluidAdConfigRetrieved(fusedRemoteConfigManager.getBoolean(context,
                "fluid_ad_enabled", firebaseRemoteConfig));
        // Passed through unchanged to a parameter named disablePerformanceMonitoring, so true here
        // means monitoring is off rather than on.
        callback.onPerformanceMonitoringRetreived(fusedRemoteConfigManager.getBoolean(context,
                "perf_disable", firebaseRemoteConfig));
        callback.onCollapsedLdpExperimentRetrieved(
                fusedRemoteConfigManager.getString(context, "experiment_collapsed_cards_v3",
                        firebaseRemoteConfig));
        callback.onLdpSquareGalleryExperimentRetrieved(
                fusedRemoteConfigManager.getBoolean(context, "experiment_ldp_square_gallery",
                        firebaseRemoteConfig));
        callback.onUserUpdatesEnabledConfigRetrieved(
                fusedRemoteConfigManager.getBoolean(context, "user_updates_enabled",
                        firebaseRemoteConfig));
        // From here on most string keys become booleans by equalsIgnoreCase("v1"). Both "v1" and
        // "V1" enable the feature, and any other value disables it.
        callback.onLeadFormHeaderFetched(fusedRemoteConfigManager.getString(context,
                "lead_form_header", firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onLeadFormLargeGalleryEnabled(fusedRemoteConfigManager.getString(context,
                "lead_gallery", firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onCtaContactAgentConfigFetched(fusedRemoteConfigManager.getString(context,
                "cta_contct_agnt", firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onPhoneNumberMaskConfigFetched(fusedRemoteConfigManager.getBoolean(context,
                "phone_mask", firebaseRemoteConfig));
        callback.onAgentAssignedConfigRetrieved(
                fusedRemoteConfigManager.getBoolean(context, "is_assigned_agent_feature_enabled",
                        firebaseRemoteConfig));
        callback.onPreconnectedExperienceEnabled(
                fusedRemoteConfigManager.getBoolean(context, "preconnected_enabled",
                        firebaseRemoteConfig));
        callback.onCashbackEnabled(fusedRemoteConfigManager.getString(context,
                "cashback", firebaseRemoteConfig).equalsIgnoreCase("v1"));
        // photo_list_grid, and gallery_lead_text below, are forwarded as raw strings rather than
        // through the v1 check.
        callback.onVerticalPhotoGalleryDefaultRetrieved(
                fusedRemoteConfigManager.getString(context, "photo_list_grid",
                        firebaseRemoteConfig));
        callback.onAffordabilityFilterConfigRetrieved(fusedRemoteConfigManager.getString(context,
                "affordability_filter", firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onPhotoGalleryLeadButtonTextVariantRetrieved(
                fusedRemoteConfigManager.getString(context, "gallery_lead_text",
                        firebaseRemoteConfig));
        callback.onNewKeyFactsEnabled(fusedRemoteConfigManager.getString(context, "new_key_facts",
                firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onRemoveFilterEditorLocationFieldConfigRetrieved(
                fusedRemoteConfigManager.getString(context, "filter_location_remove",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onSimilarHomesConfigV2Retrieved(
                fusedRemoteConfigManager.getString(context, "similar_homes_v2", firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onScrollableGallerySpanConfigurableRetrieved(fusedRemoteConfigManager.getString(context,
                "scrollable_gallery_span_configurable", firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onRequestTourCardEnabled(fusedRemoteConfigManager.getString(context, "rqst_tour_card",
                firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onRenderNewMapPinRetrieved(fusedRemoteConfigManager.getString(context,
                "new_map_pin", firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onLeadButtonIconsConfigRetrieved(fusedRemoteConfigManager.getString(context,
                "lead_btn_ic", firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onTappableSchoolDetailsExperimentRetrieved(fusedRemoteConfigManager.getString(context,
                "school_details", firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onCrabwalkScrollExperimentRetrieved(fusedRemoteConfigManager.getString(context,
                "crabwalk_scroll", firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onPropertyHistoryV2Retrieved(fusedRemoteConfigManager.getString(context, "property_history_v2",
                firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onTopSectionAdConfigRetrieved(fusedRemoteConfigManager.getString(context,
                "top_section_ad", firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onDescriptionCardAdConfigRetrieved(fusedRemoteConfigManager.getString(context,
                "description_card_ad", firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onMortgageCardAdConfigRetrieved(fusedRemoteConfigManager.getString(context,
                "mortgage_card_ad", firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onPhotoGalleryAdConfigRetrieved(fusedRemoteConfigManager.getString(context,
                "photo_gallery_ad", firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onTransparentLeadExperienceConfigRetrieved((fusedRemoteConfigManager.getString(context,
                "transparent_lead_experience", firebaseRemoteConfig).equalsIgnoreCase("v1")));
        callback.onFlutterPDPEnabledConfigRetrieved(fusedRemoteConfigManager.getString(context, "flu_pdp",
                firebaseRemoteConfig).equalsIgnoreCase("v1"));
        callback.onFlutterLDPEnabledConfigRetrieved(fusedRemoteConfigManager.getString(context, "flu_ldp",
                firebaseRemoteConfig).equalsIgnoreCase("v1"));
        // flu_native_map is read with getBoolean here, while the RemoteConfig chain below uses the
        // separate key flutter_native_map_enabled with a v1 check.
        callback.onFlutterNativeMapEnabledConfigRetrieved(fusedRemoteConfigManager.getBoolean(context, "flu_native_map",
                firebaseRemoteConfig));
        callback.onRentalOpcEnabledConfigRetrieved(fusedRemoteConfigManager.getBoolean(context, "rental_opc",
                firebaseRemoteConfig));

        // The setters are chained on a RemoteConfig bound to this context and settings, and only
        // the final apply() is called.
        RemoteConfig remoteConfig = new RemoteConfig(context, settings);
        // The noise layer is set to true whatever the remote values are. bx_my_listings_side and
        // bx_mlead use equals, so only an exact lowercase "v1" enables them. flu_ldp_pcx,
        // flu_ldp_design and flu_ldp_fragment_activity pass raw strings, and enable_af_share is
        // read with getBoolean.
        remoteConfig.setNoiseLayerEnabled(true)
                .setOpenHouseCovid19Enabled(fusedRemoteConfigManager.getString(context, "open_house_covid19", firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setPureMarketTourTypeEnabled(fusedRemoteConfigManager.getString(context, "tour_type_pure", firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setVideoTourChoiceMarketEnabled(fusedRemoteConfigManager.getString(context, "video_tour_choice", firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setSwipeUpMiniCardEnabled(fusedRemoteConfigManager.getString(context, "swipe_up_mini_card", firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setPcxChatInAppNudgeEnabled(fusedRemoteConfigManager.getString(context, "pcx_chat_nudge", firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setFloodEnabled(fusedRemoteConfigManager.getString(context, "flood", firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setLdpCommuteDisabled(fusedRemoteConfigManager.getString(context, "disable_ldp_commute", firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setFloodLayerEnabled(fusedRemoteConfigManager.getString(context, "flood_layer", firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setMapLayerEnabled(fusedRemoteConfigManager.getString(context, "map_layer_enabled", firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setBxMyListingsHamburgerMenu(fusedRemoteConfigManager.getString(context, "bx_my_listings_side", firebaseRemoteConfig).equals("v1"))
                .setFlutterLdpTopSectionCarouselAdEnabled(fusedRemoteConfigManager.getString(context, "flu_ldp_top_car_ad", firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setFlutterLdpVerticalPhotoGalleryAdEnabled(fusedRemoteConfigManager.getString(context, "flu_ldp_list_ad", firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setFlutterLdpFullScreenCarouselAdEnabled(fusedRemoteConfigManager.getString(context, "flu_ldp_full_car_ad", firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setFlutterLdpTierAdEnabled(fusedRemoteConfigManager.getString(context, "flu_ldp_tier_ad", firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setFlutterLdpMortgageAdEnabled(fusedRemoteConfigManager.getString(context, "flu_ldp_mortgage_ad", firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setLeadFormRentalsMovingQuoteHardcoded(fusedRemoteConfigManager.getString(context, "bx_mlead", firebaseRemoteConfig).equals("v1"))
                .setSellerLeadEnabled(fusedRemoteConfigManager.getString(context, "seller_lead",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setFlutterLdpPcx(fusedRemoteConfigManager.getString(context, "flu_ldp_pcx",
                        firebaseRemoteConfig))
                .setFlutterLdpDesign(fusedRemoteConfigManager.getString(context, "flu_ldp_design",
                        firebaseRemoteConfig))
                .setFlutterLdpFragmentActivity(fusedRemoteConfigManager.getString(context, "flu_ldp_fragment_activity",
                        firebaseRemoteConfig))
                .setFlutterLdpAVM(fusedRemoteConfigManager.getString(context, "flu_ldp_avm",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setFlutterLdpCommute(fusedRemoteConfigManager.getString(context, "flu_ldp_commute",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setFlutterNativeMapEnabled(fusedRemoteConfigManager.getString(context, "flutter_native_map_enabled",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setNewHomeGoDirectEnabled(fusedRemoteConfigManager.getString(context, "nh_go_direct",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setFlutterLdpForRentEnabled(fusedRemoteConfigManager.getString(context, "flu_ldp_rent",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setSrpGraphqlAllEnabled(fusedRemoteConfigManager.getString(context, "srp_graphql_all",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setSrpGraphqlSearchEnabled(fusedRemoteConfigManager.getString(context, "srp_graphql_search",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setStateSearchEnabled(fusedRemoteConfigManager.getString(context, "state_search",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setFlutterSalesforceFeedbackEnabled(fusedRemoteConfigManager.getString(context, "flu_sf_feedback",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setFlutterRedesignFloorPlansEnabled(fusedRemoteConfigManager.getString(context,
                        "flu_ldp_rent_floorplan", firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setAppsFlyerShareEnabled(fusedRemoteConfigManager.getBoolean(context,
                        "enable_af_share",
                        firebaseRemoteConfig))
                .setFlutterLdpDeeplinksEnabled(fusedRemoteConfigManager.getString(context,
                        "flu_ldp_deeplinks",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setCoBuyerKillSwitchEnabled(fusedRemoteConfigManager.getString(context,
                        "bx_cobuyer_kill_switch",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setCoBuyerInviteEnabled(fusedRemoteConfigManager.getString(context,
                        "bx_cobuyer_invite",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setIsCobuyerEnabled(fusedRemoteConfigManager.getString(context,
                        "bx_cobuyer_saves",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setCollabShareEnabled(fusedRemoteConfigManager.getString(context,
                        "bx_collab_send_feedback_link",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setGateSavedHomes(fusedRemoteConfigManager.getString(context,
                        "gate_saved_homes",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setSavedSearchGraphqlEnabled(fusedRemoteConfigManager.getString(context,
                        "srp_graphql_saved",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setSignOutEmailUserOnMigrationFail(fusedRemoteConfigManager.getString(context,
                        "sign_out_email_user_on_migration_fail",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setSignOutFacebookUserOnMigrationFail(fusedRemoteConfigManager.getString(context,
                        "sign_out_facebook_user_on_migration_fail",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setSignOutGoogleUserOnMigrationFail(fusedRemoteConfigManager.getString(context,
                        "sign_out_google_user_on_migration_fail",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setIsNotificationCenterFetchEnabled(fusedRemoteConfigManager.getString(context,
                        "notification_center_fetch",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setSrpGraphqlAutoEnabled(fusedRemoteConfigManager.getString(context,
                        "srp_graphql_auto",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setSrpGraphqlSchoolEnabled(fusedRemoteConfigManager.getString(context,
                        "srp_graphql_school",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .setSrpCobuyerSearchEnabled(fusedRemoteConfigManager.getString(context,
                        "srp_cobuyer_search",
                        firebaseRemoteConfig).equalsIgnoreCase("v1"))
                .apply();

        // Runs after apply(), so the SettingsStore.getAll snapshot wrapped in the delegate
        // includes anything apply() wrote to the store.
        repository.loadRemoteConfig(new FirebaseRemoteConfigDelegate(
                SettingsStore.getAll(context)));

        // Signals completion of the flag step only; applyFetchedConfig still goes on to make the
        // onTrackingConfigReceived and onPredictionRetrieved calls.
        callback.onFirebaseConfigRetrieved();
    }

    /**
     * Reports the monitoring values exactly once. The value is null when monitoring_keys is empty
     * or holds only commas; otherwise it is the string from buildTrackingValues, which can itself
     * be empty.
     */
    private static void dispatchTrackingConfig(Context context, FirebaseRemoteConfig firebaseRemoteConfig, IFirebaseRemoteConfigCallback callback, FusedRemoteConfigManager fusedRemoteConfigManager) {
        // Read from Firebase directly rather than through FusedRemoteConfigManager, so only the
        // fetched value or the XML default decides which keys are monitored.
        String monitoringKeys = firebaseRemoteConfig.getString("monitoring_keys");
        if (monitoringKeys != null && monitoringKeys.length() != 0) {
            // split drops trailing empty strings, so "," yields a zero-length array and takes the
            // null branch, while "a,,b" gives three entries.
            String[] monitoringKeysArray = monitoringKeys.split(",");
            if (monitoringKeysArray != null && monitoringKeysArray.length != 0) {
                callback.onTrackingConfigReceived(buildTrackingValues(context, monitoringKeysArray, firebaseRemoteConfig, fusedRemoteConfigManager));
            } else {
                callback.onTrackingConfigReceived(null);
            }
        } else {
            callback.onTrackingConfigReceived(null);
        }
    }

    /**
     * Forwards each key that begins with "prediction" together with its value read through
     * FusedRemoteConfigManager, making one callback per key in the set's iteration order. With no
     * such key, no callback is made.
     */
    private static void dispatchPredictions(Context context, FirebaseRemoteConfig firebaseRemoteConfig, IFirebaseRemoteConfigCallback callback, FusedRemoteConfigManager fusedRemoteConfigManager) {
        Set<String> predictionKeys = firebaseRemoteConfig.getKeysByPrefix("prediction");
        for (String predictionKey : predictionKeys) {
            callback.onPredictionRetrieved(predictionKey, fusedRemoteConfigManager.getString(context, predictionKey, firebaseRemoteConfig));
        }
    }

}
