/*
 * Interface for looking up strings by resource id and building one long address line from optional
 * parts.
 */
package com.belvelix.androidlib.util

interface ResourceProvider {
    fun getString(resId: Int): String
    fun getLongAddressLine(line1: String?, line2 : String?, city: String?, state: String?, zipCode: String?): String
}
