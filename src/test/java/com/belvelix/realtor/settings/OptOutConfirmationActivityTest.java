/*
 * Follows one opt-out through the real screens in a single test. Robolectric starts no activities
 * itself, so each screen is built from the intent the previous one started, with the main looper
 * idled where screens post work. After the confirmation, the test checks the stored flag and the
 * job scheduled under OneTrustService.JOB_ID, runs that service's work by hand, and reads the
 * consent the server stored. It then checks the switch after a resume and turns the opt-out off.
 */
package com.belvelix.realtor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.Checkable;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.splash.SplashActivity;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.Server;

/**
 * Do-not-sell from the privacy screen as a user reaches it: a later launch (which registers the
 * comScore publisher) opens the results, whose account tab's privacy row opens the privacy screen;
 * then its switch and its confirmation; the queued job files the opt-out with the
 * privacy service (the stand-in server records it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class OptOutConfirmationActivityTest {

    @Test
    public void optingOutIsStoredAndFiledWithOneTrustAndTheSwitchTurnsItOffAgain() {
        // Marks a search as done, so the launch counts as a later one and goes on to
        // SearchResultsActivity.
        MainApplication.getInstance().getSettings().setDidASrpSearch(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity results = Robolectric.buildActivity(SearchResultsActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        results.findViewById(R.id.bottom_nav_account).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        results.findViewById(R.id.account_privacy_data).performClick();
        // Kept as a controller so the privacy screen can be paused and resumed later.
        ActivityController<PrivacyAndDataActivity> privacy =
                Robolectric.buildActivity(PrivacyAndDataActivity.class, shadowOf(results).getNextStartedActivity()).setup();
        Checkable optOutSwitch = privacy.get().findViewById(R.id.opt_out_switch_btn);

        // The click starts the confirmation screen, which is read from the started intents below.
        privacy.get().findViewById(R.id.opt_out_switch_btn).performClick();
        Intent confirmation = shadowOf(privacy.get()).getNextStartedActivity();
        OptOutConfirmationActivity confirm = Robolectric.buildActivity(OptOutConfirmationActivity.class, confirmation).setup().get();
        confirm.findViewById(R.id.opt_out_button).performClick();

        // The flag is stored when the user confirms, while the filing job is still only pending.
        assertTrue(confirm.isFinishing());
        assertTrue(MainApplication.getInstance().getUserStore().isUserDataTrackingOptedOut());
        JobScheduler jobs = (JobScheduler) confirm.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // getPendingJob gives null when no job has that id, which makes the next line fail.
        JobInfo oneTrust = jobs.getPendingJob(OneTrustService.JOB_ID);
        assertEquals(OneTrustService.class.getName(), oneTrust.getService().getClassName());
        // the platform runs the queued work (its intent carries nothing the service reads)
        Robolectric.setupService(OneTrustService.class).onHandleWork(new Intent(confirm, OneTrustService.class));
        JsonObject consent = Server.running().store().section("consents").get(0).getAsJsonObject();
        assertEquals("Do Not Sell", consent.getAsJsonArray("requestTypes").get(0).getAsString());
        assertEquals("Consumer", consent.getAsJsonArray("subjectTypes").get(0).getAsString());
        // Pausing and resuming makes the screen read the stored flag again, so the switch shows
        // checked.
        privacy.pause().resume();
        assertTrue(optOutSwitch.isChecked());

        // From opted out, one click clears the flag directly, with no confirmation screen in
        // between.
        privacy.get().findViewById(R.id.opt_out_switch_btn).performClick();
        assertFalse(MainApplication.getInstance().getUserStore().isUserDataTrackingOptedOut());
    }
}
