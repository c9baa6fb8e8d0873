/*
 * Implements IUpdatesDatabase as one entry point over several Room data sources: properties, open
 * houses, searches, search label entries and property label entries, with labels turned into id
 * arrays through the static LabelsRoomDataSource.toIds. Reads convert Label arrays to ids, query
 * the matching source, and turn the returned room models into domain Property and SearchUpdate
 * objects through DatabaseModelsConverter. Search writes flow from insertSearchUpdates to
 * upsertSearch to upsertProperties to upsertProperty, each step wrapped in a Proc that a data
 * source runs. The single instance is built lazily from the static context and gson, so setContext
 * and setGson must be called before the first getInstance.
 */
package com.belvelix.database.room.datasource;

import android.content.Context;

import com.google.gson.Gson;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.database.IUpdatesDatabase;
import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.constants.Label;
import com.belvelix.database.room.converter.DatabaseModelsConverter;
import com.belvelix.database.room.table.EmbeddedSearchRoomModel;
import com.belvelix.database.room.table.RelationalPropertyRoomModel;
import com.belvelix.database.room.table.SearchLabelEntriesRoomModel;
import com.belvelix.database.room.table.SearchRoomModel;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.property.OpenHouse;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.belvelix.realtor_core.javalib.utils.Proc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
* This class acts as a facade for RoomDb.
* It also has a relationship with other data sources for ease of management.
*
* @see IUpdatesDatabase
* @see PropertyRoomDataSource
* @see OpenHouseRoomDataSource
* @see SearchLabelEntriesDataSource
* @see LabelsRoomDataSource
* @see SearchRoomDataSource
* @see PropertyLabelEntriesRoomDataSource
* */

public class UpdatesDataSource implements IUpdatesDatabase {

    private volatile PropertyRoomDataSource propertyDataSource;
    private volatile OpenHouseRoomDataSource openHouseDataSource;
    private volatile SearchLabelEntriesDataSource searchLabelEntriesDataSource;
    private volatile SearchRoomDataSource searchDataSource;
    private volatile PropertyLabelEntriesRoomDataSource propertyLabelEntriesDataSource;
    /**
     * Double-checked locking: volatile makes a fully built instance visible to threads that read
     * it outside the synchronized block.
     */
    private volatile static UpdatesDataSource instance;
    /**
     * Static and read only when the instance is first built, so calls to setContext or setGson
     * after the first getInstance do not reach the data sources already created.
     */
    private static Context context;
    private static Gson gson;

