/*
 * Declares a read-only view of a rent notification row, covering listing details, location, price
 * and flags, with no setters, so code written against it can read a row but not change it. The
 * boxed values may be null, while the int and boolean ones always hold a value.
 */
package com.belvelix.database.table.querymodel;

import java.util.Date;

public interface IRentNotificationRow {

    boolean isVisible();
    Long getPropertyId();
    /**
     * Date is mutable; RentNotificationRoomModel returns a fresh copy on each call.
     */
    Date getCreatedDate();
    int getRentCount();
    String getPhoneNumber();
    boolean isActive();
    Long getSequence();

    String getAddress();
    String getBaths();

    String getBeds();
    Double getLat();
    Double getLon();
    String getPhoto();
    String getPrice();

    int getDaysSinceListed();
    String getMlsId();
    boolean isPinned();
    String getStatus();
    boolean isEnabled();
    int getRoomCount();
    Date getPinnedDate();
    boolean isFlagged();
    Integer getAreaSqFt();
    String getPostalCode();
    String getAgentName();
    String getTitle();
    String getLabel();

}
