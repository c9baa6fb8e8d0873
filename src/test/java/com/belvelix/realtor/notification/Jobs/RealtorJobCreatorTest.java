/*
 * Checks that the job creator turns each of the three job tags into a new job of the matching
 * class, and answers null for any other tag.
 */
package com.belvelix.realtor.notification.Jobs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealtorJobCreatorTest {

    @Test
    public void eachScheduledTagCreatesItsJobAndAnUnknownTagNone() {
        // All eight collaborators are null, so these assertions pass only if create builds each
        // job without using them.
        RealtorJobCreator creator = new RealtorJobCreator(null, null, null, null, null, null, null, null);

        assertTrue(creator.create(NotificationUpdateJob.NOTIFICATION_UPDATE_JOB_TAG) instanceof NotificationUpdateJob);
        assertTrue(creator.create(FetchNotificationsJob.NOTIFICATION_FETCH_JOB_TAG) instanceof FetchNotificationsJob);
        assertTrue(creator.create(FcmTokenRefreshJob.TOKEN_REFRESH_JOB_TAG) instanceof FcmTokenRefreshJob);
        // An unknown tag yields null, not a job or an exception.
        assertNull(creator.create("OTHER_TAG"));
    }
}
