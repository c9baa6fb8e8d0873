/*
 * Broadcast receiver that only logs the call state carried in each phone-state broadcast. A
 * missing state extra is logged as "null".
 */
package com.belvelix.rentals.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.belvelix.core.util.Logger;

public class PhoneStateChangeReceiver extends BroadcastReceiver
{
    private final static String LOG_TAG = PhoneStateChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        Logger.i(LOG_TAG, "Phone state changed to " + phoneState);
    }

}
