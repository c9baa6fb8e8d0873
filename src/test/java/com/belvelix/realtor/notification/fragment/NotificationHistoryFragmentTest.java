package com.belvelix.realtor.notification.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvelix.database.room.database.AppDatabase;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.mylistings.Member;
import com.belvelix.realtor.search.criteria.AbstractNotificationSearchCriteria;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.view.swipeablelist.SwipeableViewHolder;
import com.belvelix.realtor_core.javalib.model.activity.ActivityExtraKeys;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor.main.StandInSteps;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The notifications tab of the main screen for the stand-in's member, whose alerts the stand-in
 * works out from the member's saved homes (a price cut and a price rise) and saved search (new
 * rentals in Austin): the price cut and the price rise are two alerts, each with its own kind, and
 * a tap on the cut opens its listing; the saved search's new listings stack in one row whose tap
 * opens that search's results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class NotificationHistoryFragmentTest {

    @Test
    public void aPriceCutAndAPriceRiseShowAsTwoAlertsAndTheCutOpensItsListing() {
        SearchResultsActivity activity = openNotificationsTab();
        // the tab shows all three rows at once
        RecyclerView list = activity.findViewById(R.id.notification_history_recycler_view);
        assertEquals(3, list.getChildCount());
        Map<String, SwipeableViewHolder<?, ?>> rows = rows(activity);
        assertTrue(rows.keySet().toString(), rows.containsKey("Price reduced") && rows.containsKey("Price increased"));
        // a tab of the bottom bar has no back arrow
        assertNull(((Toolbar) activity.findViewById(R.id.notification_toolbar)).getNavigationIcon());

        rows.get("Price reduced").foregroundView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullListingDetailActivity.class.getName(), started.getComponent().getClassName());
        RealtyEntity listing = (RealtyEntity) started.getExtras().get(ActivityExtraKeys.LDP_PROPERTY_SUMMARY_OBJECT);
        assertEquals("1000020002", listing.property_id);
    }

    @Test
    public void newListingsOfASavedSearchStackInOneRowThatOpensTheSearch() {
        SearchResultsActivity activity = openNotificationsTab();
        Map<String, SwipeableViewHolder<?, ?>> rows = rows(activity);
        SwipeableViewHolder<?, ?> stacked = rows.get("2 New Rentals");
        assertNotNull("no stacked row in " + rows.keySet(), stacked);
        String description = ((TextView) stacked.itemView.findViewById(R.id.notification_item_description_text)).getText().toString();
        assertTrue(description, description.startsWith("Austin, TX"));

        stacked.foregroundView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), started.getComponent().getClassName());
        AbstractNotificationSearchCriteria criteria = (AbstractNotificationSearchCriteria) started.getSerializableExtra("searchCriteria");
        assertEquals("5001-1", criteria.getSearchId());
        assertEquals(new HashSet<>(Arrays.asList("1000010004", "1000010006")), new HashSet<>(criteria.getNotificationIds()));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theRowsShowAgainWhenTheTabIsLeftAndOpenedAgain() {
        SearchResultsActivity activity = openNotificationsTab();

        reopenNotificationsTab(activity);

        assertEquals(new HashSet<>(Arrays.asList("Price reduced", "Price increased", "2 New Rentals")), rows(activity).keySet());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void turningNotificationsOffKeepsTheRowsAndMarksThemViewed() {
        SearchResultsActivity activity = openNotificationsTab();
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

    /** The signed-in member's main screen on its notifications tab, once the tab shows the alerts the server answers. */
    public static SearchResultsActivity openNotificationsTab() {
        SearchResultsActivity activity = Member.openMainScreenSignedIn().get();
        // a saved search's alerts join its row, which the sign-in's fetch stores
        StandInSteps.idleUntil(() -> MainApplication.getInstance().getSavedSearchManager().getCount() > 0);
        return showNotificationsTab(activity);
    }

    private static SearchResultsActivity showNotificationsTab(SearchResultsActivity activity) {
        activity.findViewById(R.id.bottom_nav_notifications).performClick();
        // the rows are fetched, stored and read on an io thread and handed to the main looper
        StandInSteps.idleUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.notification_history_recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 3;
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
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
