/*
 * Wraps the property DAO for member-scoped property reads, label-entry updates and property saves,
 * as a lazily created singleton on the shared AppDatabase. Lookup matches a property by the plan,
 * listing, property and spec ids from its PropertyIndex. saveProperty converts the incoming
 * property with the stored gson. It then either updates the matching row under its existing id or
 * inserts a new row. The package-private methods each forward to one DAO call, several of them
 * fixing the label id from InternalLabel.
 */
package com.belvelix.database.room.datasource;

import android.content.Context;

import com.google.gson.Gson;
import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.converter.DatabaseModelsConverter;
import com.belvelix.database.room.dao.PropertyDao;
import com.belvelix.database.room.database.AppDatabase;
import com.belvelix.database.room.table.PropertyRoomModel;
import com.belvelix.database.room.table.RelationalPropertyRoomModel;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property;
import com.belvelix.realtor_core.javalib.utils.Proc;

import java.util.Date;
import java.util.List;

public class PropertyRoomDataSource {

    private static volatile PropertyRoomDataSource instance;

    private PropertyDao propertyDao;
    /**
     * Set only by getInstance. An instance made with the public constructor keeps it null, and
     * saveProperty then passes that null to the converter.
     */
    private Gson gson;

    public PropertyRoomDataSource(PropertyDao propertyDao) {
        this.propertyDao = propertyDao;
    }

    public static PropertyRoomDataSource getInstance(Context context, Gson gson) {
        if (instance == null) {
            synchronized (PropertyRoomDataSource.class) {
                if (instance == null) {
                    AppDatabase db = AppDatabase.getInstance(context);
                    instance = new PropertyRoomDataSource(db.propertyDao());
                    // The gson from the first getInstance call is kept, and gson passed on later
                    // calls is ignored.
                    instance.gson = gson;
                }
            }
        }

        return instance;
    }

    private PropertyRoomModel findByIds(
            String planId, String listingId, String propertyId, String specId) {
        return propertyDao.findProperty(planId, listingId, propertyId, specId);
    }

    private PropertyRoomModel findByPropertyIndex(PropertyIndex propertyIndex) {
        return findByIds(
                propertyIndex.getPlanId(),
                propertyIndex.getListingId(),
                propertyIndex.getPropertyId(),
                propertyIndex.getSpecId()
        );
    }

    public int countProperties(String memberId) {
        return propertyDao.countProperties(memberId);
    }

    public Date getLatestDate(
            String memberId, Boolean priceReduced, Boolean pending, String propStatus, long... labelIds) {
        return propertyDao.getLastUpdate(memberId, priceReduced, pending, propStatus, labelIds);
    }

    public List<RelationalPropertyRoomModel> getRelationalProperties(
            String memberId, Boolean priceReduced, Boolean pending, String propStatus, long... labelIds) {
        return propertyDao.findRelationalProperties(
                memberId, priceReduced, pending, propStatus, labelIds);
    }

    public List<RelationalPropertyRoomModel> getPropertiesPage(
            String memberId, long searchId, int pageSize, long... labelIds) {
        return propertyDao.findPropertiesPage(memberId, searchId, pageSize, labelIds);
    }

    public List<RelationalPropertyRoomModel> getPropertiesByIdList(
            String memberId, long... labelIds) {
        return propertyDao.findPropertiesByIds(memberId, labelIds);
    }

    public PropertyRoomModel findProperty(Property property) {
        return findByPropertyIndex(property.getPropertyIndex());
    }

    public void deleteProperties(String memberId, String... propertyIds) {
        propertyDao.deleteByMember(memberId, propertyIds);
    }

    void deleteProperty(String memberId) {
        propertyDao.deleteExpiredProperties(memberId);
    }

    void updateStatus(int count, String memberId, Boolean priceReduced, long... labelIds) {
        propertyDao.deleteEntriesFrom(count, memberId, priceReduced, labelIds);
    }

    void markFavorite(String memberId, long searchId) {
        // The label id is fixed to the searched-properties label, together with the given member
        // and search id.
        propertyDao.deleteLabelEntries(memberId, searchId, InternalLabel.getUpdatesSearchedPropertiesString().getId());
    }

    void updateListings(String memberId, List<String> savedPropertyIds, List<String> recentPropertyIds) {
        propertyDao.syncLabelEntries(memberId, savedPropertyIds, recentPropertyIds);
    }

    void markHidden(String memberId) {
        // The label id is fixed to the saved-listings label.
        propertyDao.deleteByMemberAndLabel(memberId, InternalLabel.getUpdatesSavedListings().getId());
    }

    public void runProc(Proc proc) {
        // Calls proc with no arguments on the caller's thread. No DAO is involved.
        proc.call();
    }

    void markSeen(String oldMemberId, String newMemberId) {
        // Passes only the recent-listings label id, while markSeenAndSaved below passes both the
        // recent and saved label ids.
        propertyDao.updatePropertyLabels(oldMemberId, newMemberId, InternalLabel.getUpdatesRecentListings().getId());
    }

    void markSeenAndSaved(String oldMemberId, String newMemberId) {
        propertyDao.updatePropertyLabels(
                oldMemberId,
                newMemberId,
                InternalLabel.getUpdatesRecentListings().getId(),
                InternalLabel.getUpdatesSavedListings().getId()
        );
    }

    public long saveProperty(String memberId, Property property) {
        PropertyRoomModel existingProperty = findProperty(property);
        // Lookup runs before conversion so that data from the stored row can be copied into the
        // new model.
        PropertyRoomModel saveProperty = DatabaseModelsConverter.toUpdatedPropertyRoomModel(property, gson);

        // The member id is stored in the mlsNumber field.
        saveProperty.setMlsNumber(memberId);

        // preserve Id
        if (existingProperty != null) {
            // Reusing the stored id makes updateProperty target the matched row instead of adding
            // another.
            saveProperty.setId(existingProperty.getId());

            //check the year built to update
            saveProperty.setYearBuilt(existingProperty.getYearBuilt());
            // yearBuilt was copied from the stored row and is reset to 0 only when the incoming
            // createdDate is later. A stored date of day 1 and an incoming day 5 give 0. An equal
            // or earlier date, or a null on either side, keeps the stored value.
            if (saveProperty.getCreatedDate() != null &&
                    existingProperty.getCreatedDate() != null &&
                    saveProperty.getCreatedDate().after(existingProperty.getCreatedDate())) {
                saveProperty.setYearBuilt(0);
            }
            propertyDao.updateProperty(saveProperty);
            // The update path returns the preserved id, and the insert path returns
            // insertProperty's result.
            return saveProperty.getId();
        } else {
            return propertyDao.insertProperty(saveProperty);
        }
    }
}
