/*
 * Empty marker interface; implementing it adds no methods.
 */
package com.belvelix.database.table;

public interface INotificationRow {
}
