package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.belvelix.leadform.R;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.google.android.material.textfield.TextInputLayout;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Contacting the advertiser from a listing: the contact button opens the lead form, and the filled
 * form of a for-sale listing or of a rental is sent to the lead service (POST /api/v1/leads on the
 * loopback server) with the entered name, e-mail, phone and message; a form with a bad e-mail is
 * not sent. The call button dials the listing's agent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class ContactAgentFromListingTest {

    private final BlockingQueue<String> leads = new LinkedBlockingQueue<>();
    private HttpServer server;

    @Before
    public void startLeadService() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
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
    }

    @After
    public void stopLeadService() {
        server.stop(0);
    }

    /** Opens the listing, taps its contact button and fills the lead form that opens, then sends it. */
    private static ModularLeadFormDialogFragment sendLeadForm(String listing, String email) {
        FullListingDetailActivity activity = FullListingDetailActivityTest.openListing(listing);
        activity.findViewById(com.belvelix.ldplib.R.id.ldp_contact_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ModularLeadFormDialogFragment form = (ModularLeadFormDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ModularLeadFormDialogFragment.MODULAR_LEAD_FRAGMENT_TAG);
        assertNotNull(form);
        View card = form.getLeadFormCard();
        ((EditText) card.findViewById(R.id.name_field)).setText("Jane Doe");
        ((EditText) card.findViewById(R.id.email_address_field)).setText(email);
        ((EditText) card.findViewById(R.id.phone_number)).setText("5551234567");
        ((EditText) card.findViewById(R.id.comment_field)).setText("Is it still available?");
        card.findViewById(R.id.advertiser_lead_send_button).performClick();
        return form;
    }

    private JsonObject receivedLead() throws InterruptedException {
        String body = leads.poll(10, TimeUnit.SECONDS);
        assertNotNull("no lead reached the server", body);
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("events").get(0)
                .getAsJsonObject().getAsJsonObject("payload");
    }

    @Test
    public void aLeadSentFromAForSaleListingReachesTheServerWithTheEnteredFields() throws Exception {
        ModularLeadFormDialogFragment form = sendLeadForm(FullListingDetailActivityTest.FOR_SALE, "jane@example.com");

        JsonObject payload = receivedLead();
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
    }

    @Test
    public void aLeadSentFromARentalReachesTheServerForThatRental() throws Exception {
        sendLeadForm(FullListingDetailActivityTest.FOR_RENT, "jane@example.com");

        JsonObject payload = receivedLead();
        assertEquals("5550001", payload.get("property_id").getAsString());
        assertEquals("jane@example.com", payload.getAsJsonObject("lead_data").get("from_email").getAsString());
    }

    @Test
    public void aLeadWithABadEmailIsNotSentAndTheEmailFieldSaysSo() throws Exception {
        ModularLeadFormDialogFragment form = sendLeadForm(FullListingDetailActivityTest.FOR_SALE, "jane@example");

        assertNull(leads.poll(2, TimeUnit.SECONDS));
        TextInputLayout email = form.getLeadFormCard().findViewById(R.id.email_field_layout);
        assertEquals("Please enter a valid email address", String.valueOf(email.getError()));
        assertTrue(form.isAdded());
    }

    @Test
    public void theCallButtonDialsTheListingsAgent() {
        // a device whose dialer takes the agent's number
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "com.example.dialer.DialActivity";
        shadowOf(MainApplication.getInstance().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:2175550142")), dialer);
        FullListingDetailActivity activity = FullListingDetailActivityTest.openListing(FullListingDetailActivityTest.FOR_SALE);

        activity.findViewById(com.belvelix.ldplib.R.id.ldp_call_button).performClick();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:2175550142", dial.getDataString());
    }
}
