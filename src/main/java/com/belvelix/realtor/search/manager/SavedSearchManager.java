/*
 * Keeps the member's saved searches in the local Room search database in step with the server, and
 * reports changes on the default EventBus. For fetch, create and delete, each call picks its path
 * at that moment: GraphQL through MainApplication.getGraphQLManager() when the remote-config flag
 * is on and a refresh token exists, otherwise the REST gateway from
 * MainApplication.getAwsMapiGateway(). A fetch wipes the member's local saved rows and stores the
 * server list. A create or delete then writes to or restores the local rows from the outcome. All
 * paths share the inherited mUserStore and mSettings, the SearchRoomDataSource singleton, and the
 * SavedSearchCountChangedMessage event.
 */
package com.belvelix.realtor.search.manager;

import android.content.Context;

import com.apollographql.apollo.api.Response;
import com.google.gson.JsonSyntaxException;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.database.ISearchDatabase;
import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.graphql.GraphQLConvertersKt;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.flavor.FlavorConfig;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.mutations.CreateSavedSearchMutation;
import com.belvelix.realtor.mutations.DeleteSavedSearchMutation;
import com.belvelix.realtor.queries.GetSavedSearchesQuery;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.converter.SearchCriteriaToHestiaConverter;
import com.belvelix.realtor.type.HomeSearchCriteria;
import com.belvelix.realtor.type.SavedSearchAlertFrequency;
import com.belvelix.realtor.type.SavedSearchClientMeta;
import com.belvelix.realtor.type.SavedSearchCreateInput;
import com.belvelix.realtor.type.SavedSearchCriteria;
import com.belvelix.realtor.type.SavedSearchDeleteInput;
import com.belvelix.realtor.type.SavedSearchSearchParam;
import com.belvelix.realtor.type.SavedSearchUserQuery;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.MapiResourceType;
import com.belvelix.realtor_core.javalib.model.domain.SavedSearch;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertySubType;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyTypeNYRent;
import com.belvelix.realtor_core.javalib.model.requests.DeleteSavedSearchRequest;
import com.belvelix.realtor_core.javalib.model.responses.GetSearchesResponse;
import com.belvelix.realtor_core.javalib.model.responses.SaveSearchResponse;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on AbstractSearchManager for the mUserStore and mSettings fields and for
 * getSearchCriteria, getSavedSearch and getCount, none of which are declared here.
 */
public class SavedSearchManager extends AbstractSearchManager implements ISavedSearchManager {

    /**
     * Upper bound used by save; a longer title is cut with substring(0, MAX - 1), so a
     * 150-character title is stored and sent over REST as its first 99 characters.
     */
    private static final int MAX_SEARCH_TITLE_SAVE_LENGTH = 100;
    /**
     * Sent as the save item and position of the recent-searches click event in
     * trackRecentSearchViewSearch.
     */
    private static final String RECENT_SEARCHES_SAVE_ITEM = "view_search";
    private static final String RECENT_SEARCHES_POSITION = "search";
    /**
     * DATA and MESSAGE are the nested keys read from the first GraphQL error's custom attributes
     * to spot a duplicate-title error.
     */
    private static final String DATA = "data";
    private static final String MESSAGE = "message";
    private static final String TAG = "SavedSearchManager";

    /**
     * Only stores the dependencies; member id, refresh token and tracking ids are read from them
     * again on every later call, so a login change takes effect without rebuilding the manager.
     */
    public SavedSearchManager(IUserStore userStore, ISettings settings) {
        mUserStore = userStore;
        mSettings = settings;
    }

    /**
     * Delete adapter for deleteSavedSearchesFromServer: passes a null listener, so the outcome
     * only changes the database and posts the count event.
     */
    private void handleDeleteResponseWithoutListener(Context context, List unsuccessfulSearchIdTpDelete, List searchesToSaveBackToDatBase, Response<DeleteSavedSearchMutation.Data> response) {
        handleDeleteSearchResponse(context,
                null,
                unsuccessfulSearchIdTpDelete,
                searchesToSaveBackToDatBase,
                response);
    }

    /**
     * Carries no data; listeners re-read the database. It is posted after fetches, after
     * successful saves, after every delete outcome, and when a refresh or unsave is skipped.
     */
    public static class SavedSearchCountChangedMessage extends SearchChangedMessage {
    }

    /**
     * The throwable is dropped and a null response is passed, so
     * handleDeleteSavedSearchResponseFailure takes its restore branch and writes every given
     * search back.
     */
    private void handleDeleteErrorWithoutListener(List unsuccessfulSearchIdTpDelete, List searchesToSaveBackToDatBase, Throwable throwable) {
        handleDeleteSavedSearchResponseFailure(null, unsuccessfulSearchIdTpDelete, searchesToSaveBackToDatBase, null);
    }

    /**
     * Hands NotificationRoomDataSource the member id and the saved-search ids currently in the
     * local database. On delete success it runs before the deleted ids are removed locally, so it
     * sees the rows as they were before that removal.
     */
    private void deleteOrphanNotifications() {
        NotificationRoomDataSource.getInstance().updateLabels(mUserStore.getMemberId(), getSavedSearchIds());
    }

    /**
     * Only acts when hasSmartSearch is true, which means every saved search is smart, so the
     * collected ids are the whole saved list. With [smart A, smart B] both go. With [smart A,
     * regular B] nothing is removed.
     */
    private void deleteRecommendedSearchesFromLocalDatabase() {
        if (hasSmartSearch()) {
            List<? extends ISearch> savedSearches = getSavedSearches();
            List<String> recommendedSearchIds = new ArrayList<>();
            for (final ISearch iSearch : savedSearches) {
                if (iSearch.isSmartSearch()) {
                    recommendedSearchIds.add(iSearch.getId());
                }
            }

            // Skips the database call when nothing was collected.
            if (recommendedSearchIds.size() > 0) {
                SearchRoomDataSource.getInstance().unsaveSearch(recommendedSearchIds);
            }
        }
    }

