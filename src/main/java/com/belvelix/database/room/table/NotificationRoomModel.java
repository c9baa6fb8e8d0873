/*
 * Notification row holding an address, a creation date, read, deleted and enabled flags, a message
 * that starts empty, and the id of the property it refers to.
 */
package com.belvelix.database.room.table;

import com.belvelix.database.table.IPropertyRow;

import java.util.Date;

public class NotificationRoomModel {
    public Integer id;
    public String street;
    public String city;
    public String state;
    public String zip;
    public Date createdDate;
    public Boolean isRead;
    public Boolean isDeleted;
    public Boolean isEnabled;
    public String message = "";

    public Integer propertyId;

    /**
     * Narrows the property's Long id to int and keeps null as null; a null property throws
     * NullPointerException.
     */
    public void setPropertyId(IPropertyRow property) {

        this.propertyId = property.getId() != null ? property.getId().intValue() : null;
    }
}
