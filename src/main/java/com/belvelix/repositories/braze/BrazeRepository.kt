/*
 * Registers this device for notifications by sending a GraphQL mutation that carries the tracking
 * visitor id, the Firebase messaging token and the app's client id. When no token is available
 * yet, the returned Observable fails with FcmDeviceTokenNullException and no request is made. The
 * mutation runs only when the caller subscribes to the returned Observable.
 */
package com.belvelix.repositories.braze

import com.apollographql.apollo.api.Response
import com.google.firebase.iid.FirebaseInstanceId
import com.belvelix.androidlib.config.AppConfig
import com.belvelix.graphql.FcmDeviceTokenNullException
import com.belvelix.graphql.IGraphQLManager
import com.belvelix.realtor.mutations.SendAppIdToBrazeMutation
import com.belvelix.realtor.type.UserNotificationDeviceSettingsInput
import com.belvelix.realtor_core.settings.ISettings

import rx.Observable

class BrazeRepository(
  private val graphQLManager: IGraphQLManager,
  private val appConfig: AppConfig,
  private val settings: ISettings
) : IBrazeRepository {
  override fun sendAppIdToBraze(): Observable<Response<SendAppIdToBrazeMutation.Data>> {
    val firebaseToken = FirebaseInstanceId.getInstance().token

    return if (firebaseToken != null) {

      // The local name shadows the settings field, which is why the visitor id is read through
      // this.settings.
      val settings = UserNotificationDeviceSettingsInput
        .builder()
        .client_visitor_id(this.settings.trackingVisitorId)
        .device_token(firebaseToken)
        .client_app_id(appConfig.clientId)
        .build()

      graphQLManager.sendAppIdToBraze(settings)
    } else {
      Observable.error(FcmDeviceTokenNullException())
    }
  }
}
