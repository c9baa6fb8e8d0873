/*
 * Holds the listings-mode menu constants and a check for whether the Google Maps app is installed.
 */
package com.belvelix.rentals.srp_common;

import android.content.pm.PackageManager;

public class SRPMenus {

    public static final String MENU_LISTINGS_MODE = "menuListingsMode";

    //Menu listings modes
    public static final int SAVED_MENU_LISTING_MODE = 0;
    public static final int CONTACTED_MENU_LISTING_MODE = 1;
    public static final int VIEWED_MENU_LISTING_MODE = 2;

    /**
     * Asks for the Maps package's application info; a NameNotFoundException means it is absent,
     * giving false.
     */
    public static boolean isGoogleMapsInstalled( PackageManager packageManager ) {
        boolean installed;
        try {
            packageManager.getApplicationInfo("com.google.android.apps.maps", 0);
            installed = true;
        } catch( PackageManager.NameNotFoundException e ) {
            installed = false;
        }
        return installed;
    }


}
