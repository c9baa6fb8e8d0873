package com.belvelix.realtor.mylistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivityTest;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.main.StandInSteps;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * My Homes' saved tab for the stand-in's member, who has saved two homes: right after sign-in the
 * Austin results show hearts, the one saved before (2210 S Lamar Blvd) filled; two more saved with
 * the hearts show in the saved tab with them, and the heart on one of them unsaves it and it
 * leaves the tab; a finger on a Saved Homes row's heart unsaves its home, and the row's menu button
 * shows beside its hide, share and heart buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class SavedHomesTest {

    @Test
    public void twoSavedHomesShowInTheSavedTabAndAnUnsavedOneLeavesIt() {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreenSignedIn();
        SearchResultsActivity activity = controller.get();
        RecyclerView results = Member.searchList(controller, "Austin", "TX", 3);
        StandInSteps.idleUntil(() -> Integer.valueOf(R.drawable.ic_heart_filled_uplift).equals(heart(results, "2210 S Lamar Blvd").getTag()));
        assertEquals("the home saved before sign-in shows as saved", R.drawable.ic_heart_filled_uplift,
                heart(results, "2210 S Lamar Blvd").getTag());
        assertEquals(R.drawable.ic_heart_empty_uplift, heart(results, "1204 Barton Springs Rd").getTag());

        int before = StandInSteps.requestCount();
        heart(results, "1204 Barton Springs Rd").performClick();
        assertNotNull(Member.awaitRequest(before, "POST /graphql", "1000010001"));
        before = StandInSteps.requestCount();
        heart(results, "301 W 2nd St Unit 1205").performClick();
        assertNotNull(Member.awaitRequest(before, "POST /graphql", "1000010002"));
        assertEquals(4, savedTab(activity, 4).getAdapter().getItemCount());

        // the member unsaves one with its heart on the results
        activity.findViewById(R.id.bottom_nav_search).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        before = StandInSteps.requestCount();
        heart(results, "1204 Barton Springs Rd").performClick();
        assertNotNull(Member.awaitRequest(before, "POST /graphql", "DeleteFavoriteProperty"));
        assertEquals(3, savedTab(activity, 3).getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aFingerOnASavedHomesRowsHeartUnsavesItsHomeAndTheMenuButtonShowsBesideTheButtons() {
        SearchResultsActivity activity = Member.openMainScreenSignedIn().get();
        RecyclerView saved = Member.myHomesList(activity, MyListingsType.SavedHomes);
        View card = Member.card(saved, "2210 S Lamar Blvd");
        View menu = card.findViewById(R.id.popup_menu_button);
        assertTrue("the row shows no menu button", menu.isShown());
        assertEquals("the menu button is covered or 0 px", menu, FromTheStart.topmostAt(menu));
        assertFalse("the menu button lies over the hide, share and heart buttons",
                Rect.intersects(FullListingDetailActivityTest.rectInWindow(menu),
                        FullListingDetailActivityTest.rectInWindow(card.findViewById(R.id.hideShareButtonGroup))));

        View heart = heart(saved, "2210 S Lamar Blvd");
        assertEquals("the heart is covered", heart, FromTheStart.topmostAt(heart));
        int before = StandInSteps.requestCount();
        FromTheStart.tap(heart);
        assertNotNull("the home stayed saved", Member.awaitRequest(before, "POST /graphql", "DeleteFavoriteProperty"));
        StandInSteps.idleUntil(() -> saved.getAdapter().getItemCount() == 1);
        assertEquals("the unsaved home's row stayed", 1, saved.getAdapter().getItemCount());
    }

    /** My Homes' saved tab's list, once it shows the given number of homes (or after 20 s). */
    private static RecyclerView savedTab(SearchResultsActivity activity, int homes) {
        activity.findViewById(R.id.bottom_nav_my_homes).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView[] found = new RecyclerView[1];
        StandInSteps.idleUntil(() -> {
            View page = Member.myHomesPage(activity, MyListingsType.SavedHomes);
            found[0] = page == null ? null : page.findViewById(R.id.srp_listings_listview);
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() == homes;
        });
        assertNotNull("the saved tab did not show", found[0]);
        return found[0];
    }

    /** The heart of the listing card on a list that shows the address, as the user sees it. */
    private static View heart(RecyclerView list, String address) {
        View heart = Member.card(list, address).findViewById(R.id.favoriteImageView);
        assertTrue("the card of " + address + " shows no heart", heart.isShown());
        return heart;
    }
}
