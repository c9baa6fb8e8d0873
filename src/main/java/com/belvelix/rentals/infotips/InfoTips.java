/*
 * Keeps two integer tip indexes, one for the map screen and one for the photo screen, in a private
 * SharedPreferences file reached through the application instance. setInfoTips resets both to 0,
 * saveInfoTipPrefs writes any int under any key, and getInfoTipPrefs reads it back, giving -1 for
 * a key never written.
 */
package com.belvelix.rentals.infotips;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelix.rentals.android.RentalsApplication;

public class InfoTips {

    /**
     * Preference file name, and below it the two keys used for the tip indexes.
     */
    public static final  String     PREFS_NAME                      = "InfoTipsPrefs";
    public static final  String     MAP_TOOLTIP_INDEX               = "mapToolTipIndex";
    public static final  String     PHOTO_TOOLTIP_INDEX             = "photoToolTipIndex";
    public static final  int        TOOLTIP_MAP_COUNT               = 3;
    public static final  int        TOOLTIP_PHOTO_COUNT             = 2;
    
    // ////////////////////////////////////////
    // Init Methods
    // ////////////////////////////////////////

    private static Context getContext() {
        // Application-wide context, so callers need not pass one in.
        return RentalsApplication.getInstance();
    }

    public static void setInfoTips() {
        saveInfoTipPrefs(MAP_TOOLTIP_INDEX, 0);
        saveInfoTipPrefs(PHOTO_TOOLTIP_INDEX, 0);
    }

    
    // ////////////////////////////////////////
    // Public Methods
    // ////////////////////////////////////////
    

    /*------------------------ Shared Preferences ---------------------------------*/
    public static void saveInfoTipPrefs(final String prefLabel, final int prefValue) {
        
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(prefLabel, prefValue);
        // commit writes at once and returns whether it succeeded; that result is not used.
        editor.commit();
    }

    /*---------------------------------------------------------------------*/
    /***
     * get the stored value for the key
     * 
     * @return the stored value, or -1 if none is stored
     */
    public static int getInfoTipPrefs(final String prefLabel) {
    
        SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, 0);
        // The -1 default tells a key never written apart from one reset to 0 by setInfoTips.
        int returnValue = settings.getInt(prefLabel, -1);
        return returnValue;
    }
}
