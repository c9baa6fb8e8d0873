/*
 * Reports whether the device is in airplane mode with Wi-Fi switched off, reading both through the
 * application instance, so MainApplication must already exist.
 */
package com.belvelix.realtor.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor.main.MainApplication;

public class NetUtil
{
    public static boolean inAirplaneModeWithWifiOff() {
        // A missing setting defaults to 0, which counts as not in airplane mode; only a value of
        // exactly 1 counts.
        boolean isInAirplaneMode = Settings.System.getInt(
                MainApplication.getInstance().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) == 1;

        WifiManager manager = (WifiManager) MainApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        boolean isWifiOn = manager.isWifiEnabled();

        RealtorLog.logDebug(NetUtil.class.getSimpleName(), "isInAirplaneMode = " + isInAirplaneMode);
        RealtorLog.logDebug(NetUtil.class.getSimpleName(), "isWifiOn = " + isWifiOn);

        return isInAirplaneMode && !isWifiOn;
    }
}
