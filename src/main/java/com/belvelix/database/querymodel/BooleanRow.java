/*
 * Query result model holding one flag filled from a 'bool' column.
 */
package com.belvelix.database.querymodel;

import com.raizlabs.android.dbflow.structure.BaseQueryModel;

public class BooleanRow extends BaseQueryModel {
    public boolean boolValue;
}
