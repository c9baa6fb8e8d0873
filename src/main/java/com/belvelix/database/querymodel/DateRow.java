/*
 * Query result model holding one nullable date read from a 'date' column.
 */
package com.belvelix.database.querymodel;

import com.raizlabs.android.dbflow.structure.BaseQueryModel;

import java.util.Date;

public class DateRow extends BaseQueryModel {
    public Date date;
}
