package com.belvelix.realtor.notification.Jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.mylistings.Member;
import com.belvelix.realtor.notification.service.FcmMessageListenerService;
import com.belvelix.realtor_core.javalib.model.activity.ActivityExtraKeys;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor.main.StandInSteps;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A notification ping to the stand-in's member's device starts the app's notification jobs: the
 * fetch job asks the stand-in for the member's alerts (its saved homes' price changes and its saved
 * search's new rentals) and stores them, and NotificationUpdateJob shows them in the system tray.
 * Robolectric's JobScheduler runs no job, so the test hands each queued job request to the
 * library's runner, as its platform job service does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class NotificationUpdateJobTest {

    @Test
    public void theMembersAlertsAreShownAsSystemNotifications() throws Exception {
        Member.openMainScreenSignedIn();
        int before = StandInSteps.requestCount();
        FcmMessageListenerService messages = Robolectric.buildService(FcmMessageListenerService.class).create().get();
        messages.onMessageReceived(new RemoteMessage(Collections.singletonMap("data", "{\"content-available\":1}")));

        NotificationManager tray = (NotificationManager) MainApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        PlatformJobService jobService = Robolectric.buildService(PlatformJobService.class).create().get();
        // the fetch job is scheduled on the library's thread; it queues the update job, which
        // waits for the alerts' photos that Glide loads through the main looper
        for (int i = 0; i < 400 && priceCut(tray) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (JobRequest queued : JobManager.instance().getAllJobRequests()) {
                JobProxy.Common runner = new JobProxy.Common(jobService, new JobCat("test"), queued.getJobId());
                JobRequest request = runner.getPendingRequest(true, true);
                if (request != null) {
                    // on a thread of its own, as the platform job service runs it
                    new Thread(() -> runner.executeJobRequest(request, null)).start();
                }
            }
        }

        assertNotNull("no alerts asked", Member.awaitRequest(before, "GET /api/v1/users/" + Member.ID + "/", "/alerts"));
        Notification cut = priceCut(tray);
        assertNotNull("no price cut shown", cut);
        assertEquals("PRICE_REDUCED_NOTIF_CHANNEL_01", cut.getChannelId());
        assertTrue(String.valueOf(cut.extras.getCharSequence(Notification.EXTRA_TEXT)),
                String.valueOf(cut.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("1800 Wazee St"));

        // tapping it: the receiver the content intent names opens the alert's listing
        cut.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(MainApplication.getInstance()).getNextStartedActivity();
        assertEquals(FullListingDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1000020002", ((RealtyEntity) started.getExtras().get(ActivityExtraKeys.LDP_PROPERTY_SUMMARY_OBJECT)).property_id);
    }

    /** The tray's price cut notification, or null. */
    private static Notification priceCut(NotificationManager tray) {
        for (Notification shown : shadowOf(tray).getAllNotifications()) {
            if ("Price reduced".equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return shown;
            }
        }
        return null;
    }
}
