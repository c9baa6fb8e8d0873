/*
 * Supplies a Room callback that, on database creation and on every open, makes sure the built-in
 * internal labels exist in the labels table. Two label sets, legacy and default, are each handled
 * by a Proc that runs prepopulateLabels. That method queries stored rows with those ids and
 * internal = 1. When fewer rows come back than Label.getAll() has entries, it writes the whole set
 * with one REPLACE statement. Failures are logged and swallowed, so opening the database
 * continues.
 */
package com.belvelix.database.room.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.constants.Label;
import com.belvelix.realtor_core.javalib.utils.Proc;

public class Prepopulate {

    /**
     * Its length is the threshold that prepopulateLabels compares against, whichever label set is
     * being checked.
     */
    public final static Label[] allLabels = Label.getAll();

    static final Label[] defaultLabels = {
              InternalLabel.getUpdatesSavedListings()
            , InternalLabel.getUpdatesRecentListings()
            , InternalLabel.getUpdatesOpenHouseListings()
            , InternalLabel.getUpdatesViewportSearches()
            , InternalLabel.getUpdatesSavedSearches()
            , InternalLabel.getUpdatesRecentSearches()
            , InternalLabel.getNotifications()
            , InternalLabel.getHidden()
            , InternalLabel.getSavedSearchString()
            , InternalLabel.getRecentlyViewedSearchString()
            , InternalLabel.getUpdatesSearchedPropertiesString()
    };

    /**
     * Same entries as defaultLabels except the last one, the searched-properties label.
     */
    static final Label[] legacyLabels = {
              InternalLabel.getUpdatesSavedListings()
            , InternalLabel.getUpdatesRecentListings()
            , InternalLabel.getUpdatesOpenHouseListings()
            , InternalLabel.getUpdatesViewportSearches()
            , InternalLabel.getUpdatesSavedSearches()
            , InternalLabel.getUpdatesRecentSearches()
            , InternalLabel.getNotifications()
            , InternalLabel.getHidden()
            , InternalLabel.getSavedSearchString()
            , InternalLabel.getRecentlyViewedSearchString()
    };

    private static final Proc defaultLabelsProc = new Proc() {
        @Override
        public Object call(Object... objects) {
            // A call whose first argument is not a database does nothing and returns null.
            if (!(objects[0] instanceof SupportSQLiteDatabase)) {
                return null;
            }
            prepopulateLabels((SupportSQLiteDatabase) objects[0], defaultLabels);
            return null;
        }
    };

    private static final Proc legacyLabelsProc = new Proc() {
        @Override
        public Object call(Object... objects) {
            if (!(objects[0] instanceof SupportSQLiteDatabase)) {
                return null;
            }
            prepopulateLabels((SupportSQLiteDatabase) objects[0], legacyLabels);
            return null;
        }
    };

    public static RoomDatabase.Callback callback() {
        return new RoomDatabase.Callback() {
            private void runProcs(SupportSQLiteDatabase db) {
                // On each run, the legacy labels are written before the default labels.
                Proc[] procs = getProcs();
                for (Proc proc : procs) {
                    proc.call(db);
                }
            }
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                super.onCreate(db);
                runProcs(db);
            }
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                super.onOpen(db);
                // Running again on open re-checks existing databases, so labels missing from one
                // created earlier are written too.
                runProcs(db);
            }
        };
    }

    private static String buildReplaceSql(Label[] labels) {
        StringBuilder builder = new StringBuilder("REPLACE INTO labels (id, name, internal) VALUES ");
        builder.append(buildValuePlaceholders(labels.length));
        builder.append(";");
        return builder.toString();
    }

    private static Object[] buildReplaceArgs(Label[] labels) {
        // Two bound values per label, its id and name. The internal column is the literal 1 inside
        // each placeholder group.
        int insertCount = labels.length * 2;
        Object[] args = new Object[insertCount];
        int i = 0, j = 0;
        while (i < insertCount) {
            // Trace for two labels: args becomes [id0, name0, id1, name1], with j advancing once
            // per pair.
            Label label = labels[j];
            args[i++] = label.getId();
            args[i++] = label.getName();
            ++j;
        }
        return args;
    }

    private static Object[] labelIdArgs(Label[] labels) {
        Object[] ids = new Object[labels.length];
        int i = 0;
        for (Label timelineItem : labels) {
            ids[i++] = timelineItem.getId();
        }
        return ids;
    }

    private static String buildValuePlaceholders(int count) {
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < count; ++i) {
            // For count 3 this yields "(?,?,1),(?,?,1),(?,?,1)", which lines up with the pairs
            // from buildReplaceArgs.
            values.append("(?,?,1)");
            if (i < count - 1) {
                values.append(",");
            }
        }
        return values.toString();
    }

    private static String buildInPlaceholders(int count) {
        // The capacity is exact: count question marks plus count - 1 commas. For count 3 the
        // result is "?,?,?".
        StringBuilder replacements = new StringBuilder(count * 2 - 1);
        replacements.append("?");
        for (int i = 1; i < count; ++i) {
            replacements.append(",?");
        }
        return replacements.toString();
    }

    private static Proc[] getProcs() {
        return new Proc[] {legacyLabelsProc, defaultLabelsProc};
    }

    static void prepopulateLabels(SupportSQLiteDatabase db, Label... labels) {
        Cursor c = null;
        try {
            StringBuilder sql = new StringBuilder("SELECT * FROM labels WHERE id in ");
            // One placeholder per label, bound by labelIdArgs in the same order.
            sql.append("(").append(buildInPlaceholders(labels.length)).append(") AND internal = 1;");

            c = db.query(sql.toString(), labelIdArgs(labels));
            if (c.getCount() < allLabels.length) {
                // REPLACE overwrites a row with a conflicting key, so re-running on a partly
                // filled table does not duplicate labels.
                db.execSQL(buildReplaceSql(labels), buildReplaceArgs(labels));
            }
        } catch (RuntimeException e) {
            // Errors are reported and not rethrown, so a failed prepopulation does not stop the
            // database from opening.
            FirebaseNonFatalErrorHandler.logException(e);
        } finally {
            // c is still null if the query itself threw, hence the check before closing.
            if (c != null) {
                c.close();
            }
        }
    }
}
