/*
 * Returns true only for an instant app on a device whose manufacturer matches the checked name and
 * whose Android release string is 8.0.0, both compared ignoring case.
 */
package com.belvelix.androidlib.util;

import android.content.Context;
import android.os.Build;

import com.google.android.instantapps.InstantApps;

public class Compatibility {

  public static boolean isSamsungAndroid8InstantApp(Context context) {
    return InstantApps.isInstantApp(context)
            && "Samsung".equalsIgnoreCase(Build.MANUFACTURER)
            && "8.0.0".equalsIgnoreCase(Build.VERSION.RELEASE);
  }
}
