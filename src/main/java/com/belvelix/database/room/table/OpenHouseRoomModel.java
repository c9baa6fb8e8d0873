/*
 * One open-house row with a time window, remarks and a name, tied to a property row by propertyId;
 * RelationalPropertyRoomModel holds a list of these next to its property.
 */
package com.belvelix.database.room.table;

import java.util.Date;

public class OpenHouseRoomModel {
    private long id;
    /**
     * Primitive, as is id, so an unset value reads as 0 rather than null.
     */
    private long propertyId;
    private Date startTime;
    private Date endTime;
    private String remarks;
    private String name;

    public String getName() {
        return name;
    }

    public Date getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
