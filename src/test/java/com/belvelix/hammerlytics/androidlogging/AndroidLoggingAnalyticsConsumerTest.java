/*
 * Checks that the logging consumer writes two lines under its log tag: one naming the event's
 * action and one naming the consumer the event is sent to. Logging is enabled, and any logger
 * already registered under this class's name is removed. The consumer is then started and stopped
 * around the sends.
 */
package com.belvelix.hammerlytics.androidlogging;

import static org.junit.Assert.assertEquals;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.hammerlytics.Hammerlytics;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidLoggingAnalyticsConsumerTest {

    @Test
    public void logsEachEventAndWhoReceivesIt() throws Exception {
        RealtorLog.enableLogging();
        AndroidLoggingAnalyticsConsumer logger = new AndroidLoggingAnalyticsConsumer();
        // an earlier test's application registered its own logger in the process-wide hub, which would keep this one out
        Hammerlytics.get().unregisterConsumer(AndroidLoggingAnalyticsConsumer.class.getSimpleName());
        logger.start();
        try {
            // sent until one arrives: the consumer subscribes on the io scheduler, without replay
            for (int i = 0; i < 300 && logger.loggedEvents.isEmpty(); i++) {
                new AnalyticEventBuilder().setAction(Action.LDP_LOAD).send();
                Thread.sleep(100);
            }
            List<String> lines = new ArrayList<>();
            // ShadowLog keeps the captured lines per tag in the order they were logged.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AndroidLoggingAnalyticsConsumer.LOG_TAG)) {
                lines.add(item.msg);
            }
            // Only the first two lines are compared, because the loop may send several events and
            // each adds its own lines.
            assertEquals(List.of("REALTOR: Analytic Event: LDP_LOAD",
                    "REALTOR:    Sending To => AndroidLoggingAnalyticsConsumer"), lines.subList(0, 2));
        } finally {
            // Stopping in finally keeps this consumer from receiving other tests' events even when
            // an assertion fails.
            logger.stop();
        }
    }
}
