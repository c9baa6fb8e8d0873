/*
 * Declares fetching an account's notification settings as an Rx Observable of the Apollo query
 * response.
 */
package com.belvelix.realtor.account

import com.apollographql.apollo.api.Response
import com.belvelix.realtor.queries.GetNotificationSettingsQuery

import rx.Observable

interface IUserPreferenceRepository {
    fun getNotificationSettings(accountId: String): Observable<Response<GetNotificationSettingsQuery.Data>>
}
