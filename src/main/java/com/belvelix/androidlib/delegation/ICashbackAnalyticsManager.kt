package com.belvelix.androidlib.delegation

import android.content.Context

/**
 * Interface to communicate with analytics managers for MCB
 */
interface ICashbackAnalyticsManager {
    /**
     * Send analytic event by action name.
     *
     * @param c - activity context
     * @param action - name of event
     */
    fun sendEvent(c: Context?, action: String)

    /**
     * Track listing by passed listing id.
     *
     * @param listingId - listing id
     */
    fun trackListing(listingId: String?)

    /**
     * Track search by passed query.
     *
     * @param query - query for search
     */
    fun trackSearch(query: String?)

    /**
     * Track click by passed target.
     *
     * @param target - target
     */
    fun trackClick(target: String)

    /**
     * Reset analytics timestamp.
     */
    fun reset()
}
