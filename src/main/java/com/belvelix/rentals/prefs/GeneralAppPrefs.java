/*
 * Wraps the shared Preferences singleton with typed getters and setters for app-wide settings, and
 * each pair reads and writes one fixed key. Defaults apply when a key has never been written: map
 * mode for the SRP mode, best listings for the sort mode, FIRST_LAUNCH, 0 or -1 for the other
 * ints, false for most flags and null for strings. Sort mode and log level are stored as ints and
 * mapped back to enums on read. Lead-form last-contacted times use the caller's unit id itself as
 * the key, in the same store as the fixed keys.
 */
package com.belvelix.rentals.prefs;

import com.belvelix.core.network.mapi.RentalsSearchServiceParams.SortType;
import com.belvelix.core.preferences.Preferences;
import com.belvelix.core.util.Logger;
import com.belvelix.core.util.Logger.LogLevel;

public class GeneralAppPrefs {

    /**
     * Fetched once when the class loads, so every getter and setter here works on the same
     * Preferences instance.
     */
    private static final Preferences sPrefs = Preferences.getInstance();

    /**
     * These are the stored key strings. Renaming one means values already saved under the old
     * string are no longer read, and the getter returns its default.
     */
    private static final String APP_RATED = "AppRated";
    private static final String NOTIFICATION_KEY = "Notification";
    private static final String MARKET_URL = "MarketUrl";
    private static final String SRP_MODE_KEY = "SRPMode";
    private static final String LOG_LEVEL = "LogLevel";
    private static final String FIRST_LAUNCH_KEY = "FirstLaunch";
    private static final String SORT_MODE_KEY = "SortMode";
    private static final String CURRENTLY_SELECTED_FILTER_KEY = "currentlySelectedFilter";
    private static final String LEAD_FORM_NAME = "LeadFormName";
    private static final String LEAD_FORM_EMAIL = "LeadFormEmail";
    private static final String LEAD_FORM_PHONE = "LeadFormPhone";
    private static final String ACTIVITY_COUNT_KEY = "activityCountKey";

    /**
     * These are the values written under SRP_MODE_KEY. getSRPMode returns SRP_MAP_MODE (0) until
     * setSRPMode stores another value.
     */
    public static final int SRP_MAP_MODE = 0;
    public static final int SRP_PHOTO_MODE = 1;
    /**
     * These are the values written under FIRST_LAUNCH_KEY. getFirstLaunch reports FIRST_LAUNCH (1)
     * until a caller stores NOT_FIRST_LAUNCH (0).
     */
    public static final int FIRST_LAUNCH = 1;
    public static final int NOT_FIRST_LAUNCH = 0;
    private static final String LAST_UPDATE_DIALOG_TIME = "LastUpdateDialogTime";
    private static final String RUN_COUNT = "RunCount";
    private static final String POLYGON_MODE_KEY = "polygonMode";
    private static final String SATELLITE_MODE_KEY = "satelliteMode";
    private static final String HELP_FSS_KEY = "helpFSS";
    private static final String MENU_LISTINGS_MODE_KEY = "menuListingsMode";
    private static final String SAVED_MENU_LISTINGS_MODE_KEY = "savedMenuListingMode";
    private static final String SAVED_MENU_RESULT_EMPTY = "savedMenuResultEmpty";
    private static final String CONTACTED_MENU_RESULT_EMPTY = "contactedMenuResultEmpty";

    private static final String PHOTO_ALERT_SHOWN = "photoalertshown";

    private static final String DENSITY_KEY = "densityKey";
    
    private static final String GEO_LOCATION_SHOWN_TIME = "geoShownTime";
    private static final String GEO_EXPIRATION_TIME = "geoExpirationTime";
    private static final String GEO_LISTING_ID = "geoListingId";
    private static final String LDP_LISTING_ID = "ldpListingId";
    private static final String APPTENTIVE_ENABLE_FLAG = "apptentiveEnableFlag";

    /**
     *
     * @param mode - set SRP display mode
     */
    public static void setSRPMode(int mode) {
        // Any int is stored as given, and nothing here limits it to the two SRP mode constants.
        sPrefs.writeIntSharedPrefs(SRP_MODE_KEY, mode);
    }

