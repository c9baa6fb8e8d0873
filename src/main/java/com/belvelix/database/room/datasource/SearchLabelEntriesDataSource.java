/*
 * Keeps the join table that links label ids to search row ids. It wraps a SearchLabelEntriesDao,
 * which is either passed in or taken from the app database by getInstance. upsertEntry does its
 * find-or-create and its write in one DAO transaction, and any failure becomes a logged non-fatal
 * error and a -1 result. addEntry reuses upsertEntry without a created date, and the other calls
 * go straight to the DAO.
 */
package com.belvelix.database.room.datasource;

import android.content.Context;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.database.room.constants.Label;
import com.belvelix.database.room.converter.DatabaseModelsConverter;
import com.belvelix.database.room.dao.SearchLabelEntriesDao;
import com.belvelix.database.room.database.AppDatabase;
import com.belvelix.database.room.table.SearchLabelEntriesRoomModel;
import com.belvelix.realtor_core.javalib.utils.Proc;

import java.util.Calendar;
import java.util.Date;

public class SearchLabelEntriesDataSource {

    /**
     * Volatile so that the double-checked null test in getInstance never sees a half-built object.
     */
    private static volatile SearchLabelEntriesDataSource instance;
    private SearchLabelEntriesDao labelEntriesDao;

    public SearchLabelEntriesDataSource(SearchLabelEntriesDao labelEntriesDao) {
        this.labelEntriesDao = labelEntriesDao;
    }

    public static SearchLabelEntriesDataSource getInstance(Context context) {
        if (instance == null) {
            synchronized (PropertyRoomDataSource.class) {
                if (instance == null) {
                    instance = new SearchLabelEntriesDataSource(AppDatabase.getInstance(context).searchLabelEntriesDao());
                }
            }
        }
        return instance;
    }

    public void removeEntries(final Label label, long... rowIds) {
        this.labelEntriesDao.deleteByRowsAndLabel(label.getId(), rowIds);
    }

    public long[] getEntryIds(String memberId, int labelId) {
        return this.labelEntriesDao.findRowIdsByMember(memberId, labelId);
    }

    /**
     * Forces an entry into the join table, even creating the entry if one doesn't exist.
     */
    public long upsertEntry(final long labelId, final long searchId, final Date createdDate) {
        try {
            return this.labelEntriesDao.runInTransaction(new Proc() {
                @Override
                public Object call(final Object... args) {
                    // An existing entry for this label and search pair is updated in place;
                    // otherwise a new one is built, so the insert below writes whichever applies.
                    SearchLabelEntriesRoomModel labelRoomModel = labelEntriesDao
                            .findByRowAndLabel(labelId, searchId);
                    if (labelRoomModel == null) {
                        labelRoomModel = DatabaseModelsConverter.createSearchLabelEntries(labelId, searchId);
                    }
                    // A null date keeps the created date that the found or newly built entry
                    // already has.
                    if(createdDate != null){
                        labelRoomModel.setCreatedDate(createdDate);
                    }
                    labelRoomModel.setUpdatedDate(Calendar.getInstance().getTime());
                    return labelEntriesDao.insert(labelRoomModel);
                }
            });
        } catch (Exception e) {
            // The message gains both ids while the original stack trace is kept; callers get -1
            // instead of an exception.
            Exception newException = new Exception(e.getMessage() +
                    "\n Problem at labelId: " + labelId +
                    ", searchId: " + searchId + ".");
            newException.setStackTrace(e.getStackTrace());
            FirebaseNonFatalErrorHandler.logException(newException);
            return -1;
        }
    }

    public void addEntry(int labelId, long rowId) {
        upsertEntry(labelId, rowId, null);
    }
}
