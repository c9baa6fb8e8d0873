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

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.leadform.R;
import com.belvelix.leadform.activity.MightAlsoLikeActivity;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/**
 * Contacting the advertiser from a listing opened from the results, against the stand-in server:
 * the contact button opens the lead form, and the filled form of a for-sale listing or of a rental
 * reaches the lead service (POST /api/v1/leads, which stores it) with the entered name, e-mail,
 * phone and message, and the listing then opens the homes the answer suggests, which that screen
 * shows (a lead asked there on a suggested rental is a rental's lead); a form with a bad e-mail is
 * not sent. The
 * call button dials the listing's advertiser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class ContactAgentFromListingTest {

    /** Taps the listing's contact button and fills the lead form that opens, then sends it. */
    private static ModularLeadFormDialogFragment sendLeadForm(FullListingDetailActivity activity, String email) {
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

    private static JsonArray storedLeads() {
        return Server.running().store().section("leads");
    }

    /**
     * What the listing opens once the lead is stored and the form has closed: the homes the lead's
     * answer suggests.
     */
    private static Intent openedAfterLead(FullListingDetailActivity listing, ModularLeadFormDialogFragment form) {
        FromTheStart.await("no lead was stored", () -> storedLeads().size() > 0 && !form.isAdded());
        Intent[] next = new Intent[1];
        FromTheStart.await("nothing opened after the lead", () -> (next[0] = shadowOf(listing).getNextStartedActivity()) != null);
        assertEquals(MightAlsoLikeActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The payload of the lead the stand-in stored. */
    private static JsonObject storedLead() {
        return storedLeads().get(0).getAsJsonObject().getAsJsonArray("events").get(0)
                .getAsJsonObject().getAsJsonObject("payload");
    }

    @Test
    public void aLeadSentFromAForSaleListingIsStoredAndTheHomesNearItAreSuggested() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");

        Intent suggestions = openedAfterLead(listing, sendLeadForm(listing, "jane@example.com"));
        JsonObject payload = storedLead();
        JsonObject lead = payload.getAsJsonObject("lead_data");
        assertEquals("1000010001", payload.get("property_id").getAsString());
        assertEquals("Jane Doe", lead.get("from_name").getAsString());
        assertEquals("jane@example.com", lead.get("from_email").getAsString());
        assertEquals("5551234567", lead.get("from_phone").getAsString());
        assertEquals("Is it still available?", lead.get("message_body").getAsString());
        assertEquals("maria.lopez@lonestarhomes.example", lead.get("to_email").getAsString());

        MightAlsoLikeActivity screen = Robolectric.buildActivity(MightAlsoLikeActivity.class, suggestions).setup().get();
        RecyclerView homes = screen.findViewById(R.id.recycler_view);
        FromTheStart.await("the suggested homes are not shown", () -> homes.getChildCount() == 2);
        List<String> texts = FromTheStart.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Homes you may also like"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "301 W 2nd St Unit 1205, Austin, TX 78701", "$689,000", "2210 S Lamar Blvd, Austin, TX 78704", "$429,000")));
    }

    @Test
    public void aLeadSentFromARentalIsStoredForThatRental() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.austinResults(true), "1100 E 5th St");

        Intent suggestions = openedAfterLead(listing, sendLeadForm(listing, "jane@example.com"));
        JsonObject payload = storedLead();
        assertEquals("1000010004", payload.get("property_id").getAsString());
        assertEquals("jane@example.com", payload.getAsJsonObject("lead_data").get("from_email").getAsString());

        // the rental suggested near it (the first suggestion comes picked), asked about, gets a rental's lead
        MightAlsoLikeActivity screen = Robolectric.buildActivity(MightAlsoLikeActivity.class, suggestions).setup().get();
        RecyclerView homes = screen.findViewById(R.id.recycler_view);
        FromTheStart.await("the suggested homes are not shown", () -> homes.getChildCount() > 0);
        screen.findViewById(R.id.request_more_details_button).performClick();
        FromTheStart.await("no lead was stored for the suggested home", () -> storedLeads().size() > 1);
        JsonObject suggested = storedLeads().get(1).getAsJsonObject().getAsJsonArray("events").get(0)
                .getAsJsonObject().getAsJsonObject("payload");
        assertEquals("1000010006", suggested.get("property_id").getAsString());
        assertEquals("might_also_like", suggested.getAsJsonObject("lead_data").get("form_name").getAsString());
        assertEquals("for_rent", suggested.get("category").getAsString());
    }

    @Test
    public void aLeadFromAListingWithNoHomesNearItSaysTheEmailWasSent() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.results("Portland, OR", false), "3322 SE Belmont St");

        ModularLeadFormDialogFragment form = sendLeadForm(listing, "jane@example.com");

        FromTheStart.await("no lead was stored", () -> storedLeads().size() > 0 && !form.isAdded());
        FromTheStart.await("nothing said the e-mail was sent", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Email was sent", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(listing).getNextStartedActivity());
    }

    @Test
    public void aLeadWithABadEmailIsNotSentAndTheEmailFieldSaysSo() throws Exception {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");

        ModularLeadFormDialogFragment form = sendLeadForm(listing, "jane@example");

        Thread.sleep(1000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, storedLeads().size());
        TextInputLayout email = form.getLeadFormCard().findViewById(R.id.email_field_layout);
        assertEquals("Please enter a valid email address", String.valueOf(email.getError()));
        assertTrue(form.isAdded());
    }

    /** A device whose dialer takes this number. */
    static void registerDialer(String number) {
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "com.example.dialer.DialActivity";
        shadowOf(MainApplication.getInstance().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)), dialer);
    }

    @Test
    public void theCallButtonDialsTheListingsAdvertiser() {
        registerDialer("5035550188");
        // Portland's only home for sale: a listing with no pages before or after it shows the call button
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.results("Portland, OR", false), "3322 SE Belmont St");
        View call = listing.findViewById(com.belvelix.ldplib.R.id.ldp_call_button);
        assertTrue("the call button is hidden", call.isShown());

        call.performClick();

        Intent dial = shadowOf(listing).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5035550188", dial.getDataString());
    }
}
