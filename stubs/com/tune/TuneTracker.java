// Stand-in for Tune's (MobileAppTracker) install-referrer receiver com.tune.TuneTracker, which no
// registry here serves. It records nothing.
package com.tune;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TuneTracker extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
