/*
 * Exposes two methods on Flutter's "auth" channel through registerMethodCall. getOAuthTokens
 * answers with the tokens currently held in userStore. refreshOAuthTokens runs TokenRefresher on
 * the io scheduler and replies on the main thread. Both send a map keyed accessToken and
 * refreshToken. The refresh path replies null when the refresher emits null, and an error with
 * code auth:refreshJwt on failure.
 */
package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.realtor.authenticator.TokenRefresher
import com.belvelix.realtor_core.network.gateways.IApiGateway
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore
import javax.inject.Provider
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AuthExtension(
  val context: Context,
  val gatewayProvider: Provider<IApiGateway>,
  val userStore: IUserStore,
  val settings: ISettings
) :
  RealtorExtension() {
  init {
    registerMethodCall("getOAuthTokens") { _, result ->
      result.success(
        mapOf(
          "accessToken" to userStore.accessToken,
          "refreshToken" to userStore.refreshToken
        )
      )
    }
    registerMethodCall("refreshOAuthTokens") { _, result ->
      val gateway = gatewayProvider.get()
      if(gateway == null) {
        result.error("auth:refreshJwt", "Unable to execute refresh", "")
      }
      else{
        TokenRefresher.refreshToken(gateway, context, userStore, settings)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .toSingle()
          .subscribe(
            {
              if (it == null) {
                result.success(null)
              } else {
                result.success(
                  mapOf(
                    "accessToken" to it.accessToken,
                    "refreshToken" to it.refreshToken
                  )
                )
              }
            }, {
              result.error("auth:refreshJwt", it.message, it.toString())
            }
          )
      }

    }
  }


  override val channelName: String get() {
    return "auth"
  }
}
