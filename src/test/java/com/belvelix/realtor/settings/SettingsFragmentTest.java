/*
 * Covers the settings screen that the side menu opens, through openSettings. That helper clicks
 * the drawer's settings row, idles the looper, and returns the view of the fragment tagged
 * TAG_ACTIVE_MENU_FRAGMENT. The tests work on that view. Turning off high resolution photos stores
 * both flags and changes the photo address the app builds. Each row reads its label and sits above
 * the search panel. Signing out swaps the layouts, and a successful sign in removes the fragment.
 */
package com.belvelix.realtor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import android.view.View;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.account.loginsignup.LoginActivity;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.menu.AbstractMenuDrawerController;
import com.belvelix.realtor.menu.MenuDrawerControllerTest;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.settings.IUserStore;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings screen opened from the side menu (an xhdpi screen, where the photo resolution
 * choice is offered).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, qualifiers = "xhdpi")
public class SettingsFragmentTest {

    /**
     * Callers open the drawer first. The fragment is found by its tag, so a row that adds no
     * fragment ends in a NullPointerException here.
     */
    static View openSettings(SearchResultsActivity activity) {
        activity.findViewById(R.id.menu_item_settings).findViewById(R.id.menu_item_entry).performClick();
        // The menu fragment is added by a transaction that runs only once the looper is idled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity.getSupportFragmentManager()
                .findFragmentByTag(AbstractMenuDrawerController.TAG_ACTIVE_MENU_FRAGMENT).getView();
    }

    @Test
    public void highResolutionPhotosTurnedOffAreStoredAndTheAppAsksForNormalSizePhotos() {
        View settings = openSettings(MenuDrawerControllerTest.openDrawer());
        // Both boxes start checked, as the asserts after one click each show, so these two clicks
        // turn both off.
        settings.findViewById(R.id.wifi_check_box).performClick();
        settings.findViewById(R.id.mobile_network_check_box).performClick();

        assertFalse(MainApplication.getInstance().getSettings().isHighResolutionPhotoOnWifiEnabled());
        assertFalse(MainApplication.getInstance().getSettings().isHighResolutionPhotoOnCellularEnabled());
        // With both settings off, makeMediumUrl gives the normal-size form of the photo address.
        assertEquals("https://ap.rdcpix.com/abc-mod-w640_h480.webp",
                ListingImageInfo.Companion.makeMediumUrl("https://ap.rdcpix.com/abc-m1.jpg"));
    }

    @Test
    public void onADeviceWithoutWifiTheMobileNetworkChoiceSetsThePhotoSize() {
        // no Wi-Fi hardware: the system has no Wi-Fi network info to give
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // Only the mobile box is clicked: with no Wi-Fi info, that choice alone sets the size
        // makeMediumUrl gives.
        View settings = openSettings(MenuDrawerControllerTest.openDrawer());
        settings.findViewById(R.id.mobile_network_check_box).performClick();

        assertFalse(MainApplication.getInstance().getSettings().isHighResolutionPhotoOnCellularEnabled());
        assertEquals("https://ap.rdcpix.com/abc-mod-w640_h480.webp",
                ListingImageInfo.Companion.makeMediumUrl("https://ap.rdcpix.com/abc-m1.jpg"));
    }

    @Test
    public void eachRowOfTheSettingsScreenReadsItsWord() {
        // opened while the search panel is open (the side menu's "Start a new search"): the settings
        // show above the panel, and the panel is back once they close
        ActivityController<SearchResultsActivity> controller = Robolectric.buildActivity(SearchResultsActivity.class,
                new SearchIntents(MainApplication.getInstance().getRecentSearchManager()).intentForDefaultSearch(true)).setup();
        // The same controller carries the activity through the drawer; its intent starts a default
        // search.
        SearchResultsActivity activity = MenuDrawerControllerTest.openDrawer(controller);
        activity.findViewById(R.id.menu_item_start_new_search).findViewById(R.id.menu_item_entry).performClick();
        // The panel opens through posted work, so the test idles until the panel reports open.
        StandInSteps.idleUntil(() -> activity.getSrpSearchPanel().isSearchPanelOpen());
        // The drawer is opened again on the same controller before the settings row is tapped.
        View settings = openSettings(MenuDrawerControllerTest.openDrawer(controller));
        for (int shown : new int[] {R.id.top_toolbar, R.id.sign_in_button}) {
            // topmostAt gives the view on top at that view's place. Walking its parents must reach
            // the settings root; otherwise something outside the settings covers it, and top ends
            // as null.
            View top = FromTheStart.topmostAt(settings.findViewById(shown));
            while (top != null && top != settings) {
                top = top.getParent() instanceof View ? (View) top.getParent() : null;
            }
            assertEquals(settings.getResources().getResourceEntryName(shown) + " is covered", settings, top);
        }
        List<String> words = new ArrayList<>();
        // Ten rows in this fixed order; the list comparison checks both the text and the order.
        for (int row : new int[] {R.id.sign_in_button, R.id.options, R.id.wifi_check_box, R.id.mobile_network_check_box,
                R.id.send_us_feedback, R.id.about_realtor, R.id.terms_of_use, R.id.privacy_and_data,
                R.id.third_party_licenses, R.id.hidden_settings_btn}) {
            words.add(((TextView) settings.findViewById(row)).getText().toString());
        }
        assertEquals(Arrays.asList("Sign in", "Notification Settings", "High resolution photos on Wi-Fi",
                "High resolution photos on mobile network", "Give us feedback", "About us", "Terms of Use",
                "Privacy and your data", "Third party licenses", "Hidden settings"), words);

        // Back closes the settings first. The detached root and the still open panel show that the
        // panel was kept beneath them.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(settings.isAttachedToWindow());
        assertTrue(activity.getSrpSearchPanel().isSearchPanelOpen());
    }

    @Test
    public void signingOutOnTheSettingsScreenShowsTheSignInRow() {
        IUserStore userStore = MainApplication.getInstance().getUserStore();
        // Signed in before the screen opens, so the screen first shows the signed in layout.
        userStore.setUserStatus(UserStatus.ACTIVE_USER.toString());
        View settings = openSettings(MenuDrawerControllerTest.openDrawer());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.signed_in_layout).getVisibility());

        // Signing out switches the layouts in place, without reopening the screen.
        settings.findViewById(R.id.sign_out).performClick();

        assertFalse(userStore.isActiveUser());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.sign_in_join_layout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.signed_in_layout).getVisibility());
    }

    @Test
    public void aSignInStartedFromTheSettingsScreenClosesItOnSuccess() {
        ActivityController<SearchResultsActivity> controller = Robolectric.buildActivity(SearchResultsActivity.class,
                new SearchIntents(MainApplication.getInstance().getRecentSearchManager()).intentForDefaultSearch(true));
        SearchResultsActivity activity = MenuDrawerControllerTest.openDrawer(controller.setup());
        View settings = openSettings(activity);
        // Held before the sign in, because its tag lookup would give null once the fragment is
        // removed.
        Fragment settingsFragment = activity.getSupportFragmentManager()
                .findFragmentByTag(AbstractMenuDrawerController.TAG_ACTIVE_MENU_FRAGMENT);
        settings.findViewById(R.id.sign_in_button).performClick();
        // getNextStartedActivity removes the intent from the queue. The same intent is passed back
        // below so the result matches that request.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Paused before the result and resumed after it, in the order the platform delivers a
        // result to an activity returning to the front.
        controller.pause();
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
        controller.resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertFalse(settingsFragment.isAdded());
    }
}
