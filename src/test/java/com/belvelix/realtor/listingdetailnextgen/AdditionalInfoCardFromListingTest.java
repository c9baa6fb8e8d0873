package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/**
 * 1520 Race St, Denver (stubs/server/data.json), a listing with provider data (its office's entry holds a phone
 * line) and text leads, opened from the results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class AdditionalInfoCardFromListingTest {

    /**
     * The additional info card reads its provider rows and nothing else (its branding sections, which the code
     * hides for a listing with no branding details, show no " with " and no blank line), and a finger on the
     * provider's phone number dials the listing's office.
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
    }
}
