/*
 * Reads and writes member notifications and keeps the linked property rows and their notification
 * label entries in step with them. The save path inserts the property first, then the notification
 * that points at it, then a label entry tying the property to the notifications label. The delete
 * paths remove notifications first and then let PropertyLabelEntriesDao and PropertyDao remove
 * what the deletes left behind. The stacked feed is a raw SQL string built from the constant
 * fragments below, with its arguments collected in the same order as their placeholders.
 */
package com.belvelix.database.room.dao;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.dao.util.Operations;
import com.belvelix.database.room.table.NotificationRoomModel;
import com.belvelix.database.room.table.PropertyLabelEntriesRoomModel;
import com.belvelix.database.room.table.PropertyRoomModel;
import com.belvelix.database.room.table.querymodel.StackedNotificationRoomModel;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NotificationDao {

    /**
     * Ties each notification to its property row and that property's label entries. The trailing
     * space matters, because the fragment is concatenated directly in front of WHERE.
     */
    private final static String JOIN_NOTIFICATIONS_TO_PROPERTIES = "INNER JOIN property_label_entries ON property_row.id = property_label_entries.property_row_id " +
            "INNER JOIN property_row ON notification_row.property_row_id = property_row.id ";
    /**
     * new_listing notifications are grouped by source_id and every other change type by its own
     * id, so only new listings from one source collapse into a stack. For example, three
     * new_listing rows with source_id s1 give one group with count 3, while two price changes stay
     * two groups. ORDER BY is part of this fragment, so every stacked query returns the newest
     * stack first.
     */
    private final static String PROPERTY_GROUP_BY = "CASE notification_row.change_type " +
            "WHEN 'new_listing' THEN notification_row.source_id ELSE notification_row.id END " +
            "ORDER BY latest_created_at DESC ";
    private final static String PROPERTY_GROUP_FILTER = "property_label_entries.label_id=7 ";
    /**
     * photo2 is NULL when the group's largest and smallest photo are equal, so a stack with one
     * distinct photo yields only photo1. latest_created_at is the alias that the ORDER BY in
     * PROPERTY_GROUP_BY sorts on.
     */
    private final static String SQL_COUNT_UNIQUE_NOTIFICATIONS = "COUNT(notification_row.id) AS count,"
            + "GROUP_CONCAT(notification_row.id) AS concat_ids,"
            + "MIN(group_id) AS group_id,"
            + "COUNT(notification_row.group_id) AS assigned_group_id_cnt,"
            + "MAX(notification_row.created_at) AS latest_created_at,"
            + "prop_status AS prop_status,"
            + "price AS price,"
            + "address AS address,"
            + "MIN(photo) AS photo1, "
            + "CASE MAX(photo) WHEN MIN(photo) THEN NULL ELSE MAX(photo) END photo2,"
            + "notification_row.member_id AS member_id,"
            + "notification_row.source AS source,"
            + "notification_row.source_id AS source_id,"
            + "notification_row.change_type AS change_type ";
    /**
     * Adds a per-day grouping key in front of the CASE key. created_at holds milliseconds, and
     * dividing by 1000 gives the Unix seconds that strftime expects, so 90000000 becomes 90000.
     * localtime puts the day boundary in the device time zone. The format is a placeholder, so its
     * argument has to follow memberId in the argument list.
     */
    private final static String UNIQUE_BY_DAY =
            "strftime( ? ," // Date Format
                    + "notification_row.created_at"
                    + "/ 1000" //convert milliseconds to Seconds
                    +
                    ", 'unixepoch'" //Convert Date
                    + ", 'localtime'" //Adjust timezone
                    + "), ";

    private final static String SQL_STACKED_NOTIFICATION_TABLE = "notification_row " + JOIN_NOTIFICATIONS_TO_PROPERTIES;
    /**
     * Bound as the LIMIT value when includeMax is set.
     */
    private static final int MAX_STACKED_FEED_SIZE = 20;

    public abstract void insert(NotificationRoomModel item);

    public abstract void update(NotificationRoomModel item);

    public abstract NotificationRoomModel findByPropertyId(final String messageId);

    public abstract int countByMemberId(final String memberId);

    public abstract int countUnreadByMemberId(final String memberId);

    abstract void deleteByIds(final List<String> ids);

    abstract void deleteByIdsForMember(final List<String> ids, final Integer groupId);

    /**
     * Swaps the argument order so that the forEachBatch lambda can pass the chunk last.
     */
    private void deleteChunkForMember(Integer groupId, List<String> chunk) {
        deleteByIdsForMember(chunk, groupId);
    }

    public abstract List<PropertyRoomModel> getPropertiesByIds(final List<String> ids);

    private void addPropertiesFrom(final List<PropertyRoomModel> result, final List<String> chunk) {
        result.addAll(getPropertiesByIds(chunk));
    }

    /**
     * Each chunk that Operations.forEachBatch supplies is queried separately, and the results are
     * appended in chunk order, so the returned list holds only the ids that were found.
     */
    public List<PropertyRoomModel> loadProperties(final List<String> ids) {
        final List<PropertyRoomModel> result = new ArrayList<>();
        Operations.forEachBatch(ids, chunk -> addPropertiesFrom(result, chunk));
        return result;
    }

    public abstract PropertyRoomModel findPropertyById(final String id);

    /**
     * For each pair, the property is inserted first because its new id is needed both by the
     * notification and by the label entry. Each iteration looks the notifications label up again
     * by name.
     */
    public void insertPropertyNotifications(PropertyDao propertyDao, PropertyLabelEntriesDao propertyLabelEntriesDao, LabelsDao labelsDao, HashMap<PropertyRoomModel, NotificationRoomModel> entries) {
        for (Map.Entry<PropertyRoomModel, NotificationRoomModel> entry : entries.entrySet()) {
            PropertyRoomModel property = entry.getKey();
            long propertyId = propertyDao.insertProperty(property);
            // Writes the generated id back onto the caller's property object before the
            // notification is linked to it.
            property.setId(propertyId);

            NotificationRoomModel notification = entry.getValue();
            notification.setPropertyId(property);
            saveNotification(notification);

            PropertyLabelEntriesRoomModel entry1 = new PropertyLabelEntriesRoomModel();
            entry1.setUpdateId(labelsDao.findByName(InternalLabel.getNotifications().getName()).getId());
            entry1.setPropertyId(propertyId);
            propertyLabelEntriesDao.insert(entry1);
        }
    }

    /**
     * Looks for an existing notification using the notification's message field. It inserts when
     * nothing is found and otherwise writes the passed object with update, so the found row is
     * used only as a yes or no.
     */
    public void saveNotification(NotificationRoomModel notification) {
        NotificationRoomModel match = findByPropertyId(notification.message);
        if (match == null) {
            insert(notification);
        } else {
            update(notification);
        }
    }

    /**
     * Runs in batches; despite the name, each batch sets the given group id on its notifications.
     */
    public void deleteNotifications(final List<String> ids, final Integer groupId) {
        Operations.forEachBatch(ids, chunk -> deleteChunkForMember(groupId, chunk));
    }

    /**
     * The label entries are removed after the notifications are cleared, and property cleanup runs
     * last so that it sees the effect of both deletes.
     */
    public void deleteForMember(PropertyDao propertyDao, PropertyLabelEntriesDao propertyLabelEntriesDao, String memberId) {
        clearByMemberId(memberId);
        propertyLabelEntriesDao.deleteByMemberAndLabel(memberId, InternalLabel.getNotifications().getId());
        propertyDao.deleteOrphanEntries();
    }

    /**
     * Deletes the given notifications, removes the notification label from their property rows
     * and then cleans up the properties.
     *
     * @param propertyLabelEntriesDao propertyLabelEntriesDao
     * @param propertyDao             propertyDao
     * @param notificationIds         notificationIds
     */
    public void unlabelNotifications(PropertyLabelEntriesDao propertyLabelEntriesDao,
                                     PropertyDao propertyDao, List<String> notificationIds) {

        // The notifications are loaded before they are deleted, because their property row ids are
        // still needed after the rows are gone.
        List<NotificationRoomModel> notificationRoomModels = getNotificationsByIds(notificationIds);

        Operations.forEachBatch(notificationIds, chunk -> deleteByIds(chunk));
        // The array has one slot per loaded notification. A slot whose notification has a null
        // propertyId keeps Java's default of 0.
        long[] propertyRowIds = new long[notificationRoomModels.size()];
        int size = notificationRoomModels.size();
        for (int i = 0; i < size; i++) {
            Integer propertyRowId = notificationRoomModels.get(i).propertyId;
            if (propertyRowId != null) {
                propertyRowIds[i] = propertyRowId.intValue();
            }
        }
        propertyLabelEntriesDao.deleteByRowsAndLabel(InternalLabel.getNotifications().getId(), propertyRowIds);
        propertyDao.deleteAllProperties();
    }

    abstract public List<NotificationRoomModel> getNotificationsByIds(final List<String> ids);

    abstract public void updateMemberId(String oldMemberId, String newMemberId);

    abstract public void deleteForMemberIds(final String memberId, final List<String> ids);

    /**
     * Label entry cleanup runs before property cleanup, so properties that lost their last label
     * entry in this call are caught by the second step.
     */
    public void removeNotificationsForMember(PropertyLabelEntriesDao propertyLabelEntriesDao,
                                             PropertyDao propertyDao, String memberId, List<String> ids) {
        deleteForMemberIds(memberId, ids);
        propertyLabelEntriesDao.deleteOrphans();
        propertyDao.deleteOrphanEntries();
    }

    abstract void deleteOlderThan(final Date cutOff);

    /**
     * Follows the same delete-then-clean order as removeNotificationsForMember, with age as the
     * criterion for the first delete.
     */
    public void deleteOlderThanDate(PropertyLabelEntriesDao propertyLabelEntriesDao,
                                    PropertyDao propertyDao, Date cutoff) {
        deleteOlderThan(cutoff);
        propertyLabelEntriesDao.deleteOrphans();
        propertyDao.deleteOrphanEntries();
    }

    public abstract Integer getMaxId();

    abstract List<StackedNotificationRoomModel> queryStacked(final SupportSQLiteQuery sql);

    private static final String SOURCE_SAVED_SEARCH = PropertyNotifications.Notification.Source.SAVED_SEARCH.toString();

    private static final String SOURCE_NEW_LISTING = PropertyNotifications.Notification.Source.NEW_LISTING.toString();

    /* (1) AGGREGATES: count, concatenated ids, min & max photos, min group id, and most recent createdAt
     * (2) PROPERTY: status, price, address
     * (3) NOTIFICATION: memberId, source, sourceId, changeType
     */

    private SupportSQLiteQuery buildStackedQuery(String memberId, boolean includePerDayDateFilter,
                                                 boolean includeDismissedFilter, boolean includeMax) {
        // The arguments follow the placeholders in text order: memberId for WHERE, then the
        // strftime format inside GROUP BY, then the LIMIT. With all three flags true, args is
        // [memberId, "%Y%m%d", 20]. With all three false, it is just [memberId].
        List<Object> args = new ArrayList<>();
        args.add(memberId);
        StringBuilder query = new StringBuilder("SELECT ")
                .append(SQL_COUNT_UNIQUE_NOTIFICATIONS)
                .append("FROM ")
                .append(SQL_STACKED_NOTIFICATION_TABLE)
                .append("WHERE notification_row.member_id = ? ")
                .append("AND ")
                .append(PROPERTY_GROUP_FILTER);
        if (includeDismissedFilter) {
            // Keeps only notifications whose dismissed column is 0.
            query.append("AND dismissed = 0 ");
        }

        query.append("GROUP BY ");
        if (includePerDayDateFilter) {
            // "%Y%m%d" gives one key per local calendar day, so new listings from the same source
            // on different days form separate stacks.
            query.append(UNIQUE_BY_DAY);
            args.add("%Y%m%d");
        }
        query.append(PROPERTY_GROUP_BY);
        if (includeMax) {
            // LIMIT follows the ORDER BY, so it keeps the 20 newest stacks, not any 20.
            query.append(" LIMIT ? ");
            args.add(MAX_STACKED_FEED_SIZE);
        }
        query.append(";");
        return new SimpleSQLiteQuery(query.toString(), args.toArray());
    }

    /**
     * Builds the query from the flags and hands it to queryStacked, and each result row is one
     * stack.
     */
    public List<StackedNotificationRoomModel> getStackedNotifications(String memberId, boolean includePerDayDateFilter,
                                                                      boolean includeDismissedFilter, boolean includeMax) {
        SupportSQLiteQuery supportSQLiteQuery = buildStackedQuery(memberId, includePerDayDateFilter, includeDismissedFilter, includeMax);
        return queryStacked(supportSQLiteQuery);
    }

    public abstract NotificationRoomModel findByMemberAndGroup(String memberId, int groupId);

    /**
     * Marks notifications dismissed by id in batches.
     */
    public void deleteInBatches(List<String> ids) {
        Operations.forEachBatch(ids, chunk -> removeByIds(chunk));
    }

    public abstract void deleteAll();

    abstract void removeByIds(List<String> ids);

    public abstract void clearByMemberId(String memberId);

    public abstract void deleteByMemberId(String memberId);
}
