/*
 * Stands in for the remote listing and member API with canned answers, so code that depends on
 * IAwsMapiGateway can run without a network. Call-returning methods hand back an anonymous
 * MockRetrofitCall whose execute() wraps a newly built, mostly default-constructed model in a
 * successful Response, and that model is built again on every execute(). Observable-returning
 * methods build their response when the method is called and wrap it with Observable.just, so
 * every subscriber gets that same object. Methods with no mock throw a RuntimeException as soon as
 * they are invoked, and a few return null. The only shared value is the constant marker count, and
 * nothing is stored between calls.
 */
package com.belvelix.network.mocks;

import com.google.gson.Gson;
import com.belvelix.javalib.model.SearchResponse;
import com.belvelix.javalib.model.domain.LocationQueryResponse;
import com.belvelix.javalib.model.domain.MightAlsoLikeQuery;
import com.belvelix.javalib.model.domain.ProblemReport;
import com.belvelix.javalib.model.domain.SavedSearch;
import com.belvelix.javalib.model.domain.browsemodule.BrowseModulesResponse;
import com.belvelix.javalib.model.domain.building.BuildingResponse;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.javalib.model.domain.property.CalculationResponse;
import com.belvelix.javalib.model.domain.property.MapiListingDetail;
import com.belvelix.javalib.model.domain.property.MaxPriceByMonthlyPayment;
import com.belvelix.javalib.model.domain.property.MaxPriceByMonthlyPaymentResponse;
import com.belvelix.javalib.model.domain.property.MaxPriceByMonthlyPaymentResult;
import com.belvelix.javalib.model.domain.property.RatesResponse;
import com.belvelix.javalib.model.domain.property.RealtyEntity;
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
import com.belvelix.javalib.model.responses.GeoLocation;
import com.belvelix.javalib.model.responses.GetSearchesResponse;
import com.belvelix.javalib.model.responses.IdSearchResponse;
import com.belvelix.javalib.model.responses.LeadSubmissionResponse;
import com.belvelix.javalib.model.responses.LocationGeoResponse;
import com.belvelix.javalib.model.responses.LocationSearchResponse;
import com.belvelix.javalib.model.responses.LocationSuggestion;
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
import com.belvelix.network.gateways.IAwsMapiGateway;
import com.belvelix.network.mapitracking.PostBody;
import com.belvelix.utils.Strings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Its only field is a static final constant, so instances hold no per-call state and any number of
 * calls can share one instance.
 */
public class MockAwsMapiGateway implements IAwsMapiGateway {

    /**
     * Number of synthetic listings that a bounded summary search returns; the same value becomes
     * both returned_rows and matching_rows in that response.
     */
    private static final int MARKERS_TOTAL = 20;

