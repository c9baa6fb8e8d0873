package com.belvelix.realtor.bottombarnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.mylistings.MemberServer;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.settings.IUserStore;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Signing out from the account tab: the member's device token, when one is cached, is removed
 * from the server; then the member's tokens are dropped and a new guest is made with the device
 * grant (POST /auth/token), whose tokens the next requests carry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class SignOutTest {
    private static final String GUEST_TOKEN = MemberServer.jwt("{\"sub\":\"guest|guest-42|x\",\"exp\":4102444800}");

    @Test
    public void signOutWithoutACachedDeviceTokenReturnsToAGuest() throws Exception {
        try (MemberServer server = new MemberServer()) {
            signOutAndAwaitTheGuest(server);
        }
    }

    @Test
    public void signOutRemovesTheCachedDeviceTokenAndReturnsToAGuest() throws Exception {
        try (MemberServer server = new MemberServer()) {
            server.graphql.put("DeleteDeviceToken", body -> "{\"data\":{\"user_mobile_notification_token_delete\":true}}");
            MainApplication.getInstance().getSettings().setFcmToken("device-token-1");

            String removed = signOutAndAwaitTheGuest(server);

            assertTrue(removed, removed.contains("device-token-1"));
            assertNull(MainApplication.getInstance().getSettings().getFcmToken());
        }
    }

    /** Signs out and returns the token removal the server got on the way (null where none). */
    private static String signOutAndAwaitTheGuest(MemberServer server) throws InterruptedException {
        server.rest.put("/auth/token", body -> "{\"access_token\":\"" + GUEST_TOKEN + "\",\"refresh_token\":\"guest-refresh\"}");
        MemberServer.signIn("member-out");
        SearchResultsActivity activity = MemberServer.openMainScreen().get();
        activity.findViewById(R.id.bottom_nav_account).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        server.got.clear();

        activity.findViewById(R.id.account_log_out_button).performClick();

        String removal = null;
        String grant = null;
        for (String line; grant == null && (line = server.next("")) != null; ) {
            if (line.startsWith("DeleteDeviceToken")) {
                removal = line;
            } else if (line.startsWith("POST /auth/token")) {
                grant = line;
            }
        }
        assertNotNull("no guest was asked for", grant);
        IUserStore userStore = MainApplication.getInstance().getUserStore();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!"guest-42".equals(userStore.getMemberId()) && System.nanoTime() < deadline) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("guest-42", userStore.getMemberId());
        assertTrue(userStore.isGuestUser());
        assertEquals(UserStatus.GUEST_USER, userStore.getUserStatus());
        assertEquals(GUEST_TOKEN, userStore.getAccessToken());
        return removal;
    }
}
