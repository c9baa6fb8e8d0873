package com.belvelix.rximageloader.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvelix.realtor_core.settings.Keys;
import com.belvelix.realtor_core.settings.SettingsStore;

/**
 * Which photo size to load: large photos follow the user's high-resolution setting for the
 * current connection (Wi-Fi or mobile data), both on by default.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** A tablet is a screen at least 600dp wide in its smallest dimension. */
    public static boolean isTablet(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    public static boolean shouldLoadLargeImages(Context context) {
        if (context == null) {
            return false;
        }
        if (isOnWifi(context)) {
            return SettingsStore.getSharedPreferences(context).getBoolean(Keys.HIGH_RESOLUTION_PHOTO_ON_WIFI_ENABLED, true);
        }
        return SettingsStore.getSharedPreferences(context).getBoolean(Keys.HIGH_RESOLUTION_PHOTO_ON_CELLULAR_ENABLED, true);
    }

    public static boolean shouldUseLargeImages(Context context) {
        return shouldLoadLargeImages(context);
    }

    public static boolean shouldUseLargeImage(Context context) {
        return shouldLoadLargeImages(context);
    }

    public static boolean isLargeImagePreferred(Context context) {
        return shouldLoadLargeImages(context);
    }

    /**
     * Whether the gallery loads medium images: the opposite of {@link #shouldLoadLargeImages}.
     */
    public static boolean getImageLoader(Context context) {
        return !shouldLoadLargeImages(context);
    }

    private static boolean isOnWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