    /**
     * Bulk delete used by unsaveAll and unsaveAllForTest. It reads the member's saved rows locally
     * and sends one batched delete for them. The rows that were sent are kept so a failed delete
     * can write them back.
     */
    private void deleteSavedSearchesFromServer(final Context context, String memberId) {

        final List<? extends ISearch> searches = SearchRoomDataSource.getInstance().getSearches(memberId, InternalLabel.getSavedSearchString());
        List<String> searchIdsToDelete = new ArrayList<>();
        List<DeleteSavedSearchRequest.DeleteSavedSearchResource> params = new ArrayList<>();
        List<ISearch> searchesToSaveBackToDatBase = new ArrayList<>();

        for (final ISearch iSearch : searches) {
            // True only when the role is non-null and equals "COBUYER", so co-buyer searches are
            // left out of the batch. A search with a null role or any other role is deleted.
            if (iSearch.getRole() != null && (iSearch.getRole() == null || iSearch.getRole().equals("COBUYER"))) {
                continue;
            }

            searchIdsToDelete.add(iSearch.getId());
            // The REST request marks each entry with its smart flag; the GraphQL input carries ids
            // only.
            params.add(new DeleteSavedSearchRequest.DeleteSavedSearchResource(iSearch.getId(), iSearch.isSmartSearch()));
            searchesToSaveBackToDatBase.add(iSearch);
        }
        DeleteSavedSearchRequest deleteSavedSearchRequest = new DeleteSavedSearchRequest(params);

        // Same path choice as fetch and create: GraphQL needs both the remote-config flag and a
        // refresh token, otherwise REST is used.
        if (RemoteConfig.isSavedSearchGraphqlEnabled(context) && mUserStore.getRefreshToken() != null) {
            SavedSearchDeleteInput savedSearchDeleteInput = SavedSearchDeleteInput.builder()
                    .id(searchIdsToDelete)
                    .build();

            Observable<Response<DeleteSavedSearchMutation.Data>> deleteSavedSearchMutationObservable = MainApplication.getGraphQLManager().deleteSavedSearch(savedSearchDeleteInput);
            deleteSavedSearchMutationObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> handleDeleteResponseWithoutListener(context, searchIdsToDelete, searchesToSaveBackToDatBase, response),
                            throwable -> handleDeleteErrorWithoutListener(searchIdsToDelete, searchesToSaveBackToDatBase, throwable));

        } else {
            // The REST callback gets the full list read at the start, co-buyer rows included, as
            // its restore and success-id source. Its id list holds only the ids actually sent.
            UnsaveSearchesCallback unsaveSearchesCallback = new UnsaveSearchesCallback(searches, null, mUserStore.getMemberId());
            unsaveSearchesCallback.setSearchIdsToUnsave(searchIdsToDelete);
            MainApplication.getAwsMapiGateway().get().deleteSavedSearch(mSettings.getGoogleAdvertisingId(), mUserStore.getMemberId(),
                    mSettings.getDeviceId(), mSettings.getTrueTrackingVisitorId(), deleteSavedSearchRequest).enqueue(unsaveSearchesCallback);
        }
    }

    /**
     * Maps the search method to the area_type string of the GraphQL search params. Methods not
     * listed keep the starting value "city", and both school variants give "school".
     */
    private String getAreaType(SearchMethod searchMethod) {
        String areaType = "city";

        switch (searchMethod) {
            case ADDRESS:
                areaType = "street";
                break;
            case STATE:
                areaType = "state";
                break;
            case ZIPCODE:
                areaType = "postal_code";
                break;
            case CITY:
                areaType = "city";
                break;
            case COUNTY:
                areaType = "county";
                break;
            case SCHOOL_LEGACY:
            case SCHOOL:
                areaType = "school";
                break;
            case SCHOOL_DISTRICT:
                areaType = "school_district";
                break;
            default:
                break;
        }

        return areaType;
    }

    /**
     * Builds the GraphQL create payload from the form criteria: the converted home-search query
     * plus search params, client meta, title, resource type and a NONE alert frequency. The REST
     * path sends the SavedSearch object instead.
     */
    private SavedSearchCreateInput getSavedSearchCreateInput(FormSearchCriteria formSearchCriteria, String clientId) {
        HomeSearchCriteria criteria = SearchCriteriaToHestiaConverter.Companion.toHomeSearchCriteria(formSearchCriteria);

        String areaType = getAreaType(formSearchCriteria.getSearchMethod());
        // Uses the selected suggestion's slug, except when there is no suggestion or the method is
        // ADDRESS; then the free-text description is used.
        String slugId = (formSearchCriteria.getSelectedSuggestion() != null && formSearchCriteria.getSearchMethod() != SearchMethod.ADDRESS) ? formSearchCriteria.getSelectedSuggestion().getSlugId() : formSearchCriteria.getDescription();
        // With city and state set, the city part after the first hyphen is trimmed and joined to
        // the state. City "North - Springfield" with state "IL" gives "Springfield_IL", and plain
        // "Springfield" gives "Springfield_IL". Without both, the description is used.
        String citySlugId = (formSearchCriteria.getLocationCriteria().getCity() != null && formSearchCriteria.getLocationCriteria().getState() != null) ? (formSearchCriteria.getLocationCriteria().getCity().contains("-") ? formSearchCriteria.getLocationCriteria().getCity().split("-")[1].trim() : formSearchCriteria.getLocationCriteria().getCity()) + "_" + formSearchCriteria.getLocationCriteria().getState() : formSearchCriteria.getDescription();

        SavedSearchSearchParam.Builder searchParam = SavedSearchSearchParam.builder()
                .area_type(areaType)
                .slug_id(slugId)
                .city_slug_id(citySlugId);

        // Sends the minimum listed date as a day count: days since the parsed UTC date, cast to
        // int. A date seven days back gives 7. Null or empty sends nothing.
        if (formSearchCriteria.getListedDateMin() != null && !formSearchCriteria.getListedDateMin().isEmpty()) {
            searchParam.days_on_market((int) DateUtils.TimeCalc.getDaysSince(DateUtils.StringToDate.parseUtcTimeZoneDateStr(formSearchCriteria.getListedDateMin())));
        }

        // Open-house, and the home-age bounds below, are buy-only parameters. An age bound is sent
        // only when its year is above 0, so a 0 year means no bound.
        if (formSearchCriteria instanceof BuySearchCriteria && ((BuySearchCriteria) formSearchCriteria).isOpenHouseSearch()) {
            searchParam.open_house(true);
        }

        if (formSearchCriteria instanceof BuySearchCriteria && ((BuySearchCriteria) formSearchCriteria).getHomeAgeMin() != null && ((BuySearchCriteria) formSearchCriteria).getHomeAgeMin().getYear() > 0) {
            searchParam.age_min(((BuySearchCriteria) formSearchCriteria).getHomeAgeMin().getYear());
        }

        if (formSearchCriteria instanceof BuySearchCriteria && ((BuySearchCriteria) formSearchCriteria).getHomeAgeMax() != null && ((BuySearchCriteria) formSearchCriteria).getHomeAgeMax().getYear() > 0) {
            searchParam.age_max(((BuySearchCriteria) formSearchCriteria).getHomeAgeMax().getYear());
        }

        if (criteria.boundary() != null) {
            // The boundary is read as a HashMap to get its "type" entry.
            Object type = ((HashMap) criteria.boundary()).get("type");
            // only drawn polygon boundaries are sent with the saved search
            if (Objects.equals(type, "polygon")) {
                searchParam.draw_boundary(criteria.boundary());
            }
        }

        SavedSearchSearchParam searchParamInput = searchParam.build();

        SavedSearchUserQuery savedSearchUserQuery = SavedSearchUserQuery.builder()
                .search_query(criteria)
                .search_params(searchParamInput)
                .build();

        // Client meta pairs the app's client id from AppConfig with the selected sort's request
        // value.
        SavedSearchClientMeta savedSearchClientMeta = SavedSearchClientMeta.builder()
                .client_id(clientId)
                .sort(formSearchCriteria.getSelectedSortStyle().getParamValue())
                .build();

        // Rental searches get "rental"; all others get the for_sale enum name.
        String resource_type = formSearchCriteria.isRentalSearch() ? "rental" : PropertyStatus.for_sale.name();

        return SavedSearchCreateInput.builder()
                .user_query(savedSearchUserQuery)
                .search_title(formSearchCriteria.getDescription())
                .alert_frequency(SavedSearchAlertFrequency.NONE)
                .resource_type(resource_type)
                .client_meta(savedSearchClientMeta)
                .build();
    }

    /**
     * Blocking variant of requestServerUpdate. It always announces a recent-search count change
     * first. Users that are neither guest nor active get only a saved-count event and no network
     * call. The GraphQL branch still completes asynchronously on the main thread. The REST branch
     * runs execute() on the calling thread, which Android forbids on the main thread.
     */
    public void requestServerUpdateSync(Context context) {
        EventBus.getDefault().post(new RecentSearchManager.RecentSearchCountChangedMessage());

        if (!mUserStore.isGuestOrActiveUser()) {
            EventBus.getDefault().post(new SavedSearchCountChangedMessage());
            return;
        }

        try {
            if (RemoteConfig.isSavedSearchGraphqlEnabled(context) && mUserStore.getRefreshToken() != null) {
                SavedSearchCriteria criteria = SavedSearchCriteria.builder().source_id("rdc").build();

                // The co-buyer remote-config flag is passed along with the query criteria.
                Observable<Response<GetSavedSearchesQuery.Data>> savedSearchesgraphQLVCall = MainApplication.getGraphQLManager().getSavedSearches(criteria, RemoteConfig.isSrpCobuyerSearchEnabled(context));
                savedSearchesgraphQLVCall
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            SavedSearchManager.this.handleGetSavedSearchResponse(response);
                        }, throwable -> RealtorLog.logError(TAG, "Error: graphql GEt " + throwable.getMessage()));
            } else {
                IAwsMapiGateway mapiGateway = MainApplication.getAwsMapiGateway().get();
                retrofit2.Response<GetSearchesResponse> searchesResponse = mapiGateway.getSavedSearches(mUserStore.getMemberId()).execute();
                // A failed or null response is ignored and the local data is left unchanged; an
                // IOException is only printed.
                if (searchesResponse != null && searchesResponse.isSuccessful()) {
                    onGetSearchSuccessful(searchesResponse);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous refresh with the same guard and path choice as requestServerUpdateSync. The
     * REST result goes to GetSearchesCallback, which ignores failures.
     */
    public void requestServerUpdate(Context context) {
        EventBus.getDefault().post(new RecentSearchManager.RecentSearchCountChangedMessage());

        if (!mUserStore.isGuestOrActiveUser()) {
            EventBus.getDefault().post(new SavedSearchCountChangedMessage());
            return;
        }

        if (RemoteConfig.isSavedSearchGraphqlEnabled(context) && mUserStore.getRefreshToken() != null) {
            SavedSearchCriteria criteria = SavedSearchCriteria.builder().source_id("rdc").build();

            Observable<Response<GetSavedSearchesQuery.Data>> savedSearchesgraphQLVCall = MainApplication.getGraphQLManager().getSavedSearches(criteria, RemoteConfig.isSrpCobuyerSearchEnabled(context));
            savedSearchesgraphQLVCall
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        SavedSearchManager.this.handleGetSavedSearchResponse(response);
                    }, throwable -> RealtorLog.logError(TAG, "Error: graphql GEt " + throwable.getMessage()));
        } else {
            IAwsMapiGateway mapiGateway = MainApplication.getAwsMapiGateway().get();
            mapiGateway.getSavedSearches(mUserStore.getMemberId()).enqueue(new GetSearchesCallback());
        }
    }

    /**
     * Replaces the member's local saved searches with the REST list. The wipe comes first, so an
     * empty or null list leaves the member with none. Each search is rewritten by
     * translateiOSSavedSearch, tagged with the member id and passed through
     * FlavorConfig.supportedSavedSearches before storing. The notification update and count event
     * follow.
     */
    private void onGetSearchSuccessful(retrofit2.Response<GetSearchesResponse> response) {
        final String memberId = mUserStore.getMemberId();
        final ISearchDatabase searchDatabase = SearchRoomDataSource.getInstance();

        //Delete all SavedSearches
        searchDatabase.removeAllSavedSearches(memberId);

        // body() is read without a null check. This is only reached through callers that check
        // isSuccessful().
        List<SavedSearch> savedSearches = response.body().searches;
        if (savedSearches != null && !savedSearches.isEmpty()) {
            for (SavedSearch savedSearch : savedSearches) {
                translateiOSSavedSearch(savedSearch);
                savedSearch.member_id = memberId;
            }
            searchDatabase.saveSavedSearches(memberId, FlavorConfig.supportedSavedSearches(savedSearches));
        }
        deleteOrphanNotifications();
        EventBus.getDefault().post(new SavedSearchCountChangedMessage());
    }

    /**
     * GraphQL counterpart of onGetSearchSuccessful. The wipe happens before data is checked, so a
     * reply with null data or no saved_searches leaves the member with no local saved searches.
     * response.errors() is not consulted, and no iOS translation is applied here.
     */
    private void handleGetSavedSearchResponse(Response<GetSavedSearchesQuery.Data> response) {
        GetSavedSearchesQuery.Data data = response.data();
        final String memberId = mUserStore.getMemberId();
        final ISearchDatabase searchDatabase = SearchRoomDataSource.getInstance();

        //Delete all SavedSearches
        searchDatabase.removeAllSavedSearches(memberId);

        if (data != null && data.consumer() != null && data.consumer().saved_searches() != null) {
            GetSavedSearchesQuery.Saved_searches savedSearchData = data.consumer().saved_searches();
            List<SavedSearch> savedSearches = GraphQLConvertersKt.toSavedSearches(savedSearchData);

            if (!savedSearches.isEmpty()) {

                for (final SavedSearch savedSearch : savedSearches) {
                    savedSearch.member_id = memberId;
                }

                searchDatabase.saveSavedSearches(memberId, FlavorConfig.supportedSavedSearches(savedSearches));
            }
        }
        deleteOrphanNotifications();
        EventBus.getDefault().post(new SavedSearchCountChangedMessage());
    }

    /**
     * Rewrites rental searches only; anything without a query, with a resource type other than
     * for_rent, or with an empty sub-type is left alone. The sub-type string gets
     * townhouse→townhome and co_op→coop and is appended to the existing prop type with a comma.
     * Prop type "condo" with sub-type "townhouse,co_op" becomes "condo,townhome,coop", written to
     * query.prop_type.
     */
    private void translateiOSSavedSearch(final SavedSearch savedSearch) {
        if (savedSearch.query == null) {
            return;
        }

        if (!MapiResourceType.for_rent.name().equals(savedSearch.mapi_resource_type)) {
            return;
        }

        final String propSubType = savedSearch.getPropSubType();

        if ((propSubType == null) || (propSubType.length() == 0)) {
            return;
        }

        // Plain substring replacement, so every occurrence inside the comma list is rewritten.
        final String translatedSubType = propSubType
                .replace(PropertySubType.townhouse.name(), PropertyTypeNYRent.townhome.name())
                .replace(PropertySubType.co_op.name(), PropertyTypeNYRent.coop.name());
        String newPropType = "";

        if (savedSearch.getPropType() != null) {
            newPropType = savedSearch.getPropType();
        }

        if (newPropType.length() > 0) {
            newPropType += ",";
        }

        newPropType += translatedSubType;
        savedSearch.query.prop_type = newPropType;
    }

    /**
     * Counts through the inherited getCount restricted to the SAVED search type.
     */
    public int getCount() {
        return getCount(ISearchDatabase.SearchType.SAVED);
    }

    /**
     * Returns the saved search from the db
     */
    public ISearch getExistingSavedSearch(ISearch search) {
        ISearchDatabase searchDatabase = SearchRoomDataSource.getInstance();
        // Looked up by the search's id alone; a null result is what isSaved reports as not saved.
        return searchDatabase.getSavedSearch(search.getId());
    }

    public FormSearchCriteria getFormSearchCriteriaBySearchId(String searchId) {
        ISearchDatabase searchDatabase = SearchRoomDataSource.getInstance();
        // If no saved row has this id, null is what getSearchCriteria receives.
        final ISearch existingSearch = searchDatabase.getSavedSearch(searchId);
        return getSearchCriteria(existingSearch);
    }

    /**
     * Get the last created saved search, from local database
     */
    public ISearch getLastSavedSearch() {
        ISearchDatabase searchDatabase = SearchRoomDataSource.getInstance();
        // Scoped to the current member and the saved-search label.
        return searchDatabase.getLastCreatedSearch(mUserStore.getMemberId(), InternalLabel.getSavedSearchString());
    }

    public List<String> getSavedSearchIds() {
        ISearchDatabase searchDatabase = SearchRoomDataSource.getInstance();
        return searchDatabase.getSearchIds(mUserStore.getMemberId(), InternalLabel.getSavedSearchString());
    }

    @Override
    public List<? extends ISearch> getSavedSearches() {
        ISearchDatabase searchDatabase = SearchRoomDataSource.getInstance();
        // Current member's saved rows, ordered by label date; hasSmartSearch,
        // deleteRecommendedSearchesFromLocalDatabase and the tracking methods all read this list.
        return searchDatabase.getSearchesSortByLabelDate(mUserStore.getMemberId(), InternalLabel.getSavedSearchString());
    }

    @Override
    public void handleUserLogin(String guestMemberId, String newMemberId) {
        // Moves the guest's saved rows to the new member id; no server call and no event.
        SearchRoomDataSource.getInstance().updateSavedSearchMemberId(guestMemberId, newMemberId);
    }

    /**
     * Order matters: the member's saved rows are removed first, then any rows still carrying that
     * member id are set to a null member.
     */
    public void handleUserLogout(String userMemberId) {
        SearchRoomDataSource.getInstance().removeAllSavedSearches(userMemberId);
        SearchRoomDataSource.getInstance().updateSavedSearchMemberId(userMemberId, null);
    }

    /**
     * True only when the list is non-empty and every entry is smart. [smart, smart] gives true;
     * [smart, regular] gives false; an empty list gives false.
     */
    public boolean hasSmartSearch() {
        List<? extends ISearch> savedSearches = getSavedSearches();
        if (savedSearches.size() > 0) {
            for (final ISearch iSearch : savedSearches) {
                if (!iSearch.isSmartSearch()) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    public boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * Returns true if this search object is an existing saved search
     */
    @Override
    public boolean isSaved(ISearch search) {
        return getExistingSavedSearch(search) != null;
    }

    @Override
    public void save(Context context, ISearch search, ActionListener listener) {
        save(context, getSearchCriteria(search), listener);
    }

    /**
     * Records an analytic event for a click on the recent searches view-search item
     * */
    public static void trackRecentSearchViewSearch() {
        new AnalyticEventBuilder()
                .setAction(Action.RECENT_SEARCHES_CLICK)
                .setPosition(RECENT_SEARCHES_POSITION)
                .setSaveItem(RECENT_SEARCHES_SAVE_ITEM)
                .send();
    }

    public void trackSavedOrRecommendedSearchClick() {
        // The event is chosen from the whole saved list through hasSmartSearch, not from the
        // search that was clicked; trackUnSaveSearch below works the same way.
        if (hasSmartSearch()) {
            new AnalyticEventBuilder()
                    .setAction(Action.RECOMMENDED_SEARCH_CLICK)
                    .setSourceLocation("saved-searches:recommended-search")
                    .send();
        } else {
            new AnalyticEventBuilder()
                    .setAction(Action.SAVED_SEARCH_CLICK)
                    .setSourceLocation("saved-searches:saved-search")
                    .send();
        }
    }

    public void trackUnSaveSearch() {
        if (hasSmartSearch()) {
            new AnalyticEventBuilder()
                    .setAction(Action.DELETE_RECOMMENDED_SEARCH)
                    .setSourceLocation("saved-searches:delete-recommended-search")
                    .send();
        } else {
            new AnalyticEventBuilder()
                    .setAction(Action.DELETE_SAVED_SEARCH)
                    .setSourceLocation("saved-searches:delete-saved-search")
                    .send();
        }
    }

    @Override
    public void unsave(Context context, ISearch search) {
        unsave(context, getSearchCriteria(search));
    }

    @Override
    public void unsave(Context context, ISearch search, ActionListener listener) {
        unsave(context, getSearchCriteria(search), listener);
    }

    public void unsaveAll(Context context) {
        // A null context makes this a silent no-op, since path selection reads remote config from
        // it.
        if (context == null)
            return;

        deleteSavedSearchesFromServer(context, mUserStore.getMemberId());
    }

    /**
     * Sends the server delete, then clears local rows at once without waiting for the server
     * reply; nothing happens unless the user is guest or active.
     */
    public void unsaveAllForTest(Context context) {
        if (mUserStore.isGuestOrActiveUser()) {
            deleteSavedSearchesFromServer(context, mUserStore.getMemberId());
            SearchRoomDataSource.getInstance().removeAllSearchesForTest(mUserStore.getMemberId(), InternalLabel.getSavedSearchString());
        }
    }


    public void unsaveByCriterias(Context context, List<FormSearchCriteria> criterias) {
        unsaveByCriterias(context, criterias, null);
    }

    /**
     * Batched delete for several criteria. Each criteria's id is queued, its smart flag is read
     * from the local row (false if none), and it is converted to a SavedSearch kept for restore on
     * failure. The caller's criteria are changed: every converted one has its search id set to
     * null. A null listener is allowed.
     */
    public void unsaveByCriterias(Context context, List<FormSearchCriteria> criterias, ActionListener listener) {
        List searchIdsToDelete = new ArrayList<>();
        List<DeleteSavedSearchRequest.DeleteSavedSearchResource> params = new ArrayList<>();
        // Declared with a wildcard, so additions go through a cast to ArrayList<SavedSearch>.
        List<? extends ISearch> searchesToUnsave = new ArrayList<>();

        for (FormSearchCriteria criteria : criterias) {
            searchIdsToDelete.add(criteria.getSearchId());

            ISearch search = SearchRoomDataSource.getInstance().getSavedSearch(criteria.getSearchId());
            // A missing local row sends false as the smart flag.
            params.add(new DeleteSavedSearchRequest.DeleteSavedSearchResource(criteria.getSearchId(), (search != null && search.isSmartSearch())));

            SavedSearch convertedSearch = getSavedSearch(criteria);


            if (convertedSearch != null) {
                convertedSearch.setId(criteria.getSearchId());
                ((ArrayList<SavedSearch>) searchesToUnsave).add(convertedSearch);
                // After this the criteria no longer carries an id, so a later unsave of the same
                // object only posts the count event. Criteria whose conversion returns null keep
                // their id but are not in the restore list.
                criteria.setSearchId(null);
            }

        }

        DeleteSavedSearchRequest deleteSavedSearchRequest = new DeleteSavedSearchRequest(params);
        // Built before the path choice but used only by the REST branch; the GraphQL branch routes
        // its result through handleDeleteResponseWithListener and onDeleteSavedSearchError.
        UnsaveSearchesCallback unsaveSearchesCallback = new UnsaveSearchesCallback(searchesToUnsave, listener, mUserStore.getMemberId());
        unsaveSearchesCallback.setSearchIdsToUnsave(searchIdsToDelete);

        if (RemoteConfig.isSavedSearchGraphqlEnabled(context) && mUserStore.getRefreshToken() != null) {
            SavedSearchDeleteInput savedSearchDeleteInput = SavedSearchDeleteInput.builder()
                    .id(searchIdsToDelete)
                    .build();

            Observable<Response<DeleteSavedSearchMutation.Data>> deleteSavedSearchMutationObservable = MainApplication.getGraphQLManager().deleteSavedSearch(savedSearchDeleteInput);
            deleteSavedSearchMutationObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> handleDeleteResponseWithListener(context, listener, searchIdsToDelete, searchesToUnsave, response),
                            throwable -> onDeleteSavedSearchError(listener, searchIdsToDelete, searchesToUnsave, throwable));

        } else {
            MainApplication.getAwsMapiGateway().get()
                    .deleteSavedSearch(mSettings.getGoogleAdvertisingId(), mUserStore.getMemberId(), mSettings.getDeviceId(), mSettings.getTrueTrackingVisitorId(), deleteSavedSearchRequest)
                    .enqueue(unsaveSearchesCallback);
        }
    }

    /**
     * Creates one saved search. The SavedSearch built from the criteria is the REST body, and its
     * object also receives the result and is stored locally on success. The GraphQL branch builds
     * a separate input from the criteria, whose title comes from getDescription(), so the title
     * cut applies only to the SavedSearch object.
     */
    public void save(Context context, FormSearchCriteria criteria, ActionListener listener) {
        final SavedSearch search = getSavedSearch(criteria);
        if (search.search_title != null && search.search_title.length() > MAX_SEARCH_TITLE_SAVE_LENGTH) {
            search.search_title = search.search_title.substring(0, MAX_SEARCH_TITLE_SAVE_LENGTH - 1);
        }

        if (RemoteConfig.isSavedSearchGraphqlEnabled(context) && mUserStore.getRefreshToken() != null) {
            // The client id goes into the GraphQL client meta.
            AppConfig appConfig = new AppConfig(context);
            String clientId = appConfig.getClientId();
            SavedSearchCreateInput savedSearchCreateInput = getSavedSearchCreateInput(criteria, clientId);
            // The co-buyer flag from remote config is passed with the create mutation.
            Observable<Response<CreateSavedSearchMutation.Data>> createSavedSearchMutation = MainApplication.getGraphQLManager().createSavedSearch(savedSearchCreateInput, RemoteConfig.isSrpCobuyerSearchEnabled(context));

            createSavedSearchMutation
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onCreateSavedSearchResponse(listener, search, response),
                            throwable -> onCreateSavedSearchError(listener, throwable));

        } else {
            MainApplication.getAwsMapiGateway().get().saveSearch(mSettings.getGoogleAdvertisingId(), mUserStore.getMemberId(),
                    mSettings.getDeviceId(), mSettings.getTrueTrackingVisitorId(), search)
                    .enqueue(new SaveSearchCallback(listener, search, mUserStore.getMemberId()));
        }
    }


    /**
     * Shared failure report for create paths, also reused by UnsaveSearchesCallback. It sends
     * UNKNOWN and leaves the database and EventBus untouched; a null listener makes it a no-op.
     */
    private void handleCreateSavedSearchFailure(ActionListener listener) {
        if (listener != null) {
            listener.onFailure(SaveSearchResponse.SavedSearchErrorType.UNKNOWN);
        }
    }

    private void handleCreateSavedSearchResponse(ActionListener listener, Response<CreateSavedSearchMutation.Data> response, SavedSearch search) {
        if (response != null) {
            // Success needs a non-null response.data() and an empty response.errors(). Any entry in
            // response.errors() sends the listener the type worked out by getSavedSearchErrorType,
            // which reads only the first entry.
            if (response.data() != null && response.errors().size() <= 0) {
                // applySavedSearchCreate receives the response data and search before search is
                // stored, so the stored row and the id given to onSuccess are taken after that
                // call.
                GraphQLConvertersKt.applySavedSearchCreate(response.data(), search);

                // Must run before the new search is stored: hasSmartSearch is evaluated over the
                // existing list, and a stored non-smart search would make it false and keep the
                // smart rows.
                deleteRecommendedSearchesFromLocalDatabase();

                // Falls back to an empty member id when the store or its id is null.
                final String memberId = (mUserStore != null && mUserStore.getMemberId() != null) ? mUserStore.getMemberId() : "";
                SearchRoomDataSource.getInstance().saveSearch(memberId, InternalLabel.getSavedSearchString(), search);

                if (listener != null) {
                    listener.onSuccess(search.id);
                }

                EventBus.getDefault().post(new SavedSearchCountChangedMessage());
            } else {
                if (listener != null) {
                    listener.onFailure(getSavedSearchErrorType(response));
                }
            }
        } else {
            handleCreateSavedSearchFailure(listener);
        }
    }

    /**
     * The throwable is ignored; every transport error is reported as UNKNOWN.
     */
    private void onCreateSavedSearchError(ActionListener listener, Throwable throwable) {
        handleCreateSavedSearchFailure(listener);
    }

    private void onCreateSavedSearchResponse(ActionListener listener, SavedSearch search, Response<CreateSavedSearchMutation.Data> response) {
       handleCreateSavedSearchResponse(listener, response, search);
    }

    /**
     * Expects response.errors() to hold at least one entry and reads only the first. The result is
     * DUPLICATE_SAVED_SEARCH only when that error's custom attributes hold a "data" map whose
     * "message" is exactly "is already taken"; anything else stays UNKNOWN.
     */
    private SaveSearchResponse.SavedSearchErrorType getSavedSearchErrorType(Response<CreateSavedSearchMutation.Data> response) {
        SaveSearchResponse.SavedSearchErrorType errorType = SaveSearchResponse.SavedSearchErrorType.UNKNOWN;
        com.apollographql.apollo.api.Error error = response.errors().get(0);
        Map<String, Object> map = error.customAttributes();

        if (map.containsKey(DATA)) {
            Map<String, String> dataMap = (Map) map.get(DATA);
            String message = dataMap.get(MESSAGE);
            if (message.equals("is already taken")) {
                errorType = SaveSearchResponse.SavedSearchErrorType.DUPLICATE_SAVED_SEARCH;
            }
        }

        return errorType;
    }

    /**
     * Used for every failed GraphQL delete, and reports UNKNOWN to the listener after posting the
     * count event. If the reply lists any unsuccessful deletes, all requested ids are still
     * removed locally. Otherwise, with a null response included, every non-null search passed in
     * is written back under the current member.
     */
    private void handleDeleteSavedSearchResponseFailure(
            ActionListener listener,
            List<String> searchIdsToDelete,
            List<? extends ISearch> searchesToSaveBackToDatBase,
            Response<DeleteSavedSearchMutation.Data> response) {

        if (response != null && response.data() != null && response.data().user_saved_search_delete() != null && response.data().user_saved_search_delete().unsuccessful_deleted_saved_searches() != null && response.data().user_saved_search_delete().unsuccessful_deleted_saved_searches().size() > 0) {
            for (String searchId : searchIdsToDelete) {
                SearchRoomDataSource.getInstance().unsaveSearch(searchId);
            }
        } else {
            for (ISearch iSearch : searchesToSaveBackToDatBase) {
                if (iSearch != null) {
                    SearchRoomDataSource.getInstance().saveSearch(mUserStore.getMemberId(), InternalLabel.getSavedSearchString(), iSearch);
                }
            }
        }

        EventBus.getDefault().post(new SavedSearchCountChangedMessage());
        if (listener != null) {
            listener.onFailure(SaveSearchResponse.SavedSearchErrorType.UNKNOWN);
        }
    }

    /**
     * A GraphQL delete succeeds only when the conditions in the comment below all hold. Success
     * updates notifications, posts the count event, removes the requested ids locally and gives
     * the listener the ids of the searches passed in. Any other reply goes to
     * handleDeleteSavedSearchResponseFailure.
     */
    private void handleDeleteSearchResponse(Context context, ActionListener listener,  List<String> searchIdsToDelete,  List<? extends ISearch> searchesToSaveBackToDatBase, Response<DeleteSavedSearchMutation.Data> response) {

        if (response != null) {
            // Success means all of these hold: response.data() is non-null, response.errors() is empty,
            // and deleted_saved_searches is present and non-empty. A reply that deletes nothing is
            // routed to the failure path.
            if (response.data() != null && response.errors().size() <= 0 && response.data().user_saved_search_delete() != null &&
                    response.data().user_saved_search_delete().deleted_saved_searches() != null &&
                    response.data().user_saved_search_delete().deleted_saved_searches().size() > 0) {
                deleteOrphanNotifications();
                EventBus.getDefault().post(new SavedSearchCountChangedMessage());
                SearchRoomDataSource.getInstance().unsaveSearch(searchIdsToDelete);

                if (listener != null) {
                    // The ids come from the search objects, not from searchIdsToDelete. In
                    // unsaveByCriterias these are only the criteria whose conversion returned a
                    // search.
                    String[] ids = new String[searchesToSaveBackToDatBase.size()];
                    for (int i = 0, size = searchesToSaveBackToDatBase.size(); i < size; i++) {
                        ids[i] = searchesToSaveBackToDatBase.get(i).getId();
                    }

                    listener.onSuccess(ids);
                }
            } else {
               handleDeleteSavedSearchResponseFailure(listener, searchIdsToDelete, searchesToSaveBackToDatBase, response);
            }
        } else {
            handleDeleteSavedSearchResponseFailure(listener, searchIdsToDelete, searchesToSaveBackToDatBase, null);
        }
    }


    private void onDeleteSavedSearchError(ActionListener listener,  List<String> searchIdsToDelete,  List<? extends ISearch> searchesToSaveBackToDatBase, Throwable throwable) {
        handleDeleteSavedSearchResponseFailure(listener,
                searchIdsToDelete,
                searchesToSaveBackToDatBase,
                null);
    }

    /**
     * Thin adapter that keeps the listener for the GraphQL delete success path.
     */
    private void handleDeleteResponseWithListener(Context context, ActionListener listener,  List<String> searchIdsToDelete,  List<? extends ISearch> searchesToSaveBackToDatBase, Response<DeleteSavedSearchMutation.Data> response) {
        handleDeleteSearchResponse(context, listener, searchIdsToDelete, searchesToSaveBackToDatBase, response);
    }

    public void unsave(Context context, FormSearchCriteria criteria) {
        unsave(context, criteria, null);
    }

    /**
     * Without a search id nothing is sent and the listener is never called; only the count event
     * is posted.
     */
    public void unsave(Context context, FormSearchCriteria criteria, ActionListener listener) {
        if (criteria.getSearchId() != null) {

            List<FormSearchCriteria> criterias = new ArrayList<>();
            criterias.add(criteria);
            unsaveByCriterias(context, criterias, listener);

        } else {
            EventBus.getDefault().post(new SavedSearchCountChangedMessage());
        }
    }

    /**
     * Converts each ISearch to criteria and sends them as one batch with no listener.
     */
    public void unsave(Context context, List<ISearch> searches) {
        List<FormSearchCriteria> criterias = new ArrayList<>();
        for (ISearch s : searches) {
            criterias.add(getSearchCriteria(s));
        }

        unsaveByCriterias(context, criterias, null);
    }

    /**
     * REST delete callback. setSearchIdsToUnsave must be called before the call is enqueued,
     * because both the success and failure paths read searchIds. mSearches is the restore list and
     * the source of the ids given to onSuccess.
     */
    private class UnsaveSearchesCallback implements Callback<Void> {

        List<? extends ISearch> mSearches;
        private final ActionListener mActionListener;
        private final String memberId;
        private List<String> searchIds;

        private UnsaveSearchesCallback(List<? extends ISearch> ISearches, ActionListener actionListener, String memberId) {
            mSearches = ISearches;
            mActionListener = actionListener;
            this.memberId = memberId;
        }

        @Override
        public void onResponse(Call<Void> call, retrofit2.Response<Void> response) {
            // A null response is reported through the create-failure helper: UNKNOWN, with no
            // database change and no event.
            if (response == null) {
                handleCreateSavedSearchFailure(mActionListener);
                return;
            }

            if (response.isSuccessful()) {
                deleteOrphanNotifications();
                EventBus.getDefault().post(new SavedSearchCountChangedMessage());
                SearchRoomDataSource.getInstance().unsaveSearch(searchIds);

                if (mActionListener != null) {
                    String[] ids = new String[mSearches.size()];
                    for (int i = 0, size = mSearches.size(); i < size; i++) {
                        ids[i] = mSearches.get(i).getId();
                    }

                    mActionListener.onSuccess(ids);
                }
            } else {
                // A non-2xx reply is turned into a failure carrying the HTTP reason phrase. For
                // example, a 404 whose message is "Not Found" becomes NOT_FOUND below.
                onFailure(call, new Throwable(response.message()));
            }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            SaveSearchResponse.SavedSearchErrorType savedSearchErrorType;

            String errorMessage = t.getMessage();
            // The error type is chosen by a substring match on the message: any text containing
            // "Not Found" gives NOT_FOUND, anything else gives UNKNOWN.
            if (errorMessage.contains("Not Found")) {
                savedSearchErrorType = SaveSearchResponse.SavedSearchErrorType.NOT_FOUND;
            } else {
                savedSearchErrorType = SaveSearchResponse.SavedSearchErrorType.UNKNOWN;
            }

            // NOT_FOUND means the server has no such searches, so the requested ids are dropped
            // locally. Any other error writes every non-null search back under the stored member
            // id.
            if (savedSearchErrorType == SaveSearchResponse.SavedSearchErrorType.NOT_FOUND) {
                for (final String smartSearchId : searchIds) {
                    SearchRoomDataSource.getInstance().unsaveSearch(smartSearchId);
                }

            } else {
                for (ISearch iSearch : mSearches) {
                    if (iSearch != null) {
                        SearchRoomDataSource.getInstance().saveSearch(memberId, InternalLabel.getSavedSearchString(), iSearch);
                    }
                }
            }

            EventBus.getDefault().post(new SavedSearchCountChangedMessage());
            if (mActionListener != null) {
                mActionListener.onFailure(savedSearchErrorType);
            }
        }

        /**
         * Shared id list for both outcomes; must be set before the callback runs.
         */
        void setSearchIdsToUnsave(List<String> searchIds) {
            this.searchIds = searchIds;
        }
    }

    /**
     * REST fetch callback: only a successful response replaces the local list. A failure or
     * unsuccessful response leaves the database as it was and posts no event.
     */
    private class GetSearchesCallback implements Callback<GetSearchesResponse> {
        @Override
        public void onResponse(Call<GetSearchesResponse> call, retrofit2.Response<GetSearchesResponse> response) {
            if (response != null && response.isSuccessful()) {
               onGetSearchSuccessful(response);
            }
        }

        @Override
        public void onFailure(Call<GetSearchesResponse> call, Throwable t) {
        }
    }

    /**
     * REST create callback. It holds the SavedSearch that was sent so the server's id and created
     * date can be copied into it before it is stored.
     */
    private class SaveSearchCallback implements Callback<SaveSearchResponse> {

        ActionListener mActionListener;
        SavedSearch mSavedSearch;
        String memberId;

        private SaveSearchCallback(ActionListener listener, SavedSearch search, String memberId) {
            mActionListener = listener;
            mSavedSearch = search;
            this.memberId = memberId;
        }

        @Override
        public void onResponse(Call<SaveSearchResponse> call, retrofit2.Response<SaveSearchResponse> response) {
            if (response == null) {
                handleCreateSavedSearchFailure(mActionListener);
            }

            // Smart searches are cleared before the new search is stored, for the same reason as
            // on the GraphQL path. The listener is called before the count event is posted.
            if (response.isSuccessful()) {
                deleteRecommendedSearchesFromLocalDatabase();

                mSavedSearch.id = response.body().search.getId();
                mSavedSearch.created_date = response.body().search.created_date;
                SearchRoomDataSource.getInstance().saveSearch(memberId, InternalLabel.getSavedSearchString(), mSavedSearch);

                if (mActionListener != null) {
                    mActionListener.onSuccess(mSavedSearch.id);
                }

                EventBus.getDefault().post(new SavedSearchCountChangedMessage());

            } else {
                try {
                    // The error body is parsed as a SaveSearchResponse, and its own error type is
                    // forwarded. If Gson yields null, as for an empty body, the listener is not
                    // called.
                    String errorBody = response.errorBody().string();
                    SaveSearchResponse saveSearchResponse = MainApplication.getGson().fromJson(errorBody,
                            SaveSearchResponse.class);

                    if (mActionListener != null && saveSearchResponse != null) {
                        mActionListener.onFailure(saveSearchResponse.getSavedSearchErrorType());
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                    handleCreateSavedSearchFailure(mActionListener);
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<SaveSearchResponse> call, Throwable t) {
            // Transport failures are reported as UNKNOWN with no database change.
            handleCreateSavedSearchFailure(mActionListener);
        }

        /**
         * Same rule as the outer deleteRecommendedSearchesFromLocalDatabase: runs only when every
         * saved search is smart, then removes them all.
         */
        private void deleteRecommendedSearchesFromLocalDatabase() {
            if (hasSmartSearch()) {
                List<? extends ISearch> savedSearches = getSavedSearches();
                List<String> recommendedSearchIds = new ArrayList<>();
                for (final ISearch iSearch : savedSearches) {
                    if (iSearch.isSmartSearch()) {
                        recommendedSearchIds.add(iSearch.getId());
                    }
                }
                if (recommendedSearchIds.size() > 0) {
                    SearchRoomDataSource.getInstance().unsaveSearch(recommendedSearchIds);
                }
            }
        }
    }
}
