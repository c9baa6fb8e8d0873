/*
 * Fetches the remote server configuration, saves its JSON in settings, and turns it into feature
 * flags, consent texts, location hints, ad placement values and a verdict on the installed app
 * version. checkKillSwitch drives the flow: it requests a fetch through the gateway at most once
 * per interval, then, on screens other than the splash screen, posts a kill or update dialog
 * chosen by the current KillSwitchState. That state is shared by the fetch callbacks, the dialogs
 * and their buttons. A pending check, a showing alert, a required kill or a known update blocks
 * new fetches. initialize must run before getInstance.
 */
package com.belvelix.realtor.config;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.google.gson.Gson;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.rx.RxTransformer;
import com.belvelix.androidlib.util.Dialogs;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.splash.SplashActivity;
import com.belvelix.realtor.util.OnChangeManager;
import com.belvelix.realtor.util.Version;
import com.belvelix.realtor.util.Version.CompareVersionResult;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.responses.ServerConfigResponse;
import com.belvelix.realtor_core.javalib.model.responses.ServerConfigResponse.Ads.Ad;
import com.belvelix.realtor_core.javalib.model.responses.ServerConfigResponse.Feature;
import com.belvelix.realtor_core.javalib.model.responses.ServerConfigResponse.VersionCheck.AppStore;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.SettingsStore;
import com.belvelix.realtor_core.utils.Strings;

import dagger.Lazy;

import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;

import rx.Observable;

/**
 * Change listeners receive the latest ServerConfigResponse through the inherited informChange, and
 * only after a fetch passes every version check.
 */
public class ServerConfig extends OnChangeManager<ServerConfigResponse> {

    static final String TAG = "ServerConfig";

    /**
     * Stays true until a response arrives, then becomes false whenever the response has no
     * autocomplete block.
     */
    public boolean isAutoCompleteEnabled = true;

    /**
     * Reset to 3 when a response lacks the autocomplete block; otherwise it takes the server's
     * minimal_characters.
     */
    public int autocompleteStartCharacterCount = 3;

    /**
     * These consent texts are replaced only by non-empty server values, so a response with blank
     * text keeps the previous one.
     */
    String rcmTcpaText;

    String rcmDisclosureTcpa;

    String calTcpaText;

    String veteransChkboxText;

    String veteransTcpaText;

    String veteransThkYouMsg;

    /**
     * Set by parseFeatures from matching category/name pairs; stays false until such a feature
     * arrives.
     */
    boolean mSearchEnabled;

    boolean mCostarBrandingEnabled;

    /**
     * Days to wait between update dialogs. It defaults to 1, 0 means show on every check, and
     * processUpdateAvailable replaces it.
     */
    double mDaysBetweenDisplayingUpdateAlert = 1;

    boolean mContactedBadgeEnabled = true;

    /**
     * These flags become false whenever a response lacks lead_form_fields_validation.
     */
    boolean forsaleShowcaseLeadPhoneNumberOptional;

    boolean forsaleCobrokeLeadPhoneNumberOptional;

    /**
     * This class writes the ad fields only when a response carries an enabled ad, so a later
     * response without one leaves the earlier values as they were.
     */
    boolean mAdsEnabled;

    int mSrpFirstAdPosition;

    int mSrpRepeatAdShowAt;

    int mSrpAdMinimumRows;

    /**
     * Defaults to half; only server values within 0 to 1 inclusive replace it.
     */
    float hybridViewPercentage = 0.5F;


    /**
     * Each location part keeps the last non-null value any response supplied.
     */
    double ipBasedLatitude;
    double ipBasedLongitude;
    String ipBasedCity;
    String mUpdateMessage;
    /**
     * Wall-clock time at which the last fetch started. Zero makes the next interval check due at
     * once.
     */
    long mLastKillSwitchTime;
    String versionCheckUrl;

