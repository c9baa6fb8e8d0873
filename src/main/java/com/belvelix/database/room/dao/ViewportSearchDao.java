/*
 * Inserts, clears and reads back a viewport search record; insert returns a long.
 */
package com.belvelix.database.room.dao;

import com.belvelix.database.room.table.ViewportSearchRoomModel;

public interface ViewportSearchDao {

    long insert(ViewportSearchRoomModel viewportSearchModel);

    void clear();

    ViewportSearchRoomModel getViewportSearch();
}