    public static UpdatesDataSource getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (UpdatesDataSource.class) {
                if (instance == null) {
                    // Each dependency comes from its own getInstance with whatever context and
                    // gson hold at this moment; a null context is passed on unchanged.
                    instance = new UpdatesDataSource(
                            PropertyLabelEntriesRoomDataSource.getInstance(context),
                            PropertyRoomDataSource.getInstance(context, gson),
                            OpenHouseRoomDataSource.getInstance(context),
                            SearchRoomDataSource.getInstance(),
                            SearchLabelEntriesDataSource.getInstance(context),
                            LabelsRoomDataSource.getInstance(context));
                }
            }
        }
        return instance;
    }

    public static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    public static void setGson(Gson gson1) {
        gson = gson1;
    }

    private UpdatesDataSource(
            PropertyLabelEntriesRoomDataSource propertyLabelEntriesDataSource,
            PropertyRoomDataSource propertyDataSource,
            OpenHouseRoomDataSource openHouseDataSource,
            SearchRoomDataSource searchDataSource,
            SearchLabelEntriesDataSource searchLabelEntriesDataSource,
            LabelsRoomDataSource labelsRoomDataSource) {

        this.propertyLabelEntriesDataSource = propertyLabelEntriesDataSource;
        this.propertyDataSource = propertyDataSource;
        this.openHouseDataSource = openHouseDataSource;
        this.searchDataSource = searchDataSource;
        this.searchLabelEntriesDataSource = searchLabelEntriesDataSource;
    }

    /**
     * Keeps input order and drops rows for which toSearchUpdate returns null, so the result can be
     * shorter than rowModels; an empty input gives an empty list.
     */
    private List<SearchUpdate> toSearchUpdates(String memberId, int propertiesLimit,
                                               List<EmbeddedSearchRoomModel> rowModels) {
        List<SearchUpdate> searchUpdates = new ArrayList<>();
        for (EmbeddedSearchRoomModel rowModel : rowModels) {
            SearchUpdate update = toSearchUpdate(memberId, propertiesLimit, rowModel);
            if (update != null) {
                searchUpdates.add(update);
            }
        }
        return searchUpdates;
    }

    /**
     * Returns null when the row or its label entries are missing. Otherwise it converts the row,
     * and only when propertiesLimit is above zero it loads properties under the
     * searched-properties label, with propertiesLimit as the page size, for the saved search or,
     * when there is none, the recent search. Example: propertiesLimit 0 returns the search with no
     * properties loaded, as getSearchUpdatesByLabel uses it.
     */
    private SearchUpdate toSearchUpdate(String memberId, int propertiesLimit, EmbeddedSearchRoomModel searchRoomModel) {
        SearchUpdate update = null;
        if (searchRoomModel != null) {
            SearchLabelEntriesRoomModel entries = searchRoomModel.getLabelEntries();
            if (entries != null) {
                update = DatabaseModelsConverter.toSearchUpdate(searchRoomModel.getSearchRoom(), entries);
                if (propertiesLimit > 0) {
                    Search search = null;
                    if (update.getSavedSearch() != null) {
                        search = update.getSavedSearch();
                    } else {
                        search = update.getRecentSearch();
                    }
                    List<Property> properties = getSearchProperties(memberId, search.getDbId().intValue(), propertiesLimit, InternalLabel.getUpdatesSearchedPropertiesString());
                    update.setProperties(properties);
                }
            }
        }
        return update;
    }

    /**
     * Converts the labels to ids and asks the property source for one page of the member's
     * properties for that search, capped at propertiesLimit rows.
     */
    public List<Property> getSearchProperties(String memberId, long searchId, int propertiesLimit, Label... labels) {
        long[] labelIds = LabelsRoomDataSource.toIds(labels);
        return toProperties(propertyDataSource.getPropertiesPage(memberId, searchId, propertiesLimit, labelIds));
    }

    @Override
    public List<Property> getProperties(String memberId, Boolean priceReduced, Boolean pending,
                                        String propStatus, Label... labels) {
        // Null Boolean filters and a null propStatus are passed through as they are;
        // getRelationalProperties decides what they mean.
        long[] labelIds = LabelsRoomDataSource.toIds(labels);
        List<RelationalPropertyRoomModel> relationalProperties = propertyDataSource.getRelationalProperties(
                memberId, priceReduced, pending, propStatus, labelIds);
        return toProperties(relationalProperties);
    }

    /**
     * Produces one Property per row, in the same order.
     */
    private List<Property> toProperties(List<RelationalPropertyRoomModel> relationalProperties) {
        List<Property> properties = new ArrayList<>();
        for (RelationalPropertyRoomModel relationalProperty : relationalProperties) {
            properties.add(DatabaseModelsConverter.toRelationalProperty(relationalProperty));
        }
        return properties;
    }

    /**
     * Takes the newest update date across the four internal labels for saved listings, recent
     * listings, saved searches and recent searches.
     */
    public Date getNewestUpdateDate(String userGuid) {
        return searchDataSource.getNewestUpdateDate(userGuid,
                InternalLabel.getUpdatesSavedListings(),
                InternalLabel.getUpdatesRecentListings(),
                InternalLabel.getUpdatesSavedSearches(),
                InternalLabel.getUpdatesRecentSearches());
    }

    @Override
    public void markSearchesSynced(String memberId, List<String> savedPropertyIds, List<String> recentPropertyIds) {
        // Only the property data source is called; both id lists go to updateListings for the
        // member.
        propertyDataSource.updateListings(memberId, savedPropertyIds, recentPropertyIds);
    }

    @Override
    public void clearUpdates(String memberId) {
        // Only the member's searches are removed here; property rows are not touched by this call.
        searchDataSource.removeSearchesByMember(memberId);
    }

    /**
     * Mark all the local database hits as hidden
     */
    @Override
    public void deleteAllUpdates(String memberId) {
        // Two separate calls, hidden first and then seen with a null second argument; neither is
        // wrapped in a Proc here.
        propertyDataSource.markHidden(memberId);
        propertyDataSource.markSeen(memberId, null);
    }

    /**
     * Get all properties of a member that carry the given labels
     *
     * @param memberId                member id for which the properties are to be fetched
     * @param labels                  labels applied on the properties
     */
    @Override
    public List<Property> getPropertiesByLabel(String memberId, Label... labels) {
        // Same label-to-id conversion and row-by-row conversion as toProperties, written inline.
        long[] labelIds = LabelsRoomDataSource.toIds(labels);
        List<Property> properties = new ArrayList<>();
        List<RelationalPropertyRoomModel> relationalProperties = propertyDataSource.getPropertiesByIdList(
                memberId, labelIds);
        for(RelationalPropertyRoomModel relationalProperty:relationalProperties) {
            properties.add(DatabaseModelsConverter.toRelationalProperty(relationalProperty));
        }
        return properties;
    }

    /**
     * Gets all searches and optionally corresponding hits of the relative searches
     *
     * @param memberId         member id of the current user, for which searches are to be fetched
     * @param propertyLimit    max hits for each search retrieved,
     *                         pass in 0 if you need no hits
     * @param labels           (optional) labels applied on the search
     * @param excludeLabels    labels to exclude in the resulting search
     * @param searchOffset     offset in search ids
     * @param searchLimit      max searches fetched / page size
     * @return a {@link List} containing list of {@link SearchUpdate} for the given search parameters
     */
    @Override
    public List<SearchUpdate> getSearchUpdatesPage(String memberId, int propertyLimit, Label[] labels,
                                                   Label[] excludeLabels, int searchOffset, int searchLimit) {
        // Both arrays go through the same toIds conversion; the search source applies the include
        // and exclude ids and pages by searchOffset and searchLimit.
        long[] ids = LabelsRoomDataSource.toIds(labels);
        long[] excludeIds = LabelsRoomDataSource.toIds(excludeLabels);
        List<EmbeddedSearchRoomModel> searchRoomModels = searchDataSource.getSearchesWithLabelsAndExcludeLabels(
                memberId, ids, excludeIds, searchOffset, searchLimit);
        return toSearchUpdates(memberId, propertyLimit, searchRoomModels);
    }

    /**
     * Gets all searches and optionally corresponding hits of the relative searches
     *
     * @param memberId         member id of the current user, for which searches are to be fetched
     * @param propertyLimit    max hits for each search retrieved,
     *                         pass in 0 if you need no hits
     * @param labels           (optional) labels applied on the search
     * @param searchLimit      max searches fetched / page size
     * @return a {@link List} containing list of {@link SearchUpdate} for the given search parameters
     */
    @Override
    public List<SearchUpdate> getSearchUpdates(String memberId, int propertyLimit, Label[] labels, int searchLimit) {
        long[] ids = LabelsRoomDataSource.toIds(labels);
        // Unlike getSearchUpdatesPage, there is no offset and no exclude list, only a searchLimit
        // cap.
        List<EmbeddedSearchRoomModel> searchRoomModels = searchDataSource.getSearches(memberId, ids, searchLimit);
        return toSearchUpdates(memberId, propertyLimit, searchRoomModels);
    }

    @Override
    public void saveSearchUpdates(String memberId, List<SearchUpdate> searchUpdates) {
        // A null or empty list makes no call. For each update the saved search's db id is taken
        // first and the recent one otherwise, and an update with neither adds nothing. Example:
        // one update with saved id 5, one with only recent id 9 and one with neither give the list
        // "5", "9".
        if (searchUpdates != null && !searchUpdates.isEmpty()) {
            List<String> entryIds = new ArrayList<>();
            for (SearchUpdate searchUpdate : searchUpdates) {
                if (searchUpdate.getSavedSearch() != null) {
                    entryIds.add(String.valueOf(searchUpdate.getSavedSearch().getDbId()));
                } else if (searchUpdate.getRecentSearch() != null) {
                    entryIds.add(String.valueOf(searchUpdate.getRecentSearch().getDbId()));
                }
            }
            searchDataSource.updateSearchIds(memberId, entryIds);
        }
    }

    /**
     * Get a single {@link SearchUpdate} for the given search
     *
     * @return A {@link SearchUpdate} object, null if none is found
     */
    @Override
    public SearchUpdate getSearchUpdate(String memberId, ISearch search, int propertyLimit) {
        EmbeddedSearchRoomModel searchRoomModel = searchDataSource.getSearch(memberId, search);
        return toSearchUpdate(memberId, propertyLimit, searchRoomModel);
    }

    @Override
    public void insertSearchUpdates(String memberId, String currentEntryId, Label label, SearchUpdate... searchUpdates) {
        // All upserts run in one Proc given to runInTransaction. Each exception from upsertSearch
        // is logged with its message and stack trace and the loop moves on, so one failing update
        // does not stop the ones after it.
        searchDataSource.runInTransaction(new Proc() {
            @Override
            public Object call(Object... params) {
                for (SearchUpdate searchUpdate:searchUpdates) {
                    try {
                        upsertSearch(memberId, currentEntryId, label, searchUpdate);
                    } catch (Exception e) {
                        RealtorLog.logError("Upsert Searches", e.getMessage());
                        e.printStackTrace();
                    }
                }
                return null;
            }
        });
    }

    @Override
    public Date getLastUpdateDate(String memberId, Boolean priceReduced, Boolean pending, String propStatus, Label... labels) {
        // Labels become ids and the remaining filters are passed unchanged to getLatestDate.
        long[] ids = LabelsRoomDataSource.toIds(labels);
        return propertyDataSource.getLatestDate(memberId, priceReduced, pending, propStatus, ids);
    }

    @Override
    public void addProperties(String memberId, Label label, Property... newProperties) {
        // Passes null as the entry id, where upsertSearch passes the saved search's row id.
        upsertProperties(memberId, label, null, newProperties);
    }

    @Override
    public void removeSearchUpdates(String memberId, String propertyId) {
        // Same deleteProperties call that saveProperties makes, here with a single property id.
        propertyDataSource.deleteProperties(memberId, propertyId);
    }

    public void removeSearch(String oldSearchId, String newSearchId) {
        // Hands both ids to updateMemberId; nothing is deleted in this method.
        searchDataSource.updateMemberId(oldSearchId, newSearchId);
    }

    @Override
    public void handleUserLogin(String oldMemberId, String newMemberId) {
        // Only the property data source is called on login.
        propertyDataSource.markSeenAndSaved(oldMemberId, newMemberId);
    }

    /**
     * Despite the name, this adds one to the view count of the member's properties with the ids of
     * the given list (PropertyDao.deleteByMember); a null or empty list does nothing.
     */
    @Override
    public void saveProperties(String memberId, List<Property> properties) {
        if (properties != null && !properties.isEmpty()) {
            // The array is sized to the list, so the ids keep list order; a null property_id is
            // passed through as null.
            String[] propertyIds=  new String[properties.size()];
            int i = 0;
            for (Property property : properties) {
                propertyIds[i++] = property.property_id;
            }
            propertyDataSource.deleteProperties(memberId, propertyIds);
        }
    }

    @Override
    public void removeProperties(int count, String memberId, Boolean priceReduced, Label... labels) {
        // Labels become ids; count, member and the priceReduced filter go to updateStatus
        // unchanged.
        long[] ids = LabelsRoomDataSource.toIds(labels);
        propertyDataSource.updateStatus(count, memberId, priceReduced, ids);
    }

    private void upsertSearch(String memberId, String currentEntryId,
                              Label label, SearchUpdate searchUpdate) throws Exception {
        // The label picks the search: recent and viewport labels take the recent search, the saved
        // label takes the saved search and falls back to the stored search for currentEntryId when
        // the update has none, and any other label throws, which insertSearchUpdates logs. Labels
        // are compared with ==, so only the instances returned by InternalLabel match.
        Search search = null;
        if (label == InternalLabel.getUpdatesRecentSearches()
                || label == InternalLabel.getUpdatesViewportSearches()) {
            search = searchUpdate.getRecentSearch();
        } else if (label == InternalLabel.getUpdatesSavedSearches()) {
            search = searchUpdate.getSavedSearch();
            if (search == null) {
                SearchRoomModel searchEntry = searchDataSource.getSearch(currentEntryId);
                search = DatabaseModelsConverter.toSearch(searchEntry);
            }
        } else {
            throw new Exception("Label type should be either RECENT or SAVED");
        }
        // A null search, for example a recent label on an update with no recent search, skips
        // every write.
        if (search != null) {
            // The member id is set on the search before it is saved, so the stored row carries the
            // caller's member id.
            search.setMember_id(memberId);
            SearchRoomModel searchRoomModel = searchDataSource.saveSearch(memberId,
                    label, search, searchUpdate.getNewListings(), searchUpdate.getTotal());
            // The row id returned by saveSearch, not the search's own db id, keys the label entry,
            // the markFavorite call and the hit properties.
            long searchId = searchRoomModel.getRowId();
            searchLabelEntriesDataSource.upsertEntry(label.getId(), searchId, search.getCreatedDate());
            propertyDataSource.markFavorite(memberId, searchId);
            List<Property> properties = searchUpdate.getProperties();
            if (properties != null && !properties.isEmpty()) {
                // Hits are filed under the searched-properties label with the search row id as
                // entry id; this starts another runInTransaction inside the Proc that
                // insertSearchUpdates is already running.
                upsertProperties(memberId, InternalLabel.getUpdatesSearchedPropertiesString(),
                        searchId, properties.toArray(new Property[properties.size()]));
            }
        }
    }

    private void deleteUserProperties(String memberId) {
        propertyDataSource.deleteProperty(memberId);
    }

    private void upsertProperty(String memberId, Label label, final Long entryId, Property property) {
        // One-element array so the anonymous Proc can store the new row id; a local captured by an
        // inner class must be effectively final.
        final long[] ids = {0};
        try {
            // The property is saved first because both the label entry and the open houses are
            // written against the row id that saveProperty returns.
            propertyDataSource.runProc(new Proc() {
                @Override
                public Object call(Object... objects) {
                    ids[0] = propertyDataSource.saveProperty(memberId, property);
                    propertyLabelEntriesDataSource.saveLabelEntry(label.getId(), ids[0],
                            entryId);
                    List<OpenHouse> openHouses = property.getOpenHouses();
                    openHouseDataSource.saveOpenHouses(ids[0], openHouses);
                    return null;
                }
            });
        } catch (Exception e) {
            RealtorLog.logError("UpsertProperty", e.getMessage());
            FirebaseNonFatalErrorHandler.logException(e);
        }
    }

    /**
     * Each property is upserted, and deleteUserProperties runs afterwards inside the same proc.
     * The proc is one transaction: another thread's removal of rows without a label entry cannot
     * take a row between its save and its label entry.
     */
    public void upsertProperties(String memberId, Label label,
                                 Long currentEntryId, Property... newProperties) {
        searchDataSource.runInTransaction(new Proc() {
            @Override
            public Object call(Object... objects) {
                for (Property property:newProperties) {
                    upsertProperty(memberId, label, currentEntryId, property);
                }
                deleteUserProperties(memberId);
                return null;
            }
        });
    }

    @Override
    public void deleteSearchUpdates(int maxCacheSize, String memberId, Label... labels) {
        // Labels become ids; maxCacheSize goes straight to trimSearchesWithLabel.
        long[] ids = LabelsRoomDataSource.toIds(labels);
        searchDataSource.trimSearchesWithLabel(maxCacheSize, memberId, ids);
    }


    @Override
    public List<SearchUpdate> getSearchUpdatesByLabel(String memberId,
                                                                 Label... labels) {
        long[] ids = LabelsRoomDataSource.toIds(labels);
        List<EmbeddedSearchRoomModel> searchRoomModels = searchDataSource.getUnviewedSearches(memberId, ids);
        // Passes 0 as propertiesLimit, so the returned updates carry no properties.
        return toSearchUpdates(memberId, 0, searchRoomModels );
    }

    @Override
    public void setUpdatesCount(String memberId, int count) {
        searchDataSource.updateSearchIds(memberId, Collections.singletonList(String.valueOf(count)));
    }

    @Override
    public boolean hasUpdates(String memberId) {
        int propertiesCount = propertyDataSource.countProperties(memberId);
        int searchesCount = searchDataSource.getAllSearchesCount(memberId);
        return propertiesCount == 0 && searchesCount < 2;
    }
}
