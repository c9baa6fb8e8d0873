package com.belvelix.realtor.mylistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.domain.SavedSearch;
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
 * My Homes' saved searches tab for a signed-in member: the member's saved search is listed, a tap
 * opens its results, and a swipe deletes it on the server and from the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class SavedSearchesTest {

    @Test
    public void aSavedSearchIsListedOpensItsResultsAndCanBeDeleted() throws Exception {
        try (MemberServer server = new MemberServer()) {
            server.rest.put("/api/v1/users/member-ss/searches/bulk_delete", body -> "{\"meta\":{}}");
            MemberServer.signIn("member-ss");
            // the member's saved search, as the app stores the server's list
            FormSearchCriteria austin = AbstractSearchCriteria.forNewSaleSearch();
            austin.setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFrom("Austin", "TX"));
            austin.setDescription("Austin, TX");
            SavedSearch saved = MainApplication.getInstance().getSavedSearchManager().getSavedSearch(austin);
            saved.id = "ss-7";
            SearchRoomDataSource.getInstance().saveSearch("member-ss", InternalLabel.getSavedSearchString(), saved);

            ActivityController<SearchResultsActivity> controller = MemberServer.openMainScreen();
            SearchResultsActivity activity = controller.get();
            ListView list = openSavedSearches(activity);
            assertEquals(1, list.getAdapter().getCount());
            View row = list.getChildAt(0);
            assertEquals("Austin, TX", ((TextView) row.findViewById(R.id.title)).getText().toString());

            list.performItemClick(row, 0, row.getId());
            Intent results = shadowOf(activity).getNextStartedActivity();
            assertEquals(SearchResultsActivity.class.getName(), results.getComponent().getClassName());
            server.got.clear();
            controller.newIntent(results);
            String search = server.next("GET /api/v1/properties");
            assertNotNull(search);
            assertTrue(search, search.contains("city=Austin"));

            list = openSavedSearches(activity);
            swipeLeft(list, list.getChildAt(0));
            String deleted = server.next("POST /api/v1/users/member-ss/searches/bulk_delete");
            assertNotNull(deleted);
            assertTrue(deleted, deleted.contains("ss-7"));
            ListView shown = list;
            SavedHomesTest.await(() -> shown.getAdapter().getCount() == 0
                    || !(shown.getAdapter().getItem(0) instanceof com.belvelix.realtor.main.menu.FormSearchCriteriaItem));
            assertTrue(MainApplication.getInstance().getSavedSearchManager().getSavedSearches().isEmpty());
        }
    }

    private static ListView openSavedSearches(SearchResultsActivity activity) throws InterruptedException {
        activity.findViewById(R.id.bottom_nav_my_homes).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TabLayout) activity.findViewById(R.id.my_listings_tab_layout)).getTabAt(1).select();
        ListView[] list = new ListView[1];
        SavedHomesTest.await(() -> {
            View page = MemberServer.myHomesPage(activity, MyListingsType.SavedSearches);
            list[0] = page == null ? null : page.findViewById(R.id.my_real_estate_list);
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** A finger dragged from right to left across a row, as a swipe does. */
    private static void swipeLeft(ListView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        float from = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from - i * list.getWidth() / 12f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, from - list.getWidth() * 10 / 12f, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