    /**
     *
     * @return SRP display mode
     */
    public static int getSRPMode() {
        return sPrefs.readIntSharedPrefs(SRP_MODE_KEY, SRP_MAP_MODE);
    }

    /**
     * Set sort mode
     * @param mode - mode to be set
     */
    public static void setSortMode(int mode) {
        sPrefs.writeIntSharedPrefs(SORT_MODE_KEY, mode);
    }

    /**
     * Get sort mode
     * @return sort mode
     */
    public static SortType getSortMode() {
        // Codes decode as 0 best listings, 1 distance, 2 newest, 3 price high and 4 price low. Any
        // other int reads as best listings, so a stored 9 comes back as BEST_LISTINGS.
        int s = sPrefs.readIntSharedPrefs(SORT_MODE_KEY, 0);
        switch(s) {
            case 0:
                return SortType.BEST_LISTINGS;
            case 1:
                return SortType.DISTANCE;
            case 2:
                return SortType.NEWEST;
            case 3:
                return SortType.PRICE_HIGH;
            case 4:
                return SortType.PRICE_LOW;
            default:
                return SortType.BEST_LISTINGS;
        }
    }

    /**
     *
     * @param logLevel Set the log level used by the application
     */
    public static void setLogLevel(int logLevel) {
        sPrefs.writeIntSharedPrefs(LOG_LEVEL, logLevel);
    }

    /**
     *
     * @return logLevel used by the application
     */
    public static LogLevel getLogLevel() {
        // A missing entry falls back to Logger.DEFAULT_LOG_LEVEL, which then goes through the same
        // mapping. Codes 0 through 7 give VERBOSE, DEBUG, INFO, WARNING, ERROR, FATAL, SILENT and
        // NONE, and any other int, such as 8 or -1, gives ERROR.
        int s = sPrefs.readIntSharedPrefs(LOG_LEVEL, Logger.DEFAULT_LOG_LEVEL);
        switch(s) {
            case 0:
                return LogLevel.VERBOSE;
            case 1:
                return LogLevel.DEBUG;
            case 2:
                return LogLevel.INFO;
            case 3:
                return LogLevel.WARNING;
            case 4:
                return LogLevel.ERROR;
            case 5:
                return LogLevel.FATAL;
            case 6:
                return LogLevel.SILENT;
            case 7:
                return LogLevel.NONE;
            default:
                return LogLevel.ERROR;
        }
    }

    public static void setFirstLaunch(int firstLaunch) {
        sPrefs.writeIntSharedPrefs(FIRST_LAUNCH_KEY, firstLaunch);
    }

    public static int getFirstLaunch() {
        return sPrefs.readIntSharedPrefs(FIRST_LAUNCH_KEY, FIRST_LAUNCH);
    }

    public static void setCurrentlySelectedFilter(int currentlySelectedFilter) {
        sPrefs.writeIntSharedPrefs(CURRENTLY_SELECTED_FILTER_KEY, currentlySelectedFilter);
    }

    public static int getCurrentlySelectedFilter() {
        // Returns -1 before any filter is stored, unlike the 0 default used by most int getters
        // here.
        return sPrefs.readIntSharedPrefs(CURRENTLY_SELECTED_FILTER_KEY, -1);
    }

    public static void setActivityCount(int activityCount) {
        sPrefs.writeIntSharedPrefs(ACTIVITY_COUNT_KEY, activityCount);
    }

    public static int getActivityCount() {
        // Returns 0 until a count is stored. There is no increment here, so updating the count
        // takes a get followed by a set.
        return sPrefs.readIntSharedPrefs(ACTIVITY_COUNT_KEY, 0);
    }

    public static void setPolygonMode(boolean polygonMode) {
        sPrefs.writeBooleanSharedPrefs(POLYGON_MODE_KEY, polygonMode);
    }

    public static boolean getPolygonMode() {
        // Polygon and satellite modes, and the other boolean flags below, read false when never
        // written. The exceptions are notifications and the enable flag at the end, which default
        // to true.
        return sPrefs.readBooleanSharedPrefs(POLYGON_MODE_KEY, false);
    }

