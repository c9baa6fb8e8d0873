/*
 * Exercises My Homes' saved searches tab and shows how saved and recent searches outlive unsaving
 * and sign-out, with work driven on the Robolectric main looper by StandInSteps.idleUntil and
 * ShadowLooper. Tests reach the tab through openSavedSearches, which selects the tab by its
 * MyListingsType position and waits for a FormSearchCriteriaItem row. Rows are deleted with
 * swipeLeft, a synthetic touch drag. Server effects are checked by taking a request count before
 * an action and awaiting a request whose text contains a given id or path. Local effects are read
 * from SearchRoomDataSource, NotificationRoomDataSource and the saved-search manager.
 */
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
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.menu.MenuDrawerControllerTest;
import com.belvelix.realtor.notification.fragment.NotificationHistoryFragmentTest;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.main.StandInSteps;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * My Homes' saved searches tab for the stand-in's member: the member's saved search (rentals in
 * Austin) is listed as the server keeps it, a tap opens its results, and a swipe deletes it on the
 * server and from the list. When the member signs out, the saved searches go and the member's other
 * searches pass to no member (SavedSearchManager.handleUserLogout). A search the member ran, saved and
 * unsaved stays a recent search; a saved-only one goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class SavedSearchesTest {

    @Test
    public void aSavedSearchIsListedOpensItsResultsAndCanBeDeleted() {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreenSignedIn();
        SearchResultsActivity activity = controller.get();
        ListView list = openSavedSearches(activity);
        // Exactly one saved search is listed for the member at the start.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("Austin, TX", ((TextView) row.findViewById(R.id.title)).getText().toString());

        // performItemClick runs the list's item click listener as a tap would, passing the row,
        // its position and its view id.
        list.performItemClick(row, 0, row.getId());
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), results.getComponent().getClassName());
        int before = StandInSteps.requestCount();
        // Delivering the captured intent through the controller makes the same activity run the
        // saved search; the request must carry both the city and the rental status.
        controller.newIntent(results);
        String search = Member.awaitRequest(before, "GET /api/v1/properties?", "city=Austin");
        assertNotNull(search);
        assertTrue(search, search.contains("prop_status=for_rent"));

        list = openSavedSearches(activity);
        before = StandInSteps.requestCount();
        swipeLeft(list, list.getChildAt(0));
        assertNotNull("the deletion did not reach the server", Member.awaitRequest(before, "POST ", "5001-1"));
        // A new effectively final local is needed for the lambda, because list is reassigned
        // above.
        ListView shown = list;
        // The wait ends when the list empties or its first item is no longer a saved-search row,
        // which covers a list that shows some other item after the deletion.
        StandInSteps.idleUntil(() -> shown.getAdapter().getCount() == 0
                || !(shown.getAdapter().getItem(0) instanceof com.belvelix.realtor.main.menu.FormSearchCriteriaItem));
        assertTrue(MainApplication.getInstance().getSavedSearchManager().getSavedSearches().isEmpty());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anUnsavedSearchsAlertsGoOnceTheSavedSearchesRefresh() {
        SearchResultsActivity activity = NotificationHistoryFragmentTest.openNotificationsTab().get();
        ListView list = openSavedSearches(activity);
        int before = StandInSteps.requestCount();
        swipeLeft(list, list.getChildAt(0));
        assertNotNull("the deletion did not reach the server", Member.awaitRequest(before, "POST ", "5001-1"));
        StandInSteps.idleUntil(() -> MainApplication.getInstance().getSavedSearchManager().getSavedSearches().isEmpty());

        // the member signs out and in again, which refreshes the saved searches from the server
        activity.findViewById(R.id.bottom_nav_account).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.account_log_out_button).performClick();
        // Signing in again starts only once the user store reports a guest.
        StandInSteps.idleUntil(() -> MainApplication.getInstance().getUserStore().isGuestUser());
        before = StandInSteps.requestCount();
        Member.signIn(activity);
        assertNotNull("the saved searches were not asked", Member.awaitRequest(before, "GET /api/v1/users/" + Member.ID + "/searches", ""));
        // its answer, on the main looper, drops the unsaved search's alerts from those the tab lists
        StandInSteps.idleUntil(() -> NotificationRoomDataSource.getInstance().getStackedNotifications(Member.ID, true, false, false).size() == 2);

        NotificationHistoryFragmentTest.reopenNotificationsTab(activity);
        // A HashSet makes the check ignore row order; exactly these two row keys must remain after
        // the tab reads the notifications again.
        assertEquals(new HashSet<>(Arrays.asList("Price reduced", "Price increased")),
                NotificationHistoryFragmentTest.rows(activity).keySet());
    }

    @Test
    public void signingOutDropsTheSavedSearchesAndPassesTheRecentOnesToNoMember() {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreenSignedIn();
        Member.searchList(controller, "Austin", "TX", 3);
        SearchRoomDataSource searches = SearchRoomDataSource.getInstance();
        // Austin's recent search, saved off the main thread; the near-me search that the sign-in ran (New York, NY) is one too
        StandInSteps.idleUntil(() -> searches.getSearchesSortByLabelDate(Member.ID, InternalLabel.getRecentlyViewedSearchString()).stream()
                .anyMatch(search -> "Austin, TX".equals(search.getSearchTitle())));
        // Before sign-out the member has exactly one saved search stored locally.
        assertEquals(1, searches.getSearchesSortByLabelDate(Member.ID, InternalLabel.getSavedSearchString()).size());

        // handleUserLogout is called directly, without the account screen, and the checks after it
        // do not wait, so its local changes must be done when it returns.
        MainApplication.getInstance().getSavedSearchManager().handleUserLogout(Member.ID);
        assertTrue(searches.getSearchesSortByLabelDate(Member.ID, InternalLabel.getSavedSearchString()).isEmpty());
        assertTrue(searches.getSearchesSortByLabelDate(Member.ID, InternalLabel.getRecentlyViewedSearchString()).isEmpty());
        // A null member id queries searches that belong to no member, and Austin must now appear
        // among them.
        assertTrue(searches.getSearchesSortByLabelDate(null, InternalLabel.getRecentlyViewedSearchString()).stream()
                .map(search -> search.getSearchTitle()).collect(Collectors.toList()).contains("Austin, TX"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anUnsavedSearchStaysARecentSearchAndASavedOnlyOneGoes() {
        // Signs in before any activity exists, then opens the Austin results through FromTheStart.
        StandInSteps.signIn(Member.EMAIL, Member.PASSWORD);
        SearchResultsActivity activity = FromTheStart.austinResults(true);
        TextView save = activity.findViewById(R.id.srp_save_search_button);
        // The first tap saves the search; the wait is on the button label, which reads Unsave
        // Search once the save is handled.
        FromTheStart.tap(save);
        StandInSteps.idleUntil(() -> "Unsave Search".equals(save.getText().toString()));
        int before = StandInSteps.requestCount();
        FromTheStart.tap(save);
        // The second tap unsaves it, and the request must be a bulk_delete whose text contains
        // 5001-2.
        assertNotNull(Member.awaitRequest(before, "POST /api/v1/users/5001/searches/bulk_delete", "5001-2"));
        StandInSteps.idleUntil(() -> "Save Search".equals(save.getText().toString()));

        ListView saved = openSavedSearches(activity); // the member's saved-only search (5001-1), never run
        before = StandInSteps.requestCount();
        swipeLeft(saved, saved.getChildAt(0));
        assertNotNull(Member.awaitRequest(before, "POST /api/v1/users/5001/searches/bulk_delete", "5001-1"));
        StandInSteps.idleUntil(() -> saved.getAdapter().getCount() == 0);
        // After both deletions the member has one stored search left: the Austin search, which was
        // run, stays while the saved-only one goes.
        assertEquals(1, SearchRoomDataSource.getInstance().getAllSearchesCount(Member.ID));

        FromTheStart.tap(activity.findViewById(R.id.bottom_nav_search));
        // These window coordinates depend on the w411dp-h891dp screen that this test is configured
        // with.
        FromTheStart.tap(FromTheStart.topmostAt(activity.getWindow().getDecorView(), 28, 795)); // the side menu
        MenuDrawerControllerTest.runDrawerFrames(activity);
        FromTheStart.tap(activity.findViewById(R.id.menu_item_recent_searches).findViewById(R.id.menu_item_entry));
        MenuDrawerControllerTest.runDrawerFrames(activity);
        // The list is looked up inside the main content overlay, so a list with the same id
        // elsewhere in the hierarchy is not picked up.
        ListView recent = activity.findViewById(R.id.main_content_overlay).findViewById(R.id.my_real_estate_list);
        StandInSteps.idleUntil(() -> recent.getChildCount() > 0);
        assertEquals(1, recent.getAdapter().getCount());
        assertEquals("Austin, TX", ((TextView) recent.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    private static ListView openSavedSearches(SearchResultsActivity activity) {
        activity.findViewById(R.id.bottom_nav_my_homes).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TabLayout) activity.findViewById(R.id.my_listings_tab_layout)).getTabAt(MyListingsType.SavedSearches.getPosition()).select();
        ListView[] list = new ListView[1];
        StandInSteps.idleUntil(() -> {
            View page = Member.myHomesPage(activity, MyListingsType.SavedSearches);
            list[0] = page == null ? null : page.findViewById(R.id.my_real_estate_list);
            // The list is returned only once it has a child and its first adapter item is a
            // saved-search row, so an empty tab never satisfies the wait.
            return list[0] != null && list[0].getChildCount() > 0
                    && list[0].getAdapter().getItem(0) instanceof com.belvelix.realtor.main.menu.FormSearchCriteriaItem;
        });
        assertNotNull("the saved searches tab did not show", list[0]);
        return list[0];
    }

    /** A finger dragged from right to left across a row, as a swipe does. */
    private static void swipeLeft(ListView list, View row) {
        // The touch runs along the vertical middle of the row, measured from its top within the
        // list.
        float y = row.getTop() + row.getHeight() / 2f;
        // The drag starts 10 px inside the right edge; for a 1080 px list that is x = 1070.
        float from = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves, 10 ms apart, each a further twelfth of the width to the left: with a width of
        // 1080, steps of 90 px take x from 980 to 170.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from - i * list.getWidth() / 12f, y, 0));
        }
        // The up event lands where the last move did, 120 ms after the down, so the drag spans ten
        // twelfths of the width.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, from - list.getWidth() * 10 / 12f, y, 0));
        // Idling the main looper for a second lets the work posted by the gesture run before the
        // caller checks the outcome.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
