/*
 * Opens the app-private SharedPreferences store named by SETTINGS_OVERRIDE_PREF_STORE_NAME, either
 * as a top-level function or as a Context extension.
 */
package com.belvelix.realtor_core.settings

import android.content.Context

fun getOverridablePreferences(context: Context) =
  context.overridablePreferences()

fun Context.overridablePreferences() =
  getSharedPreferences(SETTINGS_OVERRIDE_PREF_STORE_NAME, Context.MODE_PRIVATE)


const val SETTINGS_OVERRIDE_PREF_STORE_NAME = "com.belvelix.realtor.override_preferences"
