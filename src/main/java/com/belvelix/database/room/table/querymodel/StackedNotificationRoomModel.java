package com.belvelix.database.room.table.querymodel;

import com.belvelix.database.table.querymodel.IStackedNotificationRow;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;

import java.util.Date;

/**
 * One row of NotificationDao's stacked query: notifications grouped by source, with their count,
 * concatenated ids, first and last photo and newest date. Fields are public and filled from the
 * query's columns; the getters expose them under IStackedNotificationRow's names.
 */
public class StackedNotificationRoomModel implements IStackedNotificationRow {
    public Integer count;
    public String concatIds;
    public Integer groupId;
    public int assignedGroupIdCount;
    public Date latestCreatedAt;
    public String propStatus;
    public String price;
    public String address;
    public String photo1;
    public String photo2;
    public String memberId;
    public String source;
    public String sourceId;
    public String changeType;

    private boolean isChangeType(PropertyNotifications.Notification.Type type) {
        return type.toString().equalsIgnoreCase(changeType);
    }

    /**
     * A price increase; the stack shows the price-increased view.
     */
    @Override
    public boolean isViewed() {
        return isChangeType(PropertyNotifications.Notification.Type.PRICE_INCREASE);
    }

    /**
     * The comma-separated ids of the notifications in this stack.
     */
    @Override
    public String getDescription() {
        return concatIds;
    }

    /**
     * How many notifications of the stack already have a group id.
     */
    @Override
    public int getPhotoCount() {
        return assignedGroupIdCount;
    }

    /**
     * The second photo, or null when all photos of the stack are the same.
     */
    @Override
    public String getCity() {
        return photo2;
    }

    /**
     * The source id: the saved search a new-listing stack came from.
     */
    @Override
    public String getPostalCode() {
        return sourceId;
    }

    @Override
    public Date getNotificationDate() {
        return latestCreatedAt;
    }

    /**
     * The first photo.
     */
    @Override
    public String getPropertyType() {
        return photo1;
    }

    /**
     * A new listing.
     */
    @Override
    public boolean isUnread() {
        return isChangeType(PropertyNotifications.Notification.Type.NEW_LISTING);
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public Integer getCount() {
        return count;
    }

    @Override
    public Integer getGroupId() {
        return groupId;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getPropStatus() {
        return propStatus;
    }

    @Override
    public boolean isPriceReduced() {
        return isChangeType(PropertyNotifications.Notification.Type.PRICE_DECREASE);
    }
}
