/*
 * Opens the main screen, searches Austin, TX down to its three homes, opens one row's listing and
 * comes back. Each activity's lifecycle is driven by hand through Robolectric controllers in the
 * order Android would use. The row is looked up again after the return, and the check requires the
 * mark both to be shown and to be the topmost view at its own position.
 */
package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.mylistings.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Back on the results from a listing opened from its row: the list binds its rows again, so the
 * row shows the home's viewed mark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class BackToResultsTest {

    @Test
    public void backFromAListingOpenedFromAResultsRowThatRowShowsItsViewedMark() {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreen();
        SearchResultsActivity results = controller.get();
        RecyclerView list = Member.searchList(controller, "Austin", "TX", 3);
        View row = Member.card(list, "1204 Barton Springs Rd");
        // The mark must be absent first, so the later check proves that the visit set it.
        assertFalse("the row shows a viewed mark before the home was opened", row.findViewById(R.id.recently_viewed_image).isShown());

        FromTheStart.tap(row); // the listing opens over the results, which pause and stop behind it
        // The results pause before the listing is created and stop after it is set up, as when one
        // activity starts over another.
        controller.pause();
        ActivityController<FullListingDetailActivity> listing = Robolectric.buildActivity(FullListingDetailActivity.class,
                shadowOf(results).getNextStartedActivity()).setup();
        controller.stop();
        // Waits until the listing's card list has rows, so the listing has loaded before Back is
        // pressed.
        FromTheStart.await("the listing did not load", () -> {
            RecyclerView cards = listing.get().findViewById(com.belvelix.ldplib.R.id.ldp_cards_recycler_view);
            return cards != null && cards.getChildCount() > 0;
        });
        listing.get().onBackPressed(); // Back: the listing finishes and the results come back into view
        assertTrue(listing.get().isFinishing());
        // Back runs in lifecycle order: the listing pauses, the results restart and resume, and
        // then the listing stops and is destroyed.
        listing.pause();
        controller.restart().resume();
        listing.stop().destroy();

        // The row is fetched again after the list has rebound its rows, rather than reusing the
        // earlier view.
        View mark = Member.card(list, "1204 Barton Springs Rd").findViewById(R.id.recently_viewed_image);
        assertTrue("the row shows no viewed mark", mark.isShown());
        // topmostAt returning the mark itself means no other view covers it and it has a nonzero
        // size.
        assertEquals("the viewed mark is covered or 0 px", mark, FromTheStart.topmostAt(mark));
    }
}
