/*
 * Boolean preferences stored as keys in SettingStore's JSON object; each value is cached in a
 * volatile field after its first read and cleared on write, so the next read reloads it.
 */
package com.belvelix.realtor.prefs;

import com.belvelix.realtor_core.javalib.util.json.JsonException;

enum BooleanSetting
{
    HIRES_WIFI_ENABLED("hiresWifiEnabled", true),
    HIRES_CELLULAR_ENABLED("hiResCellularEnabled", true);

    String mPrefKey;
    Boolean mDefaultVal;
    volatile Boolean mBoolVal;

    BooleanSetting(String _preKey, Boolean _defaultVal)
    {
        mPrefKey = _preKey;
        mDefaultVal = _defaultVal;
    }

    Boolean getVal()
    {
        return getVal(mDefaultVal);
    }

    void setVal(Boolean val)
    {
        // Clearing the cache first makes the next getVal read the newly stored JSON value.
        mBoolVal = null;
        SettingStore.getInstance().putJson(mPrefKey, val);
    }

    Boolean getVal(Boolean defaultVal)
    {
        if (mBoolVal == null)
            try
            {
                mBoolVal = SettingStore.getInstance().getJsonObject().getBoolean(mPrefKey);
            }
            catch (JsonException e)
            {
                mBoolVal = mDefaultVal;
                if (defaultVal == null && mPrefKey.contains("Linking"))
                    mBoolVal = null;
            }
        return mBoolVal;
    }
}
