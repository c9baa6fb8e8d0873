package com.belvelix.realtor.mylistings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.room.table.NotificationSettingsRoomModel;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.loginsignup.LoginActivity;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.repositories.StatefulData;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.Request;
import server.Server;

/**
 * The stand-in server's member (stubs/server/data.json: jordan.lee@example.com) on the main screen,
 * for the member's jobs: the main screen as the launch opens it, the member signed in as a user
 * does (account tab, sign-in screen, typed e-mail and password), and the requests the stand-in got.
 */
public final class Member {
    public static final String EMAIL = "jordan.lee@example.com";
    public static final String PASSWORD = "homes2024";
    public static final String ID = "5001";

    private Member() {
    }

    /**
     * The main screen as the launch opens it for a search around the user, with no alerts kept
     * from an earlier test (the app's database outlives each test's application).
     */
    public static ActivityController<SearchResultsActivity> openMainScreen() {
        NotificationRoomDataSource alerts = NotificationRoomDataSource.getInstance();
        alerts.deleteNotification(ID);
        NotificationSettingsRoomModel settings = alerts.getNotificationSettings(ID);
        settings.setLastSentDate(null); // the next fetch is a first one
        alerts.saveNotificationSettings(settings);
        ActivityController<SearchResultsActivity> controller = Robolectric.buildActivity(SearchResultsActivity.class,
                new SearchIntents(MainApplication.getInstance().getRecentSearchManager()).intentForDefaultSearch(true)).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // the launch's search is kept as the guest's recent search on a worker thread: before a sign-in, not as the member's;
        // one whose place the stand-in can't name (the app's fallback point in New York) is titled unknown and not kept
        String unknown = controller.get().getString(R.string.criteria_unknown_address);
        StandInSteps.idleUntil(() -> !MainApplication.getInstance().getRecentSearchManager().getRecentSearches().isEmpty()
                || unknown.equals(controller.get().getSearchCriteria().getDescription())
                && controller.get().getSearchResults() != null && controller.get().getSearchResults().getMeta() != null);
        return controller;
    }

    /** The main screen, with the member signed in from its account tab, back on the search tab. */
    public static ActivityController<SearchResultsActivity> openMainScreenSignedIn() {
        ActivityController<SearchResultsActivity> controller = openMainScreen();
        signIn(controller.get());
        controller.get().findViewById(R.id.bottom_nav_search).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return controller;
    }

    /** Signs the member in as a user does: the account tab's sign-in, then e-mail and password. */
    public static void signIn(SearchResultsActivity activity) {
        activity.findViewById(R.id.bottom_nav_account).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.account_sign_in).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        login.findViewById(R.id.continue_with_email_btn).performClick();
        login.findViewById(R.id.already_have_account_login).performClick();
        ((EditText) login.findViewById(R.id.log_in_email_text_input_edit_text)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.log_in_password_text_input_edit_text)).setText(PASSWORD);
        login.findViewById(R.id.email_log_in_btn).performClick();
        StandInSteps.idleUntil(login::isFinishing);
        shadowOf(activity).receiveResult(started, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        StandInSteps.idleUntil(() -> ID.equals(MainApplication.getInstance().getUserStore().getMemberId()));
        assertTrue("the member is not signed in", MainApplication.getInstance().getUserStore().isActiveUser());
        // the sign-in also fetches the member's hidden homes; their arrival runs the shown search again without them
        // (SearchResultsActivity.onHiddenListingCountChanged), which would refill a list a test reads later
        LiveData<?> hidden = (LiveData<?>) TestMainApplication.getField(HideListingRepository.class, "hiddenPropertyCache",
                TestMainApplication.getField(MainApplication.class, "mHideListingRepository", MainApplication.getInstance()));
        StandInSteps.idleUntil(() -> ((StatefulData<?>) hidden.getValue()).status == StatefulData.Status.SUCCESS);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A search for homes in a city, as the search panel makes it. */
    public static FormSearchCriteria search(String city, String state) {
        FormSearchCriteria criteria = AbstractSearchCriteria.forNewSaleSearch();
        criteria.setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFrom(city, state));
        criteria.setDescription(city + ", " + state);
        return criteria;
    }

    /** The view of a My Homes tab's page, once the page is shown. */
    public static View myHomesPage(SearchResultsActivity activity, MyListingsType type) {
        MyListingsFragment myHomes = (MyListingsFragment) activity.getSupportFragmentManager().findFragmentByTag("my_homes");
        WeakReference<Fragment> page = myHomes == null ? null : myHomes.getFragments().get(type);
        return page == null || page.get() == null ? null : page.get().getView();
    }

    /** A My Homes tab's list, the tab opened from the bottom bar, once the list holds a home. */
    public static RecyclerView myHomesList(SearchResultsActivity activity, MyListingsType type) {
        activity.findViewById(R.id.bottom_nav_my_homes).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TabLayout) activity.findViewById(R.id.my_listings_tab_layout)).getTabAt(type.getPosition()).select();
        RecyclerView[] list = new RecyclerView[1];
        StandInSteps.idleUntil(() -> {
            View page = myHomesPage(activity, type);
            list[0] = page == null ? null : page.findViewById(R.id.srp_listings_listview);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        assertTrue("the tab lists no home", list[0] != null);
        return list[0];
    }

    /** The requests the stand-in got after the first {@code after} ones that match, as "METHOD path?query body" lines. */
    public static List<String> requests(Predicate<String> matching, int after) {
        List<Request> got = Server.running().requests();
        return got.subList(Math.min(after, got.size()), got.size()).stream().map(r -> r + " " + r.body()).filter(matching)
                .collect(Collectors.toList());
    }

    /**
     * Waits, running the main looper, for a request after the first {@code after} ones that starts
     * with the prefix and holds the text; the first such one, or null.
     */
    public static String awaitRequest(int after, String prefix, String holding) {
        String[] found = new String[1];
        StandInSteps.idleUntil(() -> {
            List<String> got = requests(line -> line.startsWith(prefix) && line.contains(holding), after);
            found[0] = got.isEmpty() ? null : got.get(0);
            return found[0] != null;
        });
        return found[0];
    }


    /** The listing card on a list that shows the address, scrolled into view. */
    public static View card(RecyclerView list, String address) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null && shows(holder.itemView, address)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no card shows " + address);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The results screen's list once the search for the city has been answered with the number of homes. */
    public static RecyclerView searchList(ActivityController<SearchResultsActivity> controller, String city, String state, int homes) {
        SearchResultsActivity activity = controller.get();
        controller.newIntent(new SearchIntents(MainApplication.getInstance().getRecentSearchManager())
                .intentForSearch(search(city, state)));
        // the city's answer, not the launch's search that may still be shown
        StandInSteps.idleUntil(() -> activity.getSearchResults().size() == homes && activity.getSearchResults().getUrl() != null
                && activity.getSearchResults().getUrl().contains("city=" + city));
        if (activity.findViewById(R.id.listSwitchViewBtn) != null) { // in list mode the toolbar offers MAP in its place
            activity.findViewById(R.id.listSwitchViewBtn).performClick();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity.findViewById(R.id.srp_listings_listview);
    }

    /** The listing screen of that Austin home, opened by tapping its card on the results, which stop behind it. */
    public static ActivityController<FullListingDetailActivity> openAustinListing(ActivityController<SearchResultsActivity> controller,
            String address) {
        card(searchList(controller, "Austin", "TX", 3), address).performClick();
        controller.pause().stop();
        return Robolectric.buildActivity(FullListingDetailActivity.class, shadowOf(controller.get()).getNextStartedActivity())
                .setup();
    }
}
