/*
 * Fetches the rentals app configuration from the server and turns it into URLs, a geofence expiry
 * time, a log level and a kill-or-update decision for the running app version. One singleton holds
 * the fetched values and a killSwitchState that moves from NEVER_CALLED through KILL_CHECK_PENDING
 * to KILL_REQUIRED, UPDATE_AVAILABLE or KILL_NOT_REQUIRED as a response arrives, and to
 * ALERT_IS_SHOWING while a dialog is up. checkKillSwitch starts a rate-limited request and shows
 * whatever alert an earlier response left pending. Three response handlers parse the same endpoint
 * with ServerConfigPopulator, each applying a different subset of the result and persisting values
 * to GeneralAppPrefs.
 */
package com.belvelix.rentals.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belvelix.core.network.HttpClient;
import com.belvelix.rentals.R;
import com.belvelix.rentals.environment.EnvSetting;
import com.belvelix.rentals.main.SplashActivity;
import com.belvelix.rentals.prefs.GeneralAppPrefs;

import java.util.List;

/**
 * Use this class to contact the server for configuration info.
 */
public class ServerConfig {
    static final String LOG_TAG = ServerConfig.class.getSimpleName();
    /**
     * Resolved once per class load; its value picks which latest-version URL getLatestVersionUrl
     * returns.
     */
    static final EnvSetting.Value<String> APP_STORE_KEY;

    static {
        final EnvSetting envSettings = EnvSetting.getInstance();
        APP_STORE_KEY = envSettings.getValue("app_store_key");
    }

    /**
     * Only NEVER_CALLED and KILL_NOT_REQUIRED let checkIfAppOutOfDate start a new request; every
     * other state blocks it.
     */
    enum KillSwitchState {
        NEVER_CALLED,
        KILL_CHECK_PENDING,
        KILL_REQUIRED,
        KILL_NOT_REQUIRED,
        ALERT_IS_SHOWING,
        UPDATE_AVAILABLE
    }

    /**
     * Relative path passed to HttpClient.get; all three request methods hit this same endpoint
     * with the same platform and app parameters.
     */
    static final String CONFIG_URL = "appcontrol/v1/rentalsconfig/";

    private static final long MILLIS_IN_MINUTE = 1000L * 60;
    /**
     * 60,000 ms times 60 is 3,600,000 ms; copied into timeBetweenChecks, which
     * setTimeBetweenChecks can override.
     */
    private static final long TIME_BETWEEN_CHECKS = MILLIS_IN_MINUTE * 60; // Default to checking once per hour

    private static ServerConfig gInstance;

    String mMarketUrl;
    String aboutUrl;
    String termsUrl;
    String privacyUrl;
    String versionCheckUrl;

    /**
     * Zero means no server value has arrived yet in this process, so
     * getGeoNotificationExpirationMinutes falls back to the stored preference.
     */
    int mGeoNotificationExpirationMinutes; // Server side geofence time.
    //Apptentive Enable/Disable
    Activity mActivity;
    /**
     * Starts at 0, so the first isKillSwitchCheckTime call sees elapsed equal to the current epoch
     * time and passes.
     */
    long mLastKillSwitchTime; // last time we called.
    /**
     * Volatile because it is written from HTTP callbacks and dialog listeners and read inside
     * posted runnables, so each reader sees the latest write.
     */
    volatile KillSwitchState killSwitchState = KillSwitchState.NEVER_CALLED;
    long mLastUpdateTime;
    String mUpdateMessage;
    /**
     * Read by isUpdateCheckTime; 0 turns throttling off so the update alert may show on every
     * qualifying check.
     */
    double mDaysBetweenDisplayingUpdateAlert = 1.0; // the minimum delay between two displays of the update alert

    // How long to wait between checks? Defaults to 1 hour.
    private long timeBetweenChecks = TIME_BETWEEN_CHECKS;

    private ServerConfig() {
    }

    /**
     * Creates the instance lazily under the class lock, so concurrent first callers share one
     * object and one set of fetched values.
     */
    public static ServerConfig getInstance() {
        synchronized (ServerConfig.class) {
            if (gInstance == null) {
                gInstance = new ServerConfig();
            }
        }
        return gInstance;
    }

