/*
 * Answers three connectivity questions from system services. One reports airplane mode with Wi-Fi
 * off, one reports whether the active network is connected, and one reports whether a Wi-Fi
 * network is connected. Each method reads current state on every call and keeps no state of its
 * own, so callers can poll them in any order.
 */
package com.belvelix.androidlib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.belvelix.realtor_core.androidlib.util.RealtorLog;

public class NetUtil {

  public static boolean inAirplaneModeWithWifiOff(Context context) {
    // A stored value of 1 means airplane mode is on; if the setting is absent, the default 0
    // yields false.
    boolean inAirplaneMode = Settings.System
      .getInt(context.getApplicationContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    boolean isWifiOn = wifiManager.isWifiEnabled();
    RealtorLog.logDebug(NetUtil.class.getSimpleName(), "isInAirplaneMode = " + inAirplaneMode);
    RealtorLog.logDebug(NetUtil.class.getSimpleName(), "isWifiOn = " + isWifiOn);
    // Airplane mode with Wi-Fi turned back on gives false, because Wi-Fi can still carry traffic.
    return inAirplaneMode && !isWifiOn;
  }

  /**
   * check for internet connectivity
   *
   * @param context the Context
   * @return a boolean flag, true if connected otherwise false
   */
    public static boolean isInternetConnected(Context context) {

        // A null context is reported as offline instead of throwing.
        if (context == null) {
            return false;
        }

        boolean isConnected = false; //initially assume not connected

        ConnectivityManager conManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // This is null when no network is active, which leaves the result false.
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

        if(networkInfo != null)
        {
            //check for data connectivity
            if (networkInfo.isConnected())
            {
                isConnected = true; //data connected
            }
        }

        return isConnected;
    }

    /*
     * Check if the device is connected to a Wi-Fi network.
     *
     * */
    public static boolean isWifiConnected(final Context context) {
      ConnectivityManager
          cm = (ConnectivityManager) context.getApplicationContext()
              .getSystemService(Context.CONNECTIVITY_SERVICE);
      // A missing connectivity service or Wi-Fi info both fall through to false, but the context
      // itself is not null-checked here.
      NetworkInfo wifiInfo = cm != null ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
      return wifiInfo != null && wifiInfo.isConnected();
    }
}
