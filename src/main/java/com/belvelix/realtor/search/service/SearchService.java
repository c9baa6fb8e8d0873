/*
 * Runs property searches described by a criteria object and reports the outcome to that criteria's
 * listener. runSearch sets up the criteria and its results, starts a reverse geocode for the
 * description and the New York type rules, and then dispatches the search. A school, school
 * district or location lookup may first fill in boundaries, and these lookups go on to
 * resetSearch, which stores the criteria and calls reset and then appendNextPage. From there an ID
 * search or a form search goes out through the GraphQL manager when the remote flag and a refresh
 * token allow it, and otherwise through the MAPI gateway. Each response fills the shared
 * SearchResults before the listener hears onSearchResults or onFailure, followed by afterSearch.
 * runSearch has to run first because it is the only place mSearchResults is assigned, and each new
 * property or ID request cancels the one before it.
 */
package com.belvelix.realtor.search.service;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;
import android.util.Log;

import com.belvelix.androidlib.UsaChecker;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.rx.RxTransformer;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.graphql.GraphQLConvertersKt;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.hammerlytics.Edw;
import com.belvelix.map.util.LatLongUtils;
import com.belvelix.map.util.PolygonMapUtils;
import com.belvelix.realtor.command.AbstractSearchRequestBuilder;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.queries.GetSchoolDistrictQuery;
import com.belvelix.realtor.queries.GetSchoolQuery;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.AbstractNotificationSearchCriteria;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FavoriteListingsSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.IdSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.criteria.converter.SearchCriteriaToHestiaConverter;
import com.belvelix.realtor.search.criteria.converter.SortStyleConverter;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.service.IdSearchService;
import com.belvelix.realtor.type.HomeSearchCriteria;
import com.belvelix.realtor.type.SearchAPIBucket;
import com.belvelix.realtor.type.SearchAPISort;
import com.belvelix.realtor.util.AsyncGeocoder;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.location.NYCLocationChecker;
import com.belvelix.realtor_core.javalib.model.MapiStatusLine;
import com.belvelix.realtor_core.javalib.model.SearchResponse;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.LocationQueryResponse;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyType;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.LatLongGeometry;
import com.belvelix.realtor_core.javalib.model.responses.Location;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.Strings;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Service related to executing searches.
 */
public class SearchService {

    public static final String LOG_TAG = SearchService.class.getSimpleName();

    protected final ISettings mSettings;
    private final RecentSearchManager mRecentSearchManager;
    /**
     * Criteria of the search last sent through callPropertyService or through the GraphQL branch
     * of performIdSearch; onGraphqlServiceResponse reads the guid it reports from this field.
     */
    private AbstractSearchCriteria mSearch;
    /**
     * New-search flag stored next to mSearch; onGraphqlServiceResponse reads it back to decide
     * whether to save a recent search.
     */
    private boolean mIsNewSearch;
    /**
     * Criteria of the search being run, set by resetSearch. appendNextPage picks the alert, ID or
     * form path from its type, and the response handlers store the results on it.
     */
    private AbstractSearchCriteria mSearchCriteria;
    /**
     * Results object owned by the criteria, taken from it in runSearch. Every response path writes
     * into it, so reset, appendNextPage and the handlers need runSearch to have run at least once.
     */
    private SearchResults mSearchResults;
    private AsyncGeocoder asyncGeocoder = AsyncGeocoder.getInstance();
    /**
     * Handles for the in-flight property call and the ID and GraphQL subscriptions, kept so that
     * cancelOngoingCalls can stop them when a new search starts.
     */
    private transient Call<SearchResponse> mPropertySearchCall;
    private transient Subscription mIdSearchSubscription;
    private transient Subscription mGraphQLSearchSubscription;
    /**
     * Location query in flight. runSearch cancels it; cancelOngoingCalls does not.
     */
    private transient Call<LocationQueryResponse> mLocationQueryCall;
    /**
     * Noise flag of the last form search, stored because onGraphqlServiceResponse receives no such
     * flag as an argument.
     */
    private boolean mIsNoiseEnabled;
    private final IGraphQLManager mGraphQLManager;
    private final IUserStore mUserStore;

    /**
     * Only stores the dependencies; mSearchResults stays null until runSearch assigns it.
     */
    public SearchService(IGraphQLManager graphQLManager,
                         IUserStore userStore,
                         ISettings settings,
                         RecentSearchManager recentSearchManager) {
        mGraphQLManager = graphQLManager;
        mUserStore = userStore;
        mSettings = settings;
        mRecentSearchManager = recentSearchManager;
    }

    /**
     * Returns Void so the save can run inside Observable.map. The cast needs a FormSearchCriteria,
     * which the caller checks before calling.
     */
    private Void saveRecentSearch(AbstractSearchCriteria criteria) {
        mRecentSearchManager.save((FormSearchCriteria) criteria);
        return null;
    }

    /**
     * An entity goes into the unavailable list when it is expired or its index is among the
     * favorites, and expired ones also go into the expired list. Every result's index is recorded
     * as seen, expired or not. Example: results [A expired, B favorite, C neither] with favorites
     * [B] give unavailable [A, B], expired [A] and seen [A, B, C].
     */
    private void addExpiredListingsToUnavailableList(List<RealtyEntity> results,
                                                     List<PropertyIndex> favoriteListingsPropertyIndexIds,
                                                     List<RealtyEntity> unavailableListingsList,
                                                     List<PropertyIndex> availableListingsPropertyIndexIds,
                                                     List<RealtyEntity> expiredListingsList) {
        // Add expired listings to unavailable list
        for (int i = 0; i < results.size(); i++) {
            RealtyEntity item = results.get(i);
            if (item.is_expired
                    || (favoriteListingsPropertyIndexIds.contains(item.getPropertyIndex()))) {
                unavailableListingsList.add(item);
                if (item.is_expired) {
                    expiredListingsList.add(item);
                }
            }
            availableListingsPropertyIndexIds.add(item.getPropertyIndex());
        }
    }

    /**
     * Builds an entity that holds only those plan, spec, property and listing IDs that are
     * non-empty in the index, marks it expired and appends it. This lets a favorite that is absent
     * from the results still appear as an item.
     */
    private void addUnavailableListing(List<RealtyEntity> unavailableListingsList,
                                       PropertyIndex propertyIndex) {
        RealtyEntity item = new RealtyEntity();
        if (Strings.isNonEmpty(propertyIndex.getPlanId())) {
            item.plan_id = propertyIndex.getPlanId();
        }
        if (Strings.isNonEmpty(propertyIndex.getSpecId())) {
            item.setNewPlanSpecId(propertyIndex.getSpecId());
        }
        // Property id
        if (Strings.isNonEmpty(propertyIndex.getPropertyId())) {
            item.property_id = propertyIndex.getPropertyId();
        }
        // Listing id
        if (Strings.isNonEmpty(propertyIndex.getListingId())) {
            item.listing_id = propertyIndex.getListingId();
        }
        item.is_expired = true;
        unavailableListingsList.add(item);
    }

