/*
 * Stands in for the remote MAPI gateway by answering calls with objects built in memory, so
 * callers can run without a server. Call-style methods return anonymous MockRetrofitCall
 * subclasses whose execute() wraps a freshly built body in a successful Retrofit response.
 * Rx-style methods wrap an object in Observable.just, which emits it once and completes. Most
 * canned answers ignore their arguments: geocode switches on one exact string,
 * searchForSummaryByIds turns a polygon and a status into generated map markers through
 * MockMapDataGenerator, and updateUserSettings echoes the request body into a Member. The class
 * keeps no mutable state, so calls may come in any order.
 */
package com.belvelix.realtor_core.network.mocks;

import com.google.gson.Gson;
import com.belvelix.realtor_core.javalib.model.Member;
import com.belvelix.realtor_core.javalib.model.SearchResponse;
import com.belvelix.realtor_core.javalib.model.domain.LocationQueryResponse;
import com.belvelix.realtor_core.javalib.model.domain.ProblemReport;
import com.belvelix.realtor_core.javalib.model.domain.SavedSearch;
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModulesResponse;
import com.belvelix.realtor_core.javalib.model.domain.building.BuildingResponse;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.mightalsolike.MightAlsoLikeQuery;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.realtor_core.javalib.model.domain.property.CalculationResponse;
import com.belvelix.realtor_core.javalib.model.domain.property.MapiListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.MaxPriceByMonthlyPayment;
import com.belvelix.realtor_core.javalib.model.domain.property.MaxPriceByMonthlyPaymentResponse;
import com.belvelix.realtor_core.javalib.model.domain.property.MaxPriceByMonthlyPaymentResult;
import com.belvelix.realtor_core.javalib.model.domain.property.RatesResponse;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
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
import com.belvelix.realtor_core.javalib.model.responses.GeoLocation;
import com.belvelix.realtor_core.javalib.model.responses.GetSearchesResponse;
import com.belvelix.realtor_core.javalib.model.responses.IdSearchResponse;
import com.belvelix.realtor_core.javalib.model.responses.IsAgentAssignedResponse;
import com.belvelix.realtor_core.javalib.model.responses.LeadSubmissionResponse;
import com.belvelix.realtor_core.javalib.model.responses.LoanAmountByMonthlyPaymentResponse;
import com.belvelix.realtor_core.javalib.model.responses.LocationGeoResponse;
import com.belvelix.realtor_core.javalib.model.responses.LocationSearchResponse;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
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
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.PostBody;
import com.belvelix.realtor_core.utils.Strings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Has no instance fields, only a static constant, so one instance can be shared by any number of
 * callers.
 */
public class MockAwsMapiGateway implements IAwsMapiGateway {
    // number of markers to generate
    private static final int MARKERS_TOTAL = 20;

    @Override
    public Call<Void> addDeviceToken(@Path("member_id") String memberId, @Body PushTokenRequest pushTokenRequest) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<Void> deleteFavoriteListing(@Header("x-google-advertising-id") String googleAdvertisingId, @Path("member_id") String memberId, @Path("favorite_id") String favoriteId, @Query("visitor_id") String visitorId, @Query("sdk_visitor_id") String sdkVisitorId) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<Void> deleteSavedSearch(@Header("x-google-advertising-id") String googleAdsId, @Path("member_id") String memberId, @Query("visitor_id") String visitorId, @Query("sdk_visitor_id") String sdkVisitorId, @Body DeleteSavedSearchRequest deleteSavedSearchRequest) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<FavoriteListingResponse> favoriteListing(@Header("x-google-advertising-id") String gadId, @Query("visitor_id") String v10VisitorId, @Query("sdk_visitor_id") String v11Guid, @Path("member_id") String memberId, @Body FavoriteListingRequest favoriteListingRequest) {
        // Each execute() builds a new, empty FavoriteListingResponse and the request body is never
        // stored, so a favorite added here does not show up in getFavoriteListings.
        Call<FavoriteListingResponse> c = new MockRetrofitCall<FavoriteListingResponse>() {

            @Override
            public Response<FavoriteListingResponse> execute() throws IOException {
                // Response.success gives a 200 response whose body() is the given object, so
                // callers see isSuccessful() as true.
                return Response.success(new FavoriteListingResponse());
            }

        };
        return c;
    }

    @Override
    public Observable<AgentAssignmentResponse> fetchAgentAssignment(AgentAssignmentRequest body) {
        // Observable.just captures the object when this method runs, not when someone subscribes,
        // so every subscriber to the returned stream receives the same instance.
        return Observable.just(new AgentAssignmentResponse());
    }

