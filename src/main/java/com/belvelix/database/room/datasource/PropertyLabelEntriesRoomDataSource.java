package com.belvelix.database.room.datasource;

import android.content.Context;

import com.belvelix.database.room.converter.DatabaseModelsConverter;
import com.belvelix.database.room.dao.PropertyLabelEntriesDao;
import com.belvelix.database.room.database.AppDatabase;
import com.belvelix.database.room.table.PropertyLabelEntriesRoomModel;

import java.util.Calendar;

public class PropertyLabelEntriesRoomDataSource {
    private static volatile PropertyLabelEntriesRoomDataSource instance;
    private PropertyLabelEntriesDao propertyLabelEntriesDao;

    private PropertyLabelEntriesRoomDataSource(PropertyLabelEntriesDao propertyLabelEntriesDao) {
        this.propertyLabelEntriesDao = propertyLabelEntriesDao;
    }

    static PropertyLabelEntriesRoomDataSource getInstance(Context context) {
        if (instance == null) {
            synchronized (PropertyLabelEntriesRoomDataSource.class) {
                if (instance == null) {
                    AppDatabase db = AppDatabase.getInstance(context);
                    instance = new PropertyLabelEntriesRoomDataSource( db.propertyLabelEntriesDao() );
                }
            }
        }
        return instance;
    }

    /**
     * Inserts when no entry exists and returns insert's result. Otherwise sets updatedDate to now,
     * keeps the old search row id when the new one is null, and returns the entry's id (the
     * model's labelId field, which Room maps to the id column).
     */
    public long saveLabelEntry(long labelId, long propertyRowId, Long searchRowId) {
        PropertyLabelEntriesRoomModel entry = propertyLabelEntriesDao.findByRowAndLabel(labelId,propertyRowId);
        long result;

        if(entry == null) {
            PropertyLabelEntriesRoomModel newEntry = DatabaseModelsConverter.createPropertyLabelEntries(labelId,propertyRowId, searchRowId);
            result = propertyLabelEntriesDao.insert(newEntry);
        }
        else {
            entry.setUpdatedDate(Calendar.getInstance().getTime());
            if(searchRowId!=null){
                entry.setTimestamp( searchRowId );
            }
            // insertOrReplace writes the updated entry over the stored row with the same id.
            propertyLabelEntriesDao.insertOrReplace(entry);
            result = entry.getLabelId();
        }
        return result;
    }
}
