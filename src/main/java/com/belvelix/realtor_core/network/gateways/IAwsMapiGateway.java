/*
 * Declares the Retrofit endpoints for listings, locations, schools, users, favorites, mortgages
 * and tracking, so each method describes one HTTP request whose implementation Retrofit generates.
 * Methods that return Call send nothing until the caller executes or enqueues them. Methods that
 * return Observable send the request when subscribed to, and they need an RxJava call adapter
 * registered on the Retrofit instance. Several paths come in pairs (Call and Rx, cached and
 * uncached, typed and raw ResponseBody). Fixed Cache-Control request headers set how long an HTTP
 * cache may serve a stored response, and boxed or reference query arguments are left off the URL
 * when null.
 */
package com.belvelix.realtor_core.network.gateways;

import com.belvelix.realtor_core.javalib.model.SearchResponse;
import com.belvelix.realtor_core.javalib.model.domain.LocationQueryResponse;
import com.belvelix.realtor_core.javalib.model.domain.ProblemReport;
import com.belvelix.realtor_core.javalib.model.domain.SavedSearch;
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModulesResponse;
import com.belvelix.realtor_core.javalib.model.domain.building.BuildingResponse;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.realtor_core.javalib.model.domain.property.CalculationResponse;
import com.belvelix.realtor_core.javalib.model.domain.property.MaxPriceByMonthlyPaymentResponse;
import com.belvelix.realtor_core.javalib.model.domain.property.RatesResponse;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.UpdatesResponse;
import com.belvelix.realtor_core.javalib.model.domain.updates.post.Properties;
import com.belvelix.realtor_core.javalib.model.domain.updates.post.RecentSearches;
import com.belvelix.realtor_core.javalib.model.requests.AgentAssignmentRequest;
import com.belvelix.realtor_core.javalib.model.requests.ClientAppIdForBraze;
import com.belvelix.realtor_core.javalib.model.requests.DeleteSavedSearchRequest;
import com.belvelix.realtor_core.javalib.model.requests.FavoriteListingRequest;
import com.belvelix.realtor_core.javalib.model.requests.HiddenListings;
import com.belvelix.realtor_core.javalib.model.requests.IdSearchRequest;
import com.belvelix.realtor_core.javalib.model.requests.LeadSubmissionRequest;
import com.belvelix.realtor_core.javalib.model.requests.MightAlsoLikeSearchRequest;
import com.belvelix.realtor_core.javalib.model.requests.PushTokenRequest;
import com.belvelix.realtor_core.javalib.model.requests.UpdateMemberRequest;
import com.belvelix.realtor_core.javalib.model.responses.AgentAssignmentResponse;
import com.belvelix.realtor_core.javalib.model.responses.CommuteDetailsResponse;
import com.belvelix.realtor_core.javalib.model.responses.CommuteTimeResponse;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;
import com.belvelix.realtor_core.javalib.model.responses.GetSearchesResponse;
import com.belvelix.realtor_core.javalib.model.responses.IdSearchResponse;
import com.belvelix.realtor_core.javalib.model.responses.IsAgentAssignedResponse;
import com.belvelix.realtor_core.javalib.model.responses.LeadSubmissionResponse;
import com.belvelix.realtor_core.javalib.model.responses.LoanAmountByMonthlyPaymentResponse;
import com.belvelix.realtor_core.javalib.model.responses.LocationGeoResponse;
import com.belvelix.realtor_core.javalib.model.responses.LocationSearchResponse;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse;
import com.belvelix.realtor_core.javalib.model.responses.LogInSignUpResponse;
import com.belvelix.realtor_core.javalib.model.responses.MapiListingDetailResponse;
import com.belvelix.realtor_core.javalib.model.responses.MightAlsoLikeSearchResponse;
import com.belvelix.realtor_core.javalib.model.responses.MonthlyPaymentByLoanAmountResponse;
import com.belvelix.realtor_core.javalib.model.responses.SaveSearchResponse;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;
import com.belvelix.realtor_core.javalib.model.responses.SchoolSearchResponse;
import com.belvelix.realtor_core.javalib.model.responses.ServerConfigResponse;
import com.belvelix.realtor_core.javalib.model.responses.TrendResponse;
import com.belvelix.realtor_core.javalib.model.responses.UpdateMemberResponse;
import com.belvelix.realtor_core.network.mapitracking.PostBody;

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

