/*
 * Each test drives the real screens the way a user would: main screen, account tab, sign-in
 * button, then the e-mail forms. It types straight into fields and clicks buttons. Results come
 * back asynchronously, so await polls each condition while idling the main looper.
 * Server.running() exposes the server's stored data and the requests it recorded. The tests edit
 * that data before the screen that reads it acts, and inspect the recorded requests afterwards.
 */
package com.belvelix.realtor.account.loginsignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.appboy.Appboy;
import com.appboy.AppboyUser;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.LeadFormPopupsTest;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.mylistings.Member;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.settings.IUserStore;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.Server;

/**
 * The e-mail account jobs of the sign-in screen, as the account tab opens it, against the stand-in:
 * signing in (a wrong password refused with the app's message, then the member signed in and the
 * token refreshed when a screen resumes after its refresh time), signing up (an e-mail that has an
 * account refused) and resetting a password (an unknown e-mail warned about, a known one sent).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class EmailAccountTest {

    @Test
    public void signInIsRefusedWithAWrongPasswordThenSignsInAndRefreshesTheToken() {
        IUserStore userStore = MainApplication.getInstance().getUserStore();
        JsonObject auth = new JsonObject();
        auth.addProperty("refresh_after_seconds", -1); // tokens given from now on ask for a refresh at once
        // The auth settings go into the server's data before the screen opens, so the tokens
        // issued to this sign-in already carry them.
        Server.running().store().data().add("auth", auth);
        LoginActivity activity = openEmailScreen();
        // The e-mail screen opens on the sign-up form. This link switches to the log-in form,
        // whose fields are typed next.
        activity.findViewById(R.id.already_have_account_login).performClick();

        type(activity, R.id.log_in_email_text_input_edit_text, "jordan.lee@example.com");
        type(activity, R.id.log_in_password_text_input_edit_text, "wrong-password");
        activity.findViewById(R.id.email_log_in_btn).performClick();
        TextInputLayout password = activity.findViewById(R.id.log_in_password_text_input_layout);
        // The refusal arrives asynchronously, so the check polls instead of reading the error
        // right after the click.
        await(() -> password.getError() != null);
        assertEquals(activity.getString(R.string.email_or_password_incorrect_label), password.getError().toString());

        type(activity, R.id.log_in_password_text_input_edit_text, "homes2024");
        activity.findViewById(R.id.email_log_in_btn).performClick();
        // A successful sign-in finishes the screen with RESULT_OK, and finishing is what the test
        // waits for.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("5001", userStore.getMemberId());
        // Kept for comparison after the refresh: the token must change while the member id stays
        // the same.
        String signedIn = userStore.getAccessToken();

        // Any activity reaching resume should trigger the refresh, because the issued token asked
        // for one at once. A plain Activity is enough for this.
        Robolectric.buildActivity(Activity.class).setup();
        await(() -> !signedIn.equals(userStore.getAccessToken()));
        // Confirms the new token came from a refresh-token grant in a request body, not from a
        // second password sign-in.
        assertTrue(Server.running().requests().stream().anyMatch(r -> r.body().contains("\"grant_type\":\"refresh_token\"")));
        assertEquals("5001", userStore.getMemberId());
    }

    @Test
    public void signUpMakesAMemberAndRefusesAnEmailThatHasAnAccount() {
        IUserStore userStore = MainApplication.getInstance().getUserStore();
        LoginActivity first = openEmailScreen();
        type(first, R.id.sign_up_email_text_input_edit_text, "sam.new@example.com");
        type(first, R.id.sign_up_password_text_input_edit_text, "secret99");
        first.findViewById(R.id.email_sign_up_btn).performClick();
        await(first::isFinishing);
        // The new account receives a member id different from the existing member's "5001".
        assertNotEquals("5001", userStore.getMemberId());

        // A second e-mail screen is opened through the same path, because the first one has
        // already finished.
        LoginActivity again = openEmailScreen();
        type(again, R.id.sign_up_email_text_input_edit_text, "jordan.lee@example.com");
        type(again, R.id.sign_up_password_text_input_edit_text, "secret99");
        again.findViewById(R.id.email_sign_up_btn).performClick();
        TextInputLayout email = again.findViewById(R.id.sign_up_email_text_input_layout);
        await(() -> email.getError() != null);
        assertEquals(again.getString(R.string.account_already_exists_label), email.getError().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the sent dialog's OK is drawn
    public void resetPasswordWarnsOfAnUnknownEmailAndSendsToAKnownOne() {
        LoginActivity activity = openEmailScreen();
        activity.findViewById(R.id.already_have_account_login).performClick();
        // From the log-in form, the reset link opens the password-reset form.
        activity.findViewById(R.id.reset_password_link).performClick();

        type(activity, R.id.reset_email_text_input_edit_text, "nobody@example.com");
        activity.findViewById(R.id.send_btn).performClick();
        TextInputLayout email = activity.findViewById(R.id.reset_email_text_input_layout);
        await(() -> email.getError() != null);
        assertEquals(activity.getString(R.string.email_address_not_found), email.getError().toString());

        type(activity, R.id.reset_email_text_input_edit_text, "jordan.lee@example.com");
        activity.findViewById(R.id.send_btn).performClick();
        // A known e-mail is confirmed by a dialog rather than a field error, so the test polls for
        // the latest dialog.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sent = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.password_reset_email_sent),
                ((TextView) sent.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Collects the colours drawn across the OK button. A single colour would mean its label
        // cannot be told apart from its background.
        Set<Integer> colours = LeadFormPopupsTest.coloursAcross(sent, ((AlertDialog) sent).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue("OK is drawn in one colour " + colours + ", its word unreadable", colours.size() > 1);
    }

    @Test
    public void aMemberWithPushAlertsOffIsLeftOutOfBrazesPushDevicesOnSignIn() {
        // Turns off push opt-in for the member matching Member.ID in the server's member list,
        // before sign-in reads that member's settings.
        for (JsonElement member : Server.running().store().data().getAsJsonArray("members")) {
            if (Member.ID.equals(member.getAsJsonObject().get("member_id").getAsString())) {
                member.getAsJsonObject().getAsJsonObject("notification_settings").addProperty("push_notification_optin", false);
            }
        }
        Member.openMainScreenSignedIn();
        // the sign-in keeps the member's settings: push alerts off, home alert e-mails on
        await(() -> !NotificationRoomDataSource.getInstance().getNotificationSettings(Member.ID).isEmailEnabled());

        Appboy braze = Appboy.getInstance(MainApplication.getInstance());
        // The user's attributes are read by reflection through the fields named "currentUser" and
        // "attributes", because no getter is used for them here.
        Map<?, ?> attributes = (Map<?, ?>) TestMainApplication.getField(AppboyUser.class, "attributes",
                TestMainApplication.getField(Appboy.class, "currentUser", braze));
        Object realtime = attributes.get("realtime_deviceid_array");
        // The check passes if the attribute is absent, is not a list, or is a list that lacks this
        // device's id.
        assertFalse(String.valueOf(realtime), realtime instanceof List && ((List<?>) realtime).contains(braze.getDeviceId()));
    }

    /** The sign-in screen as the account tab's sign-in starts it, on its e-mail sign-up form. */
    private static LoginActivity openEmailScreen() {
        SearchResultsActivity main = Member.openMainScreen().get();
        main.findViewById(R.id.bottom_nav_account).performClick();
        // Idling lets the account tab finish showing, so its sign-in button exists before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.account_sign_in).performClick();
        // The sign-in screen is built from the intent the main screen started, so it receives the
        // same extras as a real launch.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        // Choosing e-mail reveals the e-mail forms, with the sign-up form showing first.
        activity.findViewById(R.id.continue_with_email_btn).performClick();
        return activity;
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 seconds in all, and idles the main looper
     * each round so posted callbacks run. A final check fails with "timed out" if the condition
     * never held.
     */
    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of letting it continue.
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
