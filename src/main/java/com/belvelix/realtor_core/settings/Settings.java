/*
 * Keeps the app's user and feature settings, each stored through SettingsStore under its own fixed
 * string key, with most getters paired to a setter on the same key and a default passed in where
 * the code gives one. A few getters compute their result rather than just reading a key: the
 * device id is created and saved on first read, install information falls back to an older
 * per-user preferences file, and the map pin count depends on the device's YearClass. Two values,
 * the SRP display type and popup-free mode, live only in fields of the instance and are never
 * written to the store. Static helpers take a Context directly so callers can reach a few keys
 * without an instance.
 */
package com.belvelix.realtor_core.settings;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.facebook.device.yearclass.YearClass;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.LegacyStoredUserPreferenceData;
import com.belvelix.realtor_core.javalib.model.domain.enums.TravelMode;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.utils.Strings;

import java.util.UUID;

public class Settings implements ISettings {
    private static final String TAG = "Settings";

    /**
     * Set once by the constructor and only ever an Application; every SettingsStore call and both
     * direct getSharedPreferences calls use it.
     */
    private Context context;
    /**
     * Exists only in memory: a new instance, or a restarted process, starts over at MAP through
     * the lazy default in getSrpDisplayType. Null here means nothing has been chosen yet.
     */
    private DisplayType mDisplayType = null;
    /**
     * Only in memory, false until setPopupFreeMode is called; clear() does not reset it.
     */
    private boolean mPopupFreeMode;

    /**
     * Throws IllegalArgumentException for any other Context, such as an Activity, so the reference
     * kept in the field for the instance's whole life is never a short-lived context.
     */
    public Settings(Context context) {
        if (context instanceof Application) {
            this.context = context;
        } else {
            throw new IllegalArgumentException("Context must be Application context");
        }
    }

    /**
     * The static methods take a caller-supplied Context instead of the instance field, so they
     * work without a Settings instance. The key here is shared with
     * setExpandableCardExperimentActivated, and no default is passed, so an unset value is
     * whatever SettingsStore.readInt returns by default.
     */
    public static int getExpandableCardExperimentActivated(Context context) {
        return SettingsStore.readInt(context, "key_expandable_cards_v3_activation_status");
    }

    /**
     * Builds the key by appending a suffix to the card name: for cardName "price" it reads
     * "price_firebase_pref". A null cardName throws NullPointerException from concat before any
     * read.
     */
    public static int getExpandedCardStateByFirebase(Context context, String cardName, int defaultState) {
        return SettingsStore.readInt(context, cardName.concat("_firebase_pref"), defaultState);
    }

    /**
     * Same pattern as the Firebase variant but with the "_user_pref" suffix, so "price" reads
     * "price_user_pref". The two states for one card are stored apart and never merged here.
     */
    public static int getExpandedCardStateByUser(Context context, String cardName, int defaultState) {
        return SettingsStore.readInt(context, cardName.concat("_user_pref"), defaultState);
    }

    /**
     * Only a writer for "street_peek_show_feedback" appears in this class; callers read the key
     * some other way.
     */
    public static void setStreetPeekFeedbackShown(final Context context, final boolean isShown) {
        SettingsStore.writeBoolean(context, "street_peek_show_feedback", isShown);
    }

    /**
     * Defaults to true, so square gallery photos are on until setGallerySquarePhoto(false) is
     * stored.
     */
    public static boolean isGallerySquarePhoto(Context context) {
        return SettingsStore.readBoolean(context, "ldp_square_photo", true);
    }

    public static void setExpandableCardExperimentActivated(Context context, int state) {
        SettingsStore.writeInt(context, "key_expandable_cards_v3_activation_status", state);
    }

    public static void setExpandedCardStateByFirebase(Context context, String cardName, int state) {
        SettingsStore.writeInt(context, cardName.concat("_firebase_pref"), state);
    }

    public static void setExpandedCardStateByUser(Context context, String cardName, int state) {
        SettingsStore.writeInt(context, cardName.concat("_user_pref"), state);
    }

    public static void setGallerySquarePhoto(Context context, boolean setSquarePhoto) {
        SettingsStore.writeBoolean(context, "ldp_square_photo", setSquarePhoto);
    }

    /**
     * Opens the older preferences file named after the package, e.g. package "com.example.app"
     * gives "com.example.app.current_user". It is used only by getInstallInformation and
     * setInstallInformation, and it is separate from the SettingsStore keys.
     */
    private SharedPreferences getLegacyCurrentUserSharedPreference() {

        return context.getSharedPreferences(context.getPackageName() + ".current_user",
                Context.MODE_PRIVATE);
    }

    public boolean alwaysShowUpdatesPopup() {
        return SettingsStore.readBoolean(context, "key_always_show_updates_popup", false);
    }

    /**
     * Delegates the wipe to SettingsStore. The fields mDisplayType and mPopupFreeMode are left as
     * they were, so the SRP display type and popup mode survive a clear.
     */
    public void clear() {
        SettingsStore.clear(context);
    }

    public String getAdobeEcid() {
        return SettingsStore.readString(context, "adobe_ecid");
    }

    public String getCoBuyerInvitationToken() {
        return SettingsStore.readString(context, "co_buyer_invitation_token");
    }

    public String getCommuteDestination() {
        return SettingsStore.readString(context, "user_work_location");
    }

    /**
     * Maps the in-memory display type to a tracking view: LIST gives LISTVIEW, MAP gives MAPVIEW,
     * and any other constant keeps the MAPLISTVIEW start value. Going through getSrpDisplayType
     * means the switch never sees null, because that getter fills in MAP first.
     */
    public CurrentView getCurrentView() {
        CurrentView currentView = CurrentView.MAPLISTVIEW;

        DisplayType displayType = getSrpDisplayType();
        switch (displayType) {
            case LIST:
                currentView = CurrentView.LISTVIEW;
                break;
            case MAP:
                currentView = CurrentView.MAPVIEW;
                break;
        }

        return currentView;
    }

    public boolean getDeepLinkCoBuyer() {
        return SettingsStore.readBoolean(context, "co_buyer_deep_link", false);
    }

    /**
     * Turns both a null and an empty stored token into "", so callers can use the result without a
     * null check. getFcmToken does the opposite and maps empty to null.
     */
    public String getDeepLinkCoBuyerInvitationToken() {
        String invitationToken = SettingsStore.readString(context, "deep_link_invitation_token");
        if (TextUtils.isEmpty(invitationToken)) {
            invitationToken = "";
        }

        return invitationToken;
    }

    public String getDeepLinkedCommentNoteId() {
        return SettingsStore.readString(context, "key_deep_link_comment_id");
    }

