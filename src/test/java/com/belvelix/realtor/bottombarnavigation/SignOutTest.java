package com.belvelix.realtor.bottombarnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.mylistings.Member;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor.main.StandInSteps;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.Server;

/**
 * The stand-in's member signs out from the account tab: the member's device token, when it is
 * cached, is removed from the server; then the member's tokens are dropped and the device grant
 * (POST /auth/token) makes a guest, whose tokens the user store then holds; back on the results,
 * the rows show the guest's empty hearts, not the member's saved homes. The guest's My Homes hidden
 * tab is empty, and its "Search homes" shows the search tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class SignOutTest {

    @Test
    public void signOutWithoutACachedDeviceTokenReturnsToAGuest() {
        signOutAndAwaitTheGuest(false);
    }

    @Test
    public void signOutRemovesTheCachedDeviceTokenAndReturnsToAGuest() {
        int before = signOutAndAwaitTheGuest(true);

        assertNotNull("the device token was not removed", Member.awaitRequest(before, "POST /graphql", "device-token-5001"));
        assertEquals(0, Server.running().store().find("members", "member_id", Member.ID).getAsJsonArray("device_tokens").size());
        assertNull(MainApplication.getInstance().getSettings().getFcmToken());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void signedOutByFingerTheResultsRowsShowNoFilledHeart() {
        ActivityController<SearchResultsActivity> controller = Member.openMainScreenSignedIn();
        SearchResultsActivity activity = controller.get();
        RecyclerView list = Member.searchList(controller, "Austin", "TX", 3);
        FromTheStart.await("the member's saved home shows no filled heart",
                () -> Integer.valueOf(R.drawable.ic_heart_filled_uplift).equals(heart(list, "2210 S Lamar Blvd")));

        FromTheStart.tap(activity.findViewById(R.id.bottom_nav_account));
        View logOut = activity.findViewById(R.id.account_log_out_button);
        for (int i = 0; FromTheStart.topmostAt(logOut) != logOut; i++) { // it lies below the page's fold
            assertTrue("the account page does not scroll to Log out", i < 10);
            FromTheStart.drag(activity.getWindow().getDecorView(), 200, 600, -400);
        }
        FromTheStart.tap(logOut);
        IUserStore userStore = MainApplication.getInstance().getUserStore();
        FromTheStart.await("no guest after sign-out", () -> userStore.isGuestUser() && !Member.ID.equals(userStore.getMemberId()));
        // the guest's hidden tab is empty, and its "Search homes" shows the search tab
        FromTheStart.tap(activity.findViewById(R.id.bottom_nav_my_homes));
        FromTheStart.tap(((TabLayout) activity.findViewById(R.id.my_listings_tab_layout)).getTabAt(MyListingsType.Hidden.getPosition()).view);
        TextView[] searchHomes = new TextView[1];
        FromTheStart.await("the hidden tab shows no \"Search homes\"", () -> {
            View page = Member.myHomesPage(activity, MyListingsType.Hidden);
            searchHomes[0] = page == null ? null : page.findViewById(R.id.no_listings_button);
            return searchHomes[0] != null && searchHomes[0].isShown();
        });
        assertEquals("Search homes", searchHomes[0].getText().toString());
        FromTheStart.tap(searchHomes[0]);
        assertEquals(R.id.bottom_nav_search, ((BottomNavigationView) activity.findViewById(R.id.srp_bottom_navigation)).getSelectedItemId());
        assertFalse("My Homes still covers the results", activity.findViewById(R.id.srp_bottom_tab_container).isShown());

        for (String address : new String[] {"1204 Barton Springs Rd", "2210 S Lamar Blvd", "301 W 2nd St Unit 1205"}) {
            assertEquals(address + "'s row shows the member's heart", R.drawable.ic_heart_empty_uplift, heart(list, address));
        }
    }

    private static Object heart(RecyclerView list, String address) {
        return Member.card(list, address).findViewById(R.id.favoriteImageView).getTag();
    }

    /**
     * Signs the member in (the app caches the member's device token that the server's notification
     * settings name), then, with that token cached or dropped, out; returns the count of requests
     * before the sign-out.
     */
    private static int signOutAndAwaitTheGuest(boolean cached) {
        SearchResultsActivity activity = Member.openMainScreenSignedIn().get();
        StandInSteps.idleUntil(() -> "device-token-5001".equals(MainApplication.getInstance().getSettings().getFcmToken()));
        if (!cached) {
            MainApplication.getInstance().getSettings().setFcmToken(null);
        }
        IUserStore userStore = MainApplication.getInstance().getUserStore();
        String memberToken = userStore.getAccessToken();
        activity.findViewById(R.id.bottom_nav_account).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int before = StandInSteps.requestCount();

        activity.findViewById(R.id.account_log_out_button).performClick();

        assertNotNull("no guest was asked for", Member.awaitRequest(before, "POST /auth/token", "device"));
        StandInSteps.idleUntil(() -> userStore.isGuestUser() && !Member.ID.equals(userStore.getMemberId()));
        assertTrue(userStore.isGuestUser());
        assertEquals(UserStatus.GUEST_USER, userStore.getUserStatus());
        assertNotEquals(Member.ID, userStore.getMemberId());
        assertNotEquals(memberToken, userStore.getAccessToken());
        return before;
    }
}
