package com.belvelix.realtor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.Checkable;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.splash.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Do-not-sell from the privacy screen: the launch (which registers the comScore publisher) and then
 * the privacy screen's switch and its confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class OptOutConfirmationActivityTest {

    @Test
    public void optingOutIsStoredAndQueuesTheOneTrustCallAndTheSwitchTurnsItOffAgain() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ActivityController<PrivacyAndDataActivity> privacy = Robolectric.buildActivity(PrivacyAndDataActivity.class).setup();
        Checkable optOutSwitch = privacy.get().findViewById(R.id.opt_out_switch_btn);

        privacy.get().findViewById(R.id.opt_out_switch_btn).performClick();
        Intent confirmation = shadowOf(privacy.get()).getNextStartedActivity();
        OptOutConfirmationActivity confirm = Robolectric.buildActivity(OptOutConfirmationActivity.class, confirmation).setup().get();
        confirm.findViewById(R.id.opt_out_button).performClick();

        assertTrue(confirm.isFinishing());
        assertTrue(MainApplication.getInstance().getUserStore().isUserDataTrackingOptedOut());
        JobScheduler jobs = (JobScheduler) confirm.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo oneTrust = jobs.getPendingJob(OneTrustService.JOB_ID);
        assertEquals(OneTrustService.class.getName(), oneTrust.getService().getClassName());
        privacy.pause().resume();
        assertTrue(optOutSwitch.isChecked());

        privacy.get().findViewById(R.id.opt_out_switch_btn).performClick();
        assertFalse(MainApplication.getInstance().getUserStore().isUserDataTrackingOptedOut());
    }
}
