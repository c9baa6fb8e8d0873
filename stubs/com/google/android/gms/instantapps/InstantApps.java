// Stand-in for com.google.android.gms:play-services-instantapps (not served): the instant app
// cookie, kept by the platform's PackageManager.
package com.google.android.gms.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {
    }

    public static PackageManagerCompat getPackageManagerCompat(Context context) {
        return new PackageManagerCompat(context);
    }
}
