package com.belvelix.database.table;

/**
 * Represents a single property row in a table.
 */
public interface IPropertyRow {


    /**
     * Boxed Long, so it may be null.
     */
    Long getId();
}