public interface IAwsMapiGateway {
   /**
    * Call<Void> ignores any response body, so the caller judges success only from the HTTP status.
    */
   @POST("/api/v1/user_problem_reporter/reportlisting")
   Call<Void> reportListing(@Body ProblemReport request);

   /**
    * max-age=1209600 seconds is 14 days. searchBoundary is boxed, so null drops searchboundary
    * from the query.
    */
   @GET("/location/v1/queryparams")
   @Headers({"Cache-Control: public, max-age=1209600"})
   Call<LocationQueryResponse> locationQuery(@Query("loc") String loc, @Query("prop_status") String propStatus, @Query("searchboundary") Boolean searchBoundary);

   /**
    * Same path, parameters and 14-day cache as locationQuery, but the request is sent on
    * subscription and sent again on each new subscription.
    */
   @GET("/location/v1/queryparams")
   @Headers({"Cache-Control: public, max-age=1209600"})
   Observable<LocationQueryResponse> locationQueryRx(@Query("loc") String loc, @Query("prop_status") String propStatus, @Query("searchboundary") Boolean searchBoundary);

   /**
    * The trailing slash is part of the path, so the server sees "/api/v1/tracking/" exactly.
    */
   @POST("/api/v1/tracking/")
   Call<Void> mapiTracking(@Body PostBody json);

   /**
    * schema=mapsearch is fixed in the path and ids is appended after it. The body comes back as
    * raw ResponseBody with no conversion, so the caller must read and close it.
    */
   @GET("/api/v1/properties?schema=mapsearch")
   Call<ResponseBody> rawSearchForSummaryByIds(@Query("ids") String ids);

   /**
    * Searches by city and state_code. The fixed include list here asks for district, boundary and
    * grades only, while the bounds and lat/lng variants also ask for contact and location.
    */
   @GET("/api/v1/schools?include=[\"district\",\"boundary\",\"grades\"]&include_districts=true")
   @Headers({"Cache-Control: public, max-age=1209600"})
   Observable<SchoolSearchResponse> schoolSearch(@Query("city") String city, @Query("state_code") String stateCode);

   /**
    * The whole search area travels as one points string whose format is set by the caller.
    */
   @GET("/api/v1/schools?include=[\"district\",\"boundary\",\"grades\",\"contact\",\"location\"]&include_districts=true")
   @Headers({"Cache-Control: public, max-age=1209600"})
   Observable<SchoolSearchResponse> schoolSearchByBounds(@Query("points") String points);

   /**
    * lat and lon are primitive doubles, so they are always sent; 0.0 goes out as a real coordinate
    * rather than being omitted.
    */
   @GET("/api/v1/schools?include=[\"district\",\"boundary\",\"grades\",\"contact\",\"location\"]&include_districts=true")
   @Headers({"Cache-Control: public, max-age=1209600"})
   Observable<SchoolSearchResponse> schoolSearchByLatLng(@Query("lat") double lat, @Query("lon") double lon);

   /**
    * Same request as schoolSearchByLatLng, but it returns the unparsed ResponseBody, which the
    * caller must close.
    */
   @GET("/api/v1/schools?include=[\"district\",\"boundary\",\"grades\",\"contact\",\"location\"]&include_districts=true")
   @Headers({"Cache-Control: public, max-age=1209600"})
   Call<ResponseBody> rawSchoolSearchByLatLng(@Query("lat") double lat, @Query("lon") double lon);

