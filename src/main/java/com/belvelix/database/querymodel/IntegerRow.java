/*
 * Query result model holding one int read from an 'integer' column.
 */
package com.belvelix.database.querymodel;

import com.raizlabs.android.dbflow.structure.BaseQueryModel;

public class IntegerRow extends BaseQueryModel {
    public int integerValue;
}
