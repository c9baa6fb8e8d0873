package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.onboarding.OnBoardingActivity;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.splash.SplashActivity;
import com.belvelix.realtor.main.StandInSteps;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: the app from its start against the stand-in server (StandInMainApplication): the
 * splash screen, onboarding's location field, "Austin, TX" searched in the results screen (for
 * sale, or for rent through the search panel's Rent tab), and a listing opened by a tap on its row
 * in the results list.
 */
public final class FromTheStart {
    private FromTheStart() {
    }

    /** Runs the main looper until the condition holds, for up to 20 seconds. */
    public static void await(String what, BooleanSupplier condition) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean()) {
            assertTrue(what, System.nanoTime() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The results of Austin's homes for sale or for rent, shown on the list. */
    public static SearchResultsActivity austinResults(boolean rent) {
        return results("Austin, TX", rent);
    }

    /** The results of a place's homes for sale or for rent, shown on the list. */
    public static SearchResultsActivity results(String place, boolean rent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        onboarding.findViewById(R.id.on_boarding_location).performClick();
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class,
                shadowOf(onboarding).getNextStartedActivity()).setup().get();
        StandInSteps.endViewAnimations(results);
        if (!results.getSrpSearchPanel().isSearchPanelOpen()) {
            tapTitle(results);
            StandInSteps.endViewAnimations(results);
        }
        if (rent) {
            tap(((TabLayout) results.findViewById(R.id.srp_search_panel_tab_layout)).getTabAt(1).view);
        }
        EditText search = results.findViewById(R.id.search_edit_text);
        tap(search);
        search.setText(place);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInSteps.endViewAnimations(results);
        await("no " + place + " results", () -> place.equals(results.getSearchCriteria().getDescription())
                && results.getSearchCriteria().isRentalSearch() == rent && !Boolean.TRUE.equals(results.mIsSearching)
                && !results.getSearchResults().isEmpty());
        tap(results.findViewById(R.id.listSwitchViewBtn));
        firstRow(results);
        return results;
    }

    /**
     * The list's first home, which must lie inside the window above the bottom bar: its top in the
     * window, its middle (where a finger's tap lands) above the bar, and the sliding panel's strip not over it.
     * The list fills the space between the bars shown above and below it: with the panel collapsed, from the
     * bars above the sliding layout (filter bar, expand button) to the strip; with it expanded, from under the
     * strip to the bottom bar. Its first row starts there, and it ends at the bar below unless all its rows show.
     */
    public static View firstRow(SearchResultsActivity results) {
        RecyclerView list = results.findViewById(R.id.srp_listings_listview);
        View row = null;
        for (int i = 0; row == null && i < list.getChildCount(); i++) {
            if (!texts(list.getChildAt(i)).isEmpty()) { // the list's header shows no words
                row = list.getChildAt(i);
            }
        }
        assertNotNull("the list shows no home", row);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        int[] bar = new int[2];
        results.findViewById(R.id.srp_bottom_navigation).getLocationInWindow(bar);
        assertTrue("the list's first row lies at y " + at[1] + "-" + (at[1] + row.getHeight()) + ", the bottom bar at y "
                + bar[1], at[1] >= 0 && at[1] + row.getHeight() / 2 < bar[1]);
        View strip = results.findViewById(R.id.srp_list_appbar_layout); // the panel's strip: menu toggle, sort, Save Search
        int[] top = new int[2];
        strip.getLocationInWindow(top);
        int[] shown = new int[2]; // the row shows down to the list's end
        list.getLocationInWindow(shown);
        assertTrue("the strip at y " + top[1] + "-" + (top[1] + strip.getHeight()) + " covers the first row at y " + at[1],
                top[1] + strip.getHeight() <= at[1] || top[1] >= Math.min(at[1] + row.getHeight(), shown[1] + list.getHeight()));
        View stripArea = (View) strip.getParent(); // the strip and its border, at the panel's top
        stripArea.getLocationInWindow(top);
        int[] sliding = new int[2];
        results.findViewById(R.id.srp_sliding_layout).getLocationInWindow(sliding);
        boolean expanded = results.mPanelSlideController.isExpanded();
        int above = expanded ? top[1] + stripArea.getHeight() : sliding[1];
        int below = expanded ? bar[1] : top[1];
        int[] first = new int[2];
        list.getChildAt(0).getLocationInWindow(first);
        assertTrue("the list's first row starts at y " + first[1] + ", the bars above it end at y " + above
                + (expanded ? " (expanded panel)" : " (collapsed panel)"), first[1] == above || list.canScrollVertically(-1));
        int end = shown[1] + list.getHeight();
        assertTrue("the list ends at y " + end + ", the bar below it starts at y " + below
                + (expanded ? " (expanded panel)" : " (collapsed panel)"), end <= below && (end == below || !list.canScrollVertically(1)));
        return row;
    }

    /**
     * Runs the main looper in 16 ms steps, drawing the window after each as a display's frames do
     * (the sliding panel moves only while it is drawn).
     */
    public static void frames(Activity activity, int count) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }

    /** Taps the list's row that shows this address line and opens the listing screen it starts. */
    public static FullListingDetailActivity openRow(SearchResultsActivity results, String addressLine) {
        RecyclerView list = results.findViewById(R.id.srp_listings_listview);
        View row = null;
        for (int i = 0; row == null && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(addressLine)) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull(addressLine + " not in " + texts(list), row);
        tap(row);
        Intent intent = shadowOf(results).getNextStartedActivity();
        assertNotNull("the row opened nothing", intent);
        FullListingDetailActivity listing = Robolectric.buildActivity(FullListingDetailActivity.class, intent)
                .setup().get();
        await("the listing did not load", () -> { // its cards' list is laid out once the listing has loaded
            RecyclerView cards = listing.findViewById(com.belvelix.ldplib.R.id.ldp_cards_recycler_view);
            return cards != null && cards.getChildCount() > 0;
        });
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return listing;
    }

    /** The card of that type, brought to the top of the screen by dragging the cards up, as a user does. */
    public static View scrollToCard(FullListingDetailActivity activity, int cardId) {
        RecyclerView cards = activity.findViewById(com.belvelix.ldplib.R.id.ldp_cards_recycler_view);
        int position = 0;
        while (cards.getAdapter().getItemViewType(position) != cardId) {
            assertTrue("the listing shows no such card", ++position < cards.getAdapter().getItemCount());
        }
        int[] at = new int[2];
        int before = -1;
        for (int i = 0; i < 30; i++) {
            RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.getLocationInWindow(at);
                if (at[1] < 100 || at[1] == before) { // at the top, or the cards' end is reached
                    return holder.itemView;
                }
                before = at[1];
            }
            drag(cards.getRootView(), 160, 600, -200);
        }
        throw new AssertionError("card not reached");
    }

    /** A finger's drag from (x, y) by dy pixels, sent to the window's view tree. */
    public static void drag(View root, float x, float y, float dy) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 50, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1050, MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * What a finger or an eye meets at the middle of the view: the last drawn view shown there that is no layout,
     * or a layout that draws a background or takes a tap (a bare layout lets both through).
     */
    public static View topmostAt(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return topmostAt(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /** What a finger or an eye meets at (x, y) in the window, under the view (as topmostAt(View)). */
    public static View topmostAt(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (!(view instanceof ViewGroup)) {
            return view;
        }
        List<View> children = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            children.add(((ViewGroup) view).getChildAt(i));
        }
        children.sort(Comparator.comparingDouble(View::getZ)); // drawn by elevation, then in order
        for (int i = children.size() - 1; i >= 0; i--) {
            View hit = topmostAt(children.get(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        return view.getBackground() != null || view.isClickable() ? view : null;
    }

    /** A finger's tap at the middle of the view, sent to the window's view tree. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A finger's tap on the results toolbar's title, which shows whole; it opens the search panel. */
    public static void tapTitle(SearchResultsActivity results) {
        Toolbar toolbar = results.findViewById(R.id.srp_map_toolbar);
        TextView title = toolbarChild(toolbar, TextView.class, String.valueOf(toolbar.getTitle()));
        assertNotNull("the toolbar shows no title", title);
        assertTrue("the title is cut: " + title.getText(), title.isShown() && title.getLayout().getEllipsisCount(0) == 0);
        tap(title);
        assertTrue("a tap on the title did not open the search panel", results.getSrpSearchPanel().isSearchPanelOpen());
    }

    /**
     * The toolbar's own child of that type that reads the text (any, for null), such as its title
     * or its navigation button, which the toolbar makes and names no id for; null when it has none.
     */
    public static <T extends View> T toolbarChild(Toolbar toolbar, Class<T> type, String text) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (type.isInstance(child) && (text == null || text.equals(((TextView) child).getText().toString()))) {
                return type.cast(child);
            }
        }
        return null;
    }

    /** Every text shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
