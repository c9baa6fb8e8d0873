/*
 * Holds the database's schema migrations plus a switch for DBFlow's verbose logging. Each nested
 * class but one extends AlterTableMigration for a single row type and passes that row class to the
 * base constructor. Its a() override calls super.a() and then calls a(type, name) once per column,
 * pairing an SQLiteType with a name from the matching _Table class. The one exception extends
 * BaseMigration and runs two SearchRow statements through the supplied DatabaseWrapper. Version
 * numbers appear only in the class names, and the classes here are not declared in numeric order.
 */
package com.belvelix.database.database;

import com.belvelix.database.table.NotificationRow;
import com.belvelix.database.table.NotificationRow_Table;
import com.belvelix.database.table.NotificationSettingsRow;
import com.belvelix.database.table.NotificationSettingsRow_Table;
import com.belvelix.database.table.PropertyRow;
import com.belvelix.database.table.PropertyRow_Table;
import com.belvelix.database.table.SearchRow;
import com.belvelix.database.table.SearchRow_Table;
import com.belvelix.database.table.ViewportSearchRow;
import com.belvelix.database.table.ViewportSearchRow_Table;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AppDatabase {

    private static final String TAG = "AppDatabase";

    /**
     * Static and stateless here: it hands FlowLog.Level.V, the verbose level, to FlowLog.a and
     * keeps nothing in this class.
     */
    public static void enableVerboseLogging() {
        FlowLog.a(FlowLog.Level.V);
    }

    /**
     * NotificationRow migration for notificationTaskActive as INTEGER; like every override here,
     * a() runs super.a() before its own column calls.
     */
    public static class AlterTableMigrationV2 extends AlterTableMigration<NotificationRow> {

        public AlterTableMigrationV2() {
            super(NotificationRow.class);
        }

        @Override
        public void a() {
            super.a();
            a(SQLiteType.INTEGER, NotificationRow_Table.notificationTaskActive.g());
        }
    }

    /**
     * Same pattern for NotificationSettingsRow, with fetchJobActiveProperty as INTEGER.
     */
    public static class AlterTableMigrationV19 extends AlterTableMigration<NotificationSettingsRow> {

        public AlterTableMigrationV19() {
            super(NotificationSettingsRow.class);
        }

        @Override
        public void a() {
            super.a();
            a(SQLiteType.INTEGER, NotificationSettingsRow_Table.fetchJobActiveProperty.g());
        }
    }


    public static class NotificationRowV8Migration extends AlterTableMigration<NotificationRow> {

        public NotificationRowV8Migration() {
            super(NotificationRow.class);
        }

        @Override
        public void a() {
            super.a();

            // Any exception from this column call is caught and dropped, so a() returns normally
            // whatever the call does.
            try {
                a(SQLiteType.INTEGER, NotificationRow_Table.viewed.g());

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * PropertyRow counterpart with the same catch-and-ignore guard, for listTrackingProperty as
     * INTEGER.
     */
    public static class PropertyRowV8Migration extends AlterTableMigration<PropertyRow> {

        public PropertyRowV8Migration() {
            super(PropertyRow.class);
        }

        @Override
        public void a() {
            super.a();

            try {
                a(SQLiteType.INTEGER, PropertyRow_Table.listTrackingProperty.g());

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * SearchRow's TEXT columns come only from V9 (county) and V11 (schoolId, schoolDistrictId);
     * its other numbered migrations here all use INTEGER.
     */
    public static class SearchRowV9Migration extends AlterTableMigration<SearchRow> {

        public SearchRowV9Migration() {
            super(SearchRow.class);
        }

        @Override
        public void a() {
            super.a();

            a(SQLiteType.TEXT, SearchRow_Table.county.g());
        }
    }

    /**
     * SearchRowV10Migration and PropertyRowV10Migration each add a contingent flag as INTEGER, one
     * per table.
     */
    public static class SearchRowV10Migration extends AlterTableMigration<SearchRow> {

        public SearchRowV10Migration() {
            super(SearchRow.class);
        }

        @Override
        public void a() {
            super.a();

            a(SQLiteType.INTEGER, SearchRow_Table.isContingent.g());
        }
    }

    public static class PropertyRowV10Migration extends AlterTableMigration<PropertyRow> {

        public PropertyRowV10Migration() {
            super(PropertyRow.class);
        }

        @Override
        public void a() {
            super.a();

            a(SQLiteType.INTEGER, PropertyRow_Table.isContingentProperty.g());
        }
    }

    /**
     * Two TEXT columns in one a(); the calls run in the listed order after super.a().
     */
    public static class SearchRowV11Migration extends AlterTableMigration<SearchRow> {

        public SearchRowV11Migration() {
            super(SearchRow.class);
        }

        @Override
        public void a() {
            super.a();

            a(SQLiteType.TEXT, SearchRow_Table.schoolId.g());
            a(SQLiteType.TEXT, SearchRow_Table.schoolDistrictId.g());
        }
    }


    public static class SearchRowV12Migration extends AlterTableMigration<SearchRow> {

        public SearchRowV12Migration() {
            super(SearchRow.class);
        }

        @Override
        public void a() {
            super.a();

            a(SQLiteType.INTEGER, SearchRow_Table.recentSearch.g());
        }
    }

    /**
     * Alters no columns: a(DatabaseWrapper) runs two SearchRow statements one after the other on
     * the wrapper it is given, each ended by c(databaseWrapper).
     */
    public static class SearchRow13Migration extends BaseMigration {

        @Override
        public void a(DatabaseWrapper databaseWrapper) {
            SQLite.a(SearchRow.class)
                    .a(SearchRow_Table.recentSearch.b(false)).c(databaseWrapper);
            // This second statement pairs recentSearch with true and adds runTimes with 0L, so it
            // relies on runTimes from SearchRowV4Migration and recentSearch from
            // SearchRowV12Migration.
            SQLite.a(SearchRow.class)
                    .a(SearchRow_Table.recentSearch.b(true))
                    .b(SearchRow_Table.runTimes.a(0L)).c(databaseWrapper);
        }
    }

    /**
     * Adds noPetsAllowed and noPetPolicy to SearchRow, both INTEGER.
     */
    public static class SearchRowV14Migration extends AlterTableMigration<SearchRow> {

        public SearchRowV14Migration() {
            super(SearchRow.class);
        }

        @Override
        public void a() {
            super.a();

            a(SQLiteType.INTEGER, SearchRow_Table.noPetsAllowed.g());
            a(SQLiteType.INTEGER, SearchRow_Table.noPetPolicy.g());
        }
    }

    public static class SearchRowV16Migration extends AlterTableMigration<SearchRow> {

        public SearchRowV16Migration() {
            super(SearchRow.class);
        }

        @Override
        public void a() {
            super.a();

            a(SQLiteType.INTEGER, SearchRow_Table.smartSearch.g());
        }
    }

    public static class SearchRowV17Migration extends AlterTableMigration<SearchRow> {

        public SearchRowV17Migration() {
            super(SearchRow.class);
        }

        @Override
        public void a() {
            super.a();

            a(SQLiteType.INTEGER, SearchRow_Table.sqftMax.g());
            a(SQLiteType.INTEGER, SearchRow_Table.lotSqftMax.g());
        }
    }

    /**
     * ViewportSearchRow mirror of SearchRowV17Migration, with the same sqftMax and lotSqftMax
     * INTEGER columns but numbered V18.
     */
    public static class ViewportSearchRowV18Migration extends AlterTableMigration<ViewportSearchRow> {

        public ViewportSearchRowV18Migration() {
            super(ViewportSearchRow.class);
        }

        @Override
        public void a() {
            super.a();

            a(SQLiteType.INTEGER, ViewportSearchRow_Table.sqftMax.g());
            a(SQLiteType.INTEGER, ViewportSearchRow_Table.lotSqftMax.g());
        }
    }

    /**
     * SearchRow and ViewportSearchRow each get smartSearch as INTEGER under V16, in separate
     * classes.
     */
    public static class ViewportSearchRowV16Migration extends AlterTableMigration<ViewportSearchRow> {

        public ViewportSearchRowV16Migration() {
            super(ViewportSearchRow.class);
        }

        @Override
        public void a() {
            super.a();

            a(SQLiteType.INTEGER, ViewportSearchRow_Table.smartSearch.g());
        }
    }

    /**
     * Four INTEGER columns on SearchRow, among them runTimes, which SearchRow13Migration later
     * uses.
     */
    public static class SearchRowV4Migration extends AlterTableMigration<SearchRow> {

        public SearchRowV4Migration() {
            super(SearchRow.class);
        }

        @Override
        public void a() {
            super.a();

            a(SQLiteType.INTEGER, SearchRow_Table.firstRunDate.g());
            a(SQLiteType.INTEGER, SearchRow_Table.lastRunDate.g());
            a(SQLiteType.INTEGER, SearchRow_Table.runTimes.g());
            a(SQLiteType.INTEGER, SearchRow_Table.listingsViewed.g());
        }
    }

    /**
     * Adds isNewListing to SearchRow as INTEGER.
     */
    public static class SearchRowV5Migration extends AlterTableMigration<SearchRow> {

        public SearchRowV5Migration() {
            super(SearchRow.class);
        }

        @Override
        public void a() {
            super.a();

            a(SQLiteType.INTEGER, SearchRow_Table.isNewListing.g());
        }
    }

}