    @Override
    public Observable<LocationGeoResponse> geocode(String query) {

        // Only the exact string "(0.0,0.0)" gets the JSON-backed Atlanta result. Any other id,
        // including "(0,0)" or one with spaces, falls to the fixed street address below. A null
        // query throws NullPointerException here.
        if(query.equals("(0.0,0.0)")) {
            // The Gson instance is local to this branch, so no parser state carries over from one
            // query to the next.
            Gson gson = new Gson();


            // The JSON is fixed text whose geocode object supplies the Atlanta coordinates, state
            // code, country and formatted label.
            String tmp = " { " +
                    "    \"meta\": { " +
                    "        \"build\": \"3.6.0\" " +
                    "    }, " +
                    "    \"geocode\": { " +
                    "        \"type\": \"near\"," +
                    "        \"lat\": 33.745335," +
                    "        \"lon\": -84.375668," +
                    "        \"state_code\": \"GA\"," +
                    "        \"formatted\": \"Area in Atlanta, GA 30312\"," +
                    "        \"country\": \"US\" " +
                    "    } " +
                    "} ";

            // Gson fills the fields whose names match the JSON keys and skips keys with no
            // matching field, so the "geocode" object lands in the same geocode field that the
            // else branch sets directly.
            LocationGeoResponse response = gson.fromJson(tmp, LocationGeoResponse.class);
            return Observable.just(response);

        } else {

            // Every other query gets the same hand-built point with a street filled in instead of
            // a formatted label.
            LocationGeoResponse test = new LocationGeoResponse();

            GeoLocation geo = new GeoLocation();
            // These coordinates differ from the Atlanta ones, so a caller can tell which branch
            // answered from the latitude and longitude alone.
            geo.setLat(12.345);
            geo.setLon(67.89);
            geo.setStreet("1234 Fake Street");

            test.geocode = geo;

            return Observable.just(test);
        }

    }


    @Override
    public Observable<IsAgentAssignedResponse> getAgentAssignedFlag(String memberId) {
        // Returns an empty flag object for any member id, including null, because the argument is
        // never read.
        return Observable.just(new IsAgentAssignedResponse());
    }

    @Override
    public Call<BuildingResponse> getBuildingDetail(String buildingAddress, Integer forSaleLimit, Integer offMarketLimit, Integer recentlySoldLimit, Integer forRentLimit, String propertyFields) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<CommuteDetailsResponse> getCommuteDetails(String origins, String destinations, String departureTime, String trafficModel, String mode) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<CommuteTimeResponse> getCommuteTimePolygon(String clientId, double lat, double lon, int intervalInSeconds, int departureTime, String transportationType) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<FavoriteListingResponse> getFavoriteListings(@Path("member_id") String memberId) {

        // The result is empty whatever the member id, and favorites sent through favoriteListing
        // are not kept, so they never appear here.
        Call<FavoriteListingResponse> c = new MockRetrofitCall<FavoriteListingResponse>() {

            @Override
            public Response<FavoriteListingResponse> execute() throws IOException {
                return Response.success(new FavoriteListingResponse());
            }

        };
        return c;


    }

    @Override
    public Observable<FavoriteListingResponse> getFavoriteListingsRx(String memberId) {
        // Rx twin of getFavoriteListings with the same empty body; it is built once per call and
        // shared by all subscribers.
        return Observable.just(new FavoriteListingResponse());
    }

    @Override
    public Observable<LoanAmountByMonthlyPaymentResponse> getLoanAmountByMonthlyPayment(long monthlyPayment, String state) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public Observable<LocationSuggestionResponse> getLocationSuggestions(@Query("input") String input, @Query("area_types") String area_types, @Query("lat") Double latitude, @Query("lon") Double longitude, @Query("limit") Integer limit) {
        // Three blank suggestions come back for any input, so limit, coordinates and area types
        // have no effect; a limit of 1 still yields three items.
        List<LocationSuggestion> result = new ArrayList<>();
        result.add(new LocationSuggestion());
        result.add(new LocationSuggestion());
        result.add(new LocationSuggestion());
        return Observable.just(new LocationSuggestionResponse(result));
    }

