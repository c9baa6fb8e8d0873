/*
 * Confirmation screen for opting out of data sharing, opened from the privacy switch. Choosing yes
 * queues the background opt-out call, records an analytics event, stores the opt-out flag and sets
 * the comScore consent label to "0". Choosing no stores false and sets the label to "1". Back
 * leaves everything unchanged. Every path finishes the activity.
 */
package com.belvelix.realtor.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.R;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.SiteSection;
import com.belvelix.realtor_core.settings.IUserStore;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public class OptOutConfirmationActivity extends AppCompatActivity {

    private Button mYesOptOutButton;
    private Button mNoOptOutButton;

    /**
     * Sent as the modal trigger of the impression event.
     */
    public static final String SETTINGS_OPT_OUT_MODAL_TRIGGER = "settings:landing:privacy_data:do_not_sell_on";
    private static final String COMSCORE_PRIVACY_CONSENT_LABEL = "cs_ucfr";

    @Inject
    IUserStore mUserStore;

    private void onYesOptOutClicked(View v) {
        // The network call runs in OneTrustService on a background thread, so this click returns
        // at once.
        OneTrustService.enqueueOneTrustCall(OptOutConfirmationActivity.this, new Intent(OptOutConfirmationActivity.this,
                  OneTrustService.class));
        trackOptOutEvent(Action.SETTINGS_DO_NOT_SELL_OPT_OUT_ON);
        mUserStore.setUserDataTrackingOptOut(true);
        updateComScorePrivacyConsent(true);
        finish();
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onNoOptOutClicked(View v) {
        trackOptOutEvent(Action.SETTINGS_DO_NOT_SELL_OPT_OUT_OFF);
        mUserStore.setUserDataTrackingOptOut(false);
        updateComScorePrivacyConsent(false);
        finish();
    }

    private void trackModalImpression() {
        new AnalyticEventBuilder().setAction(Action.SETTINGS_DO_NOT_SELL_MODAL_IMPRESSION)
                .setSiteSection(SiteSection.SETTINGS.getSiteSection()).setModalTrigger(SETTINGS_OPT_OUT_MODAL_TRIGGER).send();
    }

    private void trackOptOutEvent(Action action) {
        new AnalyticEventBuilder().setAction(action).send();
    }

    /**
     * Maps the choice to a label value: opting out gives "0", and anything else gives "1". The
     * label is set on the publisher configuration named by the resource string. The hidden event
     * then reports the change to comScore without counting a view.
     */
    private void updateComScorePrivacyConsent(boolean optOut) {
        String consent = "1";
        if (optOut) {
            consent = "0";
        }
        String publisherId = getResources().getString(R.string.comscore_publisher_id);
        final PublisherConfiguration publisherConfig = Analytics.getConfiguration().getPublisherConfiguration(publisherId);
        publisherConfig.setPersistentLabel(COMSCORE_PRIVACY_CONSENT_LABEL, consent);
        Analytics.notifyHiddenEvent();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so mUserStore is set before any click can use it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opt_out_confirmation);

        Toolbar toolbar = findViewById(R.id.top_toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        toolbar.setNavigationContentDescription(getResources().getString(R.string.back));

        // This runs on every onCreate, so a recreated activity logs the impression again.
        trackModalImpression();

        mYesOptOutButton = findViewById(R.id.opt_out_button);
        mYesOptOutButton.setOnClickListener(this::onYesOptOutClicked);

        mNoOptOutButton = findViewById(R.id.no_opt_out_btn);
        mNoOptOutButton.setOnClickListener(this::onNoOptOutClicked);
    }
}
