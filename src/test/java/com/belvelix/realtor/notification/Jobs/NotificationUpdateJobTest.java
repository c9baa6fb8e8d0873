package com.belvelix.realtor.notification.Jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.notification.service.FcmMessageListenerService;
import com.belvelix.realtor_core.javalib.model.activity.ActivityExtraKeys;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.settings.IUserStore;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A notification ping starts the app's notification jobs: the fetch job asks the notification
 * server for the member's alerts and stores them, and NotificationUpdateJob shows the stored alerts
 * in the system tray. Robolectric's JobScheduler runs no job, so the test hands each queued job
 * request to the library's runner, as its platform job service does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class NotificationUpdateJobTest {

    private static final String ALERTS = "{\"alerts\":[{\"alert\":{\"id\":\"1234567890\",\"change_type\":\"price_decrease\","
            + "\"source\":\"listing\",\"source_id\":\"1234567890\",\"created_at\":\"2026-12-01T10:00:00Z\"},"
            + "\"property\":{\"property_id\":\"1234567890\",\"listing_id\":\"2345\",\"prop_status\":\"for_sale\","
            + "\"price\":\"$350,000\",\"address\":\"1 Main St\",\"lat\":39.8,\"lon\":-89.6}}]}";

    @Test
    public void anAlertTheServerAnswersIsShownAsASystemNotification() throws Exception {
        IUserStore userStore = MainApplication.getInstance().getUserStore();
        userStore.setMemberId("tray-member");
        userStore.setUserStatus(UserStatus.GUEST_USER.name());
        BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String reply = "{}";
            if (path.endsWith("/alerts")) {
                asked.add(path);
                reply = ALERTS;
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            FcmMessageListenerService messages = Robolectric.buildService(FcmMessageListenerService.class).create().get();
            messages.onMessageReceived(new RemoteMessage(Collections.singletonMap("data", "{\"content-available\":1}")));

            NotificationManager tray = (NotificationManager) MainApplication.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            PlatformJobService jobService = Robolectric.buildService(PlatformJobService.class).create().get();
            // the fetch job is scheduled on the library's thread; it queues the update job
            for (int i = 0; i < 200 && shadowOf(tray).getAllNotifications().isEmpty(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                for (JobRequest queued : JobManager.instance().getAllJobRequests()) {
                    JobProxy.Common runner = new JobProxy.Common(jobService, new JobCat("test"), queued.getJobId());
                    JobRequest request = runner.getPendingRequest(true, true);
                    if (request != null) {
                        runner.executeJobRequest(request, null);
                    }
                }
            }

            assertTrue(asked.peek(), asked.peek().startsWith("/api/v1/users/tray-member/"));
            List<Notification> shown = shadowOf(tray).getAllNotifications();
            assertEquals(1, shown.size());
            assertEquals("PRICE_REDUCED_NOTIF_CHANNEL_01", shown.get(0).getChannelId());
            assertEquals("Price reduced", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
            assertEquals("$350,000 1 Main St", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));

            // tapping it: the receiver the content intent names opens the alert's listing
            shown.get(0).contentIntent.send();
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(MainApplication.getInstance()).getNextStartedActivity();
            assertEquals(FullListingDetailActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("1234567890", ((RealtyEntity) started.getExtras().get(ActivityExtraKeys.LDP_PROPERTY_SUMMARY_OBJECT)).property_id);
        } finally {
            server.stop(0);
        }
    }
}