    public static void setSatelliteMode(boolean satelliteMode) {
        sPrefs.writeBooleanSharedPrefs(SATELLITE_MODE_KEY, satelliteMode);
    }

    public static boolean getSatelliteMode() {
        return sPrefs.readBooleanSharedPrefs(SATELLITE_MODE_KEY, false);
    }

    public static void setHelpFSSShown(boolean helpFSSShown) {
        sPrefs.writeBooleanSharedPrefs(HELP_FSS_KEY, helpFSSShown);
    }

    public static boolean getHelpFSSShown() {
        return sPrefs.readBooleanSharedPrefs(HELP_FSS_KEY, false);
    }

    public static void setMenuListingsMode(boolean menuListingsMode) {
        sPrefs.writeBooleanSharedPrefs(MENU_LISTINGS_MODE_KEY, menuListingsMode);
    }

    public static boolean getMenuListingsMode() {
        return sPrefs.readBooleanSharedPrefs(MENU_LISTINGS_MODE_KEY, false);
    }

    public static void setSavedMenuListingsMode(int savedMenuListingsMode) {
        sPrefs.writeIntSharedPrefs(SAVED_MENU_LISTINGS_MODE_KEY, savedMenuListingsMode);
    }

    public static int getSavedMenuListingsMode() {
        // Like the selected filter, the saved-menu listings mode reads -1 when unset rather than
        // 0.
        return sPrefs.readIntSharedPrefs(SAVED_MENU_LISTINGS_MODE_KEY, -1);
    }

    public static void setSavedMenuResultEmpty(boolean empty) {
        sPrefs.writeBooleanSharedPrefs(SAVED_MENU_RESULT_EMPTY, empty);
    }

    public static boolean isSavedMenuResultEmpty() {
        return sPrefs.readBooleanSharedPrefs(SAVED_MENU_RESULT_EMPTY, false);
    }

    public static void setContactedMenuResultEmpty(boolean empty) {
        sPrefs.writeBooleanSharedPrefs(CONTACTED_MENU_RESULT_EMPTY, empty);
    }

    public static boolean isContactedMenuResultEmpty() {
        return sPrefs.readBooleanSharedPrefs(CONTACTED_MENU_RESULT_EMPTY, false);
    }

    public static void setDensity(int density) {
        sPrefs.writeIntSharedPrefs(DENSITY_KEY, density);
    }

    public static int getDensity() {
        // Returns 0 when no density has been stored.
        return sPrefs.readIntSharedPrefs(DENSITY_KEY, 0);
    }

    public static void setGeoNotificationShownTime(long timestamp) {
    	sPrefs.writeLongSharedPrefs(GEO_LOCATION_SHOWN_TIME, timestamp);
    }
    
    public static long getGeoNotificationShownTime() {
    	// Returns 0 when no shown time has been recorded. The timestamp's unit is whatever the
    	// caller passed to the setter.
    	return sPrefs.readLongSharedPrefs(GEO_LOCATION_SHOWN_TIME, 0);
    }
    
    public static void setGeoExpirationTime(int expiration) {
    	sPrefs.writeIntSharedPrefs(GEO_EXPIRATION_TIME, expiration);
    }
    
    public static int getGeoExpirationTime() {
    	// Returns 0 until an expiration has been stored.
    	return sPrefs.readIntSharedPrefs(GEO_EXPIRATION_TIME, 0);
    }
    
    public static void setGeoListingId(long listingId) {
    	sPrefs.writeLongSharedPrefs(GEO_LISTING_ID, listingId);
    }
    
    public static long getGeoListingId() {
    	// The geo and listing-detail ids are stored as longs and read 0 when unset.
    	return sPrefs.readLongSharedPrefs(GEO_LISTING_ID, 0);
    }
    
    public static void setLdpListingId(long listingId) {
    	sPrefs.writeLongSharedPrefs(LDP_LISTING_ID, listingId);
    }
    