   /**
    * includeBoundary is primitive, so include_boundary is always sent as true or false.
    */
   @GET("/api/v1/schools/{school_id}")
   @Headers({"Cache-Control: public, max-age=1209600"})
   Call<School> getSchoolDetail(@Path("school_id") String schoolId, @Query("include_boundary") boolean includeBoundary);

   /**
    * GET on the same path that saveSearch POSTs to.
    */
   @GET("/api/v1/users/{member_id}/searches")
   Call<GetSearchesResponse> getSavedSearches(@Path("member_id") String memberId);

   /**
    * A null googleAdsId leaves the x-google-advertising-id header off, and null visitor ids drop
    * their query parameters. memberId is required as a path value.
    */
   @POST("/api/v1/users/{member_id}/searches")
   Call<SaveSearchResponse> saveSearch(@Header("x-google-advertising-id") String googleAdsId, @Path("member_id") String memberId, @Query("visitor_id") String visitorId, @Query("sdk_visitor_id") String sdkVisitorId, @Body SavedSearch savedSearch);

   /**
    * Deletion uses POST to a bulk_delete path with a request body rather than DELETE, and it
    * carries the same advertising header and visitor queries as saveSearch.
    */
   @POST("/api/v1/users/{member_id}/searches/bulk_delete")
   Call<Void> deleteSavedSearch(@Header("x-google-advertising-id") String googleAdsId, @Path("member_id") String memberId, @Query("visitor_id") String visitorId, @Query("sdk_visitor_id") String sdkVisitorId, @Body DeleteSavedSearchRequest deleteSearchRequest);

   /**
    * Works like getSchoolDetail: 14-day cache, and the boundary flag is always sent.
    */
   @GET("/api/v1/school_districts/{school_district_id}")
   @Headers({"Cache-Control: public, max-age=1209600"})
   Call<SchoolDistrict> getSchoolDistrictDetail(@Path("school_district_id") String schoolDistrictId, @Query("include_boundary") boolean includeBoundary);

   /**
    * No leading slash, so this path resolves relative to the base URL's own path instead of its
    * host root. The RequestBody is sent as given without a converter, so the caller sets its media
    * type. A null radius is omitted.
    */
   @POST("api/v1/signs/parse")
   Call<ResponseBody> parse(@Query("radius") Float radius, @Body RequestBody requestBody);

   /**
    * The Long property id fills the path. The body carries the query object and schema picks the
    * response shape.
    */
   @POST("/api/v1/properties/{property_id}/might_also_like")
   Observable<MightAlsoLikeSearchResponse> performMightAlsoLikeSearch(@Path("property_id") Long id, @Query("schema") String schema, @Body MightAlsoLikeSearchRequest mightAlsoLikeQueryObject);

   /**
    * Uses the v2 users path. A null memberId drops the member_id query instead of failing.
    */
   @GET("/api/v2/users/is_agent_assigned")
   Observable<IsAgentAssignedResponse> getAgentAssignedFlag(@Query("member_id") String memberId);

   /**
    * Adding a token uses the v2 path, while removeDeviceToken uses v1.
    */
   @POST("/api/v2/users/{member_id}/pushtokens")
   Call<Void> addDeviceToken(@Path("member_id") String member_id, @Body PushTokenRequest body);

   /**
    * Both the member id and the token are path values, so neither may be null.
    */
   @DELETE("/api/v1/users/{member_id}/pushtokens/{device_push_token}")
   Call<Void> removeDeviceToken(@Path("member_id") String member_id, @Path("device_push_token") String deviceToken);

   /**
    * POST so the property list can travel in the body. A null start_time is omitted from the
    * query.
    */
   @POST("/api/v1/users/{member_id}/listings_update")
   Call<UpdatesResponse> getUpdatesForFavoritesOrRecentlyViewed(@Path("member_id") String member_id, @Query("start_time") String start_time, @Body Properties properties);

   /**
    * Call form of getFavoriteListingsRx on the same path.
    */
   @GET("/api/v1/users/{member_id}/favorites")
   Call<FavoriteListingResponse> getFavoriteListings(@Path("member_id") String member_id);

