/*
 * Declares one call that returns an Observable of the mutation sending this device's app id.
 */
package com.belvelix.repositories.braze

import com.apollographql.apollo.api.Response
import com.belvelix.realtor.mutations.SendAppIdToBrazeMutation

import rx.Observable

interface IBrazeRepository {
  fun sendAppIdToBraze(): Observable<Response<SendAppIdToBrazeMutation.Data>>
}
