/*
 * Link row between a label and a search row, with an entry id and creation and update dates. An
 * EmbeddedSearchRoomModel carries one, and UpdatesDataSource.toSearchUpdate returns null for a
 * search without it.
 */
package com.belvelix.database.room.table;

import java.util.Calendar;
import java.util.Date;

public class SearchLabelEntriesRoomModel {
    private long labelId;
    private long searchId;
    private long entryId;
    /**
     * Both dates take the time the instance is built, so a new row has them even when no setter
     * runs; the setters replace them.
     */
    private Date createdDate = Calendar.getInstance().getTime();
    private Date updatedDate = Calendar.getInstance().getTime();

    public Date getCreatedDate() {
        return createdDate;
    }

    public long getLabelId() {
        return labelId;
    }

    public long getEntryId() {
        return entryId;
    }

    public long getSearchId() {
        return searchId;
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

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public void setSearchId(long searchId) {
        this.searchId = searchId;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }
}
