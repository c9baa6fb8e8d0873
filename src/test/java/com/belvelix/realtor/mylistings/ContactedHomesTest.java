package com.belvelix.realtor.mylistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.ContactAgentFromListingTest;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.main.StandInSteps;
import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A home the stand-in's member contacted: the lead sent from its listing screen, opened from the
 * Austin results, marks it contacted on the server, and My Homes' contacted tab shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class ContactedHomesTest {

    @Test
    public void aContactedHomeShowsInTheContactedTab() {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreenSignedIn();
        SearchResultsActivity activity = controller.get();
        RecyclerView results = Member.searchList(controller, "Austin", "TX", 3);
        Member.card(results, "1204 Barton Springs Rd").performClick();
        FullListingDetailActivity listing = Robolectric.buildActivity(FullListingDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        StandInSteps.idleUntil(() -> listing.findViewById(com.belvelix.ldplib.R.id.ldp_contact_button) != null
                && listing.findViewById(com.belvelix.ldplib.R.id.ldp_contact_button).isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        int before = StandInSteps.requestCount();
        ContactAgentFromListingTest.sendLeadForm(listing, "Jordan Lee", Member.EMAIL);
        assertNotNull("no lead reached the server", Member.awaitRequest(before, "POST /api/v1/leads", "1000010001"));
        assertNotNull("the home was not marked contacted", Member.awaitRequest(before, "POST /graphql", "ContactProperty"));

        activity.findViewById(R.id.bottom_nav_my_homes).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TabLayout) activity.findViewById(R.id.my_listings_tab_layout)).getTabAt(MyListingsType.Contacted.getPosition()).select();
        RecyclerView[] tab = new RecyclerView[1];
        StandInSteps.idleUntil(() -> {
            View page = Member.myHomesPage(activity, MyListingsType.Contacted);
            tab[0] = page == null ? null : page.findViewById(R.id.srp_listings_listview);
            return tab[0] != null && tab[0].getAdapter() != null && tab[0].getAdapter().getItemCount() > 0;
        });
        assertNotNull(tab[0]);
        assertEquals(1, tab[0].getAdapter().getItemCount());
    }
}
