/*
 * Stores and reads the app's user, device and feature preferences through static methods. Most of
 * them pass a fixed string key straight to one of SettingsStore's typed read or write calls, so
 * each getter and setter pair must agree on both the key and the value type. A few methods do
 * more. getDeviceId creates and saves a random id the first time it is read. getInstallInformation
 * falls back to parsing a JSON record from an older per-package preferences file. getMapiBucket
 * joins several stored flags into one comma-separated string, and the expanded-card methods build
 * keys from a caller-supplied prefix. The defaults passed to the reads decide what an unset value
 * means, such as -1 for the mortgage numbers and 20 for the down payment percent, while the
 * launch-other-apps flag lives only in a static field and is never persisted.
 */
package com.belvelix.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvelix.androidlib.util.RealtorLog;
import com.belvelix.javalib.model.LegacyStoredUserPreferenceData;
import com.belvelix.javalib.model.domain.enums.TravelMode;
import com.belvelix.utils.Strings;

import java.util.UUID;

/**
 * Convenience wrapper around the settings store
 *
 */
public class Settings {
    /**
     * Log tag; the only use in this class is the legacy JSON parse-failure message in
     * getInstallInformation.
     */
    private final static String TAG = "Settings";

    /**
     * Returns the stored device id and creates one on first use. A missing, empty or
     * whitespace-only value is replaced by a fresh random UUID, which is written back, so later
     * calls get the same id until resetDeviceId or clear removes the key. The result is never null
     * or blank, but a read can also write to the store.
     */
    public static String getDeviceId(Context context) {
        String device_id = SettingsStore.readString(context, "device_id");
        // The null test runs first so trim() is never called on null; trim() makes a value such as
        // "   " count as missing.
        if (device_id == null || device_id.trim().length() == 0) {
            device_id = makeNewUuiid();
            // Saving before returning keeps the id stable; without this write every call on an
            // empty store would hand out a different UUID.
            setDeviceId(context, device_id);
        }
        return device_id;
    }

    /**
     * Only deletes the key. The next getDeviceId call generates and stores a new id, so anything
     * that was tied to the old id stops matching it.
     */
    public static void resetDeviceId(Context context) {
        SettingsStore.removeSinglePreference(context, "device_id");
    }

    /**
     * Resolves install info in two steps. A non-empty SettingsStore "installInfo" value wins.
     * Otherwise the method parses the JSON stored under "user" in the older per-package file and
     * returns that record's install info field. Each miss along the way returns "" instead of
     * null: no legacy prefs object, no "user" string, or JSON that fails to parse.
     */
    public static String getInstallInformation(Context context) {
        String installInformation = SettingsStore.readString(context, "installInfo");
        if (Strings.isNonEmpty(installInformation)) {
            return installInformation;
        }

        final SharedPreferences userStoreForReading;

        // The legacy file is named after the package plus ".current_user", so for package a.b the
        // file is "a.b.current_user".
        userStoreForReading = getLegacyCurrentUserSharedPreference(context);

        if (null == userStoreForReading) {
            return "";
        }

        // The "" default sends a missing key past the parse block to the final return of "".
        final String user = userStoreForReading.getString("user", "");

        if (Strings.isNonEmpty(user)) {
            LegacyStoredUserPreferenceData legacyStoredUserPreferenceData = null;
            // Malformed JSON is logged and then treated like a missing record, so a
            // JsonSyntaxException never reaches the caller.
            try {
                legacyStoredUserPreferenceData = new Gson().fromJson(user,
                        LegacyStoredUserPreferenceData.class);
            } catch (JsonSyntaxException e) {
                RealtorLog.e(TAG, "Legacy user store parsing error: " + e.toString());
            }
            // This covers both a caught parse error, which leaves the variable null, and Gson
            // returning no object for its input.
            if (null == legacyStoredUserPreferenceData) {
                return "";
            } else {
                // The field from a parsed record is returned as it is; this method does not turn
                // an absent field into "".
                return legacyStoredUserPreferenceData.getInstallInfo();
            }
        }

        return "";
    }

    /**
     * Opens the older per-package file in MODE_PRIVATE. Both getInstallInformation and
     * setInstallInformation reach that file through this method, so the file name is built in one
     * place only.
     */
    private static SharedPreferences getLegacyCurrentUserSharedPreference(final Context context) {
        final String CURRENT_USER_PREFS = ".current_user";

        final SharedPreferences userStoreForReading = context.getSharedPreferences(
                context.getPackageName() + CURRENT_USER_PREFS, Context.MODE_PRIVATE);

        return userStoreForReading;
    }

    /**
     * The token lives under the "gcm_token" key. An empty stored string is turned into null, so
     * callers only need to test for null to know whether a token is saved.
     */
    public static String getFcmToken(final Context context) {
        String token = SettingsStore.readString(context, "gcm_token");
        if(TextUtils.isEmpty(token)) {
            token = null;
        }
        return token;
    }

    /**
     * Stores the token as given; an empty string written here reads back as null through
     * getFcmToken.
     */
    public static void setFcmToken(final Context context, String token) {
        SettingsStore.writeString(context, "gcm_token", token);
    }

    /**
     * Writes the value both to the legacy file's "installInfo" key and to SettingsStore.
     * getInstallInformation reads the SettingsStore copy first, and its legacy fallback parses the
     * "user" JSON rather than this key. So the SettingsStore write is the one later reads see.
     */
    public static void setInstallInformation(final Context context, String _newInformation) {
        SharedPreferences userStoreForEditing = getLegacyCurrentUserSharedPreference(context);

        if (null != userStoreForEditing) {
            SharedPreferences.Editor editor = userStoreForEditing.edit();
            editor.putString("installInfo", _newInformation);
            // commit() writes to disk synchronously on the calling thread, and its boolean result
            // is not checked here.
            editor.commit();
            // Both branches end with the same SettingsStore write, so the SettingsStore copy is
            // updated whichever way the legacy check goes.
            SettingsStore.writeString(context, "installInfo", _newInformation);
        } else {
            SettingsStore.writeString(context, "installInfo", _newInformation);
        }

    }

    /**
     * Returns a random (version 4) UUID in its 36-character 8-4-4-4-12 hex form; getDeviceId uses
     * it for new ids.
     */
    public static String makeNewUuiid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Overwrites whatever getDeviceId stored. Writing null or a blank string here makes the next
     * getDeviceId call generate and save a fresh UUID.
     */
    public static void setDeviceId(Context context, String _device_id) {
        SettingsStore.writeString(context, "device_id", _device_id);
    }

