/*
 * Declares data access for stored property rows and the label entries that link them to labels.
 * Queries are abstract and supplied by a subclass, while a few concrete methods combine them. Each
 * concrete cleanup method follows the same order: it reads properties or label entries through an
 * abstract finder, picks the rows to drop in Java, hands them to a delete method, and then calls
 * deleteOrphanEntries. resolveIds turns listing ids into row ids, and syncLabelEntries uses it to
 * check the stored saved and recent entries against the caller's lists.
 */
package com.belvelix.database.room.dao;

import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.dao.util.Operations;
import com.belvelix.database.room.table.OpenHouseRoomModel;
import com.belvelix.database.room.table.PropertyLabelEntriesRoomModel;
import com.belvelix.database.room.table.PropertyRoomModel;
import com.belvelix.database.room.table.RelationalPropertyRoomModel;
import com.belvelix.realtor_core.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class PropertyDao {

    public abstract long insertProperty(PropertyRoomModel property);

    /**
     * Appends the row ids found for one batch to the shared result list, so resolveIds gathers
     * every batch's rows into a single list.
     */
    private void addRowIds(List<Long> ids, List<String> batch) {
        ids.addAll(findRowIds(batch));
    }

    /**
     * The result holds whatever findRowIds returns for each batch, so its size and order follow
     * that query and not the input list by position.
     */
    public List<Long> resolveIds(List<String> listingIds) {
        List<Long> ids = new ArrayList<>();
        // Row ids are looked up one batch of listing ids at a time
        Operations.forEachBatch(listingIds, batch -> addRowIds(ids, batch));
        return ids;
    }

    public abstract List<Long> findRowIds(List<String> listingIds);

    public abstract PropertyRoomModel findProperty(String planId, String listingId, String propertyId, String specId);

    public abstract List<RelationalPropertyRoomModel> findPropertiesPage(String memberId, long searchId, int pageSize, long... labelIds);

    abstract List<PropertyLabelEntriesRoomModel> findLabelEntriesByLabel(String memberId, Boolean priceReduced, long... labelIds);

    abstract List<PropertyLabelEntriesRoomModel> findLabelEntries(String memberId, long searchRowId, long labelId);

    public abstract List<RelationalPropertyRoomModel> findPropertiesByIds(String memberId, long[] labelIds);

    public abstract List<RelationalPropertyRoomModel> findRelationalProperties(String memberId, Boolean priceReduced, Boolean pending, String propStatus, long... labelIds);

    public abstract Date getLastUpdate(String memberId, Boolean priceReduced, Boolean pending, String propStatus, long... labelIds);

    abstract void deleteProperties(List<Long> propertyRowIds, long... labelIds);

    /**
     * For the open-house label, removes each of the member's properties whose open houses have all
     * started at or before now. Example: a property with open houses starting yesterday and
     * tomorrow is kept, and one with only yesterday's is removed. A property with no open houses
     * is also removed, because the inner loop finds nothing to keep it.
     */
    public void deleteExpiredProperties(String memberId) {
        // The same label id limits the read here and the delete below, so only properties under
        // this label are touched.
        long id = com.belvelix.database.room.constants.InternalLabel.getUpdatesOpenHouseListings().getId();
        List<RelationalPropertyRoomModel> properties = findRelationalProperties(memberId, null, null, null, id);
        List<Long> openHouseRowIds = new ArrayList<>();

        // Taken once, so every open house is compared against the same instant.
        Date now = DateUtils.CreateDate.getNow();
        // The label lets a future open house jump straight to the next property without reaching
        // the add below.
        Loop:
        for (RelationalPropertyRoomModel property : properties) {
            List<OpenHouseRoomModel> openHouses = property.getOpenHouses();

            for (OpenHouseRoomModel openHouse : openHouses) {
                // Prevent deletion if one or more open houses are valid
                if (openHouse.getStartTime().after(now))
                    continue Loop;
            }

            openHouseRowIds.add(property.getProperty().getId());
        }

        deleteProperties(openHouseRowIds, id);
        deleteOrphanEntries();
    }

    /**
     * Keeps the first index entries returned for the label ids and deletes the rest. Example: with
     * 25 entries and index 20, positions 20 through 24 are deleted. With index 25 or more, nothing
     * is deleted and deleteOrphanEntries is not called. Which entries count as first depends on
     * the order in which findLabelEntriesByLabel returns them.
     */
    public void deleteEntriesFrom(int index, String memberId, Boolean priceReduced, long[] labelIds) {
        List<PropertyLabelEntriesRoomModel> entries = findLabelEntriesByLabel(memberId, priceReduced, labelIds);
        List<PropertyLabelEntriesRoomModel> model = new ArrayList<>();

        if (entries.size() > index) {
            for (int i = index; i < entries.size(); ++i) {
                model.add(entries.get(i));
            }

            deleteEntries(model);
            deleteOrphanEntries();
        }
    }

    public abstract void deleteByMemberAndLabel(String memberId, long labelId);

    /**
     * Deletes every entry the finder returns for this member, search row and label. An empty
     * result still goes through deleteEntries and deleteOrphanEntries.
     */
    public void deleteLabelEntries(String memberId, long searchRowId, long labelId) {
        List<PropertyLabelEntriesRoomModel> entries = findLabelEntries(memberId, searchRowId, labelId);
        deleteEntries(entries);
        deleteOrphanEntries();
    }

    /**
     * Drops saved-label and recent-label entries whose property row is missing from the matching
     * list of listing ids. Both groups are gathered first, so one deleteEntries call handles them
     * together. Example: if the saved ids resolve to rows 5 and 7 and the stored saved entries
     * point at rows 5, 7 and 9, only the entry for row 9 is deleted. An empty id list makes every
     * entry under that label a candidate.
     */
    public void syncLabelEntries(String memberId, List<String> savedPropertyIds, List<String> recentPropertyIds) {
        List<PropertyLabelEntriesRoomModel> entries = new ArrayList<>();
        // Held in a HashSet so each membership check is a constant-time lookup rather than a scan
        // of the list.
        Set<Long> savedRows = new HashSet<>(resolveIds(savedPropertyIds));
        List<PropertyLabelEntriesRoomModel> saved = findLabelEntriesByLabel(memberId, null, com.belvelix.database.room.constants.InternalLabel.getUpdatesSavedListings().getId());
        for (PropertyLabelEntriesRoomModel model : saved) {
            // getPropertyId is compared with row ids, not listing ids, which is why the listing
            // ids are resolved first.
            if (!savedRows.contains(model.getPropertyId())) {
                entries.add(model);
            }
        }

        Set<Long> recentRows = new HashSet<>(resolveIds(recentPropertyIds));
        List<PropertyLabelEntriesRoomModel> recent = findLabelEntriesByLabel(memberId, null, com.belvelix.database.room.constants.InternalLabel.getUpdatesRecentListings().getId());
        for (PropertyLabelEntriesRoomModel model : recent) {
            if (!recentRows.contains(model.getPropertyId())) {
                entries.add(model);
            }
        }

        deleteEntries(entries);
        deleteOrphanEntries();
    }

    public abstract void deleteByMember(String memberId, String... propertyIds);

    public abstract void deleteEntries(List<PropertyLabelEntriesRoomModel> entries);

    abstract void deleteOrphanEntries();

    public abstract void deleteAllProperties();

    public abstract void updateProperty(PropertyRoomModel property);

    public abstract void updatePropertyLabels(String oldMemberId, String newMemberId, long... labelIds);

    public abstract int countProperties(String memberId);
}
