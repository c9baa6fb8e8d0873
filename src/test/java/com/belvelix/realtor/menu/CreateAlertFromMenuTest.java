package com.belvelix.realtor.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.ContactAgentFromListingTest;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.mylistings.Member;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.searchwizard.LocationSearchWizardActivity;
import com.belvelix.realtor.searchwizard.NotifSearchWizardActivity;
import com.belvelix.realtor.updates.UpdatesFeedTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.Request;

/**
 * "Create an alert" in the side menu's notifications, from the start for the stand-in's member, by
 * finger at a phone's size: the alert wizard's pages (a place typed and picked, a max rent, beds and
 * pets), then "Start a search" stores the search with those choices and opens its results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class CreateAlertFromMenuTest {

    @Test
    public void theAlertWizardStoresTheChosenSearchAndItsResultsShowOnlyTheMatchingHomes() {
        SearchResultsActivity main = Member.openMainScreenSignedIn().get();
        // The menu button is the list toolbar's ImageButton child, and the drawer only counts as
        // open once runDrawerFrames has stepped its slide.
        FromTheStart.tap(FromTheStart.toolbarChild(main.findViewById(R.id.srp_list_top_toolbar), ImageButton.class, null));
        MenuDrawerControllerTest.runDrawerFrames(main);
        FromTheStart.tap(main.findViewById(R.id.menu_item_notification).findViewById(R.id.menu_item_entry));
        MenuDrawerControllerTest.runDrawerFrames(main);
        // This drains every intent already queued on the main screen, so the next
        // getNextStartedActivity after the tap returns the wizard's intent rather than the one
        // queued at sign-in.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the sign-in's screen, started before
        }
        FromTheStart.tap(main.findViewById(R.id.saved_search_create_alert));
        // The controller is kept, not just the activity, because pickPlace must pause and stop the
        // wizard and later restart and resume it around the place search.
        ActivityController<NotifSearchWizardActivity> started = Robolectric.buildActivity(NotifSearchWizardActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        NotifSearchWizardActivity wizard = started.get();

        // Denver picked first, then cleared by a finger on the cross at the field's right end
        int mark = StandInSteps.requestCount();
        // "Denver, Denver, CO" is the text of the first suggestion, which pickPlace returns.
        assertEquals("Denver, Denver, CO", pickPlace(wizard, started, "Denver"));
        // Picking a place makes the page search properties, here with radius=20 and the city.
        assertNotNull("no search in Denver",
                StandInSteps.awaitRequestAfter(mark, "GET /api/v1/properties", "radius=20&city=Denver"));
        // Continue must show before the cross is used, because clearByTheCross then expects it
        // hidden; this proves the pick took effect.
        FromTheStart.await("Continue does not show", () -> onPage(wizard, R.id.btn_continue).isShown());
        clearByTheCross(wizard);

        // Flagstaff typed on the location screen and its city picked from the suggestions
        mark = StandInSteps.requestCount();
        // continueAfter then waits for the search with both city and state code before Continue
        // moves the pager to the max rent page.
        assertEquals("Flagstaff, Coconino, AZ", pickPlace(wizard, started, "Flagstaff"));
        continueAfter(wizard, mark, "city=Flagstaff&state_code=AZ");

        TextView maxRent = (TextView) onPage(wizard, R.id.txMaxPrice);
        // The field's hint must be the max_price_hint string.
        assertEquals("the max rent field says not what it takes", wizard.getString(R.string.max_price_hint),
                String.valueOf(maxRent.getHint()));
        // The mark is taken before typing, so only the search made for 2200 can match.
        mark = StandInSteps.requestCount();
        ContactAgentFromListingTest.type(maxRent, "2200");
        continueAfter(wizard, mark, "price_max=2200");
        mark = StandInSteps.requestCount();
        FromTheStart.tap(onPage(wizard, R.id.onboarding_beds_btn_two));
        View choice = onPage(wizard, R.id.onboarding_beds_btn_two);
        ImageView check = choice.findViewById(R.id.toggle_button_checkmark);
        // The check mark must show, have a drawable, be laid out with a non-zero size, and have a
        // z no lower than the toggle button's.
        assertTrue("the checked choice shows no check mark over it", check.isShown() && check.getDrawable() != null
                && check.getWidth() > 0 && check.getHeight() > 0
                && check.getZ() >= choice.findViewById(R.id.toggle_button).getZ()); // not under the raised button
        continueAfter(wizard, mark, "beds_min=2");
        mark = StandInSteps.requestCount();
        FromTheStart.tap(onPage(wizard, R.id.onboarding_pets_btn_dogs));
        continueAfter(wizard, mark, "allows_dogs=true");

        mark = StandInSteps.requestCount();
        FromTheStart.tap(onPage(wizard, R.id.onboarding_start_a_search));
        // Storing the search posts to the member's searches path, and its body's "query" object is
        // read below.
        Request saved = StandInSteps.awaitRequestAfter(mark, "POST /api/v1/users/" + Member.ID + "/searches");
        assertNotNull("no search was stored", saved);
        JsonObject query = JsonParser.parseString(saved.body()).getAsJsonObject().getAsJsonObject("query");
        // Each pair must be in the query, compared through getAsString, so 2200 and true are
        // matched by their text form.
        for (String[] kept : new String[][] {{"city", "Flagstaff"}, {"state_code", "AZ"}, {"prop_status", "for_rent"},
                {"price_max", "2200"}, {"beds_min", "2"}, {"allows_dogs", "true"}}) {
            assertTrue("the stored search " + query + " has no " + kept[0] + "=" + kept[1],
                    query.has(kept[0]) && kept[1].equals(query.get(kept[0]).getAsString()));
        }

        // "Start a search" leaves the results screen's intent queued on the wizard.
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class,
                shadowOf(wizard).getNextStartedActivity()).setup().get();
        StandInSteps.endViewAnimations(results);
        // A null mIsSearching counts as not searching, and the wait also needs at least one
        // result.
        FromTheStart.await("no results", () -> !Boolean.TRUE.equals(results.mIsSearching)
                && !results.getSearchResults().isEmpty());
        FromTheStart.tap(results.findViewById(R.id.listSwitchViewBtn));
        FromTheStart.firstRow(results);
        List<String> shown = FromTheStart.texts(results.findViewById(R.id.srp_listings_listview));
        assertTrue(shown.toString(), shown.contains("415 N Beaver St") && shown.contains("1120 W University Ave"));
        for (String other : new String[] {"2301 N Fort Valley Rd", "620 E Cedar Ave", "1815 S Milton Rd"}) {
            assertTrue(other + " is shown: " + shown, !shown.contains(other));
        }
    }

    /**
     * A finger on the location field opens the place search, where the typed place's first
     * suggestion is picked; the place's text as suggested.
     */
    private static String pickPlace(NotifSearchWizardActivity wizard, ActivityController<NotifSearchWizardActivity> started,
            String typed) {
        // A finger on the location row starts the place search screen.
        FromTheStart.tap(onPage(wizard, R.id.rlLocationClicker));
        // The wizard is paused and stopped, as when another screen covers it.
        started.pause().stop();
        LocationSearchWizardActivity location = Robolectric.buildActivity(LocationSearchWizardActivity.class,
                shadowOf(wizard).getNextStartedActivity()).setup().get();
        SearchView.SearchAutoComplete field = UpdatesFeedTest.find(location.getWindow().getDecorView(),
                SearchView.SearchAutoComplete.class);
        ContactAgentFromListingTest.type(field, typed);
        // Suggestions come in asynchronously, so the wait holds until the field's adapter has at
        // least one.
        FromTheStart.await("no suggestions", () -> field.getAdapter() != null && field.getAdapter().getCount() > 0);
        field.showDropDown(); // Robolectric's windows report GONE (getWindowVisibility): the field shows no list of its own
        FromTheStart.frames(location, 5);
        // Robolectric records the latest popup window on the application, and the drop-down's list
        // is found inside its content view.
        ListView suggestions = UpdatesFeedTest.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView(), ListView.class);
        String picked = FromTheStart.texts(suggestions.getChildAt(0)).get(0);
        FromTheStart.tap(suggestions.getChildAt(0));
        // Picking a suggestion finishes the place search screen.
        FromTheStart.await("the place was not picked", location::isFinishing);
        // The wizard is brought back to resumed, as when the covering screen closes.
        started.restart().resume();
        return picked;
    }

    /**
     * The picked place's red mark and the cross show, the cross a 24dp picture at the field's right
     * end beside its text; a finger on it clears the place.
     */
    private static void clearByTheCross(NotifSearchWizardActivity wizard) {
        ImageView cross = (ImageView) onPage(wizard, R.id.locationButtonCross);
        View red = onPage(wizard, R.id.locationRed);
        View row = onPage(wizard, R.id.rlLocationClicker);
        TextView field = (TextView) onPage(wizard, R.id.locationButton);
        // 24dp in pixels is 24 times the display density, rounded, so a density of 2 gives 48
        // pixels.
        int size = Math.round(24 * wizard.getResources().getDisplayMetrics().density);
        // topmostAt(cross) == cross means no other view is drawn over the cross at its place.
        assertTrue("the cross shows no picture", cross.isShown() && cross.getDrawable() != null
                && cross.getDrawable().getIntrinsicWidth() > 0 && FromTheStart.topmostAt(cross) == cross);
        // getRight is relative to the cross's parent and is compared with the row's width: its
        // right edge must meet the row's right end.
        assertTrue("the cross is not 24dp at the row's right end", cross.getWidth() == size && cross.getHeight() == size
                && cross.getRight() == row.getWidth() && cross.getBottom() <= row.getHeight());
        assertTrue("the red mark has no colour", red.isShown() && red.getBackground() instanceof ColorDrawable);
        // The text field's right edge must not pass the red mark's left edge.
        assertTrue("the field's text runs under the red mark or the cross", field.getRight() <= red.getLeft());
        FromTheStart.tap(cross);
        // After the tap, both the red mark and Continue must be hidden.
        assertTrue("the cross did not clear the place", !red.isShown() && !onPage(wizard, R.id.btn_continue).isShown());
    }

    /** The view on the page where the wizard's pager comes to rest. */
    private static View onPage(NotifSearchWizardActivity wizard, int id) {
        View pager = wizard.findViewById(R.id.onboarding_view_pager);
        View[] found = new View[1];
        // Each pass steps ten frames, then takes the view from the fragment whose left edge equals
        // the pager's scrollX. With pages one pager-width apart, the third page rests at scrollX =
        // 2 × width. A page still sliding matches no scroll position.
        FromTheStart.await("the pager rests on no page", () -> {
            FromTheStart.frames(wizard, 10); // the pager's scroll
            for (Fragment page : wizard.getSupportFragmentManager().getFragments()) {
                found[0] = page.getView() != null && page.getView().getLeft() == pager.getScrollX()
                        ? page.getView().findViewById(id) : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Once the page's search with the choice is answered, a finger on Continue. */
    private static void continueAfter(NotifSearchWizardActivity wizard, int mark, String choice) {
        // The page's search with the choice must arrive after the mark before Continue is waited
        // for and tapped.
        assertNotNull("no search with " + choice, StandInSteps.awaitRequestAfter(mark, "GET /api/v1/properties", choice));
        FromTheStart.await("Continue does not show", () -> onPage(wizard, R.id.btn_continue).isShown());
        View next = onPage(wizard, R.id.btn_continue);
        View words = onPage(wizard, R.id.onboarding_fragment_child);
        // Continue's top must lie at or below the bottom of the page's words (their y plus
        // height).
        assertTrue("Continue lies over the page's words", next.getY() >= words.getY() + words.getHeight());
        FromTheStart.tap(next);
    }
}
