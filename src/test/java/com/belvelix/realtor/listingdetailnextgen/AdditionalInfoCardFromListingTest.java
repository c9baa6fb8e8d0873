package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.belvelix.ldplib.R;
import com.belvelix.realtor.main.StandInMainApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 1520 Race St, Denver (stubs/server/data.json), a listing with provider data (its office's entry holds a phone
 * line) and text leads, and 1208 N 10th St, Boise, which has no school within reach, opened from the results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class AdditionalInfoCardFromListingTest {

    /**
     * The additional info card reads its provider rows and nothing else (its branding sections, which the code
     * hides for a listing with no branding details, show no " with " and no blank line), and a finger on the
     * provider's phone number dials the listing's office; the monthly cost card's home insurance info button
     * explains homeowner's insurance, and a listing with no schools reads "No schools nearby" in its open schools card.
     */
    @Test
    public void theListingsCardsReadAndAct() {
        ContactAgentFromListingTest.registerDialer("3035550100");
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.results("Denver, CO", false), "1520 Race St");

        View info = FromTheStart.scrollToCard(listing, R.id.additional_info_card);
        assertEquals(List.of("Source**", "REcolorado", "Listing office", "(303) 555-0100",
                "office@milehighproperty.example", "Office website"), FromTheStart.texts(info));

        ArrayList<View> phone = new ArrayList<>();
        info.findViewsWithText(phone, "(303) 555-0100", View.FIND_VIEWS_WITH_TEXT);
        FromTheStart.tap(phone.get(0));
        Intent dial = shadowOf(listing).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:3035550100", dial.getDataString());

        listing = FromTheStart.openRow(FromTheStart.results("Boise, ID", false), "1208 N 10th St");
        FromTheStart.tap(FromTheStart.scrollToCard(listing, R.id.cost_of_ownership_card).findViewById(R.id.cost_of_ownership_home_insurance_info_button));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Homeowner's insurance", shadowOf(dialog).getTitle().toString());
        String message = String.valueOf(shadowOf(dialog).getMessage());
        assertTrue(message, message.startsWith("Homeowner's insurance pays"));
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.dismiss();
        View schools = FromTheStart.scrollToCard(listing, R.id.schools_card);
        FromTheStart.await("the open schools card does not read No schools nearby " + FromTheStart.texts(schools),
                () -> FromTheStart.texts(schools.findViewById(R.id.schools_empty_text)).contains("No schools nearby"));
    }
}
