/*
 * Drives a for-sale listing's lead form by finger taps, from the listing's row to its Send button,
 * and checks that the credit range picked after ticking the lender box is the one in the stored
 * lead. Helpers in FromTheStart and ContactAgentFromListingTest open the listing, fill the form,
 * tap views and read back stored leads. The steps run in a fixed order: the lender box is ticked
 * first, then the credit spinner is tapped, and its dropdown is read from the latest popup window
 * the application shows.
 */
package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.belvelix.leadform.R;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.realtor.main.StandInMainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The credit score picked on a for-sale listing's lead form, with its lender box ticked, is the
 * credit range the lead sends (POST /api/v1/leads).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class LeadFormCreditScoreTest {

    @Test
    public void thePickedCreditScoreIsTheOneSent() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");
        ModularLeadFormDialogFragment form = ContactAgentFromListingTest.fillLeadForm(
                ContactAgentFromListingTest.openLeadForm(listing), "Jane Doe", "jane@example.com");
        View card = form.getLeadFormCard();

        CheckBox lender = card.findViewById(R.id.get_a_lender);
        // Each control is brought into sight before it is tapped, because a finger can only reach
        // what is on screen.
        ContactAgentFromListingTest.bringIntoSight(lender);
        FromTheStart.tap(lender);
        assertTrue("the tap did not tick the lender box", lender.isChecked());
        Spinner scores = card.findViewById(R.id.select_credit_range);
        ContactAgentFromListingTest.bringIntoSight(scores);
        FromTheStart.tap(scores);
        // Tapping the spinner opens its dropdown as a popup window. Robolectric's shadow
        // application keeps the latest one, and its content view is the list of score rows.
        ListView dropDown = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View poor = null;
        // The loop keeps the last row whose texts contain Poor and leaves poor null when no row
        // does, which the next assertion reports along with the dropdown's texts.
        for (int i = 0; i < dropDown.getChildCount(); i++) {
            poor = FromTheStart.texts(dropDown.getChildAt(i)).contains("Poor") ? dropDown.getChildAt(i) : poor;
        }
        assertNotNull("no Poor in " + FromTheStart.texts(dropDown), poor);
        FromTheStart.tap(poor);
        // The spinner's selected item reads Poor, while the lead carries the value in lower case,
        // as checked at the end.
        assertEquals("Poor", scores.getSelectedItem());
        View send = card.findViewById(R.id.advertiser_lead_send_button);
        ContactAgentFromListingTest.bringIntoSight(send);
        FromTheStart.tap(send);

        // The lead is stored some time after the tap, so the test polls until one exists before
        // reading it.
        FromTheStart.await("no lead was stored", () -> ContactAgentFromListingTest.storedLeads().size() > 0);
        // The credit range is read from the lead's lead_data object, not from its top level.
        assertEquals("poor", ContactAgentFromListingTest.storedLead().getAsJsonObject("lead_data").get("credit_range").getAsString());
    }
}
