/*
 * A SearchRoomModel subtype with no members of its own, so its behaviour is identical.
 */
package com.belvelix.database.room.table;

public class ViewportSearchRoomModel extends SearchRoomModel {

}
