package com.belvelix.realtor.mylistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;



import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor.main.StandInSteps;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The stand-in's member hides a home from its listing screen, opened from the Austin results: the
 * server keeps it hidden, the results search again without it (the search carries the member) and
 * My Homes' hidden tab shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class HiddenHomesTest {

    @Test
    public void aHiddenHomeLeavesTheResultsAndShowsInTheHiddenTab() {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreenSignedIn();
        SearchResultsActivity activity = controller.get();
        ActivityController<FullListingDetailActivity> listing = Member.openAustinListing(controller, "1204 Barton Springs Rd");
        StandInSteps.idleUntil(() -> listing.get().findViewById(R.id.hide_button) != null && listing.get().findViewById(R.id.hide_button).isShown());

        int before = StandInSteps.requestCount();
        FromTheStart.tap(listing.get().findViewById(R.id.hide_button));
        assertNotNull("the hide did not reach the server", Member.awaitRequest(before, "POST /graphql", "1000010001"));
        // a second later the app asks for the member's hidden homes again; answered after this test, by the next
        // test's server (none hidden), it made this results screen search Austin again into that test's recent searches
        assertNotNull("the hidden homes were not fetched again", Member.awaitRequest(before, "POST /graphql", "GetHiddenListings"));
        listing.pause().stop().destroy();
        before = StandInSteps.requestCount();
        controller.restart().resume();

        // back on the results, the search runs again and the stand-in leaves the member's hidden home out
        assertNotNull("the search did not run again", Member.awaitRequest(before, "GET /api/v1/properties?", "city=Austin"));
        StandInSteps.idleUntil(() -> activity.getSearchResults().size() == 2);
        assertEquals(2, activity.getSearchResults().size());
        for (RealtyEntity home : activity.getSearchResults()) {
            assertNotEquals("1000010001", home.getPropertyIndex().getPropertyId());
        }

        RecyclerView hidden = Member.myHomesList(activity, MyListingsType.Hidden);
        assertNotNull(Member.card(hidden, "1204 Barton Springs Rd"));
        assertEquals(2, hidden.getAdapter().getItemCount()); // with 1208 N 10th St, which the member hid before
    }
}
