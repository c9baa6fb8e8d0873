/*
 * Declares data access for stored searches and the label entries that tie them to labels. Queries
 * are abstract and supplied by a subclass, while a few concrete methods are built on them.
 * deleteEntriesFrom and insertMissingLabelEntries read embedded searches, pick label entries in
 * Java, pass them to insertLabelEntries and then call deleteOrphanEntries. deleteByNames splits a
 * name list into batches through Operations. runInTransaction here only calls the procedure and
 * opens no transaction itself.
 */
package com.belvelix.database.room.dao;

import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.dao.util.Operations;
import com.belvelix.database.room.table.EmbeddedSearchRoomModel;
import com.belvelix.database.room.table.SearchLabelEntriesRoomModel;
import com.belvelix.database.room.table.SearchRoomModel;
import com.belvelix.realtor_core.javalib.utils.Proc;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SearchDao {
    public abstract long insertSearchRecord(SearchRoomModel search);

    public abstract void insertLabelEntries(List<SearchLabelEntriesRoomModel> entries);

    public abstract List<SearchRoomModel> findSearches(String memberId, int labelId);

    public abstract SearchRoomModel findLatestSearch(String memberId, int labelId);

    /**
     * Takes every search filter as a separate argument, most of them boxed so that null can be
     * passed. Callers must keep the argument order exactly, because many neighbouring parameters
     * share a type and a swap would still compile.
     */
    public abstract SearchRoomModel findExistingSearch(String memberId, String mapiResourceType, String shape, String sketchPoints,
                                                       String latSpan, String lonSpan, String center, String address,
                                                       String street, String city, String state, String county, String stateCode, String zipCode,
                                                       Float radius, String neighborhood, String searchPoints, Integer priceMin,
                                                       Integer priceMax, Integer bedsMin, Integer bedsMax, Float bathsMin, Float bathsMax,
                                                       Integer sqftMin, Integer sqftMax, Integer lotSqftMin, Integer lotSqftMax, Integer ageMin, Integer ageMax, Integer daysOnMarket,
                                                       String mlsId, String features, String mapiCommunityFeatures,
                                                       String propType, String propSubType, String propStatus, Boolean isReduced,
                                                       Boolean isNewConstruction, Boolean isNewPlan, Boolean isRecentlySold,
                                                       Boolean isPending, Boolean isContingent, Boolean isForeclosure,
                                                       Boolean hideForeclosure, Boolean isSeniorCommunity, Boolean hideSeniorCommunity,
                                                       Boolean hasMatterport, Boolean hasVirtualTours, Boolean hasTour, Boolean isRecentlyRemovedFromMls,
                                                       Boolean areDogsAllowed, Boolean areCatsAllowed, Boolean noPetsAllowed, Boolean noPetPolicy,
                                                       Date openHouseDateMin, Date openHouseDateMax, String schoolId, Boolean isSmartSearch,
                                                       Boolean noHoaFee, Double hoaMaxFee, Double hoaFeeOptional, String schoolDistrictId,
                                                       String mprId, Boolean hasCatchment, String schoolName, String schoolDistrictName, String role,
                                                       String firstName, String lastName, String email);

    public abstract void deleteOrphanEntries();

    public abstract void updateSearchName(String oldName, String newName);

    public abstract void deleteSearch(SearchRoomModel search);

    /**
     * Reads up to 999 embedded searches for the label ids and takes the label entries of the
     * searches at position index and beyond. Example: with 12 searches and index 10, the entries
     * at positions 10 and 11 are passed to insertLabelEntries. With index 12 or more, nothing is
     * written and deleteOrphanEntries is not called.
     */
    public void deleteEntriesFrom(int index, String memberId, long... labelIds) {
        List<EmbeddedSearchRoomModel> searches = findEmbeddedSearches(memberId, labelIds, 999);
        List<SearchLabelEntriesRoomModel> entries = new ArrayList<>();

        if (searches.size() > index) {
            for (int i = index; i < searches.size(); ++i) {
                EmbeddedSearchRoomModel model = searches.get(i);
                SearchLabelEntriesRoomModel entry = model.getLabelEntries();

                entries.add(entry);
            }

            insertLabelEntries(entries);
            deleteOrphanEntries();
        }
    }

    /**
     * Hands one batch of names for the member to deleteLabelsForNames.
     */
    private void deleteNamesBatch(String memberId, List<String> names, List<String> batch) {
        deleteLabelsForNames(memberId, batch);
    }

    /**
     * Each batch from Operations.forEachBatch goes through deleteNamesBatch, so the names are
     * handled one batch at a time rather than in a single statement.
     */
    public void deleteByNames(String memberId, List<String> names) {
        Operations.forEachBatch(names, batch -> deleteNamesBatch(memberId, names, batch));
    }

    public abstract List<String> findNames(long[] rowIds);

    abstract void deleteLabelsForNames(String memberId, List<String> names);

    /**
     * Runs the same check twice, once for saved searches and once for recent ones. Each pass
     * collects the ids findSearchIds returns for one label, reads up to 999 embedded searches
     * under the matching updates label, and keeps the label entry of each search whose row id is
     * not among those ids. Both groups are written with one insertLabelEntries call, and then
     * deleteOrphanEntries runs.
     */
    public void insertMissingLabelEntries(String memberId) {
        List<SearchLabelEntriesRoomModel> searchLabelEntries = new ArrayList<>();
        List<EmbeddedSearchRoomModel> embeddedSearches;
        int title;
        Set<Integer> existingSearchIds;
        long label;

        label = InternalLabel.getUpdatesSavedSearches().getId();
        // Held in a HashSet so each row id check is a constant-time lookup.
        existingSearchIds = new HashSet<>(findSearchIds(memberId, InternalLabel.getSavedSearchString().getId()));
        embeddedSearches = findEmbeddedSearches(memberId, new long[]{ label }, 999);

        for (EmbeddedSearchRoomModel embeddedSearch : embeddedSearches) {
            if (!existingSearchIds.contains(embeddedSearch.getSearchRoom().rowId)) {
                searchLabelEntries.add(embeddedSearch.getLabelEntries());
            }
        }

        // The recent-search pass reuses the same variables; the saved-search results are already
        // held in searchLabelEntries.
        label = InternalLabel.getUpdatesRecentSearches().getId();
        title = InternalLabel.getRecentlyViewedSearchString().getId();
        existingSearchIds = new HashSet<>(findSearchIds(memberId, title));
        embeddedSearches = findEmbeddedSearches(memberId, new long[]{ label }, 999);

        for (EmbeddedSearchRoomModel embeddedSearch : embeddedSearches) {
            if (!existingSearchIds.contains(embeddedSearch.getSearchRoom().rowId)) {
                searchLabelEntries.add(embeddedSearch.getLabelEntries());
            }
        }

        insertLabelEntries(searchLabelEntries);
        deleteOrphanEntries();
    }

    public abstract int countLabelEntries(String memberId, long labelId);

    /**
     * Calls the procedure directly and returns its result; no transaction is opened at this level.
     */
    public Object runInTransaction(Proc p) {
        return p.call();
    }

    public abstract Date getLastUpdate(String memberId, int... labelIds);

    public abstract void deleteByIds(String... searchIds);

    public abstract void deleteSearchByName(String memberId, String name);

    public abstract void deleteByMemberAndLabel(String memberId, int labelId);

    public abstract void deleteByMemberAndRow(String memberId, long labelId);

    public abstract long[] insertSearches(List<SearchRoomModel> searches);

    public abstract SearchRoomModel findSearchRow(String searchId, int labelId);

    public abstract SearchRoomModel findSearchByName(String name);

    public abstract SearchRoomModel findSearch(String memberId, int labelId);

    public abstract EmbeddedSearchRoomModel findEmbeddedSearch(String memberId, int labelId);

    public abstract List<Integer> findSearchIds(String memberId, int labelId);

    public abstract List<SearchRoomModel> findSearchesByLabel(String memberId, int labelId);

    public abstract List<EmbeddedSearchRoomModel> findEmbeddedSearchesPage(String memberId, long[] labelIds, long[] excludeLabelIds, int limit, int offset);

    public abstract List<EmbeddedSearchRoomModel> findEmbeddedSearches(String memberId, long[] labelIds, int limit);

    public abstract void deleteLabelEntry(String memberId, long rowId);

    public abstract List<EmbeddedSearchRoomModel> findEmbeddedByIds(String memberId, long[] ids);

    public abstract void deleteSearches(List<SearchRoomModel> searches);

    public abstract int countSearches(String memberId);

}
