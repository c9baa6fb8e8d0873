/*
 * Stores and queries a member's search criteria as SearchRow records through DBFlow, where a row
 * can be flagged saved, recent, both or neither. Writers first call findSearchRow, which matches a
 * row on the member id and every filter column of the search. They then either build a fresh row
 * through the nested converter or change the flags, run counts and dates on the row found. Readers
 * and bulk operations add the member condition and then filterByType to pick saved or recent rows.
 * Several flag-clearing operations follow an update with a delete of rows left with neither flag.
 * Viewport searches live in a separate ViewportSearchRow table with no member or flags.
 */
package com.belvelix.database;

import com.belvelix.database.database.AppDatabase;
import com.belvelix.database.querymodel.CountRow;
import com.belvelix.database.querymodel.CountRow_QueryModel;
import com.belvelix.database.querymodel.IdRow;
import com.belvelix.database.querymodel.IdRow_QueryModel;
import com.belvelix.database.table.SearchRow;
import com.belvelix.database.table.SearchRow_Table;
import com.belvelix.database.table.ViewportSearchRow;
import com.belvelix.javalib.model.ISearch;
import com.belvelix.utils.DateUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Set;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchDatabase {

    /**
     * Deletes by member and searchId only, whatever the saved or recent flags are, so a row that
     * is also recent is removed too. A null memberId becomes an IS NULL test through
     * buildCondition.
     */
    public static void deleteSearchById(final String memberId, final String searchId) {
        SQLite.a()
                .a(SearchRow.class)
                .a(buildCondition(SearchRow_Table.memberId, memberId))
                .a(SearchRow_Table.searchId.b(searchId))
                .f();
    }

    /**
     * Returns the row that was inserted or updated, as an ISearch. The lookup uses the search's
     * own member id, while a newly built row takes the memberId argument.
     */
    public static ISearch saveSearch(final String memberId, final SearchType searchType, final ISearch search) {
        ISearch savedSearch;
        // A match means the same criteria already exist, so the existing row is re-flagged instead
        // of inserting a duplicate.
        SearchRow savedSearchRow = findSearchRow(search);
        if (savedSearchRow == null) {
            savedSearchRow = SavedSearchDatabaseConverter.getSavedSearchRow(memberId, searchType, search);
            savedSearchRow.save();
        } else {
            // Re-saving an existing row sets its saved flag and takes the incoming searchId and
            // createdDate. Any recent flag is kept, so the row can end up both saved and recent.
            if (searchType == SearchType.SAVED) {
                savedSearchRow.setSaved(true);
                savedSearchRow.setSearchId(search.getId());
                savedSearchRow.setCreatedDate(search.getCreatedDate());
            } else if (searchType == SearchType.RECENT) {
                // markRecent overwrites firstRunDate with the current time and adds one to
                // runTimes, even if the row was already recent.
                markRecent(savedSearchRow);
            }
            // Sort is not among the columns findSearchRow matches, so a matched row may hold an
            // older sort value.
            savedSearchRow.setSort(search.getSort()); //special case. this might be new value.
            savedSearchRow.update();
        }
        savedSearch = savedSearchRow;
        return savedSearch;
    }

    /**
     * Batch form of saveSearch: rows are found or built one by one, then all are written together.
     * Unlike saveSearch, any type other than SAVED, including null, takes the markRecent branch. A
     * matched saved row here does not get the new createdDate or sort.
     */
    public static void saveSearches(final String memberId, final SearchType searchType, final List<? extends ISearch> searches) {
        final List<SearchRow> savedSearches = new ArrayList<>();
        for (ISearch search : searches) {
            SearchRow savedSearchRow = findSearchRow(search);
            if (savedSearchRow == null) {
                savedSearchRow = SavedSearchDatabaseConverter.getSavedSearchRow(memberId, searchType, search);
                savedSearches.add(savedSearchRow);
            } else {
                if (searchType == SearchType.SAVED) {
                    savedSearchRow.setSaved(true);
                    savedSearchRow.setSearchId(search.getId());
                } else {
                    markRecent(savedSearchRow);
                }

                // Matched rows are saved again rather than updated, so new and existing rows share
                // one write loop.
                savedSearches.add(savedSearchRow);
            }
        }

        // Every collected row is written inside one callback given the AppDatabase wrapper. An
        // empty input list runs the callback with nothing to save.
        FlowManager.c(AppDatabase.class).b(databaseWrapper -> saveRows(savedSearches, databaseWrapper));
    }

    /**
     * The raw List parameter is cast back to SearchRow elements; the caller only ever passes the
     * SearchRow list built in saveSearches.
     */
    private static void saveRows(List list, DatabaseWrapper databaseWrapper) {
        for (SearchRow search : (List<SearchRow>) list) {
            search.save(databaseWrapper);
        }
    }

    /**
     * Records one run of a search and returns its row. An unknown search is inserted as recent
     * with one run through markRecent. A known one gets another run: for example, runTimes 3
     * becomes 4 and lastRunDate becomes now.
     */
    public static ISearch touchSearch(String memberId, ISearch search) {
        SearchRow savedSearchRow = findSearchRow(search);
        if (savedSearchRow == null) {
            savedSearchRow = SavedSearchDatabaseConverter.getSavedSearchRow(memberId,
                    SearchType.RECENT, search);
            markRecent(savedSearchRow);
            savedSearchRow.save();
        } else {
            savedSearchRow.setRunTimes(savedSearchRow.getRunTimes() + 1);
            savedSearchRow.setLastRunDate(DateUtils.CreateDate.getNow());
            // The recent flag is set even on a row that was only saved, so running a saved search
            // also lists it as recent.
            savedSearchRow.setRecentSearch(true);
            if (savedSearchRow.getFirstRunDate() == null) {
                // A row that was saved but never run has no firstRunDate, so it takes the run time
                // just set. A new Date is built so the two fields do not share one mutable Date
                // instance.
                savedSearchRow.setFirstRunDate(new Date(savedSearchRow.getLastRunDate().getTime()));
            }
            savedSearchRow.update();
        }

        return savedSearchRow;
    }

    /**
     * Counts the member's rows of the type as a single CountRow. With a null type, filterByType
     * adds nothing and every row of the member is counted.
     */
    public static long countSearches(String memberId, SearchType searchType) {
        CountRow row = filterByType(SQLite.a(Method.a(SearchRow_Table.id).a(CountRow_QueryModel.count.g()))
                        .a(SearchRow.class)
                        .a(buildCondition(SearchRow_Table.memberId, memberId)),
                searchType).b(CountRow.class);
        // A missing result row or a null count is reported as 0 rather than returned as null.
        if (row != null && row.count != null) {
            return row.count;
        }
        return 0L;
    }

    /**
     * Returns null if the query gives no list; otherwise returns a list, which may be empty, of
     * searchId values in query order. Entries can be null for rows that have no searchId.
     */
    public static List<String> getSearchIds(String memberId, SearchType searchType) {
        List<String> searchIds = null;

        List<IdRow> rows = filterByType(SQLite.a(SearchRow_Table.searchId.a(IdRow_QueryModel.id.g()))
                .a(SearchRow.class)
                .a(buildCondition(SearchRow_Table.memberId, memberId)), searchType)
                .a(IdRow.class);

        if (rows != null) {
            searchIds = new ArrayList<>();

            for (IdRow idRow : rows) {
                searchIds.add(idRow.id);
            }
        }

        return searchIds;
    }

    /**
     * Returns one row or null. The ascending flag is false, so the order is newest createdDate
     * first and the result is the most recently created row of the type.
     */
    public static ISearch getFirstSearch(String memberId, SearchType searchType) {
        return filterByType(SQLite.a(new IProperty[0])
                .a(SearchRow.class)
                .a(buildCondition(SearchRow_Table.memberId, memberId)),
                searchType)

                .a(1)
                .a(SearchRow_Table.createdDate, false)
                .c();
    }

    /**
     * Same query shape as getFirstSearch, but ordered by runTimes descending, so the row with the
     * most runs comes back. Ties are left to the database's order.
     */
    public static ISearch getMostFrequentSearch(String memberId, SearchType searchType) {
        return filterByType(SQLite.a(new IProperty[0])
                .a(SearchRow.class)
                .a(buildCondition(SearchRow_Table.memberId, memberId)),
                searchType)

                .a(1)
                .a(SearchRow_Table.runTimes, false)
                .c();
    }

    /**
     * Recent searches sort by lastRunDate first and then createdDate, both newest first. Saved
     * searches, and all rows when the type is null, sort by createdDate alone.
     */
    public static List<ISearch> getSearches(String memberId, SearchType searchType) {
        Where query = filterByType(SQLite.a(new IProperty[0])
                .a(SearchRow.class)
                .a(buildCondition(SearchRow_Table.memberId, memberId)),
                searchType);

        if (searchType == SearchType.RECENT) {
            query = query.a(SearchRow_Table.lastRunDate, false);
        }
        query = query.a(SearchRow_Table.createdDate, false);

        return query.a();
    }

    /**
     * Matches on searchId alone, with no member filter, and returns the first match or null.
     */
    public static ISearch getSearchByKey(String id) {

        return SQLite.a(new IProperty[0])
                .a(SearchRow.class)
                .a(SearchRow_Table.searchId.a(id))
                .c();
    }

    /**
     * With a null type no flag filter is added, so every row of the member is deleted.
     */
    public static void deleteSearches(String memberId, SearchType searchType) {
        filterByType(SQLite.a()
                .a(SearchRow.class)
                .a(buildCondition(SearchRow_Table.memberId, memberId)), searchType).f();
    }

    /**
     * Runs two statements for the member: rows that are only saved are deleted, then rows that are
     * both saved and recent lose the saved flag. Afterwards the member has no saved rows with a
     * recent flag of true or false.
     */
    public static void toggleRecentAndSaved(String memberId) {
        // saved and not recent --> delete
        SQLite.a().a(SearchRow.class)
                .a(buildCondition(SearchRow_Table.memberId, memberId))
                .a(buildCondition(SearchRow_Table.recentSearch, false))
                .a(buildCondition(SearchRow_Table.saved, true))
                .f();
        // saved and recent --> recent only
        SQLite.a(SearchRow.class)
                .a(SearchRow_Table.saved.b(false))
                .b(buildCondition(SearchRow_Table.memberId, memberId))
                .a(SearchRow_Table.saved.b(true))
                .a(buildCondition(SearchRow_Table.recentSearch, true))
                .f();
    }

    /**
     * Mirror of toggleRecentAndSaved: recent-only rows are deleted, then the remaining recent rows
     * lose the recent flag. Run dates and runTimes on those rows are left as they are.
     */
    public static void toggleSavedAndRecent(String memberId) {
        // recent and not saved --> delete
        SQLite.a().a(SearchRow.class)
                .a(buildCondition(SearchRow_Table.memberId, memberId))
                .a(buildCondition(SearchRow_Table.recentSearch, true))
                .a(buildCondition(SearchRow_Table.saved, false))
                .f();
        // remaining recent --> no longer recent
        SQLite.a(SearchRow.class)
                .a(SearchRow_Table.recentSearch.b(false))
                .b(buildCondition(SearchRow_Table.memberId, memberId))
                .a(SearchRow_Table.recentSearch.b(true))
                .a(buildCondition(SearchRow_Table.recentSearch, true))
                .f();
    }

    /**
     * Acts only on rows of the member whose searchId is in the given list.
     */
    public static void unlinkSearchesByIds(String memberId, List<String> searchIds) {

        // unflag the saved searches with these ids and clear their ids
        Condition[] conditions = {SearchRow_Table.saved.b(false),
                SearchRow_Table.searchId.b((String) null)};

        // Both column assignments are applied in one update, so a row's saved flag and its
        // searchId are cleared together.
        SQLite.a(SearchRow.class)
                .a(conditions)
                .b(buildCondition(SearchRow_Table.memberId, memberId))
                .a(SearchRow_Table.searchId.a(searchIds))
                .f();

        // delete those rows of these ids that are neither saved nor recent
        SQLite.a()
                .a(SearchRow.class)
                .a(buildCondition(SearchRow_Table.memberId, memberId))
                .a(SearchRow_Table.saved.a(false))
                .a(SearchRow_Table.recentSearch.a(false))
                .a(SearchRow_Table.searchId.a(searchIds))
                .f();
    }

    /**
     * Clears one flag for all the member's rows, then deletes rows that now have neither flag. For
     * example, a row that was only recent is deleted after a RECENT clear, while a row that was
     * saved and recent survives as saved only. Clearing SAVED also nulls searchId. Only RECENT and
     * SAVED assign searchRowSet.
     */
    public static void clearSearchFlags(String memberId, SearchType searchType) {
        Update<SearchRow> searchRowUpdate = SQLite.a(SearchRow.class);
        Set<SearchRow> searchRowSet = null;
        if (searchType == SearchType.RECENT) {
            searchRowSet = searchRowUpdate.a(SearchRow_Table.recentSearch.b(false));
        } else if (searchType == SearchType.SAVED) {
            searchRowSet = searchRowUpdate.a(SearchRow_Table.saved.b(false),
                    SearchRow_Table.searchId.b((String) null));
        }
        searchRowSet.b(buildCondition(SearchRow_Table.memberId, memberId))
                .f();

        // The delete comes after the update on purpose. Run first, it would not yet see the rows
        // whose only flag the update removes.
        SQLite.a()
                .a(SearchRow.class)
                .a(buildCondition(SearchRow_Table.memberId, memberId))
                .a(SearchRow_Table.saved.a(false))
                .a(SearchRow_Table.recentSearch.a(false))
                .f();
    }

    /**
     * Returns false, changing nothing, when no stored row matches the search's criteria. Otherwise
     * it returns true after toggleRowState has updated or deleted the row.
     */
    public static boolean toggleSearch(String memberId, SearchType searchType, ISearch search) {
        SearchRow savedSearchRow = findSearchRow(search);
        if (savedSearchRow == null) {
            return false;
        }
        toggleRowState(searchType, savedSearchRow);

        return true;
    }

    /**
     * Adds one to listingsViewed on the matching row, for example 7 becomes 8. It returns false
     * when no row matches.
     */
    public static boolean incrementViewCount(ISearch savedSearch) {
        SearchRow savedSearchRow = findSearchRow(savedSearch);
        if (savedSearchRow != null) {
            savedSearchRow.setListingsViewed(savedSearchRow.getListingsViewed() + 1);
            savedSearchRow.update();
            return true;
        }

        return false;
    }

    /**
     * The row is built with no member and a null type, so the converter sets both the saved and
     * recent flags to false. The same copy step as SearchRow is used, so the viewport row holds
     * the same criteria columns.
     */
    public static ISearch saveViewportSearch(ISearch search) {
        ViewportSearchRow savedSearch = SavedSearchDatabaseConverter.getViewportSearchRow(null, null, search);
        savedSearch.save();
        return savedSearch;
    }

    /**
     * Deletes every viewport row; the table has no member filter.
     */
    public static void deleteViewportSearches() {
        SQLite.a()
                .a(ViewportSearchRow.class)
                .f();
    }

    /**
     * Returns the first viewport row the database yields, or null. No ordering is applied, so
     * callers rely on at most one row being kept.
     */
    public static ISearch getViewportSearch() {
        return SQLite.a(new IProperty[0])
                .a(ViewportSearchRow.class)
                .c();
    }

    /**
     * Mutates the row in memory only; each caller saves or updates it afterwards. lastRunDate gets
     * its own Date copy equal to firstRunDate, so a first run has equal first and last dates.
     */
    private static void markRecent(SearchRow savedSearchRow) {
        savedSearchRow.setFirstRunDate(DateUtils.CreateDate.getNow());
        savedSearchRow.setLastRunDate(new Date(savedSearchRow.getFirstRunDate().getTime()));
        savedSearchRow.setRunTimes(savedSearchRow.getRunTimes() + 1);
        savedSearchRow.setRecentSearch(true);
    }

    /**
     * Removes one role from a row. The row is deleted when it has no other role, or updated so it
     * keeps the other one. A null type matches neither branch and leaves the row untouched.
     */
    private static void toggleRowState(SearchType currentSearchType, SearchRow currentSearch) {
        if (currentSearchType == SearchType.SAVED) {
            // getRecentSearch is unboxed here, and getSaved below, so these flags are expected to
            // be non-null on stored rows.
            if (currentSearch.getRecentSearch()) {
                currentSearch.setSaved(false);
                // If deleting a saved search make sure to delete the id from the DB
                currentSearch.setSearchId(null);
                currentSearch.update();
            } else {
                currentSearch.delete();
            }
        } else if (currentSearchType == SearchType.RECENT) {
            if (currentSearch.getSaved()) {
                //keep the saved search and unflag recent
                currentSearch.setRecentSearch(false);
                currentSearch.setFirstRunDate(null);
                currentSearch.setLastRunDate(null);
                currentSearch.setRunTimes(0);
                currentSearch.update();
            } else {
                currentSearch.delete();
            }
        }
    }

    /**
     * Finds the stored row whose criteria equal the search's, or returns null. Every filter column
     * must match, with nulls matched through IS NULL. searchTitle, sort, createdDate, searchId and
     * the saved and recent flags are not compared, so renaming a search still finds the same row.
     */
    public static SearchRow findSearchRow(ISearch search) {
        //@formatter:off
        Where<SearchRow> query = SQLite.a(new IProperty[0])
                .a(SearchRow.class)
                .a(buildCondition(SearchRow_Table.memberId, search.getMemberId()))
                .a(buildCondition(SearchRow_Table.mapiResourceType, search.getMapiResourceType()))
                .a(buildCondition(SearchRow_Table.shape, search.getShape()))
                .a(buildCondition(SearchRow_Table.sketchPoints, search.getSketchPoints()))
                .a(buildCondition(SearchRow_Table.latSpan, search.getLatSpan()))
                .a(buildCondition(SearchRow_Table.lonSpan, search.getLonSpan()))
                .a(buildCondition(SearchRow_Table.center, search.getCenter()))
                .a(buildCondition(SearchRow_Table.address, search.getAddress()))
                .a(buildCondition(SearchRow_Table.street, search.getStreet()))
                .a(buildCondition(SearchRow_Table.city, search.getCity()))
                .a(buildCondition(SearchRow_Table.state, search.getState()))
                .a(buildCondition(SearchRow_Table.county, search.getCounty()))
                .a(buildCondition(SearchRow_Table.stateCode, search.getStateCode()))
                .a(buildCondition(SearchRow_Table.zipCode, search.getZipCode()))
                .a(buildCondition(SearchRow_Table.radius, search.getRadius()))
                .a(buildCondition(SearchRow_Table.neighborhood, search.getNeighborhood()))
                .a(buildCondition(SearchRow_Table.searchPoints, search.getSearchPoints()))
                .a(buildCondition(SearchRow_Table.priceMin, search.getPriceMin()))
                .a(buildCondition(SearchRow_Table.priceMax, search.getPriceMax()))
                .a(buildCondition(SearchRow_Table.bedsMin, search.getBedsMin()))
                .a(buildCondition(SearchRow_Table.bedsMax, search.getBedsMax()))
                .a(buildCondition(SearchRow_Table.bathsMin, search.getBathsMin()))
                .a(buildCondition(SearchRow_Table.bathsMax, search.getBathsMax()))
                .a(buildCondition(SearchRow_Table.sqftMin, search.getSqftMin()))
                .a(buildCondition(SearchRow_Table.sqftMax, search.getSqftMax()))
                .a(buildCondition(SearchRow_Table.lotSqftMin, search.getLotSqftMin()))
                .a(buildCondition(SearchRow_Table.lotSqftMax, search.getLotSqftMax()))
                .a(buildCondition(SearchRow_Table.ageMin, search.getAgeMin()))
                .a(buildCondition(SearchRow_Table.ageMax, search.getAgeMax()))
                .a(buildCondition(SearchRow_Table.daysOnMarket, search.getDaysOnMarket()))
                .a(buildCondition(SearchRow_Table.mlsId, search.getMlsId()))
                .a(buildCondition(SearchRow_Table.features, search.getFeatures()))
                .a(buildCondition(SearchRow_Table.mapiCommunityFeatures, search.getMapiCommunityFeatures()))
                .a(buildCondition(SearchRow_Table.propType, search.getPropType()))
                .a(buildCondition(SearchRow_Table.propSubType, search.getPropSubType()))
                .a(buildCondition(SearchRow_Table.propStatus, search.getPropStatus()))
                .a(buildCondition(SearchRow_Table.reduced, search.isReduced()))
                .a(buildCondition(SearchRow_Table.newConstruction, search.isNewConstruction()))
                .a(buildCondition(SearchRow_Table.recentlySold, search.isRecentlySold()))
                .a(buildCondition(SearchRow_Table.pending, search.isPending()))
                .a(buildCondition(SearchRow_Table.contingent, search.isContingent()))
                .a(buildCondition(SearchRow_Table.foreclosure, search.isForeclosure()))
                .a(buildCondition(SearchRow_Table.recentlyRemovedFromMls, search.isRecentlyRemovedFromMls()))
                .a(buildCondition(SearchRow_Table.dogsAllowed, search.areDogsAllowed()))
                .a(buildCondition(SearchRow_Table.catsAllowed, search.areCatsAllowed()))
                .a(buildCondition(SearchRow_Table.noPetsAllowed, search.getNoPetsAllowed()))
                .a(buildCondition(SearchRow_Table.noPetPolicy, search.getNoPetPolicy()))
                .a(buildCondition(SearchRow_Table.openHouseDateMin, search.getOpenHouseDateMin()))
                .a(buildCondition(SearchRow_Table.openHouseDateMax, search.getOpenHouseDateMax()))
                .a(buildCondition(SearchRow_Table.schoolId, search.getSchoolId()))
                .a(buildCondition(SearchRow_Table.smartSearch, search.isSmartSearch()))
                .a(buildCondition(SearchRow_Table.schoolDistrictId, search.getSchoolDistrictId()));

        // the new listing flag is set when a minimum listed date is given or the search is a new listing search
        if (search.getListedDateMin() != null || search.isNewListing()) {
            // The stored newListing column is derived the same way when the row is written.
            // Example: listedDateMin set and isNewListing false gives true, so such a search
            // matches rows written with true.
            query = query.a(buildCondition(SearchRow_Table.newListing, true));
        } else {
            query = query.a(buildCondition(SearchRow_Table.newListing, false));
        }
        //@formatter:on

        return query.c();
    }

    /**
     * If the value being passed in is null, we will make this an IS NULL
     * condition.  Otherwise, this will be an '=' condition.
     */
    private static SQLCondition buildCondition(final Property propertyToCheck, final Object value) {
        // A plain '=' against NULL is never true in SQL, so without this branch a search with an
        // unset field could never match its own stored row.
        if (value == null) {
            return propertyToCheck.e();
        } else {
            return propertyToCheck.b(value);
        }
    }

    /**
     * Adds saved = true or recent = true to the query. A null type leaves the query unfiltered,
     * which callers use to act on all of a member's rows.
     */
    private static Where<SearchRow> filterByType(Where<SearchRow> query, SearchType searchType) {
        if (searchType == SearchType.SAVED) {
            query = query.a(SearchRow_Table.saved.b(true));
        } else if (searchType == SearchType.RECENT) {
            query = query.a(SearchRow_Table.recentSearch.b(true));
        }
        return query;
    }

    /**
     * The two roles a row can hold, saved and recent; a row can have both. Used to pick the flag
     * to set, filter on or clear.
     */
    public enum SearchType {
        RECENT,
        SAVED
    }

    /**
     * Builds new, unsaved rows from an ISearch. Callers decide whether and when to save them.
     */
    private static class SavedSearchDatabaseConverter {
        private static SearchRow getSavedSearchRow(final String memberId,
                                                   final SearchType searchType,
                                                   final ISearch search) {
            SearchRow savedSearch = new SearchRow();
            copyValuesFromSearchToSearchRow(memberId, searchType, search, savedSearch);
            return savedSearch;
        }

        private static ViewportSearchRow getViewportSearchRow(final String memberId,
                                                              final SearchType searchType,
                                                              final ISearch search) {
            ViewportSearchRow savedSearch = new ViewportSearchRow();
            copyValuesFromSearchToSearchRow(memberId, searchType, search, savedSearch);
            return savedSearch;
        }

        /**
         * Copies every criteria column that findSearchRow compares, so a row written here is found
         * again by the same search. It also copies searchTitle, sort, searchId and createdDate.
         * Exactly one flag is set for SAVED or RECENT, and neither for a null type.
         */
        private static void copyValuesFromSearchToSearchRow(final String memberId,
                                                            final SearchType searchType,
                                                            final ISearch search,
                                                            final SearchRow baseRow) {
            baseRow.setSaved(searchType == SearchType.SAVED);
            baseRow.setRecentSearch(searchType == SearchType.RECENT);
            // For a recent-only search this may still store the id, so getSearchByKey can return
            // rows that are not saved.
            baseRow.setSearchId(search.getId());
            baseRow.setMemberId(memberId);
            baseRow.setSearchTitle(search.getSearchTitle());
            baseRow.setMapiResourceType(search.getMapiResourceType());
            baseRow.setShape(search.getShape());
            baseRow.setSketchPoints(search.getSketchPoints());
            baseRow.setLatSpan(search.getLatSpan());
            baseRow.setLonSpan(search.getLonSpan());
            baseRow.setCenter(search.getCenter());
            baseRow.setAddress(search.getAddress());
            baseRow.setStreet(search.getStreet());
            baseRow.setCity(search.getCity());
            baseRow.setState(search.getState());
            baseRow.setCounty(search.getCounty());
            baseRow.setStateCode(search.getStateCode());
            baseRow.setSchoolId(search.getSchoolId());
            baseRow.setSchoolDistrictId(search.getSchoolDistrictId());
            baseRow.setZipCode(search.getZipCode());
            baseRow.setRadius(search.getRadius());
            baseRow.setNeighborhood(search.getNeighborhood());
            baseRow.setSearchPoints(search.getSearchPoints());
            baseRow.setPriceMin(search.getPriceMin());
            baseRow.setPriceMax(search.getPriceMax());
            baseRow.setBedsMin(search.getBedsMin());
            baseRow.setBedsMax(search.getBedsMax());
            baseRow.setBathsMin(search.getBathsMin());
            baseRow.setBathsMax(search.getBathsMax());
            baseRow.setSqftMin(search.getSqftMin());
            baseRow.setSqftMax(search.getSqftMax());
            baseRow.setLotSqftMin(search.getLotSqftMin());
            baseRow.setLotSqftMax(search.getLotSqftMax());
            baseRow.setAgeMin(search.getAgeMin());
            baseRow.setAgeMax(search.getAgeMax());
            baseRow.setDaysOnMarket(search.getDaysOnMarket());
            baseRow.setMlsId(search.getMlsId());
            baseRow.setSort(search.getSort());
            baseRow.setFeatures(search.getFeatures());
            baseRow.setMapiCommunityFeatures(search.getMapiCommunityFeatures());
            baseRow.setPropType(search.getPropType());
            baseRow.setPropSubType(search.getPropSubType());
            baseRow.setPropStatus(search.getPropStatus());
            baseRow.setReduced(search.isReduced());
            baseRow.setNewConstruction(search.isNewConstruction());
            baseRow.setRecentlySold(search.isRecentlySold());
            baseRow.setPending(search.isPending());
            baseRow.setContingent(search.isContingent());
            baseRow.setForeclosure(search.isForeclosure());
            baseRow.setRecentlyRemovedFromMls(search.isRecentlyRemovedFromMls());
            baseRow.setDogsAllowed(search.areDogsAllowed());
            baseRow.setCatsAllowed(search.areCatsAllowed());
            baseRow.setNoPetsAllowed(search.getNoPetsAllowed());
            baseRow.setNoPetPolicy(search.getNoPetPolicy());
            baseRow.setCreatedDate(search.getCreatedDate());
            // A minimum listed date or a new listing flag sets this flag, as findSearchRow matches it.
            baseRow.setNewListing(search.getListedDateMin() != null || search.isNewListing());
            baseRow.setOpenHouseDateMin(search.getOpenHouseDateMin());
            baseRow.setOpenHouseDateMax(search.getOpenHouseDateMax());
            baseRow.setSmartSearch(search.isSmartSearch());
        }
    }
}
