/*
 * Install-referrer broadcast receiver. It first hands the intent to Branch's InstallListener, then
 * records an APP_INSTALL analytics event whose source comes from the referrer prefix. Finally, for
 * instant-app referrers, it opens the referral URL inside the app. The three steps run in order
 * inside one try block, so an exception in an earlier step skips the later ones and is only
 * printed.
 */
package com.belvelix.realtor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.hammerlytics.Hammerlytics;
import com.belvelix.hammerlytics.consumers.firebase.FirebaseConsumer;
import com.belvelix.realtor_core.javalib.model.Referrer;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor.main.activity.UrlSchemeActivity;
import com.belvelix.realtor_core.utils.Strings;

import io.branch.referral.InstallListener;

public class MoveInstallReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        try {
            new InstallListener().onReceive(context, intent);

            trackAppInstallInFirebase(context, intent);
            handleInstantAppReferral(context, intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleInstantAppReferral(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Nothing happens without extras, without a referrer string, or when
        // Referrer.getReferralUrl finds no URL.
        if (extras == null) {
            return;
        }

        String referrer = extras.getString("referrer");
        if (referrer == null) {
            return;
        }
        // The prefixes are the enum constant names; a referrer that begins with the
        // LDP_INSTANT_APP name, for example, qualifies.
        if (referrer.startsWith(Referrer.Types.LDP_INSTANT_APP.name()) ||
                referrer.startsWith(Referrer.Types.SRP_INSTANT_APP.name())) {
            String url = Referrer.getReferralUrl(referrer);
            if (url != null) {
                Intent appIntent = new Intent();
                appIntent.setClass(context, UrlSchemeActivity.class);
                appIntent.setAction(Intent.ACTION_VIEW);
                // A receiver's context is not an activity, so the new-task flag is needed to start
                // one from here.
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appIntent.setData(Uri.parse(url));
                context.startActivity(appIntent);
            }
        }
    }

    private void trackAppInstallInFirebase(Context context, Intent intent) {
        String referrer = null;

        Bundle extras = intent.getExtras();
        if (extras != null) {
            referrer = extras.getString("referrer");
        }

        Source source = null;
        // An empty or missing referrer, or one with neither prefix, leaves the source unset on the
        // event.
        if (Strings.isNonEmpty(referrer)) {
            if (referrer.startsWith(Referrer.Types.LDP_INSTANT_APP.name())) {
                source = Source.LDP_INSTANT_APP;
            } else if (referrer.startsWith(Referrer.Types.SRP_INSTANT_APP.name())) {
                source = Source.SRP_INSTANT_APP;
            }
        }

        // Ensure that Firebase Analytics is initialized and its consumer is registered.
        FirebaseAnalytics.getInstance(context);
        // The name check keeps repeated broadcasts from registering a second FirebaseConsumer.
        if (!Hammerlytics.get().hasConsumerWithName(FirebaseConsumer.class.getSimpleName())) {
            Hammerlytics.get().registerConsumer(new FirebaseConsumer(context));
        }
        AnalyticEventBuilder builder = new AnalyticEventBuilder()
                .setAction(Action.APP_INSTALL);
        if (source != null) {
            builder.setSource(source);
        }
        builder.send();
    }

}
