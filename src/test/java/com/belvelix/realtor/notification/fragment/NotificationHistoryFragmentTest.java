package com.belvelix.realtor.notification.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.criteria.AbstractNotificationSearchCriteria;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.view.swipeablelist.SwipeableViewHolder;
import com.belvelix.realtor_core.javalib.model.activity.ActivityExtraKeys;
import com.belvelix.realtor_core.javalib.model.domain.SavedSearch;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.settings.IUserStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The notifications tab of the main screen: a stored price-reduced notification shows as a row,
 * and tapping it opens that listing's detail screen; new listings of a saved search stack in one
 * row, and tapping it opens the search results for that saved search; a price cut and a price
 * rise are two alerts, each with its own kind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class NotificationHistoryFragmentTest {

    @Test
    public void aStoredNotificationShowsInTheTabAndItsTapOpensTheListing() throws Exception {
        signInGuest();
        PropertyNotifications.PropertyNotification alert = alert("1234567890", PropertyNotifications.Notification.Type.PRICE_DECREASE);
        NotificationRoomDataSource.getInstance().saveNotifications("notif-member", Collections.singletonList(alert), null);

        SearchResultsActivity activity = openNotificationsTab();
        RecyclerView list = activity.findViewById(R.id.notification_history_recycler_view);

        assertEquals(1, list.getChildCount());
        assertEquals("Price reduced", ((TextView) list.findViewById(R.id.notification_item_title_view)).getText().toString());
        assertEquals("$350,000\n1 Main St", ((TextView) list.findViewById(R.id.notification_item_description_text)).getText().toString());
        // a tab of the bottom bar has no back arrow
        assertNull(((Toolbar) activity.findViewById(R.id.notification_toolbar)).getNavigationIcon());

        ((SwipeableViewHolder<?, ?>) list.findViewHolderForAdapterPosition(0)).foregroundView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullListingDetailActivity.class.getName(), started.getComponent().getClassName());
        RealtyEntity listing = (RealtyEntity) started.getExtras().get(ActivityExtraKeys.LDP_PROPERTY_SUMMARY_OBJECT);
        assertEquals("1234567890", listing.property_id);
    }

    @Test
    public void newListingsOfASavedSearchStackInOneRowThatOpensTheSearch() throws Exception {
        signInGuest();
        // the saved search as the app stores the server's answer to its creation
        FormSearchCriteria austin = AbstractSearchCriteria.forNewSaleSearch();
        austin.setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFrom("Austin", "TX"));
        austin.setDescription("Austin, TX");
        SavedSearch saved = MainApplication.getInstance().getSavedSearchManager().getSavedSearch(austin);
        saved.id = "ss-42";
        SearchRoomDataSource.getInstance().saveSearch("notif-member", InternalLabel.getSavedSearchString(), saved);
        List<PropertyNotifications.PropertyNotification> alerts = new ArrayList<>();
        for (String id : new String[]{"1000000001", "1000000002"}) {
            PropertyNotifications.PropertyNotification alert = alert(id, PropertyNotifications.Notification.Type.NEW_LISTING);
            alert.notification.source = PropertyNotifications.Notification.Source.SAVED_SEARCH.toString();
            alert.notification.source_id = "ss-42";
            alerts.add(alert);
        }
        NotificationRoomDataSource.getInstance().saveNotifications("notif-member", alerts, null);

        SearchResultsActivity activity = openNotificationsTab();
        RecyclerView list = activity.findViewById(R.id.notification_history_recycler_view);
        assertEquals(1, list.getChildCount());
        assertEquals("2 New Listings", ((TextView) list.findViewById(R.id.notification_item_title_view)).getText().toString());
        assertEquals("Austin, TX", ((TextView) list.findViewById(R.id.notification_item_description_text)).getText().toString());

        ((SwipeableViewHolder<?, ?>) list.findViewHolderForAdapterPosition(0)).foregroundView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), started.getComponent().getClassName());
        AbstractNotificationSearchCriteria criteria = (AbstractNotificationSearchCriteria) started.getSerializableExtra("searchCriteria");
        assertEquals("ss-42", criteria.getSearchId());
        assertEquals("Austin, TX", criteria.getFormattedDescription());
        assertEquals(new HashSet<>(Arrays.asList("1000000001", "1000000002")), new HashSet<>(criteria.getNotificationIds()));
    }

    @Test
    public void aPriceCutAndAPriceRiseShowAsTwoAlerts() throws Exception {
        signInGuest();
        MainApplication.getInstance().getUserStore().setMemberId("alerts-member"); // alerts of its own
        NotificationRoomDataSource.getInstance().saveNotifications("alerts-member", Arrays.asList(
                alert("1000000011", PropertyNotifications.Notification.Type.PRICE_DECREASE),
                alert("1000000012", PropertyNotifications.Notification.Type.PRICE_INCREASE)), null);

        RecyclerView list = openNotificationsTab().findViewById(R.id.notification_history_recycler_view);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(2, list.getChildCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.notification_item_title_view)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("Price reduced", "Price increased")), new HashSet<>(titles));
    }

    private static void signInGuest() {
        // a guest, as the launch's guest sign-in leaves the user store
        IUserStore userStore = MainApplication.getInstance().getUserStore();
        userStore.setMemberId("notif-member");
        userStore.setUserStatus(UserStatus.GUEST_USER.name());
    }

    /** An alert as the notification fetch stores it (the store keys its rows by the property id). */
    private static PropertyNotifications.PropertyNotification alert(String propertyId, PropertyNotifications.Notification.Type type) {
        PropertyNotifications.PropertyNotification alert = new PropertyNotifications.PropertyNotification();
        alert.property = new RealtyEntity(propertyId, "2345", PropertyStatus.for_sale, 350000,
                "$350K", "1 Main St", false, null, 39.8, -89.6);
        alert.property.price = "$350,000";
        alert.notification = new PropertyNotifications.Notification();
        alert.notification.id = propertyId;
        alert.notification.change_type = type.toString();
        alert.notification.created_at = new Date();
        return alert;
    }

    private static SearchResultsActivity openNotificationsTab() throws InterruptedException {
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                new SearchIntents(MainApplication.getInstance().getRecentSearchManager()).intentForDefaultSearch(true)).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        activity.findViewById(R.id.bottom_nav_notifications).performClick();
        // the rows are read on an io thread and handed to the main looper
        RecyclerView list = null;
        for (int i = 0; i < 200 && (list == null || list.getChildCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            list = activity.findViewById(R.id.notification_history_recycler_view);
        }
        return activity;
    }
}
