/*
 * Declares the app's network operations for listings, schools, saved searches, favorites,
 * contacted and hidden properties, notification settings and device tokens. Every member except
 * isAuthenticated returns an rx Observable. Most hand back Apollo's Response wrapping a generated
 * query or mutation Data type, which leaves callers to read both data and errors. The property
 * searches, the nearby and polygon school searches, getPropertyNotifications and
 * getSurroundingsCardData emit domain models instead, and registerDeviceToken emits a Boolean.
 * fetchUrl and fetchRedirect emit raw OkHttp responses.
 */
package com.belvelix.graphql

import com.apollographql.apollo.api.Response
import com.belvelix.realtor.mutations.AddDeviceTokenMutation
import com.belvelix.realtor.mutations.ContactPropertyMutation
import com.belvelix.realtor.mutations.CreateSavedSearchMutation
import com.belvelix.realtor.mutations.DeleteContactPropertyMutation
import com.belvelix.realtor.mutations.DeleteFavoritePropertyMutation
import com.belvelix.realtor.mutations.DeleteSavedSearchMutation
import com.belvelix.realtor.mutations.FavoritePropertyMutation
import com.belvelix.realtor.mutations.GetFeedbackLinkCreateMutation
import com.belvelix.realtor.mutations.HideListingMutation
import com.belvelix.realtor.mutations.SendAppIdToBrazeMutation
import com.belvelix.realtor.queries.GetContactedPropertiesQuery
import com.belvelix.realtor.queries.GetFavoritePropertiesQuery
import com.belvelix.realtor.queries.GetHiddenListingsQuery
import com.belvelix.realtor.queries.GetNotificationSettingsQuery
import com.belvelix.realtor.queries.GetPropertyNotesQuery
import com.belvelix.realtor.queries.GetPropertyNotificationsQuery
import com.belvelix.realtor.queries.GetSavedSearchesQuery
import com.belvelix.realtor.queries.GetSchoolDistrictQuery
import com.belvelix.realtor.queries.GetSchoolQuery
import com.belvelix.realtor.type.ContactedPropertyCreateInput
import com.belvelix.realtor.type.ContactedPropertyDeleteInput
import com.belvelix.realtor.type.HiddenPropertyCriteria
import com.belvelix.realtor.type.HiddenPropertyInput
import com.belvelix.realtor.type.HomeSearchCriteria
import com.belvelix.realtor.type.MobileNotificationTokenInput
import com.belvelix.realtor.type.PropertySearchCriteria
import com.belvelix.realtor.type.SavedPropertyCreateInput
import com.belvelix.realtor.type.SavedPropertyDeleteInput
import com.belvelix.realtor.type.SavedSearchCreateInput
import com.belvelix.realtor.type.SavedSearchCriteria
import com.belvelix.realtor.type.SavedSearchDeleteInput
import com.belvelix.realtor.type.SearchAPIBucket
import com.belvelix.realtor.type.SearchAPISort
import com.belvelix.realtor.type.UserNotificationDeviceSettingsInput
import com.belvelix.realtor_core.javalib.model.SearchResponse
import com.belvelix.realtor_core.javalib.model.SurroundingsCardData
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications
import com.belvelix.realtor_core.javalib.model.responses.SchoolSearchResponse
import rx.Observable
import java.math.BigDecimal

/**
 * GraphQL manager interface
 */
interface IGraphQLManager {
    /**
     * Keyed by a plain visitor id string rather than an input object, and emits the raw Apollo
     * response.
     */
    fun getNotificationSettings(clientVisitorId: String): Observable<Response<GetNotificationSettingsQuery.Data>>

    fun sendAppIdToBraze(userNotificationDeviceSettingsInput: UserNotificationDeviceSettingsInput): Observable<Response<SendAppIdToBrazeMutation.Data>>

    /**
     * Property ids arrive already split by sale, rent and not-for-sale status. The bucket and sort
     * list go along as search options, and the result is a mapped SearchResponse rather than raw
     * Data.
     */
    fun searchProperties(
        propertyIdSale: List<String>,
        propertyIdRent: List<String>,
        propertyIdNotForSale: List<String>,
        bucket: SearchAPIBucket,
        sortList: List<SearchAPISort>
    ): Observable<SearchResponse>

    fun createFeedbackLink(source: String): Observable<Response<GetFeedbackLinkCreateMutation.Data>>

    /**
     * Both this and fetchRedirect take a single string and emit the OkHttp response itself, so the
     * subscriber is left to read and close its body.
     */
    fun fetchUrl(q: String): Observable<okhttp3.Response>

    fun fetchRedirect(q: String): Observable<okhttp3.Response>

