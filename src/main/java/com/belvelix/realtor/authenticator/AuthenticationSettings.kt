/*
 * Decides, from values stored in UserStore, whether chat is shown. This needs an access token that
 * is non-empty and that JwtDecoder finds proves authorization, plus an assigned agent. It also
 * reports whether this device supports Flutter.
 */
package com.belvelix.realtor.authenticator

import android.content.Context

import com.belvelix.androidlib.util.isFlutterSupportedArchitecture
import com.belvelix.realtor_core.settings.UserStore
import com.belvelix.realtor_core.utils.Strings

class AuthenticationSettings(val context: Context) : UserStore(context),
        AuthenticationSettingsWrapper {
    override fun shouldShowChat(): Boolean {
        val accessToken = accessToken
        // The emptiness check short-circuits, so the decoder never sees an empty token.
        val isAuthorized =
                Strings.isNonEmpty(accessToken) && JwtDecoder.Util.isAuthorizationProven(accessToken)
        val hasAgent = isAgentAssigned
        return isAuthorized && hasAgent
    }

    /**
     * The post-connection screen and its chat run in Flutter, which only some CPU architectures
     * support.
     */
    fun isFlutterPcxEnabled(): Boolean = isFlutterSupportedArchitecture()

}
