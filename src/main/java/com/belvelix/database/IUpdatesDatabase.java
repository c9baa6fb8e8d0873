package com.belvelix.database;

import com.belvelix.database.room.constants.Label;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;

import java.util.Date;
import java.util.List;

/**
 * Interface for our searches and updates database.
 */
public interface IUpdatesDatabase {

    /**
     * The labels array limits the results to those labels.
     */
    List<SearchUpdate> getSearchUpdates(String memberId, int propertyLimit, Label[] labels, int searchLimit);

    SearchUpdate getSearchUpdate(String memberId, ISearch search, int propertyLimit);

    void setUpdatesCount(String memberId, int count);

    /**
     * count is passed together with the labels, as in removeProperties.
     */
    void deleteSearchUpdates(int count, String memberId, Label... labels);

    /**
     * The two id lists give the property ids of the saved and of the recently viewed listings.
     */
    void markSearchesSynced(String memberId, List<String> savedPropertyIds, List<String> recentPropertyIds);

    void clearUpdates(String memberId);

    /**
     * Boolean parameters can be null, unlike boolean.
     */
    Date getLastUpdateDate(String memberId, Boolean priceReduced, Boolean pending, String propStatus, Label... labels);

    /**
     * Pages the searches by searchOffset and searchLimit; excludeLabels removes matches.
     */
    List<SearchUpdate> getSearchUpdatesPage(String memberId, int propertyLimit, Label[] labels, Label[] excludeLabels, int searchOffset, int searchLimit);

    void saveSearchUpdates(String memberId, List<SearchUpdate> searchUpdatesList);

    void insertSearchUpdates(String memberId, String searchId, Label label, SearchUpdate... searchUpdateRoomModels);

    void removeSearchUpdates(String memberId, String propertyId);

    void removeProperties(int count, String memberId, Boolean priceReduced, Label... labels);

    void saveProperties(String memberId, List<Property> properties);

    void addProperties(String memberId, Label label, Property... propertyRoomModels);

    List<SearchUpdate> getSearchUpdatesByLabel(String memberId, Label... labels);

    List<Property> getPropertiesByLabel(String memberId, Label... labels);

    /**
     * priceReduced and pending are Boolean and so can be null.
     */
    List<Property> getProperties(String memberId, Boolean priceReduced, Boolean pending, String propStatus, Label... labels);

    boolean hasUpdates(String memberId);

    void deleteAllUpdates(String memberId);

    /**
     * Moves the stored recent and saved listings from oldMemberId to newMemberId.
     */
    void handleUserLogin(final String oldMemberId, final String newMemberId);
}
