package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor_core.utils.DateUtils;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.TimeZone;

import server.Request;
import server.Server;

/**
 * Saving a search: a signed-in member shows an answered Austin rent search on the list and taps
 * the save control on the list's bar; the search goes to POST /api/v1/users/{member}/searches, the
 * stand-in stores it with the member's saved searches, the control offers to unsave it, and the
 * search panel lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class SaveSearchTest {

    @Test
    public void aSearchSavedFromTheScreenIsStoredAndListed() {
        // Sign-in comes first; the save is then awaited on the member path with id 5001.
        StandInSteps.signIn("jordan.lee@example.com", "homes2024");
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                StandInSteps.austinSearch(AbstractSearchCriteria.forNewRentalSearch())).setup().get();
        StandInSteps.idleUntil(() -> activity.getSearchResults().getSearchTotal() == 2);
        FromTheStart.tap(activity.findViewById(R.id.listSwitchViewBtn));
        FromTheStart.firstRow(activity);
        TextView save = activity.findViewById(R.id.srp_save_search_button);
        assertEquals("Save Search", save.getText().toString());

        FromTheStart.tap(save);
        Request request = StandInSteps.awaitRequest("POST /api/v1/users/5001/searches?");
        assertNotNull(request);
        // The label changes only after the save is answered, so the test idles for it rather than
        // asserting at once.
        StandInSteps.idleUntil(() -> "Unsave Search".equals(save.getText().toString()));
        assertEquals("Unsave Search", save.getText().toString());
        // Entry 1 of the first member's saved_searches is read as the search just stored.
        JsonElement stored = Server.running().store().data().getAsJsonArray("members").get(0).getAsJsonObject()
                .getAsJsonArray("saved_searches").get(1);
        assertEquals("Austin, TX", stored.getAsJsonObject().get("search_title").getAsString());
        assertEquals("for_rent", stored.getAsJsonObject().get("resource_type").getAsString());
        String id = stored.getAsJsonObject().get("id").getAsString();
        assertEquals(id, MainApplication.getInstance().getSavedSearchManager().getSavedSearches().get(0).getId());

        // Tapping the map toolbar opens the search panel, which lists the saved search in its
        // first saved-search slot.
        activity.findViewById(R.id.srp_map_toolbar).performClick();
        StandInSteps.endViewAnimations(activity);
        TextView listed = activity.findViewById(R.id.first_saved_search).findViewById(R.id.title);
        assertEquals("Austin, TX", listed.getText().toString());
    }

    @Test
    public void countingTheDaysOfAListedDateLeavesThatDateAsItWas() {
        // The date is exactly three days' worth of milliseconds before now.
        Date listed = new Date(System.currentTimeMillis() - 3 * DateUtils.TimeConstants.DAY_MILLIS);
        long time = listed.getTime();
        // Both counts come from the same date: 3 days since it, and -3 until it.
        assertEquals(3, DateUtils.TimeCalc.getDaysSince(listed));
        assertEquals(-3, DateUtils.TimeCalc.getDaysUntil(listed));
        // The millis are unchanged, so neither count altered the Date it was given.
        assertEquals(time, listed.getTime());
    }

    @Test
    public void aListedDateMinimumOnADeviceEastOfUtcIsItsUtcDay() throws InterruptedException {
        // A one-element array lets the lambda pass its string back, because a lambda may capture
        // only effectively final locals.
        String[] text = new String[1];
        // a thread of its own makes its formatter while the device is in Tokyo, where 20:00 UTC is the next morning
        Thread thread = new Thread(() -> text[0] = DateUtils.DateToString.getIso8601UtcTimezoneMidnightDateStr(new Date(1410120000000L)));
        TimeZone zone = TimeZone.getDefault();
        // The zone changes before start, so the thread runs under Tokyo's zone. 1410120000000 ms
        // is 7 September 2014 at 20:00 UTC, which is 05:00 on the 8th in Tokyo.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            thread.start();
            // Joining makes text[0] set before the zone is restored and before the assert.
            thread.join();
        } finally {
            // Restoring the zone in finally keeps Tokyo from leaking into later tests even if
            // start or join throws.
            TimeZone.setDefault(zone);
        }
        // The result is the UTC day, the 7th, not Tokyo's 8th.
        assertEquals("2014-09-07T00:00:00Z", text[0]);
    }
}
