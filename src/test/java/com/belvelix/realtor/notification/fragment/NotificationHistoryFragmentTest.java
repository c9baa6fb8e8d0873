package com.belvelix.realtor.notification.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvelix.database.room.database.AppDatabase;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.table.querymodel.IStackedNotificationRow;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.listingdetailnextgen.ShareListingFromListingTest;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.menu.MenuDrawerControllerTest;
import com.belvelix.realtor.mylistings.Member;
import com.belvelix.realtor.search.criteria.AbstractNotificationSearchCriteria;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.view.swipeablelist.SwipeableViewHolder;
import com.belvelix.realtor_core.javalib.model.activity.ActivityExtraKeys;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor.main.StandInSteps;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The notifications tab of the main screen for the stand-in's member, whose alerts the stand-in
 * works out from the member's saved homes (a price cut and a price rise) and saved search (new
 * rentals in Austin): the price cut and the price rise are two alerts, each with its own kind, and
 * a tap on the cut opens its listing and keeps its row, marked dismissed; the saved search's new
 * listings stack in one row whose tap opens that search's results with those homes; a row swiped
 * away is the only one a later tap removes. Each alert has an id of its own, not its home's. From
 * the side menu, the saved search's new rentals list as readable cards, and a tap opens one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class NotificationHistoryFragmentTest {

    @Test
    public void aPriceCutAndAPriceRiseShowAsTwoAlertsAndTheCutOpensItsListingAndStaysListed() {
        ActivityController<SearchResultsActivity> controller = openNotificationsTab();
        SearchResultsActivity activity = controller.get();
        // the tab shows all three rows at once
        RecyclerView list = activity.findViewById(R.id.notification_history_recycler_view);
        assertEquals(3, list.getChildCount());
        Map<String, SwipeableViewHolder<?, ?>> rows = rows(activity);
        assertTrue(rows.keySet().toString(), rows.containsKey("Price reduced") && rows.containsKey("Price increased"));
        // a tab of the bottom bar has no back arrow
        assertNull(((Toolbar) activity.findViewById(R.id.notification_toolbar)).getNavigationIcon());

        FromTheStart.tap(rows.get("Price reduced").foregroundView);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the row opened nothing", started);
        assertEquals(FullListingDetailActivity.class.getName(), started.getComponent().getClassName());
        RealtyEntity listing = (RealtyEntity) started.getExtras().get(ActivityExtraKeys.LDP_PROPERTY_SUMMARY_OBJECT);
        assertEquals("1000020002", listing.property_id);

        // back on the tab the opened alert is still listed; marked dismissed, the tray leaves it out
        backFromTheOpenedScreen(controller);
        assertEquals(Arrays.asList("Price reduced", "Price increased", "2 New Rentals"), shownTitles(activity));
        List<IStackedNotificationRow> tray = NotificationRoomDataSource.getInstance().getStackedNotifications(Member.ID, false, true, true);
        assertEquals(2, tray.size());
        assertFalse(tray.stream().anyMatch(IStackedNotificationRow::isPriceReduced));
    }

    @Test
    public void newListingsOfASavedSearchStackInOneRowThatOpensTheSearchWithItsHomes() {
        SearchResultsActivity activity = openNotificationsTab().get();
        Map<String, SwipeableViewHolder<?, ?>> rows = rows(activity);
        SwipeableViewHolder<?, ?> stacked = rows.get("2 New Rentals");
        assertNotNull("no stacked row in " + rows.keySet(), stacked);
        String description = ((TextView) stacked.itemView.findViewById(R.id.notification_item_description_text)).getText().toString();
        assertTrue(description, description.startsWith("Austin, TX"));

        FromTheStart.tap(stacked.foregroundView);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), started.getComponent().getClassName());
        AbstractNotificationSearchCriteria criteria = (AbstractNotificationSearchCriteria) started.getSerializableExtra("searchCriteria");
        assertEquals("5001-1", criteria.getSearchId());
        assertEquals(2, criteria.getNotificationIds().size());

        // the results screen it opens lists the two new rentals, found by their alerts' ids
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, started).setup().get();
        StandInSteps.idleUntil(() -> results.getSearchResults() != null && !results.getSearchResults().isEmpty());
        assertEquals(new HashSet<>(Arrays.asList("1000010004", "1000010006")),
                results.getSearchResults().stream().map(home -> home.property_id).collect(Collectors.toSet()));
    }

    @Test
    public void aRowSwipedAwayIsTheOnlyOneLaterTapsRemove() {
        ActivityController<SearchResultsActivity> controller = openNotificationsTab();
        SearchResultsActivity activity = controller.get();
        swipeAway(rows(activity).get("Price reduced").itemView);
        FromTheStart.frames(activity, 30); // the row's pager settles on its side page: "Deleted", "Undo"

        // a tap on another row removes the swiped one and opens the tapped one; back on the tab, a
        // tap on a third row opens it too
        FromTheStart.tap(rows(activity).get("Price increased").foregroundView);
        FromTheStart.frames(activity, 30);
        backFromTheOpenedScreen(controller);
        SwipeableViewHolder<?, ?> stacked = rows(activity).get("2 New Rentals");
        assertNotNull("the stacked row went: " + shownTitles(activity), stacked);
        FromTheStart.tap(stacked.foregroundView);
        FromTheStart.frames(activity, 30);
        backFromTheOpenedScreen(controller);

        assertEquals(Arrays.asList("Price increased", "2 New Rentals"), shownTitles(activity));
        assertEquals(2, NotificationRoomDataSource.getInstance().getStackedNotifications(Member.ID, true, false, false).size());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theRowsShowAgainWhenTheTabIsLeftAndOpenedAgain() {
        SearchResultsActivity activity = openNotificationsTab().get();

        reopenNotificationsTab(activity);

        assertEquals(new HashSet<>(Arrays.asList("Price reduced", "Price increased", "2 New Rentals")), rows(activity).keySet());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void turningNotificationsOffKeepsTheRowsAndMarksThemViewed() {
        SearchResultsActivity activity = openNotificationsTab().get();
        FromTheStart.tap(activity.findViewById(R.id.notification_settings));
        DialogFragment settings = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("notifications")
                .getChildFragmentManager().findFragmentByTag("email_notification_settings_tag");
        FromTheStart.tap(settings.getDialog().findViewById(R.id.notification_switch_btn_layout));
        // the server takes the setting, then the app keeps it and marks the member's alerts viewed
        StandInSteps.idleUntil(() -> NotificationRoomDataSource.getInstance().countNewNotifications(Member.ID) == 0);
        assertFalse(NotificationRoomDataSource.getInstance().getNotificationSettings(Member.ID).isEmailEnabled());
        settings.dismiss();

        reopenNotificationsTab(activity);

        assertEquals(new HashSet<>(Arrays.asList("Price reduced", "Price increased", "2 New Rentals")), rows(activity).keySet());
        assertEquals(0, NotificationRoomDataSource.getInstance().countNewNotifications(Member.ID));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aPushFrequencyPickedInTheSettingsIsTheOneSentAndKept() {
        SearchResultsActivity activity = openNotificationsTab().get();
        FromTheStart.tap(activity.findViewById(R.id.notification_settings));
        DialogFragment settings = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("notifications")
                .getChildFragmentManager().findFragmentByTag("email_notification_settings_tag");
        int mark = StandInSteps.requestCount();
        FromTheStart.tap(settings.getDialog().findViewById(R.id.once_a_day_radio));
        // the push alerts' frequency goes to the server as daily; the home alert e-mails' stays daily as it was
        JsonObject sent = StandInSteps.awaitRequestAfter(mark, "PUT /api/v2/users/" + Member.ID).jsonObject();
        assertEquals("daily", sent.get("push_notification_frequency").getAsString());
        assertEquals("daily", sent.get("home_alert_email_frequency").getAsString());
        StandInSteps.idleUntil(() -> "daily".equals(NotificationRoomDataSource.getInstance().getNotificationSettings(Member.ID).getEmailAddress()));
        assertEquals("daily", NotificationRoomDataSource.getInstance().getNotificationSettings(Member.ID).getEmailAddress());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aFullStoreDropsItsOldestAlertsToTakeTheNewOnes() {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreen();
        // the member's device already keeps the most alerts the app keeps (100000), all older than the stand-in's
        SupportSQLiteDatabase db = AppDatabase.getInstance(MainApplication.getInstance()).getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        SupportSQLiteStatement insert = db.compileStatement(
                "INSERT INTO notification_row (id, member_id, created_at, dismissed, viewed) VALUES (?, ?, ?, 0, 1)");
        for (int i = 0; i < 100000; i++) {
            insert.bindString(1, "old-" + i);
            insert.bindString(2, Member.ID);
            insert.bindLong(3, 1000L * (i + 1));
            insert.executeInsert();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        Member.signIn(controller.get());
        StandInSteps.idleUntil(() -> MainApplication.getInstance().getSavedSearchManager().getCount() > 0);
        SearchResultsActivity activity = showNotificationsTab(controller.get());

        assertEquals(new HashSet<>(Arrays.asList("Price reduced", "Price increased", "2 New Rentals")), rows(activity).keySet());
        // each save drops the rows older than the member's row at 100000 less the new ones, newest first
        long stored = NotificationRoomDataSource.getInstance().countNotifications(Member.ID);
        assertTrue("stored " + stored, stored <= 100001);
    }

    @Test
    public void theSideMenusSavedSearchListsItsNewRentalsReadablyAndATapOpensOne() throws Exception {
        ShareListingFromListingTest.registerMessenger(); // an app to share with: the share sheet needs one
        SearchResultsActivity activity = openNotificationsTab().get();
        FromTheStart.tap(activity.findViewById(R.id.bottom_nav_search));
        FromTheStart.tap(FromTheStart.toolbarChild(activity.findViewById(R.id.srp_list_top_toolbar), ImageButton.class, null));
        MenuDrawerControllerTest.runDrawerFrames(activity);
        FromTheStart.tap(activity.findViewById(R.id.menu_item_notification).findViewById(R.id.menu_item_entry));
        MenuDrawerControllerTest.runDrawerFrames(activity);
        FromTheStart.tap(((ListView) activity.findViewById(R.id.saved_search_list_view)).getChildAt(0)); // "Austin, TX"
        ListView rentals = activity.findViewById(R.id.rent_notification_list_view);
        StandInSteps.idleUntil(() -> rentals.getChildCount() == 2);
        FromTheStart.frames(activity, 30); // the cards' photos load
        List<String> shown = FromTheStart.texts(rentals);
        assertTrue(shown.toString(), shown.contains("1100 E 5th St") && shown.contains("1100 E 5th St Unit 210"));
        // the card's white text stands on a background of another colour
        TextView address = rentals.getChildAt(0).findViewById(R.id.address_text_view);
        View behind = address;
        while (!(behind.getBackground() instanceof ColorDrawable)) {
            behind = (View) behind.getParent();
        }
        assertNotEquals(address.getCurrentTextColor(), ((ColorDrawable) behind.getBackground()).getColor());
        // the card's share sheet, closed without sharing, leaves the list as it was
        FromTheStart.tap(rentals.getChildAt(0).findViewById(R.id.share_image_button));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sharebottomsheet")).getDialog().cancel();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the sign-in's screen, started before
        }
        FromTheStart.tap(rentals.getChildAt(0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the row opened nothing", started);
        assertEquals(FullListingDetailActivity.class.getName(), started.getComponent().getClassName());
        RealtyEntity listing = (RealtyEntity) started.getExtras().get(ActivityExtraKeys.LDP_PROPERTY_SUMMARY_OBJECT);
        assertEquals(address.getText().toString(), listing.address);
    }

    /** The signed-in member's main screen on its notifications tab, once the tab shows the alerts the server answers. */
    public static ActivityController<SearchResultsActivity> openNotificationsTab() {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreenSignedIn();
        // a saved search's alerts join its row, which the sign-in's fetch stores
        StandInSteps.idleUntil(() -> MainApplication.getInstance().getSavedSearchManager().getCount() > 0);
        showNotificationsTab(controller.get());
        return controller;
    }

    private static SearchResultsActivity showNotificationsTab(SearchResultsActivity activity) {
        FromTheStart.tap(activity.findViewById(R.id.bottom_nav_notifications));
        // the rows are fetched, stored and read on an io thread and handed to the main looper
        StandInSteps.idleUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.notification_history_recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 3;
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    /** Back from the screen a row opened: the main screen resumes and its tab reloads the stored rows. */
    private static void backFromTheOpenedScreen(ActivityController<SearchResultsActivity> controller) {
        RecyclerView list = controller.get().findViewById(R.id.notification_history_recycler_view);
        boolean[] reloaded = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        controller.pause().stop();
        controller.restart().resume();
        StandInSteps.idleUntil(() -> reloaded[0]);
        FromTheStart.frames(controller.get(), 30);
    }

    /** The titles of the tab's rows that show (a collapsed row shows none), in order. */
    private static List<String> shownTitles(SearchResultsActivity activity) {
        return rows(activity).entrySet().stream().filter(row -> row.getValue().itemView.getHeight() > 0)
                .map(Map.Entry::getKey).collect(Collectors.toList());
    }

    /** A finger's swipe across the row from its right side to its left edge. */
    private static void swipeAway(View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        float from = at[0] + row.getWidth() * 0.8f;
        float to = at[0] + row.getWidth() * 0.05f;
        View root = row.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** Leaves the notifications tab for the search tab and opens it again, once it shows what it keeps. */
    public static void reopenNotificationsTab(SearchResultsActivity activity) {
        FromTheStart.tap(activity.findViewById(R.id.bottom_nav_search));
        FromTheStart.tap(activity.findViewById(R.id.bottom_nav_notifications));
        StandInSteps.idleUntil(() -> !activity.findViewById(R.id.notif_history_progress_bar).isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The tab's rows by their titles. */
    public static Map<String, SwipeableViewHolder<?, ?>> rows(SearchResultsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.notification_history_recycler_view);
        Map<String, SwipeableViewHolder<?, ?>> rows = new LinkedHashMap<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            int at = position;
            // the tab's own fetch reloads the rows it stores, which lays the list out again
            StandInSteps.idleUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
            SwipeableViewHolder<?, ?> row = (SwipeableViewHolder<?, ?>) list.findViewHolderForAdapterPosition(position);
            rows.put(((TextView) row.itemView.findViewById(R.id.notification_item_title_view)).getText().toString(), row);
        }
        return rows;
    }
}
