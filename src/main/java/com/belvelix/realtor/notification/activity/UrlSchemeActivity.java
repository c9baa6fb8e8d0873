/*
 * Routes deep-link VIEW intents to the right screen and then finishes itself. A link whose data is
 * null or lacks RDC_DOMAIN is handed to a Branch session, whose callback resolves a URI and
 * forwards it through BringAppForegroundActivity. A link on the domain that passes the search-URI
 * check opens SearchResultsActivity directly and sends an app-launch analytics event. Any other
 * domain link is forwarded through BringAppForegroundActivity. Finishing is posted to the handler,
 * so it runs only after onCreate returns, whichever branch ran.
 */
package com.belvelix.realtor.notification.activity;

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
import com.belvelix.realtor.main.activity.BringAppForegroundActivity;
import com.belvelix.realtor.prefs.SettingStore;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;

import io.branch.referral.Branch;

public class UrlSchemeActivity extends Activity {
    static final String LOG_TAG = UrlSchemeActivity.class.getSimpleName();
    /**
     * The check uses contains on the whole URI string, so the domain matches anywhere in it, the
     * query included.
     */
    private static final String RDC_DOMAIN = "obdato.com";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.url_scheme);
        // Set on every launch through this activity, even when the intent action is not VIEW.
        SettingStore.getInstance().setPopupFreeMode(true);
        Intent broadcastIntent = getIntent();
        Branch branch = Branch.getInstance();

        // Intents with any other action start nothing, but the activity still finishes.
        if (Intent.ACTION_VIEW.equals(broadcastIntent.getAction())) {
            Uri data = broadcastIntent.getData();
            // A null URI takes the Branch path, so the else branch can call data.toString()
            // without a null check.
            if (data == null || !data.toString().contains(RDC_DOMAIN)) {
                // The callback may run after the posted finish, which is why it starts the
                // activity through UrlSchemeActivity.this. When there is an error, a null object
                // or an unresolvable URI, nothing is started.
                branch.initSession((branchUniversalObject, linkProperties, error) -> {
                    if (error == null) {
                        if (branchUniversalObject != null) {
                            Uri branchUri = BranchIoUtil.resolveUri(branchUniversalObject);
                            if (branchUri != null) {
                                UrlSchemeActivity.this.startActivity(
                                        BringAppForegroundActivity.intentForUri(branchUri,
                                                getOriginalReferrer(UrlSchemeActivity.this)));
                            }
                        }
                    }
                });
            } else {
                String url = data.toString();
                RealtorLog.logDebug(LOG_TAG, "Received schema url: " + url);
                // The session is started without a callback here, so its result does not affect
                // routing.
                branch.initSession();
                // is Search URL
                if (SrpPathProcessors.isValidSearchUri(url) && !url.contains("realestateandhomes-detail")) {
                    Intent launchIntent = new Intent(this, SearchResultsActivity.class);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    launchIntent.setData(getIntent().getData());
                    startActivity(launchIntent);

                    // Built after the launch. The referrer id and click id are parsed from the
                    // same URL by BringAppForegroundActivity helpers.
                    AnalyticEventBuilder builder = new AnalyticEventBuilder()
                                    .setAction(Action.APP_LAUNCH)
                                    .setSource(Source.DEEP_LINK)
                                    .setCurrentView(BringAppForegroundActivity.getCurrentView())
                                    .setReferrerId(BringAppForegroundActivity.getReferrerId(url))
                                    .setGclId(BringAppForegroundActivity.getGoogleClickId(url))
                                    .setOriginalReferrer(getOriginalReferrer(this))
                                    .setAppLaunchUrl(url);

                    // Must come before send(), or the opt-in parameter would be missing from the
                    // sent event.
                    MainApplication.getInstance().getNotificationsManager().addNotificationOptInTrackingParameter(this, builder);
                    builder.send();
                } else {
                    // Any other rdc deeplink, find the most appropriate activity here
                    startActivity(BringAppForegroundActivity.intentForUri(data, getOriginalReferrer(this)));
                }
            }
        }
        // Finish the activity once the current message has been handled.
        new Handler().post(() -> finish());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only replaces the stored intent. onCreate does not run again, so a link delivered to a
        // live instance is not routed by this method.
        this.setIntent(intent);
    }

    /**
     * Returns null when the platform reports no referrer. Otherwise it returns the referrer URI as
     * text.
     */
    private String getOriginalReferrer(Activity callingActivity) {
        Uri referrerUri = ActivityCompat.getReferrer(callingActivity);
        return (referrerUri == null) ? null : referrerUri.toString();
    }
}
