/*
 * Read-only view of one row in a stacked notification query: listing details such as address,
 * price, status and photo count, plus viewed, unread, count and group fields.
 */
package com.belvelix.database.table.querymodel;

import java.util.Date;

/**
 * Interface for stacked notification table
 */
public interface IStackedNotificationRow {

    boolean isViewed();

    String getDescription();

    int getPhotoCount();

    String getCity();

    String getPostalCode();

    Date getNotificationDate();

    String getPropertyType();

    boolean isUnread();

    String getAddress();

    Integer getCount();

    Integer getGroupId();

    String getPrice();

    String getPropStatus();

    boolean isPriceReduced();
}
