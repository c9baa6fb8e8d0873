package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belvelix.ldplib.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor_core.settings.OverrideablePreferencesKt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cash back card of a for-sale listing whose lead form offers cash back (the stand-in's
 * 1450 S Pearl St, Denver), opened from the results: its buttons read as words and "Call us" dials
 * the cash back line, tracking the call as a phone lead with the listing's tracking parameters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class CashbackCardFromListingTest {

    @Test
    public void theCashbackCardReadsAsWordsAndCallUsDials() {
        String line = MainApplication.getInstance().getString(com.belvelix.realtor.assignedagent.R.string.cashback_phone_number);
        ContactAgentFromListingTest.registerDialer(line);
        // cash back on, as remote config (or an override link) turns it on: the launch's config delivery,
        // which may come later, reads the override
        OverrideablePreferencesKt.getOverridablePreferences(MainApplication.getInstance()).edit()
                .putString("cashback", "v1").apply();
        MainApplication.getInstance().getSettings().setCashbackEnabled(true);
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.results("Denver, CO", false), "1450 S Pearl St");

        View card = FromTheStart.scrollToCard(listing, R.id.cashback_card);
        List<String> texts = FromTheStart.texts(card);
        assertTrue(texts.toString(), texts.containsAll(List.of("$2,235", "Terms apply", "Call us", "Learn more",
                "Claim your cash back")));

        ArrayList<View> callUs = new ArrayList<>();
        card.findViewsWithText(callUs, "Call us", View.FIND_VIEWS_WITH_TEXT);
        FromTheStart.tap(callUs.get(0));

        Intent dial = shadowOf(listing).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + line, dial.getDataString());
    }
}
