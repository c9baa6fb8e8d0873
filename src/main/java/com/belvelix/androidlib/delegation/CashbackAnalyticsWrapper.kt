/*
 * Holds one ICashbackAnalyticsManager in a shared companion instance; getInstance returns that
 * instance, and the accessors on any instance read and write its field.
 */
package com.belvelix.androidlib.delegation

class CashbackAnalyticsWrapper {
    private var analyticsManager: ICashbackAnalyticsManager? = null

    // Always reads from and writes to the shared instance
    fun getCashbackAnalyticsManager(): ICashbackAnalyticsManager? {
        // Null until setCashbackAnalyticsManager has been called on any instance.
        return instance.analyticsManager
    }

    fun setCashbackAnalyticsManager(cashbackAnalyticsManager: ICashbackAnalyticsManager) {
        instance.analyticsManager = cashbackAnalyticsManager
    }

    companion object {
        private val instance = CashbackAnalyticsWrapper()

        fun getInstance(): CashbackAnalyticsWrapper {
            return instance
        }
    }

}