    public String getDeepLinkedPropertyId() {
        return SettingsStore.readString(context, "key_deep_link_property_id");
    }

    public String getDeepLinkedSavedHomesAction() {
        return SettingsStore.readString(context, "key_deep_link_ACTION_FLOW");
    }

    /**
     * Creates the device id on first use: if nothing is stored, or the stored value is blank after
     * trim (e.g. "  "), a random UUID is made, saved through setDeviceId and returned. Later calls
     * return that saved value until resetDeviceId removes it, after which the next call makes a
     * new one.
     */
    public String getDeviceId() {
        String deviceId = SettingsStore.readString(context, "device_id");
        if (deviceId == null || deviceId.trim().length() == 0) {
            deviceId = makeNewUuid();
            setDeviceId(deviceId);
        }
        return deviceId;
    }

    public boolean getDidASrpSearch() {
        return SettingsStore.readBoolean(context, "did_a_srp_search");
    }

    public String getDisclosureTextFromServerConfig() {
        return SettingsStore.readString(context, "key_server_config_rcm_disclaimer");
    }

    /**
     * -1 is the value before any setDownPayment call, so callers can tell "not set" from a real
     * zero down payment.
     */
    public long getDownPayment() {
        return SettingsStore.readLong(context, "downpayment", -1L);
    }

    /**
     * The percent is kept as a string and parsed here. Any failure falls back to 20.0, including a
     * missing value (parseDouble(null) throws NullPointerException, which the catch of Exception
     * also absorbs): "12.5" returns 12.5, while null or "abc" returns 20.0.
     */
    public double getDownPaymentPercent() {
        String downPayment = SettingsStore.readString(context, "down_payment_percent");
        try {
            return Double.parseDouble(downPayment);
        } catch (Exception e) {
        }
        return 20.0;
    }

    /**
     * Fixed at false, and setAffordabilityFilterEnabled stores nothing, so this flag cannot be
     * turned on through this class.
     */
    @Override
    public boolean isAffordabilityFilterEnabled() {
        return false;
    }

    /**
     * Reads the "gcm_token" key that setFcmToken writes, and maps an empty string to null so "no
     * token" has one form for callers.
     */
    public String getFcmToken() {
        String token = SettingsStore.readString(context, "gcm_token");
        if (TextUtils.isEmpty(token))
            return null;
        return token;
    }

    public String getFloorPlanName() {
        return SettingsStore.readString(context, "floor_plan_name");
    }

    public String getGoogleAdvertisingId() {
        return SettingsStore.readString(context, "google_advertiser_id");
    }

    public boolean getHasCobuyerConnection() {
        return SettingsStore.readBoolean(context, "co_buyer_connection", false);
    }

    /**
     * Null or blank text gives null, so a missing optional fee stays distinct from 0.0; "150.0"
     * gives 150.0. Text that Double.parseDouble cannot parse throws NumberFormatException out of
     * this method, because there is no fallback like the one in getDownPaymentPercent.
     */
    public Double getHoaFeeOptional() {
        String hoaFees = SettingsStore.readString(context, "hoa_fee_optional");
        if (hoaFees != null && hoaFees.trim().length() > 0) {
            return Double.parseDouble(hoaFees);
        } else {
            return null;
        }
    }

    /**
     * Same conversion as getHoaFeeOptional but on the "hoa_fee" key that setHoaFees writes; null
     * or blank stored text gives null.
     */
    public Double getHoaFees() {
        String hoaFees = SettingsStore.readString(context, "hoa_fee");
        if (hoaFees != null && hoaFees.trim().length() > 0) {
            return Double.parseDouble(hoaFees);
        } else {
            return null;
        }
    }

    public String getHoaFilterMode() {
        return SettingsStore.readString(context, "hoa_filter_mode");
    }

    /**
     * Reads in two steps: the SettingsStore key first, and only if Strings.isNonEmpty rejects that
     * value, the "user" JSON in the legacy current-user file. Every miss along the way (no file,
     * no JSON, a parse failure) ends in "" rather than null.
     */
    public String getInstallInformation() {
        String installInfo = SettingsStore.readString(context, "installInfo");
        if (Strings.isNonEmpty(installInfo)) {
            return installInfo;
        }
        // get from legacy sharedPreferences
        SharedPreferences preferences = getLegacyCurrentUserSharedPreference();
        if (preferences == null)
            return "";

        // The empty default sends an absent "user" entry to the final else branch, which returns
        // "".
        String json = preferences.getString("user", "");

        if (Strings.isNonEmpty(json)) {
            LegacyStoredUserPreferenceData userPreferenceData = null;
            try {
                Gson gson = new Gson();
                // Gson maps the JSON onto LegacyStoredUserPreferenceData, and only its install
                // info is used. A JsonSyntaxException is logged and leaves userPreferenceData
                // null, which the check below turns into "".
                userPreferenceData = gson.fromJson(json, LegacyStoredUserPreferenceData.class);
            } catch (JsonSyntaxException e) {
                RealtorLog.logError(TAG, "Legacy user store parsing error: " + e.toString());
            }

            if (userPreferenceData == null) {
                return "";
            }

            return userPreferenceData.getInstallInfo();
        } else {
            return "";
        }
    }

    /**
     * -1.0F is the value before any setInterestRate call, used as the "not set" marker in the same
     * way as the down payment and term length.
     */
    public float getInterestRate() {
        return SettingsStore.readFloat(context, "interest_rate", -1.0F);
    }

    public String getLCMConsent() {
        return SettingsStore.readString(context, "lcm_consent");
    }

    public String getLCMDisclosure() {
        return SettingsStore.readString(context, "lcm_disclosure");
    }

    public String getLCMOthers() {
        return SettingsStore.readString(context, "lcm_others");
    }

    public String getLCMTermsPrivacyLinks() {
        return SettingsStore.readString(context, "lcm_more");
    }

    public String getLastSelectedShareApp() {
        return SettingsStore.readString(context, "last_share_app");
    }

    public String getLastSelectedSignSnapTab() {
        return SettingsStore.readString(context, "sign_snap_tab");
    }

    /**
     * Stays 0 until setLastUpdateDialogTime stores a time, so a caller comparing against it sees
     * the dialog as never shown.
     */
    public long getLastUpdateDialogTime() {
        return SettingsStore.readLong(context, "last_update_dialog_time", 0L);
    }

    public boolean getLaunchFromOnboarding() {
        return SettingsStore.readBoolean(context, "launch_from_onboarding", false);
    }

