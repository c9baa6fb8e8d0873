/*
 * Keeps a device id inside the instant app cookie, which holds the UTF-8 bytes of a query-only URI
 * string, so other query parameters in the cookie survive updates. Reading decodes and parses the
 * cookie. setInstantAppDeviceId rewrites the whole cookie, and removeInstantAppDeviceId is the
 * same write with a null id.
 */
package com.belvelix.androidlib.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.instantapps.InstantApps;

import java.nio.charset.Charset;
import java.util.Set;

public class InstantAppCookieHelper {

  private static final Charset UTF8 = Charset.forName("UTF-8");
  private static final String COOKIE_KEY_DEVICE_ID = "device_id";

  public static String getInstantAppDeviceId(Context context) {
    String cookie = readCookie(context);
    // An absent or zero-length cookie yields null without any parsing.
    if (TextUtils.isEmpty(cookie)) {
      return null;
    }
    Uri cookieUri = Uri.parse(cookie);
    return cookieUri.getQueryParameter(COOKIE_KEY_DEVICE_ID);
  }

  public static void setInstantAppDeviceId(Context context, String deviceId) {
    String cookie = readCookie(context);
    Uri.Builder uriBuilder = new Uri.Builder();
    // Existing parameters are copied over except any key equal to device_id ignoring case, so the
    // old id is dropped rather than duplicated; a key repeated in the cookie keeps only its first
    // value, since getQueryParameter returns the first.
    if (!TextUtils.isEmpty(cookie)) {
      Uri cookieUri = Uri.parse(cookie);
      Set<String> cookieKeys = cookieUri.getQueryParameterNames();
      for (String key : cookieKeys) {
        if (!COOKIE_KEY_DEVICE_ID.equalsIgnoreCase(key)) {
          uriBuilder.appendQueryParameter(key, cookieUri.getQueryParameter(key));
        }
      }
    }
    // A null id leaves the device_id parameter out, which is how removal works; the cookie is
    // still written with whatever other parameters remain.
    if (deviceId != null) {
      uriBuilder.appendQueryParameter(COOKIE_KEY_DEVICE_ID, deviceId);
    }
    cookie = uriBuilder.toString();
    writeCookie(context, cookie);
  }

  public static void removeInstantAppDeviceId(Context context) {
    setInstantAppDeviceId(context, null);
  }

  private static String readCookie(Context context) {
    byte[] rawCookieBytes = InstantApps.getPackageManagerCompat(context).getInstantAppCookie();
    // Null and empty byte arrays both map to null, so callers only have one case to test.
    if (rawCookieBytes != null && rawCookieBytes.length > 0) {
      return new String(rawCookieBytes, UTF8);
    }
    return null;
  }

  private static void writeCookie(Context context, String cookie) {
    byte[] bytes = cookie != null ? cookie.toString().getBytes(UTF8) : null;
    InstantApps.getPackageManagerCompat(context).setInstantAppCookie(bytes);
  }
}
