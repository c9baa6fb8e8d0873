/*
 * Holds the chain of Room schema migrations that take an on-device SQLite database from version 1
 * to version 40, one Migration object per start-to-end version pair, each running raw SQL on the
 * database passed to migrate. getMigrations gathers them into a single array for the database
 * builder, and Room runs in ascending order those whose ranges link the installed version to the
 * current one. Most steps append columns with ALTER TABLE. Where SQLite cannot change a table in
 * place, such as adding a foreign key or removing columns, a step renames the table, creates the
 * new shape, copies the rows and drops the old copy. The three search tables (searches,
 * MapViewRecentSearch, commute_searches) are kept in step, so later rebuilds depend on every
 * earlier column having been added.
 */
package com.belvelix.database.room.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.belvelix.database.room.constants.InternalLabel;

/**
 * A static holder: each Migration is built once when the class loads and is shared by every call
 * to getMigrations. None of them keeps state between runs, so the same objects can upgrade any
 * database passed in.
 */
public class Migrations {

    /**
     * No default is given, so existing notification rows read NULL in the new column until the app
     * writes it. SQLite's ADD, where the COLUMN keyword is optional, can only append a column at
     * the end of the table.
     */
    private static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notification_row ADD notification_task_active INTEGER;");
        }
    };

    /**
     * Room treats this as a single hop from 2 straight to 4, so all four columns arrive in one
     * migrate call. Each one is nullable with no default, so existing searches hold NULL in all
     * four.
     */
    private static final Migration migration2To4 = new Migration(2, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD first_run_date INTEGER;");
            database.execSQL("ALTER TABLE searches ADD last_run_date INTEGER;");
            database.execSQL("ALTER TABLE searches ADD run_times INTEGER;");
            database.execSQL("ALTER TABLE searches ADD listings_viewed INTEGER;");
        }
    };

    /**
     * is_new_listing starts as NULL for stored searches. The MapViewRecentSearch table created in
     * step 14 to 15 declares it from the start.
     */
    private static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD is_new_listing INTEGER;");
        }
    };

    // No schema changes between these versions
    private static final Migration migration5To7 = new Migration(5, 7) {
        // The empty body is still needed: Room only upgrades along declared ranges, so without
        // this object a version 5 database would have no route to 7. Room still checks the
        // resulting tables against its entity definitions once the whole upgrade finishes.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

        }
    };

    /**
     * Two tables change in one step. Android's SQLiteOpenHelper runs the upgrade inside a
     * transaction, so if the second statement throws, the first column is rolled back with it.
     */
    private static final Migration migration7To8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notification_row ADD viewed INTEGER;");
            database.execSQL("ALTER TABLE property_row ADD list_tracking TEXT;");
        }
    };

    /**
     * county is free text and nullable. The same column appears in the MapViewRecentSearch
     * definition of step 14 to 15 and in the later rebuilds, which copy it by name.
     */
    private static final Migration migration8To9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD county TEXT;");
        }
    };

    /**
     * The same column name is added to both searches and property_row, NULL for existing rows in
     * each. Later rebuilds of searches copy is_contingent across.
     */
    private static final Migration migration9To10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD is_contingent INTEGER;");
            database.execSQL("ALTER TABLE property_row ADD is_contingent INTEGER;");
        }
    };

    /**
     * Both school identifiers are stored as TEXT, not INTEGER, so any numeric ids the app writes
     * keep their exact text form.
     */
    private static final Migration migration10To11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD school_id TEXT;");
            database.execSQL("ALTER TABLE searches ADD school_district_id TEXT;");
        }
    };

    /**
     * The column is added empty (NULL for every stored search). The next step gives it its first
     * values, and step 20 to 21 turns it into label entries.
     */
    private static final Migration migration11To12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD recent_search INTEGER;");
        }
    };

    /**
     * Backfills recent_search from run_times. Both statements must run in this order for every row
     * to end with a 0 or a 1.
     */
    private static final Migration migration12To13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Resets every row first, because the next statement only touches rows where run_times
            // > 0. Without this reset, any row that fails that test would keep the NULL it got
            // from step 11 to 12.
            database.execSQL("UPDATE searches SET recent_search = 0;");
            // Worked cases: run_times 3 gives 1, run_times 0 stays 0, and run_times NULL also
            // stays 0, because NULL > 0 is unknown in SQL and the WHERE clause skips the row.
            database.execSQL("UPDATE searches SET recent_search = 1 WHERE run_times > 0;");
        }
    };

    /**
     * Unlike most earlier steps, both columns carry DEFAULT 0, so SQLite fills 0 into every
     * existing search rather than NULL, and later inserts that leave them out also get 0.
     */
    private static final Migration migration13To14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD no_pets_allowed INTEGER DEFAULT 0;");
            database.execSQL("ALTER TABLE searches ADD no_pet_policy INTEGER DEFAULT 0;");
        }
    };

    /**
     * Creates a separate, empty table shaped like a search row. Nothing is copied from searches
     * here, so it starts with no rows.
     */
    private static final Migration migration14To15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Identifiers are backtick-quoted, which SQLite accepts. id uses AUTOINCREMENT, so
            // SQLite tracks the highest id in sqlite_sequence and never reuses the id of a deleted
            // row. The list includes saved and recent_search, which step 20 to 21 removes, and it
            // lacks sqft_max and lot_sqft_max, which step 17 to 18 adds.
            database.execSQL("CREATE TABLE `MapViewRecentSearch`("
                    + "`id` INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "`search_id` TEXT,"
                    + "`saved` INTEGER,"
                    + "`recent_search` INTEGER,"
                    + "`first_run_date` INTEGER,"
                    + "`last_run_date` INTEGER,"
                    + "`run_times` INTEGER,"
                    + "`listings_viewed` INTEGER,"
                    + "`member_id` TEXT,"
                    + "`search_title` TEXT,"
                    + "`mapi_resource_type` TEXT,"
                    + "`shape` TEXT,"
                    + "`sketch_points` TEXT,"
                    + "`lat_span` TEXT,"
                    + "`lon_span` TEXT,"
                    + "`center` TEXT,"
                    + "`address` TEXT,"
                    + "`street` TEXT,"
                    + "`city` TEXT,"
                    + "`county` TEXT,"
                    + "`state` TEXT,"
                    + "`state_code` TEXT,"
                    + "`zip_code` TEXT,"
                    + "`radius` REAL,"
                    + "`neighborhood` TEXT,"
                    + "`search_points` TEXT,"
                    + "`price_min` INTEGER,"
                    + "`price_max` INTEGER,"
                    + "`beds_min` INTEGER,"
                    + "`beds_max` INTEGER,"
                    + "`baths_min` REAL,"
                    + "`baths_max` REAL,"
                    + "`sqft_min` INTEGER,"
                    + "`lot_sqft_min` INTEGER,"
                    + "`age_min` INTEGER,"
                    + "`age_max` INTEGER,"
                    + "`days_on_market` INTEGER,"
                    + "`mls_id` TEXT,"
                    + "`sort` TEXT,"
                    + "`features` TEXT,"
                    + "`mapi_community_features` TEXT,"
                    + "`prop_type` TEXT,"
                    + "`prop_sub_type` TEXT,"
                    + "`prop_status` TEXT,"
                    + "`reduced` INTEGER,"
                    + "`is_new_listing` INTEGER,"
                    + "`is_new_construction` INTEGER,"
                    + "`is_recently_sold` INTEGER,"
                    + "`is_pending` INTEGER,"
                    + "`is_contingent` INTEGER,"
                    + "`is_foreclosure` INTEGER, "
                    + "`recently_removed_from_mls` INTEGER,"
                    + "`dogs` INTEGER,"
                    + "`cats` INTEGER,"
                    + "`no_pets_allowed` INTEGER,"
                    + "`no_pet_policy` INTEGER,"
                    + "`created_date` INTEGER,"
                    + "`open_house_date_min` INTEGER,"
                    + "`open_house_date_max` INTEGER,"
                    + "`school_id` TEXT,"
                    + "`school_district_id` TEXT);");
        }
    };

    /**
     * Depends on the MapViewRecentSearch table created by the previous step. DEFAULT 0 fills
     * existing rows of both tables with 0.
     */
    private static final Migration migration15To16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD smart_search INTEGER DEFAULT 0;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD smart_search INTEGER DEFAULT 0;");
        }
    };

    /**
     * Only searches gets the two upper-bound columns here. MapViewRecentSearch gets them one
     * version later, and the step 20 to 21 rebuild copies sqft_max and lot_sqft_max out of both
     * tables, so it needs both steps to have run first.
     */
    private static final Migration migration16To17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD sqft_max INTEGER;");
            database.execSQL("ALTER TABLE searches ADD lot_sqft_max INTEGER;");
        }
    };

    /**
     * Brings MapViewRecentSearch level with searches for the square-footage maximums. Existing
     * rows read NULL.
     */
    private static final Migration migration17To18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD sqft_max INTEGER;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD lot_sqft_max INTEGER;");
        }
    };

    /**
     * The new notification_settings column has no default, so the existing settings row or rows
     * read NULL until written.
     */
    private static final Migration migration18To19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notification_settings ADD is_notification_fetch_job_active INTEGER;");
        }
    };

    /**
     * SQLite's ALTER TABLE cannot add a foreign key to an existing table, so this step moves the
     * old table aside under a _temp name, creates the new definition under the original name,
     * copies the rows and drops the old copy. The rename has to come first, because the CREATE
     * would fail while the old table still holds the name.
     */
    public static final Migration migration19To20 = new Migration(19, 20) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Rebuild notification_row with a foreign key to property_row
            database.execSQL("ALTER TABLE notification_row RENAME TO notification_row_temp;");
            // NOT NULL on id matters because SQLite otherwise allows NULL in a non-integer primary
            // key. property_row_id stays nullable, and a NULL child value always satisfies a
            // foreign key, so notifications without a property remain valid.
            database.execSQL("CREATE TABLE notification_row(\n" +
                    "    id TEXT PRIMARY KEY NOT NULL,\n" +
                    "    group_id INTEGER,\n" +
                    "    property_row_id INTEGER,\n" +
                    "    member_id TEXT,\n" +
                    "    source TEXT,\n" +
                    "    source_id TEXT,\n" +
                    "    change_type TEXT,\n" +
                    "    created_at INTEGER,\n" +
                    "    dismissed INTEGER,\n" +
                    "    viewed INTEGER,\n" +
                    "    notification_task_active INTEGER,\n" +
                    "    FOREIGN KEY(property_row_id) REFERENCES property_row(id)\n" +
                    ");");
            // Listing the columns on both sides makes the copy go by name rather than by position.
            // The WHERE clause leaves out rows whose id is NULL; copying them would break the new
            // NOT NULL constraint and abort the whole upgrade. Example: ten old rows, one with a
            // NULL id, leave nine rows in the new table.
            database.execSQL("INSERT INTO notification_row (\n" +
                    "    id,\n" +
                    "    group_id,\n" +
                    "    property_row_id,\n" +
                    "    member_id,\n" +
                    "    source,\n" +
                    "    source_id,\n" +
                    "    change_type,\n" +
                    "    created_at,\n" +
                    "    dismissed,\n" +
                    "    viewed,\n" +
                    "    notification_task_active\n" +
                    ") SELECT \n" +
                    "    id,\n" +
                    "    group_id,\n" +
                    "    property_row_id,\n" +
                    "    member_id,\n" +
                    "    source,\n" +
                    "    source_id,\n" +
                    "    change_type,\n" +
                    "    created_at,\n" +
                    "    dismissed,\n" +
                    "    viewed,\n" +
                    "    notification_task_active\n" +
                    "FROM notification_row_temp\n" +
                    "WHERE id IS NOT NULL;");
            // Dropping the renamed copy leaves only the new notification_row for Room's schema
            // check and frees the notification_row_temp name.
            database.execSQL("DROP TABLE notification_row_temp;");

        }
    };

    /**
     * Widens property_row, creates the label and open-house tables, tags existing rows with
     * internal labels, then rebuilds searches and MapViewRecentSearch. The rebuilt definitions no
     * longer have the saved and recent_search columns but add count columns. The labelling inserts
     * read saved and recent_search, so they must run before the rebuilds.
     */
    private static final Migration migration20To21 = new Migration(20, 21) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Add property_row columns
            database.execSQL("ALTER TABLE property_row ADD last_update_date INTEGER;");
            // Apart from view_count further down, each added property_row column is nullable with
            // no default, so existing properties read NULL in all of them.
            database.execSQL("ALTER TABLE property_row ADD last_price_change_date INTEGER;");
            database.execSQL("ALTER TABLE property_row ADD last_price_change_amount INTEGER;");
            database.execSQL("ALTER TABLE property_row ADD list_price_min INTEGER;");
            database.execSQL("ALTER TABLE property_row ADD list_price_max INTEGER;");
            database.execSQL("ALTER TABLE property_row ADD href TEXT;");
            database.execSQL("ALTER TABLE property_row ADD garage INTEGER;");
            database.execSQL("ALTER TABLE property_row ADD lot_sqft INTEGER;");
            database.execSQL("ALTER TABLE property_row ADD sub_type TEXT;");
            database.execSQL("ALTER TABLE property_row ADD year_built TEXT;");
            database.execSQL("ALTER TABLE property_row ADD city TEXT;");
            database.execSQL("ALTER TABLE property_row ADD country TEXT;");
            database.execSQL("ALTER TABLE property_row ADD line TEXT;");
            database.execSQL("ALTER TABLE property_row ADD postal_code TEXT;");
            database.execSQL("ALTER TABLE property_row ADD state TEXT;");
            database.execSQL("ALTER TABLE property_row ADD state_code TEXT;");
            database.execSQL("ALTER TABLE property_row ADD street_direction TEXT;");
            database.execSQL("ALTER TABLE property_row ADD street_name TEXT;");
            database.execSQL("ALTER TABLE property_row ADD street_number TEXT;");
            database.execSQL("ALTER TABLE property_row ADD street_post_direction TEXT;");
            database.execSQL("ALTER TABLE property_row ADD street_suffix TEXT;");
            database.execSQL("ALTER TABLE property_row ADD unit TEXT;");
            database.execSQL("ALTER TABLE property_row ADD beds_display TEXT;");
            database.execSQL("ALTER TABLE property_row ADD baths_display TEXT;");
            database.execSQL("ALTER TABLE property_row ADD sqft_display TEXT;");
            // SQLite only accepts a NOT NULL column in ADD when it has a non-NULL default. DEFAULT
            // 0 supplies one and sets every existing property's count to 0.
            database.execSQL("ALTER TABLE property_row ADD view_count INTEGER NOT NULL DEFAULT 0");

            // Add new tables
            database.execSQL("CREATE TABLE property_label_entries (id INTEGER PRIMARY KEY NOT NULL," +
                    "property_row_id INTEGER NOT NULL," +
                    "label_id INTEGER NOT NULL," +
                    "search_row_id INTEGER," +
                    "created_at INTEGER NOT NULL," +
                    "updated_at INTEGER NOT NULL," +
                    "FOREIGN KEY(property_row_id) REFERENCES property_row(id) ON DELETE CASCADE," +
                    "FOREIGN KEY(label_id) REFERENCES labels(id));"
            );
            // Like property_label_entries above, this table is created before labels even though
            // its label_id references labels(id). SQLite checks foreign keys when rows are
            // written, not when the table is declared. When foreign key enforcement is on,
            // deleting a search also deletes its entries through the cascade. label_id has no
            // action clause.
            database.execSQL("CREATE TABLE search_label_entries (id INTEGER PRIMARY KEY NOT NULL," +
                    "search_row_id INTEGER NOT NULL," +
                    "label_id INTEGER NOT NULL," +
                    "created_at INTEGER NOT NULL," +
                    "updated_at INTEGER NOT NULL," +
                    "FOREIGN KEY(search_row_id) REFERENCES searches(id) ON DELETE CASCADE," +
                    "FOREIGN KEY(label_id) REFERENCES labels(id));"
            );
            // prepopulateLabels is called once this table exists. The entry inserts that follow it
            // bind label ids from InternalLabel as the ? parameter. Their created_at and
            // updated_at come from strftime('%s','now'), which is Unix seconds as text; the
            // INTEGER columns store it as a number. Entry ids are left out, so SQLite assigns them
            // as rowids.
            database.execSQL("CREATE TABLE labels (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "name TEXT NOT NULL," +
                    "internal INTEGER DEFAULT 0 NOT NULL);"
            );
            // With enforcement on, open-house rows go away with their property through the
            // cascade. The index on property_id is created at the end of this step so that lookups
            // by property avoid a full scan.
            database.execSQL("CREATE TABLE open_house (id INTEGER PRIMARY KEY NOT NULL," +
                    "property_id INTEGER NOT NULL," +
                    "start_date INTEGER," +
                    "end_date INTEGER," +
                    "time_zone TEXT," +
                    "dst TEXT," +
                    "FOREIGN KEY(property_id) REFERENCES property_row(id) ON DELETE CASCADE);"
            );

            // Prepopulate labels

            Prepopulate.prepopulateLabels(database, Prepopulate.legacyLabels);

            // Add notifications label to properties
            database.execSQL("INSERT INTO property_label_entries (label_id,property_row_id,created_at,updated_at) SELECT ?,property_row.id,strftime('%s', 'now'),strftime('%s', 'now') FROM property_row;", new Object[]{InternalLabel.getNotifications().getId()});

            // Add saved searches label to new labels
            database.execSQL("INSERT INTO search_label_entries (label_id,search_row_id,created_at,updated_at) SELECT ?,searches.id,strftime('%s', 'now'), strftime('%s', 'now') FROM searches WHERE saved = 1;", new Object[]{InternalLabel.getSavedSearchString().getId()});

            // Add recent searches label to new labels
            database.execSQL("INSERT INTO search_label_entries (label_id,search_row_id,created_at,updated_at) SELECT ?,searches.id,strftime('%s', 'now'), strftime('%s', 'now') FROM searches WHERE recent_search = 1;", new Object[]{InternalLabel.getRecentlyViewedSearchString().getId()});

            // Add searches.view_count and searches.new_listings
            database.execSQL("ALTER TABLE searches RENAME TO searches_temp;");
            // This definition drops saved and recent_search, which is why the label inserts above
            // read those flags first. Example: a search with saved = 1 and recent_search = 1 gets
            // two label entries, while every property gets exactly one notifications entry.
            // new_listings and total_count are added as nullable, and view_count as NOT NULL
            // DEFAULT 0.
            database.execSQL("CREATE TABLE searches(id INTEGER PRIMARY KEY AUTOINCREMENT,search_id TEXT,first_run_date INTEGER,last_run_date INTEGER,run_times INTEGER,listings_viewed INTEGER,member_id TEXT,search_title TEXT,mapi_resource_type TEXT,shape TEXT,sketch_points TEXT,lat_span TEXT,lon_span TEXT,center TEXT,address TEXT,street TEXT,city TEXT,county TEXT,state TEXT,state_code TEXT,zip_code TEXT,radius REAL,neighborhood TEXT,search_points TEXT,price_min INTEGER,price_max INTEGER,beds_min INTEGER,beds_max INTEGER,baths_min REAL,baths_max REAL,sqft_min INTEGER,sqft_max INTEGER,lot_sqft_min INTEGER,lot_sqft_max INTEGER,age_min INTEGER,age_max INTEGER,days_on_market INTEGER,mls_id TEXT,sort TEXT,features TEXT,mapi_community_features TEXT,prop_type TEXT,prop_sub_type TEXT,prop_status TEXT,reduced INTEGER,is_new_listing INTEGER,is_new_construction INTEGER,is_recently_sold INTEGER,is_pending INTEGER,is_contingent INTEGER,is_foreclosure INTEGER,recently_removed_from_mls INTEGER,dogs INTEGER,cats INTEGER,no_pets_allowed INTEGER,no_pet_policy INTEGER,created_date INTEGER,open_house_date_min INTEGER,open_house_date_max INTEGER,school_id TEXT,school_district_id TEXT,smart_search INTEGER,new_listings INTEGER,total_count INTEGER,view_count INTEGER NOT NULL DEFAULT 0);");
            // id is copied explicitly, so the search_row_id values just written to
            // search_label_entries still point at the same searches. Columns missing from the list
            // take their defaults: NULL for new_listings and total_count, 0 for view_count.
            database.execSQL("INSERT INTO searches (id,search_id,first_run_date,last_run_date,run_times,listings_viewed,member_id,search_title,mapi_resource_type,shape,sketch_points,lat_span,lon_span,center,address,street,city,county,state,state_code,zip_code,radius,neighborhood,search_points,price_min,price_max,beds_min,beds_max,baths_min,baths_max,sqft_min,sqft_max,lot_sqft_min,lot_sqft_max,age_min,age_max,days_on_market,mls_id,sort,features,mapi_community_features,prop_type,prop_sub_type,prop_status,reduced,is_new_listing,is_new_construction,is_recently_sold,is_pending,is_contingent,is_foreclosure,recently_removed_from_mls,dogs,cats,no_pets_allowed,no_pet_policy,created_date,open_house_date_min,open_house_date_max,school_id,school_district_id,smart_search) SELECT id,search_id,first_run_date,last_run_date,run_times,listings_viewed,member_id,search_title,mapi_resource_type,shape,sketch_points,lat_span,lon_span,center,address,street,city,county,state,state_code,zip_code,radius,neighborhood,search_points,price_min,price_max,beds_min,beds_max,baths_min,baths_max,sqft_min,sqft_max,lot_sqft_min,lot_sqft_max,age_min,age_max,days_on_market,mls_id,sort,features,mapi_community_features,prop_type,prop_sub_type,prop_status,reduced,is_new_listing,is_new_construction,is_recently_sold,is_pending,is_contingent,is_foreclosure,recently_removed_from_mls,dogs,cats,no_pets_allowed,no_pet_policy,created_date,open_house_date_min,open_house_date_max,school_id,school_district_id,smart_search FROM searches_temp;");
            // Removes the old copy along with its saved and recent_search data, which now exists
            // only as label entries.
            database.execSQL("DROP TABLE searches_temp;");

            // MapViewRecentSearch goes through the same rename, create, copy and drop sequence, so
            // its saved and recent_search columns from step 14 to 15 are removed too. No label
            // entries are made from them.
            database.execSQL("ALTER TABLE MapViewRecentSearch RENAME TO MapViewRecentSearch_temp;");
            // Column list matches the rebuilt searches definition exactly, keeping the two tables
            // the same shape for the later steps that touch both.
            database.execSQL("CREATE TABLE MapViewRecentSearch(id INTEGER PRIMARY KEY AUTOINCREMENT,search_id TEXT,first_run_date INTEGER,last_run_date INTEGER,run_times INTEGER,listings_viewed INTEGER,member_id TEXT,search_title TEXT,mapi_resource_type TEXT,shape TEXT,sketch_points TEXT,lat_span TEXT,lon_span TEXT,center TEXT,address TEXT,street TEXT,city TEXT,county TEXT,state TEXT,state_code TEXT,zip_code TEXT,radius REAL,neighborhood TEXT,search_points TEXT,price_min INTEGER,price_max INTEGER,beds_min INTEGER,beds_max INTEGER,baths_min REAL,baths_max REAL,sqft_min INTEGER,sqft_max INTEGER,lot_sqft_min INTEGER,lot_sqft_max INTEGER,age_min INTEGER,age_max INTEGER,days_on_market INTEGER,mls_id TEXT,sort TEXT,features TEXT,mapi_community_features TEXT,prop_type TEXT,prop_sub_type TEXT,prop_status TEXT,reduced INTEGER,is_new_listing INTEGER,is_new_construction INTEGER,is_recently_sold INTEGER,is_pending INTEGER,is_contingent INTEGER,is_foreclosure INTEGER,recently_removed_from_mls INTEGER,dogs INTEGER,cats INTEGER,no_pets_allowed INTEGER,no_pet_policy INTEGER,created_date INTEGER,open_house_date_min INTEGER,open_house_date_max INTEGER,school_id TEXT,school_district_id TEXT,smart_search INTEGER,new_listings INTEGER,total_count INTEGER,view_count INTEGER NOT NULL DEFAULT 0);");
            // ids are carried over, so AUTOINCREMENT continues above the highest copied id for new
            // rows.
            database.execSQL("INSERT INTO MapViewRecentSearch (id,search_id,first_run_date,last_run_date,run_times,listings_viewed,member_id,search_title,mapi_resource_type,shape,sketch_points,lat_span,lon_span,center,address,street,city,county,state,state_code,zip_code,radius,neighborhood,search_points,price_min,price_max,beds_min,beds_max,baths_min,baths_max,sqft_min,sqft_max,lot_sqft_min,lot_sqft_max,age_min,age_max,days_on_market,mls_id,sort,features,mapi_community_features,prop_type,prop_sub_type,prop_status,reduced,is_new_listing,is_new_construction,is_recently_sold,is_pending,is_contingent,is_foreclosure,recently_removed_from_mls,dogs,cats,no_pets_allowed,no_pet_policy,created_date,open_house_date_min,open_house_date_max,school_id,school_district_id,smart_search) SELECT id,search_id,first_run_date,last_run_date,run_times,listings_viewed,member_id,search_title,mapi_resource_type,shape,sketch_points,lat_span,lon_span,center,address,street,city,county,state,state_code,zip_code,radius,neighborhood,search_points,price_min,price_max,beds_min,beds_max,baths_min,baths_max,sqft_min,sqft_max,lot_sqft_min,lot_sqft_max,age_min,age_max,days_on_market,mls_id,sort,features,mapi_community_features,prop_type,prop_sub_type,prop_status,reduced,is_new_listing,is_new_construction,is_recently_sold,is_pending,is_contingent,is_foreclosure,recently_removed_from_mls,dogs,cats,no_pets_allowed,no_pet_policy,created_date,open_house_date_min,open_house_date_max,school_id,school_district_id,smart_search FROM MapViewRecentSearch_temp;");
            // Dropping the temp table removes the last copy of the old MapViewRecentSearch shape
            // before Room validates the schema.
            database.execSQL("DROP TABLE MapViewRecentSearch_temp;");

            // Create new table indexes
            database.execSQL("CREATE INDEX index_notifications ON notification_row(property_row_id)");
            // Index names are global in an SQLite database, so each needs a distinct name. Indexes
            // on foreign key child columns let SQLite find child rows on a parent delete or
            // cascade without scanning the whole table.
            database.execSQL("CREATE INDEX index_open_house ON open_house(property_id)");
            // Built on the rebuilt searches table. Step 29 to 30 rebuilds searches again and has
            // to create this index once more, because dropping the renamed table drops its indexes
            // with it.
            database.execSQL("CREATE INDEX index_searches ON searches(created_date, last_run_date)");
            // view_count is the NOT NULL column added at the top of this step, so every property
            // has an indexed value from 0 upward.
            database.execSQL("CREATE INDEX index_property_row ON property_row(view_count)");
            // The composite indexes lead with the row id, so they serve lookups by row, or by row
            // and label together. A lookup by label_id alone cannot use them, which the two
            // single-column indexes below cover.
            database.execSQL("CREATE INDEX index_search_label_entries ON search_label_entries(search_row_id, label_id)");
            database.execSQL("CREATE INDEX index_property_label_entries ON property_label_entries(property_row_id, label_id)");
            // Serves queries that list every search carrying a given label, such as one of the
            // internal labels bound in the inserts above.
            database.execSQL("CREATE INDEX index_search_label_id ON search_label_entries(label_id)");
            database.execSQL("CREATE INDEX index_property_label_id ON property_label_entries(label_id)");

        }
    };

    /**
     * Splits push delivery from frequency: adds email and push settings, sets the push flag from
     * the old frequency values, then renames those values. The three UPDATEs depend on this order.
     */
    private static final Migration migration21To22 = new Migration(21, 22) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The email flag defaults to 0 for existing settings, and the email frequency starts
            // as NULL.
            database.execSQL("ALTER TABLE notification_settings ADD is_home_alert_email_enabled INTEGER DEFAULT 0;");
            database.execSQL("ALTER TABLE notification_settings ADD home_alert_email_frequency TEXT;");

            database.execSQL("ALTER TABLE notification_settings ADD is_push_notification_enabled INTEGER DEFAULT 0;");

            // Must run before the two rewrites below, because it matches the old values
            // 'immediate' and 'once_a_day' that they replace. Reordered, it would find no matching
            // rows and leave push off for everyone.
            database.execSQL("UPDATE notification_settings SET is_push_notification_enabled = 1 WHERE notification_frequency IN ('immediate', 'once_a_day');");

            // Worked cases: 'immediate' ends as push 1 with 'realtime', and 'disabled' ends as
            // push 0 with 'realtime', so after this only the push flag tells the two apart.
            database.execSQL("UPDATE notification_settings SET notification_frequency = 'realtime' WHERE notification_frequency IN ('immediate', 'disabled');");

            // 'once_a_day' ends as push 1 with 'daily'. Any other value, and NULL, keeps its
            // frequency and push 0, since IN and = never match NULL.
            database.execSQL("UPDATE notification_settings SET notification_frequency = 'daily' WHERE notification_frequency = 'once_a_day';");
        }
    };

    /**
     * Only adds label data and changes no table shape. It relies on the labels table created in
     * step 20 to 21.
     */
    private static final Migration migration22To23 = new Migration(22, 23) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Prepopulate.prepopulateLabels(database, Prepopulate.defaultLabels);
        }
    };

    private static final Migration migration23To24 = new Migration(23, 24) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The subquery is correlated through search_label_entries.label_id, so for an entry
            // carrying the bound label it returns every search id, and the entry is deleted if its
            // search still exists. For any other label it returns nothing, and the entry stays.
            database.execSQL("DELETE FROM search_label_entries WHERE search_row_id IN (SELECT id FROM searches WHERE search_label_entries.label_id = ?);", new Object[]{InternalLabel.getUpdatesRecentSearches().getId()});
            // Same correlated pattern for the second internal label. Both removals must finish
            // before the next statement counts which searches still have an entry.
            database.execSQL("DELETE FROM search_label_entries WHERE search_row_id IN (SELECT id FROM searches WHERE search_label_entries.label_id = ?);", new Object[]{InternalLabel.getUpdatesSavedSearches().getId()});
            // Deletes searches left with no label entry at all. search_row_id is NOT NULL, so NOT
            // IN is never voided by a NULL. Example: search 7 with only a removed label is
            // deleted; search 8 that also has another label survives.
            database.execSQL("DELETE FROM searches WHERE id NOT IN (SELECT search_row_id FROM search_label_entries);");
        }
    };

    /**
     * list_date is added nullable and then seeded in the next statement.
     */
    private static final Migration migration24To25 = new Migration(24, 25) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE property_row ADD list_date INTEGER;");
            // Seeds list_date from last_update_date for every property; where last_update_date is
            // NULL, list_date stays NULL.
            database.execSQL("UPDATE property_row SET list_date = last_update_date;");
        }
    };

    /**
     * Creates an empty commute_searches table with the same columns as the searches definition
     * from step 20 to 21, plus location_suggestion and two NOT NULL commute fields whose DEFAULT 0
     * covers inserts that leave them out.
     */
    private static final Migration migration25To26 = new Migration(25, 26) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE commute_searches(id INTEGER PRIMARY KEY AUTOINCREMENT,search_id TEXT,first_run_date INTEGER,last_run_date INTEGER,run_times INTEGER,listings_viewed INTEGER,member_id TEXT,search_title TEXT,mapi_resource_type TEXT,shape TEXT,sketch_points TEXT,lat_span TEXT,lon_span TEXT,center TEXT,address TEXT,street TEXT,city TEXT,county TEXT,state TEXT,state_code TEXT,zip_code TEXT,radius REAL,neighborhood TEXT,search_points TEXT,price_min INTEGER,price_max INTEGER,beds_min INTEGER,beds_max INTEGER,baths_min REAL,baths_max REAL,sqft_min INTEGER,sqft_max INTEGER,lot_sqft_min INTEGER,lot_sqft_max INTEGER,age_min INTEGER,age_max INTEGER,days_on_market INTEGER,mls_id TEXT,sort TEXT,features TEXT,mapi_community_features TEXT,prop_type TEXT,prop_sub_type TEXT,prop_status TEXT,reduced INTEGER,is_new_listing INTEGER,is_new_construction INTEGER,is_recently_sold INTEGER,is_pending INTEGER,is_contingent INTEGER,is_foreclosure INTEGER,recently_removed_from_mls INTEGER,dogs INTEGER,cats INTEGER,no_pets_allowed INTEGER,no_pet_policy INTEGER,created_date INTEGER,open_house_date_min INTEGER,open_house_date_max INTEGER,school_id TEXT,school_district_id TEXT,smart_search INTEGER,new_listings INTEGER,total_count INTEGER,view_count INTEGER NOT NULL DEFAULT 0,location_suggestion TEXT,travel_time INTEGER NOT NULL DEFAULT 0,with_traffic INTEGER NOT NULL DEFAULT 0);");
        }
    };

    /**
     * From here on each new search column is added to all three search tables in one step. A table
     * left out would fail Room's schema check and would break the column-by-column copies in step
     * 29 to 30.
     */
    private static final Migration migration26To27 = new Migration(26, 27) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD is_new_plan INTEGER;");
            database.execSQL("ALTER TABLE commute_searches ADD is_new_plan INTEGER;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD is_new_plan INTEGER;");
        }
    };

    /**
     * spec_id is nullable TEXT, so existing properties read NULL.
     */
    private static final Migration migration27To28 = new Migration(27, 28) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE property_row ADD spec_id TEXT;");
        }
    };

    /**
     * hoa_historic_fee exists only for one version: step 29 to 30 rebuilds all three tables and
     * copies its values into no_hoa_fee.
     */
    private static final Migration migration28To29 = new Migration(28, 29) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD hoa_historic_fee INTEGER;");
            database.execSQL("ALTER TABLE searches ADD hoa_fee_max REAL;");

            database.execSQL("ALTER TABLE commute_searches ADD hoa_historic_fee INTEGER;");
            database.execSQL("ALTER TABLE commute_searches ADD hoa_fee_max REAL;");

            database.execSQL("ALTER TABLE MapViewRecentSearch ADD hoa_historic_fee INTEGER;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD hoa_fee_max REAL;");
        }
    };

    /**
     * Rebuilds each search table so that hoa_historic_fee becomes no_hoa_fee and hoa_fee_optional
     * is added. Each table goes through the same rename, create, copy and drop order used in step
     * 19 to 20.
     */
    private static final Migration migration29To30 = new Migration(29, 30) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches RENAME TO searches_temp;");
            database.execSQL("CREATE TABLE searches(id INTEGER PRIMARY KEY AUTOINCREMENT,search_id TEXT,first_run_date INTEGER,last_run_date INTEGER,run_times INTEGER,listings_viewed INTEGER,member_id TEXT,search_title TEXT,mapi_resource_type TEXT,shape TEXT,sketch_points TEXT,lat_span TEXT,lon_span TEXT,center TEXT,address TEXT,street TEXT,city TEXT,county TEXT,state TEXT,state_code TEXT,zip_code TEXT,radius REAL,neighborhood TEXT,search_points TEXT,price_min INTEGER,price_max INTEGER,beds_min INTEGER,beds_max INTEGER,baths_min REAL,baths_max REAL,sqft_min INTEGER,sqft_max INTEGER,lot_sqft_min INTEGER,lot_sqft_max INTEGER,age_min INTEGER,age_max INTEGER,days_on_market INTEGER,mls_id TEXT,sort TEXT,features TEXT,mapi_community_features TEXT,prop_type TEXT,prop_sub_type TEXT,prop_status TEXT,reduced INTEGER,is_new_listing INTEGER,is_new_construction INTEGER,is_recently_sold INTEGER,is_pending INTEGER,is_contingent INTEGER,is_foreclosure INTEGER,recently_removed_from_mls INTEGER,dogs INTEGER,cats INTEGER,no_pets_allowed INTEGER,no_pet_policy INTEGER,created_date INTEGER,open_house_date_min INTEGER,open_house_date_max INTEGER,school_id TEXT,school_district_id TEXT,smart_search INTEGER,new_listings INTEGER,total_count INTEGER,view_count INTEGER NOT NULL DEFAULT 0,is_new_plan INTEGER,no_hoa_fee INTEGER,hoa_fee_max REAL,hoa_fee_optional REAL);");
            // INSERT ... SELECT pairs columns by position, not name: the last three targets
            // (is_new_plan, no_hoa_fee, hoa_fee_max) take is_new_plan, hoa_historic_fee and
            // hoa_fee_max. A search with hoa_historic_fee 1 ends with no_hoa_fee 1, and
            // hoa_fee_optional, which is not listed, becomes NULL.
            database.execSQL("INSERT INTO searches (id,search_id,first_run_date,last_run_date,run_times,listings_viewed,member_id,search_title,mapi_resource_type,shape,sketch_points,lat_span,lon_span,center,address,street,city,county,state,state_code,zip_code,radius,neighborhood,search_points,price_min,price_max,beds_min,beds_max,baths_min,baths_max,sqft_min,sqft_max,lot_sqft_min,lot_sqft_max,age_min,age_max,days_on_market,mls_id,sort,features,mapi_community_features,prop_type,prop_sub_type,prop_status,reduced,is_new_listing,is_new_construction,is_recently_sold,is_pending,is_contingent,is_foreclosure,recently_removed_from_mls,dogs,cats,no_pets_allowed,no_pet_policy,created_date,open_house_date_min,open_house_date_max,school_id,school_district_id,smart_search,is_new_plan,no_hoa_fee,hoa_fee_max) SELECT id,search_id,first_run_date,last_run_date,run_times,listings_viewed,member_id,search_title,mapi_resource_type,shape,sketch_points,lat_span,lon_span,center,address,street,city,county,state,state_code,zip_code,radius,neighborhood,search_points,price_min,price_max,beds_min,beds_max,baths_min,baths_max,sqft_min,sqft_max,lot_sqft_min,lot_sqft_max,age_min,age_max,days_on_market,mls_id,sort,features,mapi_community_features,prop_type,prop_sub_type,prop_status,reduced,is_new_listing,is_new_construction,is_recently_sold,is_pending,is_contingent,is_foreclosure,recently_removed_from_mls,dogs,cats,no_pets_allowed,no_pet_policy,created_date,open_house_date_min,open_house_date_max,school_id,school_district_id,smart_search,is_new_plan,hoa_historic_fee,hoa_fee_max FROM searches_temp;");
            // index_searches moved with the table when it was renamed, so this drop removes it as
            // well and frees its name.
            database.execSQL("DROP TABLE searches_temp;");

            // MapViewRecentSearch gets the same rebuild. It has no index of its own to restore.
            database.execSQL("ALTER TABLE MapViewRecentSearch RENAME TO MapViewRecentSearch_temp;");
            database.execSQL("CREATE TABLE MapViewRecentSearch(id INTEGER PRIMARY KEY AUTOINCREMENT,search_id TEXT,first_run_date INTEGER,last_run_date INTEGER,run_times INTEGER,listings_viewed INTEGER,member_id TEXT,search_title TEXT,mapi_resource_type TEXT,shape TEXT,sketch_points TEXT,lat_span TEXT,lon_span TEXT,center TEXT,address TEXT,street TEXT,city TEXT,county TEXT,state TEXT,state_code TEXT,zip_code TEXT,radius REAL,neighborhood TEXT,search_points TEXT,price_min INTEGER,price_max INTEGER,beds_min INTEGER,beds_max INTEGER,baths_min REAL,baths_max REAL,sqft_min INTEGER,sqft_max INTEGER,lot_sqft_min INTEGER,lot_sqft_max INTEGER,age_min INTEGER,age_max INTEGER,days_on_market INTEGER,mls_id TEXT,sort TEXT,features TEXT,mapi_community_features TEXT,prop_type TEXT,prop_sub_type TEXT,prop_status TEXT,reduced INTEGER,is_new_listing INTEGER,is_new_construction INTEGER,is_recently_sold INTEGER,is_pending INTEGER,is_contingent INTEGER,is_foreclosure INTEGER,recently_removed_from_mls INTEGER,dogs INTEGER,cats INTEGER,no_pets_allowed INTEGER,no_pet_policy INTEGER,created_date INTEGER,open_house_date_min INTEGER,open_house_date_max INTEGER,school_id TEXT,school_district_id TEXT,smart_search INTEGER,new_listings INTEGER,total_count INTEGER,view_count INTEGER NOT NULL DEFAULT 0,is_new_plan INTEGER,no_hoa_fee INTEGER,hoa_fee_max REAL,hoa_fee_optional REAL);");
            // Same positional mapping as the searches copy: hoa_historic_fee values land in
            // no_hoa_fee.
            database.execSQL("INSERT INTO MapViewRecentSearch (id,search_id,first_run_date,last_run_date,run_times,listings_viewed,member_id,search_title,mapi_resource_type,shape,sketch_points,lat_span,lon_span,center,address,street,city,county,state,state_code,zip_code,radius,neighborhood,search_points,price_min,price_max,beds_min,beds_max,baths_min,baths_max,sqft_min,sqft_max,lot_sqft_min,lot_sqft_max,age_min,age_max,days_on_market,mls_id,sort,features,mapi_community_features,prop_type,prop_sub_type,prop_status,reduced,is_new_listing,is_new_construction,is_recently_sold,is_pending,is_contingent,is_foreclosure,recently_removed_from_mls,dogs,cats,no_pets_allowed,no_pet_policy,created_date,open_house_date_min,open_house_date_max,school_id,school_district_id,smart_search,is_new_plan,no_hoa_fee,hoa_fee_max) SELECT id,search_id,first_run_date,last_run_date,run_times,listings_viewed,member_id,search_title,mapi_resource_type,shape,sketch_points,lat_span,lon_span,center,address,street,city,county,state,state_code,zip_code,radius,neighborhood,search_points,price_min,price_max,beds_min,beds_max,baths_min,baths_max,sqft_min,sqft_max,lot_sqft_min,lot_sqft_max,age_min,age_max,days_on_market,mls_id,sort,features,mapi_community_features,prop_type,prop_sub_type,prop_status,reduced,is_new_listing,is_new_construction,is_recently_sold,is_pending,is_contingent,is_foreclosure,recently_removed_from_mls,dogs,cats,no_pets_allowed,no_pet_policy,created_date,open_house_date_min,open_house_date_max,school_id,school_district_id,smart_search,is_new_plan,hoa_historic_fee,hoa_fee_max FROM MapViewRecentSearch_temp;");
            database.execSQL("DROP TABLE MapViewRecentSearch_temp;");

            // Must follow the drop of searches_temp: index names are global, so creating
            // index_searches while the old index still existed would fail with an "already exists"
            // error.
            database.execSQL("CREATE INDEX index_searches ON searches(created_date, last_run_date)");

            // commute_searches has the widest definition, because it also carries its three
            // commute fields through the rebuild.
            database.execSQL("ALTER TABLE commute_searches RENAME TO commute_searches_temp;");
            database.execSQL("CREATE TABLE commute_searches(id INTEGER PRIMARY KEY AUTOINCREMENT,search_id TEXT,first_run_date INTEGER,last_run_date INTEGER,run_times INTEGER,listings_viewed INTEGER,member_id TEXT,search_title TEXT,mapi_resource_type TEXT,shape TEXT,sketch_points TEXT,lat_span TEXT,lon_span TEXT,center TEXT,address TEXT,street TEXT,city TEXT,county TEXT,state TEXT,state_code TEXT,zip_code TEXT,radius REAL,neighborhood TEXT,search_points TEXT,price_min INTEGER,price_max INTEGER,beds_min INTEGER,beds_max INTEGER,baths_min REAL,baths_max REAL,sqft_min INTEGER,sqft_max INTEGER,lot_sqft_min INTEGER,lot_sqft_max INTEGER,age_min INTEGER,age_max INTEGER,days_on_market INTEGER,mls_id TEXT,sort TEXT,features TEXT,mapi_community_features TEXT,prop_type TEXT,prop_sub_type TEXT,prop_status TEXT,reduced INTEGER,is_new_listing INTEGER,is_new_construction INTEGER,is_recently_sold INTEGER,is_pending INTEGER,is_contingent INTEGER,is_foreclosure INTEGER,recently_removed_from_mls INTEGER,dogs INTEGER,cats INTEGER,no_pets_allowed INTEGER,no_pet_policy INTEGER,created_date INTEGER,open_house_date_min INTEGER,open_house_date_max INTEGER,school_id TEXT,school_district_id TEXT,smart_search INTEGER,new_listings INTEGER,total_count INTEGER,view_count INTEGER NOT NULL DEFAULT 0,location_suggestion TEXT,travel_time INTEGER NOT NULL DEFAULT 0,with_traffic INTEGER NOT NULL DEFAULT 0,is_new_plan INTEGER,no_hoa_fee INTEGER,hoa_fee_max REAL,hoa_fee_optional REAL);");
            // Copies location_suggestion, travel_time and with_traffic along with the shared
            // search columns, and maps hoa_historic_fee into no_hoa_fee by position as in the two
            // copies above.
            database.execSQL("INSERT INTO commute_searches (id,search_id,first_run_date,last_run_date,run_times,listings_viewed,member_id,search_title,mapi_resource_type,shape,sketch_points,lat_span,lon_span,center,address,street,city,county,state,state_code,zip_code,radius,neighborhood,search_points,price_min,price_max,beds_min,beds_max,baths_min,baths_max,sqft_min,sqft_max,lot_sqft_min,lot_sqft_max,age_min,age_max,days_on_market,mls_id,sort,features,mapi_community_features,prop_type,prop_sub_type,prop_status,reduced,is_new_listing,is_new_construction,is_recently_sold,is_pending,is_contingent,is_foreclosure,recently_removed_from_mls,dogs,cats,no_pets_allowed,no_pet_policy,created_date,open_house_date_min,open_house_date_max,school_id,school_district_id,smart_search,new_listings,total_count,view_count,location_suggestion,travel_time,with_traffic,is_new_plan,no_hoa_fee,hoa_fee_max) SELECT id,search_id,first_run_date,last_run_date,run_times,listings_viewed,member_id,search_title,mapi_resource_type,shape,sketch_points,lat_span,lon_span,center,address,street,city,county,state,state_code,zip_code,radius,neighborhood,search_points,price_min,price_max,beds_min,beds_max,baths_min,baths_max,sqft_min,sqft_max,lot_sqft_min,lot_sqft_max,age_min,age_max,days_on_market,mls_id,sort,features,mapi_community_features,prop_type,prop_sub_type,prop_status,reduced,is_new_listing,is_new_construction,is_recently_sold,is_pending,is_contingent,is_foreclosure,recently_removed_from_mls,dogs,cats,no_pets_allowed,no_pet_policy,created_date,open_house_date_min,open_house_date_max,school_id,school_district_id,smart_search,new_listings,total_count,view_count,location_suggestion,travel_time,with_traffic,is_new_plan,hoa_historic_fee,hoa_fee_max FROM commute_searches_temp;");
            // After this drop, none of the three tables has a hoa_historic_fee column left.
            database.execSQL("DROP TABLE commute_searches_temp;");
        }
    };

    /**
     * Two nullable flags go on each of the three search tables, six statements in all, keeping the
     * tables the same shape.
     */
    private static final Migration migration30To31 = new Migration(30, 31) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD has_matterport INTEGER;");
            database.execSQL("ALTER TABLE searches ADD has_virtual_tour INTEGER;");

            database.execSQL("ALTER TABLE commute_searches ADD has_matterport INTEGER;");
            database.execSQL("ALTER TABLE commute_searches ADD has_virtual_tour INTEGER;");

            database.execSQL("ALTER TABLE MapViewRecentSearch ADD has_matterport INTEGER;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD has_virtual_tour INTEGER;");
        }
    };

    /**
     * Unlike most steps, this one spells out ADD COLUMN. SQLite requires a non-NULL default for an
     * added NOT NULL column, and DEFAULT 0 sets the flag off for existing settings.
     */
    private static final Migration migration31To32 = new Migration(31, 32) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE notification_settings ADD COLUMN is_pcx_inapp_push_enabled INTEGER NOT NULL DEFAULT 0;");
        }
    };

    /**
     * has_tour is added to all three search tables so that they keep matching column sets.
     */
    private static final Migration migration32To33 = new Migration(32, 33) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD has_tour INTEGER;");
            database.execSQL("ALTER TABLE commute_searches ADD has_tour INTEGER;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD has_tour INTEGER;");
        }
    };

    /**
     * Existing searches in all three tables read NULL for hide_foreclosure until the app writes
     * it.
     */
    private static final Migration migration33To34 = new Migration(33, 34) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD hide_foreclosure INTEGER;");
            database.execSQL("ALTER TABLE commute_searches ADD hide_foreclosure INTEGER;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD hide_foreclosure INTEGER;");
        }
    };

    /**
     * Two nullable property_row columns. lead_forms is TEXT, so any structured value has to be
     * encoded as text by the app.
     */
    private static final Migration migration34To35 = new Migration(34, 35) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE property_row ADD has_leadform INTEGER;");
            database.execSQL("ALTER TABLE property_row ADD lead_forms TEXT;");
        }
    };

    /**
     * Existing properties read NULL for the new amount.
     */
    private static final Migration migration35To36 = new Migration(35, 36) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE property_row ADD price_reduced_amount INTEGER;");
        }
    };

    /**
     * Two flags across three tables, six statements. Each table needs both, or Room's post-upgrade
     * check fails for that table.
     */
    private static final Migration migration36To37 = new Migration(36, 37) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD hide_senior_community INTEGER;");
            database.execSQL("ALTER TABLE commute_searches ADD hide_senior_community INTEGER;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD hide_senior_community INTEGER;");

            database.execSQL("ALTER TABLE searches ADD is_senior_community INTEGER;");
            database.execSQL("ALTER TABLE commute_searches ADD is_senior_community INTEGER;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD is_senior_community INTEGER;");
        }
    };

    /**
     * mpr_id is TEXT in every search table, nullable with no default.
     */
    private static final Migration migration37To38 = new Migration(37, 38) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD mpr_id TEXT;");
            database.execSQL("ALTER TABLE commute_searches ADD mpr_id TEXT;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD mpr_id TEXT;");
        }
    };

    /**
     * has_catchment follows the same three-table pattern as the steps before it.
     */
    private static final Migration migration38To39 = new Migration(38, 39) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD has_catchment INTEGER;");
            database.execSQL("ALTER TABLE commute_searches ADD has_catchment INTEGER;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD has_catchment INTEGER;");
        }
    };

    /**
     * Six columns across three tables, eighteen statements. Each block adds one column to every
     * search table, so a missed statement would make that table fail Room's schema check after the
     * upgrade.
     */
    private static final Migration migration39To40 = new Migration(39, 40) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE searches ADD school_name TEXT;");
            database.execSQL("ALTER TABLE commute_searches ADD school_name TEXT;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD school_name TEXT;");

            database.execSQL("ALTER TABLE searches ADD school_district_name TEXT;");
            database.execSQL("ALTER TABLE commute_searches ADD school_district_name TEXT;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD school_district_name TEXT;");

            database.execSQL("ALTER TABLE searches ADD role TEXT;");
            database.execSQL("ALTER TABLE commute_searches ADD role TEXT;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD role TEXT;");

            database.execSQL("ALTER TABLE searches ADD first_name TEXT;");
            database.execSQL("ALTER TABLE commute_searches ADD first_name TEXT;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD first_name TEXT;");

            database.execSQL("ALTER TABLE searches ADD last_name TEXT;");
            database.execSQL("ALTER TABLE commute_searches ADD last_name TEXT;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD last_name TEXT;");

            database.execSQL("ALTER TABLE searches ADD email TEXT;");
            database.execSQL("ALTER TABLE commute_searches ADD email TEXT;");
            database.execSQL("ALTER TABLE MapViewRecentSearch ADD email TEXT;");
        }
    };

    /**
     * Returns a new array on each call, built from the shared static objects. Room looks
     * migrations up by start and end version, so a database at 1 runs all 37 objects and one at 18
     * runs the 22 steps from 18To19 to 39To40. A new migration has to be added here, or Room has
     * no route to the new version and fails when the database opens.
     */
    public static Migration[] getMigrations() {
        return new Migration[]{migration1To2, migration2To4, migration4To5, migration5To7, migration7To8, migration8To9, migration9To10, migration10To11,
                migration11To12, migration12To13, migration13To14, migration14To15, migration15To16, migration16To17, migration17To18, migration18To19, migration19To20,
                migration20To21, migration21To22, migration22To23, migration23To24, migration24To25, migration25To26, migration26To27, migration27To28, migration28To29,
                migration29To30, migration30To31, migration31To32, migration32To33,
                migration33To34,
                migration34To35, migration35To36, migration36To37, migration37To38, migration38To39, migration39To40
        };
    }
}
