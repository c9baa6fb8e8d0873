/*
 * Declares a callback whose single method returns a visitor ID string.
 */
package com.belvelix.analytics.segment

interface IAdobeAnalyticsVisitorIdCallBack {
    fun getVisitorId(): String
}