    /**
     * Last parsed response, restored lazily from the saved JSON by getConfigData.
     */
    ServerConfigResponse configData;
    /**
     * Volatile so that writes from the fetch callbacks and from the dialog handlers, which may run
     * on different threads, are visible to each other.
     */
    volatile KillSwitchState killSwitchState = KillSwitchState.NEVER_CALLED;
    /**
     * Set by initialize; getInstance asserts it is present.
     */
    private static ServerConfig gInstance;
    private static final long MILLIS_IN_MINUTE = 1000 * 60;
    /**
     * 60 × 60,000 = 3,600,000 ms between fetches.
     */
    private static final long TIME_BETWEEN_CHECKS = 60 * MILLIS_IN_MINUTE;//one hour

    private final Context mContext;
    /**
     * Lazy wrappers defer building the gateway and Gson until the first get call.
     */
    private final Lazy<IAwsMapiGateway> mMapiGateway;
    private final Lazy<Gson> mGson;
    private final ISettings mSettings;
    /**
     * Store URL from the matched app-store entry; while it is null, the dialogs fall back to the
     * website URL resource.
     */
    String mMarketUrl;
    private long timeBetweenChecks = TIME_BETWEEN_CHECKS;

    private ServerConfig(Context context, Lazy<IAwsMapiGateway> mapiGateway, Lazy<Gson> gson,
            ISettings settings) {
        mContext = context;
        mMapiGateway = mapiGateway;
        mGson = gson;
        mSettings = settings;
    }

    /**
     * Persists the raw JSON before processing so getConfigData can restore it later. A true result
     * (kill required, or no matching app store) skips informing listeners; otherwise listeners get
     * the configData that processing just stored.
     */
    private void onServerConfigFetched(ServerConfigResponse response) {
        mSettings.setServerConfigData(mGson.get().toJson(response));
        if (processServerConfigResponse(response)) {
            return;
        }
        informChange(getConfigData());
    }

    /**
     * Leaves the pending state so a later checkKillSwitch can fetch again once the interval has
     * passed since this attempt.
     */
    private void onServerConfigError(Throwable e) {
        killSwitchState = KillSwitchState.KILL_NOT_REQUIRED;
    }

    /**
     * Pending, showing, kill and update states return early, so only NEVER_CALLED or
     * KILL_NOT_REQUIRED can start a fetch. The state is set to pending and the time recorded
     * before subscribing, so a second call arriving meanwhile is turned away.
     */
    private void checkIfAppOutOfDate() {
        if (killSwitchState == KillSwitchState.KILL_REQUIRED
                || killSwitchState == KillSwitchState.ALERT_IS_SHOWING
                || killSwitchState == KillSwitchState.KILL_CHECK_PENDING
                || killSwitchState == KillSwitchState.UPDATE_AVAILABLE) {
            return;
        } else if (!isKillSwitchCheckTime()) {
            return;
        }

        killSwitchState = KillSwitchState.KILL_CHECK_PENDING;
        recordKillSwitchCheckDate(System.currentTimeMillis());

        mMapiGateway.get().getServerConfig()
                .subscribe(this::onServerConfigFetched, this::onServerConfigError);
    }

    /**
     * Adapter for Observable.map: it ignores its input and returns a null Void.
     */
    private Void runKillSwitchCheck(final Boolean b) {
        checkIfAppOutOfDate();
        return null;
    }

    /**
     * Throws junit's AssertionFailedError if initialize has not been called.
     */
    public static ServerConfig getInstance() {
        Assert.assertNotNull(gInstance);
        return gInstance;
    }

    /**
     * Skips the dialog when another alert is already on screen, so dialogs do not stack.
     */
    private void showKillAlertIfIdle(Activity activity) {
        if (getKillSwitchState() != KillSwitchState.ALERT_IS_SHOWING) {
            showKillAlert(activity);
        }
    }

    public static void initialize(Context context, Lazy<IAwsMapiGateway> mapiGateway,
            Lazy<Gson> gson, ISettings settings) {
        gInstance = new ServerConfig(context, mapiGateway, gson, settings);
    }

