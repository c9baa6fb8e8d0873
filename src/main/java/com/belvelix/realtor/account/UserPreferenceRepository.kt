/*
 * Fetches notification settings for a client visitor id by delegating to IGraphQLManager and
 * returning its Rx Observable unchanged.
 */
package com.belvelix.realtor.account

import com.apollographql.apollo.api.Response
import com.belvelix.graphql.IGraphQLManager
import com.belvelix.realtor.queries.GetNotificationSettingsQuery
import rx.Observable

class UserPreferenceRepository(private val graphQLManager: IGraphQLManager) :
    IUserPreferenceRepository {

    override fun getNotificationSettings(clientVisitorId: String): Observable<Response<GetNotificationSettingsQuery.Data>> = graphQLManager.getNotificationSettings(clientVisitorId)
}
