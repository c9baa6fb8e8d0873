// Stand-in for com.google.android.instantapps:instantapps (Instant Apps support library, not served):
// InstantApps.isInstantApp, answered by the platform's PackageManager.
package com.google.android.instantapps;

import android.content.Context;
import android.os.Build;

public final class InstantApps {
    private InstantApps() {
    }

    public static boolean isInstantApp(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
