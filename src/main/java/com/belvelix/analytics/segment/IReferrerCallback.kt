/*
 * Callback that supplies a referrer string on request; the result may be null.
 */
package com.belvelix.analytics.segment

interface IReferrerCallback {
    fun getReferrer(): String?
}