   /**
    * Same header and visitor query pattern as saveSearch; a null advertising id or visitor id is
    * dropped.
    */
   @POST("/api/v1/users/{member_id}/favorites")
   Call<FavoriteListingResponse> favoriteListing(@Header("x-google-advertising-id") String googleAdvertisingId, @Path("member_id") String member_id, @Query("visitor_id") String visitor_id, @Query("sdk_visitor_id") String sdk_visitor_id, @Body FavoriteListingRequest body);

   /**
    * The area types are fixed in the path. lat, lon and limit are boxed, so any of them can be
    * null and omitted. max-age=900 is 15 minutes.
    */
   @GET("/api/v1/location/autocomplete?area_types=address,city,state,neighborhood,postal_code,county,school,school_district")
   @Headers({"Cache-Control: public, max-age=900"})
   Observable<LocationSuggestionResponse> getLocationSuggestionsFull(@Query("input") String query, @Query("lat") Double lat, @Query("lon") Double lon, @Query("limit") Integer limit);

   /**
    * Same as getLocationSuggestionsFull, except that the caller passes area_types, and a null
    * value drops it.
    */
   @GET("/api/v1/location/autocomplete")
   @Headers({"Cache-Control: public, max-age=900"})
   Observable<LocationSuggestionResponse> getLocationSuggestions(@Query("input") String query, @Query("area_types") String areaTypes, @Query("lat") Double lat, @Query("lon") Double lon, @Query("limit") Integer limit);

   /**
    * The four integers are per-status result limits.
    * max-age=7200 is 2 hours.
    */
   @GET("/api/v1/building/{building_address}")
   @Headers({"Cache-Control: public, max-age=7200"})
   Call<BuildingResponse> getBuildingDetail(@Path("building_address") String buildingAddress, @Query("for_sale_limit") Integer forSaleLimit, @Query("off_market_limit") Integer offMarketLimit, @Query("recently_sold_limit") Integer recentlySoldLimit, @Query("for_rent_limit") Integer forRentLimit, @Query("include") String propertyFields);

   /**
    * 7200 seconds is a 2-hour cache. Only propertyId is required; each of the six query values is
    * omitted when null.
    */
   @GET("/api/v1/properties/{property_id}")
   @Headers({"Cache-Control: public, max-age=7200"})
   Call<MapiListingDetailResponse> retrieveListing(@Path("property_id") String propertyId, @Query("listing_id") String listingId, @Query("prop_status") String listingStatus, @Query("device_id") String deviceId, @Query("schema") String schema, @Query("tag_version") String tagVersion);

   /**
    * platform=android is fixed in the path, and unlike most lookups here this request sends no
    * Cache-Control header.
    */
   @GET("/api/v1/configs?platform=android")
   Observable<ServerConfigResponse> getServerConfig();

   /**
    * The full relative URL with its query string is built by the caller. The member id header is
    * left out when memberId is null.
    */
   @GET
   @Headers({"Cache-Control: public, max-age=300"})
   Call<SearchResponse> searchProperties(@Header("mapi_member_id") String memberId, @Url String url);

   @GET
   @Headers({"Cache-Control:private, max-age=0, no-cache"})
   Call<SearchResponse> searchPropertiesNoCache(@Header("mapi_member_id") String memberId, @Url String url);

