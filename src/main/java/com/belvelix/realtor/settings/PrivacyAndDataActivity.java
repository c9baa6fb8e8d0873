/*
 * Privacy settings screen with a data-sharing opt-out switch, a warning panel and a link to the
 * privacy notice. Turning the switch on stores nothing here: it shows the warning and opens
 * OptOutConfirmationActivity, which stores the choice. Turning it off stores false and resets the
 * comScore consent label to "1" at once. onResume resyncs the switch with the stored flag, which
 * undoes an "on" the user did not confirm.
 */
package com.belvelix.realtor.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.utils.WebLink;
import com.belvelix.realtor.R;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.IUserStore;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public class PrivacyAndDataActivity extends AppCompatActivity {

    private SwitchCompat optOutSwitchBtn;
    private RelativeLayout privacyNotice;
    private RelativeLayout killAppWarning;

    private static final String PRIVACY_NOTICE_URL = "https://www.homes-portal.example/privacy-policy/";
    private static final String COMSCORE_PRIVACY_CONSENT_LABEL = "cs_ucfr";

    @Inject
    IUserStore mUserStore;

    /**
     * Runs after the switch has toggled, so isChecked is already the new state.
     */
    private void onOptOutSwitchClicked(View v) {
        if (optOutSwitchBtn.isChecked()) {
            killAppWarning.setVisibility(View.VISIBLE);
            trackPrivacyAndDataSettings(Action.SETTINGS_PRIVACY_DATA_OPT_OUT_ON);
            Intent intent = new Intent(getApplicationContext(), OptOutConfirmationActivity.class);
            startActivity(intent);
        } else {
            killAppWarning.setVisibility(View.GONE);
            trackPrivacyAndDataSettings(Action.SETTINGS_PRIVACY_DATA_OPT_OUT_OFF);
            mUserStore.setUserDataTrackingOptOut(false);
            String publisherId = getResources().getString(R.string.comscore_publisher_id);
            final PublisherConfiguration publisherConfig = Analytics.getConfiguration().getPublisherConfiguration(publisherId);
            publisherConfig.setPersistentLabel(COMSCORE_PRIVACY_CONSENT_LABEL, "1");
            Analytics.notifyHiddenEvent();
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * This also fires on programmatic setChecked. So when onResume unchecks the switch after the
     * user declines or backs out of confirmation, the warning is hidden again.
     */
    private void onOptOutCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (!isChecked) {
            killAppWarning.setVisibility(View.GONE);
        }
    }

    private void onPrivacyNoticeClicked(View v) {
        WebLink.openWebLink(this, PRIVACY_NOTICE_URL, null);
    }

    private void trackPrivacyAndDataSettings(Action event) {
        new AnalyticEventBuilder().setAction(event).send();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_and_data);

        killAppWarning = findViewById(R.id.warning_container);
        // The warning starts hidden even when the user is already opted out; it appears only after
        // a fresh switch-on.
        killAppWarning.setVisibility(View.GONE);
        Toolbar toolbar = findViewById(R.id.top_toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        toolbar.setNavigationContentDescription(getResources().getString(R.string.back));

        optOutSwitchBtn = findViewById(R.id.opt_out_switch_btn);
        // The state is set before listeners are attached, so the initial value triggers neither
        // tracking nor the warning logic.
        optOutSwitchBtn.setChecked(mUserStore.isUserDataTrackingOptedOut());
        optOutSwitchBtn.setOnClickListener(this::onOptOutSwitchClicked);
        optOutSwitchBtn.setOnCheckedChangeListener(this::onOptOutCheckedChanged);

        privacyNotice = findViewById(R.id.privacy_notice_container);
        privacyNotice.setOnClickListener(this::onPrivacyNoticeClicked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up the choice stored by the confirmation screen when the user returns from it.
        optOutSwitchBtn.setChecked(mUserStore.isUserDataTrackingOptedOut());
    }
}
