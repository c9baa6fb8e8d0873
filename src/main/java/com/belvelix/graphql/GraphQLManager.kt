/*
 * Wraps one shared OkHttp client and an Apollo GraphQL client so that app screens get property,
 * school, saved-search, favorite, notification and device-token data as RxJava Observables. The
 * init block builds the client once and never rebuilds it: it adds the Auth header, the token
 * authenticator, timeouts and the GraphQL endpoint URL. Most member-scoped methods work the same
 * way. They check for a refresh token, read the member id from IUserStore, attach headers, and
 * defer a cloned Apollo call. Search and school methods turn responses into domain objects, and
 * the parser methods make raw GET requests through the same client.
 */
package com.belvelix.graphql

import android.net.Uri

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response as ApolloResponse
import com.apollographql.apollo.request.RequestHeaders
import com.apollographql.apollo.rx.RxApollo
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.belvelix.realtor.mutations.AddDeviceTokenMutation
import com.belvelix.realtor.mutations.ContactPropertyMutation
import com.belvelix.realtor.mutations.CreateSavedSearchMutation
import com.belvelix.realtor.mutations.DeleteContactPropertyMutation
import com.belvelix.realtor.mutations.DeleteDeviceTokenMutation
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
import com.belvelix.realtor.queries.GetPropertiesByIdQuery
import com.belvelix.realtor.queries.GetPropertiesQuery
import com.belvelix.realtor.queries.GetPropertyNotesQuery
import com.belvelix.realtor.queries.GetPropertyNotificationsQuery
import com.belvelix.realtor.queries.GetSavedSearchesQuery
import com.belvelix.realtor.queries.GetSchoolDistrictQuery
import com.belvelix.realtor.queries.GetSchoolQuery
import com.belvelix.realtor.queries.GetSchoolsQuery
import com.belvelix.realtor.queries.GetSurroundingsCardDataQuery
import com.belvelix.realtor.type.ContactedPropertyCreateInput
import com.belvelix.realtor.type.ContactedPropertyDeleteInput
import com.belvelix.realtor.type.CustomType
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
import com.belvelix.realtor.type.SchoolDistrictSearchCriteria
import com.belvelix.realtor.type.SchoolSearchCriteria
import com.belvelix.realtor.type.SearchAPIBucket
import com.belvelix.realtor.type.SearchAPISort
import com.belvelix.realtor.type.UserNotificationDeviceSettingsInput
import com.belvelix.realtor_core.javalib.model.SearchResponse
import com.belvelix.realtor_core.javalib.model.SurroundingsCardData
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications
import com.belvelix.realtor_core.javalib.model.responses.SchoolSearchResponse
import com.belvelix.realtor_core.network.ITokenAuthenticator
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.utils.Strings

import java.io.IOException
import java.math.BigDecimal
import java.net.URL
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import rx.Observable

/**
 * Every request from this class, GraphQL or raw, is sent by okHttpClient, so all of them get the
 * same interceptors, timeouts and authenticator. The constructor runs network setup only; it sends
 * no request.
 */
