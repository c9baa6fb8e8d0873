/*
 * Declares the search store. It covers recent, saved, viewport and commute searches per member,
 * grouped by Label values. Its methods look up, count, save, remove and unsave searches, and move
 * saved searches from one member id to another. Some methods return the Room table models
 * directly, while others return ISearch.
 */
package com.belvelix.database;

import com.belvelix.database.room.constants.Label;
import com.belvelix.database.room.table.EmbeddedSearchRoomModel;
import com.belvelix.database.room.table.SearchRoomModel;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.responses.GooglePlace;

import java.util.Date;
import java.util.List;

/**
 * Interface for our recent searches database.
 */
public interface ISearchDatabase {

    /**
     * Marked deprecated; no method of this interface takes or returns it.
     */
    @Deprecated
    enum SearchType {
        RECENT,
        SAVED
    }

    ISearch getExistingSearch(ISearch search);

    ISearch getSavedSearch(String searchId);

    ISearch getViewportSearch();

    ISearch saveViewportSearch(String memberId, ISearch search);

    void removeViewportSearch();

    ISearch saveSearch(String memberId, Label label, ISearch search);

    /**
     * This overload also takes labelId and settingsId, which are boxed Integers and so can be
     * null.
     */
    ISearch saveSearch(String memberId, Label label, ISearch search, Integer labelId, Integer settingsId);

    boolean removeSearch(String memberId, Label label, ISearch search);

    SearchRoomModel getSearch(String searchId);

    /**
     * This overload looks up by member id and search, and returns the embedded model instead of
     * SearchRoomModel.
     */
    EmbeddedSearchRoomModel getSearch(String memberId, ISearch search);

    List<String> getSearchIds(String memberId, Label label);

    List<EmbeddedSearchRoomModel> getUnviewedSearches(String memberId, long[] searches);

    /**
     * Labels are passed as long arrays here and in getSearchesWithLabelsAndExcludeLabels, while
     * most other methods take a single Label value.
     */
    List<EmbeddedSearchRoomModel> getSearches(String memberId, long[] labelIds, int limit);

    List<? extends ISearch> getSearches(String memberId, Label label);

    int getAllSearchesCount(String memberId);

    int getSearchCount(String memberId, Label label);

    /**
     * Takes exactly four Label arguments rather than varargs.
     */
    Date getNewestUpdateDate(String memberId, Label label1, Label label2, Label label3, Label label4);

    List<? extends ISearch> getSearchesSortByLabelDate(String memberId, Label label);

    ISearch getLastRunSearch(String memberId, Label label);

    ISearch getLastRunCommuteSearch(String memberId);

    ISearch getLastCreatedSearch(String memberId, Label label);

    void limitRecentSearches(int limit, String memberId);

    void removeAllSavedSearches(String memberId);

    void removeAllRecentSearches(String memberId);

    void removeAllSearchesForTest(String memberId, Label label);

    void updateSavedSearchMemberId(String oldMemberId, String newMemberId);

    boolean incrementListingsViewed(ISearch search);

    void removeAllUpdatesSavedSearches(String memberId);

    /**
     * This method, getCommuteSearches and removeAllCommuteSearches take no member id, unlike
     * saveCommuteSearch and removeCommuteSearch.
     */
    int getCommuteSearchesCount();

    List<EmbeddedSearchRoomModel> getSearchesWithLabelsAndExcludeLabels(String memberId, long[] labelIds, long[] excludeLabelIds, int offset, int limit);

    List<? extends ISearch> getCommuteSearches();

    /**
     * A commute search is identified by the place, the travel time and withTraffic together with
     * the search.
     */
    boolean removeCommuteSearch(String memberId, ISearch search, GooglePlace place, int travelTime, boolean withTraffic);

    void removeAllCommuteSearches();

    ISearch saveCommuteSearch(String memberId, GooglePlace place, int travelTime, boolean withTraffic, ISearch search);

    void saveSavedSearches(String memberId, List<? extends ISearch> searches);

    /**
     * The list overload returns nothing, while the single-id overload returns a boolean.
     */
    void unsaveSearch(List<String> searchIds);

    boolean unsaveSearch(String searchId);

    ISearch incrementSearch(String memberId, ISearch search);

}
