/*
 * Drives the account tab inside SearchResultsActivity under Robolectric. The user store is set to
 * a guest before the activity is built, and the main looper is idled after each step so that
 * posted work settles. Each row is then clicked: the shadow activity's record of started intents
 * shows where the row leads, and the account fragment's child fragment manager shows the dialog.
 * The row-title helper is package-visible so that another test can apply it to a member's rows.
 */
package com.belvelix.realtor.bottombarnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvelix.ldplib.activity.WebViewActivity;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.settings.EmailNotificationOptionsDialog;
import com.belvelix.realtor.updates.UpdatesActivity;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.settings.IUserStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The account tab of the main screen: the bottom bar still names every tab, the rows with an icon
 * show their titles beside it, a link row opens its web page, whose Up closes it, the updates row
 * opens the updates feed for the current search, and the notification settings row shows its dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class AccountFragmentTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void accountRowsOpenTheirScreensAndDialog() {
        // The member id and guest status are written before the activity is built, so the account
        // tab is created for a guest.
        IUserStore userStore = MainApplication.getInstance().getUserStore();
        userStore.setMemberId("account-member");
        userStore.setUserStatus(UserStatus.GUEST_USER.name());
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                new SearchIntents(MainApplication.getInstance().getRecentSearchManager()).intentForDefaultSearch(true)).setup().get();
        // Idles three seconds of main-looper time so that work posted during setup runs before the
        // tab is clicked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        activity.findViewById(R.id.bottom_nav_account).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // FromTheStart.texts collects the bottom bar's texts in order, so a missing, extra or
        // reordered tab fails the comparison.
        assertEquals(List.of("Search", "My Homes", "Notifications", "Account"),
                FromTheStart.texts(activity.findViewById(R.id.srp_bottom_navigation)));
        assertIconRowsShowTheirTitles(activity);

        activity.findViewById(R.id.account_get_pre_approved).performClick();
        // Robolectric records the intent but starts nothing; each getNextStartedActivity call
        // takes the next recorded intent, so the reads must follow the order of the clicks.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AccountFragment.GET_PRE_APPROVED_URL, web.getStringExtra(WebViewActivity.EXTRA_URL));
        assertEquals("Get pre-approved", web.getStringExtra(WebViewActivity.EXTRA_TITLE));
        // The web page is built by hand from the captured intent, because the click itself
        // launched nothing.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        ImageButton up = FromTheStart.toolbarChild(page.findViewById(R.id.web_view_toolbar), ImageButton.class, null);
        // A toolbar with no ImageButton child gives null here, which fails before the tap.
        assertNotNull("the web page's toolbar has no Up", up);
        FromTheStart.tap(up);
        assertTrue("the page's Up did not close it", page.isFinishing());

        activity.findViewById(R.id.account_updates).performClick();
        // The updates row starts its screen for a result, so it is read with
        // getNextStartedActivityForResult, which also carries the request code.
        ShadowActivity.IntentForResult updates = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UpdatesActivity.class.getName(), updates.intent.getComponent().getClassName());
        assertEquals(ActivityRequestEnum.UPDATES_ACTIVITY.getCode(), updates.requestCode);
        // The updates screen receives the results screen's current search guid in its SEARCH_GUID
        // extra.
        assertEquals(activity.getSearchCriteria().getSearchGuid(), updates.intent.getStringExtra("SEARCH_GUID"));

        activity.findViewById(R.id.account_notification_settings).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The notification dialog lives in the account fragment's child fragment manager, so the
        // fragment is found by its "account" tag first.
        Fragment account = activity.getSupportFragmentManager().findFragmentByTag("account");
        Fragment dialog = account.getChildFragmentManager().findFragmentByTag(AccountFragment.NOTIFICATION_SETTINGS_DIALOG_TAG);
        assertTrue(dialog instanceof EmailNotificationOptionsDialog);
        assertTrue(((EmailNotificationOptionsDialog) dialog).getDialog().isShowing());
    }

    /** The account tab's rows with an icon (a guest's here, a member's in AssignedAgentRowTest) draw their titles. */
    static void assertIconRowsShowTheirTitles(Activity activity) {
        // Only titles that are shown and laid out are collected, so a hidden row, or a row with
        // zero width, is left out and the ordered comparison of all ten titles fails.
        List<String> drawn = new ArrayList<>();
        for (int row : new int[] {R.id.account_updates, R.id.account_monthly_cost_calc, R.id.account_affordability_calc,
                R.id.account_get_pre_approved, R.id.account_mortgage_rates, R.id.account_veteran_benefits,
                R.id.account_home_equity_rates, R.id.account_list_a_rental, R.id.account_manage_rentals, R.id.account_sign_snap}) {
            TextView title = activity.findViewById(row).findViewById(R.id.account_row_title);
            // isShown is false if the view or any ancestor is not visible; a width above zero
            // shows that layout has given the title room.
            if (title.isShown() && title.getWidth() > 0) {
                drawn.add(title.getText().toString());
            }
        }
        assertEquals(List.of("Updates", "Monthly cost", "Affordability calculator", "Get pre-approved", "Check mortgage rates",
                "Veteran benefits", "Check home equity rates", "List a rental", "Manage rentals", "Street Peek and Sign Snap"), drawn);
    }
}
