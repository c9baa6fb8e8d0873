package com.belvelix.androidlib.util;

import android.app.Activity;
import android.net.Uri;
import android.net.UrlQuerySanitizer;

import androidx.core.app.ActivityCompat;

import com.belvelix.realtor_core.utils.Strings;

@Deprecated
public class ReferrerUtil {
  /**
   * Scheme of a referrer that is an installed app
   *
   * @see ActivityCompat#getReferrer(Activity)
   */
  private static final String ANDROID_APP_SCHEME = "android-app";

  /**
   * The package name prefix is used to discover if the referrer was one of our apps.
   */
  private static final String APP_PACKAGE_NAME  = "com.belvelix";

  public static String getGoogleClickId(String referrer) {
    if (Strings.isEmpty(referrer)) {
      return null;
    }
    UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
    sanitizer.setAllowUnregisteredParamaters(true);
    sanitizer.parseUrl(referrer);
    return sanitizer.getValue("gclid");
  }

  /**
   * Retrieves the referrer from the specified activity.
   */
  public static String getOriginalReferrer(Activity activity) {
    Uri referrerUrl = ActivityCompat.getReferrer(activity);
    return referrerUrl == null ? null : referrerUrl.toString();
  }

  public  static String getReferrerId(String raw) {
    if (Strings.isEmpty(raw)) {
      return null;
    }

    UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
    sanitizer.setAllowUnregisteredParamaters(true);
    sanitizer.parseUrl(raw);
    return sanitizer.getValue("cid");
  }

    /**
   * Checks the Intent that launched this Activity for the referrer info. Returns true if the
   * referrer was one of our apps.
   *
   * @return true, if it was a referral from one of our apps, false otherwise
   */
  public static boolean isReferredFromInstalledApp(final Activity activity) {
    Uri referrerUri = ActivityCompat.getReferrer(activity);
    // If scheme isn't "android-app", the referrer is not an installed app.
    boolean isRealtorApp = referrerUri != null
             && ANDROID_APP_SCHEME.equals(referrerUri.getScheme());

    if (isRealtorApp) {
      String authority = referrerUri.getAuthority();

      // The referring app's package name must start with our package prefix.
      isRealtorApp = authority != null && authority.startsWith(APP_PACKAGE_NAME);
    }
    return isRealtorApp;
  }
}
