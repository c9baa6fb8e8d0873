/*
 * Declares the HTTP endpoints for listing, location, school, mortgage and member-account requests
 * as a Retrofit interface, and a Retrofit instance turns each method into a request against its
 * base URL. Methods returning Call are run by the caller with execute or enqueue. Methods
 * returning rx.Observable need an RxJava call adapter on that Retrofit instance and issue their
 * request when subscribed. Nullable query and header arguments are left off the request when null,
 * so one method serves many filter combinations. The member endpoints share a member_id path
 * segment, and most account-changing calls also take an optional advertising-id header and two
 * optional visitor-id queries.
 */
package com.belvelix.network.gateways;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvelix.javalib.model.SearchResponse;
import com.belvelix.javalib.model.domain.LocationQueryResponse;
import com.belvelix.javalib.model.domain.ProblemReport;
import com.belvelix.javalib.model.domain.SavedSearch;
import com.belvelix.javalib.model.domain.browsemodule.BrowseModulesResponse;
import com.belvelix.javalib.model.domain.building.BuildingResponse;
import com.belvelix.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.javalib.model.domain.property.CalculationResponse;
import com.belvelix.javalib.model.domain.property.MaxPriceByMonthlyPaymentResponse;
import com.belvelix.javalib.model.domain.property.RatesResponse;
import com.belvelix.javalib.model.domain.updates.get.UpdatesResponse;
import com.belvelix.javalib.model.domain.updates.post.Properties;
import com.belvelix.javalib.model.domain.updates.post.RecentSearches;
import com.belvelix.javalib.model.requests.DeleteSavedSearchRequest;
import com.belvelix.javalib.model.requests.FacebookSignInRequest;
import com.belvelix.javalib.model.requests.FavoriteListingRequest;
import com.belvelix.javalib.model.requests.HiddenListings;
import com.belvelix.javalib.model.requests.IdSearchRequest;
import com.belvelix.javalib.model.requests.LeadSubmissionRequest;
import com.belvelix.javalib.model.requests.LogInRequest;
import com.belvelix.javalib.model.requests.MightAlsoLikeSearchRequest;
import com.belvelix.javalib.model.requests.PushTokenRequest;
import com.belvelix.javalib.model.requests.RegisterGuestUserRequest;
import com.belvelix.javalib.model.requests.RegisterRequest;
import com.belvelix.javalib.model.requests.UpdateMemberRequest;
import com.belvelix.javalib.model.responses.CommuteDetailsResponse;
import com.belvelix.javalib.model.responses.FacebookSignInResponse;
import com.belvelix.javalib.model.responses.FavoriteListingResponse;
import com.belvelix.javalib.model.responses.GetSearchesResponse;
import com.belvelix.javalib.model.responses.IdSearchResponse;
import com.belvelix.javalib.model.responses.LeadSubmissionResponse;
import com.belvelix.javalib.model.responses.LocationGeoResponse;
import com.belvelix.javalib.model.responses.LocationSearchResponse;
import com.belvelix.javalib.model.responses.LocationSuggestionResponse;
import com.belvelix.javalib.model.responses.LogInResponse;
import com.belvelix.javalib.model.responses.MapiListingDetailResponse;
import com.belvelix.javalib.model.responses.MightAlsoLikeSearchResponse;
import com.belvelix.javalib.model.responses.ResetPasswordResponse;
import com.belvelix.javalib.model.responses.SaveSearchResponse;
import com.belvelix.javalib.model.responses.School;
import com.belvelix.javalib.model.responses.SchoolDistrict;
import com.belvelix.javalib.model.responses.SchoolSearchResponse;
import com.belvelix.javalib.model.responses.ServerConfigResponse;
import com.belvelix.javalib.model.responses.SignUpResponse;
import com.belvelix.javalib.model.responses.TrendResponse;
import com.belvelix.javalib.model.responses.UpdateMemberResponse;
import com.belvelix.network.mapitracking.PostBody;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Every method here must carry one HTTP method annotation, or Retrofit throws when that method is
 * first invoked.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public interface IAwsMapiGateway
{
    // Registers a push token on the v2 users path; the body goes through the Retrofit instance's
    // converter, and Call<Void> discards any response body. Removal uses removeDeviceToken on the
    // v1 path.
    @POST("/api/v2/users/{member_id}/pushtokens")
    Call<Void> addDeviceToken(@NonNull @Path("member_id") String memberId,
                                   @NonNull @Body PushTokenRequest pushToken);

    // Deletes one favorite by id; both ids are percent-encoded into path segments. The
    // advertising-id header and the visitor_id and sdk_visitor_id queries are each omitted when
    // null, the same optional trio that the other account-changing calls use.
    @DELETE("/api/v1/users/{member_id}/favorites/{favorite_id}")
    Call<Void> deleteFavoriteListing(@Header("x-google-advertising-id") @Nullable String advertisingId,
                                          @NonNull @Path("member_id") String memberId,
                                          @NonNull @Path("favorite_id") String favoriteId,
                                          @Query("visitor_id") @Nullable String movePsid,
                                          @Query("sdk_visitor_id") @Nullable String fbpsid);

    // Deletes saved searches through a POST to bulk_delete, with the DeleteSavedSearchRequest body
    // selecting them, rather than through a DELETE on a single id as favorites use.
    @POST("/api/v1/users/{member_id}/searches/bulk_delete")
    Call<Void> deleteSavedSearch(@Header("x-google-advertising-id")@Nullable String advertisingId,
                                      @NonNull@Path("member_id") String memberId,
                                      @Query("visitor_id")@Nullable String movePsid,
                                      @Query("sdk_visitor_id")@Nullable String fbpsid,
                                      @NonNull@Body DeleteSavedSearchRequest deleteSavedSearchRequest);

    // Signs in with the credential in the FacebookSignInRequest body, on the v2 auth path; it
    // takes the same optional header and visitor-id pair as signIn and register.
    @POST("/api/v2/users/auth/fb")
    Call<FacebookSignInResponse> facebookSignIn(@Header("x-google-advertising-id") @Nullable String adid,
                                                     @Query("visitor_id") @Nullable String movePsid,
                                                     @Query("sdk_visitor_id") @Nullable String fbpsid,
                                                     @Body @NonNull FacebookSignInRequest body);

    // Adds a favorite by POST to the member's favorites collection; getFavoriteListings reads that
    // collection and deleteFavoriteListing removes one entry by its favorite id.
    @POST("/api/v1/users/{member_id}/favorites")
    Call<FavoriteListingResponse> favoriteListing(@Header("x-google-advertising-id") @Nullable String adid,
                                                       @Path("member_id") @NonNull String memberId,
                                                       @Query("visitor_id") @Nullable String movePsid,
                                                       @Query("sdk_visitor_id") @Nullable String fbpsid,
                                                       @Body @NonNull FavoriteListingRequest favoriteListingRequest);

    // Geocodes a free-text location. The header allows cached answers up to 1209600 seconds, which
    // is 14 × 86400, or 14 days. Because the path has a leading slash, Retrofit resolves
    // /location/v1/geo against the host root.
    @Headers({"Cache-Control: public, max-age=1209600"})
    @GET("/location/v1/geo")
    Observable<LocationGeoResponse> geocode(@Query("loc") @NonNull String location);

    // Fetches a building by address. Retrofit percent-encodes the address into one path segment,
    // so a slash inside it becomes %2F instead of splitting the path. Each limit and include is
    // sent only when non-null, and cached answers may be up to 7200 s (2 hours) old.
    @Headers({"Cache-Control: public, max-age=7200"})
    @GET("/api/v1/building/{building_address}")
    Call<BuildingResponse> getBuildingDetail(@NonNull @Path("building_address") String address,
                                                  @Query("for_sale_limit") @Nullable Integer forSaleLimit,
                                                  @Query("off_market_limit") @Nullable Integer offMarketLimit,
                                                  @Query("recently_sold_limit") @Nullable Integer recentlySoldLimit,
                                                  @Query("for_rent_limit") @Nullable Integer forRentLimit,
                                                  @Query("include") @Nullable String include);

    // Requests travel details between origins and destinations. departure_time and traffic_model
    // are optional, while mode is always sent; no Cache-Control header is added here.
    @GET("/api/v1/location/distance")
    Observable<CommuteDetailsResponse> getCommuteDetails(@Query("origins") @NonNull String origins,
                                                              @Query("destinations") @NonNull String destinations,
                                                              @Query("departure_time") @Nullable String timeDepart,
                                                              @Query("traffic_model") @Nullable String trafficModel,
                                                              @Query("mode") @NonNull String transportType);

    // Reads the member's favorites; unlike the catalogue lookups, it sets no cache header.
    @GET("/api/v1/users/{member_id}/favorites")
    Call<FavoriteListingResponse> getFavoriteListings(@NonNull @Path("member_id") String memberId);

    // Autocompletes a partial location; area_types, lat, lon and limit are each left off when
    // null. The header allows cached answers up to 900 s (15 minutes).
    @Headers({"Cache-Control: public, max-age=900"})
    @GET("/api/v1/location/autocomplete")
    Observable<LocationSuggestionResponse> getLocationSuggestions(@NonNull @Query("input") String search,
                                                                       @Nullable @Query("area_types") String areaType,
                                                                       @Nullable @Query("lat") Double latitude,
                                                                       @Nullable @Query("lon") Double longitude,
                                                                       @Nullable @Query("limit") Integer limit);

    // Same autocomplete as getLocationSuggestions, but area_types is fixed in the relative URL to
    // seven types. Retrofit appends the @Query values after that fixed query, and no parameter
    // exists to change area_types.
    @Headers({"Cache-Control: public, max-age=900"})
    @GET("/api/v1/location/autocomplete?area_types=address,city,neighborhood,postal_code,county,school,school_district")
    Observable<LocationSuggestionResponse> getLocationSuggestionsFull(@NonNull @Query("input") String search,
                                                                            @Nullable @Query("lat") Double latitude,
                                                                            @Nullable @Query("lon") Double longitude,
                                                                            @Nullable @Query("limit") Integer limit);

    // Asks for the maximum listing price for a monthly payment. monthly_payment is a primitive
    // long and is always sent; state, the down-payment amount or percent, and veteran are sent
    // only when non-null. Cache age is 1209600 s (14 days).
    @Headers({"Cache-Control: public, max-age=1209600"})
    @GET("/api/v1/mortgage/srp/max_listing_price")
    Observable<MaxPriceByMonthlyPaymentResponse> getMaxPriceByMonthlyPayment(@NonNull @Query("monthly_payment") long monthlyPayment,
                                                                                   @Nullable @Query("state") String state,
                                                                                   @Nullable @Query("down_payment_percent") Long downPaymentPercent,
                                                                                   @Nullable @Query("down_payment") Long downPayment,
                                                                                   @Nullable @Query("veteran") Boolean veteran);

    // Runs a mortgage calculation. Every input is boxed and nullable, so a call with all nulls
    // sends a bare /api/v1/mortgage/calculate. The order of the annotations does not matter, and
    // the cache age is 86400 s (1 day).
    @GET("/api/v1/mortgage/calculate")
    @Headers({"Cache-Control: public, max-age=86400"})
    Call<CalculationResponse> getMortgageCalculation(@Nullable @Query("price") Long price,
                                                          @Nullable @Query("downpayment") Long downPayment,
                                                          @Nullable @Query("term") Double term,
                                                          @Nullable @Query("rate") Double interestRate,
                                                          @Nullable @Query("tax_rate") Double propertyTaxRate,
                                                          @Nullable @Query("hoi") Double insurance,
                                                          @Nullable @Query("hoa") Double hoa);

    // Fetches rates, optionally for one postal code passed as loc; cached answers may be up to one
    // day old, as for the calculation.
    @GET("/api/v1/finance/rates")
    @Headers({"Cache-Control: public, max-age=86400"})
    Call<RatesResponse> getMortgageRates(@Nullable @Query("loc") String postalCode);

    // Lists the member's saved searches, under the same searches path that saveSearch and
    // deleteSavedSearch use.
    @GET("/api/v1/users/{member_id}/searches")
    Call<GetSearchesResponse> getSavedSearches(@NonNull @Path("member_id") String memberId);

    // Fetches one school. include_boundary is a primitive boolean, so Retrofit always sends it as
    // true or false. Cached answers may be up to 14 days old.
    @GET("/api/v1/schools/{school_id}")
    @Headers({"Cache-Control: public, max-age=1209600"})
    Call<School> getSchoolDetail(@NonNull @Path("school_id") String schoolId,
                                 @Query("include_boundary") boolean includeBoundary);

    // District counterpart of getSchoolDetail, with the same always-sent include_boundary flag and
    // the same 14-day cache age.
    @GET("/api/v1/school_districts/{school_district_id}")
    @Headers({"Cache-Control: public, max-age=1209600"})
    Call<SchoolDistrict> getSchoolDistrictDetail(@NonNull @Path("school_district_id") String schoolDistrictId,
                                                 @Query("include_boundary") boolean includeBoundary);

    // Loads configuration with platform=android fixed in the relative URL; each subscription to
    // the Observable issues a new call.
    @GET("/api/v1/configs?platform=android")
    Observable<ServerConfigResponse> getServerConfig();

    // Requests browse modules for one property. property_id, client_id, types and prop_status are
    // required strings, and limit is a primitive int that is always sent. Cache age is 7200 s.
    @Headers({"Cache-Control: public, max-age=7200"})
    @GET("/api/v1/browse_modules")
    Call<BrowseModulesResponse> getSimilarHomes(@NonNull @Query("property_id") String property_id,
                                                     @NonNull @Query("client_id") String clientId,
                                                     @NonNull @Query("types") String module_type,
                                                     @Query("limit") int limit,
                                                     @NonNull @Query("prop_status") String prop_status);

    // Fetches area trend data for a point. Both coordinates are primitives and always sent,
    // written with toString, so 40.5 goes out as lat=40.5.
    @Headers({"Cache-Control: public, max-age=7200"})
    @GET("/api/v1/area/trend")
    Observable<TrendResponse> getTrend(@Query("lat") double latitude,
                                                @Query("lon") double longitude);

    // Reads updates since start_time for the properties carried in the body. It must use POST
    // because Retrofit rejects @Body on GET. The response type is shared with
    // getUpdatesForSavedSearches.
    @POST("/api/v1/users/{member_id}/listings_update")
    Call<UpdatesResponse> getUpdatesForFavoritesOrRecentlyViewed(@NonNull @Path("member_id") String member_id,
                                                                      @NonNull @Query("start_time") String start_time,
                                                                      @NonNull @Body Properties propertiesRequest);

    // Saved-search counterpart. detail=true is fixed in the URL and limit is always sent;
    // search_type and saved_search_id narrow the request only when non-null.
    @POST("/api/v1/users/{member_id}/search_update?detail=true")
    Call<UpdatesResponse> getUpdatesForSavedSearches(@NonNull @Path("member_id") String member_id,
                                                          @NonNull @Query("start_time") String start_time,
                                                          @Query("limit") int limit,
                                                          @Nullable @Query("search_type") String searchType,
                                                          @Nullable @Query("saved_search_id") String savedSearchId,
                                                          @NonNull @Body RecentSearches recentSearchesRequest);

    // Hides listings by POSTing a HiddenListings body. retrieveHiddenListings returns the same
    // type, and unHideListing removes one entry by status and id.
    @POST("/api/v1/users/{member_id}/hide_listings")
    Call<Void> hideListing(@NonNull @Path("member_id") String member_id,
                                @NonNull @Body HiddenListings hiddenListingsRequest);

    // Resolves a location into search query parameters; searchboundary is sent as true or false
    // only when the Boolean is non-null. locationQueryRx uses the same path and cache age but
    // returns an Observable.
    @Headers({"Cache-Control: public, max-age=1209600"})
    @GET("/location/v1/queryparams")
    Call<LocationQueryResponse> locationQuery(@Query("loc") @NonNull String location,
                                                   @Nullable @Query("prop_status") String propertyStatus,
                                                   @Nullable @Query("searchboundary") Boolean isSearchBoundaryRequested);

    // Observable variant of locationQuery; a change to this endpoint's parameters should be made
    // in both methods.
    @Headers({"Cache-Control: public, max-age=1209600"})
    @GET("/location/v1/queryparams")
    Observable<LocationQueryResponse> locationQueryRx(@Query("loc") @NonNull String location,
                                                           @Nullable @Query("prop_status") String propertyStatus,
                                                           @Nullable @Query("searchboundary") Boolean isSearchBoundaryRequested);

    // Posts a tracking payload. The trailing slash is part of the request URL, so /api/v1/tracking
    // and /api/v1/tracking/ are different URLs to the server.
    @POST("/api/v1/tracking/")
    Call<Void> mapiTracking(@NonNull @Body PostBody json);

    // Sends a raw RequestBody, so the caller sets its media type, and returns the unparsed
    // ResponseBody, which the caller must close. The path has no leading slash, so Retrofit
    // resolves it against the base URL's path: with a base path of /x/ it becomes
    // /x/api/v1/signs/parse.
    @NonNull
    @POST("api/v1/signs/parse")
    Call<ResponseBody> parse(@Query("radius") @NonNull Float radius,
                               @NonNull @Body RequestBody body);

    // Requests similar listings for one property. The Long id is written into the path with
    // toString, so 123L becomes /api/v1/properties/123/might_also_like.
    @NonNull
    @POST("/api/v1/properties/{property_id}/might_also_like")
    Observable<MightAlsoLikeSearchResponse> performMightAlsoLikeSearch(@NonNull @Path("property_id") Long propertyId,
                                                                             @NonNull @Query("schema") String schema,
                                                                             @NonNull @Body MightAlsoLikeSearchRequest body);

    // Sends the same school query as schoolSearchByLatLng, with the identical fixed include list,
    // but returns a ResponseBody for the caller to parse and close.
    @GET("/api/v1/schools?include=[\"district\",\"boundary\",\"grades\",\"contact\",\"location\"]&include_districts=true")
    @Headers({"Cache-Control: public, max-age=1209600"})
    Call<ResponseBody> rawSchoolSearchByLatLng(@Query("lat") double latitude,
                                                                @Query("lon") double longitude);

    // Looks up listings by ids with schema=mapsearch fixed in the URL and returns the raw body; a
    // null ids argument drops the ids query entirely.
    @GET("/api/v1/properties?schema=mapsearch")
    Call<ResponseBody> rawSearchForSummaryByIds(@Query("ids") String ids);

    // Creates an account on the v2 users path; registerGuestUser posts to the guest sub-path with
    // the same optional header and visitor-id pair.
    @POST("/api/v2/users")
    Call<SignUpResponse> register(@Header("x-google-advertising-id") @Nullable String adid,
                                       @Query("visitor_id") @Nullable String movePsid,
                                       @Query("sdk_visitor_id") @Nullable String fbpsid,
                                       @Body @NonNull RegisterRequest body);

    @POST("/api/v2/users/guest")
    Call<SignUpResponse> registerGuestUser(@Header("x-google-advertising-id") @Nullable String adid,
                                                @Query("visitor_id") @Nullable String movePsid,
                                                @Query("sdk_visitor_id") @Nullable String fbpsid,
                                                @Body @NonNull RegisterGuestUserRequest body);

    // Removes a push token. Unlike addDeviceToken, it uses the v1 path, and the token is
    // percent-encoded as one path segment.
    @DELETE("/api/v1/users/{member_id}/pushtokens/{device_push_token}")
    Call<Void> removeDeviceToken(@NonNull @Path("member_id") String memberId,
                                      @NonNull @Path("device_push_token") String deviceToken);

    // Submits a ProblemReport body, which is the only input; no response body is read.
    @POST("/api/v1/user_problem_reporter/reportlisting")
    Call<Void> reportListing(@NonNull @Body ProblemReport report);

    // Requests a password reset with the email as a path segment, which Retrofit percent-encodes.
    @GET("/api/v1/users/resetpassword/{email}")
    Call<ResetPasswordResponse> resetPassword(@NonNull @Path("email") String email);

    // Returns the member's hidden listings as an Observable of the same HiddenListings type that
    // hideListing posts.
    @GET("/api/v1/users/{member_id}/hide_listings")
    Observable<HiddenListings> retrieveHiddenListings(@NonNull @Path("member_id") String member_id);

    // Fetches a listing from a caller-built URL. @Url takes the place of a relative path, so a
    // full URL overrides the base URL and a relative one resolves against it. Cache age is 7200 s.
    @Headers({"Cache-Control: public, max-age=7200"})
    @GET
    Call<MapiListingDetailResponse> retrieveListing(@NonNull @Url String url);

    // Overload that builds the listing URL from the property-id path and four required queries.
    // The two overloads differ in parameter count, so Java picks one from the call site.
    @Headers({"Cache-Control: public, max-age=7200"})
    @GET("/api/v1/properties/{property_id}")
    Call<MapiListingDetailResponse> retrieveListing(@NonNull @Path("property_id") String propertyId,
                                                         @NonNull @Query("listing_id") String listingId,
                                                         @NonNull @Query("prop_status") String propertyStatus,
                                                         @NonNull @Query("device_id") String deviceId,
                                                         @NonNull @Query("schema") String schema);

    // Saves the SavedSearch body for the member and returns a SaveSearchResponse; it takes the
    // same optional header and visitor-id pair as favoriteListing.
    @POST("/api/v1/users/{member_id}/searches")
    Call<SaveSearchResponse> saveSearch(@Header("x-google-advertising-id") @Nullable String adid,
                                             @NonNull @Path("member_id") String memberId,
                                             @Query("visitor_id") @Nullable String movePsid,
                                             @Query("sdk_visitor_id") @Nullable String fbpsid,
                                             @NonNull @Body SavedSearch saveSearchRequest);

    // Searches schools in a city, leaving off a null city or state_code. Its fixed include list
    // lacks contact and location, which the bounds and lat/lng searches request.
    @GET("/api/v1/schools?include=[\"district\",\"boundary\",\"grades\"]&include_districts=true")
    @Headers({"Cache-Control: public, max-age=1209600"})
    Observable<SchoolSearchResponse> schoolSearch(@Query("city") String city,
                                                       @Query("state_code") String stateCode);

    // Searches schools inside a polygon passed as one points string, already formatted by the
    // caller.
    @GET("/api/v1/schools?include=[\"district\",\"boundary\",\"grades\",\"contact\",\"location\"]&include_districts=true")
    @Headers({"Cache-Control: public, max-age=1209600"})
    Observable<SchoolSearchResponse> schoolSearchByBounds(@Query("points") String polygonPoints);

    // Searches schools around a point; both primitive coordinates are always sent.
    @GET("/api/v1/schools?include=[\"district\",\"boundary\",\"grades\",\"contact\",\"location\"]&include_districts=true")
    @Headers({"Cache-Control: public, max-age=1209600"})
    Observable<SchoolSearchResponse> schoolSearchByLatLng(@Query("lat") double latitude,
                                                               @Query("lon") double longitude);

    // Runs the full property search. loc and schema are required, offset and limit are primitives
    // and always sent, and each remaining filter is added only when non-null, so callers pass null
    // for unused filters. CharSequence arguments are sent through toString. Cache age is 300 s (5
    // minutes).
    @NonNull
    @Headers({"Cache-Control: public, max-age=300"})
    @GET("/api/v1/properties")
    Observable<SearchResponse> searchForSummaryByIds(@NonNull @Query("loc") CharSequence queryString,
                                                          @Nullable @Query("postal_code") CharSequence postalCode,
                                                          @Nullable @Query("neighbourhood") CharSequence neighborhood,
                                                          @Nullable @Query("street") String street,
                                                          @Nullable @Query("city") CharSequence city,
                                                          @Nullable @Query("county") String county,
                                                          @Nullable @Query("state_code") CharSequence stateCode,
                                                          @Nullable @Query("school_id") String schoolId,
                                                          @Nullable @Query("district_id") String districtId,
                                                          @Nullable @Query("beds_min") Integer bedRooms,
                                                          @Nullable @Query("beds_max") Integer maxBedRooms,
                                                          @Nullable @Query("baths_min") Integer bathRooms,
                                                          @Nullable @Query("baths_max") Integer maxBathRooms,
                                                          @Nullable @Query("price_min") Integer minListPrice,
                                                          @Nullable @Query("price_max") Integer maxListPrice,
                                                          @Nullable @Query("photo_count_min") Integer minPhotoCount,
                                                          @Nullable @Query("prop_type") String propertyType,
                                                          @Nullable @Query("prop_sub_type") String propertySubType,
                                                          @Nullable @Query("features") String features,
                                                          @Nullable @Query("ids") String ids,
                                                          @Nullable @Query("mls_id") String mlsId,
                                                          @Nullable @Query("notification") Boolean notification,
                                                          @Nullable @Query("start_date") String startDate,
                                                          @Nullable @Query("end_date") String endDate,
                                                          @Nullable @Query("listing_type") String listingType,
                                                          @Query("offset") int offset,
                                                          @Query("limit") int limit,
                                                          @NonNull @Query("schema") String schema,
                                                          @Nullable @Query("sort") String sortType,
                                                          @Nullable @Query("allows_cats") Boolean allowCats,
                                                          @Nullable @Query("allows_dogs") Boolean allowDogs,
                                                          @Nullable @Query("no_pet_policy") Boolean noPetPolicy,
                                                          @Nullable @Query("no_pets_allowed") Boolean noPetsAllowed,
                                                          @Nullable @Query("mapi_recently_added") Boolean mapiRecentlyAdded,
                                                          @Nullable @Query("radius") Float searchRadius,
                                                          @Nullable @Query("points") String polygonPoints,
                                                          @Nullable @Query("prop_status") String propertyStatuses,
                                                          @Nullable @Query("is_recently_sold") Boolean isRecentlySold,
                                                          @Nullable @Query("recently_removed_from_mls") Boolean isRecentlyRemovedFromMls,
                                                          @Nullable @Query("lot_sqft_min") Integer minLotSqft,
                                                          @Nullable @Query("lot_sqft_max") Integer maxLotSqft,
                                                          @Nullable @Query("sqft_min") Integer minSqFt,
                                                          @Nullable @Query("sqft_max") Integer maxSqFt,
                                                          @Nullable @Query("age_min") Integer minYearBuilt,
                                                          @Nullable @Query("age_max") Integer maxYearBuilt,
                                                          @Nullable @Query("is_foreclosure") Boolean isForeclosure,
                                                          @Nullable @Query("is_new_construction") Boolean isNewConstruction,
                                                          @Nullable @Query("is_new_plan") Boolean isNewHome,
                                                          @Nullable @Query("reduced") Boolean isReduced,
                                                          @Nullable @Query("listed_date_min") String minListedDate,
                                                          @Nullable @Query("open_house_date_min") String minOpenHousesStartDate,
                                                          @Nullable @Query("open_house_date_max") String maxOpenHousesEndDate,
                                                          @Nullable @Query("is_pending") Boolean isPending,
                                                          @Nullable @Query("is_contingent") Boolean isContingent,
                                                          @Nullable @Query("is_matterports") Boolean isMatterports);

    // Searches a location with no cache header; searchLocationRx uses the same path but allows
    // cached answers up to 900 s.
    @GET("/api/v1/location/search")
    Call<LocationSearchResponse> searchLocation(@Query("loc") @NonNull String location);

    @GET("/api/v1/location/search")
    @Headers({"Cache-Control: public, max-age=900"})
    Observable<LocationSearchResponse> searchLocationRx(@Query("loc") @NonNull String location);

    // Loads notifications from a caller-built URL; @Url takes the place of the relative path.
    @GET
    Observable<PropertyNotifications> searchNotifications(@NonNull @Url String url);

    // Builds the notifications URL from member and visitor path segments. schema is required, and
    // the date range, status, offset and limit are boxed, so each is sent only when non-null.
    @GET("/api/v1/users/{member_id}/{client_visitor_id}/alerts")
    Observable<PropertyNotifications> searchNotifications(@NonNull @Path("member_id") String memberId,
                                                               @Nullable @Path("client_visitor_id") String clientVisitedId,
                                                               @NonNull @Query("schema") String schema,
                                                               @Nullable @Query("start_date") String startDate,
                                                               @Nullable @Query("end_date") String endDate,
                                                               @Nullable @Query("prop_status") String propertyStatus,
                                                               @Nullable @Query("offset") Integer offset,
                                                               @Nullable @Query("limit") Integer limit);

    // Searches properties in one city and state. The Boolean isRecentlySold is sent only when
    // non-null, while the other four are required.
    @GET("/api/v1/properties")
    Call<SearchResponse> searchProperties(
            @Query("city") @NonNull CharSequence cityName,
            @Query("state_code") @NonNull CharSequence stateCode,
            @Query("schema") @NonNull String schema,
            @Query("prop_status") @NonNull String propertyStatus,
            @Query("is_recently_sold") Boolean isRecentlySold);

    // Runs a search from a caller-built URL and sends the member id in a mapi_member_id header;
    // cached answers may be up to 300 s old, the same age as searchForSummaryByIds.
    @GET
    @Headers({"Cache-Control: public, max-age=300"})
    Call<SearchResponse> searchProperties(
            @NonNull @Header("mapi_member_id") String userSGUID,
            @NonNull @Url String url);

    // Posts an IdSearchRequest body to the same /api/v1/properties path that the GET searches use;
    // only the HTTP method tells them apart.
    @POST("/api/v1/properties")
    Call<IdSearchResponse> searchPropertiesByIds(@NonNull @Query("schema") String schema,
                                                      @NonNull @Body IdSearchRequest body);

    // Signs in with credentials in the LogInRequest body; include_resources is added to the query
    // only when non-null.
    @POST("/api/v2/users/auth")
    Call<LogInResponse> signIn(@Header("x-google-advertising-id") @Nullable String adid,
                                    @Query("visitor_id") @Nullable String movePsid,
                                    @Query("sdk_visitor_id") @Nullable String fbpsid,
                                    @Body @NonNull LogInRequest logInRequest,
                                    @Query("include_resources") @Nullable Boolean includeResources);

    // Observable form of signIn with the same parameters; a change to one should be made in the
    // other as well.
    @POST("/api/v2/users/auth")
    Observable<LogInResponse> signInRx(@Header("x-google-advertising-id") @Nullable String adid,
                                            @Query("visitor_id") @Nullable String movePsid,
                                            @Query("sdk_visitor_id") @Nullable String fbpsid,
                                            @Body @NonNull LogInRequest logInRequest,
                                            @Query("include_resources") @Nullable Boolean includeResources);

    // Submits a lead; the request body is the only input, and the response arrives through the
    // Observable.
    @POST("/api/v1/leads")
    Observable<LeadSubmissionResponse> submitLead(@NonNull @Body LeadSubmissionRequest mapiLeadSubmission);

    // Unhides one listing; the status and the property id are both path segments, and together
    // they name the entry to remove.
    @DELETE("/api/v1/users/{member_id}/hide_listings/{prop_status}/{property_id}")
    Call<Void> unHideListing(
            @NonNull @Path("member_id") String member_id,
            @NonNull @Path("prop_status") String prop_status,
            @NonNull @Path("property_id") String propertyId);

    // Sends member settings by PUT to the v2 member path and returns the response as an
    // Observable.
    @PUT("/api/v2/users/{member_id}")
    Observable<UpdateMemberResponse> updateUserSettings(
            @NonNull @Path("member_id") String memberId,
            @NonNull @Body UpdateMemberRequest updateMemberRequest);
}
