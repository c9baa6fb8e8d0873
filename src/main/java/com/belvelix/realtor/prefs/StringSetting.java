/*
 * String preferences stored as keys in SettingStore's JSON object; each is read once with
 * optString and its default, then cached until setVal or reset clears it.
 */
package com.belvelix.realtor.prefs;

import java.util.UUID;

enum StringSetting
{
    /**
     * The VISITOR_TOKEN default is one random UUID made when the enum loads, so it stays fixed for
     * the life of the process.
     */
    SERVER_CONFIG_DATA("serverConfigData", ""), SAVED_LISTINGS_SEARCHES_EMAILS("savedListingsSearchesEmails",
            "Once a Day"), LAST_NOTIFICATION_TIME("LastNotifTime", "0"), VISITOR_TOKEN("VisitorToken",
            UUID.randomUUID().toString()), ON_FIRST_TIME_KEEP_MENU_DRAWER_OPEN("firstTimeShowMenuDrawer", "1");

    String mPrefKey;
    String mDefaultVal;

    volatile String strVal;

    StringSetting(String _preKey, String _defaultVal)
    {
        mPrefKey = _preKey;
        mDefaultVal = _defaultVal;
    }

    String getVal()
    {
        if (strVal == null)
        {
            strVal = SettingStore.getInstance().getJsonObject().optString(mPrefKey, mDefaultVal);
        }
        return strVal;
    }

    void reset()
    {
        strVal = null;
    }

    void setVal(String val)
    {
        strVal = null;
        SettingStore.getInstance().putJson(mPrefKey, val);
    }

}
