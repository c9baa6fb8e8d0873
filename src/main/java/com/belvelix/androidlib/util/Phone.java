package com.belvelix.androidlib.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.obdato.android.lib.R;

public class Phone {

  private static Boolean sIsTablet;
    
  public static void dial(Context context, String phoneNumber) {
    Uri uri = Uri.parse("tel:" + phoneNumber);
    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
    if (context instanceof Application) {
      // If used from Application context, new task has to be added
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    if (intent.resolveActivity(context.getPackageManager()) != null) {
      context.startActivity(intent);
    }
  }

  public static String getBrand() {
    return Build.BRAND;
  }
  
  public static String getModel() {
    return Build.MODEL;
  }

  public static int getScreenSmallestWidthInDpi(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    int smallestWidth =
        (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density);

    return smallestWidth;
  }

  public static String getSystemName(Context context) {
    return context.getResources().getString(R.string.android);
  }

  public static String getSystemVersion() {
    return Build.VERSION.RELEASE;
  }

  public static boolean isHdpiOrHigherDevice(Context context) {
    // HDPI devices are 240dpi and XHDPI devices are 320dpi
    int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    return densityDpi >= DisplayMetrics.DENSITY_HIGH;
  }

  /**
   * Check if the device has a phone network activated
   *
   * @param context Context
   * @return true if the device has a possible phone network. It returns false if, GSM network disabled for example.
   */
  public static boolean isPhoneSupportAvailable(Context context) {
    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    return (manager != null && manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);
  }

  /**
   * Whether the application is currently running on a tablet or not (based on the default WebView user agent)
   */
  public static boolean isTablet(Context context) {
    if (sIsTablet == null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        // this api is only available jelly bean (version 17) or above
        try {
          String ua = WebSettings.getDefaultUserAgent(context);

          sIsTablet = !ua.toLowerCase().contains("mobile");
        } catch (Exception e) {
          sIsTablet = false;
        }
      } else {
        // older than jelly bean (version 17), just set it to false
        sIsTablet = false;
      }
    }

    return sIsTablet;
  }

  /**
   * Checks to see if the device is on wifi.
   *
   * @return true when the device is on wifi and false if it is not on wifi
   */
  public static boolean isUsingWifi(final Context context) {

    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

    return networkInfo != null && networkInfo.isConnectedOrConnecting();
  }
}
