/*
 * Receives lead-form contact details and a move-in date from Dart over the "leadForm" channel and
 * saves them into the injected user store. Each registered handler casts the call arguments to a
 * map, reads fixed string keys and calls the matching store setters, then replies true. Any
 * failure is logged and answered with false rather than a channel error.
 */
package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import android.util.Log
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.realtor_core.settings.IUserStore

/**
 * Android Channel for Lead Form
 */
class LeadFormExtension(context: Context, val userStore: IUserStore) : RealtorExtension() {

    override val channelName: String
        get() = "leadForm"

    init {
        registerMethodCall("setUserData") { call, result ->
            try {
                val userData = call.arguments as Map<*, *>
                // A missing or non-string value makes the cast throw. The setters run in order, so
                // an earlier field may already be saved when a later one fails.
                userStore.setNameFromLeadForm(userData["from_name"] as String)
                userStore.setEmailFromLeadForm(userData["from_email"] as String)
                userStore.setPhoneNumberFromLeadForm(userData["from_phone"] as String)
                result.success(true)
            } catch (e: Exception) {
                Log.e(javaClass.simpleName, "Failed to do setUserData", e)
                result.success(false)
            }
        }
        registerMethodCall("setUserEmail") { call, result ->
            try {
                val userData = call.arguments as Map<*, *>
                userStore.setEmailFromLeadForm(userData["from_email"] as String)
                result.success(true)
            } catch (e: Exception) {
                Log.e(javaClass.simpleName, "Failed to setUserEmail", e)
                result.success(false)
            }
        }
        registerMethodCall("setMoveInDate") { call, result ->
            try {
                val userData = call.arguments as Map<*, *>
                userStore.setMoveInDate(userData["move_in_date"] as String)
                result.success(true)
            } catch (e: Exception) {
                Log.e(javaClass.simpleName, "Failed to setMoveInDate", e)
                result.success(false)
            }
        }
    }
}
