package com.belvelix.realtor.notification.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.MapiListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The hidden settings' "new listing notification" screen: a picked listing is posted to the
 * notification server as a new-listing event, and the screen says the notification was created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class GenerateNotificationActivityTest {

    private static final String DETAIL = "{\"property_id\":\"1234567890\",\"listing_id\":\"2345\","
            + "\"prop_status\":\"for_sale\",\"price\":350000,\"beds\":3,"
            + "\"address\":{\"line\":\"1 Main St\",\"city\":\"Springfield\",\"state_code\":\"IL\"},\"products\":[]}";

    @Test
    public void postsANewListingEventForThePickedListing() throws Exception {
        BlockingQueue<String> posted = new ArrayBlockingQueue<>(4);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/resource_change_events/process_event", exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"success\":\"true\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            GenerateNotificationActivity activity = Robolectric.buildActivity(GenerateNotificationActivity.class,
                    GenerateNotificationActivity.getActivityIntent(true)).setup().get();
            // the app's gateway, on this server's port; the listing's detail is in the listing cache
            activity.mNotificationInsertGateway = MainApplication.getNetworkFactory()
                    .getInsertTestNotificationsGateway("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            activity.mListingManager.registerInCacheIfNecessary(MainApplication.getGson().fromJson(DETAIL, MapiListingDetail.class));
            // as picking it in the listing spinner does
            activity.mCurrentRealtyEntity = new RealtyEntity("1234567890", "2345", PropertyStatus.for_sale, 350000,
                    "$350K", "1 Main St", false, null, 39.8, -89.6);

            activity.mGenerateAnAlertButton.performClick();

            String body = posted.poll(20, TimeUnit.SECONDS);
            assertTrue(body, body.contains("\"ChangeType\":\"new_listing\"") && body.contains("\"PropertyId\":\"1234567890\""));
            for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Notification created", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }
}
