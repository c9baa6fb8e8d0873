package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.belvelix.leadform.R;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.realtor.main.TestMainApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The listing's contact button opens the lead form; the filled form is sent to the lead service
 * (POST /api/v1/leads on the loopback server) with the entered name, e-mail, phone and message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class ContactAgentFromListingTest {

    private static final String DETAIL = "{\"property_id\":\"1234567890\",\"listing_id\":\"2345\","
            + "\"prop_status\":\"for_sale\",\"price\":350000,\"beds\":3,"
            + "\"address\":{\"line\":\"1 Main St\",\"city\":\"Springfield\",\"state_code\":\"IL\"},"
            + "\"agent\":{\"advertiser_id\":77,\"name\":\"Ann Agent\",\"email\":\"ann@example.com\"},"
            + "\"advertiser_type\":\"agent\",\"products\":[\"agent_business_card\"],\"client_display_flags\":{},"
            + "\"lead_forms\":[{\"form_type\":\"classic\",\"form\":{\"show\":true}}]}";

    @Test
    public void aLeadSentFromTheListingReachesTheServerWithTheEnteredFields() throws Exception {
        BlockingQueue<String> leads = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String reply = "{}";
            if ("POST".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().equals("/api/v1/leads")) {
                leads.add(body);
                reply = "{\"meta\":{\"tracking_params\":{\"leadDelivery\":\"basic\"}},\"status\":\"success\"}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            FullListingDetailActivity activity = FullListingDetailActivityTest.openListing(DETAIL);

            activity.findViewById(com.belvelix.ldplib.R.id.ldp_contact_button).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ModularLeadFormDialogFragment form = (ModularLeadFormDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(ModularLeadFormDialogFragment.MODULAR_LEAD_FRAGMENT_TAG);
            assertNotNull(form);
            View card = form.getLeadFormCard();
            ((EditText) card.findViewById(R.id.name_field)).setText("Jane Doe");
            ((EditText) card.findViewById(R.id.email_address_field)).setText("jane@example.com");
            ((EditText) card.findViewById(R.id.phone_number)).setText("5551234567");
            ((EditText) card.findViewById(R.id.comment_field)).setText("Is it still available?");
            card.findViewById(R.id.advertiser_lead_send_button).performClick();

            String body = leads.poll(10, TimeUnit.SECONDS);
            assertNotNull("no lead reached the server", body);
            JsonObject payload = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("events").get(0)
                    .getAsJsonObject().getAsJsonObject("payload");
            JsonObject lead = payload.getAsJsonObject("lead_data");
            assertEquals("1234567890", payload.get("property_id").getAsString());
            assertEquals("Jane Doe", lead.get("from_name").getAsString());
            assertEquals("jane@example.com", lead.get("from_email").getAsString());
            assertEquals("5551234567", lead.get("from_phone").getAsString());
            assertEquals("Is it still available?", lead.get("message_body").getAsString());
            assertEquals("ann@example.com", lead.get("to_email").getAsString());

            // the answer is handled on the main thread: the form closes
            for (int i = 0; i < 100 && form.isAdded(); i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            assertTrue(!form.isAdded());
        } finally {
            server.stop(0);
        }
    }
}
