/*
 * Plays the Dart side of the co_buyer channel with two handlers that answer from a mutable
 * connection map: getConnection replies with a copy of the map, and updateConnection records its
 * arguments, stores the new status in the map and replies with a copy. Each test fills the map
 * before opening the account tab, so the header is first drawn from it, then taps the header's
 * actions and compares the recorded updates with maps built by update(). Setup must clear the
 * static handlers, start the engine with the co-buyer extension, reset the in-flight flag,
 * register the handlers and resume the engine, in that order; teardown removes only this
 * instance's handlers.
 */
package com.belvelix.realtor.bottombarnavigation;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.belvelix.androidtest.TestSettingsKt;
import com.belvelix.flutterlib.embedded.base.FilteredMethodCall;
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper;
import com.belvelix.flutterlib.embedded.feature.CoBuyerExtension;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.mylistings.Member;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;

/**
 * The account tab's co-buyer header for the stand-in's member, signed in, with a pending co-buyer
 * connection, as the co-buyer screens' Dart side reports it on the channel: the buyer who invited sees the
 * invitee and Withdraw; the invited co-buyer sees Decline (which asks first) and Accept, and once
 * connected, Disconnect. Each action sends the new status for the stored invitation token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class CoBuyerHeaderTest {
    /**
     * The connection the fake reports; updateConnection changes its status, so the next reply
     * shows the new state.
     */
    private final Map<String, String> connection = new HashMap<>();
    /**
     * Every updateConnection argument, in call order; the tests compare the whole list, so a
     * missing or extra call fails.
     */
    private final List<Object> updates = new ArrayList<>();
    /**
     * Kept so that teardown removes exactly the handlers this instance registered.
     */
    private final List<FilteredMethodCall> dartSide = new ArrayList<>();

    @Before
    public void dartSideAnswersFromTheConnection() throws Exception {
        // the app's test flag: the engine's calls go on whatever the host's CPU (os.arch is amd64 on an x86 JVM)
        TestSettingsKt.setUNDER_TEST(true);
        // the co-buyer extension answers on the app's channel, as the engine registers it (its
        // handlers are static: an earlier test's may still be there)
        FilteredMethodCall.Companion.getHandlers().clear();
        // The engine starts with only the co-buyer extension registered.
        FlutterEngineHelper.Companion.initFlutterEngine(MainApplication.getInstance(), MainApplication.getInstance().getUserStore(),
                Collections.singletonList(new CoBuyerExtension()));
        // The flag lives on the companion and outlives a test, so it is reset before each test.
        CoBuyerExtension.Companion.setConnectionInFlight(false);
        dartSide.add(FilteredMethodCall.Companion.build("co_buyer", "getConnection", (call, result) -> {
            // Replies with a copy of the map, so a later status change does not alter a reply
            // already sent; the callback goes out before the call completes with null.
            FlutterEngineHelper.Companion.getChannel().invokeMethod("co_buyer:onGetConnectionSuccess",
                    Collections.singletonMap("userConnections", Collections.singletonList(new HashMap<>(connection))), null);
            result.success(null);
            return Unit.INSTANCE;
        }));
        dartSide.add(FilteredMethodCall.Companion.build("co_buyer", "updateConnection", (call, result) -> {
            updates.add(call.arguments);
            // The arguments must be a map with a connection_status entry; that status becomes the
            // connection's new state.
            connection.put("connectionStatus", (String) ((Map<?, ?>) call.arguments).get("connection_status"));
            FlutterEngineHelper.Companion.getChannel().invokeMethod("co_buyer:onUpdateConnectionSuccess",
                    Collections.singletonMap("updateConnection", new HashMap<>(connection)), null);
            result.success(null);
            return Unit.INSTANCE;
        }));
        // Registration comes after both handlers are built, and resume comes last, so no call
        // reaches the channel before the handlers are in place.
        dartSide.forEach(FilteredMethodCall.Companion::register);
        FlutterEngineHelper.Companion.resume();
    }

    @After
    public void stop() {
        // removeAll drops only these handlers and leaves any others in place.
        FilteredMethodCall.Companion.getHandlers().removeAll(dartSide);
    }

    @Test
    public void theInvitingBuyerSeesThePendingCoBuyerAndCanWithdraw() {
        connection.put("connectionStatus", "pending");
        connection.put("invitationToken", "tok-7");
        connection.put("role", "buyer");
        connection.put("inviteSentTo", "co@buyer.test");
        connection.put("createdDate", "2024-05-01T10:00:00Z");
        SearchResultsActivity activity = openAccountTab();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.added_co_buyer_header).getVisibility());
        assertEquals("C", text(activity, R.id.added_co_buyer_header_initials_textview));
        assertEquals("co@buyer.test · pending", text(activity, R.id.added_co_buyer_header_email_textview));
        assertEquals("Withdraw", text(activity, R.id.added_co_buyer_header_right_action_textview));

        confirm(activity, R.id.added_co_buyer_header_right_action_textview, "Withdraw the invitation to co@buyer.test?");
        // Withdraw sends exactly one update: status "withdrawn" for "tok-7".
        assertEquals(Collections.singletonList(update("withdrawn", "tok-7")), updates);
    }

    @Test
    public void theInvitedCoBuyerCanDeclineAcceptAndThenDisconnect() {
        connection.put("connectionStatus", "pending");
        connection.put("invitationToken", "tok-8");
        // With the role "cobuyer", the header offers Decline on the left and Accept on the right,
        // and names the inviting buyer.
        connection.put("role", "cobuyer");
        connection.put("connectedUserEmail", "buyer@home.test");
        connection.put("createdDate", "2024-05-01T10:00:00Z");
        SearchResultsActivity activity = openAccountTab();

        assertEquals("Decline", text(activity, R.id.added_co_buyer_header_left_action_textview));
        assertEquals("Accept", text(activity, R.id.added_co_buyer_header_right_action_textview));
        ask(activity, R.id.added_co_buyer_header_left_action_textview, "Decline the invitation from buyer@home.test?")
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // the member thinks again
        // Accept asks no question; the fake stores "connected" and reports it, so the header
        // switches to Disconnect and hides the left action.
        activity.findViewById(R.id.added_co_buyer_header_right_action_textview).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("Disconnect", text(activity, R.id.added_co_buyer_header_right_action_textview));
        assertEquals(View.GONE, activity.findViewById(R.id.added_co_buyer_header_left_action_textview).getVisibility());
        confirm(activity, R.id.added_co_buyer_header_right_action_textview, "Disconnect from buyer@home.test?");
        // The cancelled Decline sent nothing, so only the accept and the disconnect appear, in
        // that order.
        assertEquals(List.of(update("connected", "tok-8"), update("disconnected", "tok-8")), updates);
    }

    /**
     * Builds the map an action is expected to send, with snake_case keys; HashMap equality
     * compares entries regardless of order.
     */
    private static Map<String, String> update(String status, String token) {
        Map<String, String> sent = new HashMap<>();
        sent.put("connection_status", status);
        sent.put("invitation_token", token);
        return sent;
    }

    private static SearchResultsActivity openAccountTab() {
        SearchResultsActivity activity = Member.openMainScreenSignedIn().get();
        activity.findViewById(R.id.bottom_nav_account).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    /** Taps an action and answers Yes to the question it asks. */
    private static void confirm(SearchResultsActivity activity, int action, String question) {
        // The positive button is Yes; one second of idling lets the update and its reply run.
        ask(activity, action, question).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Taps an action; the question it asks is shown. */
    private static AlertDialog ask(SearchResultsActivity activity, int action, String question) {
        activity.findViewById(action).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The latest dialog is the one the tap just opened, since one second of idling runs the
        // click's posted work first.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /**
     * The cast assumes the id names a TextView.
     */
    private static String text(SearchResultsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
