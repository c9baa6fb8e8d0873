/*
 * Keeps a user-scoped singleton store of app settings, persisted as one JSON object under the
 * "setting" key through PreferenceStore. The BooleanSetting and StringSetting enums read and write
 * their values through getJsonObject and putJson, and this class puts typed accessors over them.
 * The popup-free flag and the display type are held only in memory, so a new instance starts again
 * from their defaults. resetInstance drops the singleton, and the next getInstance call builds a
 * fresh one.
 */
package com.belvelix.realtor.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.device.yearclass.YearClass;
import com.belvelix.realtor_core.javalib.util.json.JsonException;
import com.belvelix.realtor_core.javalib.util.json.StrictJsonObject;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor_core.settings.DisplayType;
import com.belvelix.realtor_core.settings.Settings;

/**
 * TODO: remove me plz
 */
@Deprecated
public class SettingStore extends PreferenceStore<String>
{
    private static final String PREF_KEY = "setting";

    public static final String TAG = "SettingStore";

    private static SettingStore sSettingStore;
    private static final String LAST_UPDATE_DIALOG_TIME = "lastUpdateDialogTime";
    private boolean mPopupFreeMode;

    private DisplayType mDisplayType = null;

    /**
     * -1 means the value has not been loaded yet; getLastUpdateDialogTime then reads it from the
     * JSON, using 0 when the key is absent.
     */
    volatile long lastUpdateDialogTime = -1;

    /**
     * Preferences of type CURRENT_SETTING, returned by getSharedPreferences so that
     * PreferenceStore persists into them.
     */
    SharedPreferences sharedPreferences = SharedPreferencesFactory.make(SharedPreferencesFactory.Type.CURRENT_SETTING);

    private SettingStore()
    {
        super(PREF_KEY);
        setUserScoped(true);
    }

    /**
     * Creates the single instance lazily; synchronized so that two concurrent first calls cannot
     * build two instances.
     */
    public static synchronized SettingStore getInstance()
    {
        if (sSettingStore == null)
        {
            sSettingStore = new SettingStore();
        }
        return sSettingStore;
    }

    public static synchronized void resetInstance()
    {
        sSettingStore = null;
    }

    /**
     * Get the SRP display type, defaulting to the map
     */
    public DisplayType getDisplayType()
    {
        if (mDisplayType == null)
        {
            mDisplayType = DisplayType.MAP;
        }
        return mDisplayType;
    }

    // Dates

    public long getLastUpdateDialogTime()
    {

        if ( lastUpdateDialogTime == -1)
        {
            lastUpdateDialogTime = this.getJsonObject().optLong(LAST_UPDATE_DIALOG_TIME, 0L);
        }
        return lastUpdateDialogTime;
    }

    public int getMapPinFetchSize()
    {
        // Devices with a year class of 2012 or earlier fetch 150 map pins and newer ones fetch
        // 200; for example, a 2011-class device gets 150.
        int fetchSize 
            = (YearClass.get(MainApplication.getInstance()) <= 2012) ? 150 : 200;
        return fetchSize;
    }
    
    public String getOnFirstTimeKeepMenuDrawerOpenCount()
    {
        return StringSetting.ON_FIRST_TIME_KEEP_MENU_DRAWER_OPEN.getVal();
    }
    
    public String getServerConfigData()
    {
        return StringSetting.SERVER_CONFIG_DATA.getVal();
    }

    @Override
    protected SharedPreferences getSharedPreferences()
    {
        return sharedPreferences;
    }

    public String getVisitorId()
    {
        return StringSetting.VISITOR_TOKEN.getVal();
    }

    public boolean isHiResOnCellularEnabled()
    {
        return BooleanSetting.HIRES_CELLULAR_ENABLED.getVal();
    }

    public boolean isHiResOnWifiEnabled()
    {
        return BooleanSetting.HIRES_WIFI_ENABLED.getVal();
    }

    public boolean isPopupDisabled()
    {
        return mPopupFreeMode;
    }

    <T> void putJson(String key, T value)
    {
        // Reads the current JSON, puts the value, stores the whole object back and then announces
        // the key; a JsonException is rethrown unchecked, so callers do not have to handle it.
        final StrictJsonObject jsonObj = getJsonObject();
        try
        {
            jsonObj.put(key, value);
            storeJsonObject(jsonObj);
            informChange(key);
        }
        catch (JsonException e)
        {
            throw new RuntimeException(e);
        }
    }


    public void setHiResOnCellularEnabled(Context context, boolean enabled)
    {
        // Writes the local preference first, then copies the flag into the shared Settings object
        // so that both hold the same value.
        BooleanSetting.HIRES_CELLULAR_ENABLED.setVal(enabled);
        MainApplication.getInstance().getSettings().setHighResolutionPhotoOnCellularEnabled(enabled);
    }
    
    public void setHiResOnWifiEnabled(Context context, boolean enabled)
    {
        BooleanSetting.HIRES_WIFI_ENABLED.setVal(enabled);
        MainApplication.getInstance().getSettings().setHighResolutionPhotoOnWifiEnabled(enabled);
    }

    public void setLastUpdateDialogTime(long lastUpdateDialogTime)
    {
        // Setting the cache to -1 makes the next getter call read the time that is stored just
        // below.
        this.lastUpdateDialogTime = -1;
        putJson(LAST_UPDATE_DIALOG_TIME, lastUpdateDialogTime);
    }
    
    public void setOnFirstTimeKeepMenuDrawerOpen(String isOpen)
    {
        StringSetting.ON_FIRST_TIME_KEEP_MENU_DRAWER_OPEN.setVal(isOpen);
    }

    /**
     * Sets whether popups are temporarily disabled
     */
    public void setPopupFreeMode(boolean popupFree)
    {
        mPopupFreeMode = popupFree;
    }

    public void setServerConfigData(String data)
    {
        StringSetting.SERVER_CONFIG_DATA.setVal(data);
    }


    /**
     * Set the SRP display type (Map or List)
     */
    public void setSrpDisplayType(DisplayType type)
    {
        mDisplayType = type;
    }

}
