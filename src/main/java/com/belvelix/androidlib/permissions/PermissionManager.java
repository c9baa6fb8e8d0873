/*
 * Static helpers that ask the platform whether the app currently holds a runtime permission; they
 * only check and never request one.
 */
package com.belvelix.androidlib.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionManager {

    public static boolean hasFineLocationPermission(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasPermission(Context context, String permission) {
        // True only for PERMISSION_GRANTED; any other result gives false.
        return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }
}
