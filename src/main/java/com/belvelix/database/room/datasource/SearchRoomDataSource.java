/*
 * Stores and queries members' search criteria in the Room database, split into labelled searches,
 * commute searches and one viewport search, each behind its own DAO. Labelled searches live in
 * SearchDao rows and are tied to labels through join-table entries managed by
 * SearchLabelEntriesDataSource, keyed by row id. A search is matched to its stored row by
 * comparing every criterion field, not by id. Multi-step writes such as saving, incrementing, bulk
 * saving and removing run inside a SearchDao transaction, so the search row and its label entries
 * change together. setContext must run before the first getInstance, because the shared instance
 * builds its DAOs from that stored context.
 */
package com.belvelix.database.room.datasource;

import android.content.Context;
import android.util.LongSparseArray;

import com.belvelix.database.ISearchDatabase;
import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.constants.Label;
import com.belvelix.database.room.converter.DatabaseModelsConverter;
import com.belvelix.database.room.dao.CommuteSearchDao;
import com.belvelix.database.room.dao.SearchDao;
import com.belvelix.database.room.dao.ViewportSearchDao;
import com.belvelix.database.room.database.AppDatabase;
import com.belvelix.database.room.table.CommuteSearchRoomModel;
import com.belvelix.database.room.table.EmbeddedSearchRoomModel;
import com.belvelix.database.room.table.SearchRoomModel;
import com.belvelix.database.room.table.ViewportSearchRoomModel;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.responses.GooglePlace;
import com.belvelix.realtor_core.javalib.utils.Proc;
import com.belvelix.realtor_core.utils.ArrayHelpers;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Parsers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * This class is responsible for U/D/C/R of {@link SearchRoomModel}.
 * There are helpers in this class which work with labeled entries.
 *
 * When performing a destructive action, (ex: adding a label or unique item),
 * be sure to wrap it in a single transaction. That way, it either completely
 * succeeds, or it completely fails.
 *
 * {@link SearchRoomDataSource#getSearchCount(String, Label)}
 * will get item counts for the label.
 *
 * {@link SearchRoomDataSource#getSearchesSortByLabelDate(String, Label)}
 * will get the searches sorted by label added date.
 */
public class SearchRoomDataSource implements ISearchDatabase {

    private static volatile SearchRoomDataSource instance;
    /**
     * Context stored by setContext; it is read only when getInstance first builds the instance, so
     * it must be set before then.
     */
    private static Context appContext;

    //Room Database helpers
    private final SearchLabelEntriesDataSource labelEntriesDataSource;
    private final SearchDao searchDao;
    private final ViewportSearchDao viewportSearchDao;
    private final CommuteSearchDao commuteSearchDao;

    public SearchRoomDataSource(SearchDao searchDao,
                                ViewportSearchDao viewportSearchDao,
                                SearchLabelEntriesDataSource labelEntriesDataSource,
                                CommuteSearchDao commuteSearchDao) {
        this.searchDao = searchDao;
        this.viewportSearchDao = viewportSearchDao;
        this.labelEntriesDataSource = labelEntriesDataSource;
        this.commuteSearchDao = commuteSearchDao;
    }

    public static SearchRoomDataSource getInstance() {
        if (instance == null) {
            synchronized (SearchRoomDataSource.class) {
                if (instance == null) {
                    // The label helper is the shared SearchLabelEntriesDataSource instance, built
                    // from the same stored context as the database.
                    AppDatabase appDatabase = AppDatabase.getInstance(appContext);
                    instance = new SearchRoomDataSource(
                            appDatabase.searchDao(),
                            appDatabase.viewportSearchDao(),
                            SearchLabelEntriesDataSource.getInstance(appContext),
                            appDatabase.commuteSearchDao());
                }
            }
        }
        return instance;
    }

    /**
     * firstRunDate becomes now and lastRunDate a separate Date with the same time, so changing one
     * object later does not alter the other; the run counter is bumped once per call.
     */
    private static void stampDates(final SearchRoomModel parentSearch) {
        parentSearch.firstRunDate = DateUtils.CreateDate.getNow();
        parentSearch.lastRunDate = new Date(parentSearch.firstRunDate.getTime());
        parentSearch.incrementRunTimes();
    }

    /**
     * Detaches one search from one label inside a single transaction. The label entry for the row
     * is removed for any label, but the search row itself is deleted by searchId only for the
     * saved-search label. deleteOrphanEntries comes last so it runs on the state after the detach.
     */
    private void removeSearchWithLabel(final SearchRoomModel model,
                                final Label label) {
        searchDao.runInTransaction(new Proc() {
            @Override
            public Object call(final Object... args) {
                // rowId is narrowed to int and then widened to long for the varargs parameter.
                labelEntriesDataSource.removeEntries(label, model.rowId.intValue());
                // Compared by reference, so only the exact object returned by getSavedSearchString
                // takes this branch.
                if (label == InternalLabel.getSavedSearchString()) {
                    searchDao.deleteByIds(model.searchId);
                }
                searchDao.deleteOrphanEntries();
                return null;
            }
        });
    }

    public static void setContext(Context context) {
        SearchRoomDataSource.appContext = context;
    }

    @Override
    public SearchRoomModel getExistingSearch(final ISearch search) {
        // Matches on every criterion at once: member, resource type, geometry, location text, all
        // min/max ranges, status and feature flags, pet and HOA options, school fields and contact
        // fields. Any single differing value means no match. Callers in this class treat a null
        // result as "not stored".
        return this.searchDao
                .findExistingSearch(search.getMemberId(),
                search.getMapiResourceType(),
                search.getShape(),
                search.getSketchPoints(),
                search.getLatSpan(),
                search.getLonSpan(),
                search.getCenter(),
                search.getAddress(),
                search.getStreet(),
                search.getCity(),
                search.getState(),
                search.getCounty(),
                search.getStateCode(),
                search.getZipCode(),
                search.getRadius(),
                search.getNeighborhood(),
                search.getSearchPoints(),
                search.getPriceMin(),
                search.getPriceMax(),
                search.getBedsMin(),
                search.getBedsMax(),
                search.getBathsMin(),
                search.getBathsMax(),
                search.getSqftMin(),
                search.getSqftMax(),
                search.getLotSqftMin(),
                search.getLotSqftMax(),
                search.getAgeMin(),
                search.getAgeMax(),
                search.getDaysOnMarket(),
                search.getMlsId(),
                search.getFeatures(),
                search.getMapiCommunityFeatures(),
                search.getPropType(),
                search.getPropSubType(),
                search.getPropStatus(),
                search.isReduced(),
                search.isNewConstruction(),
                search.isNewPlan(),
                search.isRecentlySold(),
                search.isPending(),
                search.isContingent(),
                search.isForeclosure(),
                search.hideForeclosure(),
                search.isSeniorCommunity(),
                search.hideSeniorCommunity(),
                search.hasMatterport(),
                search.hasVirtualTours(),
                search.hasTour(),
                search.isRecentlyRemovedFromMls(),
                search.areDogsAllowed(),
                search.areCatsAllowed(),
                search.getNoPetsAllowed(),
                search.getNoPetPolicy(),
                search.getOpenHouseDateMin(),
                search.getOpenHouseDateMax(),
                search.getSchoolId(),
                search.isSmartSearch(),
                search.getNoHoaFee(),
                search.getHoaMaxFee(),
                search.getHoaFeeOptional(),
                search.getSchoolDistrictId(),
                search.getMprId(),
                search.hasCatchment(),
                search.getSchoolName(),
                search.getSchoolDistrictName(),
                search.getRole(),
                search.getFirstName(),
                search.getLastName(),
                search.getEmail());
    }

    public void updateSearchIds(String memberId, List<String> names) {
        this.searchDao.deleteByNames(memberId, names);
    }

    @Override
    public int getAllSearchesCount(final String memberId) {
        return this.searchDao.countSearches(memberId);
    }

    @Override
    public List<? extends ISearch> getCommuteSearches() {
        return this.commuteSearchDao.getAll();
    }

    @Override
    public int getCommuteSearchesCount() {
        return this.commuteSearchDao.count();
    }

    @Override
    public ISearch getLastCreatedSearch(String memberId, Label label) {
        return this.searchDao.findSearch(memberId, label.getId());
    }

    @Override
    public ISearch getLastRunCommuteSearch(String memberId) {
        return this.commuteSearchDao.findByMemberId(memberId);
    }

    @Override
    public ISearch getLastRunSearch(String memberId, Label label) {
        return this.searchDao.findLatestSearch(memberId, label.getId());
    }

    @Override
    public Date getNewestUpdateDate(final String memberId,
                                    Label label1,
                                    Label label2,
                                    Label label3,
                                    Label label4) {
        // Each of the four labels is reduced to its id before the query, so all four must be
        // non-null.
        return this.searchDao.getLastUpdate(
                memberId,
                label1.getId(),
                label2.getId(),
                label3.getId(),
                label4.getId());
    }

    @Override
    public ISearch getSavedSearch(String searchId) {
        // The lookup is restricted to the saved-search label id, so a search id stored only under
        // other labels is not returned here.
        return this.searchDao.findSearchRow(searchId, InternalLabel.getSavedSearchString().getId());
    }

    @Override
    public SearchRoomModel getSearch(final String searchId) {
        return this.searchDao.findSearchByName(searchId);
    }

    @Override
    public int getSearchCount(final String memberId,
                              final Label searchesLabel) {
        // The count is scoped both to the member and to this label's id.
        int labelId = searchesLabel.getId();
        return this.searchDao.countLabelEntries(memberId, labelId);
    }

    @Override
    public List<String> getSearchIds(final String memberId,
                                   final Label searchesLabel) {
        int labelId = searchesLabel.getId();
        // Resolves the names in two steps: first the join-table row ids for this member and label,
        // then the names stored on those rows.
        long[] entryIds = this.labelEntriesDataSource.getEntryIds(memberId, labelId);
        return this.searchDao.findNames(entryIds);
    }

    @Override
    public List<? extends ISearch> getSearches(final String memberId,
                                               final Label searchesLabel) {
        return this.searchDao.findSearches(memberId, searchesLabel.getId());
    }

    @Override
    public List<? extends ISearch> getSearchesSortByLabelDate(String memberId, Label label) {
        return this.searchDao.findSearchesByLabel(memberId, label.getId());
    }

    @Override
    public List<EmbeddedSearchRoomModel> getSearchesWithLabelsAndExcludeLabels(final String memberId,
                                                                               final long[] includeLabelIds,
                                                                               final long[] excludeLabelIds,
                                                                               int offset,
                                                                               int limit) {
        // The DAO takes limit before offset, the reverse of this method's parameter order, so both
        // must be swapped when editing either call.
        return this.searchDao.findEmbeddedSearchesPage(memberId, includeLabelIds, excludeLabelIds,
                limit, offset);
    }

    @Override
    public List<EmbeddedSearchRoomModel> getUnviewedSearches(String memberId, long[] includeLabelIds) {
        // Only include-label ids are passed here; unlike the paged query, no exclude list applies.
        return this.searchDao.findEmbeddedByIds(memberId, includeLabelIds);
    }

    @Override
    public ISearch getViewportSearch() {
        return this.viewportSearchDao.getViewportSearch();
    }

    public void trimSearchesWithLabel(int numberToKeep, final String memberId, long... labelIds) {
        // Both numberToKeep and the label ids go straight to the DAO; labelIds may be empty
        // because it is a varargs parameter.
        this.searchDao.deleteEntriesFrom(numberToKeep, memberId, labelIds);
    }

    public void removeSearchesByMember(String memberId) {
        this.searchDao.insertMissingLabelEntries(memberId);
    }

    /**
     *
     * @return {@code true} if an existing search was found.
     */
    @Override
    public boolean incrementListingsViewed(final ISearch search) {
        SearchRoomModel model = getExistingSearch(search);
        if (model == null) {
            return false;
        }
        model.incrementListingsViewed();
        searchDao.deleteSearch(model);
        return true;
    }

    @Override
    public ISearch incrementSearch(final String memberId,
                                   final ISearch search) {
        // Searches run here are always recorded under the recently viewed label, whatever label
        // the caller otherwise uses.
        final int labelId = InternalLabel.getRecentlyViewedSearchString().getId();

        // The lookup, the insert or update, and the label upsert share one transaction; the Proc
        // returns the model, and the cast recovers it from runInTransaction's Object result.
        return (SearchRoomModel) this.searchDao.runInTransaction(new Proc() {
            @Override
            public Object call(final Object... args) {
                SearchRoomModel realmSearch = getExistingSearch(search);

                if (realmSearch == null) {
                    // A new search is converted for this member and stamped through stampDates. It
                    // is then inserted, and the returned row number is kept as rowId so the label
                    // entry below can point at it.
                    realmSearch =
                        DatabaseModelsConverter.toSearchRoomModel(memberId, search);
                    stampDates(realmSearch);

                    long dbRowNumber = searchDao.insertSearchRecord(realmSearch);
                    realmSearch.rowId = Parsers.toInteger(dbRowNumber);
                } else {
                    // An existing search keeps its first run date unless it never had one; in that
                    // case it gets a copy of the new last run instant.
                    realmSearch.incrementRunTimes();
                    realmSearch.lastRunDate = DateUtils.CreateDate.getNow();

                    if (realmSearch.firstRunDate == null) {
                        realmSearch.firstRunDate =
                                new Date(realmSearch.lastRunDate.getTime());
                    }
                    searchDao.deleteSearch(realmSearch);
                }
                // addEntry passes no created date, so an existing recent-search entry keeps its
                // created date and only its updated date moves to now.
                labelEntriesDataSource.addEntry(labelId, realmSearch.getRowId());
                return realmSearch;
            }
        });
    }

    public void runInTransaction(Proc proc) {
        // Exposes the SearchDao transaction so callers can group several of this class's calls
        // into one unit.
        this.searchDao.runInTransaction(proc);
    }

    /***
     * This function will trim the recent searches.
     */
    @Override
    public void limitRecentSearches(int limit, String memberId) {
        // Same trimming as trimSearchesWithLabel, fixed to the recently viewed label.
        this.searchDao.deleteEntriesFrom(limit, memberId,
                InternalLabel.getRecentlyViewedSearchString().getId());
    }

    public void updateMemberId(final String memberId,
                               final String name) {
        this.searchDao.deleteSearchByName(memberId, name);
    }

    @Override
    public void removeAllCommuteSearches() {
        this.commuteSearchDao.deleteAll();
    }

    /**
     * Removes all the recent searches
     *
     * @param memberId the memberId
     */
    @Override
    public void removeAllRecentSearches(String memberId) {
        // Removes the member's recently viewed entries, then runs orphan cleanup, then clears
        // commute searches through removeAllCommuteSearches. That last call takes no member id, so
        // it clears commute searches for every member.
        this.searchDao.deleteByMemberAndRow(memberId,
                InternalLabel.getRecentlyViewedSearchString().getId());
        this.searchDao.deleteOrphanEntries();
        this.removeAllCommuteSearches();
    }

    @Override
    public void removeAllSavedSearches(String memberId) {
        // Both saved-label deletes run before orphan cleanup, which comes last so it sees their
        // combined result.
        this.searchDao.deleteByMemberAndLabel(memberId,
                InternalLabel.getSavedSearchString().getId());
        this.searchDao.deleteByMemberAndRow(memberId,
                InternalLabel.getSavedSearchString().getId());
        this.searchDao.deleteOrphanEntries();
    }

    @Override
    public void removeAllSearchesForTest(String memberId, Label label) {
        // Removes the member's entries for the given label before orphan cleanup, then clears all
        // commute searches as removeAllRecentSearches does.
        this.searchDao.deleteLabelEntry(memberId, label.getId());
        this.searchDao.deleteOrphanEntries();
        this.removeAllCommuteSearches();
    }

    @Override
    public void removeAllUpdatesSavedSearches(String memberId) {
        // Same pattern as the saved-search removal, applied to the updates-saved-searches label
        // id.
        this.searchDao.deleteByMemberAndRow(memberId,
                InternalLabel.getUpdatesSavedSearches().getId());
        this.searchDao.deleteOrphanEntries();
    }

    /**
     * Removes a commute search
     *
     * @param memberId the memberId
     * @param iSearch the search
     * @return {@link Boolean#TRUE} if remove was done
     */
    @Override
    public boolean removeCommuteSearch(String memberId, ISearch iSearch, GooglePlace currentPlace,
                                       int travelTime, boolean withTraffic) {
        // Builds a throwaway commute model the same way saveCommuteSearch does, so its fields take
        // the form they have when stored; it is used only as the lookup key. withTraffic goes into
        // the use-current-location flag in both methods, so the two must stay in step or matches
        // are never found.
        CommuteSearchRoomModel commuteSearchRoomModelTemp = DatabaseModelsConverter
                .createCommuteSearch(memberId, iSearch);
        commuteSearchRoomModelTemp.setGooglePlace(currentPlace);
        commuteSearchRoomModelTemp.setTravelTime(travelTime);
        commuteSearchRoomModelTemp.setUseCurrentLocation(withTraffic);

        // Unlike getExistingSearch, this match also compares the place JSON, the travel time and
        // the current-location flag. Because of that, the same criteria saved with a different
        // destination or travel time is a different commute search.
        CommuteSearchRoomModel existingSearch =  this.commuteSearchDao
                .findMatching(commuteSearchRoomModelTemp.getMemberId(),
                        commuteSearchRoomModelTemp.getMapiResourceType(),
                        commuteSearchRoomModelTemp.getShape(),
                        commuteSearchRoomModelTemp.getSketchPoints(),
                        commuteSearchRoomModelTemp.getLatSpan(),
                        commuteSearchRoomModelTemp.getLonSpan(),
                        commuteSearchRoomModelTemp.getCenter(),
                        commuteSearchRoomModelTemp.getAddress(),
                        commuteSearchRoomModelTemp.getStreet(),
                        commuteSearchRoomModelTemp.getCity(),
                        commuteSearchRoomModelTemp.getState(),
                        commuteSearchRoomModelTemp.getCounty(),
                        commuteSearchRoomModelTemp.getStateCode(),
                        commuteSearchRoomModelTemp.getZipCode(),
                        commuteSearchRoomModelTemp.getRadius(),
                        commuteSearchRoomModelTemp.getNeighborhood(),
                        commuteSearchRoomModelTemp.getSearchPoints(),
                        commuteSearchRoomModelTemp.getPriceMin(),
                        commuteSearchRoomModelTemp.getPriceMax(),
                        commuteSearchRoomModelTemp.getBedsMin(),
                        commuteSearchRoomModelTemp.getBedsMax(),
                        commuteSearchRoomModelTemp.getBathsMin(),
                        commuteSearchRoomModelTemp.getBathsMax(),
                        commuteSearchRoomModelTemp.getSqftMin(),
                        commuteSearchRoomModelTemp.getSqftMax(),
                        commuteSearchRoomModelTemp.getLotSqftMin(),
                        commuteSearchRoomModelTemp.getLotSqftMax(),
                        commuteSearchRoomModelTemp.getAgeMin(),
                        commuteSearchRoomModelTemp.getAgeMax(),
                        commuteSearchRoomModelTemp.getDaysOnMarket(),
                        commuteSearchRoomModelTemp.getMlsId(),
                        commuteSearchRoomModelTemp.getFeatures(),
                        commuteSearchRoomModelTemp.getMapiCommunityFeatures(),
                        commuteSearchRoomModelTemp.getPropType(),
                        commuteSearchRoomModelTemp.getPropSubType(),
                        commuteSearchRoomModelTemp.getPropStatus(),
                        commuteSearchRoomModelTemp.isReduced(),
                        commuteSearchRoomModelTemp.isNewConstruction(),
                        commuteSearchRoomModelTemp.isNewPlan(),
                        commuteSearchRoomModelTemp.isRecentlySold(),
                        commuteSearchRoomModelTemp.isPending(),
                        commuteSearchRoomModelTemp.isContingent(),
                        commuteSearchRoomModelTemp.isForeclosure(),
                        commuteSearchRoomModelTemp.hideForeclosure(),
                        commuteSearchRoomModelTemp.isSeniorCommunity(),
                        commuteSearchRoomModelTemp.hideSeniorCommunity(),
                        commuteSearchRoomModelTemp.hasMatterport(),
                        commuteSearchRoomModelTemp.hasVirtualTours(),
                        commuteSearchRoomModelTemp.hasTour(),
                        commuteSearchRoomModelTemp.isRecentlyRemovedFromMls(),
                        commuteSearchRoomModelTemp.areDogsAllowed(),
                        commuteSearchRoomModelTemp.areCatsAllowed(),
                        commuteSearchRoomModelTemp.getNoPetsAllowed(),
                        commuteSearchRoomModelTemp.getNoPetPolicy(),
                        commuteSearchRoomModelTemp.getOpenHouseDateMin(),
                        commuteSearchRoomModelTemp.getOpenHouseDateMax(),
                        commuteSearchRoomModelTemp.getSchoolId(),
                        commuteSearchRoomModelTemp.isSmartSearch(),
                        commuteSearchRoomModelTemp.getSchoolDistrictId(),
                        commuteSearchRoomModelTemp.getGooglePlaceJson(),
                        commuteSearchRoomModelTemp.getTravelTime(),
                        commuteSearchRoomModelTemp.getNoHoaFee(),
                        commuteSearchRoomModelTemp.getHoaMaxFee(),
                        commuteSearchRoomModelTemp.getHoaFeeOptional(),
                        commuteSearchRoomModelTemp.isUseCurrentLocation(),
                        commuteSearchRoomModelTemp.getMprId(),
                        commuteSearchRoomModelTemp.hasCatchment(),
                        commuteSearchRoomModelTemp.getSchoolName(),
                        commuteSearchRoomModelTemp.getSchoolDistrictName(),
                        commuteSearchRoomModelTemp.getRole(),
                        commuteSearchRoomModelTemp.getFirstName(),
                        commuteSearchRoomModelTemp.getLastName(),
                        commuteSearchRoomModelTemp.getEmail());
        // Only an exact match is deleted; with no match the method returns false and writes
        // nothing.
        if (existingSearch != null) {
            this.commuteSearchDao.delete(existingSearch);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Removes a search
     *
     * @param memberId the memberId
     * @param searchesLabel search label
     * @param search the search
     * @return {@link Boolean#TRUE} if remove was done
     */
    @Override
    public boolean removeSearch(String memberId, Label searchesLabel, ISearch search) {
        // Returns false when no stored search matches; otherwise the label removal runs in its own
        // transaction through removeSearchWithLabel.
        SearchRoomModel existingSearch = getExistingSearch(search);

        if (existingSearch == null) {
            return false;
        }

        removeSearchWithLabel(existingSearch, searchesLabel);

        return true;
    }

    /**
     * Removes a viewport search
     *
     */
    @Override
    public void removeViewportSearch() {
        this.viewportSearchDao.clear();
    }

    @Override
    public ISearch saveCommuteSearch(String memberId, GooglePlace place, int travelTime,
                                     boolean withTraffic, ISearch search) {
        CommuteSearchRoomModel commuteSearch = DatabaseModelsConverter
                .createCommuteSearch(memberId, search);
        commuteSearch.setGooglePlace(place);
        commuteSearch.setTravelTime(travelTime);
        commuteSearch.setUseCurrentLocation(withTraffic);
        // lastRunDate is set to now before the upsert; the returned object is the model just
        // written, not a row read back from the database.
        commuteSearch.lastRunDate = new Date();
        this.commuteSearchDao.upsertCommuteSearch(commuteSearch);
        return commuteSearch;
    }

    @Override
    public void saveSavedSearches(final String memberId,
                                  final List<? extends ISearch> searches) {
        // Runs as one transaction: each incoming search is matched or inserted, and then every one
        // of them gets a saved-search label entry.
        searchDao.runInTransaction(new Proc() {
            @Override
            public Object call(final Object... args) {
                List<SearchRoomModel> dbSearches = new ArrayList<>();
                List<SearchRoomModel> existingEntries = new ArrayList<>();

                //1) Find any existing searches and separate the new and existing entries.
                for (ISearch search : searches) {
                    SearchRoomModel existingRealmModel = getExistingSearch(search);
                    if (existingRealmModel == null) {
                        SearchRoomModel roomModel =
                                DatabaseModelsConverter.toSearchRoomModel(memberId, search);
                        dbSearches.add(roomModel);
                    } else {
                        // A matched search takes the incoming search's id, so afterwards it is
                        // stored under the caller's id.
                        existingRealmModel.searchId = search.getId();
                        existingEntries.add(existingRealmModel);
                    }
                }

                //2) Insert the new searches first. Key is the rowId
                LongSparseArray<Date> dateTable = new LongSparseArray<>();

                // Insert the new items and get their row ids.
                long[] insertedEntries = searchDao.insertSearches(dbSearches);
                // insertSearches returns one row id per model in list order, so index i pairs
                // them. For example, two new searches inserted as rows 7 and 8 map 7 and 8 to
                // their own created dates.
                for (int i = 0, length = dbSearches.size(); i < length; i++) {
                    SearchRoomModel model = dbSearches.get(i);
                    dateTable.put(insertedEntries[i], model.getCreatedDate());
                }

                //3) Hand the existing searches to the DAO, then cache their dates.
                searchDao.deleteSearches(existingEntries);

                // Collect the row ids of the existing searches.
                long[] existingEntryIds = new long[existingEntries.size()];
                for (int i = 0, size = existingEntries.size(); i < size; i++) {
                    SearchRoomModel entry = existingEntries.get(i);
                    // Existing searches already carry rowId from the lookup, so their ids and
                    // created dates are read straight from the models.
                    long id = entry.getRowId();
                    existingEntryIds[i] = id;
                    dateTable.put(id, entry.getCreatedDate());
                }

                //4) Combine the inserted and existing row ids.
                long[] actualSearchIds = ArrayHelpers.combineLongArrays(
                        insertedEntries,
                        existingEntryIds);

                //5) Add the date to each entity that requires an entry.
                for (long searchRowId : actualSearchIds) {
                    // LongSparseArray.get gives null for a missing key, and a null created date
                    // makes upsertEntry keep whatever date an existing entry has.
                    Date createdDate = dateTable.get(searchRowId);
                    // Each upsert is a nested transaction call; a failure there is logged and
                    // turned into -1 inside upsertEntry rather than ending this loop.
                    labelEntriesDataSource.upsertEntry(InternalLabel.getSavedSearchString().getId(),
                            searchRowId,
                            createdDate);
                }
                return null;
            }
        });
    }

    /**
     * Saves a search
     *
     * @param memberId the memberId
     * @return the saved search
     */
    @Override
    public ISearch saveSearch(String memberId, final Label searchesLabel, ISearch iSearch) {
        // Delegates with null new-listings and total counts. On an existing search, both stored
        // counts are therefore kept and the view count is never reset.
        return saveSearch(memberId, searchesLabel, iSearch, null, null);
    }

    /**
     * Saves a viewport search
     *
     * @param memberId the memberId
     * @param iSearch the search
     */
    @Override
    public ISearch saveViewportSearch(String memberId, ISearch iSearch) {
        ViewportSearchRoomModel model =
                DatabaseModelsConverter.toViewportSearchRoomModel(memberId, iSearch);
        // firstRunDate and lastRunDate share one Date object here, unlike stampDates, which gives
        // lastRunDate its own copy.
        model.lastRunDate = model.firstRunDate = DateUtils.CreateDate.getNow();
        this.viewportSearchDao.insert(model);
        return model;
    }

    @Override
    public void unsaveSearch(final List<String> searchIds) {
        // A null list is ignored; an empty list still opens a transaction that does nothing.
        if (searchIds == null) {
            return;
        }

        searchDao.runInTransaction(new Proc() {
            @Override
            public Object call(final Object... args) {
                for (String searchId : searchIds) {
                    // Each id is handed to the single-argument unsaveSearch, all inside one
                    // transaction.
                    unsaveSearch(searchId);
                }
                return null;
            }
        });
    }

    @Override
    public void updateSavedSearchMemberId(String oldMemberId, String newMemberId) {
        this.searchDao.updateSearchName(oldMemberId, newMemberId);
    }

    @Override
    public EmbeddedSearchRoomModel getSearch(String memberId, ISearch search) {
        SearchRoomModel entry = getExistingSearch(search);
        // Returns null when the search has no stored match.
        if (entry == null) {
            return null;
        }
        // The embedded lookup uses the matched row's id together with the member id, so the member
        // given here need not be the one that matched.
        return this.searchDao.findEmbeddedSearch(memberId, entry.rowId);
    }

    @Override
    public List<EmbeddedSearchRoomModel> getSearches(String memberId,
                                                     long[] labelIds,
                                                     int limit) {
        return this.searchDao.findEmbeddedSearches(memberId, labelIds, limit);
    }

    @Override
    public SearchRoomModel saveSearch(String memberId, final Label searchesLabel,
                              final ISearch iSearch,
                              final Integer newListingsSavedSearches,
                              final Integer totalCount) {
        // Find-or-create and the label upsert share one transaction; the Proc returns the model,
        // which the cast recovers.
        return (SearchRoomModel) this.searchDao.runInTransaction(new Proc() {
            @Override
            public Object call(final Object... args) {
                // One timestamp is taken up front, so every createdDate set in this call is the
                // same instant.
                Date currentDate = Calendar.getInstance().getTime();
                SearchRoomModel existingEntry = getExistingSearch(iSearch);

                if (existingEntry == null) {
                    // A new search stores the given counts as they are, including null. Its
                    // createdDate is now, and the inserted row id is cast to int for rowId.
                    existingEntry = DatabaseModelsConverter.toSearchRoomModel(memberId, iSearch);
                    existingEntry.setNewListings(newListingsSavedSearches);
                    existingEntry.setTotalCount(totalCount);
                    existingEntry.createdDate = currentDate;
                    existingEntry.rowId = (int) searchDao.insertSearchRecord(existingEntry);
                } else {
                    // For an existing search, the label decides which dates move. The saved-search
                    // label adopts the caller's id and a fresh createdDate. The recent-search
                    // label restamps the run dates and bumps the run count. Any other label
                    // changes neither.
                    if (InternalLabel.isSavedSearch(searchesLabel)) {
                        existingEntry.searchId = iSearch.getId();
                        existingEntry.createdDate = currentDate;
                    } else if (InternalLabel.isRecentSearch(searchesLabel)) {
                        stampDates(existingEntry);
                    }
                    existingEntry.sort = iSearch.getSort();

                    // The view count resets to 0 when a supplied new-listings count differs from
                    // the stored one, or otherwise when a supplied total differs; a null argument
                    // never causes a reset. Example: with 5 new listings stored, an argument of 7
                    // resets views to 0, while null leaves them alone.
                    if (newListingsSavedSearches != null &&
                            !newListingsSavedSearches.equals(existingEntry.getNewListings())) {
                        existingEntry.setViewCount(0);
                    } else if (totalCount != null && !totalCount.equals(existingEntry.getTotalCount())) {
                        existingEntry.setViewCount(0);
                    }

                    //New listings logic
                    if (newListingsSavedSearches == null && existingEntry.getNewListings() != null) {
                        existingEntry.setNewListings(existingEntry.getNewListings());
                    } else {
                        existingEntry.setNewListings(newListingsSavedSearches);
                    }

                    //Total listings Logic
                    if (totalCount == null && existingEntry.getTotalCount() != null) {
                        existingEntry.setTotalCount(existingEntry.getTotalCount());
                    } else {
                        existingEntry.setTotalCount(totalCount);
                    }

                    searchDao.deleteSearch(existingEntry);
                }

                // A label id of -1 is not stored in the join table.
                int labelId = searchesLabel.getId();
                if (labelId != -1) {
                    // The entry's created date comes from the incoming search; when that is null,
                    // upsertEntry keeps the existing entry's created date.
                    labelEntriesDataSource.upsertEntry(labelId, existingEntry.getRowId(),
                            iSearch.getCreatedDate());
                }
                return existingEntry;
            }
        });
    }

    /**
     * Removes a saved search
     *
     * @param searchId the search id
     * @return {@link Boolean#TRUE} if remove was done
     */
    @Override
    public boolean unsaveSearch(String searchId) {
        // Only a search found under the saved-search label by this id is removed. The saved-search
        // label makes removeSearchWithLabel drop both the label entry and the search row before
        // orphan cleanup.
        ISearch iSearch = getSavedSearch(searchId);

        if (iSearch == null) {
            return false;
        }

        removeSearchWithLabel((SearchRoomModel)iSearch, InternalLabel.getSavedSearchString());

        return true;
    }
}