    /**
     * The tracking destination and visitor id are plain strings, stored and returned without
     * validation.
     */
    public static String getTrackingDestination(Context context) {
        return SettingsStore.readString(context, "tracking_destination");
    }

    public static void setTrackingDestination(Context context, String _device_destination) {
        SettingsStore.writeString(context, "tracking_destination", _device_destination);
    }

    public static String getTrackingVisitorId(Context context) {
        return SettingsStore.readString(context, "tracking_visitor_id");
    }

    /**
     * Returns the tracking visitor id only when it adds something beyond the device id: null when
     * the visitor id is empty, or when it equals the device id. For example, device "u1" with
     * visitor "u1" gives null, and visitor "v9" gives "v9". Because it calls getDeviceId first,
     * this can create and store a device id as a side effect.
     */
    public static String getTrueTrackingVisitorId(final Context context) {
        final String deviceId = getDeviceId(context);
        final String trackingVisitorId = getTrackingVisitorId(context);

        if (TextUtils.isEmpty(trackingVisitorId)) {
            return null;
        } else {
            // If the tracking visitor id matches the device id, it can be ignored. This info isn't helpful.
            if (deviceId.equals(trackingVisitorId)) {
                return null;
            } else {
                return trackingVisitorId;
            }
        }
    }

    public static void setTrackingVisitorId(Context context, String _device_visitorId) {
        SettingsStore.writeString(context, "tracking_visitor_id", _device_visitorId);
    }

    /**
     * Reads a separate preferences file, "com.mobileapptracking", opened with mode 0
     * (MODE_PRIVATE), rather than SettingsStore. It returns the "mat_user_id" string, or null when
     * that key is absent. Nothing in this class writes that file.
     */
    public static String getTuneUserId(Context context) {

        String tuneUserId = null;
        SharedPreferences prefs = context.getSharedPreferences("com.mobileapptracking", 0);
        if (prefs != null) {
            tuneUserId = prefs.getString("mat_user_id", null);
        }
        return tuneUserId;
    }

    /**
     * Returns whatever string setTrackingRemoteConfig last stored; after a blank set the key is
     * gone, so the result is SettingsStore's value for a missing key.
     */
    public static String getTrackingRemoteConfig(Context context) {
        return SettingsStore.readString(context, "remote_config");
    }

    public static void setTrackingRemoteConfig(Context context, String remoteConfig) {
        // A null or whitespace-only config deletes the key instead of storing an empty string. For
        // example, "  " removes the entry, while any other text is written as given.
        if (remoteConfig == null || remoteConfig.trim().length() == 0) {
            SettingsStore.removeSinglePreference(context, "remote_config");
        } else {
            SettingsStore.writeString(context, "remote_config", remoteConfig);
        }

    }

    /**
     * Shares the "show_hybrid_view" key with showHybridViewOnFirstTimeLaunch and reads false until
     * that setter has run.
     */
    public static boolean isFirstTimeHybridViewShown(final Context context) {
        return SettingsStore.readBoolean(context, "show_hybrid_view", false);
    }

    public static void showHybridViewOnFirstTimeLaunch(final Context context, final boolean showHybridView) {
        SettingsStore.writeBoolean(context, "show_hybrid_view", showHybridView);
    }

    /**
     * Returns -1 until setDownPayment stores a value, so callers can tell an unset amount from a
     * stored 0.
     */
    public static long getDownPayment(Context context) {
        return SettingsStore.readLong(context, "downpayment", -1);
    }

    public static void setDownPayment(Context context, long downpayment) {
        SettingsStore.writeLong(context, "downpayment", downpayment);
    }

    /**
     * Kept under its own key. setDownPayment does not touch it, so code that records a user edit
     * has to set this flag separately.
     */
    public static boolean isDownPaymentValuesChangedByUser(Context context) {
        return SettingsStore.readBoolean(context, "downpayment_changed", false);
    }

    /**
     * Writes the flag read by isDownPaymentValuesChangedByUser; the method name is used as it
     * stands.
     */
    public static void setDownPaymentValuesChnageByUser(Context context,
            boolean downpaymentchanged) {
        SettingsStore.writeBoolean(context, "downpayment_changed", downpaymentchanged);
    }

    /**
     * Returns -1 as a float until setInterestRate has stored a rate.
     */
    public static float getInterestRate(Context context) {
        return SettingsStore.readFloat(context, "interest_rate", -1);
    }

    public static void setInterestRate(Context context, float interestrate) {
        SettingsStore.writeFloat(context, "interest_rate", interestrate);
    }

    /**
     * The percent is stored as text and parsed on every read; any failure falls back to 20.
     * Double.parseDouble(null) throws NullPointerException, so a missing key also lands in the
     * catch. For example, "12.5" returns 12.5, while "abc" or no value returns 20.0.
     */
    public static double getDownPaymentPercent(Context context) {
        String downPaymentPercentString = SettingsStore.readString(context,
                "down_payment_percent");
        double downpaymentPercent = 20;
        try {
            // parseDouble also accepts forms such as "NaN", "Infinity" and surrounding whitespace,
            // and those values pass through without the fallback.
            downpaymentPercent = Double.parseDouble(downPaymentPercentString);
        } catch (Exception e) {
        }
        return downpaymentPercent;
    }

    /**
     * Double.toString produces text that parseDouble reads back to the same double. For example,
     * 20 is stored as "20.0" and read back as 20.0.
     */
    public static void setDownPaymentPercent(Context context, double downPaymentpercent) {
        String downPayPercent = Double.toString(downPaymentpercent);
        SettingsStore.writeString(context, "down_payment_percent", downPayPercent);
    }

    /**
     * The term string and the term length below are stored under separate keys, and nothing here
     * keeps them consistent with each other.
     */
    public static String getTermString(Context context) {
        return SettingsStore.readString(context, "term_string");
    }

    public static void setTermString(Context context, String term) {
        SettingsStore.writeString(context, "term_string", term);
    }

    /**
     * Returns -1 until setTermLength stores a length.
     */
    public static int getTermLength(Context context) {
        int defaultValue = -1;
        return SettingsStore.readInt(context, "term_length", defaultValue);
    }

    public static void setTermLength(Context context, int termlength) {
        SettingsStore.writeInt(context, "term_length", termlength);
    }

