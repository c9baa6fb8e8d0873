// Stand-in for com.google.android.gms:play-services-instantapps (not served): the instant app
// cookie, kept by the platform's PackageManager.
package com.google.android.gms.instantapps;

import android.content.Context;

public class PackageManagerCompat {
    private final Context context;

    PackageManagerCompat(Context context) {
        this.context = context;
    }

    public byte[] getInstantAppCookie() {
        return context.getPackageManager().getInstantAppCookie();
    }

    public boolean setInstantAppCookie(byte[] cookie) {
        return context.getPackageManager().setInstantAppCookie(cookie);
    }
}