    /**
     * Starts at 1 when no minimum rating has been stored.
     */
    public int getMapMinimumSchoolRating() {
        return SettingsStore.readInt(context, "map_school_minimum_school_rating", 1);
    }

    /**
     * Uses the device's YearClass rather than a stored key: a device classed at 2012 or earlier
     * gets 150 pins, and any later class gets 200. For example, a device rated 2011 gets 150 and
     * one rated 2014 gets 200.
     */
    public int getMapPinFetchSize() {
        // Older (low-end) devices fetch fewer pins
        if (YearClass.get(context) <= YearClass.CLASS_2012) {
            return 150;
        }
        return 200;
    }

    public String getPhotoGalleryLeadButtonVariant() {
        return SettingsStore.readString(context, "gallery_lead_text");
    }

    public boolean getPropertyHistoryV2Enabled() {
        return SettingsStore.readBoolean(context, "property_history_v2", false);
    }

    public String getProxyIpAddress() {
        return SettingsStore.readString(context, "proxy_ip_address");
    }

    public Boolean getRenderNewMapPin() {
        return SettingsStore.readBoolean(context, "new_map_pin", false);
    }

    /**
     * Reads a separate preferences file outside SettingsStore, so clear() does not touch this
     * value. The ternary returns null when that file handle is null or the "mat_user_id" entry is
     * absent.
     */
    public String getSDKVisitorId() {
        SharedPreferences preferences = context.getSharedPreferences(
                "com.mobileapptracking", Context.MODE_PRIVATE);
        return (preferences != null) ? preferences.getString("mat_user_id", null) : null;
    }

    public String getSRPMapLastLatLngZoom() {
        return SettingsStore.readString(context, "srp_map_last_lat_lng_zoom");
    }

    /**
     * Starts at 1 column when no span has been stored.
     */
    public int getScrollableGallerySpan() {
        return SettingsStore.readInt(context, "scrollable_gallery_span", 1);
    }

    public String getServerConfigData() {
        return SettingsStore.readString(context, "server_config_data");
    }

    public boolean getShowContactAgentCtaConfig() {
        return SettingsStore.readBoolean(context, "cta_contact_agent_test");
    }

    /**
     * Fills in MAP lazily when no type has been set or null was set. Because of this the getter
     * never returns null, which getCurrentView relies on for its switch.
     */
    public DisplayType getSrpDisplayType() {
        if (null == mDisplayType) {
            mDisplayType = DisplayType.MAP;
        }
        return mDisplayType;
    }

    /**
     * No default is passed, so the first increment starts from whatever SettingsStore.readInt
     * returns for a missing key.
     */
    public int getStreetPeekSnackBarRunCount() {
        return SettingsStore.readInt(context, "street_peek_snack_bar_show_count");
    }

    public String getTcpaTextFromServerConfig() {
        return SettingsStore.readString(context, "key_server_config_rcm_tcpa");
    }

    /**
     * -1 means no term has been stored; the setter's parameter is named in years.
     */
    public int getTermLength() {
        return SettingsStore.readInt(context, "term_length", -1);
    }

    public String getTermString() {
        return SettingsStore.readString(context, "term_string");
    }

    public String getTrackingRemoteConfig() {
        return SettingsStore.readString(context, "remote_config");
    }

    public String getTrackingVisitorId() {
        return SettingsStore.readString(context, "tracking_visitor_id");
    }

    /**
     * Returns the tracking visitor id only when it is non-empty and differs from the device id,
     * and null otherwise. For example, tracking id "abc" with device id "xyz" returns "abc", while
     * equal ids return null. Calling getDeviceId first also creates and saves a device id if none
     * exists yet, so this getter can write to the store.
     */
    public String getTrueTrackingVisitorId() {
        String trueTrackingVisitorId = null;

        String deviceId = getDeviceId();
        String trackingVisitorId = getTrackingVisitorId();
        if (!TextUtils.isEmpty(trackingVisitorId)) {
            if (!deviceId.equals(trackingVisitorId)) {
                trueTrackingVisitorId = trackingVisitorId;
            }
        }
        return trueTrackingVisitorId;
    }

    public int getUpdatesBudgetPayment() {
        return SettingsStore.readInt(context, "key_budget_payment");
    }

    public String getUprUserEmail() {
        return SettingsStore.readString(context, "upr_user_email");
    }

    @Override
    public boolean isCashbackEnabled() {
        return SettingsStore.readBoolean(context, "cashback", false);
    }

    public boolean getUserCommuteWithTraffic() {
        return SettingsStore.readBoolean(context, "user_commute_traffic_enabled", false);
    }

    /**
     * Reads back the enum constant name that setUserLastTravelMode stored and uses driving when
     * nothing is stored. TravelMode.valueOf needs an exact constant name, so any other non-empty
     * text throws IllegalArgumentException.
     */
    public TravelMode getUserLastTravelMode() {
        String travelModeName = SettingsStore.readString(context, "user_last_travel_mode");
        if (!TextUtils.isEmpty(travelModeName)) {
            return TravelMode.valueOf(travelModeName);
        }
        return TravelMode.driving;
    }

    public int getVersionCode() {
        return SettingsStore.readInt(context, "versionCode");
    }

    public String getVerticalPhotoGalleryDefault() {
        return SettingsStore.readString(context, "photo_gallery_default");
    }

    public boolean getVeteranBenefits() {
        return SettingsStore.readBoolean(context, "veteran_benefits", false);
    }

    /**
     * Reads and writes in two separate store calls, adding one each time: a stored 3 becomes 4.
     */
    public void incrementStreetPeekSnackBarRunCount() {
        int count = getStreetPeekSnackBarRunCount();
        count++;
        SettingsStore.writeInt(context, "street_peek_snack_bar_show_count", count);
    }

    @Override
    public boolean isAddCoBuyerViewDismissed() {
        return SettingsStore.readBoolean(context, "is_add_co_buyer_view_dismissed", false);
    }

    public boolean isAppInstallEventSent() {
        return SettingsStore.readBoolean(context, "app_install_event_sent", false);
    }

    @Override
    public boolean isAssignedAgentFeatureEnabled() {
        return SettingsStore.readBoolean(context, "assigned_agent_feature_switch", false);
    }

    @Override
    public boolean isAssignedAgentHelpMessageShownLdp() {
        return SettingsStore.readBoolean(context, "agent_assigned_help_message_ldp", false);
    }

    @Override
    public boolean isAssignedAgentHelpMessageShownSrp() {
        return SettingsStore.readBoolean(context, "agent_assigned_help_message_srp", false);
    }

    @Override
    public boolean isBrazeNotificationTap() {
        return SettingsStore.readBoolean(context, "braze_notification_tap", false);
    }

