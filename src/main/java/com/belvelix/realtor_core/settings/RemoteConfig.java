/*
 * Stores and reads the app's feature flags in the shared preference file that SettingsStore
 * manages. Each static reader takes a Context and looks up one key, and most readers return false
 * when the key is absent. Some readers combine keys: the co-buyer readers are overridden by a kill
 * switch, and three SRP GraphQL readers also require the "all" key. Instance setters queue values
 * on one Editor and return this so calls can be chained, but nothing is stored until apply() runs.
 * The flood and noise layer setters also depend on the package name and can reset visibility
 * through ISettings.
 */
package com.belvelix.realtor_core.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.belvelix.realtor_core.settings.variants.IFirebaseRemoteConfigDelegate;

import java.util.Objects;

public class RemoteConfig implements IFirebaseRemoteConfigDelegate {
    /**
     * The string-valued flags (LDP design, PCX, fragment activity) become booleans by comparing
     * against these values, so any other stored value, or a missing key, reads as disabled.
     */
    private static final String VARIANT_1 = "v1";
    private static final String VARIANT_2 = "v2";
    private static final String TAG = "RemoteConfig";

    /**
     * Matched as a substring of the package name by the flood and noise layer setters, which force
     * those layers on in any matching package.
     */
    private static final String RENTALS = "rentals";

    public static final String KEY_APPSFLYER_SHARE_ENABLED = "appsflyer_share_enabled";
    public static final String KEY_CO_BUYER_INVITE = "bx_cobuyer_invite";
    /**
     * The RC key for enabling collaboration item sharing.
     */
    public static final String KEY_COLLAB_SHARE_ENABLED = "bx_collab_send_feedback_link";
    public static final String KEY_CO_BUYER_KILL_SWITCH = "bx_cobuyer_kill_switch";
    public static final String KEY_SELLER_LEAD = "seller_lead";
    private static final String KEY_GATE_SAVED_HOMES = "gate_saved_homes";
    private static final String KEY_COBUYER_SAVES = "bx_cobuyer_saves";
    private static final String KEY_MAP_LAYER_ENABLED_ON_LDP = "map_layer_enabled";
    private static final String KEY_DISABLE_LDP_COMMUTE = "disable_ldp_commute";
    public static final String KEY_SRP_CO_BUYER_SEARCH = "srp_cobuyer_search";
    public static final String KEY_SRP_GRAPHQL_ALL = "srp_graphql_all";
    public static final String KEY_SRP_GRAPHQL_SCHOOL = "srp_graphql_school";
    public static final String KEY_SRP_GRAPHQL_AUTO = "srp_graphql_auto";
    public static final String KEY_SRP_GRAPHQL_SAVED = "srp_graphql_saved";
    public static final String KEY_SRP_GRAPHQL_SEARCH = "srp_graphql_search";

    private static final String KEY_SIGN_OUT_FACEBOOK_USER_ON_MIGRATION_FAIL =
            "sign_out_facebook_user_on_migration_fail";
    private static final String KEY_SIGN_OUT_GOOGLE_USER_ON_MIGRATION_FAIL =
            "sign_out_google_user_on_migration_fail";
    private static final String KEY_SIGN_OUT_EMAIL_USER_ON_MIGRATION_FAIL =
            "sign_out_email_user_on_migration_fail";

    private static final String KEY_NOTIFICATION_CENTER_FETCH = "notification_center_fetch";

    public static final String KEY_FLUTTER_LDP_DESIGN = "flu_ldp_design";
    private static final String KEY_PURE_MARKET_TOUR_TYPE = "tour_type_pure";
    private static final String KEY_OPEN_HOUSE_COVID_19 = "oh_c19";
    private static final String KEY_NOISE_LAYER = "rc_noise";
    private static final String KEY_FLOOD = "flood";
    private static final String KEY_FLOOD_LAYER = "flood_layer";
    private static final String KEY_SWIPE_UP_MINI_CARD = "swipe_up_mini_card";
    private static final String KEY_VIDEO_TOUR_CHOICE_MARKET = "video_tour_cm";

