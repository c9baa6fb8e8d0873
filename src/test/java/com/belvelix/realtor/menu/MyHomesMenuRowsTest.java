package com.belvelix.realtor.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.account.SavedListings;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.mylistings.Member;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The side menu of the stand-in's member, signed in from the start and never on My Homes: Saved
 * homes, Contacted homes and Hidden homes read the member's counts and a finger on each opens
 * those homes; the server config's menu section shows its store-only link in a row as high as
 * the mortgage rows, which opens the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class MyHomesMenuRowsTest {

    @Test
    public void theMembersRowsReadTheirCountsAndOpenTheirHomes() {
        SearchResultsActivity activity = Member.openMainScreenSignedIn().get();
        StandInSteps.idleUntil(() -> SavedListings.getInstance().getCountOfContactedListings() == 1); // the member's homes came
        opensItsHomes(activity, R.id.menu_item_favorite_listings, "2", List.of("2210 S Lamar Blvd", "1800 Wazee St Unit 402"));
        opensItsHomes(activity, R.id.menu_item_contacted_listings, "1", List.of("1520 Race St"));
        opensItsHomes(activity, R.id.menu_item_hidden_listing, "1", List.of("1208 N 10th St"));

        openMenu(activity);
        FromTheStart.tap(activity.findViewById(R.id.menu_mortgage)); // its rows show
        View section = activity.findViewById(R.id.menu_custom_section);
        section.requestRectangleOnScreen(new Rect(0, 0, section.getWidth(), section.getHeight()), true);
        List<String> links = FromTheStart.texts(section);
        assertEquals(List.of("More from us", "Mortgage rates", "Rate the app"), links);
        View rateTheApp = ((ViewGroup) section).getChildAt(links.indexOf("Rate the app"));
        assertEquals("a link's row is not as high as the mortgage rows",
                activity.findViewById(R.id.menu_item_check_mortgage_rates).getHeight(), rateTheApp.getHeight());
        FromTheStart.tap(rateTheApp);
        MenuDrawerControllerTest.runDrawerFrames(activity);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.belvelix.realtor", store.getDataString());
    }

    private static void openMenu(SearchResultsActivity activity) {
        FromTheStart.tap(FromTheStart.toolbarChild(activity.findViewById(R.id.srp_list_top_toolbar), ImageButton.class, null));
        MenuDrawerControllerTest.runDrawerFrames(activity);
    }

    /** The row reads the count; a finger on it opens the results of those homes, which show each address. */
    private static void opensItsHomes(SearchResultsActivity activity, int row, String count, List<String> addresses) {
        openMenu(activity);
        View item = activity.findViewById(row);
        StandInSteps.idleUntil(() -> item.findViewById(R.id.menu_item_badge).isShown());
        assertEquals(FromTheStart.texts(item).toString(), count, ((TextView) item.findViewById(R.id.menu_item_badge)).getText().toString());
        FromTheStart.tap(item.findViewById(R.id.menu_item_entry));
        MenuDrawerControllerTest.runDrawerFrames(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a tap on " + FromTheStart.texts(item) + " opened nothing", started);
        SearchResultsActivity homes = Robolectric.buildActivity(SearchResultsActivity.class, started).setup().get();
        StandInSteps.idleUntil(() -> homes.getSearchResults().size() == addresses.size());
        FromTheStart.tap(homes.findViewById(R.id.listSwitchViewBtn)); // they open on the map, whose List lists them
        StandInSteps.idleUntil(() -> FromTheStart.texts(homes.findViewById(R.id.srp_listings_listview)).containsAll(addresses));
        List<String> shown = FromTheStart.texts(homes.findViewById(R.id.srp_listings_listview));
        assertTrue(shown.toString(), shown.containsAll(addresses));
        assertEquals(addresses.size(), homes.getSearchResults().size());
        homes.finish(); // back to the main screen
    }
}