    public static String getUprUserEmail(Context context) {
        return SettingsStore.readString(context, "upr_user_email");
    }

    public static void setUprUserEmail(Context context, String uprUserEmail) {
        SettingsStore.writeString(context, "upr_user_email", uprUserEmail);
    }

    /**
     * getVersionCode reads this key without a default, so its value before the first write depends
     * on SettingsStore's missing-key behaviour.
     */
    public static void setVersionCode(Context context, int _versionCode) {
        SettingsStore.writeInt(context, "versionCode", _versionCode);
    }

    public static int getVersionCode(Context context) {
        return SettingsStore.readInt(context, "versionCode");
    }

    /**
     * Both flags must be true. With neither written, the server flag defaults to false and the
     * device flag to true, so the result is false. Once the server flag is set to true, the result
     * follows the device flag: true unless the user switched it off.
     */
    public static boolean isUserUpdatesEnabled(Context context) {
        return isUserUpdatesOnServerEnabled(context) && isUserUpdatesOnDeviceEnabled(context);
    }

    /**
     * Defaults to true, so updates count as on for this device until the user turns them off.
     */
    public static boolean isUserUpdatesOnDeviceEnabled(Context context) {
        return SettingsStore.readBoolean(context,
                "key_updates_user_enabled", true);
    }

    public static void setUserUpdatesOnDeviceEnabled(Context context, boolean flag) {
        SettingsStore.writeBoolean(context, "key_updates_user_enabled",
                flag);
    }

    /**
     * Defaults to false, so the combined check in isUserUpdatesEnabled stays off until this flag
     * is written true.
     */
    public static boolean isUserUpdatesOnServerEnabled(Context context) {
        return SettingsStore.readBoolean(context, "key_updates_server_enabled",
                false);
    }

    public static void setUserUpdatesOnServerEnabled(Context context, boolean flag) {
        SettingsStore.writeBoolean(context, "key_updates_server_enabled",
                flag);
    }

    /**
     * Caching of updates defaults to on when nothing has been written.
     */
    public static boolean isUpdatesCachingEnabled(Context context) {
        return SettingsStore.readBoolean(context,
                "key_updates_caching_enabled", true);
    }

    public static void setUserUpdatesCachingEnabled(Context context, boolean flag) {
        SettingsStore.writeBoolean(context, "key_updates_caching_enabled",
                flag);
    }

    /**
     * Defaults to false until setShowAllUpdatesEnabled stores a value.
     */
    public static boolean isShowAllUpdatesEnabled(Context context) {
        return SettingsStore.readBoolean(context,
                "key_updates_show_all_enabled", false);
    }

    public static void setShowAllUpdatesEnabled(Context context, boolean flag) {
        SettingsStore.writeBoolean(context, "key_updates_show_all_enabled", flag);
    }

    /**
     * Defaults to false until setAlwaysShowUpdatesPopup stores a value.
     */
    public static boolean alwaysShowUpdatesPopup(Context context) {
        return SettingsStore.readBoolean(context,
                "key_always_show_updates_popup", false);
    }

    public static void setAlwaysShowUpdatesPopup(Context context, boolean flag) {
        SettingsStore.writeBoolean(context, "key_always_show_updates_popup", flag);
    }

    /**
     * Reads the key written by setShouldCheckUpdatesAWhileAgo; the getter and setter names differ,
     * but the key is the same.
     */
    public static boolean shouldUpdatesLastCheckedAWhileAgo(Context context) {
        return SettingsStore.readBoolean(context,
                "key_updates_last_checked_a_while_ago", false);
    }

    public static void setShouldCheckUpdatesAWhileAgo(Context context, boolean flag) {
        SettingsStore.writeBoolean(context, "key_updates_last_checked_a_while_ago",
                flag);
    }

    /**
     * Shares "key_latest_or_updates" with setLatestOrUpdatesName and defaults to false.
     */
    public static boolean shouldUseLatestOrUpdatesName(Context context) {
        return SettingsStore.readBoolean(context,
                "key_latest_or_updates", false);
    }

    public static void setLatestOrUpdatesName(Context context, boolean flag) {
        SettingsStore.writeBoolean(context,
                "key_latest_or_updates", flag);
    }

    public static String getUpdatesCloseButtonExperimentValue(Context context) {
        return SettingsStore.readString(context, "key_updates_close_button");
    }

    /**
     * Reads the budget as an int with no default; the value before the first write depends on
     * SettingsStore.
     */
    public static int getUpdatesBudgetPayment(Context context) {
        return SettingsStore.readInt(context, "key_budget_payment");
    }

    public static void setUpdatesBudgetPayment(Context context, int budgetAmount) {
        SettingsStore.writeInt(context, "key_budget_payment", budgetAmount);
    }

    public static void setUpdatesCloseButtonExperimentValue(Context context, String value) {
        SettingsStore.writeString(context, "key_updates_close_button", value);

    }

    /**
     * Paired with setGoogelAdvertisingId, whose name is used as it stands; both use
     * "google_advertiser_id".
     */
    public static String getGoogleAdvertisingId(Context context) {
        return SettingsStore.readString(context, "google_advertiser_id");
    }

    public static void setGoogelAdvertisingId(Context context, String googleAdvertisingId) {
        SettingsStore.writeString(context, "google_advertiser_id",
                googleAdvertisingId);

    }

    /**
     * This raw value becomes the last entry of getMapiBucket when it is non-empty.
     */
    public static String getSearchRankingBucketValue(Context context) {
        return SettingsStore.readString(context, "key_search_ranking_mapi_bucket");
    }

    public static void setSearchRankingBucketValue(Context context, String bucketValue) {
        SettingsStore.writeString(context, "key_search_ranking_mapi_bucket",
                bucketValue);

    }