    public boolean isCrabwalkScrollEnabled() {
        return SettingsStore.readBoolean(context, "crabwalk_scroll", false);
    }

    public boolean isCrimeLayerVisibleOnLDP() {
        return SettingsStore.readBoolean(context, "enable_crime_heatmap_ldp", false);
    }

    public boolean isDebugLogsEnabled() {
        return SettingsStore.readBoolean(context, "debug_logs_enabled", false);
    }

    public boolean isDescriptionCardAdEnabled() {
        return SettingsStore.readBoolean(context, "description_card_ad", false);
    }

    /**
     * Defaults to true, so a fresh install reports a first launch until setIsFirstLaunch(false) is
     * stored.
     */
    public boolean isFirstLaunch() {
        return SettingsStore.readBoolean(context, "is_first_launch", true);
    }

    /**
     * Reads the key written by showHybridViewOnFirstTimeLaunch and defaults to false.
     */
    public boolean isFirstTimeHybridViewShown() {
       return  SettingsStore.readBoolean(context, "show_hybrid_view", false);
    }

    public boolean isFloodLayerVisibleOnLDP() {
        return SettingsStore.readBoolean(context, "flood_layer_visible_ldp", false);
    }

    public boolean isFloodLayerVisibleOnSRP() {
        return SettingsStore.readBoolean(context, "flood_layer_visible_srp", false);
    }

    /**
     * Reads the key written by setFloodNewOnHeatmap and defaults to false.
     */
    public boolean isFloodNewOnHeapmap() {
        return SettingsStore.readBoolean(context, "tag_flood_new_on_heatmap", false);
    }

    /**
     * The "new" tags on LDP cards default to true, so they show until a setter stores false.
     */
    public boolean isFloodNewOnLDP() {
        return SettingsStore.readBoolean(context, "tag_flood_new_on_ldp", true);
    }

    public boolean isFluidAdEnabled() {
        return SettingsStore.readBoolean(context, "fluid_ad", false);
    }

    /**
     * With the remote-config override on, only the stored Flutter LDP flag counts. Otherwise the
     * flag also needs the user not to be in the post-connection experience, e.g. override off,
     * agent feature switch on, agent assigned and flag true gives false.
     */
    public boolean isFlutterLDPEnabled(IUserStore userStore) {
        if (RemoteConfig.isFlutterLdpPcxEnabled(context)) {
            return SettingsStore.readBoolean(context, "flutter_ldp_enabled", false);
        }

        // The stored flag is read only when isPostConnectionExperience is false, because &&
        // short-circuits.
        return !isPostConnectionExperience(userStore) && SettingsStore.readBoolean(context, "flutter_ldp_enabled", false);
    }

    public boolean isFlutterNativeMapEnabled() {
        return SettingsStore.readBoolean(context, "flutter_native_map_enabled", false);
    }

    public boolean isFlutterPDPEnabled() {
        return SettingsStore.readBoolean(context, "flutter_pdp_enabled");
    }

    @Override
    public boolean isHighResolutionPhotoOnCellularEnabled() {
        // The high-resolution photo settings for cellular and Wi-Fi both default to true, so they
        // are on until a setter turns them off.
        return SettingsStore.readBoolean(context, "load_high_resolution_photo_on_cellular", true);
    }

    @Override
    public boolean isHighResolutionPhotoOnWifiEnabled() {
        return SettingsStore.readBoolean(context, "load_high_resolution_photo_on_wifi", true);
    }

    public boolean isHomeValueCardNewOnLDP() {
        return SettingsStore.readBoolean(context, "tag_home_value_card_new_on_ldp", true);
    }

    /**
     * HTTP caching defaults to true.
     */
    public boolean isHttpCachingEnabled() {
        return SettingsStore.readBoolean(context, "http_caching_enabled", true);
    }

    public boolean isLdpMapAnimationEnabled() {
        return SettingsStore.readBoolean(context, "ldp_map_animation_enabled", false);
    }

    public boolean isLeadButtonIconsEnabled() {
        return SettingsStore.readBoolean(context, "lead_button_icon", false);
    }

    public boolean isLeadButtonTextSetToSendMessage() {
        return SettingsStore.readBoolean(context, "leadButtonTextVar1", false);
    }

    public boolean isLeadFormHeaderVariantFetched() {
        return SettingsStore.readBoolean(context, "lead_form_header");
    }

    public boolean isLeadFormLargeGalleryEnabled() {
        return SettingsStore.readBoolean(context, "lead_form_large_gallery");
    }

    public boolean isMapCardSatelliteEnabled() {
        return SettingsStore.readBoolean(context, "ldp_map_card_satellite", false);
    }

    public boolean isMapCardSchoolLayerEnabled() {
        return SettingsStore.readBoolean(context, "ldp_map_card_schools", false);
    }

    /**
     * Works as a three-state value: null means the key was never written, so a caller can tell
     * "never chosen" from an explicit false. The false passed to readBoolean only matters if the
     * key exists.
     */
    @Override
    public Boolean isMapCardSchoolLayerEnabledSrp() {
        // returns null if the key doesn't exist
        if (!SettingsStore.doesKeyExist(context, "srp_map_card_schools")) {
            return null;
        }
        return SettingsStore.readBoolean(context, "srp_map_card_schools", false);
    }

    public boolean isMapListToggleOverlayViewed() {
        return SettingsStore.readBoolean(context, "srp_toggle_overlay", false);
    }

    public boolean isMapPrivateSchoolEnabled() {
        return SettingsStore.readBoolean(context, "map_private_school_enabled");
    }

    public boolean isMapPublicElementarySchoolEnabled() {
        return SettingsStore.readBoolean(context, "map_public_elementary_school_enabled");
    }

    public boolean isMapPublicHighSchoolEnabled() {
        return SettingsStore.readBoolean(context, "map_public_high_school_enabled");
    }

    public boolean isMapPublicMiddleSchoolEnabled() {
        return SettingsStore.readBoolean(context, "map_public_middle_school_enabled");
    }

    public boolean isMapSatelliteModeEnabledSrp() {
        return SettingsStore.readBoolean(context, "map_satellite_mode_enabled");
    }

    public boolean isMapSchoolDistrictEnabled() {
        return SettingsStore.readBoolean(context, "map_school_district_enabled");
    }

    public boolean isMortgageCardAdEnabled() {
        return SettingsStore.readBoolean(context, "mortgage_card_ad", false);
    }

    public boolean isMyListingTooltipShown() {
        return SettingsStore.readBoolean(context, "my_listings_tooltip_shown", false);
    }

