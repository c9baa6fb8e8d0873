/*
 * Callback that looks up a boolean flag by key; the answer may be null.
 */
package com.belvelix.analytics.segment

interface IAdobeAnalyticsCallBack {
    fun getFlag(key: String?): Boolean?
}