    /**
     * Builds a comma-separated list in a fixed order: one "name:on" entry for each of the seven
     * migration flags that is enabled, then the raw search ranking bucket value. For example, with
     * only for_rent_srp and not_for_sale_ldp on and no ranking value, the result is
     * "for_rent_srp_v2:on,not_for_sale_ldp_v2:on". With nothing on and no ranking value, it is "".
     */
    public static String getMapiBucket(Context context) {
        StringBuilder mapiBucket = new StringBuilder();

        // Comma-separated list of the enabled migration buckets plus the search ranking bucket
        if (isAwsMigrationForSaleV2Enabled(context)) {
            mapiBucket.append("for_sale_v2:on");
        }

        if (isAwsMigrationForRentLdpV2Enabled(context)) {
            // A comma goes in only when something was already appended, so the result never starts
            // or ends with a comma. Each block that follows repeats this check for the same
            // reason.
            if (mapiBucket.length() > 0) {
                mapiBucket.append(",");
            }
            mapiBucket.append("for_rent_ldp_v2:on");
        }

        if (isAwsMigrationForRentSrpV2Enabled(context)) {
            if (mapiBucket.length() > 0) {
                mapiBucket.append(",");
            }
            mapiBucket.append("for_rent_srp_v2:on");
        }

        if (isAwsMigrationRecentlySoldLdpV2Enabled(context)) {
            if (mapiBucket.length() > 0) {
                mapiBucket.append(",");
            }
            mapiBucket.append("recently_sold_ldp_v2:on");
        }

        if (isAwsMigrationRecentlySoldSrpV2Enabled(context)) {
            if (mapiBucket.length() > 0) {
                mapiBucket.append(",");
            }
            mapiBucket.append("recently_sold_srp_v2:on");
        }

        if (isAwsMigrationNotForSaleLdpV2Enabled(context)) {
            if (mapiBucket.length() > 0) {
                mapiBucket.append(",");
            }
            mapiBucket.append("not_for_sale_ldp_v2:on");
        }

        if (isAwsMigrationNotForSaleSrpV2Enabled(context)) {
            if (mapiBucket.length() > 0) {
                mapiBucket.append(",");
            }
            mapiBucket.append("not_for_sale_srp_v2:on");
        }

        String searchRankingBucketValue = getSearchRankingBucketValue(context);
        // The ranking value is appended verbatim; if it contains commas, it adds more than one
        // entry to the list.
        if (Strings.isNonEmpty(searchRankingBucketValue)) {
            if (mapiBucket.length() > 0) {
                mapiBucket.append(",");
            }
            mapiBucket.append(searchRankingBucketValue);
        }

        return mapiBucket.toString();
    }

    /**
     * Each migration flag defaults to false, so a flag never written is left out of
     * getMapiBucket's output.
     */
    public static boolean isAwsMigrationForSaleV2Enabled(Context context) {
        return SettingsStore.readBoolean(context, "aws_migration_for_sale_v2",
                false);
    }