    public String getAboutUrl() {
        return aboutUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getMarketUrl() {
        return  mMarketUrl;
    }

    /**
     * Returns the server value once one has been received; otherwise fires an asynchronous refresh
     * and returns the last persisted value, since the response cannot arrive before this returns.
     * A server value of 0 looks the same as none, so every call would then issue another request.
     */
    public int getGeoNotificationExpirationMinutes() {
        int expirationMinutes;

        if (mGeoNotificationExpirationMinutes == 0) {
            requestGeoNotificationExpirationMinutes();
            expirationMinutes = GeneralAppPrefs.getGeoExpirationTime(); // get from Preferences.
        } else {
            expirationMinutes = mGeoNotificationExpirationMinutes;// return from server.
        }
        return expirationMinutes;
    }

    /**
     * Its handler applies only the geofence expiry and leaves the kill-switch state untouched.
     */
    public void requestGeoNotificationExpirationMinutes() {
        RequestParams params = new RequestParams();
        params.put("platform", "android");
        params.put("app", "rentals");
        HttpClient.get(CONFIG_URL, params, new ServerConfigGeoResponseHandler());
    }

    /**
     * Request the geo notification expiration time and the apptentive enable flag mounted on server.
     * @param context The Activity context from which this method was called.
     */
    public void requestGeoNotificationExpirationMinutesAndApptentiveEnableFlag(Activity context) {
        mActivity = context;

        RequestParams params = new RequestParams();
        params.put("platform","android");
        params.put("app","rentals");
        // This handler updates the geofence expiry, the enable flag and the log level, but never
        // the kill-switch state.
        HttpClient.get(CONFIG_URL, params, new ServerConfigApptentiveFlagAndGeoResponseHandler());

    }


    /**
     * Checks the server config if due, and shows the kill or update alert when required.
     * @param context The Activity context from which this method was called.
     */
    public void checkKillSwitch(Activity context) {
        // Runs first and returns before the response arrives, so the checks below act on the state
        // left by an earlier response, not this request.
        checkIfAppOutOfDate();

        // Skip Splash screen since the activity hasn't built yet to show anything
        if (context instanceof SplashActivity) {
            // Returning here still lets the request above start, so its result is ready when the
            // next activity calls in.
            return;
        }

        // The Handler is bound to the calling thread's Looper, and postAtFrontOfQueue makes the
        // alert run ahead of other pending messages there.
        if (getKillSwitchState() == KillSwitchState.KILL_REQUIRED) {
            Handler handler = new Handler();
            handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    // user might have clicked yes by now. avoid race condition
                    if (getKillSwitchState() != ServerConfig.KillSwitchState.ALERT_IS_SHOWING)
                        showKillAlert(context);
                }
            });
        }

        // Update alerts are also throttled by isUpdateCheckTime, so UPDATE_AVAILABLE can persist
        // without re-showing the dialog; kill alerts have no such throttle.
        if (getKillSwitchState() == KillSwitchState.UPDATE_AVAILABLE && isUpdateCheckTime()) {

            Handler handler = new Handler();
            handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    // user might have clicked yes by now. avoid race condition
                    if (getKillSwitchState() != ServerConfig.KillSwitchState.ALERT_IS_SHOWING)
                        showUpdateAlert(context);
                }
            });

        }

    }

    KillSwitchState getKillSwitchState() {
        return killSwitchState;
    }

    /**
     * Sends at most one request per interval: the state guard rejects pending, blocked or
     * update-waiting states, and the time guard rejects calls within timeBetweenChecks of the last
     * request.
     */
    private void checkIfAppOutOfDate() {

        if (killSwitchState != KillSwitchState.ALERT_IS_SHOWING
                && killSwitchState != KillSwitchState.KILL_REQUIRED
                && killSwitchState != KillSwitchState.KILL_CHECK_PENDING
                && killSwitchState != KillSwitchState.UPDATE_AVAILABLE) { // don't recheck if already blocked or pending
            if (isKillSwitchCheckTime()) {
                // Set before the request so a second call arriving before the response is rejected
                // by the guard above; the response handler replaces it, or resets it to
                // NEVER_CALLED on failure.
                killSwitchState = KillSwitchState.KILL_CHECK_PENDING;
                // Stamped when the request is sent, so even after a failure resets the state, the
                // next request waits a full interval, one hour by default.
                mLastKillSwitchTime = System.currentTimeMillis();
                RequestParams params = new RequestParams();
                params.put("platform","android");
                params.put("app","rentals");
                HttpClient.get(CONFIG_URL, params, new ServerConfigResponseHandler());
            }
        }
    }

    /**
     * Marks the alert as showing before building it so posted runnables skip a second copy. With
     * no market URL the dialog offers a website button and the website URL from resources; with
     * one it offers update-now and the market URL, beside a quit button in both cases.
     */
    void showKillAlert(final Activity activity) {
        killSwitchState = KillSwitchState.ALERT_IS_SHOWING;
        final int messageTextId;

        if (mMarketUrl == null) {
            messageTextId = R.string.kill_switch_no_update_message;
        } else {
            messageTextId = R.string.kill_switch_update_message;
        }


        // If no update have buttons website and quit
        // If there is an update have update now and quit
        int firstButtonResId;
        int killedTextButtonResId;

        if (mMarketUrl == null) {
            firstButtonResId = R.string.kill_switch_website_button_text;
        } else {
            firstButtonResId = R.string.kill_switch_update_now_button_text;
        }
        killedTextButtonResId = R.string.kill_switch_quit_button_text;

        String websiteUrlString = activity.getString(R.string.kill_switch_website_url);

        String goToUrlString;
        if (mMarketUrl == null) {
            goToUrlString = websiteUrlString;
        } else {
            goToUrlString = mMarketUrl;
        }

        final String goToUrl = goToUrlString;

        // Resets the state to KILL_REQUIRED rather than leaving ALERT_IS_SHOWING, so the next
        // checkKillSwitch call shows the alert again; if no app can open the URL the activity is
        // finished instead.
        final DialogInterface.OnClickListener goToUrlOrWebListener = new  DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                killSwitchState = KillSwitchState.KILL_REQUIRED;
                Uri uri = Uri.parse(goToUrl);
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Log.e(LOG_TAG, "Cannot execute [" + goToUrl + "]. Exiting app.");
                    activity.finish();
                }
            }
        };

        // Finishes only this activity; the state returns to KILL_REQUIRED so any other activity
        // that calls checkKillSwitch is blocked again.
        final DialogInterface.OnClickListener quitOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                killSwitchState = KillSwitchState.KILL_REQUIRED;
                activity.finish();
            }
        };

                Dialogs.showModalAlert(
                        activity,
                        null,
                        activity.getString(messageTextId),
                        null,
                        activity.getString(killedTextButtonResId),
                        quitOnClickListener,
                        activity.getString(firstButtonResId),
                        goToUrlOrWebListener);

    }

    /**
     * Records the display time before showing; isUpdateCheckTime measures the next interval from
     * that stored time.
     */
    void showUpdateAlert(final Activity activity) {
        killSwitchState = KillSwitchState.ALERT_IS_SHOWING;
        GeneralAppPrefs.setLastUpdateDialogTime(System.currentTimeMillis());

        // Both buttons reset the state to NEVER_CALLED, allowing a fresh server check once
        // timeBetweenChecks has passed since the last request. The URL is resolved at click time,
        // falling back to the website URL when no market URL is set.
        final DialogInterface.OnClickListener goToUrlOrWebListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                killSwitchState = KillSwitchState.NEVER_CALLED;
                String goToUrl = mMarketUrl != null ? mMarketUrl : activity.getString(R.string.kill_switch_website_url);
                Uri uri = Uri.parse(goToUrl);
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Log.e(LOG_TAG, "Cannot execute [" + mMarketUrl + "]. Exiting app.");
                    activity.finish();
                }
            }
        };

        final DialogInterface.OnClickListener notNowListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                killSwitchState = KillSwitchState.NEVER_CALLED;
            }
        };

        Dialogs.showModalAlert(
                activity,
                null,
                mUpdateMessage,
                null,
                activity.getString(R.string.kill_switch_not_now_button_text),
                notNowListener,
                activity.getString(R.string.kill_switch_update_button_text),
                goToUrlOrWebListener);
    }

    /**
     * Example: with the default interval, a request sent at time T allows the next one only at T
     * plus 3,600,000 ms or later.
     */
    private boolean isKillSwitchCheckTime() {
        long elapsed = System.currentTimeMillis() - mLastKillSwitchTime;
        return elapsed >= timeBetweenChecks;
    }

    /**
     * Returns true when throttling is off or the alert was never shown (stored time 0). Example:
     * with 1.0 day the gap is 86,400,000 ms; if the alert showed 10 hours ago, elapsed is
     * 36,000,000 and the result is false.
     */
    private boolean isUpdateCheckTime() {
        boolean result = true;
        if (mDaysBetweenDisplayingUpdateAlert != 0) {
            long then = GeneralAppPrefs.getLastUpdateDialogTime();
            if (then != 0) {
                // 8.64E07 milliseconds per day
                long millisBetweenDisplays = (long) (mDaysBetweenDisplayingUpdateAlert * 8.64E07);
                long elapsed = System.currentTimeMillis() - then;
                result = elapsed >= millisBetweenDisplays;
            }
        }
        return result;
    }

    /**
     * Package-private setters that let code in this package shorten the interval, set the
     * version-check URL or force a state directly.
     */
    void setTimeBetweenChecks(long time) {
        timeBetweenChecks = time;
    }

    void setVersionCheckUrl(String url) {
        versionCheckUrl = url;
    }

    void setKillSwitchState(KillSwitchState state) {
        killSwitchState = state;
    }

    /**
     * Handles the full kill-switch response: copies URLs, geofence expiry and the update message
     * onto the singleton, then decides the next state.
     */
    private class ServerConfigResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            Log.e(LOG_TAG, content, error);
            // Resetting from KILL_CHECK_PENDING lets checkIfAppOutOfDate retry, but only after the
            // interval measured from the failed request.
            killSwitchState = KillSwitchState.NEVER_CALLED;
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);

            ServerConfigPopulator r = new ServerConfigPopulator(content);

            aboutUrl = r.aboutUrl;
            termsUrl = r.termsUrl;
            privacyUrl = r.privacyUrl;
            // Replaced on every successful response, so a response lacking the chosen store URL
            // sets it to null and turns the kill alert into its website variant.
            mMarketUrl = getLatestVersionUrl(r);

            if (r.capabilities != null) {
                mGeoNotificationExpirationMinutes = r.capabilities.geoNotificationExpirationMinutes;
                GeneralAppPrefs.setGeoExpirationTime(ServerConfig.this.mGeoNotificationExpirationMinutes);
            }

            // Persisted only when non-empty, so a missing URL does not erase the stored one.
            if (Strings.isNonEmpty(mMarketUrl)) {
                GeneralAppPrefs.setMarketUrl(mMarketUrl);
            }

            mUpdateMessage = r.latestVersionMessage;

            String currentAppVersionName = AndroidAppInfo.getAppVersionLong();

            // Precedence: an exact match in the unsupported list kills first, then a minimum
            // version above the current one, then a newer latest version offers an update.
            // Example: current 2.3.0 with minimum 2.4.0 kills; current 2.5.0 with minimum 2.4.0
            // and latest 2.6.0 gives UPDATE_AVAILABLE.
            boolean killRequired = isAppVersionInKillVersions(currentAppVersionName, r.unsupportedVersions);

            if (killRequired) {
                processKillRequired();
            } else {
                boolean updateAvailable = Version.compareVersions(r.latestVersion, currentAppVersionName) == Version.CompareVersionResult.LEFT_IS_GREATER;
                boolean currentIsTooOld = Version.compareVersions(r.minVersion, currentAppVersionName) == Version.CompareVersionResult.LEFT_IS_GREATER;

                if (currentIsTooOld) {
                    processKillRequired();
                } else if (updateAvailable) {
                    processUpdateAvailable();
                    killSwitchState = KillSwitchState.UPDATE_AVAILABLE;
                } else {
                    killSwitchState = KillSwitchState.KILL_NOT_REQUIRED;
                }
            }
        }

        void processUpdateAvailable() {
            killSwitchState = KillSwitchState.UPDATE_AVAILABLE;
        }

        /**
         * Zeroing the timestamp makes the time guard pass at once should the state later leave the
         * blocked set.
         */
        void processKillRequired() {
            // server demanded we must die!
            mLastKillSwitchTime = 0L;
            killSwitchState = KillSwitchState.KILL_REQUIRED;
        }

        /**
         * Picks latestVersionGoogleUrl only when the environment value equals the exact string
         * google_play_store_url; any other value, including null, picks latestVersionAmazonUrl.
         */
        String getLatestVersionUrl(ServerConfigPopulator populator) {

            String appStore = APP_STORE_KEY.getValue();

            boolean useGooglePlay = "google_play_store_url".equals(appStore);

            String updateUrl = useGooglePlay ? populator.latestVersionGoogleUrl : populator.latestVersionAmazonUrl;

            return updateUrl;
        }

        /**
         * Returns true on the first entry that compareVersions reports EQUAL to the app version; a
         * null list blocks no version.
         */
        public boolean isAppVersionInKillVersions(String appVersion, List<String> unsupportedVersions) {
            boolean killRequired = false;

            if (unsupportedVersions != null) {
                for (String v : unsupportedVersions) {
                    if (Version.CompareVersionResult.EQUAL == Version.compareVersions(appVersion, v)) {
                        killRequired = true;
                        break;
                    }
                }
            }
            return killRequired;
        }
    }

    /**
     * Applies geofence expiry, the enable flag and the event log level; failures are only logged,
     * and neither path touches the kill-switch state.
     */
    private class ServerConfigApptentiveFlagAndGeoResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            Log.e(LOG_TAG, content, error);
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
                ServerConfigPopulator r = new ServerConfigPopulator(content);

                if (r.capabilities != null) {
                    mGeoNotificationExpirationMinutes = r.capabilities.geoNotificationExpirationMinutes;
                    GeneralAppPrefs.setGeoExpirationTime(ServerConfig.this.mGeoNotificationExpirationMinutes);
                }

                // Null means the key was absent, so the stored flag keeps its previous value.
                if (r.apptentiveEnabled != null) {
                    GeneralAppPrefs.setApptentiveEnableFlag(r.apptentiveEnabled);
                }
                if (r.event_log_level != null) {
                    // Maps level names to 0 through 7 from verbose to none; an unrecognised name
                    // falls back to 4, the same as error, and because equals is case-sensitive,
                    // WARNING in capitals also gives 4.
                    int logLevel;
                    if (r.event_log_level.equals("verbose"))
                        logLevel = 0;
                    else if (r.event_log_level.equals("debug"))
                        logLevel = 1;
                    else if (r.event_log_level.equals("info"))
                        logLevel = 2;
                    else if (r.event_log_level.equals("warning"))
                        logLevel = 3;
                    else if (r.event_log_level.equals("error"))
                        logLevel = 4;
                    else if (r.event_log_level.equals("fatal"))
                        logLevel = 5;
                    else if (r.event_log_level.equals("silent"))
                        logLevel = 6;
                    else if (r.event_log_level.equals("none"))
                        logLevel = 7;
                    else
                        logLevel = 4;

                    GeneralAppPrefs.setLogLevel(logLevel);
                }
        }
    }

    /**
     * Only the geofence expiry is applied, so later getGeoNotificationExpirationMinutes calls
     * return the server value without another request, unless that value was 0.
     */
    private class ServerConfigGeoResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            Log.e(LOG_TAG, content, error);
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);
            ServerConfigPopulator r = new ServerConfigPopulator(content);

            if (r.capabilities != null) {
                mGeoNotificationExpirationMinutes = r.capabilities.geoNotificationExpirationMinutes;
                GeneralAppPrefs.setGeoExpirationTime(ServerConfig.this.mGeoNotificationExpirationMinutes);
            }
        }
    }
}