    /**
     * Splits the comma list and skips empty entries; a match is an EQUAL result from
     * Version.compareVersions. For example, "5.1.0,,5.2.0" with installed 5.2.0 ignores the blank
     * entry and returns true on the third entry.
     */
    private boolean isAppVersionInKillVersions(final String thisVersion,
            final String killVersions) {
        String[] versions = killVersions.split(",");
        for (String version : versions) {
            if (Strings.isNonEmpty(version)) {
                final CompareVersionResult compareResult = Version
                        .compareVersions(thisVersion, version);
                if (compareResult == CompareVersionResult.EQUAL) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * mLastKillSwitchTime starts at 0, so the elapsed time equals the current epoch milliseconds,
     * and the first check is due at once.
     */
    private boolean isKillSwitchCheckTime() {
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsedTimeMillis = currentTimeMillis - mLastKillSwitchTime;
        boolean isKillCheckTime = elapsedTimeMillis >= timeBetweenChecks;
        return isKillCheckTime;
    }

    /**
     * Due at once when the interval is 0 or no dialog has been recorded yet. Otherwise days are
     * converted to milliseconds; for example, 0.5 days gives 43,200,000 ms since the last display.
     */
    private boolean isUpdateCheckTime() {
        if (mDaysBetweenDisplayingUpdateAlert == 0) {
            return true;
        }

        long lastUpdateTimeInMillis = mSettings.getLastUpdateDialogTime();

        if (lastUpdateTimeInMillis == 0) {
            return true;
        }

        double time_between_displays = mDaysBetweenDisplayingUpdateAlert;
        // The cast to long drops any fractional millisecond.
        long time_between_displays_in_milliseconds = (long) (time_between_displays * 24 * 60 * 60
                * 1000);
        // 1 day = 24 hours = 24 * 60 minutes = 24 * 60 * 60 seconds = 24 * 60 * 60 * 1000 milliseconds
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsedTimeMillis = currentTimeMillis - lastUpdateTimeInMillis;
        boolean isKillCheckTime = elapsedTimeMillis >= time_between_displays_in_milliseconds;
        return isKillCheckTime;

    }

    /**
     * The same guard as for the kill alert prevents a second dialog over one already showing.
     */
    private void showUpdateAlertIfIdle(final Activity activity) {
        if (getKillSwitchState() != KillSwitchState.ALERT_IS_SHOWING) {
            showUpdateAlert(activity);
        }
    }

    /**
     * Marks the kill as required before leaving, so later checks show the kill dialog again. If no
     * app can open the URI, the current activity finishes.
     */
    private void openKillUrlOrExit(final String url, final Activity activity,
            final android.content.DialogInterface dialog_interface, int which) {
        killSwitchState = KillSwitchState.KILL_REQUIRED;

        final Uri uri = Uri.parse(url);

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException anf) {
            RealtorLog.logError(TAG, "Cannot execute [" + url + "]. Exiting app.");
            activity.finish();
        }
    }

    /**
     * Finishes only the activity that showed the dialog; the KILL_REQUIRED state makes later
     * screens show the dialog again.
     */
    private void quitOnKillAlert(final Activity activity,
            final android.content.DialogInterface dialog_interface, int which) {
        killSwitchState = KillSwitchState.KILL_REQUIRED;
        activity.finish();
    }

    /**
     * Matches category and name case-insensitively and skips null entries. Unrecognised features
     * are ignored, a later duplicate overrides an earlier one, and flags absent from the response
     * keep their previous values.
     */
    private void parseFeatures(ServerConfigResponse configData) {
        if (configData != null
                && configData.features != null
                && configData.features.size() > 0) {
            for (Feature f : configData.features) {
                if (f == null) {
                    continue;
                }

                if (f.category.equalsIgnoreCase("search")
                        && f.name.equalsIgnoreCase("feature")) {
                    mSearchEnabled = f.enabled;
                } else if (f.category.equalsIgnoreCase("branding")
                        && f.name.equalsIgnoreCase("costar")) {
                    mCostarBrandingEnabled = f.enabled;
                } else if (f.category.equalsIgnoreCase("contacted")
                        && f.name.equalsIgnoreCase("badge")) {
                    mContactedBadgeEnabled = f.enabled;
                }
            }
        }
    }

    /**
     * Zeroing the last check time makes isKillSwitchCheckTime true on any later evaluation;
     * KILL_REQUIRED makes checkKillSwitch post the kill dialog.
     */
    private void processKillRequired() {
        recordKillSwitchCheckDate(0);
        killSwitchState = KillSwitchState.KILL_REQUIRED;
    }

    /**
     * Dereferences configData without a null check. It returns true when a kill is required or no
     * app-store entry matches the environment key, and false otherwise, including when an update
     * is available.
     */
    private boolean processServerConfigResponse(final ServerConfigResponse configData) {
        this.configData = configData;
        parseFeatures(configData);

        forsaleCobrokeLeadPhoneNumberOptional = configData.lead_form_fields_validation != null &&
                configData.lead_form_fields_validation.for_sale_cobroke_phone_is_optional;

        forsaleShowcaseLeadPhoneNumberOptional = configData.lead_form_fields_validation != null &&
                configData.lead_form_fields_validation.for_sale_showcase_phone_is_optional;

        isAutoCompleteEnabled = configData.autocomplete != null && configData.autocomplete.enabled;
        autocompleteStartCharacterCount =
                configData.autocomplete == null ? 3 : configData.autocomplete.minimal_characters;

        if (configData.veterans_united != null) {
            if (Strings.isNonEmpty(configData.veterans_united.veteransChkboxText)) {
                veteransChkboxText = configData.veterans_united.veteransChkboxText;
            }

            if (Strings.isNonEmpty(configData.veterans_united.veteransThkYouMsg)) {
                veteransThkYouMsg = configData.veterans_united.veteransThkYouMsg;
            }

            if (Strings.isNonEmpty(configData.veterans_united.tcpa)) {
                veteransTcpaText = configData.veterans_united.tcpa;
            }
        }

        if (configData.cal != null) {
            if (Strings.isNonEmpty(configData.cal.tcpa)) {
                calTcpaText = configData.cal.tcpa;
            }
        }

        // Inside an rcm block, a non-empty text goes to both the field and settings, while an
        // empty one clears the stored setting to "" but leaves the field. Without an rcm block
        // nothing changes.
        if (configData.rcm != null) {
            if (Strings.isNonEmpty(configData.rcm.tcpa)) {
                rcmTcpaText = configData.rcm.tcpa;
                mSettings.setTcpaTextFromServerConfig(rcmTcpaText);
            } else {
                mSettings.setTcpaTextFromServerConfig("");
            }

            if (Strings.isNonEmpty(configData.rcm.disclosure_tcpa)) {
                rcmDisclosureTcpa = configData.rcm.disclosure_tcpa;
                mSettings.setDisclosureTextFromServerConfig(rcmDisclosureTcpa);
            } else {
                mSettings.setDisclosureTextFromServerConfig("");
            }
        }

        // Collects the non-empty lcm texts under fixed keys and writes them in one batch, only if
        // at least one was present.
        if (configData.lcm != null) {
            Map<String, String> map = new HashMap<>();
            if (Strings.isNonEmpty(configData.lcm.tcpa)) {
                map.put("lcm_consent", configData.lcm.tcpa);
                RealtorLog.logDebug("LCM", configData.lcm.tcpa);
            }

            if (Strings.isNonEmpty(configData.lcm.disclosure_tcpa)) {
                map.put("lcm_disclosure", configData.lcm.disclosure_tcpa);
                RealtorLog.logDebug("LCM", configData.lcm.disclosure_tcpa);
            }

            if (Strings.isNonEmpty(configData.lcm.more_tcpa)) {
                map.put("lcm_more", configData.lcm.more_tcpa);
                RealtorLog.logDebug("LCM", configData.lcm.more_tcpa);
            }

            if (Strings.isNonEmpty(configData.lcm.others_tcpa)) {
                map.put("lcm_others", configData.lcm.others_tcpa);
                RealtorLog.logDebug("LCM", configData.lcm.others_tcpa);
            }

            if (map.size() > 0) {
                SettingsStore.writeStrings(mContext, map);
            }
        }

        if (configData.location != null) {
            if (configData.location.latitude != null) {
                ipBasedLatitude = configData.location.latitude.doubleValue();
            }
            if (configData.location.longitude != null) {
                ipBasedLongitude = configData.location.longitude.doubleValue();
            }
            if (configData.location.city != null) {
                ipBasedCity = configData.location.city;
            }
        }

        // Out-of-range values are ignored; for example, 1.2 keeps the previous value or the 0.5
        // default.
        if (configData.srp != null) {
            if (configData.srp.hybrid_view_percentage >= 0.0F
                    && configData.srp.hybrid_view_percentage <= 1.0F) {
                hybridViewPercentage = configData.srp.hybrid_view_percentage;
            }
        }

        // A missing ads block raises a NullPointerException here, which is logged; ad stays null
        // and the ad fields are not touched.
        Ad ad = null;
        try {
            ad = configData.ads.ad;
        } catch (NullPointerException npe) {
            RealtorLog.logError("ServerConfig", "ERROR : configuration cannot be read : ad");
        }

        AppStore targetAppStore = null;

        // Get the App Store info from the ServerConfig Object
        if (configData.version_check != null) {
            // Get the App Store key configured for the current environment
            final String targetAppStoreKey = EnvironmentStore
                    .getEnvironmentSettingString(MainApplication.getInstance(),
                            R.array.app_store_key);

            for (AppStore appStore : configData.version_check.app_store) {
                if (appStore.app_store_key.equals(targetAppStoreKey)) {
                    targetAppStore = appStore;
                    break;
                }
            }
        } else {
            RealtorLog.logError("ServerConfig", "ERROR : configuration cannot be read : version_check");
        }

        // Only an enabled value of exactly 1 turns ads on. Without an srp block the defaults are
        // first position 0, repeat every 20 and minimum rows 0.
        if (ad != null && ad.enabled == 1) {
            mAdsEnabled = true;
            final com.belvelix.realtor_core.javalib.model.responses.ServerConfigResponse.Ads.Ad.Srp adSrp = ad.srp;
            mSrpFirstAdPosition = adSrp == null ? 0 : adSrp.firstAdShowAt;
            mSrpRepeatAdShowAt  = adSrp == null ? 20 : adSrp.repeatShowAdAt;
            mSrpAdMinimumRows   = adSrp == null ? 0 : adSrp.min_rows;
        }

        // The version decision runs in a fixed order: explicit kill list, missing store,
        // latest-version comparison, minimum-version kill, then update offer.
        AppConfig appConfig = new AppConfig(mContext);
        final String thisVersion = appConfig.getAppVersion();
        // On a kill-list match, the store URL is kept so the kill dialog offers an update instead
        // of the website.
        if (targetAppStore != null && isAppVersionInKillVersions(thisVersion, targetAppStore.kill_versions)) {
            mMarketUrl = targetAppStore.url;
            processKillRequired();
            return true;
        }

        // Set before the remaining checks; a minimum-version kill or an update offer below
        // overwrites it.
        killSwitchState = KillSwitchState.KILL_NOT_REQUIRED;

        // With no matching store, the state stays KILL_NOT_REQUIRED and listeners are not
        // informed.
        if (targetAppStore == null) {
            return true;
        }

        mMarketUrl = targetAppStore.url;
        boolean isLatestVersionAvailable = false;
        // An update is offered only when the device SDK is at least latest_version_min_sdk.
        final boolean isAppThisOldSvcSufficient = Build.VERSION.SDK_INT >= targetAppStore.latest_version_min_sdk;
        if (isAppThisOldSvcSufficient) {
            final CompareVersionResult compareLatestVersion = Version
                    .compareVersions(targetAppStore.latest_version, thisVersion);
            // LEFT_IS_GREATER means the server's latest version is newer; for example, latest 6.0
            // against installed 5.9 makes an update available.
            isLatestVersionAvailable = compareLatestVersion == CompareVersionResult.LEFT_IS_GREATER;
        }

        final CompareVersionResult compareMinVersionResult = Version
                .compareVersions(targetAppStore.min_version, thisVersion);
        // A minimum version above the installed one forces a kill and returns before the update
        // offer, so the kill wins even when an update was found.
        if (compareMinVersionResult == CompareVersionResult.LEFT_IS_GREATER) {
            processKillRequired();
            return true;
        }

        if (isLatestVersionAvailable) {
            processUpdateAvailable(targetAppStore);
            killSwitchState = KillSwitchState.UPDATE_AVAILABLE;
        }

        return false;
    }

    /**
     * Double.parseDouble throws NumberFormatException on non-numeric text, so the interval must be
     * a plain number such as "1" or "0.5".
     */
    private void processUpdateAvailable(final AppStore targetAppStore) {
        mDaysBetweenDisplayingUpdateAlert = Double
                .parseDouble(targetAppStore.days_between_displaying_alert);
        killSwitchState = KillSwitchState.UPDATE_AVAILABLE;
        mUpdateMessage = targetAppStore.message;
    }

    /**
     * Returning to NEVER_CALLED lets the next due check fetch again; the display time saved by
     * showUpdateAlert still throttles the next dialog.
     */
    private void dismissUpdateAlert(final android.content.DialogInterface dialog_interface, int which) {
        killSwitchState = KillSwitchState.NEVER_CALLED;
    }

    private void recordKillSwitchCheckDate(final long timeInMillis) {
        mLastKillSwitchTime = timeInMillis;
    }

    /**
     * Resets the state so checks can resume. With no market URL it opens the website resource
     * instead, and it finishes the activity if no app can open the URI.
     */
    private void openMarketUrlOrExit(final Activity activity,
            final android.content.DialogInterface dialog_interface, int which) {
        killSwitchState = KillSwitchState.NEVER_CALLED;

        final Uri uri = Uri.parse(mMarketUrl != null ? mMarketUrl
                : activity.getString(R.string.kill_switch_website_url));

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException anf) {
            RealtorLog.logError(TAG, "Cannot execute [" + mMarketUrl + "]. Exiting app.");
            activity.finish();
        }
    }

    /**
     * The check's result and errors are discarded by empty subscribers. The state read below is
     * whatever it is at this moment, which need not include the result of the fetch just
     * requested. The splash screen gets the fetch but no dialogs.
     */
    public void checkKillSwitch(final Activity activity) {
        Observable<Boolean> checkKillSwitch$ = Observable.just(Boolean.TRUE);
        checkKillSwitch$.map(this::runKillSwitchCheck)
                .compose(RxTransformer.singleThreadTransformer()).subscribe((value) -> {
        }, exception -> {
        });

        if (activity instanceof SplashActivity) {
            return;
        }

        if (killSwitchState == KillSwitchState.KILL_REQUIRED) {
            // new Handler() binds to the calling thread's Looper, and postAtFrontOfQueue runs the
            // dialog ahead of messages already queued.
            Handler handler = new Handler();
            handler.postAtFrontOfQueue(() -> showKillAlertIfIdle(activity));
        }

        // The update dialog also needs the display interval to have elapsed, so dismissing it does
        // not bring it straight back.
        if (killSwitchState == KillSwitchState.UPDATE_AVAILABLE && isUpdateCheckTime()) {
            Handler handler = new Handler();
            handler.postAtFrontOfQueue(() -> showUpdateAlertIfIdle(activity));
        }
    }

    /**
     * Falls back to the JSON saved by onServerConfigFetched when nothing has been parsed yet. It
     * returns null if no response was ever fetched or saved.
     */
    public com.belvelix.realtor_core.javalib.model.responses.ServerConfigResponse getConfigData() {
        if (configData == null) {
            String jsonString = mSettings.getServerConfigData();
            if (Strings.isNonEmpty(jsonString)) {
                configData = mGson.get()
                        .fromJson(jsonString, ServerConfigResponse.class);
            }
        }

        return configData;
    }

    public float getHybridViewPercentage() {
        return hybridViewPercentage;
    }

    public String getIpBasedCity() {
        return ipBasedCity;
    }

    public double getIpBasedLatitude() {
        return ipBasedLatitude;
    }

    public double getIpBasedLongitude() {
        return ipBasedLongitude;
    }

    public KillSwitchState getKillSwitchState() {
        return killSwitchState;
    }

    public boolean isContactedBadgeEnabled() {
        return mContactedBadgeEnabled;
    }

    public boolean isForsaleShowcaseLeadPhoneNumberOptional() {
        return forsaleShowcaseLeadPhoneNumberOptional;
    }

    /**
     * Setting ALERT_IS_SHOWING first makes the IfIdle guards and checkIfAppOutOfDate ignore later
     * calls. Without a market URL, both the message and the positive button switch to the website
     * variants. The negative button quits and the positive button opens the chosen URL.
     */
    void showKillAlert(final Activity activity) {
        killSwitchState = KillSwitchState.ALERT_IS_SHOWING;

        final int killSwitchMessageId = mMarketUrl == null ?
                R.string.kill_switch_no_update_message :
                R.string.kill_switch_update_message;
        final int killSwitchButtonId = mMarketUrl == null ?
                R.string.kill_switch_website_button_text :
                R.string.kill_switch_update_now_button_text;

        final String websiteUrl = activity.getString(R.string.kill_switch_website_url);
        final String url = mMarketUrl != null ? mMarketUrl : websiteUrl;
        final android.content.DialogInterface.OnClickListener listener = (dialog_interface, which) -> openKillUrlOrExit(
                url, activity, dialog_interface, which);
        final android.content.DialogInterface.OnClickListener quitOnKillAlert = (dialogInterface, which) -> quitOnKillAlert(
                activity, dialogInterface, which);
        Dialogs.showModalAlert(activity, null, activity.getString(killSwitchMessageId), null,
                activity.getString(R.string.kill_switch_quit_button_text), quitOnKillAlert,
                activity.getString(killSwitchButtonId), listener);
    }

    /**
     * Records the display time before showing the dialog so isUpdateCheckTime measures the
     * interval from this moment. "Not now" dismisses; the update button opens the store.
     */
    void showUpdateAlert(final Activity activity) {
        killSwitchState = KillSwitchState.ALERT_IS_SHOWING;
        mSettings.setLastUpdateDialogTime(System.currentTimeMillis());

        final android.content.DialogInterface.OnClickListener listener = (dialog_interface, which) -> openMarketUrlOrExit(
                activity, dialog_interface, which);

        final android.content.DialogInterface.OnClickListener dismissUpdateAlert = (dialog_interface,
                which) -> dismissUpdateAlert(dialog_interface, which);
        Dialogs.showModalAlert(activity, null, mUpdateMessage, null,
                activity.getString(R.string.kill_switch_not_now_button_text), dismissUpdateAlert,
                activity.getString(R.string.kill_switch_update_button_text), listener);
    }

    /**
     * Typical flow: NEVER_CALLED becomes KILL_CHECK_PENDING at fetch, then KILL_REQUIRED,
     * KILL_NOT_REQUIRED or UPDATE_AVAILABLE after processing, or KILL_NOT_REQUIRED on error.
     * ALERT_IS_SHOWING holds while a dialog is up, and its buttons set KILL_REQUIRED or
     * NEVER_CALLED.
     */
    public enum KillSwitchState {
        NEVER_CALLED,
        KILL_CHECK_PENDING,
        KILL_REQUIRED,
        KILL_NOT_REQUIRED,
        ALERT_IS_SHOWING,
        UPDATE_AVAILABLE,
    }
}