   /**
    * offset and limit are primitive ints and always sent, for example offset 0 and limit 50 give
    * offset=0&limit=50. Every other argument is omitted when null, so callers pass null for unused
    * filters. CharSequence values are sent through toString. max-age=300 is 5 minutes.
    */
   @GET("/api/v1/properties")
   @Headers({"Cache-Control: public, max-age=300"})
   Observable<SearchResponse> searchForSummaryByIds(@Query("loc") CharSequence streetAddress, @Query("postal_code") CharSequence postalCode, @Query("neighbourhood") CharSequence neighbourhood, @Query("street") String street, @Query("city") CharSequence city, @Query("county") String county, @Query("state_code") CharSequence state, @Query("school_id") String schoolId, @Query("district_id") String districtId, @Query("beds_min") Integer beds_min, @Query("beds_max") Integer beds_max, @Query("baths_min") Integer baths_min, @Query("baths_max") Integer baths_max, @Query("price_min") Integer price_min, @Query("price_max") Integer price_max, @Query("photo_count_min") Integer photo_count_min, @Query("prop_type") String prop_type, @Query("prop_sub_type") String prop_sub_type, @Query("features") String features, @Query("ids") String ids, @Query("mls_id") String mls_id, @Query("notification") Boolean notification, @Query("start_date") String start_date, @Query("end_date") String end_date, @Query("listing_type") String listing_type, @Query("offset") int offset, @Query("limit") int limit, @Query("schema") String schema, @Query("sort") String sort, @Query("allows_cats") Boolean allows_cats, @Query("allows_dogs") Boolean allows_dogs, @Query("no_pet_policy") Boolean no_pet_policy, @Query("no_pets_allowed") Boolean no_pets_allowed, @Query("mapi_recently_added") Boolean mapi_recently_added, @Query("radius") Float radius, @Query("points") String points, @Query("prop_status") String prop_status, @Query("is_recently_sold") Boolean is_recently_sold, @Query("recently_removed_from_mls") Boolean recently_removed_from_mls, @Query("lot_sqft_min") Integer lot_sqft_min, @Query("lot_sqft_max") Integer lot_sqft_max, @Query("sqft_min") Integer sqft_min, @Query("sqft_max") Integer sqft_max, @Query("age_min") Integer age_min, @Query("age_max") Integer age_max, @Query("is_foreclosure") Boolean is_foreclosure, @Query("is_new_construction") Boolean is_new_construction, @Query("is_new_plan") Boolean is_new_plan, @Query("reduced") Boolean reduced, @Query("listed_date_min") String listed_date_min, @Query("open_house_date_min") String open_house_date_min, @Query("open_house_date_max") String open_house_date_max, @Query("is_pending") Boolean is_pending, @Query("is_contingent") Boolean is_contingent, @Query("is_matterports") Boolean is_matterports, @Query("has_tour") Boolean has_tour);

   /**
    * POST so the id list goes in the body. This is the Rx form of searchPropertiesByIds.
    */
   @POST("/api/v1/properties")
   Observable<IdSearchResponse> searchPropertiesByIdsRx(@Query("schema") String schema, @Body IdSearchRequest body);

   /**
    * Call form of searchPropertiesByIdsRx, with the same path, schema query and body.
    */
   @POST("/api/v1/properties")
   Call<IdSearchResponse> searchPropertiesByIds(@Query("schema") String schema, @Body IdSearchRequest body);

   /**
    * Both member_id and client_visitor_id are path values and required. offset and limit are
    * boxed, so paging can be left off with null.
    */
   @GET("/api/v1/users/{member_id}/{client_visitor_id}/alerts")
   Observable<PropertyNotifications> searchNotifications(@Path("member_id") String memberId, @Path("client_visitor_id") String clientVisitorId, @Query("schema") String schema, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("prop_status") String propertyStatus, @Query("offset") Integer offset, @Query("limit") Integer limit);

   /**
    * polygon_type=Polygon is fixed. lat, lon, interval and tod are primitives and always sent, for
    * example an interval of 1800 gives interval_in_seconds=1800. 86400 seconds is one day.
    */
   @GET("/api/v1/commute_time?polygon_type=Polygon")
   @Headers({"Cache-Control: public, max-age=86400"})
   Observable<CommuteTimeResponse> getCommuteTimePolygon(@Query("client_id") String clientId, @Query("lat") double lat, @Query("lon") double lon, @Query("interval_in_seconds") int intervalInSeconds, @Query("tod") int departureTime, @Query("transportation_type") String transportationType);

