/*
 * Checks, under Robolectric, that a signed-in member's first visit to My Homes fetches property
 * notes and that the note icon on a saved card opens the notes screen. The test clicks the bottom
 * navigation and waits for a GraphQL request naming getPropertyNotes. It then polls with
 * StandInSteps.idleUntil until the saved-homes list holds two items and the card's icon is the
 * dotted drawable. Next it registers two FilteredMethodCall handlers that record what the app
 * sends on the property_notes and navigate channels, clicks the note, and checks the recorded
 * notes, the route and the started activity. The handlers are removed in a finally block, so later
 * tests never see them.
 */
package com.belvelix.realtor.mylistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.androidtest.TestSettingsKt;
import com.belvelix.flutterlib.embedded.base.FilteredMethodCall;
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper;
import com.belvelix.flutterlib.embedded.base.SimpleFlutterActivity;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The stand-in's member opens My Homes for the first time: its notes are fetched, and the note
 * icon on the saved 2210 S Lamar Blvd opens the notes screen with the member's note.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class PropertyNotesTest {

    @Test
    public void aSavedHomesNoteOpensOnTheFirstVisit() {
        SearchResultsActivity activity = Member.openMainScreenSignedIn().get();
        // The count is taken before the click and handed to awaitRequest as the point from which
        // to look for the notes request.
        int before = StandInSteps.requestCount();
        activity.findViewById(R.id.bottom_nav_my_homes).performClick();
        assertNotNull("the notes were not fetched", Member.awaitRequest(before, "POST /graphql", "getPropertyNotes"));
        // A one-element array lets the lambda below keep the list it finds, since a lambda can
        // only capture effectively final locals.
        RecyclerView[] saved = new RecyclerView[1];
        StandInSteps.idleUntil(() -> {
            View page = Member.myHomesPage(activity, MyListingsType.SavedHomes);
            saved[0] = page == null ? null : page.findViewById(R.id.srp_listings_listview);
            // A missing page or adapter makes the check false rather than throwing, so the wait
            // goes on until the page exists and its adapter holds exactly two items.
            return saved[0] != null && saved[0].getAdapter() != null && saved[0].getAdapter().getItemCount() == 2;
        });
        // the card's note icon gets its dot once the member's notes are in
        StandInSteps.idleUntil(() -> noteIcon(saved[0]) == R.drawable.ic_icon_note_dot);
        // The same comparison is asserted after the wait, so the test fails here, showing both
        // drawable ids, if the wait ended without the dotted icon.
        assertEquals(R.drawable.ic_icon_note_dot, noteIcon(saved[0]));
        View note = Member.card(saved[0], "2210 S Lamar Blvd").findViewById(R.id.note_layout);
        assertTrue("the card shows no note icon", note.isShown());

        // stands in for the Dart side of the notes screen: it takes the notes and accepts the route
        TestSettingsKt.setUNDER_TEST(true);
        List<Object> notesAndRoute = new ArrayList<>();
        // Each handler records one argument and answers the call, so the notes come first and the
        // route second when setPropertyNotes arrives before launchEntryPoint; the index-based
        // assertions below rely on that order.
        List<FilteredMethodCall> dartSide = List.of(
                FilteredMethodCall.Companion.build("property_notes", "setPropertyNotes", (call, result) -> {
                    notesAndRoute.add(((Map<?, ?>) call.arguments).get("propertyNotes"));
                    result.success(null);
                    return Unit.INSTANCE;
                }),
                FilteredMethodCall.Companion.build("navigate", "launchEntryPoint", (call, result) -> {
                    notesAndRoute.add(((Map<?, ?>) call.arguments).get("route"));
                    result.success(true);
                    return Unit.INSTANCE;
                }));
        // These exact handler instances are kept in dartSide because removeAll in the finally
        // block takes out the same objects.
        dartSide.forEach(FilteredMethodCall.Companion::register);
        try {
            FlutterEngineHelper.Companion.resume();
            note.performClick();
            // Waits for both calls; the assertion that follows reports the actual count if the
            // wait gave up early.
            StandInSteps.idleUntil(() -> notesAndRoute.size() == 2);
            assertEquals(2, notesAndRoute.size());
            // The notes are checked through their toString, which also serves as the failure
            // message, so any map or list form passes as long as it carries the note text.
            assertTrue(notesAndRoute.get(0).toString(), notesAndRoute.get(0).toString().contains("Big back yard"));
            assertEquals("/property_notes", notesAndRoute.get(1));
            // Robolectric's shadow hands back the next intent the application started, and that
            // intent must name SimpleFlutterActivity.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SimpleFlutterActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            FilteredMethodCall.Companion.getHandlers().removeAll(dartSide);
        }
    }

    /**
     * Compares drawables by the resource id Robolectric records for the icon's drawable, found on
     * the card for 2210 S Lamar Blvd.
     */
    private static int noteIcon(RecyclerView list) {
        ImageView icon = Member.card(list, "2210 S Lamar Blvd").findViewById(R.id.note_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
