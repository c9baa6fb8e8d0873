/*
 * Exposes an initializer that does nothing with its context and an interceptor getter that returns
 * null. The class cannot be instantiated.
 */
package com.belvelix.androidlib.util;

import android.content.Context;

import okhttp3.Interceptor;

public class StethoUtil {
    public static void initStethoLibrary(Context context) {
    }

    public static Interceptor getNetworkInterceptorForStetho() {
      return null;
    }

  private StethoUtil() {
    // non-instantiable class
  }
}
