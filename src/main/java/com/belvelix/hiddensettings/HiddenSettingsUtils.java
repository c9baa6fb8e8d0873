package com.belvelix.hiddensettings;

import android.os.SystemClock;

/**
 * Decides when taps on the hidden settings button open the hidden settings dialog: only after
 * {@link #TAPS_TO_OPEN} taps in a row, each within {@link #MAX_TAP_INTERVAL_MS} of the one before.
 */
public final class HiddenSettingsUtils {

    static final int TAPS_TO_OPEN = 5;
    static final long MAX_TAP_INTERVAL_MS = 1000L;

    private static int sTapCount;
    private static long sLastTapTime;

    private HiddenSettingsUtils() {
    }

    /**
     * Counts one tap.
     *
     * @return true on the tap that completes the series; the count then starts again
     */
    public static synchronized boolean onHiddenSettingsBtnTap() {
        long now = SystemClock.elapsedRealtime();
        if (sTapCount > 0 && now - sLastTapTime > MAX_TAP_INTERVAL_MS) {
            sTapCount = 0;
        }
        sLastTapTime = now;
        sTapCount++;
        if (sTapCount >= TAPS_TO_OPEN) {
            sTapCount = 0;
            return true;
        }
        return false;
    }
}
