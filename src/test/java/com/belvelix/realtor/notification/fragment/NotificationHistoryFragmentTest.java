package com.belvelix.realtor.notification.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.view.swipeablelist.SwipeableViewHolder;
import com.belvelix.realtor_core.javalib.model.activity.ActivityExtraKeys;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.settings.IUserStore;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The notifications tab of the main screen: a stored price-reduced notification shows as a row,
 * and tapping it opens that listing's detail screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class NotificationHistoryFragmentTest {

    @Test
    public void aStoredNotificationShowsInTheTabAndItsTapOpensTheListing() throws Exception {
        // a guest, as the launch's guest sign-in leaves the user store
        IUserStore userStore = MainApplication.getInstance().getUserStore();
        userStore.setMemberId("notif-member");
        userStore.setUserStatus(UserStatus.GUEST_USER.name());
        // an alert as the notification fetch stores it (the store keys its rows by the property id)
        PropertyNotifications.PropertyNotification alert = new PropertyNotifications.PropertyNotification();
        alert.property = new RealtyEntity("1234567890", "2345", PropertyStatus.for_sale, 350000,
                "$350K", "1 Main St", false, null, 39.8, -89.6);
        alert.property.price = "$350,000";
        alert.notification = new PropertyNotifications.Notification();
        alert.notification.id = "1234567890";
        alert.notification.change_type = PropertyNotifications.Notification.Type.PRICE_DECREASE.toString();
        alert.notification.created_at = new Date();
        NotificationRoomDataSource.getInstance().saveNotifications("notif-member", Collections.singletonList(alert), null);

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
}
