/*
 * Declares no members of its own; everything comes from SearchRow.
 */
package com.belvelix.database.table;

public class ViewportSearchRow extends SearchRow {}
