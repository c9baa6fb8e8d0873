/*
 * Keeps a member's recent searches in the Room-backed search store: searches under the
 * recently-viewed label, commute searches, and a single viewport search. The FormSearchCriteria
 * overload of save screens out unusable criteria, drops the stored viewport search, then routes by
 * search method to one of three private writers; unsave likewise picks commute or label-based
 * removal. Readers merge label and commute searches and order them by last run date, newest first,
 * while getLatest deletes entries whose search method cannot be resolved. Most writes that may
 * change the count post RecentSearchCountChangedMessage on the default EventBus, and mUserStore,
 * set by the constructor, supplies the member id for most calls.
 */
package com.belvelix.realtor.search.manager;

import android.text.TextUtils;

import com.belvelix.androidlib.delegation.IRecentSearchManager;
import com.belvelix.database.ISearchDatabase;
import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.database.room.table.EmbeddedSearchRoomModel;
import com.belvelix.database.room.table.SearchRoomModel;
import com.belvelix.map.util.LatLongUtils;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.util.Appboy;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.SavedSearch;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecentSearchManager extends AbstractSearchManager implements IRecentSearchManager {

    /**
     * Cap handed to limitRecentSearches after each normal save; the commute and viewport save
     * paths do not apply it.
     */
    private static final int RECENT_SEARCH_LIMIT = 25;

    public RecentSearchManager(IUserStore userStore) {
        mUserStore = userStore;
    }

    /**
     * Empty subtype of SearchChangedMessage posted when the stored recent searches may have
     * changed in number: by clearAll, by getLatest after pruning, by normal saves and by unsave
     * calls that removed something.
     */
    public static class RecentSearchCountChangedMessage extends SearchChangedMessage {

    }

    /**
     * Converts the stored search points to coordinates and asks LocationSearchCriteria for the
     * method; an IllegalArgumentException becomes null, which getLatest treats as grounds for
     * deletion, while getRecentSearchesForUpdates lets it through because null is not ADDRESS.
     */
    private SearchMethod getSearchMethod(ISearch s) {
        LatLong[] latLongs = LatLongUtils.fromSavedResource(s.getSearchPoints());
        SearchMethod searchMethod;
        try {
            searchMethod = LocationSearchCriteria.getSearchMethodFromResource(s, latLongs);
        } catch (IllegalArgumentException e) {
            searchMethod = null;
        }
        return searchMethod;
    }

    // This is to make sure getRecentSearchesForUpdates never return empty search.
    private boolean isValidRecentSearch(ISearch s) {
        // True when at least one of these location fields is non-empty; a search with every listed
        // field null or empty is rejected.
        return !TextUtils.isEmpty(s.getAddress()) ||
                !TextUtils.isEmpty(s.getStreet()) ||
                !TextUtils.isEmpty(s.getCity()) ||
                !TextUtils.isEmpty(s.getCounty()) ||
                !TextUtils.isEmpty(s.getZipCode()) ||
                !TextUtils.isEmpty(s.getStateCode()) ||
                !TextUtils.isEmpty(s.getState()) ||
                !TextUtils.isEmpty(s.getNeighborhood()) ||
                !TextUtils.isEmpty(s.getSchoolId()) ||
                !TextUtils.isEmpty(s.getSchoolDistrictId()) ||
                !TextUtils.isEmpty(s.getSearchPoints()) ||
                !TextUtils.isEmpty(s.getMlsId());
    }

    /**
     * Uses the member id passed in rather than mUserStore's, and posts the count message even if
     * nothing was stored.
     */
    public void clearAll(String memberId) {
        SearchRoomDataSource.getInstance().removeAllRecentSearches(memberId);

        EventBus.getDefault().post(new RecentSearchCountChangedMessage());
    }

    /**
     * Adds the base class's count of RECENT-type searches to the commute search count, matching
     * the two sources merged by getRecentSearches.
     */
    public long getCount() {
        return getCount(ISearchDatabase.SearchType.RECENT)
                + SearchRoomDataSource.getInstance().getCommuteSearchesCount();

    }

    public ISearch getLatest() {
        ISearch latestSearch = null;
        boolean searchRemoved = false;
        SearchRoomDataSource searchManager = SearchRoomDataSource.getInstance();
        String userId = mUserStore.getMemberId();

        // remove searches without a valid search method until a valid one is found
        while (true) {
            // Both lookups are repeated on each pass, so after a deletion the next newest
            // candidate is considered.
            latestSearch = searchManager.getLastRunSearch(userId, InternalLabel.getRecentlyViewedSearchString());
            ISearch latestCommuteSearch = searchManager.getLastRunCommuteSearch(userId);
            // A commute search wins only when it has a run date later than the recent one's, or the
            // recent one has none; if the recent search is null, the commute search is used even if it is also null.
            if (latestSearch == null || latestCommuteSearch!= null && latestCommuteSearch.getLastRunDate() != null && (latestSearch.getLastRunDate() == null || latestCommuteSearch.getLastRunDate().after(latestSearch.getLastRunDate()))) {
                latestSearch = latestCommuteSearch;
            }
            // Retry only when the chosen search has no usable method and the label-based removal
            // reports success; if removal returns false the loop ends and the unusable search is
            // returned as is, which keeps the loop from spinning on an entry it cannot delete.
            if (latestSearch != null && getSearchMethod(latestSearch) == null
                    && SearchRoomDataSource.getInstance().removeSearch
                    (userId, InternalLabel.getRecentlyViewedSearchString(), latestSearch)) {
                searchRemoved = true;
                continue;
            }
            break;
        }

        // One message covers any number of entries pruned by the loop.
        if (searchRemoved) {
            EventBus.getDefault().post(new RecentSearchCountChangedMessage());
        }

        return latestSearch;
    }

    public FormSearchCriteria getLatestSearchCriteria() {
        // Because it goes through getLatest, this call can delete stale recent searches as a side
        // effect.
        ISearch latestSearch = getLatest();
        return getSearchCriteria(latestSearch);
    }

    public List<? extends ISearch> getRecentSearches() {
        List<? extends ISearch> searches = SearchRoomDataSource.getInstance().getSearches
                (mUserStore.getMemberId(), InternalLabel.getRecentlyViewedSearchString());

        // Copied into a new list so commute searches can be appended to the data source's result.
        List<ISearch> allSearches = new ArrayList<>(searches);
        allSearches.addAll(SearchRoomDataSource.getInstance().getCommuteSearches());
        // Orders by last run date descending, with undated searches after dated ones.
        Collections.sort(allSearches, (lhs, rhs) -> {
            if (lhs.getLastRunDate() != null && rhs.getLastRunDate() != null) {
                return lhs.getLastRunDate().after(rhs.getLastRunDate()) ? -1 : 1;
            } else if (lhs.getLastRunDate() != null) {
                return -1;
            } else if (rhs.getLastRunDate() != null) {
                return 1;
            } else {
                return 0;
            }
        });
        return allSearches;
    }

    @Override
    public List<? extends ISearch> getRecentSearchesForUpdates() {
        // Selects searches carrying the recently-viewed label but not the saved-search label, so
        // searches the user also saved are left out.
        long[] labelIds = {InternalLabel.getRecentlyViewedSearchString().getId()};
        long[] excludeLabelIds = {InternalLabel.getSavedSearchString().getId()};
        List<EmbeddedSearchRoomModel> searchRoomModels = SearchRoomDataSource.getInstance()
                .getSearchesWithLabelsAndExcludeLabels(mUserStore.getMemberId(),
                        labelIds, excludeLabelIds, 0, 10);

        List<ISearch> recentViewedSearches = new ArrayList<>();
        for (EmbeddedSearchRoomModel e : searchRoomModels) {
            SearchRoomModel s = e.getSearchRoom();
            // Address searches and searches with no location field are skipped; a search whose
            // method cannot be resolved still passes.
            if ((getSearchMethod(s)) != SearchMethod.ADDRESS && isValidRecentSearch(s)) {
                recentViewedSearches.add(s);
            }
        }
        // The viewport search is added outside the label query and before sorting, so it competes
        // with the others on run date.
        ISearch viewportSearch = SearchRoomDataSource.getInstance().getViewportSearch();
        if (viewportSearch != null && isValidRecentSearch(viewportSearch)) {
            recentViewedSearches.add(viewportSearch);
        }
        sortSearchesForUpdates(recentViewedSearches);

        // At most three results, newest first; with five qualifying searches the three most
        // recently run are returned as a view backed by the local list.
        return recentViewedSearches.size() > 3 ? recentViewedSearches.subList(0, 3) : recentViewedSearches;
    }

    public FormSearchCriteria getViewportSearchCriteria() {
        ISearch viewportSearch = SearchRoomDataSource.getInstance().getViewportSearch();
        if (viewportSearch != null) {
            FormSearchCriteria viewportCriteria = getSearchCriteria(viewportSearch);
            // The method is forced to VIEWPORT whatever getSearchCriteria derived; null is
            // returned when no viewport search is stored.
            viewportCriteria.getLocationCriteria().setSearchMethod(SearchMethod.VIEWPORT);
            return viewportCriteria;
        }
        return null;
    }

    public void incrementRecentViewedCount(AbstractSearchCriteria searchCriteria) {
        // The cast throws ClassCastException for criteria that are not FormSearchCriteria.
        SavedSearch savedSearch = getSavedSearch((FormSearchCriteria) searchCriteria);

        SearchRoomDataSource.getInstance().incrementListingsViewed(savedSearch);
    }

    public void save(ISearch search) {
        // Goes through the FormSearchCriteria overload, so the same screening and routing apply.
        save(getSearchCriteria(search));
    }

    /**
     * Given a search, delete the corresponding
     * recent search from the database.
     *
     * @param searchId search to delete
     */
    public void unsave(ISearch searchId) {
        unsave(getSearchCriteria(searchId));
    }

    /**
     * Removes label-based recent searches for the current member only, and posts no count message.
     */
    public void unsaveAllForTest() {
        SearchRoomDataSource.getInstance().removeAllSearchesForTest(mUserStore.getMemberId(), InternalLabel.getRecentlyViewedSearchString());
    }

    /**
     * Save the search criteria as a recent search.
     *
     * @param search search criteria to save
     */
    public void save(FormSearchCriteria search) {
        //do not save in the following conditions
        //1. If the search is unknown address
        //2. If the formatted description is either null or empty
        if (MainApplication.getInstance().getResources().getString(R.string.criteria_unknown_address).equals(search.getDescription()) ||
                Strings.isEmpty(search.getFormattedDescription())) {
            return;
        }

        // Criteria whose formatted description is exactly "Area in" are also not recorded.
        if ("Area in".equals(search.getFormattedDescription())) {
            return;
        }
        // There is only one viewport search.
        SearchRoomDataSource.getInstance().removeViewportSearch();
        // Reached only after screening; the viewport removal above runs for every accepted save,
        // so saving a commute or normal search also drops the stored viewport search.
        if (search.getSearchMethod() == SearchMethod.COMMUTE) {
            saveCommuteRecentSearch(search);
        } else if (search.getSearchMethod() == SearchMethod.VIEWPORT) {
            saveViewportRecentSearch(search);
        } else {

        /* Preliminary operations: Ensure saved search criteria has proper title */
            saveAsNormalRecentSearch(search);
        }
    }

    private void sortSearchesForUpdates(List<ISearch> searches) {
        // Same ordering as getRecentSearches: dated searches newest first, undated last.
        Collections.sort(searches, (lhs, rhs) -> {
            if (lhs.getLastRunDate() != null && rhs.getLastRunDate() != null) {
                return lhs.getLastRunDate().after(rhs.getLastRunDate()) ? -1 : 1;
            } else if (lhs.getLastRunDate() != null) {
                return -1;
            } else if (rhs.getLastRunDate() != null) {
                return 1;
            } else {
                return 0;
            }
        });
    }

    /**
     * Bumps the stored run counter, writes the search under the recently-viewed label, then trims
     * the member's recent searches to RECENT_SEARCH_LIMIT so the new entry counts toward the cap.
     */
    private void saveAsNormalRecentSearch(FormSearchCriteria searchCriteria) {
        SavedSearch savedSearch = getSavedSearch(searchCriteria);
        savedSearch.search_title = searchCriteria.getFormattedDescription();
        String userId = mUserStore.getMemberId();
        ISearchDatabase searchDatabase = SearchRoomDataSource.getInstance();
        searchDatabase.incrementSearch(userId, savedSearch);
        ISearch searchRoomModel = searchDatabase.saveSearch(userId,
                InternalLabel.getRecentlyViewedSearchString(), savedSearch);
        searchDatabase.limitRecentSearches(RECENT_SEARCH_LIMIT, userId);
        ISearch databaseSearchModel = null;
        // Re-reads the stored record, by id when the criteria already has one and otherwise by
        // matching the just-saved model, so the criteria picks up database-side values.
        if (searchCriteria.getSearchId() != null) {
            databaseSearchModel = searchDatabase.getSavedSearch(searchCriteria.getSearchId());
        } else {
            databaseSearchModel = searchDatabase.getExistingSearch(searchRoomModel);
        }
        // Falls back to the model returned by saveSearch when neither lookup finds a record.
        databaseSearchModel = (databaseSearchModel != null) ? databaseSearchModel : searchRoomModel;
        searchCriteria.applySavedSearch(databaseSearchModel);
        EventBus.getDefault().post(new RecentSearchCountChangedMessage());
        // Passes this manager so the custom attributes can be computed from its current state,
        // after the save and trim.
        Appboy.setRecentSearchCustomAttributes(this);
    }

    private void saveCommuteRecentSearch(FormSearchCriteria searchCriteria) {
        SavedSearch savedSearch = getSavedSearch(searchCriteria);
        savedSearch.search_title = searchCriteria.getFormattedDescription();
        String userId = mUserStore.getMemberId();

        LocationSearchCriteria locationSearchCriteria = searchCriteria.getLocationCriteria();
        // Commute searches are stored with their place, travel time and traffic flag; this path
        // neither posts a count message nor copies the stored record back into the criteria.
        SearchRoomDataSource
                .getInstance()
                .saveCommuteSearch(userId,
                        locationSearchCriteria.getCommutePlace(),
                        locationSearchCriteria.getCommuteTravelTime(),
                        locationSearchCriteria.isCommuteWithTraffic(),
                        savedSearch);
    }

    private void saveViewportRecentSearch(FormSearchCriteria searchCriteria) {
        SavedSearch savedSearch = getSavedSearch(searchCriteria);
        savedSearch.search_title = searchCriteria.getFormattedDescription();
        String userId = mUserStore.getMemberId();
        SearchRoomDataSource.getInstance().saveViewportSearch(userId, savedSearch);
        // Looks up the record just written; the criteria is updated and a plain
        // SearchChangedMessage is posted only if it is found.
        SearchRoomModel searchRoomModel = SearchRoomDataSource.getInstance().getExistingSearch(savedSearch);
        if (searchRoomModel != null) {
            searchCriteria.applySavedSearch(searchRoomModel);
            EventBus.getDefault().post(new SearchChangedMessage());
        }
    }

    public void unsave(FormSearchCriteria searchCriteria) {
        String userId = mUserStore.getMemberId();
        SavedSearch savedSearch = getSavedSearch(searchCriteria);
        boolean removed = false;
        LocationSearchCriteria locationSearchCriteria = searchCriteria.getLocationCriteria();
        // Commute removal needs both the COMMUTE method and a commute place; anything else,
        // including criteria with no location criteria, falls back to label-based removal.
        if (locationSearchCriteria != null && locationSearchCriteria.getSearchMethod() ==
                SearchMethod.COMMUTE && locationSearchCriteria.getCommutePlace() != null) {
            removed = SearchRoomDataSource.getInstance()
                    .removeCommuteSearch(userId, savedSearch, locationSearchCriteria
                                    .getCommutePlace(), locationSearchCriteria.getCommuteTravelTime(),
                            locationSearchCriteria.isCommuteWithTraffic());
        } else {
            removed = SearchRoomDataSource.getInstance().removeSearch(userId, InternalLabel.getRecentlyViewedSearchString(), savedSearch);
        }

        // No message when nothing was removed, so repeated unsave calls stay quiet.
        if (removed) {
            EventBus.getDefault().post(new RecentSearchCountChangedMessage());
        }
    }
}
