package com.belvelix.realtor.test

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.belvelix.realtor_core.androidlib.util.RealtorLog

/**
 * Overrides Firebase remote config values with a query parameter based uri.
 * For example: ?abc=123
 *
 * Will override Firebase value for abc as 123
 */
class FirebaseOverridable(private val preferences: SharedPreferences): Overridable {

    /**
     * Every query parameter is stored as a string under the key "local_firebase_" plus the
     * parameter name. For example, ?abc=123 stores "123" under local_firebase_abc.
     */
    override fun override(context: Context, uri: Uri) {
        val keys = uri.queryParameterNames

        // All keys go into one edit and are written together by the single apply below.
        preferences.edit()?.run {
            keys.forEach { key ->
                val value = uri.getQueryParameter(key)

                putString("local_firebase_$key", value)

                RealtorLog.logError("!! FIREBASE CONFIG OVERRIDE !!", "Override remote config for $key to $value")
            }
            // apply writes asynchronously, so values read right after this call may still come
            // from memory.
            apply()
        }
    }

    /**
     * Key under which this overrider is registered in the manager.
     */
    override fun name(): String = "firebase_overridable"
}
