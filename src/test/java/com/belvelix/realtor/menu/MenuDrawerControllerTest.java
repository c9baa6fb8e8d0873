package com.belvelix.realtor.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.prefs.RecentListingsStore;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.RecentlyViewedSearchCriteria;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The side menu on the search results: the toolbar's menu button opens the drawer (a finger reaches
 * it after LIST and MAP too), and a tapped item closes it and starts its screen once the drawer
 * has closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class MenuDrawerControllerTest {

    /** Robolectric draws no frames, so the drawer's slide is stepped here as frames would. */
    public static void runDrawerFrames(SearchResultsActivity activity) {
        // Sixty steps of 16 ms move the clock by 960 ms in all.
        for (int i = 0; i < 60; i++) {
            ShadowSystemClock.advanceBy(16, TimeUnit.MILLISECONDS);
            // In each step computeScroll moves the drawer's scroller to the new time, and idling
            // the looper then runs anything the slide posted.
            activity.getMenuDrawerController().getDrawerView().computeScroll();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static SearchResultsActivity openDrawer() {
        return openDrawer(Robolectric.buildActivity(SearchResultsActivity.class, new SearchIntents(
                MainApplication.getInstance().getRecentSearchManager()).intentForDefaultSearch(true)).setup());
    }

    /**
     * Three seconds of main looper time let the launch's posted work run before the menu button is
     * clicked.
     */
    public static SearchResultsActivity openDrawer(ActivityController<SearchResultsActivity> started) {
        SearchResultsActivity activity = started.get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        menuButton(activity).performClick();
        runDrawerFrames(activity);
        return activity;
    }

    /** The side menu's toggle: the navigation button of the list's top toolbar. */
    private static View menuButton(SearchResultsActivity activity) {
        // The toggle is sought as the toolbar's ImageButton child, and the assertion fails plainly
        // if the toolbar has none.
        View button = FromTheStart.toolbarChild(activity.findViewById(R.id.srp_list_top_toolbar),
                android.widget.ImageButton.class, null);
        assertNotNull("the toolbar has no menu button", button);
        return button;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aTapOnTheMenuButtonOpensTheDrawerAfterTheListAndTheMapWereShown() {
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class, new SearchIntents(
                MainApplication.getInstance().getRecentSearchManager()).intentForDefaultSearch(true)).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // LIST and then MAP are tapped first, so the button must still be reachable after both
        // views were shown.
        FromTheStart.tap(activity.findViewById(R.id.listSwitchViewBtn));
        FromTheStart.tap(activity.findViewById(R.id.mapSwitchViewBtn));
        assertTrue("MAP shows no map", activity.findViewById(R.id.srp_map_container).isShown());
        FromTheStart.tap(menuButton(activity));
        runDrawerFrames(activity);
        assertTrue("the menu did not open", activity.getMenuDrawerController().isDrawerOpen());
    }

    @Test
    public void theRecentlyViewedItemStartsTheRecentlyViewedHomesOnceTheDrawerHasClosed() {
        // One home is stored as viewed, so the recently viewed item has something to open.
        RecentListingsStore.getInstance().store(new PropertyIndex(PropertyStatus.for_sale, "1", "2", null, null, null), false);
        SearchResultsActivity activity = openDrawer();
        assertTrue(activity.getMenuDrawerController().isDrawerOpen());

        View item = activity.findViewById(R.id.menu_item_recently_viewed_listings);
        item.findViewById(R.id.menu_item_entry).performClick();
        // The item's screen starts only once the drawer has closed, so the slide is stepped before
        // the started intent is read.
        runDrawerFrames(activity);

        assertFalse(activity.getMenuDrawerController().isDrawerOpen());
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started intent's criteria must be the recently viewed kind.
        assertTrue(AbstractSearchCriteria.forRealtorIntent(started) instanceof RecentlyViewedSearchCriteria);
    }

    @Test
    public void aHomeViewedWithoutAListingIdIsCountedWithTheOtherRecentlyViewedHomes() {
        RecentListingsStore.getInstance().store(new PropertyIndex(PropertyStatus.for_sale, "1", "2", null, null, null), false);
        // This home is stored with null where the first has "2".
        RecentListingsStore.getInstance().store(new PropertyIndex(PropertyStatus.for_sale, "3", null, null, null, null), false);
        // resetInstance is called before the drawer opens, so the badge is read after it.
        RecentListingsStore.resetInstance();
        SearchResultsActivity activity = openDrawer();
        TextView badge = activity.findViewById(R.id.menu_item_recently_viewed_listings).findViewById(R.id.menu_item_badge);
        // The badge "2" counts both homes, including the one stored with null.
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void rowsWithAnEmptyCountReadTheirTitle() {
        SearchResultsActivity activity = openDrawer();
        List<String> shown = new ArrayList<>();
        for (int row : new int[] {R.id.menu_item_notification, R.id.menu_item_hidden_listing,
                R.id.menu_item_recently_viewed_listings}) {
            TextView emptyTitle = activity.findViewById(row).findViewById(R.id.menu_item_empty_title);
            // A row whose empty title is not visible contributes null, so the list equals the
            // expected titles only if all three rows show them.
            shown.add(emptyTitle.getVisibility() == View.VISIBLE ? emptyTitle.getText().toString() : null);
        }
        assertEquals(Arrays.asList("Notifications", "Hidden homes", "Recently viewed homes"), shown);
    }
}
