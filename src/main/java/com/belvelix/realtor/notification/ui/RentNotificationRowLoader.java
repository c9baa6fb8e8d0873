package com.belvelix.realtor.notification.ui;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.belvelix.database.NotificationDatabase;
import com.belvelix.database.table.querymodel.IRentNotificationRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the rental notification rows of one saved search (its id set before the first load) off
 * the main thread.
 */
public class RentNotificationRowLoader extends AsyncTaskLoader<List<IRentNotificationRow>> {

    private String mSavedSearchId;
    private List<IRentNotificationRow> mRows;

    public RentNotificationRowLoader(Context context) {
        super(context);
    }

    public void setSavedSearchId(String savedSearchId) {
        mSavedSearchId = savedSearchId;
    }

    @Override
    public List<IRentNotificationRow> loadInBackground() {
        return new ArrayList<IRentNotificationRow>(NotificationDatabase.getRentNotifications(mSavedSearchId));
    }

    @Override
    public void deliverResult(List<IRentNotificationRow> rows) {
        if (isReset()) {
            return;
        }
        mRows = rows;
        if (isStarted()) {
            super.deliverResult(rows);
        }
    }

    @Override
    protected void onStartLoading() {
        if (mRows != null) {
            deliverResult(mRows);
        }
        if (takeContentChanged() || mRows == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        mRows = null;
    }
}