    @Override
    public Call<Void> addDeviceToken(@Path("member_id") String memberId,
            @Body PushTokenRequest body) {
        // The exception is thrown when the gateway method itself is called, before any Call object
        // exists, so a caller fails at the call site rather than in execute() or a callback.
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<Void> deleteFavoriteListing(
            @Header("x-google-advertising-id") String advertising_id,
            @Path("member_id") String memberId, @Path("favorite_id") String favoriteId,
            @Query("visitor_id") String visitorId,
            @Query("sdk_visitor_id") String sdkVisitorId) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<Void> deleteSavedSearch(@Header("x-google-advertising-id") String advertising_id,
            @Path("member_id") String memberId,
            @Query("visitor_id") String visitorId,
            @Query("sdk_visitor_id") String sdkVisitorId,
            @Body DeleteSavedSearchRequest request) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<FacebookSignInResponse> facebookSignIn(
            @Header("x-google-advertising-id") String advertising_id,
            @Query("visitor_id") String visitorId,
            @Query("sdk_visitor_id") String sdkVisitorId,
            @Body FacebookSignInRequest body) {
        // Only execute() is overridden here, and everything else about the Call comes from
        // MockRetrofitCall; the request arguments are ignored.
        return new MockRetrofitCall<FacebookSignInResponse>() {
            @Override
            public Response<FacebookSignInResponse> execute() throws IOException {
                // Response.success gives a 200 response whose body is the empty model, so callers
                // take their success path with all fields at their defaults.
                return Response.success(new FacebookSignInResponse());
            }
        };
    }

    @Override
    public Call<FavoriteListingResponse> favoriteListing(
            @Header("x-google-advertising-id") String advertising_id,
            @Query("visitor_id") String visitorId,
            @Query("sdk_visitor_id") String sdkVisitorId,
            @Path("member_id") String memberId,
            @Body FavoriteListingRequest body) {
        return new MockRetrofitCall<FavoriteListingResponse>() {
            @Override
            public Response<FavoriteListingResponse> execute() throws IOException {
                return Response.success(new FavoriteListingResponse());
            }
        };
    }

    @Override
    public Observable<LocationGeoResponse> geocode(String location) {
        // Exact string comparison against the zero-coordinate text; any other formatting of the
        // same point, such as extra spaces, falls to the else branch, and a null location throws
        // NullPointerException because equals is called on it.
        if (location.equals("(0.0,0.0)")) {
            // The inline JSON is parsed by Gson into LocationGeoResponse; Gson fills only the
            // fields whose names match the JSON keys, so keys the class does not declare are
            // dropped without error.
            return Observable.just(new Gson().fromJson(" { " + "\"meta\": { " + "\"build\": \"3.6.0\" "
                    + "}, " + "\"geocode\": { " + "\"type\": \"near\","
                    + "\"lat\": 33.745335," + "\"lon\": -84.375668," + "\"state_code\": \"GA\","
                    + "\"formatted\": \"Area in Atlanta, GA 30312\"," + "\"country\": \"US\""
                    + " } }", LocationGeoResponse.class));
        } else {
            // Every location other than the zero-coordinate string gets the same fixed point and
            // street; the state, country and formatted-address fields are left unset here.
            LocationGeoResponse response = new LocationGeoResponse();
            GeoLocation location2 = new GeoLocation();
            location2.setLat(12.345);
            location2.setLon(67.89);
            location2.setStreet("1234 Fake Street");
            response.geocode = location2;
            return Observable.just(response);
        }
    }

    @Override
    public Call<BuildingResponse> getBuildingDetail(String buildingId, Integer included_fields,
            Integer offset, Integer limit, Integer page, String buildingUnitSort) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<CommuteDetailsResponse> getCommuteDetails(String origins, String destinations,
            String arrivalTime, String trafficModel, String mode) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<FavoriteListingResponse> getFavoriteListings(@Path("member_id") String memberId) {
        return new MockRetrofitCall<FavoriteListingResponse>() {
            @Override
            public Response<FavoriteListingResponse> execute() throws IOException {
                return Response.success(new FavoriteListingResponse());
            }
        };
    }

    @Override
    public Observable<LocationSuggestionResponse> getLocationSuggestions(@Query("input") String location,
                                                @Query("area_types") String areaTypes,
                                                @Query("lat") Double lat, @Query("lon") Double lng,
                                                @Query("limit") Integer numResults) {
        // Always three empty suggestions, whatever the input text or position; numResults is not
        // consulted, so a limit of 1 or 2 still yields three entries.
        List<LocationSuggestion> theList = new ArrayList<>();
        theList.add(new LocationSuggestion());
        theList.add(new LocationSuggestion());
        theList.add(new LocationSuggestion());
        return Observable.just(new LocationSuggestionResponse(theList));
    }

    @Override
    public Observable<LocationSuggestionResponse> getLocationSuggestionsFull(@Query("input") String location,
                                                                         @Query("lat") Double lat, @Query("lon") Double lng,
                                                                         @Query("limit") Integer numResults) {
        // Unlike getLocationSuggestions, this variant has no canned answer and throws.
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<MaxPriceByMonthlyPaymentResponse> getMaxPriceByMonthlyPayment(
            long annualTaxes, String address, Long downPayment, Long monthlyPayment,
            Boolean vaLoan) {
        // Every numeric field is filled with 1 or 1.0 and the string with "loan"; none of the tax,
        // down payment, monthly payment or VA inputs affect the result.
        MaxPriceByMonthlyPayment maxPriceByMonthlyPayment = new MaxPriceByMonthlyPayment(1, 1, 1, 1, 1, 1, 1, 1, 1, "loan", 1.0, 1.0, 1.0);
        MaxPriceByMonthlyPaymentResult maxPriceByMonthlyPaymentResult = new MaxPriceByMonthlyPaymentResult(maxPriceByMonthlyPayment);
        return Observable.just(new MaxPriceByMonthlyPaymentResponse(maxPriceByMonthlyPaymentResult));
    }

    @Override
    public Call<CalculationResponse> getMortgageCalculation(Long downPayment, Long price,
            Double annualHOA, Double annualInsurance, Double annualTax, Double interestRate,
            Double loanTerm) {
        // A new empty CalculationResponse is built on each execute(), so two executions do not
        // return the same instance.
        return new MockRetrofitCall<CalculationResponse>() {
            @Override
            public Response<CalculationResponse> execute() throws IOException {
                return Response.success(new CalculationResponse());
            }
        };
    }

    @Override
    public Call<RatesResponse> getMortgageRates(String postalCode) {
        return new MockRetrofitCall<RatesResponse>() {
            @Override
            public Response<RatesResponse> execute() throws IOException {
                return Response.success(new RatesResponse());
            }
        };
    }

    @Override
    public Call<GetSearchesResponse> getSavedSearches(@Path("member_id") String memberId) {
        return new MockRetrofitCall<GetSearchesResponse>() {
            @Override
            public Response<GetSearchesResponse> execute() throws IOException {
                return Response.success(new GetSearchesResponse());
            }
        };
    }

    @Override
    public Call<School> getSchoolDetail(String schoolId, boolean loadPartialDetail) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<SchoolDistrict> getSchoolDistrictDetail(String schoolDistrictId,
            boolean extra_details) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<ServerConfigResponse> getServerConfig() {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<BrowseModulesResponse> getSimilarHomes(String residentialPropertyId,
            String myHomePropertyId, String propStatus, int limit,
            String schema) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<TrendResponse> getTrend(double latitude, double longitude) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<UpdatesResponse> getUpdatesForFavoritesOrRecentlyViewed(String memberId,
            String visitorId,
            Properties updatesPropertiesRequestBody) {
        return new MockRetrofitCall<UpdatesResponse>() {
            @Override
            public Response<UpdatesResponse> execute() {
                return Response.success(new UpdatesResponse());
            }
        };
    }

    @Override
    public Call<UpdatesResponse> getUpdatesForSavedSearches(String memberId, String visitorId,
            int limit, String schema, String sort, RecentSearches recentSearchesRequestBody) {
        return new MockRetrofitCall<UpdatesResponse>() {
            @Override
            public Response<UpdatesResponse> execute() {
                return Response.success(new UpdatesResponse());
            }
        };
    }

    @Override
    public Call<Void> hideListing(String memberId, HiddenListings body) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<LocationQueryResponse> locationQuery(@Query("loc") String location,
            @Query("prop_status") String propStatus, @Query("searchboundary") Boolean searchBoundary) {
        // The body never reflects the loc, prop_status or searchboundary arguments.
        return new MockRetrofitCall<LocationQueryResponse>() {
            @Override
            public Response<LocationQueryResponse> execute() throws IOException {
                return Response.success(new LocationQueryResponse());
            }
        };
    }

	@Override
	public Observable<LocationQueryResponse> locationQueryRx(@Query("loc") String location,
															 @Query("prop_status") String propStatus, @Query("searchboundary") Boolean searchBoundary) {
		// Observable.just captures the response at call time, so the object exists before anyone
		// subscribes and every subscriber receives that same instance.
		return Observable.just(new LocationQueryResponse());
	}

    @Override
    public Call<Void> mapiTracking(@Body PostBody postBody) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<ResponseBody> parse(Float specVersion, RequestBody body) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<MightAlsoLikeSearchResponse> performMightAlsoLikeSearch(
            @Path("property_id") Long queryPropertyId,
            @Query("schema") String schema,
            @Body MightAlsoLikeSearchRequest body) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<ResponseBody> rawSchoolSearchByLatLng(@Query("lat") double lat,
            @Query("lon") double lon) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<ResponseBody> rawSearchForSummaryByIds(@Query("ids") String ids) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<SignUpResponse> register(@Header("x-google-advertising-id") String advertising_id,
            @Query("visitor_id") String visitorId,
            @Query("sdk_visitor_id") String sdkVisitorId,
            @Body RegisterRequest body) {
        return new MockRetrofitCall<SignUpResponse>() {
            @Override
            public Response<SignUpResponse> execute() throws IOException {
                return Response.success(new SignUpResponse());
            }
        };
    }

    @Override
    public Call<Void> removeDeviceToken(@Path("member_id") String memberId,
            @Path("device_push_token") String device_push_token) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<Void> reportListing(ProblemReport problemReport) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public Call<ResetPasswordResponse> resetPassword(@Path("email") String email) {
        return new MockRetrofitCall<ResetPasswordResponse>() {
            @Override
            public Response<ResetPasswordResponse> execute() throws IOException {
                return Response.success(new ResetPasswordResponse());
            }
        };
    }

    @Override
    public Observable<HiddenListings> retrieveHiddenListings(String memberId) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<MapiListingDetailResponse> retrieveListing(@Path("property_id") String property_id,
            @Query("listing_id") String listingId,
            @Query("prop_status") String prop_status,
            @Query("device_id") String device_id,
            @Query("schema") String schema) {
        return new MockRetrofitCall<MapiListingDetailResponse>() {
            @Override
            public Response<MapiListingDetailResponse> execute() throws IOException {
                // Every property_id, listing_id and status maps to this one fixed identifier, so
                // tests cannot tell requested listings apart by the detail returned.
                MapiListingDetail detail = new MapiListingDetail("1234567890");
                MapiListingDetailResponse detailResponse = new MapiListingDetailResponse(detail);
                return Response.success(detailResponse);
            }
        };
    }

    @Override
    public Call<SaveSearchResponse> saveSearch(@Header("x-google-advertising-id") String advertising_id,
            @Path("member_id") String memberId,
            @Query("visitor_id") String visitorId,
            @Query("sdk_visitor_id") String sdkVisitorId,
            @Body SavedSearch body) {
        return new MockRetrofitCall<SaveSearchResponse>() {
            @Override
            public Response<SaveSearchResponse> execute() throws IOException {
                return Response.success(new SaveSearchResponse());
            }
        };
    }

    @Override
    public Observable<SchoolSearchResponse> schoolSearch(
            @Query("city") String city,
            @Query("state_code") String stateCode) {
        // Both lists are created before adding, so a consumer always sees exactly one blank school
        // and one blank district, never null lists.
        SchoolSearchResponse pretendResponse = new SchoolSearchResponse();
        pretendResponse.schools = new ArrayList<>();
        pretendResponse.districts = new ArrayList<>();
        pretendResponse.schools.add(new School());
        pretendResponse.districts.add(new SchoolDistrict());
        return Observable.just(pretendResponse);
    }

    @Override
    public Observable<SchoolSearchResponse> schoolSearchByBounds(
            @Query("points") String points) {
        // Same canned result as the city and state search; the points string is not parsed here,
        // unlike in searchForSummaryByIds.
        SchoolSearchResponse pretendResponse = new SchoolSearchResponse();
        pretendResponse.schools = new ArrayList<>();
        pretendResponse.districts = new ArrayList<>();
        pretendResponse.schools.add(new School());
        pretendResponse.districts.add(new SchoolDistrict());
        return Observable.just(pretendResponse);
    }

    @Override
    public Observable<SchoolSearchResponse> schoolSearchByLatLng(
            @Query("lat") double lat, @Query("lon") double lon) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<SearchResponse> searchForSummaryByIds(@Query("loc") CharSequence location,
            @Query("postal_code") CharSequence postalCode,
            @Query("neighbourhood") CharSequence neighborhood,
            @Query("street") String street,
            @Query("city") CharSequence city,
            @Query("county") String county,
            @Query("state") CharSequence state,
            @Query("school_id") String schoolId,
            @Query("district_id") String districtId,
            @Query("beds_min") Integer minBeds,
            @Query("beds_max") Integer maxBeds,
            @Query("baths_min") Integer minBaths,
            @Query("baths_max") Integer maxBaths,
            @Query("price_min") Integer minPrice,
            @Query("price_max") Integer maxPrice,
            @Query("photo_count_min") Integer photoCount,
            @Query("prop_type") String housingType,
            @Query("prop_sub_type") String housingStyle,
            @Query("features") String amenities,
            @Query("ids") String listingsText,
            @Query("mls_id") String mlsId,
            @Query("notification") Boolean notification,
            @Query("start_date") String notificationStartDate,
            @Query("end_date") String notificationEndDate,
            @Query("listing_type") String listingType,
            @Query("offset") int startIndex,
            @Query("limit") int limit,
            @Query("schema") String schema,
            @Query("sort") String sort,
            @Query("allows_cats") Boolean hasCat,
            @Query("allows_dogs") Boolean hasDog,
            @Query("no_pet_policy") Boolean hasNoRestriction,
            @Query("no_pets_allowed") Boolean hasNoPet,
            @Query("mapi_recently_added") Boolean recentlyAdded, @Query("radius") Float radius,
            @Query("points") String points, @Query("prop_status") String propStatus,
            @Query("is_recently_sold") Boolean isRecentlySold,
            @Query("recently_removed_from_mls") Boolean recentlyRemovedFromMls,
            @Query("lot_sqft_min") Integer lotSqftMin,
            @Query("lot_sqft_max") Integer lotSqftMax,
            @Query("sqft_min") Integer sqftMin,
            @Query("sqft_max") Integer sqftMax,
            @Query("age_min") Integer ageMin,
            @Query("age_max") Integer ageMax,
            @Query("is_foreclosure") Boolean isForeclosure,
            @Query("is_new_construction") Boolean isNewConstruction,
            @Query("is_new_plan") Boolean isNewPlan,
            @Query("reduced") Boolean reduced,
            @Query("listed_date_min") String dateListed,
            @Query("open_house_date_min") String openHouseDateMin,
            @Query("open_house_date_max") String openHouseDateMax,
            @Query("is_pending") Boolean isPending,
            @Query("is_contingent") Boolean isContingent,
            @Query("is_matterports") Boolean isMatterports) {
        // Generated markers are produced only when both points and propStatus are non-empty by
        // Strings.isEmpty; a missing value in either sends the request to the single-blank-listing
        // fallback.
        if (!Strings.isEmpty(points) && !Strings.isEmpty(propStatus)) {
            // Pull the numeric coordinates out of the polygon string
            String[] parsedPoints = points
                    .split("[^\\d.-]+");

            // Only the first four numbers are read and any further points are ignored; fewer than
            // four numbers throws ArrayIndexOutOfBoundsException, and a lone "-" or "." token
            // throws NumberFormatException.
            double left = Double.parseDouble(parsedPoints[1]);
            double top = Double.parseDouble(parsedPoints[2]);
            double right = Double.parseDouble(parsedPoints[3]);
            double bottom = Double.parseDouble(parsedPoints[4]);

            // Width is made non-negative but height keeps its sign: in the example, width is
            // |-84.3 - -84.4| = 0.1 and height is 33.7 - 33.8 = -0.1, and both go to the generator
            // unchanged.
            double width = Math.abs(right - left);
            double height = bottom - top;

            // valueOf needs the exact constant name with matching case; any other text throws
            // IllegalArgumentException before a listing is generated.
            PropertyStatus status = PropertyStatus.valueOf(propStatus);

            final List<RealtyEntity> properties = new ArrayList<>();
            // The generator receives each index from 0 to 19 together with the same status and
            // box.
            for (int i = 0; i < MARKERS_TOTAL; i++) {
                properties.add(
                        MockMapDataGenerator.generateProperty(status, i, left, top, width, height));
            }

            SearchResponse response = new SearchResponse();
            response.listings = properties;
            // Both counts are set to the list size, 20, so the response reports that every
            // matching row was returned in this one page.
            response.returned_rows = properties.size();
            response.matching_rows = properties.size();
            return Observable.just(response);
        } else {
            // The fallback returns one blank listing and leaves returned_rows and matching_rows
            // unset, so they do not agree with the list size here.
            SearchResponse response = new SearchResponse();
            response.listings = new ArrayList<>();
            response.listings.add(new RealtyEntity());
            return Observable.just(response);
        }
    }

    @Override
    public Call<LocationSearchResponse> searchLocation(@Query("loc") String location) {
        return new MockRetrofitCall<LocationSearchResponse>() {
            @Override
            public Response<LocationSearchResponse> execute() throws IOException {
                return Response.success(new LocationSearchResponse());
            }
        };
    }

    @Override
    public Observable<PropertyNotifications> searchNotifications(
            @Path("member_id") String memberId, @Path("client_visitor_id") String mapiVisitorId,
            @Query("schema") String schema, @Query("start_date") String startDate,
            @Query("end_date") String endDate, @Query("prop_status") String propStatus,
            @Query("offset") Integer offset, @Query("limit") Integer limit) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<PropertyNotifications> searchNotifications(
            @Url String url) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<SearchResponse> searchProperties(@Query("city") CharSequence city,
            @Query("state_code") CharSequence stateCode,
            @Query("schema") String schema,
            @Query("prop_status") String propStatus,
            @Query("is_recently_sold") Boolean isRecentlySold) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<IdSearchResponse> searchPropertiesByIds(@Query("schema") String schema,
            @Body IdSearchRequest body) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Call<LogInResponse> signIn(@Header("x-google-advertising-id") String advertising_id,
            @Query("visitor_id") String visitorId,
            @Query("sdk_visitor_id") String sdkVisitorId,
            @Body LogInRequest body,
            @Query("include_resources") Boolean includeResources) {
        return new MockRetrofitCall<LogInResponse>() {
            @Override
            public Response<LogInResponse> execute() throws IOException {
                return Response.success(new LogInResponse());
            }
        };
    }

	@Override
	public Observable<LogInResponse> signInRx(@Header("x-google-advertising-id") String advertising_id,
											  @Query("visitor_id") String visitorId,
											  @Query("sdk_visitor_id") String sdkVisitorId,
											  @Body LogInRequest body,
											  @Query("include_resources") Boolean includeResources) {
		return Observable.just(new LogInResponse());
	}

	@Override
	public Call<SignUpResponse> registerGuestUser(@Header("x-google-advertising-id") String advertising_id,
												  @Query("visitor_id") String visitorId,
												  @Query("sdk_visitor_id") String sdkVisitorId,
												  RegisterGuestUserRequest body) {
		// A null Call is returned, so any caller that invokes execute() or enqueue() on the result
		// gets a NullPointerException.
		return null;
	}

	@Override
	public Call<MapiListingDetailResponse> retrieveListing(String propertyId) {
		// This single-argument overload returns null, while the five-argument retrieveListing
		// returns a working mock call.
		return null;
	}

	@Override
	public Observable<LocationSearchResponse> searchLocationRx(String loc) {
		// A null Observable is returned, so subscribing or chaining operators on the result throws
		// NullPointerException.
		return null;
	}

	@Override
	public Call<SearchResponse> searchProperties(@Header("mapi_member_id") String mapiMemberId,
												 String searchId) {
		return null;
	}

	/**
	 * The request body is not read; every call returns status "Success" with a fixed message and
	 * an empty MightAlsoLikeQuery.
	 */
	@Override
    public Observable<LeadSubmissionResponse> submitLead(@Body LeadSubmissionRequest body) {
        LeadSubmissionResponse response = new LeadSubmissionResponse();
        // A fresh random UUID is generated per call, so two submissions never share a request guid
        // and tests cannot assert on its exact value.
        response.setRequestGuid(UUID.randomUUID().toString());
        response.setMessage("Test message");
        response.setStatus("Success");
        response.setMightAlsoLikeQuery(new MightAlsoLikeQuery());
        return Observable.just(response);
    }

    @Override
    public Call<Void> unHideListing(String memberId, String schema, String propertyId) {
        throw new RuntimeException("Not Implemented");
    }

    @Override
    public Observable<UpdateMemberResponse> updateUserSettings(
            @Path("member_id") String memberId, @Body UpdateMemberRequest body) {
        // The member is rebuilt from the path id and the request's settings, so the response
        // echoes exactly what was sent; a null body throws NullPointerException on the first
        // getter.
        LogInResponse.Member member = new LogInResponse.Member();
        member.setMemberId(memberId);
        member.setPushNotificationOptin(body.isPushNotificationOptin());
        member.setPushNotificationFrequency(body.getPushNotificationFrequency());
        member.setHomeAlertEmailOptin(body.isHomeAlertEmailOptin());
        member.setHomeAlertEmailFrequency(body.getHomeAlertEmailFrequency());
        member.setDeviceToken(body.getDeviceToken());

        UpdateMemberResponse response = new UpdateMemberResponse();
        response.setMember(member);

        // No other member fields are set, so anything not copied above stays at its default in the
        // returned member.
        return Observable.just(response);
    }
}
