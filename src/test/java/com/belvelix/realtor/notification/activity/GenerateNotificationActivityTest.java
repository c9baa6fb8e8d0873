package com.belvelix.realtor.notification.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.mylistings.Member;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.MapiListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor.main.StandInSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The hidden settings' "new listing notification" screen: a picked listing is posted to the
 * notification service (the stand-in) as a new-listing event, and the screen says the notification
 * was created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class GenerateNotificationActivityTest {

    /** The stand-in's Austin listing, as the listing cache holds it once its detail is read. */
    private static final String DETAIL = "{\"property_id\":\"1000010001\",\"listing_id\":\"2000010001\","
            + "\"prop_status\":\"for_sale\",\"price\":525000,\"beds\":3,"
            + "\"address\":{\"line\":\"1204 Barton Springs Rd\",\"city\":\"Austin\",\"state_code\":\"TX\"},\"products\":[]}";

    @Test
    public void postsANewListingEventForThePickedListing() {
        GenerateNotificationActivity activity = Robolectric.buildActivity(GenerateNotificationActivity.class,
                GenerateNotificationActivity.getActivityIntent(true)).setup().get();
        activity.mListingManager.registerInCacheIfNecessary(MainApplication.getGson().fromJson(DETAIL, MapiListingDetail.class));
        // as picking it in the listing spinner does
        activity.mCurrentRealtyEntity = new RealtyEntity("1000010001", "2000010001", PropertyStatus.for_sale, 525000,
                "$525K", "1204 Barton Springs Rd", false, null, 30.262, -97.761);
        int before = StandInSteps.requestCount();

        activity.mGenerateAnAlertButton.performClick();

        String event = Member.awaitRequest(before, "POST /resource_change_events/process_event", "\"PropertyId\":\"1000010001\"");
        assertNotNull("no event reached the notification service", event);
        assertTrue(event, event.contains("\"ChangeType\":\"new_listing\""));
        StandInSteps.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Notification created", ShadowToast.getTextOfLatestToast());
    }
}
