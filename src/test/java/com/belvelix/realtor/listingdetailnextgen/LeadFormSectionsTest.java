/*
 * Checks, by finger taps at a phone's size, that the lead form's lender box shows and hides the
 * credit-score spinner without losing the other fields. It also checks that a rental's moving-date
 * field opens a date picker whose chosen date lands both in the field and in the stored lead. Taps
 * go through tapShown, which first asserts that the control is the topmost view at its own spot. A
 * covered or hidden control therefore fails the test instead of receiving a tap a finger could not
 * give it.
 */
package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.belvelix.leadform.R;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.realtor.main.StandInMainApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The lead form's sections, shown and hidden by the form's code, at a phone's size and by finger
 * taps: the lender box shows and hides the credit score while the form keeps its fields, and a
 * rental's moving date opens its date picker, whose date goes with the lead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class LeadFormSectionsTest {

    /** A finger's tap on the view, which must be what the finger meets there. */
    private static void tapShown(View view) {
        // topmostAt must return the view itself. If another view is on top, or the view is hidden,
        // the test fails here before the tap.
        assertSame("something covers the control, or it is not shown", view, FromTheStart.topmostAt(view));
        FromTheStart.tap(view);
    }

    @Test
    public void theLenderBoxShowsTheCreditScoreAndHidesItAgainAndTheFormKeepsItsFields() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");
        View card = ContactAgentFromListingTest.openLeadForm(listing).getLeadFormCard();
        View credit = card.findViewById(R.id.select_credit_range);
        // The fields are collected before any tap, so the same view objects are checked after the
        // box is ticked and then unticked.
        View[] fields = {card.findViewById(R.id.name_field), card.findViewById(R.id.email_address_field),
                card.findViewById(R.id.phone_number), card.findViewById(R.id.comment_field),
                card.findViewById(R.id.advertiser_lead_send_button)};
        // Before the lender box is ticked, the credit score starts hidden.
        assertFalse(credit.isShown());

        tapShown(card.findViewById(R.id.get_a_lender));
        assertTrue("ticking the lender box did not show the credit score", credit.isShown());
        // The second tap on the same box unticks it.
        tapShown(card.findViewById(R.id.get_a_lender));

        assertFalse("unticking the lender box left the credit score", credit.isShown());
        for (View field : fields) {
            assertTrue("the form lost its fields", field.isShown());
        }
        // Besides the listed fields, the card's own text must still be among its texts after the
        // toggle.
        assertTrue(FromTheStart.texts(card).contains("Contact for more information"));
    }

    @Test
    public void aRentalsMovingDateOpensItsDatePickerAndThePickedDateGoesWithTheLead() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.austinResults(true), "1100 E 5th St Unit 210");
        ModularLeadFormDialogFragment form = ContactAgentFromListingTest.openLeadForm(listing);
        TextView date = form.getLeadFormCard().findViewById(R.id.moving_date);

        tapShown(date);
        assertTrue("a tap on the moving date opened no date picker", ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The chosen date is thirty days from today, so it is in the future on whatever day the
        // test runs. The month is passed zero-based, straight from Calendar, which is how
        // DatePicker takes it.
        Calendar moveIn = Calendar.getInstance();
        moveIn.add(Calendar.DAY_OF_MONTH, 30);
        picker.getDatePicker().updateDate(moveIn.get(Calendar.YEAR), moveIn.get(Calendar.MONTH), moveIn.get(Calendar.DAY_OF_MONTH));
        FromTheStart.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Locale.US keeps the yyyy-MM-dd digits the same under any default locale, so this string
        // matches both the field's text and the lead's value.
        String picked = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(moveIn.getTime());
        assertEquals(picked, date.getText().toString());

        // The lead is sent only after the date is set, so the stored lead's move_in_date must
        // equal the formatted string.
        ContactAgentFromListingTest.sendLeadForm(form, "Jane Doe", "jane@example.com");
        FromTheStart.await("no lead was stored", () -> ContactAgentFromListingTest.storedLeads().size() > 0);
        assertEquals(picked, ContactAgentFromListingTest.storedLead().getAsJsonObject("lead_data").get("move_in_date").getAsString());
    }
}