class GraphQLManager(
        private val debugLogging: Boolean,
        private val iTokenAuthenticator: ITokenAuthenticator,
        private val clientAppId: String,
        private val apiEndpoint: String,
        private val userStore: IUserStore
) : IGraphQLManager {

    private val baseUrl: HttpUrl
    private val loggingInterceptor: HttpLoggingInterceptor
    /**
     * This builder is only used inside init; changing it later has no effect on okHttpClient,
     * which has already been built.
     */
    private var httpClientBuilder: OkHttpClient.Builder
    private val okHttpClient: OkHttpClient
    private val apolloClient: ApolloClient

    init {
        // HttpUrl.get throws IllegalArgumentException if apiEndpoint is not a valid http or https
        // URL, so a malformed endpoint fails at construction rather than at the first request.
        val builder = HttpUrl.get(apiEndpoint).newBuilder()
        builder.addPathSegment("graphql")
        builder.addQueryParameter("client_id", clientAppId)
        baseUrl = builder.build()

        // BODY level logs full request and response bodies. The interceptor is only installed when
        // debugLogging is true.
        loggingInterceptor = HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY)

        // The logging interceptor is added before the Auth interceptor, so it sits further out in
        // the chain. It therefore logs each request as it was before the Auth header was added.
        httpClientBuilder = if (debugLogging) {
            OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)

        } else {
            OkHttpClient.Builder()
        }

        // The access token is read again for every request, so a token refreshed by the
        // authenticator is used on the next request with no rebuild. The header name is "Auth" and
        // its value is "Bearer " followed by the token.
        httpClientBuilder.addInterceptor(Interceptor { chain ->
            val original = chain.request()

            val request = original.newBuilder()
                    .header("Auth", "Bearer " + iTokenAuthenticator.accessToken)
                    .build()

            chain.proceed(request)
        })

        // All three timeouts are 60 seconds and apply to every Apollo call and to fetchResponse, since
        // both use this one client.
        httpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
        httpClientBuilder.writeTimeout(60, TimeUnit.SECONDS)
        httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
        // OkHttp calls this authenticator when a response asks for authentication, and it may
        // return a retried request. iTokenAuthenticator therefore also supplies the access token
        // to the interceptor above and refresh tokens to the guard checks below.
        httpClientBuilder.authenticator(iTokenAuthenticator)

        okHttpClient = httpClientBuilder.build()

        // Apollo and fetchResponse share okHttpClient, so both go through the Auth interceptor and the
        // authenticator. DATETIME scalars are converted by UtcDateTimeCustomAdapter.
        apolloClient = ApolloClient.builder()
                .serverUrl(baseUrl)
                .okHttpClient(okHttpClient)
                .addCustomTypeAdapter(CustomType.DATETIME, UtcDateTimeCustomAdapter)
                .build()


        userStore.memberId
    }

    /**
     * The request is built once, but okHttpClient.newCall runs inside the create lambda, so each
     * subscription sends a new request. The call runs on whatever thread subscribes. Non-2xx
     * responses are still emitted with onNext; only an IOException becomes onError.
     */
    fun fetchResponse(url: String): Observable<Response> {
        val request = Request.Builder()
                .url(url)
                .build()

        return Observable.create { subscriber ->
            try {
                // FirebasePerfOkHttpClient.execute runs the call synchronously and records it for
                // Firebase Performance Monitoring. The Response is handed on with its body still
                // open, and closing it is left to the subscriber, as OkHttp requires.
                val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
                subscriber.onNext(response)
                subscriber.onCompleted()
            } catch (e: IOException) {
                e.printStackTrace()
                subscriber.onError(e)
            }


        }

    }

    /**
     * Builds the autocomplete parser URL on the same host as the API. For q "abc" and type
     * "suggest", the result has the path parser/suggest and the query parameters input=abc,
     * limit=10, the fixed area_types list, and client_id.
     */
    private fun buildParserUrl(q: String, type: String): String {
        val builder = Uri.Builder()
        // apiEndpoint must contain "//", otherwise parts[1] throws. Everything after the first
        // "//" becomes the authority, including any trailing slash or path.
        val parts = apiEndpoint.split("//")
        val host = parts[1]
        host.substring(0, host.length - 1)
        // The scheme is always https here, whatever scheme apiEndpoint uses.
        builder.scheme("https")
                .authority(parts[1])
                .appendPath("parser")
                .appendPath(type)
                .appendQueryParameter("input", q)
                .appendQueryParameter("limit", "10")
                .appendQueryParameter("area_types", "city,county,postal_code,neighborhood,address,state,school,school_district")
                .appendQueryParameter("client_id", clientAppId)

        // The replace below removes every "%2F" in the string, including any that came from a
        // slash inside q, not only one in the authority.
        val url = URL(builder.build().toString()).toString()

        // Strip encoded slashes from the final URL
        return url.replace("%2F", "")
    }

    /**
     * Adds the member id header. The cobuyer header is added only when enableCobuyer is true,
     * which happens only for the saved-search query and mutation; all other callers pass false.
     */
    private fun buildRequestHeaders(memberId: String, enableCobuyer: Boolean): RequestHeaders {
        val headers = RequestHeaders.builder()
                .addHeader("x-rdc-member-id", memberId)

        if (enableCobuyer) {
            headers.addHeader("get-cobuyer-saved-searches", "true")
        }

        return headers.build()
    }

    /**
     * This fixed value is sent in the x-rdc-ab-tests header by exactly four members:
     * contactedProperties, deleteFavoriteProperty, addFavoriteProperty and getFavoriteProperties.
     */
    private val abTestVariant: String
        get() = "use_file_cabinet:variant1"

    /**
     * The refresh token and member id are read each time this getter runs, not when the Observable
     * is subscribed. An Observable obtained before sign-in therefore keeps emitting the same
     * error.
     */
    override val contactedProperties: Observable<ApolloResponse<GetContactedPropertiesQuery.Data>>
        get() {
            // This guard appears in most methods here. When the authenticator has no refresh
            // token, the method returns an error Observable and sends no request.
            if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
                return Observable.error(AuthTokenNotAvailableException())
            }

            // A null member id ends in NoMemberIdException. No request is sent without the
            // x-rdc-member-id header.
            val memberId = userStore.getMemberId()
            if (memberId != null) {
                val query = GetContactedPropertiesQuery()

                val call = apolloClient.query(query).requestHeaders(RequestHeaders.builder()
                        .addHeader("x-rdc-ab-tests", abTestVariant)
                        .addHeader("x-rdc-member-id", memberId).build())

                // An Apollo call can be executed only once, so each subscription clones the
                // prepared call inside defer. That lets the same Observable be subscribed again,
                // for example by a retry, and send a fresh request each time.
                return Observable.defer { RxApollo.from(call.clone()) }
            } else {
                return Observable.error(NoMemberIdException())
            }
        }


    /**
     * No member id is required or sent; only the refresh-token guard and the client-wide Auth
     * header apply.
     */
    override fun getSchoolDistrict(id: String): Observable<ApolloResponse<GetSchoolDistrictQuery.Data>> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val query = GetSchoolDistrictQuery.builder().id(id).build()

        val call = apolloClient.query(query)

        return Observable.defer { RxApollo.from(call.clone()) }
    }

    /**
     * The delete input is passed through unchanged; the request carries only the member id header,
     * because the cobuyer flag is false.
     */
    override fun deleteSavedSearch(savedSearchDeleteInput: SavedSearchDeleteInput): Observable<ApolloResponse<DeleteSavedSearchMutation.Data>> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()
        if (memberId != null) {
            val mutation = DeleteSavedSearchMutation(savedSearchDeleteInput)

            val call = apolloClient.mutate(mutation).requestHeaders(buildRequestHeaders(memberId, false))

            return Observable.defer { RxApollo.from(call.clone()) }
        } else {
            return Observable.error(NoMemberIdException())
        }
    }

    /**
     * Sends the same headers as addFavoriteProperty, so removing and adding a favorite run under
     * the same A/B test variant.
     */
    override fun deleteFavoriteProperty(savedPropertyDeleteInput: SavedPropertyDeleteInput): Observable<ApolloResponse<DeleteFavoritePropertyMutation.Data>> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()
        if (memberId != null) {
            val mutation = DeleteFavoritePropertyMutation(savedPropertyDeleteInput)

            val call = apolloClient.mutate(mutation).requestHeaders(RequestHeaders.builder()
                    .addHeader("x-rdc-ab-tests", abTestVariant)
                    .addHeader("x-rdc-member-id", memberId).build())

            return Observable.defer { RxApollo.from(call.clone()) }
        } else {
            return Observable.error(NoMemberIdException())
        }
    }

    override fun getPropertyNotes(): Observable<ApolloResponse<GetPropertyNotesQuery.Data>> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()

        if (memberId != null) {
            val query = GetPropertyNotesQuery()

            val call = apolloClient.query(query).requestHeaders(RequestHeaders.builder().addHeader("x-rdc-member-id", memberId).build())

            return Observable.defer { RxApollo.from(call.clone()) }
        } else {
            return Observable.error<ApolloResponse<GetPropertyNotesQuery.Data>>(NoMemberIdException())
        }

    }

    /**
     * Fetches at most 200 properties, starting at offset 0, in a single request; there is no
     * paging. The query is wrapped directly with RxApollo rather than deferred and cloned. The
     * result is converted by toSearchResponseById only when forSale() is present.
     */
    override fun searchProperties(propertyIdSale: List<String>, propertyIdRent: List<String>, propertyIdNotForSale: List<String>, bucket: SearchAPIBucket, sortList: List<SearchAPISort>): Observable<SearchResponse> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            Observable.error<SearchResponse>(AuthTokenNotAvailableException())
        }

        // The caller's not-for-sale ids are sent as the query's propertyIdSold variable.
        val builder = GetPropertiesByIdQuery.builder()
                .propertyIdSale(propertyIdSale)
                .propertyIdRent(propertyIdRent)
                .propertyIdSold(propertyIdNotForSale)
                .limit(200)
                .offset(0)
                .bucket(bucket)
        // With an empty sortList the sort variable is left unset, so the server's default order
        // applies.
        if (!sortList.isEmpty()) {
            builder.sort(sortList)
        }
        val query = builder.build()


        // A response with no data or no forSale() block becomes an IllegalStateException, not an
        // empty SearchResponse.
        return RxApollo.from(apolloClient.query(query))
                .flatMap { response ->
                    if (response?.data()?.forSale() != null) {
                        Observable.just(response.data()?.let { toSearchResponseById(it, 0) })
                    } else {
                        Observable.error(IllegalStateException("No Search Results Returned"))
                    }
                }
    }

    override fun deleteContactedProperty(contactedPropertyDeleteInput: ContactedPropertyDeleteInput): Observable<ApolloResponse<DeleteContactPropertyMutation.Data>> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()
        if (memberId != null) {
            val mutation = DeleteContactPropertyMutation(contactedPropertyDeleteInput)

            val call = apolloClient.mutate(mutation).requestHeaders(RequestHeaders.builder().addHeader("x-rdc-member-id", memberId).build())

            return Observable.defer { RxApollo.from(call.clone()) }
        } else {
            return Observable.error(NoMemberIdException())
        }

    }

    /**
     * The caller builds the query. This method adds the member id header and maps each response,
     * together with the member id, through toPropertyNotifications, inside the same deferred
     * clone.
     */
    override fun getPropertyNotifications(notificationsQuery: GetPropertyNotificationsQuery): Observable<PropertyNotifications> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()
        if (memberId != null) {
            val call = apolloClient.query(notificationsQuery).requestHeaders(buildRequestHeaders(memberId, false))

            return Observable.defer {
                RxApollo.from(call.clone()).flatMap { response ->
                    Observable.just(toPropertyNotifications(response, memberId))
                }
            }
        } else {
            return Observable.error<PropertyNotifications>(NoMemberIdException())
        }
    }

    /**
     * Always emits exactly one SurroundingsCardData per response, even when the response has no
     * home data. Fields that could not be read stay at whatever SurroundingsCardData() starts
     * with.
     */
    override fun getSurroundingsCardData(propertyId: String, removeFlood: Boolean, enableFlood: Boolean): Observable<SurroundingsCardData> {
        // This one object is filled inside flatMap and emitted, so every response for this call
        // writes into the same instance.
        val floodFactorScoreValue = SurroundingsCardData()
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            Observable.just(floodFactorScoreValue)
        }

        // Flood data is requested only when removeFlood is false and enableFlood is true. For
        // example, removeFlood=false with enableFlood=false sends false, and removeFlood=true
        // always sends false.
        val request = apolloClient.query(GetSurroundingsCardDataQuery.builder().query(propertyId).enableFlood(!removeFlood && enableFlood).build())

        return RxApollo.from(request)
                .flatMap { surroundingsCardDataQueryResponse ->
                    val data = surroundingsCardDataQueryResponse?.data()
                    if (data?.home() != null) {

                        val flood = data.home()?.local()?.flood()
                        val noise = data.home()?.local()?.noise()

                        // When removeFlood is false, both flood fields are assigned even if flood
                        // is null, in which case they are set to null.
                        if (!removeFlood) {
                            floodFactorScoreValue.floodFactor = flood?.flood_factor_score()
                            floodFactorScoreValue.femaZone = flood?.fema_zone()?.get(0)
                        }

                        if (noise != null) {
                            val noiseCategories = noise.noise_categories()
                            if (noiseCategories != null) {
                                // Every category is checked, and a later match overwrites an
                                // earlier one. If the types are "raw" and "score_total", the text
                                // of "score_total" is kept; if none contains "score", the field is
                                // left untouched.
                                for (i in noiseCategories.indices) {
                                    if (noiseCategories[i].type().contains("score")) {
                                        floodFactorScoreValue.noiseCategoryScore = noiseCategories[i].text()
                                    }
                                }
                            }
                        }
                        Observable.just(floodFactorScoreValue)
                    } else {
                        Observable.just(floodFactorScoreValue)
                    }
                }
    }

    override fun getNotificationSettings(clientVisitorId: String): Observable<ApolloResponse<GetNotificationSettingsQuery.Data>> {
        // Only a null refresh token is rejected here; an empty string passes, whereas the other
        // methods reject it with the empty-token check.
        if (iTokenAuthenticator.getRefreshToken() == null) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()

        if (memberId != null) {
            val query = GetNotificationSettingsQuery(clientVisitorId)

            val call = apolloClient.query(query).requestHeaders(buildRequestHeaders(memberId, false))

            return Observable.defer { RxApollo.from(call.clone()) }
        } else {
            return Observable.error<ApolloResponse<GetNotificationSettingsQuery.Data>>(NoMemberIdException())
        }

    }

    /**
     * isCobuyerEnabled is used twice: as the query variable enableCobuyer, and, through
     * buildRequestHeaders, as the get-cobuyer-saved-searches header.
     */
    override fun getSavedSearches(savedSearchCriteria: SavedSearchCriteria, isCobuyerEnabled: Boolean): Observable<ApolloResponse<GetSavedSearchesQuery.Data>> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()
        if (memberId != null) {
            val query = GetSavedSearchesQuery.builder().query(savedSearchCriteria).enableCobuyer(isCobuyerEnabled).build()

            val call = apolloClient.query(query).requestHeaders(buildRequestHeaders(memberId, isCobuyerEnabled))

            return Observable.defer { RxApollo.from(call.clone()) }
        } else {
            return Observable.error<ApolloResponse<GetSavedSearchesQuery.Data>>(NoMemberIdException())
        }
    }

    override fun sendAppIdToBraze(userNotificationDeviceSettingsInput: UserNotificationDeviceSettingsInput): Observable<ApolloResponse<SendAppIdToBrazeMutation.Data>> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()
        if (memberId != null) {
            val mutation = SendAppIdToBrazeMutation(userNotificationDeviceSettingsInput)

            val call = apolloClient.mutate(mutation).requestHeaders(RequestHeaders.builder().addHeader("x-rdc-member-id", memberId).build())

            return Observable.defer { RxApollo.from(call.clone()) }
        } else {
            return Observable.error(NoMemberIdException())
        }
    }

    /**
     * Runs only the property search part of GetPropertiesQuery. The home search criteria are sent
     * empty and includePropertySearch is true, and the result is read from property_search() with
     * the flag true.
     */
    override fun searchPropertiesByCriteria(propertySearchCriteria: PropertySearchCriteria): Observable<SearchResponse> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            Observable.error<SearchResponse>(AuthTokenNotAvailableException())
        }

        val query = GetPropertiesQuery.builder()
                .homeSearchQuery(HomeSearchCriteria.builder().build())
                .propertySearchQuery(propertySearchCriteria)
                .includePropertySearch(true)
                .limit(200)
                .offset(0)
                .build()


        return RxApollo.from(apolloClient.query(query))
                .flatMap { response ->
                    if (response?.data()?.property_search() != null) {
                        Observable.just(response.data()?.let { toSearchResponse(it, true, 0) })
                    } else {
                        Observable.error(IllegalStateException("No Search Results Returned"))
                    }
                }
    }

    /**
     * This is the mirror of searchPropertiesByCriteria. It sends empty property criteria with
     * includePropertySearch false and reads home_search(). It also sets boundary and bucket,
     * returns at most 200 results from offset 0, and applies sort only when the list is non-empty.
     */
    override fun searchHomes(homeSearchCriteria: HomeSearchCriteria, bucket: SearchAPIBucket, boundary: Boolean, sortList: List<SearchAPISort>): Observable<SearchResponse> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            Observable.error<SearchResponse>(AuthTokenNotAvailableException())
        }

        val builder = GetPropertiesQuery.builder()
                .homeSearchQuery(homeSearchCriteria)
                .propertySearchQuery(PropertySearchCriteria.builder().build())
                .includePropertySearch(false)
                .boundary(boundary)
                .limit(200)
                .offset(0)
                .bucket(bucket)
        if (!sortList.isEmpty()) {
            builder.sort(sortList)
        }
        val query = builder.build()

        return RxApollo.from(apolloClient.query(query))
                .flatMap { response ->
                    if (response?.data()?.home_search() != null) {
                        Observable.just(response.data()?.let { toSearchResponse(it, false, 0) })
                    } else {
                        Observable.error(IllegalStateException("No Search Results Returned"))
                    }
                }

    }

    override fun createSavedSearch(savedSearchCreateInput: SavedSearchCreateInput, isCobuyerEnabled: Boolean): Observable<ApolloResponse<CreateSavedSearchMutation.Data>> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()
        if (memberId != null) {
            val mutation = CreateSavedSearchMutation(savedSearchCreateInput, isCobuyerEnabled)

            val call = apolloClient.mutate(mutation).requestHeaders(buildRequestHeaders(memberId, isCobuyerEnabled))

            return Observable.defer { RxApollo.from(call.clone()) }
        } else {
            return Observable.error(NoMemberIdException())
        }
    }

    override fun getSchool(id: String): Observable<ApolloResponse<GetSchoolQuery.Data>> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val query = GetSchoolQuery.builder().id(id).build()

        val call = apolloClient.query(query)

        return Observable.defer { RxApollo.from(call.clone()) }
    }

    /**
     * Builds a GeoJSON Feature whose geometry is a Polygon, and uses it as the bounding box for
     * both the school search and the school district search in one query.
     */
    override fun getSchoolsInPolygon(coordinates: List<List<BigDecimal>>): Observable<SchoolSearchResponse> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            Observable.error<SchoolSearchResponse>(AuthTokenNotAvailableException())
        }

        val polyGeometry = HashMap<String, Any>()

        with(polyGeometry) {
            put("type", "Polygon")
            // A GeoJSON Polygon's coordinates are a list of rings, so the caller's list is wrapped
            // as the single outer ring: [[lon, lat], ...] becomes [[[lon, lat], ...]].
            put("coordinates", listOf(coordinates))
        }

        val geometry = HashMap<String, Any>()

        with(geometry) {
            put("type", "Feature")
            put("geometry", polyGeometry)
        }

        // The result is limited to 200, starting at offset 0. A response without
        // schools().schools() becomes an IllegalStateException even if district data came back.
        val query = GetSchoolsQuery.builder()
                .schoolSearchQuery(SchoolSearchCriteria.builder()
                        .bounding_box(geometry)
                        .build())
                .schoolDistrictSearchQuery(SchoolDistrictSearchCriteria.builder()
                        .bounding_box(geometry)
                        .build())
                .limit(200)
                .offset(0).build()


        return RxApollo.from(apolloClient.query(query))
                .flatMap { response ->
                    if (response?.data()?.schools()?.schools() != null) {
                        Observable.just(response.data()?.let { toSchoolSearchResponse(it) })
                    } else {
                        Observable.error(IllegalStateException("No Search Results Returned"))
                    }
                }
    }

    override fun createFeedbackLink(propertyId: String): Observable<ApolloResponse<GetFeedbackLinkCreateMutation.Data>> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()
        if (memberId != null) {
            val mutation = GetFeedbackLinkCreateMutation(propertyId)

            val call = apolloClient.mutate(mutation).requestHeaders(RequestHeaders.builder().addHeader("x-rdc-member-id", memberId).build())

            return Observable.defer { RxApollo.from(call.clone()) }
        } else {
            return Observable.error(NoMemberIdException())
        }
    }

    /**
     * The "suggest" parser endpoint is fetched through the shared client, so it also carries the
     * Auth header and is limited by the 60-second timeouts.
     */
    override fun fetchUrl(q: String): Observable<Response> {
        return fetchResponse(buildParserUrl(q, "suggest"))
    }

    override fun createContactedProperty(contactedPropertyCreateInput: ContactedPropertyCreateInput): Observable<ApolloResponse<ContactPropertyMutation.Data>> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()
        if (memberId != null) {
            val mutation = ContactPropertyMutation(contactedPropertyCreateInput)

            val call = apolloClient.mutate(mutation).requestHeaders(RequestHeaders.builder().addHeader("x-rdc-member-id", memberId).build())

            return Observable.defer { RxApollo.from(call.clone()) }
        } else {
            return Observable.error(NoMemberIdException())
        }
    }

    override fun getHiddenListings(hiddenPropertyCriteria: HiddenPropertyCriteria): Observable<ApolloResponse<GetHiddenListingsQuery.Data>> {
        // As in getNotificationSettings, only a null refresh token is rejected here.
        if (iTokenAuthenticator.getRefreshToken() == null) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()

        if (memberId != null) {
            val query = GetHiddenListingsQuery.builder().query(hiddenPropertyCriteria).build()

            val call = apolloClient.query(query).requestHeaders(buildRequestHeaders(memberId, false))

            return Observable.defer { RxApollo.from(call.clone()) }
        } else {
            return Observable.error(NoMemberIdException())
        }

    }

    override fun addFavoriteProperty(savedPropertyCreateInput: SavedPropertyCreateInput): Observable<ApolloResponse<FavoritePropertyMutation.Data>> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()
        if (memberId != null) {
            val mutation = FavoritePropertyMutation(savedPropertyCreateInput)

            val call = apolloClient.mutate(mutation).requestHeaders(RequestHeaders.builder()
                    .addHeader("x-rdc-ab-tests", abTestVariant)
                    .addHeader("x-rdc-member-id", memberId).build())
            return Observable.defer { RxApollo.from(call.clone()) }
        } else {
            return Observable.error(NoMemberIdException())
        }
    }

    override fun hideListing(hiddenPropertyInput: HiddenPropertyInput): Observable<ApolloResponse<HideListingMutation.Data>> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()
        if (memberId != null) {
            val mutation = HideListingMutation(hiddenPropertyInput)

            val call = apolloClient.mutate(mutation).requestHeaders(buildRequestHeaders(memberId, false))

            return Observable.defer { RxApollo.from(call.clone()) }
        } else {
            return Observable.error(NoMemberIdException())
        }
    }

    /**
     * The same as fetchUrl, but with the "search" parser path type.
     */
    override fun fetchRedirect(q: String): Observable<Response> {
        return fetchResponse(buildParserUrl(q, "search"))
    }

    override fun getFavoriteProperties(): Observable<ApolloResponse<GetFavoritePropertiesQuery.Data>> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()

        if (memberId != null) {
            val query = GetFavoritePropertiesQuery()

            val call = apolloClient.query(query).requestHeaders(RequestHeaders.builder()
                    .addHeader("x-rdc-ab-tests", abTestVariant)
                    .addHeader("x-rdc-member-id", memberId).build())

            return Observable.defer { RxApollo.from(call.clone()) }
        } else {
            return Observable.error(NoMemberIdException())
        }
    }

    override fun addDeviceToken(mobileNotificationTokenInput: MobileNotificationTokenInput): Observable<ApolloResponse<AddDeviceTokenMutation.Data>> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val memberId = userStore.getMemberId()
        if (memberId != null) {
            val mutation = AddDeviceTokenMutation(mobileNotificationTokenInput)

            val call = apolloClient.mutate(mutation).requestHeaders(buildRequestHeaders(memberId, false))

            return Observable.defer { RxApollo.from(call.clone()) }
        } else {
            return Observable.error(NoMemberIdException())
        }
    }

    /**
     * Unlike getSchoolsInPolygon, only the school search criteria are set; no district criteria
     * are sent.
     */
    override fun getSchoolsNearby(lat: BigDecimal, lon: BigDecimal): Observable<SchoolSearchResponse> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            Observable.error<SchoolSearchResponse>(AuthTokenNotAvailableException())
        }

        val pointGeometry = HashMap<String, Any>()

        with(pointGeometry) {
            put("type", "Point")
            // GeoJSON positions are ordered longitude first, so lon comes before lat in this list.
            put("coordinates", listOf(lon, lat))
        }

        val geometry = HashMap<String, Any>()

        with(geometry) {
            put("type", "Feature")
            put("geometry", pointGeometry)
        }

        // A Point geometry has no area; the query sends the point as bounding_box and leaves the
        // radius or matching to the server.
        val query = GetSchoolsQuery.builder()
                .schoolSearchQuery(SchoolSearchCriteria.builder()
                        .bounding_box(geometry)
                        .build())
                .limit(200)
                .offset(0).build()

        return RxApollo.from(apolloClient.query(query))
                .flatMap { response ->
                    if (response?.data()?.schools()?.schools() != null) {
                        Observable.just(response.data()?.let { toSchoolSearchResponse(it) })
                    } else {
                        Observable.error(IllegalStateException("No Search Results Returned"))
                    }
                }
    }

    /**
     * This check reads the refresh token from userStore rather than from iTokenAuthenticator, and
     * it treats only null as signed out, so an empty token counts as authenticated.
     */
    override fun isAuthenticated(): Boolean {
        return userStore.getRefreshToken() != null
    }

    /**
     * Sends only DeleteDeviceTokenMutation, with oldMemberId in the member header; it does not
     * read the current member id from userStore. It emits the server's Boolean result. The call is
     * wrapped directly, without defer or clone.
     */
    override fun registerDeviceToken(mobileNotificationTokenInput: MobileNotificationTokenInput, oldMemberId: String): Observable<Boolean> {
        if (Strings.isEmpty(iTokenAuthenticator.getRefreshToken())) {
            return Observable.error(AuthTokenNotAvailableException())
        }

        val deleteMutation = DeleteDeviceTokenMutation(mobileNotificationTokenInput)

        val deleteCall = apolloClient.mutate(deleteMutation).requestHeaders(buildRequestHeaders(oldMemberId, false))

        // A missing data block or a null delete result is turned into an IllegalStateException;
        // otherwise the Boolean is emitted.
        return RxApollo.from(deleteCall)
                .flatMap { response ->
                    if (response?.data()?.user_mobile_notification_token_delete() != null) {
                        Observable.just(response.data()!!.user_mobile_notification_token_delete())
                    } else {
                        Observable.error(IllegalStateException("user_mobile_notification_token_delete() returned null. Expected Boolean"))
                    }
                }
    }

    /**
     * Holds one IGraphQLManager for the whole process. Nothing in this class calls setInstance, so
     * getInstance returns null until some caller has stored a manager.
     */
    companion object {
        private var instance: IGraphQLManager? = null

        fun getInstance(): IGraphQLManager? {
            return instance
        }

        fun setInstance(manager: IGraphQLManager?) {
            instance = manager
        }
    }
}
