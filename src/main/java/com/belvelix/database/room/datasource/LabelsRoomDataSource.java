/*
 * Holds a lazily created singleton bound to the shared AppDatabase, plus a helper that maps labels
 * to their numeric ids.
 */
package com.belvelix.database.room.datasource;

import android.content.Context;

import com.belvelix.database.room.constants.Label;
import com.belvelix.database.room.dao.LabelsDao;
import com.belvelix.database.room.database.AppDatabase;

public class LabelsRoomDataSource {

    private static volatile LabelsRoomDataSource instance;

    LabelsRoomDataSource(LabelsDao labelsDao) {}

    public static LabelsRoomDataSource getInstance(Context context) {
        // Double-checked locking. The volatile field makes the assigned instance visible to other
        // threads.
        if (instance == null) {
            synchronized (LabelsRoomDataSource.class) {
                if (instance == null) {
                    AppDatabase db = AppDatabase.getInstance(context);
                    instance = new LabelsRoomDataSource(db.labelsDao());
                }
            }
        }
        return instance;
    }

    public static long[] toIds(Label[] labels) {
        // Output order follows input order, and an empty array gives an empty result.
        long[] ids = new long[labels.length];
        int i = 0;
        for (Label label : labels) {
            ids[i++] = label.getId();
        }
        return ids;
    }
}
