/*
 * Opens the 1204 Barton Springs Rd listing from the Austin results and waits for its schools card
 * to show the first school. It checks that the server got a schools request at the listing's
 * coordinates. It then opens the school details screen from the card's show all button and reads
 * the first public school row and the district.
 */
package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvelix.ldplib.R;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.view.BuyRentSchoolDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Server;

/**
 * The schools card of a listing opened from the results lists the schools that the stand-in
 * server's GET /api/v1/schools answers for the listing's place; its "show all" opens the school
 * details screen, which shows each school's name, rating, grades and distance and the district.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class SchoolDetailsFromListingTest {

    /**
     * findViewById returns the first match under root, so on a ListView this reads the first row;
     * the cast throws if the id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showAllOnTheSchoolsCardOpensTheDetailsOfTheSchoolsNearTheListing() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.austinResults(false), "1204 Barton Springs Rd");
        View card = FromTheStart.scrollToCard(listing, R.id.schools_card);
        // The card fills only after its schools arrive, so the test waits for a known name instead
        // of reading the card at once.
        FromTheStart.await("the schools card stayed empty", () -> FromTheStart.texts(card).contains("Barton Creek Elementary School"));
        // The raw query is matched as a substring, so the coordinates must appear exactly as
        // lat=30.262&lon=-97.761, in that order and precision.
        assertTrue(Server.running().requests().stream().anyMatch(request -> request.path().equals("/api/v1/schools")
                && request.rawQuery().contains("lat=30.262&lon=-97.761")));

        // performClick runs the click listener directly, without a touch event.
        card.findViewById(R.id.schools_card_show_all_button).performClick();
        // Robolectric records the started intent without starting it, so the test builds the
        // details activity from that intent itself.
        Intent intent = shadowOf(listing).getNextStartedActivity();
        BuyRentSchoolDetailsActivity details = Robolectric.buildActivity(BuyRentSchoolDetailsActivity.class, intent)
                .setup().get();
        ListView publicSchools = details.findViewById(R.id.school_details_public_school_list);
        // Rows exist only after the list lays them out, so the test waits for a first child before
        // reading any text from it.
        FromTheStart.await("no public school listed", () -> publicSchools.getChildCount() > 0);

        // The subtitle carries the listing's street address over from the listing screen.
        assertEquals("1204 Barton Springs Rd", details.getSupportActionBar().getSubtitle());
        assertEquals("Barton Creek Elementary School", text(publicSchools, R.id.public_school_name));
        assertEquals("8/10", text(publicSchools, R.id.public_school_rating));
        assertEquals("Grades K-5", text(publicSchools, R.id.public_school_grades));
        assertEquals("Austin Unified School District", text(details.findViewById(R.id.school_details_district_list), R.id.district_name));
    }
}