    public static final String KEY_FLUTTER_LDP_COMMUTE = "flu_ldp_commute";
    public static final String KEY_FLUTTER_LDP_FRAGMENT_ACTIVITY = "flu_ldp_fragment_activity";
    public static final String KEY_FLUTTER_LDP_PCX = "flu_ldp_pcx";
    public static final String KEY_FLUTTER_LDP_AVM = "flu_ldp_avm";
    public static final String KEY_FLUTTER_LDP_DEEPLINKS = "flu_ldp_deeplinks";
    public static final String KEY_FLUTTER_LDP_FOR_RENT = "flu_ldp_for_rent";

    public static final String KEY_STATE_SEARCH = "state_search";
    public static final String KEY_FLUTTER_LDP_FULL_SCREEN_CAROUSEL_AD = "flu_ldp_full_car_ad";
    public static final String KEY_FLUTTER_LDP_TOP_SECTION_CAROUSEL_AD = "flu_ldp_top_car_ad";
    public static final String KEY_FLUTTER_LDP_VERTICAL_PHOTO_GALLERY_AD = "flu_ldp_list_ad";
    public static final String KEY_FLUTTER_LDP_TIER_AD = "flu_ldp_tier_ad";
    public static final String KEY_FLUTTER_LDP_MORTGAGE_AD = "flu_ldp_mortgage_ad";

    /**
     * Receives the SRP and LDP visibility resets that setFloodLayerEnabled and
     * setNoiseLayerEnabled make when a layer is turned off.
     */
    private final ISettings settings;

    /**
     * A single editor shared by every setter, so all puts made between calls to apply() are stored
     * together; values put here are not visible to the static readers until apply() runs.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Supplies the package name checked by the layer setters and the Context for the one instance
     * reader; the static readers use their own Context argument instead.
     */
    private final Context appContext;

    /**
     * The editor is opened here and deliberately left uncommitted, because setters add to it and
     * apply() stores the result later; a caller that chains setters without calling apply() loses
     * those writes.
     */
    @SuppressLint("CommitPrefEdits")
    public RemoteConfig(Context context, ISettings settings) {
        this.appContext = context;
        this.settings = settings;
        mEditor = SettingsStore.getSharedPreferences(context).edit();
    }

    /**
     * Returns the raw stored variant string, or the empty string that SettingsStore.readString
     * gives for a missing key; the two LDP design readers below compare this value.
     */
    public static String getFlutterLdpDesign(Context context) {
        return SettingsStore.readString(context, KEY_FLUTTER_LDP_DESIGN);
    }