   /**
    * PUT to the v2 user path with the whole update request as the body.
    */
   @PUT("/api/v2/users/{member_id}")
   Observable<UpdateMemberResponse> updateUserSettings(@Path("member_id") String memberId, @Body UpdateMemberRequest updateMemberRequest);

   /**
    * The email is a path segment, so it must not be null.
    */
   @GET("/api/v1/users/resetpassword/{email}")
   Call<LogInSignUpResponse> resetPassword(@Path("email") String email);

   /**
    * limit is a primitive and always sent. 7200 seconds is 2 hours.
    */
   @GET("/api/v1/browse_modules")
   @Headers({"Cache-Control: public, max-age=7200"})
   Call<BrowseModulesResponse> getSimilarHomes(@Query("property_id") String propertyId, @Query("client_id") String clientId, @Query("types") String types, @Query("limit") int limit, @Query("prop_status") String propStatus);

   /**
    * Overload of searchNotifications in which the caller supplies the complete URL, so no path
    * template, query parameters or cache header apply.
    */
   @GET
   Observable<PropertyNotifications> searchNotifications(@Url String url);

   /**
    * GET, POST and DELETE on hide_listings together read, add and remove hidden listings for one
    * member.
    */
   @GET("/api/v1/users/{member_id}/hide_listings")
   Observable<HiddenListings> retrieveHiddenListings(@Path("member_id") String memberId);

   /**
    * The listings to hide travel in the body; the response body is ignored.
    */
   @POST("/api/v1/users/{member_id}/hide_listings")
   Call<Void> hideListing(@Path("member_id") String member_id, @Body HiddenListings hiddenListings);

   /**
    * A hidden listing is identified by both its status and its property id, each a required path
    * value.
    */
   @DELETE("/api/v1/users/{member_id}/hide_listings/{prop_status}/{property_id}")
   Call<Void> unHideListing(@Path("member_id") String memberId, @Path("prop_status") String propStatus, @Path("property_id") String propertyId);

   /**
    * 604800 seconds is 7 days. Each string query is omitted when null.
    */
   @GET("/api/v1/location/distance")
   @Headers({"Cache-Control: public, max-age=604800"})
   Observable<CommuteDetailsResponse> getCommuteDetails(@Query("origins") String origins, @Query("destinations") String destinations, @Query("departure_time") String departureTime, @Query("traffic_model") String trafficModel, @Query("mode") String mode);

   /**
    * 7-day cache. lat and lon are primitives and always sent.
    */
   @GET("/api/v1/area/trend")
   @Headers({"Cache-Control: public, max-age=604800"})
   Observable<TrendResponse> getTrend(@Query("lat") double lat, @Query("lon") double lon);

   /**
    * No cache header, so each submission goes to the server.
    */
   @POST("/api/v1/leads")
   Observable<LeadSubmissionResponse> submitLead(@Body LeadSubmissionRequest leadSubmissionRequest);

   /**
    * The favorite to delete is named in the path, with the same advertising header and visitor
    * queries as favoriteListing.
    */
   @DELETE("/api/v1/users/{member_id}/favorites/{favorite_id}")
   Call<Void> deleteFavoriteListing(@Header("x-google-advertising-id") String googleAdvertisingId, @Path("member_id") String member_id, @Path("favorite_id") String favorite_id, @Query("visitor_id") String visitor_id, @Query("sdk_visitor_id") String sdk_visitor_id);

   /**
    * Rx form of getFavoriteListings on the same path.
    */
   @GET("/api/v1/users/{member_id}/favorites")
   Observable<FavoriteListingResponse> getFavoriteListingsRx(@Path("member_id") String member_id);

   /**
    * Observable<Void> carries no usable body, so subscribers learn only whether the request
    * completed or failed.
    */
   @POST("/api/v1/users/send_clientAppId/{member_id}")
   Observable<Void> sendAppIdToBraze(@Path("member_id") String member_id, @Body ClientAppIdForBraze clientAppIdForBraze);

