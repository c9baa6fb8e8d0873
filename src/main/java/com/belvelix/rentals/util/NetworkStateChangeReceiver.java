/*
 * Broadcast receiver that, while the app is in the foreground and has been opened at least once,
 * checks whether a network is available, passes the result to a single registered listener and
 * logs it. The listener lives in a static field, so each setNetworkListener call replaces the
 * previous one, and that one listener serves every receiver instance.
 */
package com.belvelix.rentals.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvelix.core.util.Logger;

public class NetworkStateChangeReceiver extends BroadcastReceiver
{
    private final static String LOG_TAG = NetworkStateChangeReceiver.class.getSimpleName();

    public interface NetworkListener
    {
        void handleNetworkchanges(boolean connected);
    }

    static NetworkListener mNetworkListener = null;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        AppBackgroundForeground appBackgroundForeground = AppBackgroundForeground.getInstance();
        // only react while the app is in the foreground and has been opened at least once
        if (appBackgroundForeground != null && !appBackgroundForeground.wasInBackground && appBackgroundForeground.appOpenCount > 0)
        {
            String connectionStatus = "";

            // The listener gets true when a network is available and false when none is.
            if (com.belvelix.core.util.NetworkUtil.isNetworkAvailable(context))
            {
                connectionStatus = "Connected";
                if (mNetworkListener != null)
                {
                    mNetworkListener.handleNetworkchanges(true);
                }
            }
            else
            {
                connectionStatus = "Disconnected";
                if (mNetworkListener != null)
                {
                    mNetworkListener.handleNetworkchanges(false);
                }
            }
            Logger.i(LOG_TAG, "Network state changed to " + connectionStatus);


        }

    }

    /**
     * The activity must implement NetworkListener or the cast throws ClassCastException. The
     * reference stays in the static field until another activity replaces it.
     */
    public static void setNetworkListener(Activity mActivity)
    {
        mNetworkListener = (NetworkListener) mActivity;
    }

}
