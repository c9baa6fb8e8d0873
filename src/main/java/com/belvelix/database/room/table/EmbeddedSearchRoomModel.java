/*
 * Pairs one search row with its label entry row; UpdatesDataSource.toSearchUpdate treats a pair
 * whose label entries are null as no update.
 */
package com.belvelix.database.room.table;

public class EmbeddedSearchRoomModel {
    SearchLabelEntriesRoomModel labelEntries;
    private SearchRoomModel searchRoom;

    public SearchLabelEntriesRoomModel getLabelEntries() {
        return labelEntries;
    }

    public SearchRoomModel getSearchRoom() {
        return searchRoom;
    }

    public void setLabelEntries(SearchLabelEntriesRoomModel labelEntries) {
        this.labelEntries = labelEntries;
    }

    public void setSearchRoom(SearchRoomModel searchRoom) {
        this.searchRoom = searchRoom;
    }
}
