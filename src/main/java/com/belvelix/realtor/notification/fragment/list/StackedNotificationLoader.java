package com.belvelix.realtor.notification.fragment.list;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.database.NotificationDatabase;
import com.belvelix.database.dbflowmodified.FlowCursorList;
import com.belvelix.database.querymodel.StackedNotificationRow;
import com.belvelix.realtor.prefs.CurrentUserStore;

/**
 * Loads the current member's stacked notifications; the loader owns every cursor it holds and
 * closes any that is replaced, cancelled or reset.
 */
public class StackedNotificationLoader
        extends AsyncTaskLoader<FlowCursorList> {

    private static String TAG = StackedNotificationLoader.class.getSimpleName();
    FlowCursorList<StackedNotificationRow> mCursor;

    public StackedNotificationLoader(Context context) {
        super(context);
    }

    @Override
    public FlowCursorList loadInBackground() {
        long startTime = System.currentTimeMillis();

        FlowCursorList<StackedNotificationRow> stackedNotificationCursor = NotificationDatabase.getStackedNotifications(
                CurrentUserStore.getInstance().getMemberId(), true,
                false, false);
        long endTime = System.currentTimeMillis();
        RealtorLog.logDebug(TAG, "Stacked notification query time: " + (endTime - startTime) + " millis");
        // Ensure the cursor window is filled
        if (stackedNotificationCursor != null) {
            try {
                // getCount forces the query to run here on the background thread; on failure the
                // cursor is closed before rethrowing so it does not leak.
                stackedNotificationCursor.getCount();
            } catch (RuntimeException ex) {
                stackedNotificationCursor.close();
                throw ex;
            }
        }
        return stackedNotificationCursor;
    }

    @Override
    public void deliverResult(FlowCursorList data) {
        if (isReset()) {
            // An async query came in while the loader is reset
            if (data != null) {
                data.close();
            }
            return;
        }
        FlowCursorList<StackedNotificationRow> oldCursor = mCursor;
        mCursor = data;

        if (isStarted()) {
            super.deliverResult(data);
        }

        // The old cursor is closed only after the new one is delivered, and never when the same
        // cursor is delivered again.
        if (oldCursor != null && oldCursor != data) {
            oldCursor.close();
        }
    }

    @Override
    protected void onStartLoading() {
        if (mCursor != null) {
            deliverResult(mCursor);
        }
        // Reloads when content changed or nothing is cached yet; a cached cursor is delivered
        // first so the view is not empty meanwhile.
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
    public void onCanceled(FlowCursorList data) {
        if (data != null) {
            data.close();
        }
    }

    @Override
    protected void onReset() {
        onStopLoading();
        if (mCursor != null) {
            mCursor.close();
        }
        mCursor = null;
    }
}
