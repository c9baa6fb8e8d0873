/*
 * Checks the rent notification row loader against rows written straight into the app database. It
 * must return only one saved search's new-listing alerts, newest first, with address and id from
 * their property rows, and markAllAsRead must turn the unread one read.
 */
package com.belvelix.realtor.notification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.belvelix.database.room.database.AppDatabase;
import com.belvelix.database.table.querymodel.IRentNotificationRow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RentNotificationRowLoaderTest {

    /**
     * The database outlives each test's application: the rows written here, which the app would
     * never write (alerts without their label), go again, or a later orphan clean-up fails on them.
     */
    @After
    public void removeTheRows() {
        // The same Room instance the test wrote through, so the delete reaches those rows.
        SupportSQLiteDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase();
        // Deletes only the fixed ids the test inserts, leaving other rows alone.
        db.execSQL("DELETE FROM notification_row WHERE id IN ('n1', 'n2', 'n3', 'n4')");
        db.execSQL("DELETE FROM property_row WHERE id IN (1, 2)");
    }

    @Test
    public void loadsOnlyTheSearchsNewListingAlertsNewestFirstAndMarksThemRead() {
        Context context = RuntimeEnvironment.getApplication();
        SupportSQLiteDatabase db = AppDatabase.getInstance(context).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO property_row (id, view_count, property_id, address, beds, recently_removed_from_mls) VALUES (1, 0, 111, '1 Elm St', '2', 0)");
        // Home 2 is marked recently removed from MLS, which the loaded n2 row reports through
        // isFlagged.
        db.execSQL("INSERT INTO property_row (id, view_count, property_id, address, beds, recently_removed_from_mls) VALUES (2, 0, 222, '2 Oak St', '3', 1)");
        String insert = "INSERT INTO notification_row (id, property_row_id, source, source_id, change_type, created_at, viewed) VALUES (?, ?, ?, ?, ?, ?, ?)";
        // n1 and n2 are s1's new listings, with n2 newer and already viewed.
        db.execSQL(insert, new Object[]{"n1", 1, "saved_search", "s1", "new_listing", 100, 0});
        db.execSQL(insert, new Object[]{"n2", 2, "saved_search", "s1", "new_listing", 200, 1});
        // n3 belongs to search s2, and n4 is s1's but a price decrease, so the loader must drop
        // both.
        db.execSQL(insert, new Object[]{"n3", 1, "saved_search", "s2", "new_listing", 300, 0});
        db.execSQL(insert, new Object[]{"n4", 1, "saved_search", "s1", "price_decrease", 400, 0});

        RentNotificationRowLoader loader = new RentNotificationRowLoader(context);
        loader.setSavedSearchId("s1");
        // Called directly on the test thread, so no loader manager is involved.
        List<IRentNotificationRow> rows = loader.loadInBackground();

        // Newest first by created_at: n2 (200), then n1 (100); with no label stored, each title is
        // the alert's id.
        assertEquals(2, rows.size());
        assertEquals("n2", rows.get(0).getTitle());
        // isActive follows viewed: n2 was stored viewed, n1 was not.
        assertTrue(rows.get(0).isActive());
        assertTrue(rows.get(0).isFlagged());
        assertEquals("n1", rows.get(1).getTitle());
        assertFalse(rows.get(1).isActive());
        // Address and property id come from property row 1, which n1 points to.
        assertEquals("1 Elm St", rows.get(1).getAddress());
        assertEquals(Long.valueOf(111), rows.get(1).getPropertyId());

        RentNotificationRowLoader.markAllAsRead(context, "s1");
        // After marking s1 read, a fresh load shows n1, at index 1, active too.
        assertTrue(loader.loadInBackground().get(1).isActive());
    }
}
