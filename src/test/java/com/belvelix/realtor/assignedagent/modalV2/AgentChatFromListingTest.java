package com.belvelix.realtor.assignedagent.modalV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvelix.flutterlib.embedded.base.FilteredMethodCall;
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper;
import com.belvelix.flutterlib.embedded.base.SimpleFlutterActivity;
import com.belvelix.realtor.assignedagent.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor_core.settings.OverrideablePreferencesKt;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.flutter.plugin.common.MethodCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The assigned agent's sheet on a for-sale listing of a member with an agent (the stand-in's
 * jordan.lee): once the Flutter chat reports on the PCX channel that it is ready, its Text button
 * reads "Message", and a tap hands the chat on to the Flutter side: the agent and the listing, then
 * the post-connection screen; its Schedule tour opens that screen for a tour of the listing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class AgentChatFromListingTest {

    @Test
    public void theSheetsMessageButtonHandsTheChatOn() throws InterruptedException {
        StandInSteps.signIn("jordan.lee@example.com", "homes2024");
        // the agent feature on, as remote config (or an override link) turns it on
        OverrideablePreferencesKt.getOverridablePreferences(MainApplication.getInstance()).edit()
                .putBoolean("is_assigned_agent_feature_enabled", true).apply();
        MainApplication.getInstance().getSettings().setAssignedAgentFeatureSwitch(true);
        // stands in for the Dart side, which takes the chat's data and opens every route
        Map<String, Object> handedOn = new HashMap<>();
        List<FilteredMethodCall> dart = List.of(
                FilteredMethodCall.Companion.build("PCX", "setPostConnectionData", (call, result) -> {
                    handedOn.putAll((Map<String, Object>) call.arguments);
                    result.success(true);
                    return kotlin.Unit.INSTANCE;
                }),
                FilteredMethodCall.Companion.build("navigate", "launchEntryPoint", (call, result) -> {
                    handedOn.put("route", ((Map<?, ?>) call.arguments).get("route"));
                    result.success(true);
                    return kotlin.Unit.INSTANCE;
                }));
        // (in place of any an earlier test of this JVM left for these calls)
        FilteredMethodCall.Companion.getHandlers().removeIf(handler -> handler.isValid().invoke(
                new MethodCall("PCX:setPostConnectionData", null)) || handler.isValid().invoke(
                new MethodCall("navigate:launchEntryPoint", null)));
        FilteredMethodCall.Companion.getHandlers().addAll(dart);
        try {
            FlutterEngineHelper.Companion.resume(); // as the Dart side's wakeup does once it runs
            openListingAndMessageTheAgent(handedOn);
        } finally {
            FilteredMethodCall.Companion.getHandlers().removeAll(dart);
        }
    }

    private static void openListingAndMessageTheAgent(Map<String, Object> handedOn) throws InterruptedException {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.results("Denver, CO", false), "1450 S Pearl St");
        StandInSteps.idleUntil(() -> MainApplication.getInstance().getUserStore().isAgentAssigned());

        PostConnectionBottomSheetV2 sheet = listing.findViewById(com.belvelix.ldplib.R.id.post_connection_bottom_sheet);
        TextView text = sheet.findViewById(R.id.post_connection_left_cta);
        assertTrue(sheet.isShown());
        assertEquals("Text", text.getText().toString());
        // the Flutter chat reports on the PCX channel once its client is ready
        FlutterEngineHelper.Companion.getChannel().invokeMethod("PCX:setChatReady", Map.of("chatReady", true), null);
        StandInSteps.idleUntil(() -> "Message".contentEquals(text.getText()));
        assertEquals("Message", text.getText().toString());

        dragUp(sheet); // a finger drags the sheet up by its top edge, above the listing's bottom bar
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());
        FromTheStart.tap(sheet.findViewById(R.id.post_connection_user_guide_close_button)); // closes the agent guide over it
        FromTheStart.tap(text);

        assertEquals("/post_connection", handedOn.get("route"));
        assertEquals("Maria Lopez", handedOn.get("fullName"));
        assertTrue(String.valueOf(handedOn.get("address")), String.valueOf(handedOn.get("address")).contains("1450 S Pearl St"));
        Intent chat = shadowOf(listing).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(SimpleFlutterActivity.class.getName(), chat.getComponent().getClassName());

        // back from the chat a while later (the app drops a navigation within half a second of the last)
        Thread.sleep(600);
        handedOn.clear();
        FromTheStart.tap(sheet.findViewById(R.id.post_connection_middle_cta)); // Schedule tour
        assertEquals("/post_connection", handedOn.get("route"));
        assertEquals("Maria Lopez", handedOn.get("fullName"));
        assertTrue(String.valueOf(handedOn.get("analyticData")),
                String.valueOf(handedOn.get("analyticData")).contains("connect_agent_cta_schedule_tour"));
        Intent tour = shadowOf(listing).getNextStartedActivity();
        assertNotNull(tour);
        assertEquals(SimpleFlutterActivity.class.getName(), tour.getComponent().getClassName());
    }

    private static void dragUp(View sheet) {
        int[] at = new int[2];
        sheet.getLocationInWindow(at);
        float x = at[0] + sheet.getWidth() / 2f;
        float y = at[1] + 10;
        View root = sheet.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x, y - step * 30, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 420, MotionEvent.ACTION_UP, x, y - 600, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
