package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.belvelix.ldplib.R;
import com.belvelix.realtor.main.StandInMainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The stand-in's Boise listing (1208 N 10th St), which has no school within reach, opened from the results: a
 * finger on the monthly cost card's home insurance info button opens a dialog about homeowner's insurance, and
 * its open schools card reads "No schools nearby".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class CostAndSchoolsWordsTest {

    @Test
    public void theHomeInsuranceDialogAndAnEmptySchoolsCardReadTheirWords() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.results("Boise, ID", false), "1208 N 10th St");
        FromTheStart.tap(FromTheStart.scrollToCard(listing, R.id.cost_of_ownership_card).findViewById(R.id.g6));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Homeowner's insurance", shadowOf(dialog).getTitle().toString());
        String message = String.valueOf(shadowOf(dialog).getMessage());
        assertTrue(message, message.startsWith("Homeowner's insurance pays"));
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.dismiss();
        View schools = FromTheStart.scrollToCard(listing, R.id.schools_card);
        FromTheStart.await("the open schools card does not read No schools nearby " + FromTheStart.texts(schools),
                () -> FromTheStart.texts(schools.findViewById(R.id.V4)).contains("No schools nearby"));
    }
}
