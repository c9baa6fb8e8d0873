/*
 * Drives the screen from start to finish: a tap on the hidden settings dialog's row starts it, and
 * the test builds it from that intent. It waits for the listing spinner to fill, picks the first
 * home, then checks the posted event's body and the confirmation toast.
 */
package com.belvelix.realtor.notification.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.belvelix.realtor.R;
import com.belvelix.realtor.mylistings.Member;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.settings.BuyRentHiddenSettingsDialogTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The hidden settings' "new listing notification" screen, opened from the hidden settings for the
 * signed-in member: it lists the homes of the member's saved search, and a picked one is posted to
 * the notification service (the stand-in) as a new-listing event; the screen says the notification
 * was created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class GenerateNotificationActivityTest {

    @Test
    public void postsANewListingEventForAListedHomeOfTheSavedSearch() {
        SearchResultsActivity main = Member.openMainScreenSignedIn().get();
        // The row starts the screen by an intent, which the next line takes from the main screen's
        // shadow.
        BuyRentHiddenSettingsDialogTest.tapRow(BuyRentHiddenSettingsDialogTest.open(main), "Server: new listing notification");
        Intent started = shadowOf(main).getNextStartedActivity();
        // Robolectric does not launch started activities itself; building from the captured intent
        // with setup runs create, start and resume with that intent's extras.
        GenerateNotificationActivity activity = Robolectric.buildActivity(GenerateNotificationActivity.class, started).setup().get();

        Spinner listings = activity.findViewById(R.id.spinner_pick_a_listing);
        // The spinner's adapter fills later from the member's saved search, so the test idles
        // until it holds an entry before counting.
        StandInSteps.idleUntil(() -> listings.getAdapter() != null && listings.getAdapter().getCount() > 0);
        assertEquals(2, listings.getAdapter().getCount());
        assertEquals("1100 E 5th St", listings.getAdapter().getItem(0));
        listings.setSelection(0);
        StandInSteps.idleUntil(activity.mGenerateAnAlertButton::isEnabled);
        // The request count just before the click lets awaitRequest look only at later requests,
        // so earlier traffic cannot satisfy the check.
        int before = StandInSteps.requestCount();

        activity.mGenerateAnAlertButton.performClick();

        // Looks for a POST to the event endpoint whose body names the picked home's id; null when
        // none is found.
        String event = Member.awaitRequest(before, "POST /resource_change_events/process_event", "\"PropertyId\":\"1000010004\"");
        assertNotNull("no event reached the notification service", event);
        assertTrue(event, event.contains("\"ChangeType\":\"new_listing\""));
        // The toast comes after the request, hence a second wait.
        StandInSteps.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Notification created", ShadowToast.getTextOfLatestToast());
    }
}
