package com.belvelix.realtor.mylistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.ContactAgentFromListingTest;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.main.StandInSteps;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.Server;

/**
 * A home the stand-in's member contacted: the lead sent from its listing screen, opened from the
 * Austin results, marks it contacted on the server, and My Homes' contacted tab shows it; a
 * contacted home's row on the results and in My Homes' contacted tab shows its contacted mark, and
 * a finger's tap on the mark removes the home from contacted.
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

        RecyclerView contacted = Member.myHomesList(activity, MyListingsType.Contacted);
        // the tab shows the homes fetched at sign-in at once, the one contacted now when its own fetch answers
        StandInSteps.idleUntil(() -> contacted.getAdapter().getItemCount() == 2);
        assertNotNull(Member.card(contacted, "1204 Barton Springs Rd"));
        assertEquals(2, contacted.getAdapter().getItemCount()); // with 1520 Race St, which the member contacted before
    }

    @Test
    public void aContactedHomesRowShowsItsMarkAndATapOnItRemovesTheHomeFromContacted() {
        JsonObject contacted = contactedBeforeLaunch();
        RecyclerView results = Member.searchList(Member.openMainScreenSignedIn(), "Austin", "TX", 3);
        // the rows are bound again as the member's homes and hidden home arrive after the sign-in
        StandInSteps.idleUntil(() -> Member.card(results, "1204 Barton Springs Rd").findViewById(R.id.contacted_image).isShown());
        View mark = Member.card(results, "1204 Barton Springs Rd").findViewById(R.id.contacted_image);
        tapOffContacted(mark, contacted);
        assertFalse(mark.isShown());
    }

    @Test
    public void aContactedHomesRowInMyHomesShowsItsMarkAndATapOnItRemovesTheHomeFromContacted() {
        JsonObject contacted = contactedBeforeLaunch();
        SearchResultsActivity activity = Member.openMainScreenSignedIn().get();

        View mark = Member.card(Member.myHomesList(activity, MyListingsType.Contacted), "1204 Barton Springs Rd").findViewById(R.id.contacted_image);
        tapOffContacted(mark, contacted);
    }

    /** The stand-in's member contacted 1204 Barton Springs Rd before this launch: its stored entry. */
    private static JsonObject contactedBeforeLaunch() {
        JsonObject contacted = new JsonObject();
        contacted.addProperty("id", "5001-4");
        contacted.addProperty("property_id", "1000010001");
        contacted.addProperty("listing_id", "2000010001");
        contacted.addProperty("mapi_resource_type", "for_sale");
        contacted.addProperty("contacted", true);
        Server.running().store().find("members", "member_id", Member.ID).getAsJsonArray("properties").add(contacted);
        return contacted;
    }

    /** The contacted mark shows, on top at its middle, and a finger's tap on it removes the home from contacted. */
    private static void tapOffContacted(View mark, JsonObject contacted) {
        assertTrue("the row shows no contacted mark", mark.isShown());
        assertEquals("the contacted mark is covered or 0 px", mark, FromTheStart.topmostAt(mark));
        int before = StandInSteps.requestCount();
        FromTheStart.tap(mark);
        assertNotNull("the home stayed contacted", Member.awaitRequest(before, "POST /graphql", "DeleteContactProperty"));
        assertFalse(contacted.get("contacted").getAsBoolean());
    }
}