    @Override
    public Observable<LocationSuggestionResponse> getLocationSuggestionsFull(@Query("input") String input, @Query("lat") Double latitude, @Query("lon") Double longitude, @Query("limit") Integer limit) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<MaxPriceByMonthlyPaymentResponse> getMaxPriceByMonthlyPayment(long amount, String state, Long downPaymentPercent, Long downPayment, Boolean veteran) {
        // Both fill values are 1, not 0. Every numeric field of the payment is
        // therefore 1, which keeps any divide-by-field code away from division by zero.
        Double doubleOne = 1.0D;
        Integer integerOne = 1;
        // The thirteen-argument constructor gets nine Integer ones, the fixed string "loan" and
        // three Double ones. None of amount, state, down payment or veteran reaches it, so every
        // caller gets the same figures.
        MaxPriceByMonthlyPayment monthlyPayment = new MaxPriceByMonthlyPayment(integerOne, integerOne, integerOne, integerOne, integerOne, integerOne, integerOne, integerOne, integerOne, "loan", doubleOne, doubleOne, doubleOne);
        // The payment is nested as response, then result, then payment, so a reader must unwrap
        // two levels to reach the 1 values.
        MaxPriceByMonthlyPaymentResult result = new MaxPriceByMonthlyPaymentResult(monthlyPayment);
        return Observable.just(new MaxPriceByMonthlyPaymentResponse(result));
    }

    @Override
    public Observable<MonthlyPaymentByLoanAmountResponse> getMonthlyPaymentByLoanAmount(long loanAmount, String state) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public Call<CalculationResponse> getMortgageCalculation(Long price, Long downPayment, Double borrowTerm, Double interestRate, Double propertyTaxRate, Double homeOwnersInsurance, Double hoa) {
        // Loan inputs are ignored: a price of 0 or a null interest rate still gets an empty
        // CalculationResponse, because none of the arguments is read.
        Call<CalculationResponse> c = new MockRetrofitCall<CalculationResponse>() {

            @Override
            public Response<CalculationResponse> execute() throws IOException {
                return Response.success(new CalculationResponse());
            }

        };
        return c;
    }

    @Override
    public Call<RatesResponse> getMortgageRates(String zipCode) {
        // Any zip code, including null or a malformed one, gets the same empty rates body.
        Call<RatesResponse> c = new MockRetrofitCall<RatesResponse>() {

            @Override
            public Response<RatesResponse> execute() throws IOException {
                return Response.success(new RatesResponse());
            }

        };
        return c;
    }

    @Override
    public Call<GetSearchesResponse> getSavedSearches(@Path("member_id") String memberId) {

        // Saved searches are not remembered: saveSearch and this method build unrelated objects,
        // so a search saved earlier is not listed here.
        Call<GetSearchesResponse> c = new MockRetrofitCall<GetSearchesResponse>() {

            @Override
            public Response<GetSearchesResponse> execute() throws IOException {
                return Response.success(new GetSearchesResponse());
            }

        };
        return c;

    }

