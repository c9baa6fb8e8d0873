/*
 * Query result model carrying a nullable row count from a 'count' column.
 */
package com.belvelix.database.querymodel;

import com.raizlabs.android.dbflow.structure.BaseQueryModel;

public class CountRow extends BaseQueryModel {

    public Long count;
}
