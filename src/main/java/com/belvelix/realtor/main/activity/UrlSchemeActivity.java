package com.belvelix.realtor.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.ActivityCompat;

import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.ldplib.utils.BranchIoUtil;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.prefs.SettingStore;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.utils.Strings;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

/**
 * Shows an empty loader screen and routes the incoming link either to the
 * search results screen or to the screen that matches the link.
 */
@SuppressWarnings("squid:S110")
public class UrlSchemeActivity extends Activity {

    /**
     * Tag passed to RealtorLog for every message written by this activity.
     */
    final static String LOG_TAG = "UrlSchemeActivity";

    /**
     * Plain substring matched against the whole link text, so it also matches when it appears in
     * the path or query.
     */
    private static final String RDC_DOMAIN = "homesearch.example";

    /**
     * Returns null when the platform reports no referrer, and analytics receives that null as-is.
     */
    private String getOriginalReferrer(final Activity context) {
        Uri uri = ActivityCompat.getReferrer(context);
        return uri == null ? null : uri.toString();
    }

    /**
     * A null uri does nothing, which covers a Branch link that resolves to no URL.
     */
    private void processUri(Intent intent, Uri uri) {

        if (uri == null) {
            return;
        }

        String strUri = uri.toString();
        RealtorLog.logDebug(LOG_TAG, "Received schema url: " + strUri);

        // if it is deep link (URI scheme), and the URL matches SRP, hands to active application's SearchResultsActivity.
        if (SrpPathProcessors.isValidSearchUri(strUri) && !strUri.contains("realestateandhomes-detail")) {
            final Intent srpIntent = new Intent(this, SearchResultsActivity.class);

            // CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so on its own it
            // does not clear the task.
            srpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Sets the data URI for the intent, regardless of its MIME type.
            // This will add the data to the intent as if you had specified it with the Intent constructor.
            srpIntent.setData(uri);
            startActivity(srpIntent);

            //noinspection ConstantConditions
            final AnalyticEventBuilder analytics = new AnalyticEventBuilder()
                    .setAction(Action.APP_LAUNCH)
                    .setSource(Source.DEEP_LINK)
                    .setCurrentView(BringAppForegroundActivity.getCurrentView())
                    .setGclId(BringAppForegroundActivity.getGoogleClickId(strUri))
                    .setOriginalReferrer(getOriginalReferrer(this))
                    .setAppLaunchUrl(strUri);

            final String pushNotificationSource = intent.getStringExtra("source");
            // Only the exact value "Appboy" sets a source type, and it is sent lowercased as
            // "appboy".
            if (Strings.isNonEmpty(pushNotificationSource) && pushNotificationSource.equals("Appboy")) {
                analytics.setSourceType("Appboy".toLowerCase());
            }
            final String pushNotificationCid = intent.getStringExtra("cid");
            // A push "cid" extra takes precedence over any referrer id parsed from the link.
            if (Strings.isNonEmpty(pushNotificationCid)) {
                analytics.setReferrerId(pushNotificationCid);
            } else {
                analytics.setReferrerId(BringAppForegroundActivity.getReferrerId(strUri));
            }

            MainApplication.getInstance().getNotificationsManager().addNotificationOptInTrackingParameter(this, analytics);
            analytics.send();
        } else {
            // Every link that is not a search-results link, including detail pages, is routed by
            // BringAppForegroundActivity.
            final Intent launchIntent = BringAppForegroundActivity.intentForUri(uri, getOriginalReferrer(this));
            startActivity(launchIntent);
        }
    }

    @Override
    @SuppressWarnings("PMD")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.url_scheme);

        // Keep popups off while this screen routes the link
        SettingStore.getInstance().setPopupFreeMode(true);

        final Intent intent = getIntent();
        final Branch branch = Branch.getInstance();
        // Intents that are not VIEW start no Branch session and route nothing, so the screen just
        // finishes.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            final Uri uri = intent.getData();
            // Links on our own domain are processed directly
            if (uri != null && uri.toString().contains(RDC_DOMAIN)) {
                // A session is still started for direct links, but routing does not wait for it.
                branch.initSession();
                processUri(intent, uri);

            } else {  // otherwise the link is resolved through Branch
                // Routing happens later in the callback, and nothing is routed on error or when
                // there is no object.
                branch.initSession((BranchUniversalObject branchUniversalObject, LinkProperties linkProperties,
                        BranchError error) -> {
                    if (error == null && branchUniversalObject != null) {
                        processUri(intent, BranchIoUtil.resolveUri(branchUniversalObject));
                    }
                });
            }
        }

        // finish on the next pass of the main loop
        new Handler().post(this::finish);
    }

    @SuppressWarnings("PMD")
    @Override
    public void onNewIntent(final Intent intent) {
        // Only the stored intent is replaced; the new link is not routed again.
        setIntent(intent);
    }
}