   /**
    * The zipCode argument is sent as the loc query. 86400 seconds is one day.
    */
   @GET("/api/v1/finance/rates")
   @Headers({"Cache-Control: public, max-age=86400"})
   Call<RatesResponse> getMortgageRates(@Query("loc") String zipCode);

   /**
    * Every argument is boxed, so any of them can be null and omitted. Results are cached for one
    * day.
    */
   @GET("/api/v1/mortgage/calculate")
   @Headers({"Cache-Control: public, max-age=86400"})
   Call<CalculationResponse> getMortgageCalculation(@Query("price") Long price, @Query("downpayment") Long downPayment, @Query("term") Double borrowTerm, @Query("rate") Double interestRate, @Query("tax_rate") Double propertyTaxRate, @Query("hoi") Double homeOwnersInsurance, @Query("hoa") Double hoa);

   /**
    * monthly_payment is a primitive long and always sent. This is the reverse of
    * getMonthlyPaymentByLoanAmount, cached for 14 days.
    */
   @GET("/api/v1/mortgage/calculators/loan_amount")
   @Headers({"Cache-Control: public, max-age=1209600"})
   Observable<LoanAmountByMonthlyPaymentResponse> getLoanAmountByMonthlyPayment(@Query("monthly_payment") long monthlyPayment, @Query("state") String state);

   /**
    * loan_amount is a primitive long and always sent. Same 14-day cache as the loan amount
    * calculator.
    */
   @GET("/api/v1/mortgage/calculators/monthly_payment")
   @Headers({"Cache-Control: public, max-age=1209600"})
   Observable<MonthlyPaymentByLoanAmountResponse> getMonthlyPaymentByLoanAmount(@Query("loan_amount") long loanAmount, @Query("state") String state);

   /**
    * monthly_payment is always sent. The down payment can be given as a percent, an amount, or
    * neither, since both are boxed and dropped when null.
    */
   @GET("/api/v1/mortgage/srp/max_listing_price")
   @Headers({"Cache-Control: public, max-age=1209600"})
   Observable<MaxPriceByMonthlyPaymentResponse> getMaxPriceByMonthlyPayment(@Query("monthly_payment") long monthlyPayment, @Query("state") String state, @Query("down_payment_percent") Long downPaymentPercent, @Query("down_payment") Long downPayment, @Query("veteran") Boolean veteran);

   /**
    * Call form with caller-chosen area types and no cache header.
    */
   @GET("/api/v1/location/search")
   Call<LocationSearchResponse> searchLocation(@Query("loc") String query, @Query("area_types") String areaTypes);

   /**
    * Rx form without area_types, cached for 15 minutes.
    */
   @GET("/api/v1/location/search")
   @Headers({"Cache-Control: public, max-age=900"})
   Observable<LocationSearchResponse> searchLocationRx(@Query("loc") String query);

   /**
    * POST with the request object as the body; the Observable sends it on subscription.
    */
   @POST("/api/v1/users/assigned_agent")
   Observable<AgentAssignmentResponse> fetchAgentAssignment(@Body AgentAssignmentRequest request);

   /**
    * detail=true is fixed in the path. limit is primitive and always sent, and the other queries
    * are omitted when null.
    */
   @POST("/api/v1/users/{member_id}/search_update?detail=true")
   Call<UpdatesResponse> getUpdatesForSavedSearches(@Path("member_id") String member_id, @Query("start_time") String last_check_time, @Query("limit") int limit, @Query("search_type") String searchType, @Query("saved_search_id") String saved_search_id, @Body RecentSearches recentSearches);

   /**
    * Like queryparams, this lives under /location/v1 rather than /api, and it is cached for 14
    * days.
    */
   @GET("/location/v1/geo")
   @Headers({"Cache-Control: public, max-age=1209600"})
   Observable<LocationGeoResponse> geocode(@Query("loc") String query);
}