    /**
     * Performs the same save as saveRecentSearch. The MAPI response path uses this one, and
     * onGraphqlServiceResponse uses the other.
     */
    private Void saveRecentSearchAlt(AbstractSearchCriteria criteria) {
        mRecentSearchManager.save((FormSearchCriteria) criteria);
        return null;
    }

    /**
     * Records the search, the new-search flag and the noise flag for onGraphqlServiceResponse,
     * cancels earlier requests and then sends the search. A FormSearchCriteria whose method passes
     * inGraphQLSearchMethods goes to GraphQL when the remote flag is on and a refresh token
     * exists. Every other search builds a MAPI URL from the request builder and enqueues it.
     */
    private void callPropertyService(
            AbstractSearchCriteria search,
            boolean isNewSearch,
            AbstractSearchCriteria.SearchListener searchListener,
            AbstractSearchRequestBuilder abstractSearchRequestBuilder,
            String userId, Context context, boolean isNoiseEnabled) {

        mSearch = search;
        mIsNewSearch = isNewSearch;
        mIsNoiseEnabled = isNoiseEnabled;

        try {

            // Cancelling first means only the newest search reaches the listener. A cancelled MAPI
            // call still calls onFailure, which filters it out below.
            cancelOngoingCalls();

            if (search instanceof FormSearchCriteria) {
                FormSearchCriteria formSearchCriteria = (FormSearchCriteria) search;
                if (RemoteConfig.isSrpGraphqlSearchEnabled(context)
                        && inGraphQLSearchMethods(formSearchCriteria.getSearchMethod()) && mUserStore.getRefreshToken() != null) {
                    // The send time in milliseconds, as text, tags this request. It is parsed back
                    // to a Long for onGraphqlServiceResponse, which only logs it.
                    String id = String.valueOf(System.currentTimeMillis());
                    Log.d("GraphQLSearch", "Search going out by GraphQL with id " + id);
                    HomeSearchCriteria homeSearchCriteria = SearchCriteriaToHestiaConverter.Companion.toHomeSearchCriteria(formSearchCriteria);
                    SearchAPIBucket searchAPIBucket = SearchAPIBucket.builder().sort("modelF").rerank("earth").build();
                    // The sort list comes from the selected sort style together with the
                    // sold-search flag, so sold searches can sort differently.
                    List<SearchAPISort> searchAPISortList = SortStyleConverter.Companion.getSearchAPISortList(search.getSelectedSortStyle(), search.isSoldSearch());
                    mGraphQLSearchSubscription = mGraphQLManager.searchHomes(homeSearchCriteria, searchAPIBucket, formSearchCriteria.searchBoundary, searchAPISortList)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<SearchResponse>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // Every GraphQL error is reported as NO_NETWORK, whatever its
                                    // cause.
                                    searchFailed(SearchResults.SearchErrorCode.NO_NETWORK, searchListener, search, isNewSearch);
                                }

                                @Override
                                public void onNext(SearchResponse searchResponse) {
                                    Log.d("GraphQLSearch", "Response for Search from GraphQL received");
                                    // A null response sends the listener neither results nor
                                    // afterSearch.
                                    if (searchResponse != null) {
                                        onGraphqlServiceResponse(context, searchResponse.listings, searchResponse.matching_rows,
                                                Long.parseLong(id), searchListener, searchResponse.boundary);
                                    }
                                }
                            });
                    // Returning here keeps the MAPI request below from also going out for the same
                    // search.
                    return;
                }
            }
            Log.d("GraphQLSearch", "Search going out by MAPI Property Service");
            // The URL is stored on the results before the call, and onPropertyServiceResponse
            // reads it back for the noise check. If getUri throws URISyntaxException, the catch
            // only logs it and the listener gets no result.
            mSearchResults.setUrl(abstractSearchRequestBuilder.getUri().toString());
            // Cache clearing applies once: the no-cache endpoint is used and the flag is dropped,
            // so the next search may use the HTTP cache again.
            if (mSearchResults.isClearHttpCache()) {
                mPropertySearchCall = MainApplication.getAwsMapiGateway().get().searchPropertiesNoCache(userId, mSearchResults.getUrl());
                mSearchResults.setClearHttpCache(false);
            } else {
                mPropertySearchCall = MainApplication.getAwsMapiGateway().get().searchProperties(userId, mSearchResults.getUrl());
            }
            mPropertySearchCall.enqueue(new Callback<SearchResponse>() {

                @Override
                public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                    Log.d("GraphQLSearch", "Response from MAPI PropertyService received");
                    onPropertyServiceResponse(response, searchListener, search, isNewSearch, context, isNoiseEnabled);
                }

                @Override
                public void onFailure(Call<SearchResponse> call, Throwable t) {
                    // Calls cancelled by cancelOngoingCalls also end up here. They are skipped so
                    // that a replaced search does not report a failure.
                    boolean isCancelled = call.isCanceled();
                    if (!isCancelled) {
                        searchFailed(SearchResults.SearchErrorCode.NO_NETWORK, searchListener, search, isNewSearch);
                    }
                }

            });

        } catch (URISyntaxException e) {
            RealtorLog.logErrorWithThrowable(LOG_TAG, "Couldn't build map url: ", e);
        }

    }

    /**
     * Stops the property call and both subscriptions. The location query is cancelled separately,
     * in runSearch.
     */
    private void cancelOngoingCalls() {
        if (mPropertySearchCall != null) {
            mPropertySearchCall.cancel();
        }
        if (mIdSearchSubscription != null) {
            mIdSearchSubscription.unsubscribe();
        }
        if (mGraphQLSearchSubscription != null) {
            mGraphQLSearchSubscription.unsubscribe();
        }
    }

    /**
     * For each favorite index missing from the seen indices, appends a minimal expired entity
     * through addUnavailableListing; contains relies on PropertyIndex equality. Example: favorites
     * [A, B, D] and seen [A, B, C] add one entity, for D.
     */
    private void checkListingsByPropertyIndex(
            List<PropertyIndex> favoriteListingsPropertyIndexIds,
            List<PropertyIndex> availableListingsPropertyIndexIds,
            List<RealtyEntity> unavailableListingsList) {
        for (PropertyIndex propertyIndex : favoriteListingsPropertyIndexIds) {
            boolean isAvailable = availableListingsPropertyIndexIds.contains(propertyIndex);
            if (!isAvailable) {
                addUnavailableListing(unavailableListingsList, propertyIndex);
            }
        }
    }

    /**
     * Empties the results and sends a PERFORM_SEARCH_BY_TYPE event for form searches that have a
     * method. It then starts the boundary step and returns the guid at once, while the search
     * finishes later through callbacks.
     */
    private String dispatchSearch(Context context, AbstractSearchCriteria criteria) {
        criteria.getSearchResults().clear();
        if (criteria instanceof FormSearchCriteria) {
            FormSearchCriteria formCriteria = (FormSearchCriteria) criteria;
            SearchMethod searchMethod = formCriteria.getSearchMethod();
            if (searchMethod != null) {
                new AnalyticEventBuilder()
                        .setAction(Action.PERFORM_SEARCH_BY_TYPE)
                        .put(Action.Extras.SEARCH_METHOD, searchMethod.toString())
                        .send();
            }
        }

        fetchSearchBoundary(context, criteria);
        return criteria.getSearchGuid();

    }


    /**
     * Stores the boundary flag on the criteria. Unless GraphQL is in use, it asks MAPI for
     * location data on the query text, always with the for_sale status. Apart from a cancelled
     * query, the search then continues through resetSearch.
     */
    private void doLocationSearch(
            Context context,
            FormSearchCriteria criteria,
            String q,
            boolean searchBoundary) {
        criteria.searchBoundary = searchBoundary;

        // On the GraphQL path no boundary is fetched here. The GraphQL search response can carry
        // one, which onGraphqlServiceResponse applies.
        if (RemoteConfig.isSrpGraphqlSearchEnabled(context) && mUserStore.getRefreshToken() != null) {
            resetSearch(context, criteria);
            return;
        }

        mLocationQueryCall = MainApplication.getAwsMapiGateway().get().locationQuery(q, PropertyStatus.for_sale.toString(), searchBoundary);
        mLocationQueryCall
                .enqueue(new Callback<LocationQueryResponse>() {

                    @Override
                    public void onResponse(Call<LocationQueryResponse> call, Response<LocationQueryResponse> response) {
                        LocationQueryResponse locationQueryResponse = response.body();

                        // The first boundary geometry is applied only when one was requested and
                        // returned and the method is not STATE. In every other case the criteria
                        // keeps its current boundaries.
                        if (searchBoundary && locationQueryResponse != null &&
                                locationQueryResponse.search_boundaries != null &&
                                criteria.getSearchMethod() != SearchMethod.STATE) {

                            LatLongGeometry polygon = locationQueryResponse.search_boundaries.getFirstLatLongGeometry();
                            criteria.getLocationCriteria().setLocationBoundaries(polygon);
                        }

                        resetSearch(context, criteria);
                    }

                    @Override
                    public void onFailure(Call<LocationQueryResponse> call, Throwable t) {
                        // A query cancelled by a newer search (runSearch) leaves the search it
                        // belonged to unrun.
                        if (call.isCanceled()) {
                            return;
                        }
                        // A failed lookup clears the boundaries, so the search runs on the
                        // location fields without an outline.
                        criteria.getLocationCriteria().setLocationBoundaries(null);
                        resetSearch(context, criteria);
                    }
                });
    }

    /**
     * Clears meta tracking, passes favorite results through separateUnavailableListings, then adds
     * the list with its size as the total and reports it, followed by afterSearch.
     */
    private void onIdSearchResults(AbstractSearchCriteria.SearchListener listener, IdSearchCriteria criteria, boolean isNewSearch, List<RealtyEntity> entityList) {
        mSearchResults.setMetaTracking(null);
        separateUnavailableListings(listener, entityList);
        if (entityList != null) {
            mSearchResults.addRealtyEntity(entityList.size(), entityList);
        }
        mSearchCriteria.setSearchResults(mSearchResults);
        listener.onSearchResults(criteria.getSearchGuid(), isNewSearch, mSearchCriteria, mSearchResults);
        listener.afterSearch(criteria.getSearchGuid(), isNewSearch);
    }

    /**
     * Without a property type list nothing changes. A rental search splits the combined
     * condo/townhome type, and a sale search rewrites the condo sub types.
     */
    private void enterNewYorkExperience(FormSearchCriteria criteria) {
        if (criteria.getPropertyTypes() == null) {
            return;
        }

        if (criteria.isRentalSearch()) {
            toNewYorkRentPropertyTypes(criteria.getPropertyTypes());
        } else {
            toNewYorkSalePropertyTypes(criteria.getPropertyTypes(), criteria.getPropertySubTypes());
        }
    }

    /**
     * Reads the notified properties by notification ID from the local Room store on the calling
     * thread, not from the network, and reports them with the list size as the total.
     */
    private void executeAlertSearch(AbstractSearchCriteria searchCriteria, boolean isNewSearch, AbstractSearchCriteria.SearchListener listener) {
        MainApplication.getGson();
        List<RealtyEntity> entities = NotificationRoomDataSource.getInstance().getPropertiesByIds(((AbstractNotificationSearchCriteria) searchCriteria).getNotificationIds());
        mSearchResults.addRealtyEntity(entities.size(), entities);
        mSearchCriteria.setSearchResults(mSearchResults);
        listener.onSearchResults(searchCriteria.getSearchGuid(), isNewSearch, mSearchCriteria, mSearchResults);
        listener.afterSearch(searchCriteria.getSearchGuid(), isNewSearch);
    }

    /**
     * Clears the searched school shown by SearchResultsActivity, then runs whatever lookup must
     * finish before the search: school by id, school district, or a location query. Non-form
     * criteria, a school search without an id and empty query text go straight to resetSearch.
     */
    private void fetchSearchBoundary(Context context, final AbstractSearchCriteria searchCriteria) {
        SearchResultsActivity.setSearchedSchool(null);

        if (!(searchCriteria instanceof FormSearchCriteria)) {
            resetSearch(context, searchCriteria);
            return;
        }
        final FormSearchCriteria formSearchCriteria = (FormSearchCriteria) searchCriteria;
        SearchMethod searchMethod = formSearchCriteria.getSearchMethod();
        if (searchMethod == SearchMethod.SCHOOL) {
            if (formSearchCriteria.getLocationCriteria().getSchoolId() != null) { //If SearchMethod.school by unique id
                getSchoolDetail(context, searchCriteria, formSearchCriteria);
            } else {
                resetSearch(context, formSearchCriteria);
            }
        } else if (searchMethod == SearchMethod.SCHOOL_DISTRICT) {
            getSchoolDistrictDetail(context, searchCriteria, formSearchCriteria);
        } else {
            // getLocString builds the query text from the location criteria. When it yields empty
            // text, no lookup is made.
            String q = formSearchCriteria.getSearchMethod().getLocString(formSearchCriteria.getLocationCriteria());
            if (Strings.isNonEmpty(q)) {
                doLocationSearch(context, formSearchCriteria, q, shouldRetrieveSearchBoundary(formSearchCriteria));
            } else {
                resetSearch(context, searchCriteria);
            }
        }

    }

    /**
     * Joins the parts that are present, using a comma before locality and admin area and a space
     * before the postal code. Example: Brooklyn, New York, NY and 11201 give "Brooklyn, New York,
     * NY 11201", and a postal code alone gives "11201".
     */
    private String formatAreaSearAddress(Address address) {
        StringBuilder result = new StringBuilder("");

        if (!Strings.isEmpty(address.getSubLocality())) {
            result.append(address.getSubLocality());
        }
        if (!TextUtils.isEmpty(address.getLocality())) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(address.getLocality());
        }
        if (!TextUtils.isEmpty(address.getAdminArea())) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(address.getAdminArea());
        }
        if (!TextUtils.isEmpty(address.getPostalCode())) {
            if (result.length() > 0) {
                result.append(" ");
            }
            result.append(address.getPostalCode());
        }

        return result.toString();
    }

    /**
     * Collapses the New York rental types into the combined type. Example: [condo, coop] becomes
     * [mapi_condo_townhome]. remove drops only the first match of each type.
     */
    private void fromNewYorkRentPropertyTypes(List<PropertyType> propertyTypes) {
        if (propertyTypes.contains(PropertyType.condo)
                || propertyTypes.contains(PropertyType.coop)
                || propertyTypes.contains(PropertyType.cond_op)
                || propertyTypes.contains(PropertyType.townhome)) {

            propertyTypes.remove(PropertyType.condo);
            propertyTypes.remove(PropertyType.coop);
            propertyTypes.remove(PropertyType.cond_op);
            propertyTypes.remove(PropertyType.townhome);

            propertyTypes.add(PropertyType.mapi_condo_townhome);
        }
    }

    /**
     * When sub types are present, clears them and adds condo if it is missing. Example: types []
     * with sub types [co_op, condo] become types [condo] with sub types []. Null or empty sub
     * types change nothing.
     */
    private void fromNewYorkSalePropertyTypes(List<PropertyType> propertyTypes, List<PropertySubType> propertySubTypes) {
        if (propertySubTypes == null) {
            propertySubTypes = new ArrayList<>();
        }
        if (propertySubTypes.size() > 0) {
            propertySubTypes.clear();
            if (!propertyTypes.contains(PropertyType.condo)) {
                propertyTypes.add(PropertyType.condo);
            }
        }
    }

    /**
     * An IOException maps to NO_NETWORK and any other throwable to NO_DATA; for example, an
     * IllegalStateException is reported as NO_DATA.
     */
    private void onIdSearchFailed(AbstractSearchCriteria.SearchListener listener, IdSearchCriteria criteria, boolean isNewSearch, Throwable throwable) {
        SearchResults.SearchErrorCode searchErrorCode = SearchResults.SearchErrorCode.NO_DATA;
        if (throwable instanceof IOException) {
            searchErrorCode = SearchResults.SearchErrorCode.NO_NETWORK;
        }
        searchFailed(searchErrorCode, listener, criteria, isNewSearch);
    }

    private static long getLastSuccessfulLocationSearchTime() {
        return SearchResults.getLastLocationSearchTimeMillis();
    }

    /**
     * Fetches the school by id through GraphQL when the school flag and a refresh token allow it,
     * and otherwise through MAPI. A school found goes through setSchool, which ends in
     * resetSearch, while errors call resetSearch directly so the search still runs without a
     * school outline.
     */
    private void getSchoolDetail(Context context, final AbstractSearchCriteria searchCriteria, final FormSearchCriteria formSearchCriteria) {

        if (RemoteConfig.isSrpGraphqlSchoolEnabled(context) && mUserStore.getRefreshToken() != null) {
            mGraphQLManager.getSchool(formSearchCriteria.getLocationCriteria().getSchoolId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<com.apollographql.apollo.api.Response<GetSchoolQuery.Data>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            resetSearch(context, searchCriteria);
                        }

                        @Override
                        public void onNext(com.apollographql.apollo.api.Response<GetSchoolQuery.Data> dataResponse) {
                            // The school is applied only when the response, data() and its school are
                            // all present.
                            if (dataResponse != null && dataResponse.data() != null && dataResponse.data().school() != null) {
                                School school = GraphQLConvertersKt.toSchool(dataResponse.data().school());
                                setSchool(school, formSearchCriteria, context, searchCriteria);
                            } else {
                                resetSearch(context, searchCriteria);
                            }
                        }
                    });
        } else {
            MainApplication.getAwsMapiGateway().get().getSchoolDetail(formSearchCriteria.getLocationCriteria().getSchoolId(), true).enqueue(new Callback<School>() {
                @Override
                public void onResponse(Call<School> call, Response<School> response) {
                    // Retrofit gives a null body for an unsuccessful status, and the body is
                    // passed to setSchool unchanged either way.
                    School school = response.body();
                    setSchool(school, formSearchCriteria, context, searchCriteria);
                }

                @Override
                public void onFailure(Call<School> call, Throwable t) {
                    resetSearch(context, searchCriteria);
                }
            });
        }
    }

    /**
     * Works like getSchoolDetail but looks up the district id and uses setSchoolDistrict. Missing
     * data or errors go straight to resetSearch.
     */
    private void getSchoolDistrictDetail(Context context, final AbstractSearchCriteria searchCriteria, final FormSearchCriteria formSearchCriteria) {

        if (RemoteConfig.isSrpGraphqlSchoolEnabled(context) && mUserStore.getRefreshToken() != null) {
            mGraphQLManager.getSchoolDistrict(formSearchCriteria.getLocationCriteria().getSchoolDistrictId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<com.apollographql.apollo.api.Response<GetSchoolDistrictQuery.Data>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            resetSearch(context, searchCriteria);
                        }

                        @Override
                        public void onNext(com.apollographql.apollo.api.Response<GetSchoolDistrictQuery.Data> dataResponse) {
                            if (dataResponse != null && dataResponse.data() != null && dataResponse.data().school_district() != null) {
                                SchoolDistrict schoolDistrict = GraphQLConvertersKt.toSchoolDistrict(dataResponse.data().school_district());
                                setSchoolDistrict(schoolDistrict, formSearchCriteria, context, searchCriteria);
                            } else {
                                resetSearch(context, searchCriteria);
                            }
                        }
                    });
        } else {
            MainApplication.getAwsMapiGateway().get().getSchoolDistrictDetail(formSearchCriteria.getLocationCriteria().getSchoolDistrictId(), true).enqueue(new Callback<SchoolDistrict>() {
                @Override
                public void onResponse(Call<SchoolDistrict> call, Response<SchoolDistrict> response) {
                    SchoolDistrict schoolDistrict = response.body();
                    setSchoolDistrict(schoolDistrict, formSearchCriteria, context, searchCriteria);
                }

                @Override
                public void onFailure(Call<SchoolDistrict> call, Throwable t) {
                    resetSearch(context, searchCriteria);
                }
            });
        }

    }

    /**
     * Ten methods qualify. Any other method, such as RADIUS, USER_DRAWN, SAVED_DRAWN or
     * SCHOOL_LEGACY, takes the MAPI route in callPropertyService.
     */
    private boolean inGraphQLSearchMethods(SearchMethod method) {
        return method == SearchMethod.CITY ||
                method == SearchMethod.COUNTY ||
                method == SearchMethod.ZIPCODE ||
                method == SearchMethod.STATE ||
                method == SearchMethod.VIEWPORT ||
                method == SearchMethod.CURRENT_LOCATION ||
                method == SearchMethod.ADDRESS ||
                method == SearchMethod.SCHOOL ||
                method == SearchMethod.SCHOOL_DISTRICT ||
                method == SearchMethod.MLSID;
    }

    /**
     * Passes locality, sub-admin area and admin area to NYCLocationChecker with no postal code. A
     * null address counts as outside New York.
     */
    private boolean isNewYorkExperience(Address address) {
        if (address == null) {
            return false;
        }

        return NYCLocationChecker.isNewYorkExperience(address.getLocality(), address.getSubAdminArea(), address.getAdminArea(), null);
    }

    /**
     * Reverses enterNewYorkExperience: rentals get the combined condo/townhome type back, and
     * sales drop their sub types in favour of condo.
     */
    private void leaveNewYorkExperience(FormSearchCriteria criteria) {
        if (criteria.getPropertyTypes() == null) {
            return;
        }

        if (criteria.isRentalSearch()) {
            fromNewYorkRentPropertyTypes(criteria.getPropertyTypes());
        } else {
            fromNewYorkSalePropertyTypes(criteria.getPropertyTypes(), criteria.getPropertySubTypes());
        }
    }

    /**
     * Handles a MAPI answer. A successful response either fails on errors with no rows or replaces
     * the results, reports them and may save a recent search. An unsuccessful response is checked
     * for the bounding-box error before it is reported as a failure.
     */
    private void onPropertyServiceResponse(Response<SearchResponse> response,
                                           AbstractSearchCriteria.SearchListener searchListener,
                                           AbstractSearchCriteria search,
                                           boolean isNewSearch,
                                           Context context, boolean isNoiseEnabled) {

        if (response.isSuccessful()) {
            SearchResponse searchResponse = response.body();

            String url = mSearchResults.getUrl();

            if (isNoiseEnabled && !TextUtils.isEmpty(url)) {
                // When noise is on, a URL containing state_code=AK or state_code=HI, or judged
                // outside the continental US by UsaChecker, shows the noise-unavailable toast. The
                // results are still shown.
                if (url.contains("state_code=AK") || url.contains("state_code=HI") || !UsaChecker.isInContintentalUSA(url)) {
                    Toast.toastNoiseUnavailable(context);
                }
            }

            List<MapiStatusLine> errors = searchResponse.meta.getErrors();
            // Errors fail the search only when no rows matched. A response with errors and, for
            // example, 12 matching rows is treated as a success, and the null code gives the
            // listener no specific cause.
            if (errors != null && errors.size() > 0 && searchResponse.matching_rows == 0) {
                RealtorLog.logError(LOG_TAG, "Error while running search: " + errors.get(0).toString());
                searchFailed(null, searchListener, search, isNewSearch);
                return;
            } else {
                // Invalid records are dropped from the listings, but total stays the server's
                // matching_rows, so the total can be larger than the list.
                searchResponse.removeInvalidRecords();
                int total = searchResponse.matching_rows;
                mSearchResults.setMetaTracking(searchResponse.meta.getTracking());
                mSearchResults.setMeta(searchResponse.meta);

                List<RealtyEntity> results = searchResponse.listings;

                // Clearing first means the results hold only this response. Both addRealtyEntity
                // and updateTotal receive the server total.
                mSearchResults.clear();
                mSearchResults.addRealtyEntity(total, results);
                mSearchResults.updateTotal(total);
                mSearchCriteria.setSearchResults(mSearchResults);

                searchListener.onSearchResults(search.getSearchGuid(), isNewSearch, mSearchCriteria, mSearchResults);

                // A recent search is saved only for a new search the listener agrees to keep. It
                // runs through RxTransformer.singleThreadTransformer, and the empty subscribe
                // starts it without waiting for it.
                if (isNewSearch) {
                    if (searchListener.shouldSaveAsRecent(search.getSearchGuid())) {
                        // Only form searches are saved as recent searches
                        if (mSearchCriteria instanceof FormSearchCriteria) {
                            Observable.just(mSearchCriteria)
                                    .map(criteria -> saveRecentSearchAlt(criteria))
                                    .compose(RxTransformer.singleThreadTransformer())
                                    .subscribe();
                        }
                    }
                }

                searchListener.afterSearch(search.getSearchGuid(), isNewSearch);
            }

        } else {
            // errorCode stays null unless the body shows the bounding-box error. An unreadable
            // body therefore also reports a null code.
            SearchResults.SearchErrorCode errorCode = null;
            try {
                if (response.errorBody().string().contains("MoveServiceErrorQuerySearchBoundingBoxTooLarge")) {
                    errorCode = SearchResults.SearchErrorCode.SEARCH_OUT_OF_BOUNDS;
                    if (isNoiseEnabled) {
                        Toast.toastNoiseUnavailable(context);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            searchFailed(errorCode, searchListener, search, isNewSearch);
        }
    }

    /**
     * Tells the listener the search is starting, then, for form criteria, updates the last search
     * time and previous location and applies safeguardSearch before sending through
     * callPropertyService. With a null context it logs a non-fatal error and sends nothing.
     */
    private void performFormCriteriaSearch(
            final Context context,
            AbstractSearchCriteria criteria,
            boolean isNewSearch,
            AbstractSearchCriteria.SearchListener listener) {
        AbstractSearchRequestBuilder builder = ((AbstractSearchCriteria.RequestBuilderProvider) mSearchCriteria).getRequestBuilder();
        listener.beforeSearch(criteria.getSearchGuid(), isNewSearch);
        boolean full = false;
        // Track the last search time and location
        if (mSearchCriteria instanceof FormSearchCriteria) {
            FormSearchCriteria formCriteria = (FormSearchCriteria) mSearchCriteria;
            full = formCriteria.getLocationCriteria().isFullAddressSearch();
            LocationSearchCriteria newLocation = formCriteria.getLocationCriteria();
            // The last-search time changes only when the new location differs by equals from the
            // stored previous one. The previous location is then replaced in both cases.
            if (newLocation != null && !newLocation.equals(SearchResults.getPreviousLocation())) {
                setLastLocationSearchTime();
            }
            setPreviousLocation(newLocation);
            safeguardSearch(formCriteria);
        }

        if (context == null) {
            FirebaseNonFatalErrorHandler.logException(
                    new NullPointerException(SearchResults.class.getSimpleName()
                            + ": context is null when performing criteria search"));
        } else {
            // A member id is sent only for an active user on a search that is not a full-address
            // search. An active user searching a full street address therefore sends null.
            boolean sentUserId = mUserStore.isActiveUser() && !full;
            String userId = sentUserId ? mUserStore.getMemberId() : null;
            // Noise needs both the remote flag and the user's setting to show it on the results
            // page.
            boolean isNoiseEnabled = RemoteConfig.isNoiseLayerEnabled(context) && mSettings.isNoiseLayerVisibleOnSRP();
            callPropertyService(criteria, isNewSearch, listener, builder, userId, context, isNoiseEnabled);
        }
    }

    /**
     * Tells the listener the search is starting and cancels earlier requests. It then runs the ID
     * search through GraphQL when the remote flag and a refresh token allow it, and otherwise
     * through IdSearchService, whose results pass through onIdSearchResults.
     */
    private void performIdSearch(Context context, final IdSearchCriteria searchCriteria, final boolean isNewSearch, AbstractSearchCriteria.SearchListener searchListener) {
        searchListener.beforeSearch(searchCriteria.getSearchGuid(), isNewSearch);
        cancelOngoingCalls();

        if (RemoteConfig.isSrpGraphqlSearchEnabled(context) && mUserStore.getRefreshToken() != null) {
            String id = String.valueOf(System.currentTimeMillis());
            Log.d("GraphQLSearch", "Id Search going out by GraphQL with id " + id);
            mSearch = searchCriteria;
            mIsNewSearch = isNewSearch;
            SearchAPIBucket searchAPIBucket = SearchAPIBucket.builder().sort("modelF").rerank("earth").build();
            List<SearchAPISort> searchAPISortList = SortStyleConverter.Companion.getSearchAPISortList(searchCriteria.getSelectedSortStyle(), searchCriteria.isSoldSearch());
            // The property ids are split into buy, rent and not-for-sale lists, one argument each
            // for the GraphQL query.
            SearchCriteriaToHestiaConverter.PropertyIdLists propertyIdLists = SearchCriteriaToHestiaConverter.Companion.toPropertyIdLists(searchCriteria);
            mIdSearchSubscription = mGraphQLManager.searchProperties(propertyIdLists.getBuy(), propertyIdLists.getRent(), propertyIdLists.getNotForSale(), searchAPIBucket, searchAPISortList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SearchResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        // Errors on the GraphQL ID search are reported as on the other ID search path.
                        @Override
                        public void onError(Throwable throwable) {
                            onIdSearchFailed(searchListener, searchCriteria, isNewSearch, throwable);
                        }

                        @Override
                        public void onNext(SearchResponse searchResponse) {
                            Log.d("GraphQLSearch", "Response from GraphQL received");
                            if (searchResponse != null) {
                                onGraphqlServiceResponse(context, searchResponse.listings, searchResponse.matching_rows, Long.parseLong(id),
                                        searchListener, null);
                            }
                        }
                    });

        } else {
            // This path reads the item list from mSearchCriteria, not from the searchCriteria
            // argument; resetSearch makes them the same object before reset runs.
            mIdSearchSubscription = IdSearchService.getInstance()
                    .search(((IdSearchCriteria) mSearchCriteria).getItemList())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            entityList -> onIdSearchResults(searchListener, searchCriteria, isNewSearch, entityList),
                            throwable -> onIdSearchFailed(searchListener, searchCriteria, isNewSearch, throwable)
                    );
        }
    }

    /**
     * Stores the criteria as the active one before reset, because appendNextPage branches on
     * mSearchCriteria. Calling reset alone would branch on whichever criteria was stored earlier.
     */
    private void resetSearch(Context context, AbstractSearchCriteria searchCriteria) {
        mSearchCriteria = searchCriteria;
        reset(context, searchCriteria);
    }

    /**
     * Recomputes the New York flag from city, county, state and postal code and converts property
     * types only when the flag changes. False to true enters, true to false leaves, and an
     * unchanged flag leaves the types as they are.
     */
    private void safeGuardNewYorkExperience(FormSearchCriteria criteria) {
        boolean wasCallingNewYork = criteria.isNewYorkExperience;
        LocationSearchCriteria locationCriteria = criteria.getLocationCriteria();
        boolean isCallingNewYork = NYCLocationChecker.isNewYorkExperience(
                locationCriteria.getCity(),
                locationCriteria.getCounty(),
                locationCriteria.getState(),
                locationCriteria.getPostalCode());
        criteria.isNewYorkExperience = isCallingNewYork;

        if (!wasCallingNewYork && isCallingNewYork) {
            // switching to new york experience
            enterNewYorkExperience(criteria);
        } else if (wasCallingNewYork && !isCallingNewYork) {
            // switching from new york experience
            leaveNewYorkExperience(criteria);
        }
    }

    /**
     * Only a RADIUS search whose location criteria has no lat/long is rewritten. Every other
     * method passes through untouched.
     */
    private void safeguardSearch(FormSearchCriteria criteria) {
        if (criteria == null) {
            return;
        }

        SearchMethod searchMethod = criteria.getSearchMethod();
        LocationSearchCriteria locationCriteria = criteria.getLocationCriteria();
        if (searchMethod == SearchMethod.RADIUS
                && locationCriteria != null
                && locationCriteria.getLatLong() == null) {
            // radius search attempted without a lat/long, revert to city search and New York experience
            criteria.isNewYorkExperience = true;
            criteria.getLocationCriteria().setSearchMethod(SearchMethod.CITY);
            criteria.getLocationCriteria().setCity("New York");
            criteria.getLocationCriteria().setState("NY");
        }
    }

    /**
     * Failures are reported here: onFailure with the code, which is null when no cause is known,
     * then afterSearch with the same guid.
     */
    private void searchFailed(SearchResults.SearchErrorCode errorCode, AbstractSearchCriteria.SearchListener listener, AbstractSearchCriteria criteria, boolean isNewSearch) {
        listener.onFailure(criteria.getSearchGuid(), errorCode);
        listener.afterSearch(criteria.getSearchGuid(), isNewSearch);
    }

    /**
     * Acts only for favorite-listing searches. It collects unavailable and expired entities
     * through the two helpers, with favorites missing from the results added to the expired list.
     * It then replaces the result list's contents with the unavailable entities and hands the
     * expired list to the listener.
     */
    private void separateUnavailableListings(AbstractSearchCriteria.SearchListener listener, List<RealtyEntity> results) {
        if (mSearchCriteria instanceof FavoriteListingsSearchCriteria) {
            List<PropertyIndex> favoriteListingsPropertyIndexIds = ((IdSearchCriteria) mSearchCriteria).getItemList();
            List<RealtyEntity> unavailableListingsList = new ArrayList<>();
            List<PropertyIndex> availableListingsPropertyIndexIds = new ArrayList<>();
            List<RealtyEntity> expiredListingsList = new ArrayList<>();

            addExpiredListingsToUnavailableList(results,
                    favoriteListingsPropertyIndexIds,
                    unavailableListingsList,
                    availableListingsPropertyIndexIds,
                    expiredListingsList);
            checkListingsByPropertyIndex(favoriteListingsPropertyIndexIds,
                    availableListingsPropertyIndexIds,
                    expiredListingsList);
            // The list is edited in place, so the entity list in onIdSearchResults holds the new
            // contents when it is added to the results.
            results.clear();
            results.addAll(unavailableListingsList);
            listener.onExpiredFavoriteListingsFound(expiredListingsList);
        }
    }


    /**
     * Time and previous location are kept through static SearchResults methods, so this state
     * belongs to the class rather than to one service.
     */
    private static void setLastLocationSearchTime() {
        SearchResults.setLastLocationSearchTimeMillis(System.currentTimeMillis());
    }

    private static void setPreviousLocation(LocationSearchCriteria location) {
        SearchResults.setPreviousLocation(location);
    }

    /**
     * STATE also asks for a boundary here, but doLocationSearch does not apply the one returned
     * for STATE.
     */
    private boolean shouldRetrieveSearchBoundary(FormSearchCriteria formSearchCriteria) {
        return formSearchCriteria.getSearchMethod() == SearchMethod.CITY
                || formSearchCriteria.getSearchMethod() == SearchMethod.STATE
                || formSearchCriteria.getSearchMethod() == SearchMethod.ZIPCODE
                || formSearchCriteria.getSearchMethod() == SearchMethod.COUNTY;
    }

    /**
     * Splits the combined type into the individual New York types without creating duplicates.
     * Example: [mapi_condo_townhome, condo] becomes [condo, coop, cond_op, townhome].
     */
    private void toNewYorkRentPropertyTypes(List<PropertyType> propertyTypes) {
        PropertyType[] toRemove = new PropertyType[]{
                PropertyType.condo,
                PropertyType.coop,
                PropertyType.cond_op,
                PropertyType.townhome};

        PropertyType toAdd = PropertyType.mapi_condo_townhome;

        if (propertyTypes.contains(toAdd)) {
            // replace the combined condo/townhome type with the individual New York property types
            propertyTypes.remove(toAdd);

            for (PropertyType pt : toRemove) {
                if (!propertyTypes.contains(pt)) {
                    propertyTypes.add(pt);
                }
            }
        }
    }

    /**
     * When condo is selected, the sub types become exactly [co_op, cond_op, condo, townhouse],
     * replacing any earlier ones.
     */
    private void toNewYorkSalePropertyTypes(List<PropertyType> propertyTypes, List<PropertySubType> propertySubTypes) {
        if (propertyTypes.contains(PropertyType.condo)) {
            // replace the sub types with the New York condo sub types
            if (propertySubTypes == null) {
                propertySubTypes = new ArrayList<>();
            }
            propertySubTypes.clear();
            propertySubTypes.add(PropertySubType.co_op);
            propertySubTypes.add(PropertySubType.cond_op);
            propertySubTypes.add(PropertySubType.condo);
            propertySubTypes.add(PropertySubType.townhouse);
        }
    }

    /**
     * Runs the search for the given criteria, starting from the first page.
     */
    public void appendNextPage(Context context, AbstractSearchCriteria nextSearch, boolean isNewSearch) {
        AbstractSearchCriteria.SearchListener searchListener = nextSearch.getSearchListener();
        // No return follows the alert search, so the checks below still run for the same criteria.
        if (mSearchCriteria instanceof AbstractNotificationSearchCriteria) {
            executeAlertSearch(nextSearch, isNewSearch, searchListener);
        }

        // The page is reset on mSearchCriteria, so every call starts from page 0 whatever page was
        // loaded before.
        if (mSearchCriteria instanceof AbstractSearchCriteria.Paginatable) {
            AbstractSearchCriteria.Paginatable c = (AbstractSearchCriteria.Paginatable) mSearchCriteria;
            c.setPageNumber(0);
        }

        // perform an ID search?
        if (mSearchCriteria instanceof IdSearchCriteria) {
            // The branch follows mSearchCriteria's type but passes nextSearch; a call that comes
            // through resetSearch makes them one object.
            performIdSearch(context, (IdSearchCriteria) nextSearch, isNewSearch, searchListener);
        }
        // search request builder for criteria search?
        else if (mSearchCriteria instanceof AbstractSearchCriteria.RequestBuilderProvider) {
            performFormCriteriaSearch(context, nextSearch, isNewSearch, searchListener);
        }
    }

    /**
     * Handles GraphQL answers for both ID and form searches. It runs the noise check on the stored
     * URL, replaces the results, applies a returned boundary to form criteria, then sends the
     * listener callbacks and saves a recent search as the MAPI path does.
     */
    public void onGraphqlServiceResponse(Context context, List<RealtyEntity> realtyEntityList, int total, Long id, AbstractSearchCriteria.SearchListener listener, LatLongGeometry boundary) {
        if (id == null) {
            Log.e("GraphQLSearch", "Error: id is NULL ");
            return;
        }
        Log.d("GraphQLSearch", "onGraphqlServiceResponse (" + realtyEntityList.size() + " of " + total + ") with id " + id);

        String url = mSearchResults.getUrl();

        if (mIsNoiseEnabled && !TextUtils.isEmpty(url)) {
            if (url.contains("state_code=AK") || url.contains("state_code=HI") || !UsaChecker.isInContintentalUSA(url)) {
                Toast.toastNoiseUnavailable(context);
            }
        }

        // Results are replaced before the listener check, so even a null listener leaves the new
        // results in mSearchResults.
        mSearchResults.clear();
        mSearchResults.addRealtyEntity(total, realtyEntityList);

        if (listener == null) {
            Log.e("GraphQLSearch", "SearchListener is NULL for id " + id);
            return;
        }

        // A boundary whose type is "none" is ignored and the criteria keeps its current
        // boundaries. The ID path always passes null here.
        if (boundary != null && !boundary.getType().equals("none")) {
            if (mSearchCriteria instanceof FormSearchCriteria) {
                ((FormSearchCriteria) mSearchCriteria).getLocationCriteria().setLocationBoundaries(boundary);
            }
        }

        mSearchCriteria.setSearchResults(mSearchResults);

        // The guid and new-search flag come from the fields set in callPropertyService or
        // performIdSearch, not from this method's arguments. A response is therefore reported
        // under the most recent search that went through one of those methods.
        listener.onSearchResults(mSearch.getSearchGuid(), mIsNewSearch, mSearchCriteria, mSearchResults);


        if (mIsNewSearch) {
            if (listener.shouldSaveAsRecent(mSearch.getSearchGuid())) {
                // Only form searches are saved as recent searches
                if (mSearchCriteria instanceof FormSearchCriteria) {
                    Observable.just(mSearchCriteria)
                            .map(criteria -> saveRecentSearch(criteria))
                            .compose(RxTransformer.singleThreadTransformer())
                            .subscribe();
                }
            }
        }

        listener.afterSearch(mSearch.getSearchGuid(), mIsNewSearch);
    }

    /**
     * run a location autocomplete query.
     *
     * @param q query string
     */
    public Observable<okhttp3.Response> performAutoComplete(String q) {
        return mGraphQLManager.fetchUrl(q);
    }

    /**
     * run a location search.
     *
     * @param q query string
     */
    public Observable<okhttp3.Response> performLocationSearch(String q) {
        return mGraphQLManager.fetchRedirect(q);
    }

    /**
     * Resets the entire search to start from scratch.
     */
    public void reset(Context context, AbstractSearchCriteria criteria) {
        // The guid is also set as Edw's search id. Passing true marks the run as a new search,
        // which lets the response path save a recent search.
        mSearchResults.setSearchCriteria(criteria);
        Edw.setSearchId(criteria.getSearchGuid());
        appendNextPage(context, criteria, true);
    }

    /**
     * Works only on form criteria. It finds a point for the search, reverse geocodes it
     * asynchronously, then sets the description and address and runs the New York check before
     * notifying the criteria.
     */
    void reverseGeocode(AbstractSearchCriteria criteria) {
        if (!(criteria instanceof FormSearchCriteria)) {
            return;
        }
        final FormSearchCriteria formSearchCriteria = (FormSearchCriteria) criteria;

        LatLong latLong = formSearchCriteria.getLatLong();
        // With no point of its own, the search uses the centre of the search polygon as computed
        // by LatLongUtils.
        if (latLong == null && formSearchCriteria.getLocationCriteria().getSearchPolygon() != null) {
            latLong = LatLongUtils.getCenter(formSearchCriteria.getLocationCriteria().getSearchPolygon());
        }

        // Without any point, only the New York check runs, against the location fields already in
        // the criteria.
        if (latLong == null) {
            safeGuardNewYorkExperience(formSearchCriteria);
            return;
        }

        asyncGeocoder.reverseGeocode(latLong, new AsyncGeocoder.OnAddress() {
            @Override
            public void onAddress(Address address, String addressTitle) {
                // Drawn, school-legacy, viewport and current-location searches get a generated
                // title. For example, a viewport over Brooklyn becomes "Area in Brooklyn, New
                // York, NY 11201"; other methods keep the geocoder's title.
                boolean title =
                        (formSearchCriteria.getSearchMethod() == SearchMethod.SAVED_DRAWN || formSearchCriteria.getSearchMethod() == SearchMethod.USER_DRAWN
                                || formSearchCriteria.getSearchMethod() == SearchMethod.SCHOOL_LEGACY
                                || formSearchCriteria.getSearchMethod() == SearchMethod.VIEWPORT
                                || formSearchCriteria.getSearchMethod() == SearchMethod.CURRENT_LOCATION);
                if (title) {
                    String descriptionPrefix = "Area in ";
                    String addressStr = formatAreaSearAddress(address);
                    addressTitle = descriptionPrefix + addressStr;
                }
                formSearchCriteria.setDescription(addressTitle);
                formSearchCriteria.getLocationCriteria().setAddress(address);

                safeGuardNewYorkExperience(formSearchCriteria);

                formSearchCriteria.notifyAfterReverseGeocode();
            }

            @Override
            public void onFailure() {
                // On failure the New York flag is cleared directly, without
                // leaveNewYorkExperience, so the property types keep their current form.
                formSearchCriteria.setDescription(formSearchCriteria.getUnknownAddressText());
                formSearchCriteria.notifyAfterReverseGeocode();
                formSearchCriteria.isNewYorkExperience = false;
            }

        });
    }

    /**
     * Performs a search.
     */
    public String runSearch(Context context, AbstractSearchCriteria criteria, SearchResults searchResults, AbstractSearchCriteria.SearchListener listener) {
        // The location query of the search this one replaces is dropped: its late answer would run
        // that search again and cancel this one's property call.
        if (mLocationQueryCall != null) {
            mLocationQueryCall.cancel();
        }
        // A fresh id from settings becomes this run's guid, and every listener callback for the
        // run carries it.
        criteria.initializeSearch(searchResults, listener, mSettings.makeNewUuid());
        // Results are taken from the criteria after initializeSearch, so every later callback
        // writes into the caller's object.
        mSearchResults = criteria.getSearchResults();

        // The reverse geocode answers later and is not awaited, so dispatchSearch starts straight
        // after it.
        criteria.notifyAboutToRunAnotherSearch();
        reverseGeocode(criteria);
        String runSearchResult = dispatchSearch(context, criteria);

        return runSearchResult;
    }


    /**
     * Publishes the trimmed school to SearchResultsActivity and stores a US Address built from its
     * name, city and state. It applies the trimmed outline and centre when a school is present,
     * then runs the New York check and resetSearch. With no school the address is empty and the
     * earlier boundaries stay.
     */
    public void setSchool(School school, FormSearchCriteria formSearchCriteria, Context context, AbstractSearchCriteria searchCriteria) {
        School s = PolygonMapUtils.getSchoolWithTrimmedBoundary(school);
        SearchResultsActivity.setSearchedSchool(s);
        Address address = new Address(Locale.US);
        if (s != null) {
            address.setAddressLine(0, s.name);
            if (s.location != null) {
                address.setLocality(s.location.city);
                address.setAdminArea(s.location.state);
            }
        }

        LocationSearchCriteria locationSearchCriteria = formSearchCriteria.getLocationCriteria();
        locationSearchCriteria.setAddress(address);

        if (s != null) {
            locationSearchCriteria.setLocationBoundaries(s.boundary_trimmed);
            locationSearchCriteria.setLatLong(s.getLatLong());
        }
        safeGuardNewYorkExperience(formSearchCriteria);
        resetSearch(context, searchCriteria);

    }

    /**
     * Works like setSchool for a district, which is also published through setSearchedSchool. The
     * chained calls rely on each LocationSearchCriteria setter returning the criteria, and with no
     * district only an empty address is stored.
     */
    public void setSchoolDistrict(SchoolDistrict schoolDistrict, FormSearchCriteria formSearchCriteria, Context context, AbstractSearchCriteria searchCriteria) {
        SchoolDistrict sd = PolygonMapUtils.getSchoolDistrictWithTrimmedBoundary(schoolDistrict);
        SearchResultsActivity.setSearchedSchool(sd);
        Address address = new Address(Locale.US);

        if (sd != null) {
            address.setAddressLine(0, sd.name);

            Location sdLocation = sd.location;
            if (sdLocation != null) {
                address.setLocality(sd.location.city);
                address.setAdminArea(sd.location.state);
            }

            formSearchCriteria.getLocationCriteria()
                    .setLocationBoundaries(sd.boundary_trimmed)
                    .setAddress(address)
                    .setLatLong(sd.getLatLong());
        } else {
            formSearchCriteria.getLocationCriteria().setAddress(address);
        }

        safeGuardNewYorkExperience(formSearchCriteria);
        resetSearch(context, searchCriteria);
    }
}
