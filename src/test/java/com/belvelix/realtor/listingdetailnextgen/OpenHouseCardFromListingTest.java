/*
 * Opens the three-prices listing through FullListingDetailActivityTest, scrolls to its open house
 * card and taps the private showing button once nothing covers it. It then checks that the lead
 * form the tap opens carries the open house section's origin, and that sending the form stores a
 * lead for property 1000010003.
 */
package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.belvelix.ldplib.R;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.realtor.main.StandInMainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The open house card of a listing opened from the results, against the stand-in server, at a
 * phone's size: its showing button asks the listing's advertiser for a showing of that home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class OpenHouseCardFromListingTest {

    @Test
    public void aTapOnAListingsOpenHouseButtonOpensThatHomesForm() {
        FullListingDetailActivity listing = FullListingDetailActivityTest.openThreePricesListing();
        View button = FromTheStart.scrollToCard(listing, R.id.open_house_card).findViewById(R.id.open_house_schedule_private_showing_button);
        // topmostAt must return the button itself, or a later tap at its spot would land on
        // whatever view lies over it.
        assertSame("the showing button is not shown, or something covers it", button, FromTheStart.topmostAt(button));

        FromTheStart.tap(button);

        // The form is looked up by its fragment tag, so a null here means the tap opened no form.
        ModularLeadFormDialogFragment form = (ModularLeadFormDialogFragment) listing.getSupportFragmentManager()
                .findFragmentByTag(ModularLeadFormDialogFragment.MODULAR_LEAD_FRAGMENT_TAG);
        assertNotNull("the showing button opened no lead form", form);
        // This origin id ties the lead to the open house section's email call to action.
        assertEquals("ldp:open-house-info-section:lead-cta-email", form.getLeadFormCard().getOriginId());
        ContactAgentFromListingTest.sendLeadForm(form, "Jane Doe", "jane@example.com");
        // The test waits for the stored leads to fill before reading one, since reading at once
        // could find none.
        FromTheStart.await("no lead was stored", () -> ContactAgentFromListingTest.storedLeads().size() > 0);
        assertEquals("1000010003", ContactAgentFromListingTest.storedLead().get("property_id").getAsString());
    }
}
