/*
 * Reads one saved search's rental notification rows from the app's Room database through a raw SQL
 * join, and caches the last result. A restarted loader redelivers the cached rows at once and
 * queries again only when content changed or nothing is cached yet. setSavedSearchId must be
 * called before the first load, since the query binds that id. Static helpers work on the same
 * notification_row table to mark one or all notifications viewed, and look up a row's stored
 * property.
 */
package com.belvelix.realtor.notification.ui;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.belvelix.database.room.database.AppDatabase;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.room.table.querymodel.RentNotificationRoomModel;
import com.belvelix.database.table.querymodel.IRentNotificationRow;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the rental notification rows of one saved search (its id set before the first load) off
 * the main thread.
 */
public class RentNotificationRowLoader extends AsyncTaskLoader<List<IRentNotificationRow>> {

    /**
     * If left null, the bound comparison source_id = NULL is never true in SQL, so the load
     * returns an empty list.
     */
    private String mSavedSearchId;
    /**
     * Last delivered result; null means nothing is cached, which onStartLoading treats as a reason
     * to load.
     */
    private List<IRentNotificationRow> mRows;

    public RentNotificationRowLoader(Context context) {
        super(context);
    }

    public void setSavedSearchId(String savedSearchId) {
        mSavedSearchId = savedSearchId;
    }

    /**
     * The saved search's new-listing notifications joined to their properties, newest first,
     * capped at 1000 rows. The row's title is the notification id; it is active once viewed.
     */
    @Override
    public List<IRentNotificationRow> loadInBackground() {
        List<IRentNotificationRow> rows = new ArrayList<>();
        // The SELECT's column order fixes the cursor indexes read below (0 is n.id, 13 is
        // recently_removed_from_mls), so adding or reordering columns means shifting every index.
        Cursor c = AppDatabase.getInstance(getContext()).query(new SimpleSQLiteQuery(
                "SELECT n.id, n.viewed, p.property_id, p.address, p.beds, p.baths, p.price, p.photo,"
                        + " p.lat, p.lon, p.prop_status, p.postal_code, p.agent_name, p.recently_removed_from_mls"
                        + " FROM notification_row n INNER JOIN property_row p ON n.property_row_id = p.id"
                        + " WHERE n.source_id = ? AND n.source = ? AND n.change_type = ?"
                        + " ORDER BY n.created_at DESC LIMIT 1000",
                new Object[]{mSavedSearchId, PropertyNotifications.Notification.Source.SAVED_SEARCH.toString(),
                        PropertyNotifications.Notification.Source.NEW_LISTING.toString()}));
        // The finally closes the cursor even when a getter or setter throws partway through the
        // rows.
        try {
            while (c.moveToNext()) {
                RentNotificationRoomModel row = new RentNotificationRoomModel();
                row.setTitle(c.getString(0));
                // A NULL flag reads as false, and any non-zero value, not only 1, reads as true;
                // the same rule sets the flagged state from column 13.
                row.setActive(!c.isNull(1) && c.getInt(1) != 0);
                // The isNull checks keep a missing property id or coordinate as null instead of
                // turning it into 0.
                row.setPropertyId(c.isNull(2) ? null : c.getLong(2));
                row.setAddressLine1(c.getString(3));
                row.setBedCount(c.getString(4));
                row.setBathCount(c.getString(5));
                row.setPrice(c.getString(6));
                row.setPhotoUrl(c.getString(7));
                row.setLatitude(c.isNull(8) ? null : c.getDouble(8));
                row.setLongitude(c.isNull(9) ? null : c.getDouble(9));
                row.setStatus(c.getString(10));
                row.setPostalCode(c.getString(11));
                row.setAgentName(c.getString(12));
                row.setFlagged(!c.isNull(13) && c.getInt(13) != 0);
                rows.add(row);
            }
        } finally {
            c.close();
        }
        return rows;
    }

    /**
     * The stored property of the row, as the listing card and detail screen show it.
     */
    static RealtyEntity toRealtyEntity(NotificationRoomDataSource dataSource, IRentNotificationRow row) {
        return dataSource.getPropertyById(row.getTitle());
    }

    /**
     * Marks one notification (by the id the row carries as its title) viewed.
     */
    static void markRead(Context context, String notificationId) {
        // Runs synchronously on the calling thread; an id that matches no row updates nothing.
        AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase().execSQL(
                "UPDATE notification_row SET viewed = 1 WHERE id = ?", new Object[]{notificationId});
    }

    /**
     * Marks every notification of the saved search viewed.
     */
    static void markAllAsRead(Context context, String savedSearchId) {
        // Unlike the load query, this filters by source_id alone, so every notification with that
        // source id is marked, whatever its source or change_type.
        AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase().execSQL(
                "UPDATE notification_row SET viewed = 1 WHERE source_id = ?", new Object[]{savedSearchId});
    }

    @Override
    public void deliverResult(List<IRentNotificationRow> rows) {
        // A reset loader drops late results instead of caching them.
        if (isReset()) {
            return;
        }
        // The result is cached even while stopped, so the next onStartLoading can hand it out
        // without querying.
        mRows = rows;
        if (isStarted()) {
            super.deliverResult(rows);
        }
    }

    @Override
    protected void onStartLoading() {
        // Cached rows go out first; a load is then forced if content changed or nothing is cached.
        // On a first start mRows is null, so delivery is skipped and forceLoad runs.
        if (mRows != null) {
            deliverResult(mRows);
        }
        if (takeContentChanged() || mRows == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Cancels any running background load; the cached rows stay.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        // Clearing the cache makes the next start query again.
        mRows = null;
    }
}
