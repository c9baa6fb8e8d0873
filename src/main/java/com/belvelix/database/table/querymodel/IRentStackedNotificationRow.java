/*
 * Declares a read-only view of a grouped notification made of a key, a headline, a description and
 * a count.
 */
package com.belvelix.database.table.querymodel;

public interface IRentStackedNotificationRow {

    String getHeadline();
    String getDescription();
    String getKey();
    /**
     * Boxed Integer, so an implementation may return null here.
     */
    Integer getCount();

}
