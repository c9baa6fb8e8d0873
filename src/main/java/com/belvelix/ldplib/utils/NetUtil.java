/*
 * Reports whether Wi-Fi is connected; other network types are not checked, so cellular-only access
 * returns false.
 */
package com.belvelix.ldplib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing ConnectivityManager yields false.
        NetworkInfo wifiInfo = cm != null ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
        return wifiInfo != null && wifiInfo.isConnected();
    }
}