    public static boolean getLdpCommuteDisabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_DISABLE_LDP_COMMUTE, false);
    }

    /**
     * Enabled only when the stored flag is true and the co-buyer kill switch is not set, so the
     * kill switch wins; for example, search = true with kill switch = true gives false.
     */
    public static boolean isSrpCobuyerSearchEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_SRP_CO_BUYER_SEARCH, false)
                && !isCoBuyerKillSwitchEnabled(context);
    }

    /**
     * Each GraphQL sub-flag (auto, saved, school) needs both its own key and the master "all" key;
     * for example, auto = true with all = false gives false, and all = true alone enables none of
     * them.
     */
    public static boolean isSrpGraphqlAutoEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_SRP_GRAPHQL_AUTO, false) && isSrpGraphqlAllEnabled(context);
    }

    public static boolean isSavedSearchGraphqlEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_SRP_GRAPHQL_SAVED, false) && isSrpGraphqlAllEnabled(context);
    }

    public static boolean isSrpGraphqlSchoolEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_SRP_GRAPHQL_SCHOOL, false) && isSrpGraphqlAllEnabled(context);
    }

    public static boolean isSrpGraphqlSearchEnabled(Context context) {
        // Always off; the stored flag is not consulted.
        return false;
    }

    /**
     * Master gate that the auto, saved-search and school readers check; on its own it turns
     * nothing on.
     */
    public static boolean isSrpGraphqlAllEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_SRP_GRAPHQL_ALL, false);
    }

    /**
     * Because one string holds the design, "v1" here and "v2" in the next reader can never both be
     * true.
     */
    public static boolean isFlutterLdpNewDesignEnabled(Context context) {
        return Objects.equals(getFlutterLdpDesign(context), VARIANT_1);
    }

    public static boolean isFlutterLdpThreeSecondViewEnabled(Context context) {
        return Objects.equals(getFlutterLdpDesign(context), VARIANT_2);
    }

    public static boolean isPureMarketTourTypeEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_PURE_MARKET_TOUR_TYPE, false);
    }

    public static boolean isOpenHouseCovid19Enabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_OPEN_HOUSE_COVID_19, false);
    }

    public static boolean isNoiseLayerEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_NOISE_LAYER, false);
    }

    public static boolean isFloodEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_FLOOD, false);
    }

    public static boolean isFloodLayerEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_FLOOD_LAYER, false);
    }

    public static boolean isFlutterSalesforceFeedbackEnabled(Context context) {
        // The key is an inline literal, so it must stay identical to the one in
        // setFlutterSalesforceFeedbackEnabled.
        return SettingsStore.readBoolean(context, "flu_sf_feedback", false);
    }

    public static boolean isCollabShareEnabled(Context context) {
        // The two-argument readBoolean defaults to false, so a missing key reads the same as it
        // does for the readers that pass false explicitly.
        return SettingsStore.readBoolean(context, KEY_COLLAB_SHARE_ENABLED);
    }

    public static boolean isCoBuyerKillSwitchEnabled(Context context) {
        // Checked by isSrpCobuyerSearchEnabled, isCoBuyerInviteEnabled and isCobuyerSavesEnabled;
        // setting it true disables all three without changing their own keys.
        return SettingsStore.readBoolean(context, KEY_CO_BUYER_KILL_SWITCH);
    }

    public static boolean isPcxChatInAppNudgeEnabled(Context context) {
        // The only reader in this class that defaults to true, so the nudge stays enabled until a
        // false value is actually stored.
        return SettingsStore.readBoolean(context, "pcx_chat_nudge", true);
    }

    public static boolean isSwipeUpMiniCardEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_SWIPE_UP_MINI_CARD, false);
    }

    public static boolean isVideoTourCmLeadEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_VIDEO_TOUR_CHOICE_MARKET, false);
    }

    public static boolean isSignOutFacebookUserOnMigrationFail(Context context) {
        return SettingsStore.readBoolean(context, KEY_SIGN_OUT_FACEBOOK_USER_ON_MIGRATION_FAIL, false);
    }

    public static boolean isSignOutGoogleUserOnMigrationFail(Context context) {
        return SettingsStore.readBoolean(context, KEY_SIGN_OUT_GOOGLE_USER_ON_MIGRATION_FAIL, false);
    }

    public static boolean isSignOutEmailUserOnMigrationFail(Context context) {
        return SettingsStore.readBoolean(context, KEY_SIGN_OUT_EMAIL_USER_ON_MIGRATION_FAIL, false);
    }

    public static boolean isGateSavedHomes(Context mContext) {
        return SettingsStore.readBoolean(mContext, KEY_GATE_SAVED_HOMES, false);
    }

    public static boolean isNewHomeGoDirectEnabled(Context context) {
        // Inline key that must match the literal in setNewHomeGoDirectEnabled.
        return SettingsStore.readBoolean(context, "nh_go_direct", false);
    }

    public static boolean isMapLayerVisibleOnFlutterLDP(Context context) {
        return SettingsStore.readBoolean(context, KEY_MAP_LAYER_ENABLED_ON_LDP, false);
    }

    public static boolean isFlutterLdpFullScreenCarouselAdEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_FLUTTER_LDP_FULL_SCREEN_CAROUSEL_AD, false);
    }

    public static boolean isFlutterLdpTopSectionCarouselAdEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_FLUTTER_LDP_TOP_SECTION_CAROUSEL_AD, false);
    }

    public static boolean isFlutterLdpVerticalPhotoGalleryAdEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_FLUTTER_LDP_VERTICAL_PHOTO_GALLERY_AD, false);
    }

    public static boolean isFlutterLdpTierAdEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_FLUTTER_LDP_TIER_AD, false);
    }

    public static boolean isFlutterLdpMortgageAdEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_FLUTTER_LDP_MORTGAGE_AD, false);
    }

    public static boolean isFlutterLdpDeeplinksEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_FLUTTER_LDP_DEEPLINKS);
    }

    public static boolean isFlutterLdpForRentEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_FLUTTER_LDP_FOR_RENT, false);
    }

    public static boolean isFlutterRedesignFloorPlansEnabled(Context context) {
        // Inline key that must match the literal in setFlutterRedesignFloorPlansEnabled.
        return SettingsStore.readBoolean(context, "flu_ldp_rent_floorplan", false);
    }

    public static boolean isFlutterLdpFragmentActivityEnabled(Context context) {
        // Stored as a string rather than a boolean; only the exact value "v1" enables it.
        return Objects.equals(SettingsStore.readString(context, KEY_FLUTTER_LDP_FRAGMENT_ACTIVITY), VARIANT_1);
    }

    public static boolean isStateSearchEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_STATE_SEARCH, false);
    }

    public static boolean isFlutterLdpAVMEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_FLUTTER_LDP_AVM, false);
    }

    public static boolean isFlutterLdpCommuteEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_FLUTTER_LDP_COMMUTE, false);
    }

    public static boolean isCoBuyerInviteEnabled(Context context) {
        // The invite key is read with the false default and then overridden by the kill switch,
        // following the same rule as the other co-buyer readers.
        return SettingsStore.readBoolean(context, KEY_CO_BUYER_INVITE)
                && !isCoBuyerKillSwitchEnabled(context);
    }

    public static boolean isAppsFlyerShareEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_APPSFLYER_SHARE_ENABLED);
    }

    public static boolean isCobuyerSavesEnabled(Context mContext) {
        // Reads the key that setIsCobuyerEnabled writes, so the setter's name and this reader's
        // name differ for the same flag.
        return SettingsStore.readBoolean(mContext, KEY_COBUYER_SAVES, false)
                && !isCoBuyerKillSwitchEnabled(mContext);
    }

    public static boolean isLeadFormRentalsMovingQuoteHardcoded(Context mContext) {
        // Inline key "bx_mlead" that must match the literal in
        // setLeadFormRentalsMovingQuoteHardcoded.
        return SettingsStore.readBoolean(mContext, "bx_mlead", false);
    }

    public static boolean isSellerLeadEnabled(Context mContext) {
        return SettingsStore.readBoolean(mContext, KEY_SELLER_LEAD, false);
    }

    public static boolean isNotificationCenterFetchEnabled(Context context) {
        return SettingsStore.readBoolean(context, KEY_NOTIFICATION_CENTER_FETCH, false);
    }

    public static boolean isFlutterLdpPcxEnabled(Context context) {
        return Objects.equals(SettingsStore.readString(context, KEY_FLUTTER_LDP_PCX), VARIANT_1);
    }

    /**
     * This instance method reads storage through appContext rather than the pending editor, so a
     * value given to setBxMyListingsHamburgerMenu is not returned until apply() has run.
     */
    @Override
    public boolean isBxMyListingsHamburgerMenu() {
        return SettingsStore.readBoolean(appContext, "bx_my_listings_side", false);
    }

    /**
     * Stores every queued put in one step using SharedPreferences.Editor.apply(), which updates
     * the in-memory preferences at once and writes to disk in the background.
     */
    public void apply() {
        mEditor.apply();
    }

    /**
     * Every setter below follows the same pattern: queue one put on the shared editor and return
     * this for chaining, with the value stored only by apply().
     */
    public RemoteConfig setAppsFlyerShareEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_APPSFLYER_SHARE_ENABLED, enabled);
        return this;
    }

    public RemoteConfig setBxMyListingsHamburgerMenu(boolean enabled) {
        // Inline key that must match the literal read by isBxMyListingsHamburgerMenu.
        mEditor.putBoolean("bx_my_listings_side", enabled);
        return this;
    }

    public RemoteConfig setCoBuyerInviteEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_CO_BUYER_INVITE, enabled);
        return this;
    }

    public RemoteConfig setCoBuyerKillSwitchEnabled(boolean enabled) {
        // Storing true here overrides the invite, saves and SRP search co-buyer flags at read
        // time, whatever values those keys hold.
        mEditor.putBoolean(KEY_CO_BUYER_KILL_SWITCH, enabled);
        return this;
    }

    public RemoteConfig setCollabShareEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_COLLAB_SHARE_ENABLED, enabled);
        return this;
    }

    public RemoteConfig setFloodEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_FLOOD, enabled);
        return this;
    }

    /**
     * The stored value is true in any package whose name contains "rentals", whatever the
     * argument. For example, in a rentals package with enabled = false, true is stored and
     * visibility is left alone; in any other package, false is stored and the SRP and LDP flood
     * visibility is switched off. Those ISettings calls are made immediately, not deferred to
     * apply().
     */
    public RemoteConfig setFloodLayerEnabled(boolean enabled) {
        boolean isRentalsPackage = appContext.getPackageName().contains(RENTALS);
        mEditor.putBoolean(KEY_FLOOD_LAYER, isRentalsPackage || enabled);
        if (!isRentalsPackage && !enabled) {
            settings.setFloodLayerVisibleOnSRP(false);
            settings.setFloodLayerVisibleOnLDP(false);
        }
        return this;
    }

    public RemoteConfig setGateSavedHomes(boolean enabled) {
        mEditor.putBoolean(KEY_GATE_SAVED_HOMES, enabled);
        return this;
    }

    public RemoteConfig setLeadFormRentalsMovingQuoteHardcoded(boolean isEnabled) {
        mEditor.putBoolean("bx_mlead", isEnabled);
        return this;
    }

    public RemoteConfig setMapLayerEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_MAP_LAYER_ENABLED_ON_LDP, enabled);
        return this;
    }

    public RemoteConfig setNewHomeGoDirectEnabled(boolean newHomeGoDirectEnabled) {
        mEditor.putBoolean("nh_go_direct", newHomeGoDirectEnabled);
        return this;
    }

    /**
     * Follows the same rule as setFloodLayerEnabled: rentals packages always store true, and
     * elsewhere a false argument also clears SRP and LDP noise visibility through ISettings at
     * once.
     */
    public RemoteConfig setNoiseLayerEnabled(boolean enabled) {
        boolean isRentalsPackage = appContext.getPackageName().contains(RENTALS);
        mEditor.putBoolean(KEY_NOISE_LAYER, isRentalsPackage || enabled);
        if (!isRentalsPackage && !enabled) {
            settings.setNoiseLayerVisibleOnSRP(false);
            settings.setNoiseLayerVisibleOnLDP(false);
        }
        return this;
    }

    public RemoteConfig setFlutterSalesforceFeedbackEnabled(boolean enabled) {
        mEditor.putBoolean("flu_sf_feedback", enabled);
        return this;
    }

    public RemoteConfig setFlutterLdpCommute(boolean enabled) {
        mEditor.putBoolean(KEY_FLUTTER_LDP_COMMUTE, enabled);
        return this;
    }

    /**
     * Stored verbatim; the readers recognise only "v1" (new design) and "v2" (three-second view),
     * and any other string turns both off.
     */
    public RemoteConfig setFlutterLdpDesign(String value) {
        mEditor.putString(KEY_FLUTTER_LDP_DESIGN, value);
        return this;
    }

    public RemoteConfig setLdpCommuteDisabled(boolean disabled) {
        mEditor.putBoolean(KEY_DISABLE_LDP_COMMUTE, disabled);
        return this;
    }

    /**
     * Writes the co-buyer saves key that isCobuyerSavesEnabled reads, which the kill switch still
     * overrides.
     */
    public RemoteConfig setIsCobuyerEnabled(boolean isCoBuyerEnabled) {
        mEditor.putBoolean(KEY_COBUYER_SAVES, isCoBuyerEnabled);
        return this;
    }

    public RemoteConfig setSrpCobuyerSearchEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_SRP_CO_BUYER_SEARCH, enabled);
        return this;
    }

    public RemoteConfig setSrpGraphqlAutoEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_SRP_GRAPHQL_AUTO, enabled);
        return this;
    }

    public RemoteConfig setSavedSearchGraphqlEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_SRP_GRAPHQL_SAVED, enabled);
        return this;
    }

    public RemoteConfig setSrpGraphqlSearchEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_SRP_GRAPHQL_SEARCH, enabled);
        return this;
    }

    public RemoteConfig setSrpGraphqlSchoolEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_SRP_GRAPHQL_SCHOOL, enabled);
        return this;
    }

    /**
     * Changing this key affects three readers at once, because the auto, saved-search and school
     * readers all require it.
     */
    public RemoteConfig setSrpGraphqlAllEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_SRP_GRAPHQL_ALL, enabled);
        return this;
    }

    public RemoteConfig setPureMarketTourTypeEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_PURE_MARKET_TOUR_TYPE, enabled);
        return this;
    }

    public RemoteConfig setOpenHouseCovid19Enabled(boolean enabled) {
        mEditor.putBoolean(KEY_OPEN_HOUSE_COVID_19, enabled);
        return this;
    }

    public RemoteConfig setSwipeUpMiniCardEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_SWIPE_UP_MINI_CARD, enabled);
        return this;
    }

    public RemoteConfig setVideoTourChoiceMarketEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_VIDEO_TOUR_CHOICE_MARKET, enabled);
        return this;
    }

    public RemoteConfig setSignOutFacebookUserOnMigrationFail(boolean enabled) {
        mEditor.putBoolean(KEY_SIGN_OUT_FACEBOOK_USER_ON_MIGRATION_FAIL, enabled);
        return this;
    }

    public RemoteConfig setSignOutGoogleUserOnMigrationFail(boolean enabled) {
        mEditor.putBoolean(KEY_SIGN_OUT_GOOGLE_USER_ON_MIGRATION_FAIL, enabled);
        return this;
    }

    public RemoteConfig setSignOutEmailUserOnMigrationFail(boolean enabled) {
        mEditor.putBoolean(KEY_SIGN_OUT_EMAIL_USER_ON_MIGRATION_FAIL, enabled);
        return this;
    }

    public RemoteConfig setSellerLeadEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_SELLER_LEAD, enabled);
        return this;
    }

    public RemoteConfig setIsNotificationCenterFetchEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_NOTIFICATION_CENTER_FETCH, enabled);
        return this;
    }

    public RemoteConfig setPcxChatInAppNudgeEnabled(boolean isEnabled) {
        mEditor.putBoolean("pcx_chat_nudge", isEnabled);
        return this;
    }

    public RemoteConfig setFlutterNativeMapEnabled(boolean enabled) {
        mEditor.putBoolean("flutter_native_map_enabled", enabled);
        return this;
    }

    public RemoteConfig setFlutterLdpDeeplinksEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_FLUTTER_LDP_DEEPLINKS, enabled);
        return this;
    }

    public RemoteConfig setFlutterLdpForRentEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_FLUTTER_LDP_FOR_RENT, enabled);
        return this;
    }

    /**
     * Stored verbatim; isFlutterLdpPcxEnabled treats only "v1" as enabled.
     */
    public RemoteConfig setFlutterLdpPcx(String value) {
        mEditor.putString(KEY_FLUTTER_LDP_PCX, value);
        return this;
    }

    public RemoteConfig setFlutterLdpFullScreenCarouselAdEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_FLUTTER_LDP_FULL_SCREEN_CAROUSEL_AD, enabled);
        return this;
    }

    public RemoteConfig setFlutterLdpTopSectionCarouselAdEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_FLUTTER_LDP_TOP_SECTION_CAROUSEL_AD, enabled);
        return this;
    }

    public RemoteConfig setFlutterLdpVerticalPhotoGalleryAdEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_FLUTTER_LDP_VERTICAL_PHOTO_GALLERY_AD, enabled);
        return this;
    }

    public RemoteConfig setFlutterLdpTierAdEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_FLUTTER_LDP_TIER_AD, enabled);
        return this;
    }

    public RemoteConfig setFlutterLdpMortgageAdEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_FLUTTER_LDP_MORTGAGE_AD, enabled);
        return this;
    }

    public RemoteConfig setFlutterRedesignFloorPlansEnabled(boolean enabled) {
        // Inline key that must match the literal read by isFlutterRedesignFloorPlansEnabled.
        mEditor.putBoolean( "flu_ldp_rent_floorplan", enabled);
        return this;
    }

    /**
     * Stored verbatim; isFlutterLdpFragmentActivityEnabled treats only "v1" as enabled.
     */
    public RemoteConfig setFlutterLdpFragmentActivity(String value) {
        mEditor.putString(KEY_FLUTTER_LDP_FRAGMENT_ACTIVITY, value);
        return this;
    }

    public RemoteConfig setStateSearchEnabled(boolean enabled) {
        mEditor.putBoolean(KEY_STATE_SEARCH, enabled);
        return this;
    }

    public RemoteConfig setFlutterLdpAVM(boolean enabled) {
        mEditor.putBoolean(KEY_FLUTTER_LDP_AVM, enabled);
        return this;
    }
}