    /**
     * Takes BigDecimal coordinates and emits the same mapped SchoolSearchResponse as
     * getSchoolsInPolygon.
     */
    fun getSchoolsNearby(latitude: BigDecimal, longitude: BigDecimal): Observable<SchoolSearchResponse>

    fun getSchool(id: String): Observable<Response<GetSchoolQuery.Data>>

    fun getSchoolDistrict(id: String): Observable<Response<GetSchoolDistrictQuery.Data>>

    /**
     * Variant of searchProperties that takes a single criteria object and emits the same
     * SearchResponse model.
     */
    fun searchPropertiesByCriteria(propertySearchCriteria: PropertySearchCriteria): Observable<SearchResponse>

    /**
     * boundary is a plain flag passed alongside the criteria, and the results share the
     * SearchResponse type with the other searches.
     */
    fun searchHomes(
        homeSearchCriteria: HomeSearchCriteria,
        bucket: SearchAPIBucket,
        boundary: Boolean,
        sortList: List<SearchAPISort>
    ): Observable<SearchResponse>

    /**
     * Each inner list holds the coordinates of one polygon vertex.
     */
    fun getSchoolsInPolygon(vertices: List<List<BigDecimal>>): Observable<SchoolSearchResponse>

    /**
     * The only member that answers synchronously rather than through an Observable.
     */
    fun isAuthenticated(): Boolean

    fun getHiddenListings(criteria: HiddenPropertyCriteria): Observable<Response<GetHiddenListingsQuery.Data>>

    fun hideListing(hiddenPropertyInput: HiddenPropertyInput): Observable<Response<HideListingMutation.Data>>

    /**
     * Takes a prebuilt generated query instead of input fields and emits a mapped
     * PropertyNotifications model.
     */
    fun getPropertyNotifications(query: GetPropertyNotificationsQuery): Observable<PropertyNotifications>

    fun addDeviceToken(mobileNotificationTokenInput: MobileNotificationTokenInput): Observable<Response<AddDeviceTokenMutation.Data>>

    /**
     * Unlike addDeviceToken, which emits the raw mutation response, this also takes the previous
     * member id and reduces the outcome to a Boolean.
     */
    fun registerDeviceToken(mobileNotificationTokenInput: MobileNotificationTokenInput, oldMemberId: String): Observable<Boolean>

    /**
     * Declared as a property rather than a function, so each implementation decides whether a read
     * builds a new Observable.
     */
    val contactedProperties: Observable<Response<GetContactedPropertiesQuery.Data>>

    fun deleteContactedProperty(contactedPropertyDeleteInput: ContactedPropertyDeleteInput): Observable<Response<DeleteContactPropertyMutation.Data>>

    fun deleteSavedSearch(savedSearchDeleteInput: SavedSearchDeleteInput): Observable<Response<DeleteSavedSearchMutation.Data>>

    /**
     * getSavedSearches and createSavedSearch each take an extra isForSync flag that
     * deleteSavedSearch does not have.
     */
    fun getSavedSearches(savedSearchCriteria: SavedSearchCriteria, isForSync: Boolean): Observable<Response<GetSavedSearchesQuery.Data>>

    fun createSavedSearch(savedSearchCreateInput: SavedSearchCreateInput, isForSync: Boolean): Observable<Response<CreateSavedSearchMutation.Data>>

    fun getPropertyNotes(): Observable<Response<GetPropertyNotesQuery.Data>>

    fun getFavoriteProperties(): Observable<Response<GetFavoritePropertiesQuery.Data>>

    /**
     * Adding and deleting favorites use separate create and delete input types, and each emits its
     * own mutation Data.
     */
    fun addFavoriteProperty(savedPropertyCreateInput: SavedPropertyCreateInput): Observable<Response<FavoritePropertyMutation.Data>>

    fun deleteFavoriteProperty(savedPropertyDeleteInput: SavedPropertyDeleteInput): Observable<Response<DeleteFavoritePropertyMutation.Data>>

    fun createContactedProperty(contactedPropertyCreateInput: ContactedPropertyCreateInput): Observable<Response<ContactPropertyMutation.Data>>

    /**
     *
     * @param propertyId The property id to get surroundings data for.
     * @param isRental Whether or not the property is rental.
     * @param isFromMapItBySchoolDeepLinkFlow True if the screen is being initialized from Map It By School deep link flow.
     * @return SurroundingsCardData
     */
    fun getSurroundingsCardData(
        propertyId: String,
        isRental: Boolean,
        isFromMapItBySchoolDeepLinkFlow: Boolean
    ): Observable<SurroundingsCardData>
}
