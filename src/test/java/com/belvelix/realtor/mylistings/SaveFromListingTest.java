/*
 * Checks that saving a home from its full listing screen reaches the server and updates that
 * screen. The test opens the Austin results while signed in, then opens one listing and waits for
 * the save button to show. It clicks the button and waits for a GraphQL POST containing
 * 1000010001. Finally it waits for the application's latest popup window to be a
 * SavedListingsPopup and checks the popup's text and the button's content description.
 */
package com.belvelix.realtor.mylistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.belvelix.androidlib.search.views.SavedListingsPopup;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The stand-in's member saves a home from its listing screen, opened from the Austin results: the
 * server keeps the save, the "Added to Saved Homes" popup shows and the save button reads Saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class SaveFromListingTest {

    @Test
    public void aSaveFromTheListingShowsTheSavedPopup() {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreenSignedIn();
        ActivityController<FullListingDetailActivity> listing = Member.openAustinListing(controller, "1204 Barton Springs Rd");
        StandInSteps.idleUntil(() -> { // the button's layout is inflated once the listing has loaded
            View shown = listing.get().findViewById(R.id.ldp_glass_save_button);
            return shown != null && shown.isShown();
        });
        // The button is looked up again after the wait, because the view found inside the lambda
        // is local to it.
        View save = listing.get().findViewById(R.id.ldp_glass_save_button);

        int before = StandInSteps.requestCount();
        save.performClick();
        assertNotNull("the save did not reach the server", Member.awaitRequest(before, "POST /graphql", "1000010001"));
        // The popup is read from Robolectric's record of the application's latest popup window, so
        // an earlier popup of another type keeps the wait going.
        StandInSteps.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SavedListingsPopup);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no saved popup shows", popup instanceof SavedListingsPopup && popup.isShowing());
        assertEquals("Added to Saved Homes", ((TextView) popup.getContentView()
                .findViewById(R.id.saved_listing_snackbar_description_view)).getText().toString());
        // The saved state is read from the button's content description rather than its image.
        assertEquals("Saved", save.getContentDescription());
    }
}
