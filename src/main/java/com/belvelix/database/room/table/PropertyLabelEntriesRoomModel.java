/*
 * Link row between a label and a property row, with an update id, an optional timestamp and
 * creation and update dates. Both dates are filled with the construction time, so a new row has
 * them even if no setter runs.
 */
package com.belvelix.database.room.table;

import java.util.Calendar;
import java.util.Date;

public class PropertyLabelEntriesRoomModel {
    private long labelId;
    private long propertyId;
    private long updateId;
    /**
     * Boxed, unlike the three primitive ids, so it stays null until setTimestamp is called, while
     * the ids read as 0.
     */
    private Long timestamp;
    /**
     * Each instance captures the current time when built; setCreatedDate and setUpdatedDate
     * replace it.
     */
    private Date createdDate = Calendar.getInstance().getTime();
    private Date updatedDate = Calendar.getInstance().getTime();

    public Date getCreatedDate() {
        return createdDate;
    }

    public long getLabelId() {
        return labelId;
    }

    public long getUpdateId() {
        return updateId;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public void setUpdateId(long updateId) {
        this.updateId = updateId;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }
}
