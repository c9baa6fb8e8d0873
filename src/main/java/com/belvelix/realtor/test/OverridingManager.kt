package com.belvelix.realtor.test

import android.content.Context
import android.net.Uri

/**
 * Used for overriding various services such as a Firebase Config
 */
class OverridingManager(val context: Context) {

    /**
     * Keyed by name(): adding a second overrider with the same name replaces the first.
     */
    private val overriders: MutableMap<String, Overridable> = HashMap()

    /**
     * Add any number of Overridable(s) to the manager
     */
    fun addOverrider(vararg overridable: Overridable): OverridingManager {
        // Returns this so calls can be chained.
        overridable.forEach {
            overriders[it.name()] = it
        }
        return this
    }

    fun getOverrider(name: String): Overridable? {
        return overriders[name]
    }

    /**
     * Perform an override on all stored Overridable with the given Uri
     */
    fun performOverride(uri: Uri) {
        // Every registered overrider receives the whole Uri and picks out what it needs; the order
        // follows the HashMap and is not fixed.
        overriders.values.forEach {
            it.override(context, uri)
        }
    }
}
