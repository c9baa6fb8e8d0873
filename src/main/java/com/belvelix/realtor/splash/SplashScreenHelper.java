/*
 * Groups launch-time helpers: reading push extras from an intent, checking a deep link's expiry
 * date, finding the referrer, refreshing data, and sending install, upgrade and search-path
 * analytics events. The ISettings given to the constructor supplies the stored version code,
 * visitor id and current view. refreshDataOnLaunch instead takes its dependencies from
 * MainApplication. The methods keep no state beyond that settings reference and can be called in
 * any order.
 */
package com.belvelix.realtor.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.RefreshDataOnLaunch;
import com.belvelix.realtor.util.RdcWebUrlUtils;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class SplashScreenHelper {

    /**
     * Read by getCurrentView and sendAppInstallUpgradeEvent, and written only with a newly stored
     * version code.
     */
    private final ISettings settings;

    public SplashScreenHelper(@NonNull ISettings settings) {
        this.settings = settings;
    }

    /**
     * Extract data from intent extras that correspond to incoming BrazeKeys push
     */
    public BrazeKeys getBrazeKeys(@Nullable Intent intent) {
        BrazeKeys returnBrazeKeys = new BrazeKeys();
        // A null intent yields the defaults: isBraze false, useWebView false and every string
        // null.
        if (intent == null) {
            return returnBrazeKeys;
        }
        String source = intent.getStringExtra("source");
        // The match is exact and case-sensitive; any other source, including a missing one, leaves
        // the defaults untouched.
        if (Objects.equals("braze", source)) {
            returnBrazeKeys.isBraze = true;
            returnBrazeKeys.sourceType = intent.getStringExtra("sourceType");
            // sourceType falls back to the type extra and then to the literal braze, so it is
            // never empty once isBraze is true.
            if (TextUtils.isEmpty(returnBrazeKeys.sourceType)) {
                returnBrazeKeys.sourceType = intent.getStringExtra("type");
            }
            if(TextUtils.isEmpty(returnBrazeKeys.sourceType)) {
                returnBrazeKeys.sourceType = "braze";
            }

            returnBrazeKeys.subSourceType = intent.getStringExtra("subSourceType");
            // subSourceType has only one fallback and may remain null or empty.
            if (TextUtils.isEmpty(returnBrazeKeys.subSourceType)) {
                returnBrazeKeys.subSourceType = intent.getStringExtra("sub_type");
            }
            returnBrazeKeys.pids = intent.getStringExtra("pids");
            // True only for the text true in any letter case; a missing extra compares against
            // null and gives false.
            returnBrazeKeys.useWebView = Boolean.toString(true).equalsIgnoreCase(intent.getStringExtra("ab_use_webview"));

        }
        return returnBrazeKeys;
    }

    public CurrentView getCurrentView() {
        return settings.getCurrentView();
    }

    public String getOriginalReferrer(@Nullable Activity activity) {
        Uri uri = ActivityCompat.getReferrer(activity);
        if (uri != null) {
            return uri.toString();
        }
        return null;
    }

    public boolean isDeepLinkExpired(String expiratonDate) {
        // Starts as expired, so a null or unparseable date is treated as expired.
        boolean isExpired = true;
        if (expiratonDate == null) {
            return isExpired;
        }

        // Parsing uses the default locale and time zone, so the result is local midnight of that
        // day. SimpleDateFormat is lenient by default and parse stops after the matched prefix, so
        // out-of-range fields roll over and trailing text is ignored.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date expirationDate;

        try {
            Date parsedDate = dateFormat.parse(expiratonDate);
            expirationDate = new Date(parsedDate.getTime());
        } catch (ParseException ex) {
            return isExpired;
        }


        Date currentDate = DateUtils.CreateDate.getNow();

        // A link counts as expired from the start of its expiration day, since the same local day
        // counts as well as any earlier instant. For a link expiring on day D, a check at noon on
        // D gives true, and a check at noon the day before gives false.
        isExpired = DateUtils.Compare.isSameDayLocalTimeZone(expirationDate, currentDate)
                || expirationDate.getTime() < currentDate.getTime();

        return isExpired;
    }

    /**
     * Each call builds a fresh RefreshDataOnLaunch from MainApplication's instances, not from the
     * settings held here, and starts its refresh.
     */
    public void refreshDataOnLaunch() {
        new RefreshDataOnLaunch(MainApplication.getInstance(),
                MainApplication.getApiGateway(),
                MainApplication.getInstance().getUserManagement(),
                MainApplication.getInstance().getNotificationsManager(),
                MainApplication.getInstance().getUserStore(),
                MainApplication.getInstance().getSettings()
        ).refreshDataOnLaunch();
    }

    /**
     * Check the visitor id and version code
     * Send analytics event if needed
     */
    public void sendAppInstallUpgradeEvent(Context context) {
        int versionCode = settings.getVersionCode();
        String visitorId = settings.getTrackingVisitorId();
        // This is -1 when the package cannot be found. Then the upgrade test fails for any stored
        // code of -1 or more, and a first-launch case stores -1.
        int appVersionCode = getAppVersionCode(context);

        // Sends an event when nothing was stored (version 0 with no visitor id) or the stored code
        // is below the installed version code, then stores that code so the event fires once per version.
        if ((versionCode == 0 && visitorId == null) || appVersionCode > versionCode) {
            settings.setVersionCode(appVersionCode);
            // The action uses the code read before setVersionCode. Stored 0 with no visitor id
            // sends APP_FIRST_LAUNCH and stores, say, 42. A later launch at 43 sends APP_UPDATED
            // and stores 43. Stored 0 with a visitor id and an installed 42 also sends
            // APP_UPDATED.
            new AnalyticEventBuilder()
                    .setAction(versionCode == 0 && visitorId == null ? Action.APP_FIRST_LAUNCH : Action.APP_UPDATED)
                    .send();
        }
    }

    private static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public void trackSearchUrlPathSegments(String appLaunchUrl, String originalReferrer) {
        // The recognized and unrecognized lists are fetched separately, and each non-empty list
        // sends its own event, so one URL can produce zero, one or two events.
        final List<String> searchUrlRecognizedPathSegments = SrpPathProcessors.getRecognizedOrUnRecognizedSearchUrlPathSegments(appLaunchUrl, true);
        if (searchUrlRecognizedPathSegments != null && !searchUrlRecognizedPathSegments.isEmpty()) {
            AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder()
                    .setAction(Action.SEARCH_RECOGNIZED_PATH_SEGMENTS)
                    .setSearchRecognizedPathSegments(searchUrlRecognizedPathSegments)
                    .setSource(Source.DEEP_LINK)
                    .setCurrentView(getCurrentView())
                    .setReferrerId(RdcWebUrlUtils.getReferrerId(appLaunchUrl))
                    .setGclId(RdcWebUrlUtils.getGoogleClickId(appLaunchUrl))
                    .setAppLaunchUrl(appLaunchUrl);

            // The referrer is attached only when non-empty; otherwise it is left unset on the
            // builder.
            if (Strings.isNonEmpty(originalReferrer)) {
                analyticEventBuilder.setOriginalReferrer(originalReferrer);
            }
            analyticEventBuilder.send();
        }

        final List<String> searchUrlUnrecognizedPathSegments = SrpPathProcessors.getRecognizedOrUnRecognizedSearchUrlPathSegments(appLaunchUrl, false);
        if (searchUrlUnrecognizedPathSegments != null && !searchUrlUnrecognizedPathSegments.isEmpty()) {
            AnalyticEventBuilder analyticEventBuilder = new AnalyticEventBuilder()
                    .setAction(Action.SEARCH_UNRECOGNIZED_PATH_SEGMENTS)
                    .setSearchUnRecognizedPathSegments(searchUrlUnrecognizedPathSegments)
                    .setSource(Source.DEEP_LINK)
                    .setCurrentView(getCurrentView())
                    .setReferrerId(RdcWebUrlUtils.getReferrerId(appLaunchUrl))
                    .setGclId(RdcWebUrlUtils.getGoogleClickId(appLaunchUrl))
                    .setAppLaunchUrl(appLaunchUrl);

            if (Strings.isNonEmpty(originalReferrer)) {
                analyticEventBuilder.setOriginalReferrer(originalReferrer);
            }
            analyticEventBuilder.send();
        }
    }
}