    public boolean isNewKeyFactsEnabled() {
        return SettingsStore.readBoolean(context, "new_key_facts", false);
    }

    @Override
    public boolean isNoiseLayerVisibleOnLDP() {
        return SettingsStore.readBoolean(context, "noise_vis_ldp", false);
    }

    @Override
    public boolean isNoiseLayerVisibleOnSRP() {
        return SettingsStore.readBoolean(context, "noise_vis_srp", false);
    }

    /**
     * Reads "tag_new_on_heatmap", the key setNoiseNewOnHeatmap writes; the flood heatmap tag uses
     * a different key.
     */
    @Override
    public boolean isNoiseNewOnHeapmap() {
        return SettingsStore.readBoolean(context, "tag_new_on_heatmap", false);
    }

    @Override
    public boolean isNoiseNewOnLDP() {
        return SettingsStore.readBoolean(context, "tag_noise_new_on_ldp", true);
    }

    /**
     * Off-market search defaults to true, like recently sold search below.
     */
    @Override
    public boolean isOffMarketSearchEnabled() {
        return SettingsStore.readBoolean(context, "map_off_market_search_enabled", true);
    }

    public boolean isPhoneNumberMaskEnabled() {
        return SettingsStore.readBoolean(context, "phone_mask", false);
    }

    public boolean isPhotoGalleryAdEnabled() {
        return SettingsStore.readBoolean(context, "photo_gallery_ad", false);
    }

    /**
     * Reports the in-memory flag set by setPopupFreeMode; it is not persisted, so it is false
     * again on each new instance.
     */
    public boolean isPopupDisabled() {
        return mPopupFreeMode;
    }

    @Override
    public boolean isPostConnectionExperience(IUserStore userStore) {
        return isAssignedAgentFeatureEnabled() && userStore.isAgentAssigned();
    }

    @Override
    public boolean isPreConnectedExperienceEnabled() {
        return SettingsStore.readBoolean(context, "preconnected_enabled");
    }

    @Override
    public boolean isRecentlySoldSearchEnabled() {
        return SettingsStore.readBoolean(context, "map_sold_search_enabled", true);
    }

    @Override
    public boolean isRentalOpc() {
        return SettingsStore.readBoolean(context, "rental_opc", false);
    }

    @Override
    public boolean isRequestTourCardEnabled() {
        return SettingsStore.readBoolean(context, "request_tour_card", false);
    }

    public boolean isScrollableGallerySpanConfigurable() {
        return SettingsStore.readBoolean(context, "scrollable_gallery_span_configurable", false);
    }

    public boolean isSearchByIdsEnabled() {
        return SettingsStore.readBoolean(context, "search_by_ids_enabled", false);
    }

    public boolean isShowAllUpdatesEnabled() {
        return SettingsStore.readBoolean(context, "key_updates_show_all_enabled", false);
    }

    /**
     * The street peek snack bar flag and the four listing type selections below all default to
     * true, so every listing type counts as selected until one is stored as false.
     */
    public boolean isShowStreetPeekMapSnackBar() {
        return SettingsStore.readBoolean(context, "street_peek_map_snack_bar", true);
    }

    public boolean isSignSnapHelpOverDisplayed() {
        return SettingsStore.readBoolean(context, "sign_snap_overlay");
    }

    public boolean isSimilarHomesV2Enabled() {
        return SettingsStore.readBoolean(context, "similar_homes_v2", false);
    }

    public boolean isStreetPeekDevFeatureEnabled() {
        return SettingsStore.readBoolean(context, "street_peek_dev_feature_enabled");
    }

    public boolean isStreetPeekForSaleListingTypeSelected() {
        return SettingsStore.readBoolean(context, "street_peek_for_sale_listing_type_selected", true);
    }

    public boolean isStreetPeekNotForSaleListingTypeSelected() {
        return SettingsStore.readBoolean(context, "street_peek_not_for_sale_listing_type_selected", true);
    }

    public boolean isStreetPeekRecentlySoldListingTypeSelected() {
        return SettingsStore.readBoolean(context, "street_peek_for_recently_sold_listing_type_selected", true);
    }

    public boolean isStreetPeekRentalListingTypeSelected() {
        return SettingsStore.readBoolean(context, "street_peek_rental_listing_type_selected", true);
    }

    public boolean isTappableSchoolDetailsEnabled() {
        return SettingsStore.readBoolean(context, "tappable_school_details",
                false);
    }

    public boolean isTopSectionAdEnabled() {
        return SettingsStore.readBoolean(context, "top_section_ad", false);
    }

    @Override
    public boolean isTransparentLeadExperienceEnabled() {
        return SettingsStore.readBoolean(context, "transparent_lead_experience", false);
    }

    public boolean isUpdatesCachingEnabled() {
        return SettingsStore.readBoolean(context, "key_updates_caching_enabled", true);
    }

    /**
     * Needs both flags, and the server flag defaults to false while the device flag defaults to
     * true. On a fresh install this returns false until setUserUpdatesOnServerEnabled(true) is
     * stored.
     */
    public boolean isUserUpdatesEnabled() {
        return isUserUpdatesOnServerEnabled() && isUserUpdatesOnDeviceEnabled();
    }

    public boolean isUserUpdatesOnDeviceEnabled() {
        return SettingsStore.readBoolean(context, "key_updates_user_enabled", true);
    }

    public boolean isUserUpdatesOnServerEnabled() {
        return SettingsStore.readBoolean(context, "key_updates_server_enabled", false);
    }

    /**
     * Makes a random (version 4) UUID string; getDeviceId calls this when no id is stored.
     */
    public String makeNewUuid() {
        return UUID.randomUUID().toString();
    }

    public boolean removeFilterEditorLocationField() {
        return SettingsStore.readBoolean(context, "remove_filter_editor_location_field", false);
    }

    /**
     * Removes the key rather than writing an empty value; the next getDeviceId then makes and
     * saves a new UUID.
     */
    public void resetDeviceId() {
        SettingsStore.removeSinglePreference(context, "device_id");
    }

    public void setAdobeEcid(String adobeEcid) {
        SettingsStore.writeString(context, "adobe_ecid", adobeEcid);
    }

    public void setAlwaysShowUpdatesPopup(boolean alwaysShow) {
        SettingsStore.writeBoolean(context, "key_always_show_updates_popup", alwaysShow);
    }

    public void setAppInstallEventSent(boolean sent) {
        SettingsStore.writeBoolean(context, "app_install_event_sent", sent);
    }

