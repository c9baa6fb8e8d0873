/*
 * Broadcast receiver that passes every broadcast unchanged to the Tune tracking library's receiver
 * implementation.
 */
package com.belvelix.realtor.util;

import android.content.Context;
import android.content.Intent;

import com.tune.TuneTracker;

public class TuneInstallReferrerReceiver extends TuneTracker {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
