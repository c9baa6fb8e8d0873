/*
 * Reaches the hidden settings dialog the way a user does and presses its rows, through helpers
 * that other tests also call. open taps the account tab, taps its hidden button five times, idles
 * the main looper, and hands the fragment manager to find, which searches the fragment tree depth
 * first. tapRow clicks the Button whose text matches a label. Both helpers idle the looper after
 * clicking, so the caller sees the effects.
 */
package com.belvelix.realtor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belvelix.hiddensettings.HiddenSettingsDialog;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.mylistings.Member;
import com.belvelix.realtor.notification.fragment.NotificationHistoryFragmentTest;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.settings.OverrideablePreferencesKt;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The hidden settings, opened as the app opens them (five quick taps on the account tab's hidden
 * button): "Refresh remote configs" applies the remote config again, with the debug overrides a
 * developer set since the launch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class BuyRentHiddenSettingsDialogTest {

    /** Opens the hidden settings from the main screen's account tab. */
    public static HiddenSettingsDialog open(SearchResultsActivity activity) {
        activity.findViewById(R.id.bottom_nav_account).performClick();
        // Runs the tab switch so the account screen and its hidden button exist before the lookup.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View button = activity.findViewById(R.id.account_hidden_settings_btn);
        // All five clicks happen with no looper time between them.
        for (int tap = 0; tap < 5; tap++) {
            button.performClick();
        }
        // A dialog fragment is shown through a fragment transaction, which only runs once the
        // looper does.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HiddenSettingsDialog dialog = find(activity.getSupportFragmentManager());
        assertNotNull("the hidden settings did not open", dialog);
        return dialog;
    }

    private static HiddenSettingsDialog find(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            // Child managers are searched only for added fragments, since getChildFragmentManager
            // throws for a fragment that is not yet attached.
            HiddenSettingsDialog found = fragment instanceof HiddenSettingsDialog ? (HiddenSettingsDialog) fragment
                    : fragment.isAdded() ? find(fragment.getChildFragmentManager()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the hidden settings' row with that label. */
    public static void tapRow(HiddenSettingsDialog dialog, String label) {
        // Assumes the dialog's root is a ViewGroup whose first child holds the rows directly.
        ViewGroup rows = (ViewGroup) ((ViewGroup) dialog.getView()).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only Button children count as rows; contentEquals compares the label with the
            // button's CharSequence text.
            if (rows.getChildAt(i) instanceof Button && label.contentEquals(((Button) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return;
            }
        }
        // An unknown label fails the test rather than doing nothing.
        throw new AssertionError("no row " + label);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void refreshNotificationDisplayKeepsTheMembersAlerts() {
        SearchResultsActivity activity = NotificationHistoryFragmentTest.openNotificationsTab().get();

        tapRow(open(activity), "Refresh notification display");

        NotificationHistoryFragmentTest.reopenNotificationsTab(activity);
        // The three alert titles must survive the refresh and a reopened tab; comparing as a set
        // makes the check ignore row order.
        assertEquals(new HashSet<>(Arrays.asList("Price reduced", "Price increased", "2 New Rentals")),
                NotificationHistoryFragmentTest.rows(activity).keySet());
    }

    @Test
    public void refreshRemoteConfigsAppliesTheConfigWithItsOverrides() {
        SearchResultsActivity activity = Member.openMainScreen().get();
        // commit writes the override at once, so it is in place before the refresh reads the
        // preferences.
        OverrideablePreferencesKt.getOverridablePreferences(MainApplication.getInstance()).edit()
                .putString("experiment_lead_form_submit_button", "v2").commit();

        tapRow(open(activity), "Refresh remote configs");

        // the monitored experiments' values, as the app's crash reports carry them
        StandInSteps.idleUntil(() -> MainApplication.getInstance().getSettings().getTrackingRemoteConfig().length() > 0);
        // Reported as key:value, carrying the override's v2.
        assertEquals("experiment_lead_form_submit_button:v2", MainApplication.getInstance().getSettings().getTrackingRemoteConfig());
    }
}