    @Override
    public void setAssignedAgentFeatureSwitch(boolean enabled) {
        SettingsStore.writeBoolean(context, "assigned_agent_feature_switch", enabled);
    }

    @Override
    public void setAssignedAgentHelpMessageShownLdp(boolean shownLdp) {
        SettingsStore.writeBoolean(context, "agent_assigned_help_message_ldp", shownLdp);
    }

    @Override
    public void setAssignedAgentHelpMessageShownSrp(boolean shownSrp) {
        SettingsStore.writeBoolean(context, "agent_assigned_help_message_srp", shownSrp);
    }

    @Override
    public void setBrazeNotificationTap(boolean brazeNotificationTap) {
        SettingsStore.writeBoolean(context, "braze_notification_tap", brazeNotificationTap);
    }

    @Override
    public void setCashbackEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "cashback", enabled);
    }

    public void setCoBuyerInvitationToken(String token) {
        SettingsStore.writeString(context, "co_buyer_invitation_token", token);
    }

    public void setCommuteDestination(String workLocation) {
        SettingsStore.writeString(context, "user_work_location", workLocation);
    }

    public void setCrabwalkScrollEnabled(boolean crabwalk) {
        SettingsStore.writeBoolean(context, "crabwalk_scroll", crabwalk);
    }

    public void setCrimeLayerVisibleOnLDP(boolean visible) {
        SettingsStore.writeBoolean(context, "enable_crime_heatmap_ldp", visible);
    }

    public void setDebugLogsEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "debug_logs_enabled", enabled);
    }

    public void setDeepLinkCoBuyer(boolean deepLinked) {
        SettingsStore.writeBoolean(context, "co_buyer_deep_link", deepLinked);
    }

    public void setDeepLinkCoBuyerInvitationToken(String deepInvitationToken) {
        SettingsStore.writeString(context, "deep_link_invitation_token", deepInvitationToken);
    }

    public void setDeepLinkedCommentNoteId(String noteId) {
        SettingsStore.writeString(context, "key_deep_link_comment_id", noteId);
    }

    /**
     * Writes "key_deep_link_property_id", the key getDeepLinkedPropertyId reads.
     */
    public void setDeepLinkedCommentPropertyId(String propertyId) {
        SettingsStore.writeString(context, "key_deep_link_property_id", propertyId);
    }

    public void setDeepLinkedSavedHomesAction(String action) {
        SettingsStore.writeString(context, "key_deep_link_ACTION_FLOW", action);
    }

    public void setDescriptionCardAdEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "description_card_ad", enabled);
    }

    public void setDeviceId(String id) {
        SettingsStore.writeString(context, "device_id", id);
    }

    public void setDidASrpSearch(boolean didSearch) {
        SettingsStore.writeBoolean(context, "did_a_srp_search", didSearch);
    }

    public void setDisclosureTextFromServerConfig(String disclosureText) {
        SettingsStore.writeString(context, "key_server_config_rcm_disclaimer", disclosureText);
    }

    public void setDownPayment(long downPayment) {
        SettingsStore.writeLong(context, "downpayment", downPayment);
    }

    public void setDownPaymentPercent(double downPaymentPercent) {
        // Stored as the text from Double.toString, e.g. 12.5 becomes "12.5", which
        // getDownPaymentPercent parses back.
        SettingsStore.writeString(context, "down_payment_percent", Double.toString(downPaymentPercent));
    }

    /**
     * Stored under "gcm_token", the key getFcmToken reads.
     */
    public void setFcmToken(String fcmToken) {
        SettingsStore.writeString(context, "gcm_token", fcmToken);
    }

    public void setFloodLayerVisibleOnLDP(boolean visible) {
        SettingsStore.writeBoolean(context, "flood_layer_visible_ldp", visible);
    }

    public void setFloodLayerVisibleOnSRP(boolean visible) {
        SettingsStore.writeBoolean(context, "flood_layer_visible_srp", visible);
    }

    public void setFloodNewOnHeatmap(boolean isNew) {
        SettingsStore.writeBoolean(context, "tag_flood_new_on_heatmap", isNew);
    }

    public void setFloodNewOnLDP(boolean isNew) {
        SettingsStore.writeBoolean(context, "tag_flood_new_on_ldp", isNew);
    }

    public void setFloorPlanName(String floorPlanName) {
        SettingsStore.writeString(context, "floor_plan_name", floorPlanName);
    }

    public void setFluidAdEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "fluid_ad", enabled);
    }

    public void setFlutterLDPEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "flutter_ldp_enabled", enabled);
    }

    public void setFlutterNativeMapEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "flutter_native_map_enabled", enabled);
    }

    public void setFlutterPDPEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "flutter_pdp_enabled", enabled);
    }

    public void setGoogleAdvertisingId(String advertisingId) {
        SettingsStore.writeString(context, "google_advertiser_id", advertisingId);
    }

    public void setHasCobuyerConnection(boolean hasCobuyerConnection) {
        SettingsStore.writeBoolean(context, "co_buyer_connection", hasCobuyerConnection);
    }

    @Override
    public void setHighResolutionPhotoOnCellularEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "load_high_resolution_photo_on_cellular", enabled);
    }

    @Override
    public void setHighResolutionPhotoOnWifiEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "load_high_resolution_photo_on_wifi", enabled);
    }

    /**
     * A non-null fee is stored as the text from Double.toString (e.g. 150.0 becomes "150.0"); null
     * is passed on as a null string, which getHoaFeeOptional reads back as null.
     */
    public void setHoaFeeOptional(Double hoaFees) {
        if (hoaFees != null) {
            SettingsStore.writeString(context, "hoa_fee_optional", Double.toString(hoaFees));
        } else {
            SettingsStore.writeString(context, "hoa_fee_optional", null);
        }
    }

    /**
     * Same storage as setHoaFeeOptional but for the "hoa_fee" key read by getHoaFees.
     */
    public void setHoaFees(Double hoaFees) {
        if (hoaFees != null) {
            SettingsStore.writeString(context, "hoa_fee", Double.toString(hoaFees));
        } else {
            SettingsStore.writeString(context, "hoa_fee", null);
        }
    }

    public void setHoaFilterMode(String filterMode) {
        SettingsStore.writeString(context, "hoa_filter_mode", filterMode);
    }

    public void setHomeValueCardNewOnLDP(boolean isNew) {
        SettingsStore.writeBoolean(context, "tag_home_value_card_new_on_ldp", isNew);
    }

    public void setHttpCachingEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "http_caching_enabled", enabled);
    }

    /**
     * Writes the value to both the legacy current-user file and SettingsStore.
     * getInstallInformation checks the SettingsStore key first, so the value written here is the
     * one it returns.
     */
    public void setInstallInformation(String information) {
        SharedPreferences preference = getLegacyCurrentUserSharedPreference();
        if (preference != null) {
            SharedPreferences.Editor editor = preference.edit();
            editor.putString("installInfo", information);
            // commit() writes the legacy file synchronously before the SettingsStore write that
            // follows.
            editor.commit();

            SettingsStore.writeString(context, "installInfo", information);

        } else {
            // With no legacy file only the SettingsStore copy is written, which is still the first
            // place getInstallInformation looks.
            SettingsStore.writeString(context, "installInfo", information);
        }
    }

    public void setInterestRate(float interestRate) {
        SettingsStore.writeFloat(context, "interest_rate", interestRate);
    }

    @Override
    public void setIsAddCoBuyerViewDismissed(boolean dismissed) {
        SettingsStore.writeBoolean(context, "is_add_co_buyer_view_dismissed", dismissed);
    }

    public void setIsFirstLaunch(boolean firstLaunch) {
        SettingsStore.writeBoolean(context, "is_first_launch", firstLaunch);
    }

    public void setLastSelectedShareApp(String activityName) {
        SettingsStore.writeString(context, "last_share_app", activityName);
    }

    public void setLastSelectedSignSnapTab(String lastSelectedTab) {
        SettingsStore.writeString(context, "sign_snap_tab", lastSelectedTab);
    }

    public void setLastUpdateDialogTime(long time) {
        SettingsStore.writeLong(context, "last_update_dialog_time", time);
    }

    public void setLaunchFromOnboarding(boolean cameFromOnboarding) {
        SettingsStore.writeBoolean(context, "launch_from_onboarding", cameFromOnboarding);
    }

    public void setLdpMapAnimationEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "ldp_map_animation_enabled", enabled);
    }

    public void setLeadButtonIconsEnabled(Boolean enabled) {
        SettingsStore.writeBoolean(context, "lead_button_icon", enabled);
    }

    public void setLeadButtonTextToSendMessage(boolean enabled) {
        SettingsStore.writeBoolean(context, "leadButtonTextVar1", enabled);
    }

    public void setLeadFormHeaderVariantFetched(boolean isLeadFormHeaderVariantFetched) {
        SettingsStore.writeBoolean(context, "lead_form_header", isLeadFormHeaderVariantFetched);
    }

    public void setLeadFormLargeGalleryEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "lead_form_large_gallery", enabled);
    }

    public void setMapCardSatelliteEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "ldp_map_card_satellite", enabled);
    }

    public void setMapCardSchoolLayerEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "ldp_map_card_schools", enabled);
    }

    /**
     * Takes a Boolean to match the nullable getter isMapCardSchoolLayerEnabledSrp; once written,
     * the key exists and that getter no longer returns null.
     */
    public void setMapCardSchoolLayerEnabledSrp(Boolean enabled) {
        SettingsStore.writeBoolean(context, "srp_map_card_schools", enabled);
    }

    /**
     * Can only store true; nothing in this class sets it back except clear().
     */
    public void setMapListToggleOverlayViewed() {
        SettingsStore.writeBoolean(context, "srp_toggle_overlay", true);
    }

    public void setMapMinimumSchoolRating(int rating) {
        SettingsStore.writeInt(context, "map_school_minimum_school_rating", rating);
    }

    public void setMapPrivateSchoolEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "map_private_school_enabled", enabled);
    }

    public void setMapPublicElementarySchoolEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "map_public_elementary_school_enabled", enabled);
    }

    public void setMapPublicHighSchoolEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "map_public_high_school_enabled", enabled);
    }

    public void setMapPublicMiddleSchoolEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "map_public_middle_school_enabled", enabled);
    }

    public void setMapSatelliteModeEnabledSrp(boolean enabled) {
        SettingsStore.writeBoolean(context, "map_satellite_mode_enabled", enabled);
    }

    public void setMapSchoolDistrictEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "map_school_district_enabled", enabled);
    }

    public void setMortgageCardAdEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "mortgage_card_ad", enabled);
    }

    /**
     * Can only mark the tooltip as shown; resetting it takes clear().
     */
    public void setMyListingTooltipShown() {
        SettingsStore.writeBoolean(context, "my_listings_tooltip_shown", true);
    }

    public void setNewKeyFactsEnabled(boolean enableNewKeyFacts) {
        SettingsStore.writeBoolean(context, "new_key_facts", enableNewKeyFacts);
    }

    @Override
    public void setNoiseLayerVisibleOnLDP(boolean visible) {
        SettingsStore.writeBoolean(context, "noise_vis_ldp", visible);
    }

    @Override
    public void setNoiseLayerVisibleOnSRP(boolean visible) {
        SettingsStore.writeBoolean(context, "noise_vis_srp", visible);
    }

    @Override
    public void setNoiseNewOnHeatmap(boolean isNew) {
        SettingsStore.writeBoolean(context, "tag_new_on_heatmap", isNew);
    }

    @Override
    public void setNoiseNewOnLDP(boolean isNew) {
        SettingsStore.writeBoolean(context, "tag_noise_new_on_ldp", isNew);
    }

    @Override
    public void setOffMarketSearchEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "map_off_market_search_enabled", enabled);
    }

    public void setPhoneNumberMaskEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "phone_mask", enabled);
    }

    public void setPhotoGalleryAdEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "photo_gallery_ad", enabled);
    }

    /**
     * Writes "gallery_lead_text", the key getPhotoGalleryLeadButtonVariant reads.
     */
    public void setPhotoGalleryLeadButtonTextVariant(String rcmVariant) {
        SettingsStore.writeString(context, "gallery_lead_text", rcmVariant);
    }

    /**
     * Sets the in-memory flag that isPopupDisabled returns; it is not persisted.
     */
    public void setPopupFreeMode(boolean popupFreeMode) {
        mPopupFreeMode = popupFreeMode;
    }

    @Override
    public void setPreconnectedExperienceEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "preconnected_enabled", enabled);
    }

    public void setPropertyHistoryV2Enabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "property_history_v2", enabled);
    }

    public void setProxyIpAddress(String proxyIp) {
        SettingsStore.writeString(context, "proxy_ip_address", proxyIp);
    }

    @Override
    public void setRecentlySoldSearchEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "map_sold_search_enabled", enabled);
    }

    public void setRemoveFilterEditorLocationField(boolean enabled) {
        SettingsStore.writeBoolean(context, "remove_filter_editor_location_field", enabled);
    }

    public void setRenderNewMapPin(boolean newMapPinEnabled) {
        SettingsStore.writeBoolean(context, "new_map_pin", newMapPinEnabled);
    }

    @Override
    public void setRentalOpc(boolean enabled) {
        SettingsStore.writeBoolean(context, "rental_opc", enabled);
    }

    @Override
    public void setRequestTourCardEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "request_tour_card", enabled);
    }

    public void setSRPMapLastLatLngZoom(String latLngZoom) {
        SettingsStore.writeString(context, "srp_map_last_lat_lng_zoom", latLngZoom);
    }

    public void setScrollableGallerySpan(int span) {
        SettingsStore.writeInt(context, "scrollable_gallery_span", span);
    }

    public void setScrollableGallerySpanConfigurable(boolean enabled) {
        SettingsStore.writeBoolean(context, "scrollable_gallery_span_configurable", enabled);
    }

    public void setSearchByIdsEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "search_by_ids_enabled", enabled);
    }

    public void setServerConfigData(String serverConfigData) {
        SettingsStore.writeString(context, "server_config_data", serverConfigData);
    }

    /**
     * Pairs with shouldUpdatesLastCheckedAWhileAgo, which reads this key with a default of false.
     */
    public void setShouldCheckUpdatesAWhileAgo(boolean checkUpdates) {
        SettingsStore.writeBoolean(context, "key_updates_last_checked_a_while_ago", checkUpdates);
    }

    public void setShowAllUpdatesEnabled(boolean showAllUpdatesEnabled) {
        SettingsStore.writeBoolean(context, "key_updates_show_all_enabled", showAllUpdatesEnabled);
    }

    public void setShowContactAgentCtaConfig(boolean enabled) {
        SettingsStore.writeBoolean(context, "cta_contact_agent_test", enabled);
    }

    public void setShowStreetPeekMapSnackBar(boolean showStreetPeekMapSnackBar) {
        SettingsStore.writeBoolean(context, "street_peek_map_snack_bar",
                showStreetPeekMapSnackBar);
    }

    public void setSignSnapHelpOverDisplayed(boolean displayed) {
        SettingsStore.writeBoolean(context, "sign_snap_overlay", displayed);
    }

    public void setSimilarHomesV2Enabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "similar_homes_v2", enabled);
    }

    /**
     * Only the field changes, nothing is stored; passing null makes the next getSrpDisplayType
     * fall back to MAP.
     */
    public void setSrpDisplayType(DisplayType displayType) {
        mDisplayType = displayType;
    }

    public void setStreetPeekDevFeatureEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "street_peek_dev_feature_enabled", enabled);
    }

    public void setStreetPeekForSaleListingTypeSelected(boolean selected) {
        SettingsStore.writeBoolean(context, "street_peek_for_sale_listing_type_selected", selected);
    }

    public void setStreetPeekNotForSaleListingTypeSelected(boolean selected) {
        SettingsStore.writeBoolean(context, "street_peek_not_for_sale_listing_type_selected", selected);
    }

    public void setStreetPeekRecentlySoldListingTypeSelected(boolean selected) {
        SettingsStore.writeBoolean(context, "street_peek_for_recently_sold_listing_type_selected", selected);
    }

    public void setStreetPeekRentalListingTypeSelected(boolean selected) {
        SettingsStore.writeBoolean(context, "street_peek_rental_listing_type_selected", selected);
    }

    public void setTappableSchoolDetailsEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "tappable_school_details", enabled);
    }

    public void setTcpaTextFromServerConfig(String tcpaText) {
        SettingsStore.writeString(context, "key_server_config_rcm_tcpa", tcpaText);
    }

    public void setTermLength(int years) {
        SettingsStore.writeInt(context, "term_length", years);
    }

    public void setTermString(String term) {
        SettingsStore.writeString(context, "term_string", term);
    }

    public void setTopSectionAdEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "top_section_ad", enabled);
    }

    /**
     * A null or blank JSON string removes the key instead of storing it, so
     * getTrackingRemoteConfig then gets the store's value for a missing key rather than "   ".
     */
    public void setTrackingRemoteConfig(String json) {
        if (json == null || json.trim().length() == 0) {
            SettingsStore.removeSinglePreference(context, "remote_config");
        } else {
            SettingsStore.writeString(context, "remote_config", json);
        }
    }

    public void setTrackingVisitorId(String id) {
        SettingsStore.writeString(context, "tracking_visitor_id", id);
    }

    @Override
    public void setTransparentLeadExperienceEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "transparent_lead_experience", enabled);
    }

    public void setUpdatesBudgetPayment(int budgetPayment) {
        SettingsStore.writeInt(context, "key_budget_payment", budgetPayment);
    }

    public void setUprUserEmail(String email) {
        SettingsStore.writeString(context, "upr_user_email", email);
    }

    public void setUserCommuteWithTraffic(boolean enabled) {
        SettingsStore.writeBoolean(context, "user_commute_traffic_enabled", enabled);
    }

    /**
     * Stores the constant's name(), which getUserLastTravelMode passes back to valueOf; a null
     * travelMode throws NullPointerException here.
     */
    public void setUserLastTravelMode(TravelMode travelMode) {
        SettingsStore.writeString(context, "user_last_travel_mode", travelMode.name());
    }

    /**
     * Writes "key_updates_caching_enabled", the key isUpdatesCachingEnabled reads with a default
     * of true.
     */
    public void setUserUpdatesCachingEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "key_updates_caching_enabled", enabled);
    }

    public void setUserUpdatesOnDeviceEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "key_updates_user_enabled", enabled);
    }

    public void setUserUpdatesOnServerEnabled(boolean enabled) {
        SettingsStore.writeBoolean(context, "key_updates_server_enabled", enabled);
    }

    public void setVersionCode(int versionCode) {
        SettingsStore.writeInt(context, "versionCode", versionCode);
    }

    public void setVerticalPhotoGalleryDefault(String urlStr) {
        SettingsStore.writeString(context, "photo_gallery_default", urlStr);
    }

    public void setVeteranBenefits(boolean veteranBenefits) {
        SettingsStore.writeBoolean(context, "veteran_benefits", veteranBenefits);
    }

    public boolean shouldUpdatesLastCheckedAWhileAgo() {
        return SettingsStore.readBoolean(context, "key_updates_last_checked_a_while_ago", false);
    }

    /**
     * Writes the key that isFirstTimeHybridViewShown reads.
     */
    public void showHybridViewOnFirstTimeLaunch(boolean shouldShow) {
        SettingsStore.writeBoolean(context, "show_hybrid_view", shouldShow);
    }

    @Override
    public void setAffordabilityFilterEnabled(boolean enabled) {
        //no-op
    }
}
