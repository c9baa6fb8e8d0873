/*
 * Tracks one session id for the whole process, replacing it after a configured inactivity gap or
 * once the session reaches a maximum length, and holds the latest search id. All state is static
 * and getSessionId is synchronized, so concurrent callers share one session and its timing.
 */
package com.belvelix.hammerlytics;

import android.content.Context;

import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.ISettings;
import com.obdato.hammerlytics.R;

public class Edw {
    private static long sLastEventTime;
    private static long sSessionStartTime;
    private static String sSessionId;
    private static String sSearchId;

    public synchronized static String getSessionId(Context context, ISettings settings) {
        long currentTime = System.currentTimeMillis();
        long timeSinceLastEvent = currentTime - sLastEventTime;
        long sessionLength = currentTime - sSessionStartTime;

        // inactivity timeout is configured in minutes, max session length in hours
        double inactivityTimeout = EnvironmentStore.getEnvironmentSettingDouble(context, R.array.sessionInactivityTimeout);
        double maxSessionLength = EnvironmentStore.getEnvironmentSettingDouble(context, R.array.maxSessionLength);

        // For example, a 30-minute setting becomes 1,800,000 ms, and a 2-hour maximum on the next
        // line becomes 7,200,000 ms.
        double inactivityTimeoutMs = inactivityTimeout * 60.0 * 1000.0;
        double maxSessionLengthMs = maxSessionLength * 60.0 * 60.0 * 1000.0;

        // On the first call sSessionId is null and sLastEventTime is 0, so a new id is made; each
        // later call refreshes sLastEventTime, so only a long gap or the length cap starts a new
        // session.
        if (timeSinceLastEvent > inactivityTimeoutMs ||
                sessionLength > maxSessionLengthMs ||
                sSessionId == null) {
            sSessionId = settings.makeNewUuid();
            sSessionStartTime = currentTime;
        }

        sLastEventTime = currentTime;

        return sSessionId;
    }

    public synchronized static void setSearchId(String searchId) {
        sSearchId = searchId;
    }

    public static String getSearchId() {
        return sSearchId;
    }
}