    public static long getLdpListingId() {
    	return sPrefs.readLongSharedPrefs(LDP_LISTING_ID, 0);
    }

    public static void setNotificationEnabled(boolean enabled) {
        sPrefs.writeBooleanSharedPrefs(NOTIFICATION_KEY, enabled);
    }

    public static boolean isNotificationEnabled() {
        // Notifications count as enabled until false is stored.
        return sPrefs.readBooleanSharedPrefs(NOTIFICATION_KEY, true);
    }
    
   public static void setLastUpdateDialogTime(long time) {
       sPrefs.writeLongSharedPrefs(LAST_UPDATE_DIALOG_TIME, time);
   }

   public static long getLastUpdateDialogTime() {
       // Returns 0 until a dialog time has been stored.
       return sPrefs.readLongSharedPrefs(LAST_UPDATE_DIALOG_TIME, 0);
   }    
   
   public static int getRunCount() {
       // Returns 0 before the first setRunCount. Callers read the count and store the new value
       // themselves.
       return sPrefs.readIntSharedPrefs(RUN_COUNT, 0);
   }
   
   public static void setRunCount(int runCount) {
       sPrefs.writeIntSharedPrefs(RUN_COUNT, runCount);
   }
   
   public static boolean isAppRated() {
       return sPrefs.readBooleanSharedPrefs(APP_RATED, false);
   }
   
   public static void setAppRated(boolean rated) {
       sPrefs.writeBooleanSharedPrefs(APP_RATED, rated);
   }

   public static String getMarketUrl() {
       // The market URL and the lead-form fields read null when never stored, unlike the numeric
       // getters with their 0 or -1 defaults.
       return sPrefs.readStringSharedPrefs(MARKET_URL, null);
   }

   public static void setMarketUrl(String marketUrl) {
       sPrefs.writeStringSharedPrefs(MARKET_URL, marketUrl);
   }

    public static String getLeadFormName() {
        return sPrefs.readStringSharedPrefs(LEAD_FORM_NAME, null);
    }

    public static void setLeadFormName(String name) {
        sPrefs.writeStringSharedPrefs(LEAD_FORM_NAME, name);
    }

    public static String getLeadFormEmail() {
        return sPrefs.readStringSharedPrefs(LEAD_FORM_EMAIL, null);
    }

    public static void setLeadFormEmail(String email) {
        sPrefs.writeStringSharedPrefs(LEAD_FORM_EMAIL, email);
    }

    public static String getLeadFormPhone() {
        return sPrefs.readStringSharedPrefs(LEAD_FORM_PHONE, null);
    }

    public static void setLeadFormPhone(String phone) {
        sPrefs.writeStringSharedPrefs(LEAD_FORM_PHONE, phone);
    }

    public static String getLeadFormLastContacted(String unitId) {
        // The unit id string is itself the preference key, stored alongside the fixed keys above.
        // Null is returned for a unit with no recorded time.
        return sPrefs.readStringSharedPrefs(unitId, null);
    }

    public static void setLeadFormLastContacted(String unitId, String time) {
        // The time is stored as an opaque string, in whatever format the caller supplies.
        sPrefs.writeStringSharedPrefs(unitId, time);
    }

    public static boolean IsPhotoAlertShown() {
        // Presence alone decides the result: any stored string makes this true, not only the "YES"
        // written by setPhotoAlertShown.
        String prefs = sPrefs.readStringSharedPrefs(PHOTO_ALERT_SHOWN, null);
        return prefs != null;
    }

    public static void setPhotoAlertShown() {
        sPrefs.writeStringSharedPrefs(PHOTO_ALERT_SHOWN, "YES");
    }

    public static void setApptentiveEnableFlag(boolean apptentiveEnableFlag) {
        sPrefs.writeBooleanSharedPrefs(APPTENTIVE_ENABLE_FLAG, apptentiveEnableFlag);
    }

    public static boolean getApptentiveEnableFlag() {
        // Reads true when never written, like isNotificationEnabled and unlike the other boolean
        // flags.
        return sPrefs.readBooleanSharedPrefs(APPTENTIVE_ENABLE_FLAG, true);
    }
}