    @Override
    public Call<School> getSchoolDetail(String schoolId, boolean includeBoundary) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<SchoolDistrict> getSchoolDistrictDetail(String schoolDistrictId, boolean includeBoundary) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<ServerConfigResponse> getServerConfig() {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<BrowseModulesResponse> getSimilarHomes(String propertyId, String clientId, String types, int limit, String propStatus) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<TrendResponse> getTrend(double latitude, double longitude) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<UpdatesResponse> getUpdatesForFavoritesOrRecentlyViewed(String memberId, String startTime, Properties properties) {
        // Same success response for any member or property set. Nothing is filtered.
        return new MockRetrofitCall<UpdatesResponse>() {
            @Override
            public Response<UpdatesResponse> execute() {
                return Response.success(new UpdatesResponse());
            }
        };
    }

    @Override
    public Call<UpdatesResponse> getUpdatesForSavedSearches(String memberId, String lastCheckTime, int limit, String searchType, String savedSearchIds, RecentSearches recentSearches) {

        // Like the favorites variant, this ignores every filter; a limit of 0 and null
        // saved-search ids still get one empty success body.
        return new MockRetrofitCall<UpdatesResponse>() {
            @Override
            public Response<UpdatesResponse> execute() {
                return Response.success(new UpdatesResponse());
            }
        };
    }

    @Override
    public Call<Void> hideListing(String memberId, HiddenListings body) {
        Call<Void> c = new Call<Void>() {
            @Override
            public Response<Void> execute() throws IOException {
                return null;
            }

            @Override
            public void enqueue(Callback<Void> callback) {

            }

            @Override
            public boolean isExecuted() {
                return false;
            }

            @Override
            public void cancel() {

            }

            @Override
            public boolean isCanceled() {
                return false;
            }

            @Override
            public Call<Void> clone() {
                return null;
            }

            @Override
            public Request request() {
                return null;
            }

            @Override
            public Timeout timeout() {
                return Timeout.NONE;
            }
        };
        return c;
    }

    @Override
    public Call<LocationQueryResponse> locationQuery(@Query("loc") String loc, @Query("prop_status") String statusToUse, @Query("searchboundary") Boolean searchBoundary) {
        // Location, status and the boundary flag are unused, and locationQueryRx below returns the
        // same kind of empty response.
        Call<LocationQueryResponse> c = new MockRetrofitCall<LocationQueryResponse>() {
            @Override
            public Response<LocationQueryResponse> execute() throws IOException {
                return Response.success(new LocationQueryResponse());
            }
        };
        return c;
    }

    @Override
    public Observable<LocationQueryResponse> locationQueryRx(String query, String statusToUse, Boolean searchBoundary) {
        // Built at call time and emitted once; a null query is accepted because it is never read.
        return Observable.just(new LocationQueryResponse());
    }

    @Override
    public Call<Void> mapiTracking(PostBody postBody) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<ResponseBody> parse(Float radius, RequestBody requestBody) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<MightAlsoLikeSearchResponse> performMightAlsoLikeSearch(@Path("property_id") Long propertyId, @Query("schema") String schema, @Body MightAlsoLikeSearchRequest query) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<ResponseBody> rawSchoolSearchByLatLng(@Query("lat") double lat, @Query("lon") double lon) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<ResponseBody> rawSearchForSummaryByIds(@Query("ids") String ids) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<Void> removeDeviceToken(@Path("member_id") String memberId, @Path("device_push_token") String devicePushToken) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<Void> reportListing(ProblemReport report) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public Call<LogInSignUpResponse> resetPassword(@Path("email") String email) {

        // Any email, even an empty or null one, gets a successful empty login response, and no
        // reset state is recorded.
        Call<LogInSignUpResponse> c = new MockRetrofitCall<LogInSignUpResponse>() {
            @Override
            public Response<LogInSignUpResponse> execute() {
                return Response.success(new LogInSignUpResponse());
            }
        };
        return c;

    }

    @Override
    public Observable<HiddenListings> retrieveHiddenListings(String memberId) {
        // Completes without emitting, so onNext never runs and subscribers only receive
        // onCompleted.
        return Observable.empty();
    }

    @Override
    public Call<MapiListingDetailResponse> retrieveListing(@Path("property_id") String propertyId, @Query("listing_id") String listingId, @Query("prop_status") String statusToUse, @Query("device_id") String deviceId, @Query("schema") String schema, @Query("tag_version") String tagVersion) {

        // The detail always carries the same fixed id, whatever propertyId or listingId is asked
        // for, so lookups for two different homes return equal ids.
        Call<MapiListingDetailResponse> c = new MockRetrofitCall<MapiListingDetailResponse>() {

            @Override
            public Response<MapiListingDetailResponse> execute() throws IOException {

                MapiListingDetail detail = new MapiListingDetail("1234567890");
                return Response.success(new MapiListingDetailResponse(detail));
            }

        };
        return c;

    }

    @Override
    public Call<SaveSearchResponse> saveSearch(@Header("x-google-advertising-id") String googleAdsId, @Path("member_id") String memberId, @Query("visitor_id") String visitorId, @Query("sdk_visitor_id") String sdkVisitorId, @Body SavedSearch savedSearch) {

        // Returns an empty response and discards the SavedSearch body, so nothing is stored for
        // later reads.
        Call<SaveSearchResponse> c = new MockRetrofitCall<SaveSearchResponse>() {

            @Override
            public Response<SaveSearchResponse> execute() throws IOException {
                return Response.success(new SaveSearchResponse());
            }

        };
        return c;
    }


    @Override
    public Observable<SchoolSearchResponse> schoolSearch(@Query("city") String city, @Query("state_code") String stateCode) {
        // Both lists are created before anything is added, so neither is null; each holds exactly
        // one blank entry for any city or state code.
        SchoolSearchResponse resp = new SchoolSearchResponse();
        resp.schools = new ArrayList<>();
        resp.districts = new ArrayList<>();

        resp.schools.add(new School());
        resp.districts.add(new SchoolDistrict());
        return Observable.just(resp);
    }

    @Override
    public Observable<SchoolSearchResponse> schoolSearchByBounds(@Query("points") String points) {
        // Gives the same one-school, one-district answer as schoolSearch; unlike the polygon in
        // searchForSummaryByIds, the points string is not parsed here.
        SchoolSearchResponse resp = new SchoolSearchResponse();
        resp.schools = new ArrayList<>();
        resp.districts = new ArrayList<>();

        resp.schools.add(new School());
        resp.districts.add(new SchoolDistrict());
        return Observable.just(resp);
    }

    @Override
    public Observable<SchoolSearchResponse> schoolSearchByLatLng(@Query("lat") double lat, @Query("lon") double lon) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<SearchResponse> searchForSummaryByIds(@Query("loc") CharSequence loc, @Query("postal_code") CharSequence postalCode, @Query("neighbourhood") CharSequence neighbourhood, @Query("street") String street, @Query("city") CharSequence city, @Query("county") String county, @Query("state") CharSequence state, @Query("school_id") String schoolId, @Query("district_id") String districtId, @Query("beds_min") Integer bedsMin, @Query("beds_max") Integer bedsMax, @Query("baths_min") Integer bathsMin, @Query("baths_max") Integer bathsMax, @Query("price_min") Integer priceMin, @Query("price_max") Integer priceMax, @Query("photo_count_min") Integer photoCountMin,
                                                           @Query("prop_type") String types, @Query("prop_sub_type") String subTypes, @Query("features") String features, @Query("ids") String ids, @Query("mls_id") String mlsId, @Query("notification") Boolean notification, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("listing_type") String listingType, @Query("offset") int offset, @Query("limit") int limit, @Query("schema") String schema, @Query("sort") String sort, @Query("allows_cats") Boolean allowCats,
                                                           @Query("allows_dogs") Boolean allowDogs, @Query("no_pet_policy") Boolean noPetPolicy, @Query("no_pets_allowed") Boolean areNoPetsAllowed, @Query("mapi_recently_added") Boolean mapiRecentlyAdded, @Query("radius") Float radiusInMiles, @Query("points") String polygonPoints, @Query("prop_status") String statuses, @Query("is_recently_sold") Boolean isRecentlySold, @Query("recently_removed_from_mls") Boolean recentlyRemovedFromMls, @Query("lot_sqft_min") Integer lotSqftMin, @Query("lot_sqft_max") Integer lotSqftMax, @Query("sqft_min") Integer sqftMin, @Query("sqft_max") Integer sqftMax, @Query("age_min") Integer minAge, @Query("age_max") Integer maxAge, @Query("is_foreclosure") Boolean showForeclosureOnly, @Query("is_new_construction") Boolean showNewHomesPlans, @Query("is_new_plan") Boolean showNewPlans, @Query("reduced") Boolean showReduced, @Query("listed_date_min") String listedDateMin, @Query("open_house_date_min") String openHouseDateMin, @Query("open_house_date_max") String openHouseDateMax, @Query("is_pending") Boolean isPending, @Query("is_contingent") Boolean isContingent, @Query("is_matterports") Boolean isMatterports, @Query("has_tour") Boolean showListingsWithTour) {

        // Markers are generated only when both the polygon and the status are non-empty by
        // Strings.isEmpty; otherwise the else branch answers with one blank listing.
        if (!Strings.isEmpty(polygonPoints) && !Strings.isEmpty(statuses)) {

            // Each run of characters other than digits, dots and minus signs becomes a single
            // space. For example, "[[40.5,-74.0],[40.0,-74.5]]" becomes " 40.5 -74.0 40.0 -74.5 ".
            String new_s = polygonPoints.replaceAll("[^\\d.-]+", " ");
            // The leading space gives an empty tokens[0], and split drops the trailing empty
            // token, so the numbers sit at indexes 1 to 4. A string that starts with a digit
            // shifts them by one, and fewer than four numbers throws
            // ArrayIndexOutOfBoundsException.
            String[] tokens = new_s.split(" ");

            // The numbers are read in the order NE latitude, NE longitude, SW latitude, SW
            // longitude, and anything after the fourth number is ignored. The example gives 40.5,
            // -74.0, 40.0 and -74.5.
            Double neLatitude = Double.parseDouble(tokens[1]);
            Double neLongitude = Double.parseDouble(tokens[2]);
            Double swLatitude = Double.parseDouble(tokens[3]);
            Double swLongitude = Double.parseDouble(tokens[4]);

            // The latitude span is taken as an absolute value but the longitude span is not. In
            // the example latSpan = |40.0 - 40.5| = 0.5 and lonSpan = -74.0 - (-74.5) = 0.5, while
            // swapped corners make lonSpan negative.
            double latSpan = Math.abs(swLatitude - neLatitude);
            double lonSpan = neLongitude - swLongitude;

            // The whole status string must equal one enum constant name exactly, or valueOf throws
            // IllegalArgumentException, so a comma-joined list of statuses fails here.
            PropertyStatus status = PropertyStatus.valueOf(statuses);

            List<RealtyEntity> markers = new ArrayList<>();
            for (int ii = 0; ii < MARKERS_TOTAL; ii++) {
                // Every marker shares the parsed status, the NE corner and both spans; only the
                // index ii, from 0 to 19, changes between calls.
                markers.add(MockMapDataGenerator.generateProperty(status, ii, neLatitude, neLongitude, latSpan, lonSpan));
            }
            SearchResponse response = new SearchResponse();
            response.listings = markers;
            // Both counts are set to the list size, 20, so matching_rows never exceeds
            // returned_rows in this response.
            response.returned_rows = markers.size();
            response.matching_rows = markers.size();
            return Observable.just(response);

        } else {
            // Fallback for a missing polygon or status: one blank RealtyEntity, with returned_rows
            // and matching_rows not set here, unlike the marker branch.
            SearchResponse resp = new SearchResponse();
            resp.listings = new ArrayList<>();
            resp.listings.add(new RealtyEntity());
            return Observable.just(resp);
        }


    }

    @Override
    public Observable<LocationSearchResponse> searchLocationRx(String query) {
        return null;
    }

    @Override
    public Call<LocationSearchResponse> searchLocation(@Query("loc") String q, @Query("area_types") String area_types) {
        // Ignores the query and the area types, and each execute() builds a new empty response.
        Call<LocationSearchResponse> c = new MockRetrofitCall<LocationSearchResponse>() {

            @Override
            public Response<LocationSearchResponse> execute() throws IOException {
                return Response.success(new LocationSearchResponse());
            }

        };
        return c;
    }

    @Override
    public Observable<PropertyNotifications> searchNotifications(@Path("member_id") String memberId, @Path("client_visitor_id") String visitorId, @Query("schema") String schema, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("prop_status") String statusToUse, @Query("offset") Integer offset, @Query("limit") Integer limit) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<PropertyNotifications> searchNotifications(@Url String url) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<SearchResponse> searchProperties(@Header("mapi_member_id") String memberId, String url) {
        return null;
    }

    @Override
    public Call<SearchResponse> searchPropertiesNoCache(@Header("mapi_member_id") String memberId, String url) {
        return null;
    }

    @Override
    public Call<IdSearchResponse> searchPropertiesByIds(@Query("schema") String schema, @Body IdSearchRequest body) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<IdSearchResponse> searchPropertiesByIdsRx(String schema, IdSearchRequest query) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<Void> sendAppIdToBraze(String memberId, ClientAppIdForBraze body) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<LeadSubmissionResponse> submitLead(@Body LeadSubmissionRequest body) {

        LeadSubmissionResponse response = new LeadSubmissionResponse();
        // Each call gets a new random UUID, so the request guid cannot be compared against a fixed
        // value.
        response.setRequestGuid(UUID.randomUUID().toString());
        response.setMessage("Test message");
        response.setStatus("Success");
        // A blank MightAlsoLikeQuery is attached, so code that reads it gets an object rather than
        // null.
        response.setMightAlsoLikeQuery(new MightAlsoLikeQuery());

        return Observable.just(response);
    }

    @Override
    public Call<Void> unHideListing(String memberId, String propStatus, String propertyId) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<UpdateMemberResponse> updateUserSettings(@Path("member_id") String memberId, @Body UpdateMemberRequest body) {

        // Echoes the request back as a Member so callers see their own settings returned; a null
        // body throws NullPointerException at the first getter.
        Member member = new Member();
        // The id comes from the path argument, not from the request body.
        member.setMemberId(memberId);
        member.setPushNotificationOptin(body.isPushNotificationOptin());
        member.setPushNotificationFrequency(body.getPushNotificationFrequency());
        member.setHomeAlertEmailOptin(body.isHomeAlertEmailOptin());
        member.setHomeAlertEmailFrequency(body.getHomeAlertEmailFrequency());
        // The device token from the body is stored in the Member's FCM token field.
        member.setFcmToken(body.getDeviceToken());
        member.setPcxChatInAppPushNotificationOptin(body.isPcxChatInAppPushNotificationOptIn());

        UpdateMemberResponse response = new UpdateMemberResponse();
        response.setMember(member);

        return Observable.just(response);

    }
}
