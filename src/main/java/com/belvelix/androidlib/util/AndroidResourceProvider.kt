/*
 * Implements ResourceProvider on top of an Android Context: string lookups go straight to the
 * context, and long address formatting is passed to ListingFormatters with that same context.
 */
package com.belvelix.androidlib.util

import android.content.Context
import androidx.annotation.StringRes

class AndroidResourceProvider(val context: Context) : ResourceProvider {
    override fun getString(@StringRes resId: Int): String = context.getString(resId)

    override fun getLongAddressLine(address: String?, city: String?, state: String?, zip: String?, countryCode: String?): String =
        ListingFormatters.formatLongAddressLine(context, address, city, state, zip, countryCode)
}
