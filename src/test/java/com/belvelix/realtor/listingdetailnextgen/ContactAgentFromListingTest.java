package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.leadform.R;
import com.belvelix.leadform.activity.MightAlsoLikeActivity;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor_core.javalib.model.activity.ActivityResultEnum;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/**
 * Contacting the advertiser from a listing opened from the results, against the stand-in server,
 * by taps and typing at a phone's size: the bottom bar's contact button opens the lead form, and
 * the filled form of a for-sale listing or of a rental
 * reaches the lead service (POST /api/v1/leads, which stores it) with the entered name, e-mail,
 * phone and message, and the listing then opens the homes the answer suggests, which that screen
 * shows (a lead asked there on a suggested rental is a rental's lead); a form with a bad e-mail is
 * not sent, shows its error and closes. The
 * call button dials the listing's advertiser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class ContactAgentFromListingTest {

    /**
     * Taps the bottom bar's Contact agent and fills the lead form that opens, each field by a tap
     * and typed text, then taps its send button.
     */
    public static ModularLeadFormDialogFragment sendLeadForm(FullListingDetailActivity activity, String name, String email) {
        return sendLeadForm(openLeadForm(activity), name, email);
    }

    /** Fills the open lead form, each field by a tap and typed text, then taps its send button. */
    public static ModularLeadFormDialogFragment sendLeadForm(ModularLeadFormDialogFragment form, String name, String email) {
        fillLeadForm(form, name, email);
        FromTheStart.tap(form.getLeadFormCard().findViewById(R.id.advertiser_lead_send_button));
        return form;
    }

    /** Taps the bottom bar's Contact agent and returns the lead form that opens. */
    static ModularLeadFormDialogFragment openLeadForm(FullListingDetailActivity activity) {
        FromTheStart.tap(activity.findViewById(com.belvelix.ldplib.R.id.ldp_contact_button));
        ModularLeadFormDialogFragment form = (ModularLeadFormDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ModularLeadFormDialogFragment.MODULAR_LEAD_FRAGMENT_TAG);
        assertNotNull("the contact button opened no lead form", form);
        assertEquals("ldp:lead-cta-email", form.getLeadFormCard().getOriginId()); // the bottom bar's, not a card's
        return form;
    }

    /** Fills the open lead form, each field by a tap and typed text. */
    static ModularLeadFormDialogFragment fillLeadForm(ModularLeadFormDialogFragment form, String name, String email) {
        View card = form.getLeadFormCard();
        type(card.findViewById(R.id.name_field), name);
        type(card.findViewById(R.id.email_address_field), email);
        type(card.findViewById(R.id.phone_number), "5551234567");
        type(card.findViewById(R.id.comment_field), "Is it still available?");
        return form;
    }

    private static ModularLeadFormDialogFragment sendLeadForm(FullListingDetailActivity activity, String email) {
        return sendLeadForm(activity, "Jane Doe", email);
    }

    /**
     * Drags the form until the field shows whole, taps it (the keyboard comes up for it) and types
     * the text over what it holds.
     */
    public static void type(View field, String text) {
        bringIntoSight(field);
        InputMethodManager keyboard = field.getContext().getSystemService(InputMethodManager.class);
        keyboard.hideSoftInputFromWindow(field.getWindowToken(), 0);
        FromTheStart.tap(field);
        assertSame("the tap did not reach the field", field, field.getRootView().findFocus());
        assertTrue("no keyboard came up for the field", shadowOf(keyboard).isSoftInputVisible());
        InputConnection input = field.onCreateInputConnection(new EditorInfo());
        input.setSelection(0, ((EditText) field).length());
        input.commitText(text, 1);
    }

    /** Drags the lead form until the field shows whole. */
    static void bringIntoSight(View field) {
        View form = field.getRootView().findViewById(R.id.modular_lead_form_scroll_view);
        int[] at = new int[2];
        Rect shown = new Rect();
        for (int i = 0; !(field.getGlobalVisibleRect(shown) && shown.height() == field.getHeight()); i++) {
            assertTrue("the form does not scroll to the field", i < 10);
            form.getLocationInWindow(at);
            int x = at[0] + form.getWidth() / 2;
            int y = at[1] + form.getHeight() / 2;
            field.getLocationInWindow(at);
            int by = at[1] > y ? -form.getHeight() / 3 : form.getHeight() / 3; // up to bring up what is below
            FromTheStart.drag(form.getRootView(), x, y, by);
        }
    }

    static JsonArray storedLeads() {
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
    static JsonObject storedLead() {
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
    public void aLeadAskedOnTheSuggestedHomesClosesThatScreenThoughTheUserLeftTheAppMeanwhile() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.austinResults(true), "1100 E 5th St");
        Intent suggestions = openedAfterLead(listing, sendLeadForm(listing, "jane@example.com"));
        ActivityController<MightAlsoLikeActivity> controller = Robolectric.buildActivity(MightAlsoLikeActivity.class, suggestions).setup();
        MightAlsoLikeActivity screen = controller.get();
        RecyclerView homes = screen.findViewById(R.id.recycler_view);
        FromTheStart.await("the suggested homes are not shown", () -> homes.getChildCount() > 0);

        synchronized (Server.running().store()) { // the stand-in answers the lead once the user has left
            screen.findViewById(R.id.request_more_details_button).performClick();
            controller.pause().stop();
        }
        controller.restart().resume();

        FromTheStart.await("the screen did not close once the lead was answered", screen::isFinishing);
        assertEquals(ActivityResultEnum.MIGHT_ALSO_LIKE_BUTTON_CLICK.getCode(), shadowOf(screen).getResultCode());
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
        assertTrue(FromTheStart.texts(email).contains("Please enter a valid email address")); // shown under the field
        assertTrue(form.isAdded());

        Toolbar toolbar = form.getView().findViewById(R.id.modular_lead_form_card_toolbar);
        FromTheStart.tap(FromTheStart.toolbarChild(toolbar, ImageButton.class, null));
        assertFalse("close left the form open", form.isAdded());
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

        FromTheStart.tap(call);

        Intent dial = shadowOf(listing).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5035550188", dial.getDataString());
    }
}
