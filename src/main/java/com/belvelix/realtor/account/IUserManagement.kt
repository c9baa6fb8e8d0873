/*
 * Declares the account session contract: signing in through an API gateway, signing out, caching
 * and clearing authentication tokens, recording the signed-in state as a Firebase user property,
 * and registering or removing the device's FCM token on the server.
 */
package com.belvelix.realtor.account

import com.belvelix.realtor_core.javalib.model.AuthFirebaseUserPropertyValue
import com.belvelix.realtor_core.javalib.model.NotificationSettings
import com.belvelix.realtor_core.javalib.model.domain.enums.ErrorCodeEnum
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus
import com.belvelix.realtor_core.network.mapitracking.enums.Action

interface IUserManagement {
    fun signInViaApiGateway(email: String, password: String, sourceUserStatus: UserStatus, action: Action, trigger: String?)

    fun signOut()

    fun showLoginErrorMessage(errorCode: ErrorCodeEnum)

    /**
     * Only the ID token is required; the refresh token may be null.
     */
    fun cacheAuthenticationTokens(idToken: String, refreshToken: String?)

    fun clearAuthenticationTokens()

    fun trackAndUpdateAuthUserPropertyInFirebase(trigger: Action)

    fun updateUserCacheAndPreference(accountId: String, response: NotificationSettings)

    fun updateAuthFirebaseUserProperty(userProperty: AuthFirebaseUserPropertyValue)

    fun pushFcmTokenToServer()

    fun removeFcmTokenFromServer(fcmToken: String?)
}
