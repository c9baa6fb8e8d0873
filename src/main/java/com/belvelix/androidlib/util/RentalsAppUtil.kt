/*
 * Tells whether the running app is the rentals app by a package-name prefix match, so
 * "com.belvelix.rentals.debug" also counts.
 */
package com.belvelix.androidlib.util

import android.content.Context

class RentalsAppUtil {
    companion object {
        private const val RENTALS_PACKAGE_NAME = "com.belvelix.rentals"

        @JvmStatic
        fun isRentalsApp(context: Context): Boolean {
            return context.packageName.startsWith(RENTALS_PACKAGE_NAME)
        }
    }
}
