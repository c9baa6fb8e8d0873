/*
 * Runs the member's stacked-notification query on a loader background thread and caches the last
 * list. A restart then redelivers the cache at once and re-queries only when content changed or
 * nothing is cached.
 */
package com.belvelix.realtor.notification.fragment.list;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.table.querymodel.IStackedNotificationRow;
import com.belvelix.realtor_core.settings.UserStore;

import java.util.List;

/**
 * Loads the current member's stacked notifications (grouped by day, dismissed ones included, no
 * cap) and keeps the last list for redelivery.
 */
public class StackedNotificationLoader
        extends AsyncTaskLoader<List<IStackedNotificationRow>> {

    private static String TAG = StackedNotificationLoader.class.getSimpleName();
    /**
     * Holds a list despite its name. Null means no result yet, or the loader was reset.
     */
    List<IStackedNotificationRow> mCursor;

    public StackedNotificationLoader(Context context) {
        super(context);
    }

    @Override
    public List<IStackedNotificationRow> loadInBackground() {
        long startTime = System.currentTimeMillis();

        // The member id is read at each load, so a forced reload after the member changes queries
        // the new member.
        List<IStackedNotificationRow> stackedNotificationCursor = NotificationRoomDataSource.getInstance().getStackedNotifications(
                new UserStore(getContext()).getMemberId(), true,
                false, false);
        long endTime = System.currentTimeMillis();
        RealtorLog.logDebug(TAG, "Stacked notification query time: " + (endTime - startTime) + " millis");
        return stackedNotificationCursor;
    }

    @Override
    public void deliverResult(List<IStackedNotificationRow> data) {
        // A result that finishes after reset is dropped rather than cached.
        if (isReset()) {
            // An async query came in while the loader is reset
            return;
        }
        // Cached even while stopped, so the next onStartLoading can hand it over.
        mCursor = data;

        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (mCursor != null) {
            deliverResult(mCursor);
        }
        // The content-changed flag is set by onContentChanged while the loader is stopped, and
        // reading it here clears it.
        if (takeContentChanged() || mCursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        // Cancels any running query, then clears the cache so the next start queries again.
        onStopLoading();
        mCursor = null;
    }
}
