/*
 * Checks that an event built with an action and an address reaches a consumer registered in the
 * shared Hammerlytics hub. It also checks that the event lists that consumer's simple class name
 * among its receivers. The recorder is unregistered in finally so it does not stay in the
 * process-wide hub for later tests.
 */
package com.belvelix.hammerlytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticEventBuilderTest {

    @Test
    public void sentEventReachesRegisteredConsumerWithItsAttributes() throws Exception {
        RecordingAnalyticsConsumer recorder = new RecordingAnalyticsConsumer();
        Hammerlytics.get().registerConsumer(recorder);
        try {
            // The consumer subscribes on the io scheduler, and an event sent before that is not
            // replayed to it: send until one arrives.
            for (int i = 0; i < 300 && recorder.getAnalyticEventList().isEmpty(); i++) {
                new AnalyticEventBuilder().setAction(Action.LDP_LOAD).setAddress("1 Main St").send();
                Thread.sleep(100);
            }
            assertFalse(recorder.getAnalyticEventList().isEmpty());
            AnalyticEvent event = recorder.getAnalyticEventList().get(0);
            assertEquals(Action.LDP_LOAD, event.getAction());
            assertEquals("1 Main St", event.getAddress());
            // The consumers field holds names, and the recorder is listed by its simple class
            // name.
            assertTrue(event.consumers.contains("RecordingAnalyticsConsumer"));
        } finally {
            Hammerlytics.get().unregisterConsumer(recorder);
        }
    }
}
