/*
 * Builds the modal name and trigger strings for the sign-in screen and sends them, with an action,
 * through AnalyticEventBuilder when that screen is shown or closed without signing in. Both
 * strings get the launch source as a colon-separated prefix when one is given.
 */
package com.belvelix.realtor.account

import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor_core.javalib.model.AuthLaunchSource
import com.belvelix.realtor_core.javalib.model.SignUpPointOfEntry
import com.belvelix.realtor_core.network.mapitracking.enums.Action

class AccountTrackingUtil {

    fun getLoginModalName(source: AuthLaunchSource?) = if (source == null) {
        "sign_in"
    } else {
        "${source.authLaunchSource}:sign_in"
    }

    fun getLoginModalTrigger(entryPoint: SignUpPointOfEntry?, source: AuthLaunchSource?): String {
        // Only the save-home and save-search entry points count as "save"; any other or null entry
        // point is "sign_in", so a null source with SAVE_SEARCH yields just "save".
        val actionType = if ((entryPoint == SignUpPointOfEntry.SAVE_HOME || entryPoint == SignUpPointOfEntry.SAVE_SEARCH)) "save" else "sign_in"
        return if (source != null) {
            "${source.authLaunchSource}:${actionType}"
        } else {
            actionType
        }
    }

    fun trackAuthScreenViewed(pointOfEntry: SignUpPointOfEntry?, source: AuthLaunchSource?) {
        AnalyticEventBuilder()
            .setAction(Action.AUTH_SCREEN_VIEWED)
            .setModalName(getLoginModalName(source))
            .setModalTrigger(getLoginModalTrigger(pointOfEntry, source))
            .send()
    }

    fun trackExitWithoutLogin(pointOfEntry: SignUpPointOfEntry?, source: AuthLaunchSource?) {
        AnalyticEventBuilder()
            .setAction(Action.AUTH_CANCEL)
            .setLinkName("registration_screen:cancel")
            .setModalName(getLoginModalName(source))
            .setModalTrigger(getLoginModalTrigger(pointOfEntry, source))
            .send()
    }
}