    public static void setAwsMigrationForSaleV2Enabled(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "aws_migration_for_sale_v2",
                enabled);
    }

    public static boolean isAwsMigrationForRentLdpV2Enabled(Context context) {
        return SettingsStore.readBoolean(context, "aws_migration_for_rent_ldp_v2",
                false);
    }

    public static void setAwsMigrationForRentLdpV2Enabled(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "aws_migration_for_rent_ldp_v2",
                enabled);
    }

    public static boolean isAwsMigrationForRentSrpV2Enabled(Context context) {
        return SettingsStore.readBoolean(context, "aws_migration_for_rent_srp_v2",
                false);
    }

    public static void setAwsMigrationForRentSrpV2Enabled(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "aws_migration_for_rent_srp_v2",
                enabled);
    }

    public static boolean isAwsMigrationRecentlySoldLdpV2Enabled(Context context) {
        return SettingsStore.readBoolean(context, "aws_migration_recently_sold_ldp_v2",
                false);
    }

    public static void setAwsMigrationRecentlySoldLdpV2Enabled(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "aws_migration_recently_sold_ldp_v2",
                enabled);
    }

    public static boolean isAwsMigrationRecentlySoldSrpV2Enabled(Context context) {
        return SettingsStore.readBoolean(context, "aws_migration_recently_sold_srp_v2",
                false);
    }

    public static void setAwsMigrationRecentlySoldSrpV2Enabled(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "aws_migration_recently_sold_srp_v2",
                enabled);
    }

    public static boolean isAwsMigrationNotForSaleLdpV2Enabled(Context context) {
        return SettingsStore.readBoolean(context, "aws_migration_not_for_sale_ldp_v2",
                false);
    }

    public static void setAwsMigrationNotForSaleLdpV2Enabled(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "aws_migration_not_for_sale_ldp_v2",
                enabled);
    }

    public static boolean isAwsMigrationNotForSaleSrpV2Enabled(Context context) {
        return SettingsStore.readBoolean(context, "aws_migration_not_for_sale_srp_v2",
                false);
    }

    public static void setAwsMigrationNotForSaleSrpV2Enabled(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "aws_migration_not_for_sale_srp_v2",
                enabled);
    }

    /**
     * Ad flags are plain booleans; the Amazon and fluid ad settings both default to false when
     * read.
     */
    public static void setAmazonAdsEnabled(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "amazon_ad", enabled);
    }

    public static boolean isAmazonAdsEnabled(Context context) {
        return SettingsStore.readBoolean(context, "amazon_ad", false);
    }

    public static void setFluidAdEnabled(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "fluid_ad", enabled);
    }

    public static boolean isFluidAdEnabled(Context context) {
        return SettingsStore.readBoolean(context, "fluid_ad", false);
    }

    /**
     * High-resolution photo loading defaults to on for both Wi-Fi and cellular until a setter
     * stores false.
     */
    public static void setHighResolutionPhotoOnWifiEnabled(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "load_high_resolution_photo_on_wifi", enabled);
    }

    public static boolean isHighResolutionPhotoOnWifiEnabled(Context context) {
        return SettingsStore.readBoolean(context, "load_high_resolution_photo_on_wifi",
                true);
    }

    public static void setHighResolutionPhotoOnCellularEnabled(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "load_high_resolution_photo_on_cellular", enabled);
    }

    public static boolean isHighResolutionPhotoOnCellularEnabled(Context context) {
        return SettingsStore.readBoolean(context, "load_high_resolution_photo_on_cellular",
                true);
    }

    /**
     * Held only in a static field, not in SettingsStore, so the value lasts for the life of the
     * process and starts as false in a new one. clear() does not reset it.
     */
    public static void setDonotLaunchOtherApps(boolean donotLaunchOtherApps) {
        Settings.sDonotLaunchOtherApps = donotLaunchOtherApps;
    }

    public static boolean isDonotLaunchOtherApps() {
        return Settings.sDonotLaunchOtherApps;
    }

    /**
     * Delegates to SettingsStore.clear. Afterwards getters fall back to their defaults, and the
     * next getDeviceId call creates a new id. The static launch flag, the legacy ".current_user"
     * file and the "com.mobileapptracking" file are not part of this call.
     */
    public static void clear(Context context) {
        SettingsStore.clear(context);

    }

    /**
     * The lot boundary key, candy and expiration time are stored under three independent keys;
     * nothing here checks expiry or ties the three together.
     */
    public static String getLotBoundaryKey(final Context context) {
        return SettingsStore.readString(context, "lot_boundary_key");
    }

    public static void setLotBoundaryKey(final Context context, String key) {
        SettingsStore.writeString(context, "lot_boundary_key", key);
    }

    public static String getLotBoundaryCandy(final Context context) {
        return SettingsStore.readString(context, "lot_boundary_candy");
    }

    public static void setLotBoundaryCandy(final Context context, String candy) {
        SettingsStore.writeString(context, "lot_boundary_candy", candy);
    }

    /**
     * Read without a default, so before the first write the result depends on SettingsStore's
     * missing-key value for longs.
     */
    public static long getLotBoundaryKeyExpirationTime(final Context context) {
        return SettingsStore.readLong(context, "lot_boundary_key_expiration_time");
    }

    public static void setLotBoundaryKeyExpirationTime(final Context context, long expirationTime) {
        SettingsStore.writeLong(context, "lot_boundary_key_expiration_time", expirationTime);
    }

    public static String getTextLeadsExperimentValue(final Context context) {
        return SettingsStore.readString(context, "text_lead_pref_exp_value");
    }

    public static void setTextLeadsExperimentValue(final Context context, String experimentValue) {
        SettingsStore.writeString(context, "text_lead_pref_exp_value", experimentValue);
    }

    public static String getLdpShareLinkType(final Context context) {
        return SettingsStore.readString(context, "ldp_share_link_type");
    }

    public static void setLdpShareLinkType(final Context context, String value) {
        SettingsStore.writeString(context, "ldp_share_link_type", value);
    }

    public static String getSrpShareFeatureExperimentValue(final Context context) {
        return SettingsStore.readString(context, "key_srp_share_feature_experiment");
    }

    public static void setSrpShareFeatureExperimentValue(final Context context, String experimentValue) {
        SettingsStore.writeString(context, "key_srp_share_feature_experiment", experimentValue);
    }

    /**
     * Despite the "get" prefix this returns a boolean flag, false until set.
     */
    public static boolean getLeadButtonsAlwaysShownExperiment(final Context context) {
        return SettingsStore.readBoolean(context, "lead_button_shown", false);
    }

    public static void setLeadButtonsAlwaysShownExperiment(final Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "lead_button_shown", enabled);
    }

    public static boolean getLdpButtonsRoundedExperiment(final Context context) {
        return SettingsStore.readBoolean(context, "ldp_buttons_rounded", false);
    }

    public static void setLdpButtonsRoundedExperiment(final Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "ldp_buttons_rounded", enabled);
    }

    /**
     * Keyboard visibility for the text lead form is a stored boolean, false until set.
     */
    public static boolean getTextLeadFormKeyboardVisibility(final Context context) {
        return SettingsStore.readBoolean(context, "text_lead_keyboard", false);
    }

    public static void setTextLeadFormKeyboardVisibility(final Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "text_lead_keyboard", enabled);
    }

    public static void setRedesignedTextLeadForm(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "redesigned_lead_form", enabled);
    }

    public static boolean isRedesignedTextLeadForm(Context context) {
        return SettingsStore.readBoolean(context, "redesigned_lead_form", false);
    }

    public static void setRedesignedEmailLeadForm(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "redesigned_email_lead", enabled);
    }

    public static boolean isRedesignedEmailLeadForm(Context context) {
        return SettingsStore.readBoolean(context, "redesigned_email_lead", false);
    }

    /**
     * The getter below reads "lead_form_header" without a default, so the value before the first
     * write comes from SettingsStore.
     */
    public static void setLeadFormHeaderVariantFetched(Context context, boolean isFetched) {
        SettingsStore.writeBoolean(context, "lead_form_header", isFetched);
    }

    public static boolean isLeadFormHeaderVariantFetched(Context context) {
        return SettingsStore.readBoolean(context, "lead_form_header");
    }

    public static void setLeadButtonTextToSendMessage(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "leadButtonTextVar1", enabled);
    }

    public static boolean isLeadButtonTextSetToSendMessage(Context context) {
        return SettingsStore.readBoolean(context, "leadButtonTextVar1", false);
    }

    public static boolean getLdpGoogleMapsLinkVisibility(final Context context) {
        return SettingsStore.readBoolean(context, "ldp_google_maps_link", false);
    }

    public static void setLdpGoogleMapsLinkVisibility(final Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "ldp_google_maps_link", enabled);
    }

    /**
     * The key is spelled "ldp_mweb_photo_galley" in both the setter and the getter; both must keep
     * that exact spelling to stay paired.
     */
    public static void setLdpWebStylePhotoGalleryEnabled(final Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "ldp_mweb_photo_galley", enabled);
    }

    public static boolean isLdpWebStylePhotoGalleryEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "ldp_mweb_photo_galley", false);
    }

    /**
     * Writes "ldp_tier1_ad", which getTier1AdExperimentValue further down reads back.
     */
    public static void setLdpTier1AdExperimentValue(final Context context, String experimentValue) {
        SettingsStore.writeString(context, "ldp_tier1_ad", experimentValue);
    }

    /**
     * Stores whatever tab identifier the caller passes; the parameter name does not limit what is
     * saved.
     */
    public static String getLastSelectedSignSnapTab(final Context context) {
        return SettingsStore.readString(context, "sign_snap_tab");
    }

    public static void setLastSelectedSignSnapTab(final Context context, String experimentValue) {
        SettingsStore.writeString(context, "sign_snap_tab", experimentValue);
    }

    /**
     * Read without a default, so before the first write the result comes from SettingsStore.
     */
    public static boolean isSignSnapHelpOverDisplayed(final Context context) {
        return SettingsStore.readBoolean(context, "sign_snap_overlay");
    }

    public static void setSignSnapHelpOverDisplayed(final Context context, boolean helpOverlayDisplayed) {
        SettingsStore.writeBoolean(context, "sign_snap_overlay", helpOverlayDisplayed);
    }

    /**
     * Reads the value stored by setLdpTier1AdExperimentValue under the same "ldp_tier1_ad" key.
     */
    public static String getTier1AdExperimentValue(final Context context) {
        return SettingsStore.readString(context, "ldp_tier1_ad");
    }

    /**
     * The four LCM getters have no setters in this class; getLCMTermsPrivacyLinks reads the
     * "lcm_more" key.
     */
    public static String getLCMDisclosure(Context context) {
        return SettingsStore.readString(context, "lcm_disclosure");
    }

    public static String getLCMConsent(Context context) {
        return SettingsStore.readString(context, "lcm_consent");
    }

    public static String getLCMOthers(Context context) {
        return SettingsStore.readString(context, "lcm_others");
    }

    public static String getLCMTermsPrivacyLinks(Context context) {
        return SettingsStore.readString(context, "lcm_more");
    }

    public static boolean isLeadFormSubjectEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "key_leadform_subject_enabled", false);
    }

    public static void setLeadFormSubjectEnabled(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "key_leadform_subject_enabled", isEnabled);
    }

    /**
     * Read without a default; the unset value depends on SettingsStore.
     */
    public static boolean isLeadFormLargeGalleryEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "lead_form_large_gallery");
    }

    public static void setLeadFormLargeGalleryEnabled(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "lead_form_large_gallery", isEnabled);
    }

    /**
     * Holds an int activation status, read without a default.
     */
    public static int getExpandableCardExperimentActivated(final Context context) {
        return SettingsStore.readInt(context, "key_expandable_cards_v3_activation_status");
    }

    public static void setExpandableCardExperimentActivated(final Context context, int experimentValue) {
        SettingsStore.writeInt(context, "key_expandable_cards_v3_activation_status", experimentValue);
    }

    /**
     * The stored key is the caller's key plus "_user_pref"; for example, "schools" becomes
     * "schools_user_pref". The user choice and the Firebase value for the same card live under
     * different suffixes, so writing one never overwrites the other. A null key throws
     * NullPointerException at concat.
     */
    public static int getExpandedCardStateByUser(final Context context, String key, int defaultState) {
        return SettingsStore.readInt(context, key.concat("_user_pref"), defaultState);
    }

    public static void setExpandedCardStateByUser(final Context context, String key, int state) {
        SettingsStore.writeInt(context, key.concat("_user_pref"), state);
    }

    /**
     * Same scheme with the "_firebase_pref" suffix; the caller's defaultState is returned until a
     * value is stored for that key.
     */
    public static int getExpandedCardStateByFirebase(final Context context, String key, int defaultState) {
        return SettingsStore.readInt(context, key.concat("_firebase_pref"), defaultState);
    }

    public static void setExpandedCardStateByFirebase(final Context context, String key, int state) {
        SettingsStore.writeInt(context, key.concat("_firebase_pref"), state);
    }

    public static void setSimilarHomesExperimentValue(Context context, String similarHomesExperimentValue) {
        SettingsStore.writeString(context, "similar_homes_experiment_value", similarHomesExperimentValue);
    }

    public static String getSimilarHomesExperimentValue(Context context) {
        return SettingsStore.readString(context, "similar_homes_experiment_value");
    }

    public static void setYmalConfig(Context context, String value) {
        SettingsStore.writeString(context, "ymal_config", value);
    }

    public static String getYmalConfig(Context context) {
        return SettingsStore.readString(context, "ymal_config");
    }

    /**
     * Stores the enum constant's name, so TravelMode.driving becomes "driving". A null mode throws
     * NullPointerException at name(), and renaming a constant leaves earlier stored names
     * unreadable.
     */
    public static void setUserLastTravelMode(Context context, TravelMode mode) {
        SettingsStore.writeString(context, "user_last_travel_mode", mode.name());
    }

    /**
     * Converts the stored name back with valueOf, which needs the exact constant name written by
     * setUserLastTravelMode. An empty or missing value falls back to driving.
     */
    public static TravelMode getUserLastTravelMode(Context context) {
        String storedMode = SettingsStore.readString(context, "user_last_travel_mode");
        if (TextUtils.isEmpty(storedMode)) {
            return TravelMode.driving;
        }
        // A stored name that matches no constant makes valueOf throw IllegalArgumentException,
        // which is not caught here.
        return TravelMode.valueOf(storedMode);
    }

    public static boolean getUserCommuteWithTraffic(Context context) {
        return SettingsStore.readBoolean(context, "user_commute_traffic_enabled", false);
    }

    public static void setUserCommuteWithTraffic(Context context, boolean flag) {
        SettingsStore.writeBoolean(context, "user_commute_traffic_enabled", flag);
    }

    /**
     * The work location JSON is stored as an opaque string without parsing or validation.
     */
    public static void setUserWorkLocation(Context context, String workLocationJson) {
        SettingsStore.writeString(context, "user_work_location", workLocationJson);
    }

    public static String getUserWorkLocation(Context context) {
        return SettingsStore.readString(context, "user_work_location");
    }

    public static void setNewHideIconConfig(Context context, boolean hideIcons) {
        SettingsStore.writeBoolean(context, "hide_icon_config", hideIcons);
    }

    /**
     * Read without a default, so the value before the first write comes from SettingsStore.
     */
    public static boolean isNewHideIconConfigSet(Context context) {
        return SettingsStore.readBoolean(context, "hide_icon_config");
    }

    public static void setStreetPeekDevFeatureEnabled(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "street_peek_dev_feature_enabled", isEnabled);
    }

    public static boolean isStreetPeekDevFeatureEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "street_peek_dev_feature_enabled");
    }

    /**
     * Text received from the server config is stored as given and returned unchanged by the
     * matching getter.
     */
    public static void setDisclosureTextFromServerConfig(final Context context, String textFromServer) {
        SettingsStore.writeString(context, "key_server_config_rcm_disclaimer", textFromServer);
    }

    public static String getDisclosureTextFromServerConfig(final Context context) {
        return SettingsStore.readString(context, "key_server_config_rcm_disclaimer");
    }

    public static void setTcpaTextFromServerConfig(final Context context, String textFromServer) {
        SettingsStore.writeString(context, "key_server_config_rcm_tcpa", textFromServer);
    }

    public static String getTcpaTextFromServerConfig(final Context context) {
        return SettingsStore.readString(context, "key_server_config_rcm_tcpa");
    }

    public static String getSrpListLeadButtonExperimentValue(final Context context) {
        return SettingsStore.readString(context, "srp_list_lead_button_pref_exp_value");
    }

    public static String getSrpMapLeadButtonExperimentValue(final Context context) {
        return SettingsStore.readString(context, "srp_map_lead_button_pref_exp_value");
    }

    public static void setSrpListLeadButtonExperimentValue(final Context context, String experimentValue) {
        SettingsStore.writeString(context, "srp_list_lead_button_pref_exp_value", experimentValue);
    }

    public static void setSrpMapLeadButtonExperimentValue(final Context context, String experimentValue) {
        SettingsStore.writeString(context, "srp_map_lead_button_pref_exp_value", experimentValue);
    }

    public static String getSrpCardHeightExperimentValue(final Context context) {
        return SettingsStore.readString(context, "srp_card_height");
    }

    public static void setSrpCardHeightExperimentValue(final Context context, String experimentValue) {
        SettingsStore.writeString(context, "srp_card_height", experimentValue);
    }

    public static String getSrpListLargePhotoConfig(final Context context) {
        return SettingsStore.readString(context, "srp_large_photo");
    }

    public static void setSrpListLargePhotoConfig(final Context context, String value) {
        SettingsStore.writeString(context, "srp_large_photo", value);
    }

    /**
     * Off-market and recently-sold map search both default to enabled until a setter stores false.
     */
    public static void setOffMarketSearchEnabled(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "map_off_market_search_enabled", isEnabled);
    }

    public static boolean isOffMarketSearchEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "map_off_market_search_enabled", true);
    }

    public static void setRecentlySoldSearchEnabled(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "map_sold_search_enabled", isEnabled);
    }

    public static boolean isRecentlySoldSearchEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "map_sold_search_enabled", true);
    }

    /**
     * Shares "similar_homes_pdp" with isSimilarHomesforPDPdEnabled; the method names are used as
     * they stand.
     */
    public static void setSimilarHomesforPDPEnabled(Context context, boolean flag) {
        SettingsStore.writeBoolean(context, "similar_homes_pdp", flag);
    }

    public static boolean isSimilarHomesforPDPdEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "similar_homes_pdp", false);
    }

    public static boolean isLdpMapAnimationEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "ldp_map_animation_enabled", false);
    }

    public static void setLdpMapAnimationEnabled(Context context, boolean flag) {
        SettingsStore.writeBoolean(context, "ldp_map_animation_enabled", flag);
    }

    /**
     * Stores a caller-supplied timestamp as a long, read without a default; this class does no
     * time arithmetic on it.
     */
    public static long getLastStreetPeekFeedbackDialogPromptTime(final Context context) {
        return SettingsStore.readLong(context, "street_peek_feedback_dialog_prompt_time");
    }

    public static void setLastStreetPeekFeedbackDialogPromptTime(final Context context, long startTime) {
        SettingsStore.writeLong(context, "street_peek_feedback_dialog_prompt_time", startTime);
    }

    public static void setStreetPeekFeedbackShown(final Context context, final boolean isShown) {
        SettingsStore.writeBoolean(context, "street_peek_show_feedback", isShown);
    }

    public static boolean isStreetPeekFeedbackShown(final Context context) {
        return SettingsStore.readBoolean(context, "street_peek_show_feedback");
    }

    public static void setStreetPeekFeedbackOn(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "street_peek_feedback_switch", isEnabled);
    }

    public static boolean isStreetPeekFeedbackOn(final Context context) {
        return SettingsStore.readBoolean(context, "street_peek_feedback_switch");
    }

    /**
     * Push notifications through this flag default to enabled.
     */
    public static void setAppboyPushNotificationsEnabled(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "appboy_push_notification_enabled", isEnabled);
    }

    public static boolean isAppboyPushNotificationsEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "appboy_push_notification_enabled", true);
    }

    /**
     * The four Street Peek listing-type selections each default to true, so all types count as
     * selected until a setter stores false.
     */
    public static void setStreetPeekForSaleListingTypeSelected(final Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "street_peek_for_sale_listing_type_selected", enabled);
    }

    public static boolean isStreetPeekForSaleListingTypeSelected(final Context context) {
        return SettingsStore.readBoolean(context, "street_peek_for_sale_listing_type_selected", true);
    }

    public static void setStreetPeekNotForSaleListingTypeSelected(final Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "street_peek_not_for_sale_listing_type_selected", enabled);
    }

    public static boolean isStreetPeekNotForSaleListingTypeSelected(final Context context) {
        return SettingsStore.readBoolean(context, "street_peek_not_for_sale_listing_type_selected", true);
    }

    /**
     * The setter and getter both use "street_peek_for_recently_sold_listing_type_selected", so
     * they stay paired.
     */
    public static void setStreetPeekRecentlySoldListingTypeSelected(final Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "street_peek_for_recently_sold_listing_type_selected", enabled);
    }

    public static boolean isStreetPeekRecentlySoldListingTypeSelected(final Context context) {
        return SettingsStore.readBoolean(context, "street_peek_for_recently_sold_listing_type_selected", true);
    }

    public static void setStreetPeekRentalListingTypeSelected(final Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "street_peek_rental_listing_type_selected", enabled);
    }

    public static boolean isStreetPeekRentalListingTypeSelected(final Context context) {
        return SettingsStore.readBoolean(context, "street_peek_rental_listing_type_selected", true);
    }

    /**
     * Reads the current count through the getter and writes it back plus one. The first increment
     * therefore yields SettingsStore's missing-int value plus one.
     */
    public static void incrementThreeDTourAnimationRunCount(Context context) {
        SettingsStore.writeInt(context, "3d_anim_count", getThreeDTourAnimationRunCount(context) + 1);
    }

    public static int getThreeDTourAnimationRunCount(final Context context) {
        return SettingsStore.readInt(context, "3d_anim_count");
    }

    /**
     * The parameter is a boxed Boolean, unlike the primitive flags elsewhere in this class.
     */
    public static void setMapCardSchoolLayerEnabledSrp(Context context, Boolean flag) {
        SettingsStore.writeBoolean(context, "srp_map_card_schools", flag);
    }

    /**
     * Three-state result: null when the key has never been written, otherwise the stored boolean.
     * Callers must check for null before unboxing, or they get a NullPointerException. The false
     * default is only a fallback, because the key was just found to exist.
     */
    public static Boolean isMapCardSchoolLayerEnabledSrp(final Context context) {
        if (SettingsStore.doesKeyExist(context, "srp_map_card_schools")) {
            return SettingsStore.readBoolean(context, "srp_map_card_schools", false);
        }
        return null;
    }

    public static void setMapSatelliteModeEnabledSrp(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "map_satellite_mode_enabled", isEnabled);
    }

    /**
     * Read without a default; the satellite mode value before the first write comes from
     * SettingsStore.
     */
    public static boolean isMapSatelliteModeEnabledSrp(final Context context) {
        return SettingsStore.readBoolean(context, "map_satellite_mode_enabled");
    }

    public static void setCrimeHeatMapEnabledSrp(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "enable_crime_heatmap", isEnabled);
    }

    public static boolean isCrimeHeatMapEnabledSrp(final Context context) {
        return SettingsStore.readBoolean(context, "enable_crime_heatmap", false);
    }

    /**
     * The five school-layer and district flags are read without defaults, so their unset state is
     * whatever SettingsStore returns.
     */
    public static void setMapPublicHighSchoolEnabled(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "map_public_high_school_enabled", isEnabled);
    }

    public static boolean isMapPublicHighSchoolEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "map_public_high_school_enabled");
    }

    public static void setMapPublicMiddleSchoolEnabled(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "map_public_middle_school_enabled", isEnabled);
    }

    public static boolean isMapPublicMiddleSchoolEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "map_public_middle_school_enabled");
    }

    public static void setMapPublicElementarySchoolEnabled(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "map_public_elementary_school_enabled", isEnabled);
    }

    public static boolean isMapPublicElementarySchoolEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "map_public_elementary_school_enabled");
    }

    public static void setMapPrivateSchoolEnabled(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "map_private_school_enabled", isEnabled);
    }

    public static boolean isMapPrivateSchoolEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "map_private_school_enabled");
    }

    public static void setMapSchoolDistrictEnabled(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "map_school_district_enabled", isEnabled);
    }

    public static boolean isMapSchoolDistrictEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "map_school_district_enabled");
    }

    /**
     * Read without a default, so the value before the first write comes from SettingsStore.
     */
    public static boolean isShowingApartmentList(final Context context) {
        return SettingsStore.readBoolean(context, "show_apartment_list_logo");
    }

    public static void setShowApartmentList(final Context context, boolean showApartmentList) {
        SettingsStore.writeBoolean(context, "show_apartment_list_logo", showApartmentList);
    }

    public static boolean isShowingReverseBottomBar(final Context context) {
        return SettingsStore.readBoolean(context, "reverse_bottom_bar", false);
    }

    public static void setShowReverseBottomBar(final Context context, boolean isShow) {
        SettingsStore.writeBoolean(context, "reverse_bottom_bar", isShow);
    }

    /**
     * HTTP caching defaults to on, and debug logging below defaults to off.
     */
    public static boolean isHttpCachingEnabled(Context context) {
        return SettingsStore.readBoolean(context, "http_caching_enabled", true);
    }

    public static void setHttpCachingEnabled(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "http_caching_enabled", enabled);
    }

    public static boolean isDebugLogsEnabled(Context context) {
        return SettingsStore.readBoolean(context, "debug_logs_enabled", false);
    }

    public static void setDebugLogsEnabled(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "debug_logs_enabled", enabled);
    }

    /**
     * Same read-then-write-plus-one pattern as the 3D tour counter, on its own key.
     */
    public static void incrementStreetPeekSnackBarRunCount(Context context) {
        SettingsStore.writeInt(context, "street_peek_snack_bar_show_count", getStreetPeekSnackBarRunCount(context) + 1);
    }

    public static int getStreetPeekSnackBarRunCount(final Context context) {
        return SettingsStore.readInt(context, "street_peek_snack_bar_show_count");
    }

    /**
     * The map snack bar defaults to shown until the setter stores false.
     */
    public static boolean isShowStreetPeekMapSnackBar(final Context context) {
        return SettingsStore.readBoolean(context, "street_peek_map_snack_bar", true);
    }

    public static void setShowStreetPeekMapSnackBar(Context context, boolean isShown) {
        SettingsStore.writeBoolean(context, "street_peek_map_snack_bar", isShown);
    }

    /**
     * Square gallery photos default to on.
     */
    public static boolean isGallerySquarePhoto(final Context context) {
        return SettingsStore.readBoolean(context, "ldp_square_photo", true);
    }

    public static void setGallerySquarePhoto(final Context context, boolean isSquarePhoto) {
        SettingsStore.writeBoolean(context, "ldp_square_photo", isSquarePhoto);
    }

    public static boolean isMapCardSatelliteEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "ldp_map_card_satellite", false);
    }

    public static void setMapCardSatelliteEnabled(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "ldp_map_card_satellite", isEnabled);
    }

    public static boolean isMapCardCrimeLayerEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "ldp_map_card_crime", false);
    }

    public static void setMapCardCrimeLayerEnabled(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "ldp_map_card_crime", isEnabled);
    }

    /**
     * The listing-detail school layer uses "ldp_map_card_schools" and a plain boolean defaulting
     * to false. This is separate from the nullable search-results variant on
     * "srp_map_card_schools".
     */
    public static boolean isMapCardSchoolLayerEnabled(final Context context) {
        return SettingsStore.readBoolean(context, "ldp_map_card_schools", false);
    }

    public static void setMapCardSchoolLayerEnabled(final Context context, final boolean isEnabled) {
        SettingsStore.writeBoolean(context, "ldp_map_card_schools", isEnabled);
    }

    /**
     * The veteran benefits choice is stored as a boolean, false until set.
     */
    public static boolean getVeteranBenefits(Context context) {
        return SettingsStore.readBoolean(context, "veteran_benefits", false);
    }

    public static void setVeteranBenefits(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "veteran_benefits", enabled);
    }

    public static boolean isMortgageEstimateEnabled(Context context) {
        return SettingsStore.readBoolean(context, "key_mortgage_estimate", false);
    }

    public static void setMortgageEstimateEnabled(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "key_mortgage_estimate", enabled);
    }

    public static boolean isSearchByIdsEnabled(Context context) {
        return SettingsStore.readBoolean(context, "search_by_ids_enabled", false);
    }

    public static void setSearchByIdsEnabled(Context context, boolean enabled) {
        SettingsStore.writeBoolean(context, "search_by_ids_enabled", enabled);
    }

    /**
     * Backing field for setDonotLaunchOtherApps and isDonotLaunchOtherApps. It is false each time
     * the class is loaded and is never written to SettingsStore.
     */
    private static boolean sDonotLaunchOtherApps = false;
}
