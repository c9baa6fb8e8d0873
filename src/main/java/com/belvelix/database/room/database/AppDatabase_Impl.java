/*
 * Defines a SQLite schema of ten tables and hands out ten lazily built DAOs that share this
 * database instance. createOpenHelper wires a RoomOpenHelper delegate that builds the tables on a
 * fresh file, checks every table after migrations, and turns on foreign keys on each open.
 * createInvalidationTracker registers the same ten tables, so observers are told when any of them
 * changes. clearAllTables empties all ten tables in one transaction, deferring or disabling
 * foreign-key checks so the order of its deletes cannot fail a constraint. Each DAO getter builds
 * its object at most once, under a lock on this instance.
 */
package com.belvelix.database.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belvelix.database.room.dao.CommuteSearchDao;
import com.belvelix.database.room.dao.CommuteSearchDao_Impl;
import com.belvelix.database.room.dao.LabelsDao;
import com.belvelix.database.room.dao.LabelsDao_Impl;
import com.belvelix.database.room.dao.NotificationDao;
import com.belvelix.database.room.dao.NotificationDao_Impl;
import com.belvelix.database.room.dao.NotificationSettingsDao;
import com.belvelix.database.room.dao.NotificationSettingsDao_Impl;
import com.belvelix.database.room.dao.OpenHouseDao;
import com.belvelix.database.room.dao.OpenHouseDao_Impl;
import com.belvelix.database.room.dao.PropertyDao;
import com.belvelix.database.room.dao.PropertyDao_Impl;
import com.belvelix.database.room.dao.PropertyLabelEntriesDao;
import com.belvelix.database.room.dao.PropertyLabelEntriesDao_Impl;
import com.belvelix.database.room.dao.SearchDao;
import com.belvelix.database.room.dao.SearchDao_Impl;
import com.belvelix.database.room.dao.SearchLabelEntriesDao;
import com.belvelix.database.room.dao.SearchLabelEntriesDao_Impl;
import com.belvelix.database.room.dao.ViewportSearchDao;
import com.belvelix.database.room.dao.ViewportSearchDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database type whose overrides are called by Room's database base class: one supplies
 * the open helper, one the invalidation tracker, one the table wipe, and the rest are the ten DAO
 * getters. The fields below hold the cached DAOs.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Null until notificationDao first runs. It is volatile so that a thread reading it without the
   * lock in the getter sees a fully built object published by another thread, not a
   * half-initialised one.
   */
  private volatile NotificationDao _notificationDao;

  /**
   * Filled once by notificationSettingsDao and returned unchanged on every later call.
   */
  private volatile NotificationSettingsDao _notificationSettingsDao;

  /**
   * Filled once by propertyDao. Like every field here, it is written only inside a block
   * synchronized on this.
   */
  private volatile PropertyDao _propertyDao;

  /**
   * Filled once by searchDao. It stays null if that getter is never called.
   */
  private volatile SearchDao _searchDao;

  /**
   * Filled once by viewportSearchDao.
   */
  private volatile ViewportSearchDao _viewportSearchDao;

  /**
   * Filled once by labelsDao.
   */
  private volatile LabelsDao _labelsDao;

  /**
   * Filled once by propertyLabelEntriesDao.
   */
  private volatile PropertyLabelEntriesDao _propertyLabelEntriesDao;

  /**
   * Filled once by openHouseDao.
   */
  private volatile OpenHouseDao _openHouseDao;

  /**
   * Filled once by searchLabelEntriesDao.
   */
  private volatile SearchLabelEntriesDao _searchLabelEntriesDao;

  /**
   * Filled once by commuteSearchDao. It follows the same volatile, lock-on-first-use pattern as
   * the nine fields above.
   */
  private volatile CommuteSearchDao _commuteSearchDao;

  /**
   * Called by the base class while the database object is being built. The helper it returns opens
   * the file named in the configuration and sends create, upgrade and open events to the
   * RoomOpenHelper callback built here, so every schema step passes through the delegate below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 40 passed to Delegate is the schema version compared with the file's stored version. A
    // fresh file runs createAllTables. An older file runs the configured migrations, then
    // validateMigration. An older file with no migration path can fall back to dropAllTables plus
    // createAllTables when destructive migration is allowed. The first hash string passed after
    // the delegate must equal the one written in createAllTables. RoomOpenHelper also accepts the
    // second hash when it checks the stored value.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(40) {
      // Runs on a file that has no schema yet. It builds all ten tables and their indices, then
      // writes the identity hash that later opens compare. A table may name a foreign-key parent
      // that is created further down, for example notification_row referencing property_row,
      // because SQLite resolves those references when rows are written, not when a table is
      // created.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is TEXT and must be supplied by the caller, because nothing generates it.
        // property_row_id may be NULL, and a NULL value is exempt from the foreign key. With NO
        // ACTION, deleting a property_row that a notification still points at fails while foreign
        // keys are enforced; the notification is neither cleared nor removed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_row` (`id` TEXT NOT NULL, `group_id` INTEGER, `property_row_id` INTEGER, `member_id` TEXT, `source` TEXT, `source_id` TEXT, `change_type` TEXT, `created_at` INTEGER, `dismissed` INTEGER, `viewed` INTEGER, `notification_task_active` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`property_row_id`) REFERENCES `property_row`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Index on the child column, so SQLite can find the notifications tied to one property_row
        // quickly. This helps ordinary queries and the foreign-key check that runs when a
        // property_row is deleted.
        _db.execSQL("CREATE  INDEX `index_notifications` ON `notification_row` (`property_row_id`)");
        // Settings rows keyed by a generated id. is_pcx_inapp_push_enabled is the only NOT NULL
        // column, so every insert must give it a value, while all the other columns accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `member_id` TEXT, `last_notification_check_date` INTEGER, `most_recent_notification_date` INTEGER, `notification_frequency` TEXT, `is_notification_fetch_job_active` INTEGER, `home_alert_email_frequency` TEXT, `is_home_alert_email_enabled` INTEGER, `is_push_notification_enabled` INTEGER, `is_pcx_inapp_push_enabled` INTEGER NOT NULL)");
        // Wide listing row keyed by a generated id, which other tables store as property_row_id
        // or, in open_house, as property_id. view_count is its only NOT NULL column. Some values
        // appear both as TEXT and as INTEGER, such as price and price_raw, or sqft and sqft_raw.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `property_row` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `member_id` TEXT, `property_id` INTEGER, `listing_id` INTEGER, `plan_id` INTEGER, `udb_listing_id` INTEGER, `community_id` INTEGER, `address` TEXT, `address_with_neighborhood` TEXT, `name` TEXT, `lat` REAL, `lon` REAL, `prop_status` TEXT, `prop_type` TEXT, `source` TEXT, `short_price` TEXT, `price` TEXT, `price_raw` INTEGER, `beds` TEXT, `baths` TEXT, `baths_full` INTEGER, `baths_half` INTEGER, `lot_size` TEXT, `sqft` TEXT, `sqft_raw` INTEGER, `photo` TEXT, `photo_count` INTEGER, `pet_policy` TEXT, `is_turbo` INTEGER, `turbo_compaign_id` TEXT, `agent_photo` TEXT, `agent_name` TEXT, `advertiser_id` INTEGER, `office_name` TEXT, `is_showcase` INTEGER, `is_cobroker` INTEGER, `is_new_listing` INTEGER, `is_foreclosure` INTEGER, `is_pending` INTEGER, `is_contingent` INTEGER, `recently_removed_from_mls` INTEGER, `price_reduced` INTEGER, `is_expired` INTEGER, `has_specials` INTEGER, `list_date` INTEGER, `removed_from_mls_date` INTEGER, `sold_date` INTEGER, `open_house_start_date` INTEGER, `list_tracking` TEXT, `last_update_date` INTEGER, `last_price_change_date` INTEGER, `last_price_change_amount` INTEGER, `list_price_min` INTEGER, `list_price_max` INTEGER, `href` TEXT, `garage` INTEGER, `lot_sqft` INTEGER, `sub_type` TEXT, `year_built` TEXT, `city` TEXT, `country` TEXT, `line` TEXT, `postal_code` TEXT, `state` TEXT, `state_code` TEXT, `street_direction` TEXT, `street_name` TEXT, `street_number` TEXT, `street_post_direction` TEXT, `street_suffix` TEXT, `unit` TEXT, `beds_display` TEXT, `baths_display` TEXT, `sqft_display` TEXT, `view_count` INTEGER NOT NULL, `spec_id` TEXT, `has_leadform` INTEGER, `lead_forms` TEXT, `price_reduced_amount` INTEGER)");
        // Single-column index, so queries that filter or sort on view_count need not scan the
        // whole wide table.
        _db.execSQL("CREATE  INDEX `index_property_row` ON `property_row` (`view_count`)");
        // Saved search criteria keyed by a generated id, which search_label_entries references.
        // view_count is the only NOT NULL column. Ranges are stored as nullable min/max pairs,
        // such as price_min and price_max, or baths_min and baths_max (which are REAL).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `search_id` TEXT, `first_run_date` INTEGER, `last_run_date` INTEGER, `run_times` INTEGER, `listings_viewed` INTEGER, `member_id` TEXT, `search_title` TEXT, `mapi_resource_type` TEXT, `shape` TEXT, `sketch_points` TEXT, `lat_span` TEXT, `lon_span` TEXT, `center` TEXT, `address` TEXT, `street` TEXT, `city` TEXT, `county` TEXT, `state` TEXT, `state_code` TEXT, `zip_code` TEXT, `radius` REAL, `neighborhood` TEXT, `search_points` TEXT, `price_min` INTEGER, `price_max` INTEGER, `beds_min` INTEGER, `beds_max` INTEGER, `baths_min` REAL, `baths_max` REAL, `sqft_min` INTEGER, `sqft_max` INTEGER, `lot_sqft_min` INTEGER, `lot_sqft_max` INTEGER, `age_min` INTEGER, `age_max` INTEGER, `days_on_market` INTEGER, `mls_id` TEXT, `sort` TEXT, `features` TEXT, `mapi_community_features` TEXT, `prop_type` TEXT, `prop_sub_type` TEXT, `prop_status` TEXT, `no_hoa_fee` INTEGER, `hoa_fee_max` REAL, `hoa_fee_optional` REAL, `reduced` INTEGER, `is_new_listing` INTEGER, `is_new_construction` INTEGER, `is_new_plan` INTEGER, `is_recently_sold` INTEGER, `is_pending` INTEGER, `is_contingent` INTEGER, `is_foreclosure` INTEGER, `hide_foreclosure` INTEGER, `is_senior_community` INTEGER, `hide_senior_community` INTEGER, `has_matterport` INTEGER, `has_virtual_tour` INTEGER, `has_tour` INTEGER, `recently_removed_from_mls` INTEGER, `dogs` INTEGER, `cats` INTEGER, `no_pets_allowed` INTEGER, `no_pet_policy` INTEGER, `created_date` INTEGER, `open_house_date_min` INTEGER, `open_house_date_max` INTEGER, `school_id` TEXT, `school_district_id` TEXT, `smart_search` INTEGER, `new_listings` INTEGER, `total_count` INTEGER, `view_count` INTEGER NOT NULL, `mpr_id` TEXT, `has_catchment` INTEGER, `school_name` TEXT, `school_district_name` TEXT, `role` TEXT, `first_name` TEXT, `last_name` TEXT, `email` TEXT)");
        // The index is ordered created_date, then last_run_date. SQLite can use it for filters or
        // sorts on created_date alone or on both columns, but not for last_run_date alone.
        _db.execSQL("CREATE  INDEX `index_searches` ON `searches` (`created_date`, `last_run_date`)");
        // Has the same column names and types as searches, but in a different order: new_listings,
        // total_count and view_count come last. It has no index. No table holds a foreign key into
        // it, so deleting its rows triggers no cascade or check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MapViewRecentSearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `search_id` TEXT, `first_run_date` INTEGER, `last_run_date` INTEGER, `run_times` INTEGER, `listings_viewed` INTEGER, `member_id` TEXT, `search_title` TEXT, `mapi_resource_type` TEXT, `shape` TEXT, `sketch_points` TEXT, `lat_span` TEXT, `lon_span` TEXT, `center` TEXT, `address` TEXT, `street` TEXT, `city` TEXT, `county` TEXT, `state` TEXT, `state_code` TEXT, `zip_code` TEXT, `radius` REAL, `neighborhood` TEXT, `search_points` TEXT, `price_min` INTEGER, `price_max` INTEGER, `beds_min` INTEGER, `beds_max` INTEGER, `baths_min` REAL, `baths_max` REAL, `sqft_min` INTEGER, `sqft_max` INTEGER, `lot_sqft_min` INTEGER, `lot_sqft_max` INTEGER, `age_min` INTEGER, `age_max` INTEGER, `days_on_market` INTEGER, `mls_id` TEXT, `sort` TEXT, `features` TEXT, `mapi_community_features` TEXT, `prop_type` TEXT, `prop_sub_type` TEXT, `prop_status` TEXT, `no_hoa_fee` INTEGER, `hoa_fee_max` REAL, `hoa_fee_optional` REAL, `reduced` INTEGER, `is_new_listing` INTEGER, `is_new_construction` INTEGER, `is_new_plan` INTEGER, `is_recently_sold` INTEGER, `is_pending` INTEGER, `is_contingent` INTEGER, `is_foreclosure` INTEGER, `hide_foreclosure` INTEGER, `is_senior_community` INTEGER, `hide_senior_community` INTEGER, `has_matterport` INTEGER, `has_virtual_tour` INTEGER, `has_tour` INTEGER, `recently_removed_from_mls` INTEGER, `dogs` INTEGER, `cats` INTEGER, `no_pets_allowed` INTEGER, `no_pet_policy` INTEGER, `created_date` INTEGER, `open_house_date_min` INTEGER, `open_house_date_max` INTEGER, `school_id` TEXT, `school_district_id` TEXT, `smart_search` INTEGER, `mpr_id` TEXT, `has_catchment` INTEGER, `school_name` TEXT, `school_district_name` TEXT, `role` TEXT, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `new_listings` INTEGER, `total_count` INTEGER, `view_count` INTEGER NOT NULL)");
        // id, name and internal are all NOT NULL. Both label-entry tables point their label_id
        // here with NO ACTION, so a label still used by an entry cannot be deleted while foreign
        // keys are enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `labels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `internal` INTEGER NOT NULL)");
        // Links a property_row to a label. Deleting the property_row cascades and removes its
        // entries. search_row_id is a plain nullable column with no foreign key, so the database
        // does not tie it to any searches row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `property_label_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `property_row_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `search_row_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, FOREIGN KEY(`property_row_id`) REFERENCES `property_row`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`label_id`) REFERENCES `labels`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The composite index leads with property_row_id, so it serves lookups by property and the
        // cascade from property_row. A lookup by label_id alone cannot use it; the next index
        // covers that case.
        _db.execSQL("CREATE  INDEX `index_property_label_entries` ON `property_label_entries` (`property_row_id`, `label_id`)");
        // Lets SQLite find all entries for one label, including the NO ACTION check that runs when
        // a labels row is deleted.
        _db.execSQL("CREATE  INDEX `index_property_label_id` ON `property_label_entries` (`label_id`)");
        // property_id here holds property_row.id, the generated row key, not the
        // property_row.property_id column. Each open house is removed by cascade when its
        // property_row is deleted. The date columns are nullable INTEGERs, and time_zone and dst
        // are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `open_house` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `property_id` INTEGER NOT NULL, `start_date` INTEGER, `end_date` INTEGER, `time_zone` TEXT, `dst` TEXT, FOREIGN KEY(`property_id`) REFERENCES `property_row`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the foreign-key column, so the cascade from a deleted property_row finds the
        // matching open houses without a table scan.
        _db.execSQL("CREATE  INDEX `index_open_house` ON `open_house` (`property_id`)");
        // Mirrors property_label_entries for saved searches. search_row_id is required and
        // cascades from searches.id. label_id is required and blocks deleting a label that is
        // still in use.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_label_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_row_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, FOREIGN KEY(`search_row_id`) REFERENCES `searches`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`label_id`) REFERENCES `labels`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Leads with search_row_id, which serves lookups by search and the cascade when a searches
        // row is deleted.
        _db.execSQL("CREATE  INDEX `index_search_label_entries` ON `search_label_entries` (`search_row_id`, `label_id`)");
        // Covers lookups by label_id alone, including the check made when a label is deleted.
        _db.execSQL("CREATE  INDEX `index_search_label_id` ON `search_label_entries` (`label_id`)");
        // Has all 83 searches columns plus location_suggestion, travel_time and with_traffic.
        // travel_time and with_traffic are NOT NULL, so inserts must supply them. This table has
        // no index and no foreign keys in either direction.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `commute_searches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `search_id` TEXT, `first_run_date` INTEGER, `last_run_date` INTEGER, `run_times` INTEGER, `listings_viewed` INTEGER, `member_id` TEXT, `search_title` TEXT, `mapi_resource_type` TEXT, `shape` TEXT, `sketch_points` TEXT, `lat_span` TEXT, `lon_span` TEXT, `center` TEXT, `address` TEXT, `street` TEXT, `city` TEXT, `county` TEXT, `state` TEXT, `state_code` TEXT, `zip_code` TEXT, `radius` REAL, `neighborhood` TEXT, `search_points` TEXT, `price_min` INTEGER, `price_max` INTEGER, `beds_min` INTEGER, `beds_max` INTEGER, `baths_min` REAL, `baths_max` REAL, `sqft_min` INTEGER, `sqft_max` INTEGER, `lot_sqft_min` INTEGER, `lot_sqft_max` INTEGER, `age_min` INTEGER, `age_max` INTEGER, `days_on_market` INTEGER, `mls_id` TEXT, `sort` TEXT, `features` TEXT, `mapi_community_features` TEXT, `prop_type` TEXT, `prop_sub_type` TEXT, `prop_status` TEXT, `no_hoa_fee` INTEGER, `hoa_fee_max` REAL, `hoa_fee_optional` REAL, `reduced` INTEGER, `is_new_listing` INTEGER, `is_new_construction` INTEGER, `is_new_plan` INTEGER, `is_recently_sold` INTEGER, `is_pending` INTEGER, `is_contingent` INTEGER, `is_foreclosure` INTEGER, `hide_foreclosure` INTEGER, `is_senior_community` INTEGER, `hide_senior_community` INTEGER, `has_matterport` INTEGER, `has_virtual_tour` INTEGER, `has_tour` INTEGER, `recently_removed_from_mls` INTEGER, `dogs` INTEGER, `cats` INTEGER, `no_pets_allowed` INTEGER, `no_pet_policy` INTEGER, `created_date` INTEGER, `open_house_date_min` INTEGER, `open_house_date_max` INTEGER, `school_id` TEXT, `school_district_id` TEXT, `smart_search` INTEGER, `mpr_id` TEXT, `has_catchment` INTEGER, `school_name` TEXT, `school_district_name` TEXT, `role` TEXT, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `location_suggestion` TEXT, `travel_time` INTEGER NOT NULL, `with_traffic` INTEGER NOT NULL, `new_listings` INTEGER, `total_count` INTEGER, `view_count` INTEGER NOT NULL)");
        // room_master_table holds one row, whose identity_hash RoomOpenHelper reads on every open
        // and compares with the hash passed to its constructor. A mismatch means the file's schema
        // does not match this code, and the open fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed key keeps exactly one row, so running this again replaces
        // the stored hash instead of adding a second row. The string must equal the first hash
        // argument given to RoomOpenHelper above.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8f25caa1d720a1f7d460ffd984fb7ad1\")");
      }

      // Used when the helper discards the old schema instead of migrating it; createAllTables then
      // runs again. IF EXISTS lets it run on a file where some of the ten tables are missing.
      // room_master_table is left in place, and createAllTables overwrites its single row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drops follow the creation order. Dropping a table also removes its indices, so no
        // separate DROP INDEX is needed.
        _db.execSQL("DROP TABLE IF EXISTS `notification_row`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `property_row`");
        _db.execSQL("DROP TABLE IF EXISTS `searches`");
        _db.execSQL("DROP TABLE IF EXISTS `MapViewRecentSearch`");
        _db.execSQL("DROP TABLE IF EXISTS `labels`");
        _db.execSQL("DROP TABLE IF EXISTS `property_label_entries`");
        _db.execSQL("DROP TABLE IF EXISTS `open_house`");
        _db.execSQL("DROP TABLE IF EXISTS `search_label_entries`");
        _db.execSQL("DROP TABLE IF EXISTS `commute_searches`");
      }

      // Called by RoomOpenHelper after createAllTables has built a brand-new file. It forwards the
      // event to each callback registered on the builder, in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when no callbacks were registered, and the check skips the loop
        // in that case.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration has finished. It prepares the connection
      // before any user callback sees it.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class, so later base-class calls can reach this open
        // database.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off on each new connection, so it is switched on
        // here. Without it, the CASCADE deletes from property_row and searches, and the NO ACTION
        // checks on labels and property_row, would not run. It comes before the callbacks, so they
        // already run with enforcement on.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection, so writes to the tables listed in
        // createInvalidationTracker can be reported to observers.
        internalInitInvalidationTracker(_db);
        // Callbacks get onOpen last, after foreign keys and tracking are active, following the
        // same null-guarded loop as onCreate.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before any migration step runs on an older file. DBUtil.dropFtsSyncTriggers removes
      // the content-sync triggers used by full-text tables, so migrations can change tables
      // without those triggers firing. This schema creates no full-text tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Runs after migrations bring an older file to version 40. For each of the ten tables it
      // builds the expected TableInfo in code and compares it with TableInfo.read, which reads the
      // live schema from the file. The first mismatch throws IllegalStateException with both
      // descriptions, so the open fails instead of letting DAOs run against a schema that differs.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial capacity equals the column count, 11 here. Keys are column names, so a
        // column's position in the CREATE statement plays no part in the comparison; only its
        // name, type, NOT NULL flag and primary-key position do.
        final HashMap<String, TableInfo.Column> _columnsNotificationRow = new HashMap<String, TableInfo.Column>(11);
        // The Column arguments are name, declared type, notNull and primary-key position. A
        // position of 1 marks the first, here the only, key column, and 0 marks a column outside
        // the key. id is this table's only notNull column, matching TEXT NOT NULL in the CREATE.
        _columnsNotificationRow.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsNotificationRow.put("group_id", new TableInfo.Column("group_id", "INTEGER", false, 0));
        _columnsNotificationRow.put("property_row_id", new TableInfo.Column("property_row_id", "INTEGER", false, 0));
        _columnsNotificationRow.put("member_id", new TableInfo.Column("member_id", "TEXT", false, 0));
        _columnsNotificationRow.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsNotificationRow.put("source_id", new TableInfo.Column("source_id", "TEXT", false, 0));
        _columnsNotificationRow.put("change_type", new TableInfo.Column("change_type", "TEXT", false, 0));
        _columnsNotificationRow.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0));
        _columnsNotificationRow.put("dismissed", new TableInfo.Column("dismissed", "INTEGER", false, 0));
        _columnsNotificationRow.put("viewed", new TableInfo.Column("viewed", "INTEGER", false, 0));
        _columnsNotificationRow.put("notification_task_active", new TableInfo.Column("notification_task_active", "INTEGER", false, 0));
        // Sized for the single foreign key that this table declares.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationRow = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child
        // columns and parent columns. A migration that changed either action clause, for example
        // to CASCADE, would make this check fail.
        _foreignKeysNotificationRow.add(new TableInfo.ForeignKey("property_row", "NO ACTION", "NO ACTION", Arrays.asList("property_row_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNotificationRow = new HashSet<TableInfo.Index>(1);
        // The Index arguments are name, unique flag and ordered columns. false matches the plain,
        // non-unique CREATE INDEX in createAllTables.
        _indicesNotificationRow.add(new TableInfo.Index("index_notifications", false, Arrays.asList("property_row_id")));
        // The expected description joins the table name, columns, foreign keys and indices; equals
        // compares each of these parts.
        final TableInfo _infoNotificationRow = new TableInfo("notification_row", _columnsNotificationRow, _foreignKeysNotificationRow, _indicesNotificationRow);
        // Reads the table's real columns, foreign keys and indices from the file's own catalog.
        final TableInfo _existingNotificationRow = TableInfo.read(_db, "notification_row");
        // For example, if a migration had created group_id as INTEGER NOT NULL, read would report
        // notNull true while the expected column says false, so equals returns false and the open
        // stops here.
        if (! _infoNotificationRow.equals(_existingNotificationRow)) {
          throw new IllegalStateException("Migration didn't properly handle notification_row(com.belvelix.database.room.table.NotificationRoomModel).\n"
                  + " Expected:\n" + _infoNotificationRow + "\n"
                  + " Found:\n" + _existingNotificationRow);
        }
        // Ten columns, matching the ten puts that follow.
        final HashMap<String, TableInfo.Column> _columnsNotificationSettings = new HashMap<String, TableInfo.Column>(10);
        // id has notNull false because the CREATE declares INTEGER PRIMARY KEY AUTOINCREMENT
        // without NOT NULL. A migration that declared NOT NULL would fail this check.
        _columnsNotificationSettings.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsNotificationSettings.put("member_id", new TableInfo.Column("member_id", "TEXT", false, 0));
        _columnsNotificationSettings.put("last_notification_check_date", new TableInfo.Column("last_notification_check_date", "INTEGER", false, 0));
        _columnsNotificationSettings.put("most_recent_notification_date", new TableInfo.Column("most_recent_notification_date", "INTEGER", false, 0));
        _columnsNotificationSettings.put("notification_frequency", new TableInfo.Column("notification_frequency", "TEXT", false, 0));
        _columnsNotificationSettings.put("is_notification_fetch_job_active", new TableInfo.Column("is_notification_fetch_job_active", "INTEGER", false, 0));
        _columnsNotificationSettings.put("home_alert_email_frequency", new TableInfo.Column("home_alert_email_frequency", "TEXT", false, 0));
        _columnsNotificationSettings.put("is_home_alert_email_enabled", new TableInfo.Column("is_home_alert_email_enabled", "INTEGER", false, 0));
        _columnsNotificationSettings.put("is_push_notification_enabled", new TableInfo.Column("is_push_notification_enabled", "INTEGER", false, 0));
        // The single true matches NOT NULL on is_pcx_inapp_push_enabled. A migration that adds
        // this column must declare it NOT NULL, which SQLite accepts in ALTER TABLE ADD COLUMN
        // only together with a non-NULL default.
        _columnsNotificationSettings.put("is_pcx_inapp_push_enabled", new TableInfo.Column("is_pcx_inapp_push_enabled", "INTEGER", true, 0));
        // Empty sets record that this table has neither foreign keys nor indices. A stray index
        // created by a migration would make the sets differ, and the check would fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationSettings = new TableInfo("notification_settings", _columnsNotificationSettings, _foreignKeysNotificationSettings, _indicesNotificationSettings);
        final TableInfo _existingNotificationSettings = TableInfo.read(_db, "notification_settings");
        if (! _infoNotificationSettings.equals(_existingNotificationSettings)) {
          throw new IllegalStateException("Migration didn't properly handle notification_settings(com.belvelix.database.room.table.NotificationSettingsRoomModel).\n"
                  + " Expected:\n" + _infoNotificationSettings + "\n"
                  + " Found:\n" + _existingNotificationSettings);
        }
        // 79 columns, matching the 79 puts that follow.
        final HashMap<String, TableInfo.Column> _columnsPropertyRow = new HashMap<String, TableInfo.Column>(79);
        // A nullable generated key, as in the CREATE: INTEGER PRIMARY KEY AUTOINCREMENT with no
        // NOT NULL.
        _columnsPropertyRow.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsPropertyRow.put("member_id", new TableInfo.Column("member_id", "TEXT", false, 0));
        _columnsPropertyRow.put("property_id", new TableInfo.Column("property_id", "INTEGER", false, 0));
        _columnsPropertyRow.put("listing_id", new TableInfo.Column("listing_id", "INTEGER", false, 0));
        _columnsPropertyRow.put("plan_id", new TableInfo.Column("plan_id", "INTEGER", false, 0));
        _columnsPropertyRow.put("udb_listing_id", new TableInfo.Column("udb_listing_id", "INTEGER", false, 0));
        _columnsPropertyRow.put("community_id", new TableInfo.Column("community_id", "INTEGER", false, 0));
        _columnsPropertyRow.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsPropertyRow.put("address_with_neighborhood", new TableInfo.Column("address_with_neighborhood", "TEXT", false, 0));
        _columnsPropertyRow.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPropertyRow.put("lat", new TableInfo.Column("lat", "REAL", false, 0));
        _columnsPropertyRow.put("lon", new TableInfo.Column("lon", "REAL", false, 0));
        _columnsPropertyRow.put("prop_status", new TableInfo.Column("prop_status", "TEXT", false, 0));
        _columnsPropertyRow.put("prop_type", new TableInfo.Column("prop_type", "TEXT", false, 0));
        _columnsPropertyRow.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsPropertyRow.put("short_price", new TableInfo.Column("short_price", "TEXT", false, 0));
        _columnsPropertyRow.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        _columnsPropertyRow.put("price_raw", new TableInfo.Column("price_raw", "INTEGER", false, 0));
        _columnsPropertyRow.put("beds", new TableInfo.Column("beds", "TEXT", false, 0));
        _columnsPropertyRow.put("baths", new TableInfo.Column("baths", "TEXT", false, 0));
        _columnsPropertyRow.put("baths_full", new TableInfo.Column("baths_full", "INTEGER", false, 0));
        _columnsPropertyRow.put("baths_half", new TableInfo.Column("baths_half", "INTEGER", false, 0));
        _columnsPropertyRow.put("lot_size", new TableInfo.Column("lot_size", "TEXT", false, 0));
        _columnsPropertyRow.put("sqft", new TableInfo.Column("sqft", "TEXT", false, 0));
        _columnsPropertyRow.put("sqft_raw", new TableInfo.Column("sqft_raw", "INTEGER", false, 0));
        _columnsPropertyRow.put("photo", new TableInfo.Column("photo", "TEXT", false, 0));
        _columnsPropertyRow.put("photo_count", new TableInfo.Column("photo_count", "INTEGER", false, 0));
        _columnsPropertyRow.put("pet_policy", new TableInfo.Column("pet_policy", "TEXT", false, 0));
        _columnsPropertyRow.put("is_turbo", new TableInfo.Column("is_turbo", "INTEGER", false, 0));
        _columnsPropertyRow.put("turbo_compaign_id", new TableInfo.Column("turbo_compaign_id", "TEXT", false, 0));
        _columnsPropertyRow.put("agent_photo", new TableInfo.Column("agent_photo", "TEXT", false, 0));
        _columnsPropertyRow.put("agent_name", new TableInfo.Column("agent_name", "TEXT", false, 0));
        _columnsPropertyRow.put("advertiser_id", new TableInfo.Column("advertiser_id", "INTEGER", false, 0));
        _columnsPropertyRow.put("office_name", new TableInfo.Column("office_name", "TEXT", false, 0));
        _columnsPropertyRow.put("is_showcase", new TableInfo.Column("is_showcase", "INTEGER", false, 0));
        _columnsPropertyRow.put("is_cobroker", new TableInfo.Column("is_cobroker", "INTEGER", false, 0));
        _columnsPropertyRow.put("is_new_listing", new TableInfo.Column("is_new_listing", "INTEGER", false, 0));
        _columnsPropertyRow.put("is_foreclosure", new TableInfo.Column("is_foreclosure", "INTEGER", false, 0));
        _columnsPropertyRow.put("is_pending", new TableInfo.Column("is_pending", "INTEGER", false, 0));
        _columnsPropertyRow.put("is_contingent", new TableInfo.Column("is_contingent", "INTEGER", false, 0));
        _columnsPropertyRow.put("recently_removed_from_mls", new TableInfo.Column("recently_removed_from_mls", "INTEGER", false, 0));
        _columnsPropertyRow.put("price_reduced", new TableInfo.Column("price_reduced", "INTEGER", false, 0));
        _columnsPropertyRow.put("is_expired", new TableInfo.Column("is_expired", "INTEGER", false, 0));
        _columnsPropertyRow.put("has_specials", new TableInfo.Column("has_specials", "INTEGER", false, 0));
        _columnsPropertyRow.put("list_date", new TableInfo.Column("list_date", "INTEGER", false, 0));
        _columnsPropertyRow.put("removed_from_mls_date", new TableInfo.Column("removed_from_mls_date", "INTEGER", false, 0));
        _columnsPropertyRow.put("sold_date", new TableInfo.Column("sold_date", "INTEGER", false, 0));
        _columnsPropertyRow.put("open_house_start_date", new TableInfo.Column("open_house_start_date", "INTEGER", false, 0));
        _columnsPropertyRow.put("list_tracking", new TableInfo.Column("list_tracking", "TEXT", false, 0));
        _columnsPropertyRow.put("last_update_date", new TableInfo.Column("last_update_date", "INTEGER", false, 0));
        _columnsPropertyRow.put("last_price_change_date", new TableInfo.Column("last_price_change_date", "INTEGER", false, 0));
        _columnsPropertyRow.put("last_price_change_amount", new TableInfo.Column("last_price_change_amount", "INTEGER", false, 0));
        _columnsPropertyRow.put("list_price_min", new TableInfo.Column("list_price_min", "INTEGER", false, 0));
        _columnsPropertyRow.put("list_price_max", new TableInfo.Column("list_price_max", "INTEGER", false, 0));
        _columnsPropertyRow.put("href", new TableInfo.Column("href", "TEXT", false, 0));
        _columnsPropertyRow.put("garage", new TableInfo.Column("garage", "INTEGER", false, 0));
        _columnsPropertyRow.put("lot_sqft", new TableInfo.Column("lot_sqft", "INTEGER", false, 0));
        _columnsPropertyRow.put("sub_type", new TableInfo.Column("sub_type", "TEXT", false, 0));
        _columnsPropertyRow.put("year_built", new TableInfo.Column("year_built", "TEXT", false, 0));
        _columnsPropertyRow.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsPropertyRow.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsPropertyRow.put("line", new TableInfo.Column("line", "TEXT", false, 0));
        _columnsPropertyRow.put("postal_code", new TableInfo.Column("postal_code", "TEXT", false, 0));
        _columnsPropertyRow.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsPropertyRow.put("state_code", new TableInfo.Column("state_code", "TEXT", false, 0));
        _columnsPropertyRow.put("street_direction", new TableInfo.Column("street_direction", "TEXT", false, 0));
        _columnsPropertyRow.put("street_name", new TableInfo.Column("street_name", "TEXT", false, 0));
        _columnsPropertyRow.put("street_number", new TableInfo.Column("street_number", "TEXT", false, 0));
        _columnsPropertyRow.put("street_post_direction", new TableInfo.Column("street_post_direction", "TEXT", false, 0));
        _columnsPropertyRow.put("street_suffix", new TableInfo.Column("street_suffix", "TEXT", false, 0));
        _columnsPropertyRow.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsPropertyRow.put("beds_display", new TableInfo.Column("beds_display", "TEXT", false, 0));
        _columnsPropertyRow.put("baths_display", new TableInfo.Column("baths_display", "TEXT", false, 0));
        _columnsPropertyRow.put("sqft_display", new TableInfo.Column("sqft_display", "TEXT", false, 0));
        // view_count is this table's only notNull column, and it must also carry
        // index_property_row, described below, for the check to pass.
        _columnsPropertyRow.put("view_count", new TableInfo.Column("view_count", "INTEGER", true, 0));
        _columnsPropertyRow.put("spec_id", new TableInfo.Column("spec_id", "TEXT", false, 0));
        _columnsPropertyRow.put("has_leadform", new TableInfo.Column("has_leadform", "INTEGER", false, 0));
        _columnsPropertyRow.put("lead_forms", new TableInfo.Column("lead_forms", "TEXT", false, 0));
        _columnsPropertyRow.put("price_reduced_amount", new TableInfo.Column("price_reduced_amount", "INTEGER", false, 0));
        // property_row declares no foreign keys of its own, even though three tables reference it.
        // Those references are checked in the child tables' blocks.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPropertyRow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPropertyRow = new HashSet<TableInfo.Index>(1);
        // Non-unique, on view_count alone, matching the CREATE INDEX in createAllTables.
        _indicesPropertyRow.add(new TableInfo.Index("index_property_row", false, Arrays.asList("view_count")));
        final TableInfo _infoPropertyRow = new TableInfo("property_row", _columnsPropertyRow, _foreignKeysPropertyRow, _indicesPropertyRow);
        final TableInfo _existingPropertyRow = TableInfo.read(_db, "property_row");
        if (! _infoPropertyRow.equals(_existingPropertyRow)) {
          throw new IllegalStateException("Migration didn't properly handle property_row(com.belvelix.database.room.table.PropertyRoomModel).\n"
                  + " Expected:\n" + _infoPropertyRow + "\n"
                  + " Found:\n" + _existingPropertyRow);
        }
        // 83 columns. MapViewRecentSearch lists the same names and types in another order in its
        // CREATE, which does not matter because the maps are keyed by name.
        final HashMap<String, TableInfo.Column> _columnsSearches = new HashMap<String, TableInfo.Column>(83);
        _columnsSearches.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsSearches.put("search_id", new TableInfo.Column("search_id", "TEXT", false, 0));
        _columnsSearches.put("first_run_date", new TableInfo.Column("first_run_date", "INTEGER", false, 0));
        _columnsSearches.put("last_run_date", new TableInfo.Column("last_run_date", "INTEGER", false, 0));
        _columnsSearches.put("run_times", new TableInfo.Column("run_times", "INTEGER", false, 0));
        _columnsSearches.put("listings_viewed", new TableInfo.Column("listings_viewed", "INTEGER", false, 0));
        _columnsSearches.put("member_id", new TableInfo.Column("member_id", "TEXT", false, 0));
        _columnsSearches.put("search_title", new TableInfo.Column("search_title", "TEXT", false, 0));
        _columnsSearches.put("mapi_resource_type", new TableInfo.Column("mapi_resource_type", "TEXT", false, 0));
        _columnsSearches.put("shape", new TableInfo.Column("shape", "TEXT", false, 0));
        _columnsSearches.put("sketch_points", new TableInfo.Column("sketch_points", "TEXT", false, 0));
        _columnsSearches.put("lat_span", new TableInfo.Column("lat_span", "TEXT", false, 0));
        _columnsSearches.put("lon_span", new TableInfo.Column("lon_span", "TEXT", false, 0));
        _columnsSearches.put("center", new TableInfo.Column("center", "TEXT", false, 0));
        _columnsSearches.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsSearches.put("street", new TableInfo.Column("street", "TEXT", false, 0));
        _columnsSearches.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsSearches.put("county", new TableInfo.Column("county", "TEXT", false, 0));
        _columnsSearches.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsSearches.put("state_code", new TableInfo.Column("state_code", "TEXT", false, 0));
        _columnsSearches.put("zip_code", new TableInfo.Column("zip_code", "TEXT", false, 0));
        _columnsSearches.put("radius", new TableInfo.Column("radius", "REAL", false, 0));
        _columnsSearches.put("neighborhood", new TableInfo.Column("neighborhood", "TEXT", false, 0));
        _columnsSearches.put("search_points", new TableInfo.Column("search_points", "TEXT", false, 0));
        _columnsSearches.put("price_min", new TableInfo.Column("price_min", "INTEGER", false, 0));
        _columnsSearches.put("price_max", new TableInfo.Column("price_max", "INTEGER", false, 0));
        _columnsSearches.put("beds_min", new TableInfo.Column("beds_min", "INTEGER", false, 0));
        _columnsSearches.put("beds_max", new TableInfo.Column("beds_max", "INTEGER", false, 0));
        _columnsSearches.put("baths_min", new TableInfo.Column("baths_min", "REAL", false, 0));
        _columnsSearches.put("baths_max", new TableInfo.Column("baths_max", "REAL", false, 0));
        _columnsSearches.put("sqft_min", new TableInfo.Column("sqft_min", "INTEGER", false, 0));
        _columnsSearches.put("sqft_max", new TableInfo.Column("sqft_max", "INTEGER", false, 0));
        _columnsSearches.put("lot_sqft_min", new TableInfo.Column("lot_sqft_min", "INTEGER", false, 0));
        _columnsSearches.put("lot_sqft_max", new TableInfo.Column("lot_sqft_max", "INTEGER", false, 0));
        _columnsSearches.put("age_min", new TableInfo.Column("age_min", "INTEGER", false, 0));
        _columnsSearches.put("age_max", new TableInfo.Column("age_max", "INTEGER", false, 0));
        _columnsSearches.put("days_on_market", new TableInfo.Column("days_on_market", "INTEGER", false, 0));
        _columnsSearches.put("mls_id", new TableInfo.Column("mls_id", "TEXT", false, 0));
        _columnsSearches.put("sort", new TableInfo.Column("sort", "TEXT", false, 0));
        _columnsSearches.put("features", new TableInfo.Column("features", "TEXT", false, 0));
        _columnsSearches.put("mapi_community_features", new TableInfo.Column("mapi_community_features", "TEXT", false, 0));
        _columnsSearches.put("prop_type", new TableInfo.Column("prop_type", "TEXT", false, 0));
        _columnsSearches.put("prop_sub_type", new TableInfo.Column("prop_sub_type", "TEXT", false, 0));
        _columnsSearches.put("prop_status", new TableInfo.Column("prop_status", "TEXT", false, 0));
        _columnsSearches.put("no_hoa_fee", new TableInfo.Column("no_hoa_fee", "INTEGER", false, 0));
        _columnsSearches.put("hoa_fee_max", new TableInfo.Column("hoa_fee_max", "REAL", false, 0));
        _columnsSearches.put("hoa_fee_optional", new TableInfo.Column("hoa_fee_optional", "REAL", false, 0));
        _columnsSearches.put("reduced", new TableInfo.Column("reduced", "INTEGER", false, 0));
        _columnsSearches.put("is_new_listing", new TableInfo.Column("is_new_listing", "INTEGER", false, 0));
        _columnsSearches.put("is_new_construction", new TableInfo.Column("is_new_construction", "INTEGER", false, 0));
        _columnsSearches.put("is_new_plan", new TableInfo.Column("is_new_plan", "INTEGER", false, 0));
        _columnsSearches.put("is_recently_sold", new TableInfo.Column("is_recently_sold", "INTEGER", false, 0));
        _columnsSearches.put("is_pending", new TableInfo.Column("is_pending", "INTEGER", false, 0));
        _columnsSearches.put("is_contingent", new TableInfo.Column("is_contingent", "INTEGER", false, 0));
        _columnsSearches.put("is_foreclosure", new TableInfo.Column("is_foreclosure", "INTEGER", false, 0));
        _columnsSearches.put("hide_foreclosure", new TableInfo.Column("hide_foreclosure", "INTEGER", false, 0));
        _columnsSearches.put("is_senior_community", new TableInfo.Column("is_senior_community", "INTEGER", false, 0));
        _columnsSearches.put("hide_senior_community", new TableInfo.Column("hide_senior_community", "INTEGER", false, 0));
        _columnsSearches.put("has_matterport", new TableInfo.Column("has_matterport", "INTEGER", false, 0));
        _columnsSearches.put("has_virtual_tour", new TableInfo.Column("has_virtual_tour", "INTEGER", false, 0));
        _columnsSearches.put("has_tour", new TableInfo.Column("has_tour", "INTEGER", false, 0));
        _columnsSearches.put("recently_removed_from_mls", new TableInfo.Column("recently_removed_from_mls", "INTEGER", false, 0));
        _columnsSearches.put("dogs", new TableInfo.Column("dogs", "INTEGER", false, 0));
        _columnsSearches.put("cats", new TableInfo.Column("cats", "INTEGER", false, 0));
        _columnsSearches.put("no_pets_allowed", new TableInfo.Column("no_pets_allowed", "INTEGER", false, 0));
        _columnsSearches.put("no_pet_policy", new TableInfo.Column("no_pet_policy", "INTEGER", false, 0));
        _columnsSearches.put("created_date", new TableInfo.Column("created_date", "INTEGER", false, 0));
        _columnsSearches.put("open_house_date_min", new TableInfo.Column("open_house_date_min", "INTEGER", false, 0));
        _columnsSearches.put("open_house_date_max", new TableInfo.Column("open_house_date_max", "INTEGER", false, 0));
        _columnsSearches.put("school_id", new TableInfo.Column("school_id", "TEXT", false, 0));
        _columnsSearches.put("school_district_id", new TableInfo.Column("school_district_id", "TEXT", false, 0));
        _columnsSearches.put("smart_search", new TableInfo.Column("smart_search", "INTEGER", false, 0));
        _columnsSearches.put("new_listings", new TableInfo.Column("new_listings", "INTEGER", false, 0));
        _columnsSearches.put("total_count", new TableInfo.Column("total_count", "INTEGER", false, 0));
        // view_count is the one notNull column in searches.
        _columnsSearches.put("view_count", new TableInfo.Column("view_count", "INTEGER", true, 0));
        _columnsSearches.put("mpr_id", new TableInfo.Column("mpr_id", "TEXT", false, 0));
        _columnsSearches.put("has_catchment", new TableInfo.Column("has_catchment", "INTEGER", false, 0));
        _columnsSearches.put("school_name", new TableInfo.Column("school_name", "TEXT", false, 0));
        _columnsSearches.put("school_district_name", new TableInfo.Column("school_district_name", "TEXT", false, 0));
        _columnsSearches.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsSearches.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
        _columnsSearches.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
        _columnsSearches.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearches = new HashSet<TableInfo.Index>(1);
        // Index columns are compared as an ordered list, so an index built on (last_run_date,
        // created_date) would not match.
        _indicesSearches.add(new TableInfo.Index("index_searches", false, Arrays.asList("created_date", "last_run_date")));
        final TableInfo _infoSearches = new TableInfo("searches", _columnsSearches, _foreignKeysSearches, _indicesSearches);
        final TableInfo _existingSearches = TableInfo.read(_db, "searches");
        if (! _infoSearches.equals(_existingSearches)) {
          throw new IllegalStateException("Migration didn't properly handle searches(com.belvelix.database.room.table.SearchRoomModel).\n"
                  + " Expected:\n" + _infoSearches + "\n"
                  + " Found:\n" + _existingSearches);
        }
        // Same 83 columns as searches, checked against a table that has no indices.
        final HashMap<String, TableInfo.Column> _columnsMapViewRecentSearch = new HashMap<String, TableInfo.Column>(83);
        _columnsMapViewRecentSearch.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsMapViewRecentSearch.put("search_id", new TableInfo.Column("search_id", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("first_run_date", new TableInfo.Column("first_run_date", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("last_run_date", new TableInfo.Column("last_run_date", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("run_times", new TableInfo.Column("run_times", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("listings_viewed", new TableInfo.Column("listings_viewed", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("member_id", new TableInfo.Column("member_id", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("search_title", new TableInfo.Column("search_title", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("mapi_resource_type", new TableInfo.Column("mapi_resource_type", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("shape", new TableInfo.Column("shape", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("sketch_points", new TableInfo.Column("sketch_points", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("lat_span", new TableInfo.Column("lat_span", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("lon_span", new TableInfo.Column("lon_span", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("center", new TableInfo.Column("center", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("street", new TableInfo.Column("street", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("county", new TableInfo.Column("county", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("state_code", new TableInfo.Column("state_code", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("zip_code", new TableInfo.Column("zip_code", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("radius", new TableInfo.Column("radius", "REAL", false, 0));
        _columnsMapViewRecentSearch.put("neighborhood", new TableInfo.Column("neighborhood", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("search_points", new TableInfo.Column("search_points", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("price_min", new TableInfo.Column("price_min", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("price_max", new TableInfo.Column("price_max", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("beds_min", new TableInfo.Column("beds_min", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("beds_max", new TableInfo.Column("beds_max", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("baths_min", new TableInfo.Column("baths_min", "REAL", false, 0));
        _columnsMapViewRecentSearch.put("baths_max", new TableInfo.Column("baths_max", "REAL", false, 0));
        _columnsMapViewRecentSearch.put("sqft_min", new TableInfo.Column("sqft_min", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("sqft_max", new TableInfo.Column("sqft_max", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("lot_sqft_min", new TableInfo.Column("lot_sqft_min", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("lot_sqft_max", new TableInfo.Column("lot_sqft_max", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("age_min", new TableInfo.Column("age_min", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("age_max", new TableInfo.Column("age_max", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("days_on_market", new TableInfo.Column("days_on_market", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("mls_id", new TableInfo.Column("mls_id", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("sort", new TableInfo.Column("sort", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("features", new TableInfo.Column("features", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("mapi_community_features", new TableInfo.Column("mapi_community_features", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("prop_type", new TableInfo.Column("prop_type", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("prop_sub_type", new TableInfo.Column("prop_sub_type", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("prop_status", new TableInfo.Column("prop_status", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("no_hoa_fee", new TableInfo.Column("no_hoa_fee", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("hoa_fee_max", new TableInfo.Column("hoa_fee_max", "REAL", false, 0));
        _columnsMapViewRecentSearch.put("hoa_fee_optional", new TableInfo.Column("hoa_fee_optional", "REAL", false, 0));
        _columnsMapViewRecentSearch.put("reduced", new TableInfo.Column("reduced", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("is_new_listing", new TableInfo.Column("is_new_listing", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("is_new_construction", new TableInfo.Column("is_new_construction", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("is_new_plan", new TableInfo.Column("is_new_plan", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("is_recently_sold", new TableInfo.Column("is_recently_sold", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("is_pending", new TableInfo.Column("is_pending", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("is_contingent", new TableInfo.Column("is_contingent", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("is_foreclosure", new TableInfo.Column("is_foreclosure", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("hide_foreclosure", new TableInfo.Column("hide_foreclosure", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("is_senior_community", new TableInfo.Column("is_senior_community", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("hide_senior_community", new TableInfo.Column("hide_senior_community", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("has_matterport", new TableInfo.Column("has_matterport", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("has_virtual_tour", new TableInfo.Column("has_virtual_tour", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("has_tour", new TableInfo.Column("has_tour", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("recently_removed_from_mls", new TableInfo.Column("recently_removed_from_mls", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("dogs", new TableInfo.Column("dogs", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("cats", new TableInfo.Column("cats", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("no_pets_allowed", new TableInfo.Column("no_pets_allowed", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("no_pet_policy", new TableInfo.Column("no_pet_policy", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("created_date", new TableInfo.Column("created_date", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("open_house_date_min", new TableInfo.Column("open_house_date_min", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("open_house_date_max", new TableInfo.Column("open_house_date_max", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("school_id", new TableInfo.Column("school_id", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("school_district_id", new TableInfo.Column("school_district_id", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("smart_search", new TableInfo.Column("smart_search", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("mpr_id", new TableInfo.Column("mpr_id", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("has_catchment", new TableInfo.Column("has_catchment", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("school_name", new TableInfo.Column("school_name", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("school_district_name", new TableInfo.Column("school_district_name", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsMapViewRecentSearch.put("new_listings", new TableInfo.Column("new_listings", "INTEGER", false, 0));
        _columnsMapViewRecentSearch.put("total_count", new TableInfo.Column("total_count", "INTEGER", false, 0));
        // view_count is the only notNull column, exactly as in searches.
        _columnsMapViewRecentSearch.put("view_count", new TableInfo.Column("view_count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapViewRecentSearch = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set, unlike searches; an index added to this table by a migration would
        // fail the check.
        final HashSet<TableInfo.Index> _indicesMapViewRecentSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapViewRecentSearch = new TableInfo("MapViewRecentSearch", _columnsMapViewRecentSearch, _foreignKeysMapViewRecentSearch, _indicesMapViewRecentSearch);
        final TableInfo _existingMapViewRecentSearch = TableInfo.read(_db, "MapViewRecentSearch");
        if (! _infoMapViewRecentSearch.equals(_existingMapViewRecentSearch)) {
          throw new IllegalStateException("Migration didn't properly handle MapViewRecentSearch(com.belvelix.database.room.table.ViewportSearchRoomModel).\n"
                  + " Expected:\n" + _infoMapViewRecentSearch + "\n"
                  + " Found:\n" + _existingMapViewRecentSearch);
        }
        // All three columns are notNull, id included, because the CREATE declares INTEGER PRIMARY
        // KEY AUTOINCREMENT NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLabels = new HashMap<String, TableInfo.Column>(3);
        _columnsLabels.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLabels.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsLabels.put("internal", new TableInfo.Column("internal", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLabels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLabels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLabels = new TableInfo("labels", _columnsLabels, _foreignKeysLabels, _indicesLabels);
        final TableInfo _existingLabels = TableInfo.read(_db, "labels");
        if (! _infoLabels.equals(_existingLabels)) {
          throw new IllegalStateException("Migration didn't properly handle labels(com.belvelix.database.room.table.LabelsRoomModel).\n"
                  + " Expected:\n" + _infoLabels + "\n"
                  + " Found:\n" + _existingLabels);
        }
        // Six columns; search_row_id is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsPropertyLabelEntries = new HashMap<String, TableInfo.Column>(6);
        _columnsPropertyLabelEntries.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPropertyLabelEntries.put("property_row_id", new TableInfo.Column("property_row_id", "INTEGER", true, 0));
        _columnsPropertyLabelEntries.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 0));
        _columnsPropertyLabelEntries.put("search_row_id", new TableInfo.Column("search_row_id", "INTEGER", false, 0));
        _columnsPropertyLabelEntries.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        _columnsPropertyLabelEntries.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPropertyLabelEntries = new HashSet<TableInfo.ForeignKey>(2);
        // Here onDelete is CASCADE and onUpdate is NO ACTION. The order of those two arguments
        // matters: swapping them describes a different key, and the check fails.
        _foreignKeysPropertyLabelEntries.add(new TableInfo.ForeignKey("property_row", "CASCADE", "NO ACTION", Arrays.asList("property_row_id"), Arrays.asList("id")));
        // The label reference uses NO ACTION for both delete and update.
        _foreignKeysPropertyLabelEntries.add(new TableInfo.ForeignKey("labels", "NO ACTION", "NO ACTION", Arrays.asList("label_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPropertyLabelEntries = new HashSet<TableInfo.Index>(2);
        // Two columns in this order; the index matches only when the stored index lists
        // property_row_id first.
        _indicesPropertyLabelEntries.add(new TableInfo.Index("index_property_label_entries", false, Arrays.asList("property_row_id", "label_id")));
        // The separate label_id index must also exist for the table to match.
        _indicesPropertyLabelEntries.add(new TableInfo.Index("index_property_label_id", false, Arrays.asList("label_id")));
        final TableInfo _infoPropertyLabelEntries = new TableInfo("property_label_entries", _columnsPropertyLabelEntries, _foreignKeysPropertyLabelEntries, _indicesPropertyLabelEntries);
        final TableInfo _existingPropertyLabelEntries = TableInfo.read(_db, "property_label_entries");
        if (! _infoPropertyLabelEntries.equals(_existingPropertyLabelEntries)) {
          throw new IllegalStateException("Migration didn't properly handle property_label_entries(com.belvelix.database.room.table.PropertyLabelEntriesRoomModel).\n"
                  + " Expected:\n" + _infoPropertyLabelEntries + "\n"
                  + " Found:\n" + _existingPropertyLabelEntries);
        }
        // Six columns. id and property_id are notNull; the date and zone columns are not.
        final HashMap<String, TableInfo.Column> _columnsOpenHouse = new HashMap<String, TableInfo.Column>(6);
        _columnsOpenHouse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsOpenHouse.put("property_id", new TableInfo.Column("property_id", "INTEGER", true, 0));
        _columnsOpenHouse.put("start_date", new TableInfo.Column("start_date", "INTEGER", false, 0));
        _columnsOpenHouse.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0));
        _columnsOpenHouse.put("time_zone", new TableInfo.Column("time_zone", "TEXT", false, 0));
        _columnsOpenHouse.put("dst", new TableInfo.Column("dst", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenHouse = new HashSet<TableInfo.ForeignKey>(1);
        // The child column property_id maps to property_row.id, with a cascade on delete.
        _foreignKeysOpenHouse.add(new TableInfo.ForeignKey("property_row", "CASCADE", "NO ACTION", Arrays.asList("property_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOpenHouse = new HashSet<TableInfo.Index>(1);
        // Index on property_id, matching index_open_house.
        _indicesOpenHouse.add(new TableInfo.Index("index_open_house", false, Arrays.asList("property_id")));
        final TableInfo _infoOpenHouse = new TableInfo("open_house", _columnsOpenHouse, _foreignKeysOpenHouse, _indicesOpenHouse);
        final TableInfo _existingOpenHouse = TableInfo.read(_db, "open_house");
        if (! _infoOpenHouse.equals(_existingOpenHouse)) {
          throw new IllegalStateException("Migration didn't properly handle open_house(com.belvelix.database.room.table.OpenHouseRoomModel).\n"
                  + " Expected:\n" + _infoOpenHouse + "\n"
                  + " Found:\n" + _existingOpenHouse);
        }
        // Five columns, and every one is notNull.
        final HashMap<String, TableInfo.Column> _columnsSearchLabelEntries = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchLabelEntries.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSearchLabelEntries.put("search_row_id", new TableInfo.Column("search_row_id", "INTEGER", true, 0));
        _columnsSearchLabelEntries.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 0));
        _columnsSearchLabelEntries.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        _columnsSearchLabelEntries.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchLabelEntries = new HashSet<TableInfo.ForeignKey>(2);
        // Cascade from searches.id on delete, as declared in the CREATE.
        _foreignKeysSearchLabelEntries.add(new TableInfo.ForeignKey("searches", "CASCADE", "NO ACTION", Arrays.asList("search_row_id"), Arrays.asList("id")));
        // Same NO ACTION reference to labels as property_label_entries uses.
        _foreignKeysSearchLabelEntries.add(new TableInfo.ForeignKey("labels", "NO ACTION", "NO ACTION", Arrays.asList("label_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSearchLabelEntries = new HashSet<TableInfo.Index>(2);
        // Leads with search_row_id, followed by label_id.
        _indicesSearchLabelEntries.add(new TableInfo.Index("index_search_label_entries", false, Arrays.asList("search_row_id", "label_id")));
        _indicesSearchLabelEntries.add(new TableInfo.Index("index_search_label_id", false, Arrays.asList("label_id")));
        final TableInfo _infoSearchLabelEntries = new TableInfo("search_label_entries", _columnsSearchLabelEntries, _foreignKeysSearchLabelEntries, _indicesSearchLabelEntries);
        final TableInfo _existingSearchLabelEntries = TableInfo.read(_db, "search_label_entries");
        if (! _infoSearchLabelEntries.equals(_existingSearchLabelEntries)) {
          throw new IllegalStateException("Migration didn't properly handle search_label_entries(com.belvelix.database.room.table.SearchLabelEntriesRoomModel).\n"
                  + " Expected:\n" + _infoSearchLabelEntries + "\n"
                  + " Found:\n" + _existingSearchLabelEntries);
        }
        // 86 columns: the 83 shared with searches plus location_suggestion, travel_time and
        // with_traffic.
        final HashMap<String, TableInfo.Column> _columnsCommuteSearches = new HashMap<String, TableInfo.Column>(86);
        _columnsCommuteSearches.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCommuteSearches.put("search_id", new TableInfo.Column("search_id", "TEXT", false, 0));
        _columnsCommuteSearches.put("first_run_date", new TableInfo.Column("first_run_date", "INTEGER", false, 0));
        _columnsCommuteSearches.put("last_run_date", new TableInfo.Column("last_run_date", "INTEGER", false, 0));
        _columnsCommuteSearches.put("run_times", new TableInfo.Column("run_times", "INTEGER", false, 0));
        _columnsCommuteSearches.put("listings_viewed", new TableInfo.Column("listings_viewed", "INTEGER", false, 0));
        _columnsCommuteSearches.put("member_id", new TableInfo.Column("member_id", "TEXT", false, 0));
        _columnsCommuteSearches.put("search_title", new TableInfo.Column("search_title", "TEXT", false, 0));
        _columnsCommuteSearches.put("mapi_resource_type", new TableInfo.Column("mapi_resource_type", "TEXT", false, 0));
        _columnsCommuteSearches.put("shape", new TableInfo.Column("shape", "TEXT", false, 0));
        _columnsCommuteSearches.put("sketch_points", new TableInfo.Column("sketch_points", "TEXT", false, 0));
        _columnsCommuteSearches.put("lat_span", new TableInfo.Column("lat_span", "TEXT", false, 0));
        _columnsCommuteSearches.put("lon_span", new TableInfo.Column("lon_span", "TEXT", false, 0));
        _columnsCommuteSearches.put("center", new TableInfo.Column("center", "TEXT", false, 0));
        _columnsCommuteSearches.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsCommuteSearches.put("street", new TableInfo.Column("street", "TEXT", false, 0));
        _columnsCommuteSearches.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsCommuteSearches.put("county", new TableInfo.Column("county", "TEXT", false, 0));
        _columnsCommuteSearches.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsCommuteSearches.put("state_code", new TableInfo.Column("state_code", "TEXT", false, 0));
        _columnsCommuteSearches.put("zip_code", new TableInfo.Column("zip_code", "TEXT", false, 0));
        _columnsCommuteSearches.put("radius", new TableInfo.Column("radius", "REAL", false, 0));
        _columnsCommuteSearches.put("neighborhood", new TableInfo.Column("neighborhood", "TEXT", false, 0));
        _columnsCommuteSearches.put("search_points", new TableInfo.Column("search_points", "TEXT", false, 0));
        _columnsCommuteSearches.put("price_min", new TableInfo.Column("price_min", "INTEGER", false, 0));
        _columnsCommuteSearches.put("price_max", new TableInfo.Column("price_max", "INTEGER", false, 0));
        _columnsCommuteSearches.put("beds_min", new TableInfo.Column("beds_min", "INTEGER", false, 0));
        _columnsCommuteSearches.put("beds_max", new TableInfo.Column("beds_max", "INTEGER", false, 0));
        _columnsCommuteSearches.put("baths_min", new TableInfo.Column("baths_min", "REAL", false, 0));
        _columnsCommuteSearches.put("baths_max", new TableInfo.Column("baths_max", "REAL", false, 0));
        _columnsCommuteSearches.put("sqft_min", new TableInfo.Column("sqft_min", "INTEGER", false, 0));
        _columnsCommuteSearches.put("sqft_max", new TableInfo.Column("sqft_max", "INTEGER", false, 0));
        _columnsCommuteSearches.put("lot_sqft_min", new TableInfo.Column("lot_sqft_min", "INTEGER", false, 0));
        _columnsCommuteSearches.put("lot_sqft_max", new TableInfo.Column("lot_sqft_max", "INTEGER", false, 0));
        _columnsCommuteSearches.put("age_min", new TableInfo.Column("age_min", "INTEGER", false, 0));
        _columnsCommuteSearches.put("age_max", new TableInfo.Column("age_max", "INTEGER", false, 0));
        _columnsCommuteSearches.put("days_on_market", new TableInfo.Column("days_on_market", "INTEGER", false, 0));
        _columnsCommuteSearches.put("mls_id", new TableInfo.Column("mls_id", "TEXT", false, 0));
        _columnsCommuteSearches.put("sort", new TableInfo.Column("sort", "TEXT", false, 0));
        _columnsCommuteSearches.put("features", new TableInfo.Column("features", "TEXT", false, 0));
        _columnsCommuteSearches.put("mapi_community_features", new TableInfo.Column("mapi_community_features", "TEXT", false, 0));
        _columnsCommuteSearches.put("prop_type", new TableInfo.Column("prop_type", "TEXT", false, 0));
        _columnsCommuteSearches.put("prop_sub_type", new TableInfo.Column("prop_sub_type", "TEXT", false, 0));
        _columnsCommuteSearches.put("prop_status", new TableInfo.Column("prop_status", "TEXT", false, 0));
        _columnsCommuteSearches.put("no_hoa_fee", new TableInfo.Column("no_hoa_fee", "INTEGER", false, 0));
        _columnsCommuteSearches.put("hoa_fee_max", new TableInfo.Column("hoa_fee_max", "REAL", false, 0));
        _columnsCommuteSearches.put("hoa_fee_optional", new TableInfo.Column("hoa_fee_optional", "REAL", false, 0));
        _columnsCommuteSearches.put("reduced", new TableInfo.Column("reduced", "INTEGER", false, 0));
        _columnsCommuteSearches.put("is_new_listing", new TableInfo.Column("is_new_listing", "INTEGER", false, 0));
        _columnsCommuteSearches.put("is_new_construction", new TableInfo.Column("is_new_construction", "INTEGER", false, 0));
        _columnsCommuteSearches.put("is_new_plan", new TableInfo.Column("is_new_plan", "INTEGER", false, 0));
        _columnsCommuteSearches.put("is_recently_sold", new TableInfo.Column("is_recently_sold", "INTEGER", false, 0));
        _columnsCommuteSearches.put("is_pending", new TableInfo.Column("is_pending", "INTEGER", false, 0));
        _columnsCommuteSearches.put("is_contingent", new TableInfo.Column("is_contingent", "INTEGER", false, 0));
        _columnsCommuteSearches.put("is_foreclosure", new TableInfo.Column("is_foreclosure", "INTEGER", false, 0));
        _columnsCommuteSearches.put("hide_foreclosure", new TableInfo.Column("hide_foreclosure", "INTEGER", false, 0));
        _columnsCommuteSearches.put("is_senior_community", new TableInfo.Column("is_senior_community", "INTEGER", false, 0));
        _columnsCommuteSearches.put("hide_senior_community", new TableInfo.Column("hide_senior_community", "INTEGER", false, 0));
        _columnsCommuteSearches.put("has_matterport", new TableInfo.Column("has_matterport", "INTEGER", false, 0));
        _columnsCommuteSearches.put("has_virtual_tour", new TableInfo.Column("has_virtual_tour", "INTEGER", false, 0));
        _columnsCommuteSearches.put("has_tour", new TableInfo.Column("has_tour", "INTEGER", false, 0));
        _columnsCommuteSearches.put("recently_removed_from_mls", new TableInfo.Column("recently_removed_from_mls", "INTEGER", false, 0));
        _columnsCommuteSearches.put("dogs", new TableInfo.Column("dogs", "INTEGER", false, 0));
        _columnsCommuteSearches.put("cats", new TableInfo.Column("cats", "INTEGER", false, 0));
        _columnsCommuteSearches.put("no_pets_allowed", new TableInfo.Column("no_pets_allowed", "INTEGER", false, 0));
        _columnsCommuteSearches.put("no_pet_policy", new TableInfo.Column("no_pet_policy", "INTEGER", false, 0));
        _columnsCommuteSearches.put("created_date", new TableInfo.Column("created_date", "INTEGER", false, 0));
        _columnsCommuteSearches.put("open_house_date_min", new TableInfo.Column("open_house_date_min", "INTEGER", false, 0));
        _columnsCommuteSearches.put("open_house_date_max", new TableInfo.Column("open_house_date_max", "INTEGER", false, 0));
        _columnsCommuteSearches.put("school_id", new TableInfo.Column("school_id", "TEXT", false, 0));
        _columnsCommuteSearches.put("school_district_id", new TableInfo.Column("school_district_id", "TEXT", false, 0));
        _columnsCommuteSearches.put("smart_search", new TableInfo.Column("smart_search", "INTEGER", false, 0));
        _columnsCommuteSearches.put("mpr_id", new TableInfo.Column("mpr_id", "TEXT", false, 0));
        _columnsCommuteSearches.put("has_catchment", new TableInfo.Column("has_catchment", "INTEGER", false, 0));
        _columnsCommuteSearches.put("school_name", new TableInfo.Column("school_name", "TEXT", false, 0));
        _columnsCommuteSearches.put("school_district_name", new TableInfo.Column("school_district_name", "TEXT", false, 0));
        _columnsCommuteSearches.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsCommuteSearches.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
        _columnsCommuteSearches.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
        _columnsCommuteSearches.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsCommuteSearches.put("location_suggestion", new TableInfo.Column("location_suggestion", "TEXT", false, 0));
        // travel_time and with_traffic are notNull, matching their NOT NULL declarations.
        _columnsCommuteSearches.put("travel_time", new TableInfo.Column("travel_time", "INTEGER", true, 0));
        _columnsCommuteSearches.put("with_traffic", new TableInfo.Column("with_traffic", "INTEGER", true, 0));
        _columnsCommuteSearches.put("new_listings", new TableInfo.Column("new_listings", "INTEGER", false, 0));
        _columnsCommuteSearches.put("total_count", new TableInfo.Column("total_count", "INTEGER", false, 0));
        _columnsCommuteSearches.put("view_count", new TableInfo.Column("view_count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommuteSearches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommuteSearches = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommuteSearches = new TableInfo("commute_searches", _columnsCommuteSearches, _foreignKeysCommuteSearches, _indicesCommuteSearches);
        final TableInfo _existingCommuteSearches = TableInfo.read(_db, "commute_searches");
        // This is the last of the ten checks; once it passes, validation is complete and the open
        // continues.
        if (! _infoCommuteSearches.equals(_existingCommuteSearches)) {
          throw new IllegalStateException("Migration didn't properly handle commute_searches(com.belvelix.database.room.table.CommuteSearchRoomModel).\n"
                  + " Expected:\n" + _infoCommuteSearches + "\n"
                  + " Found:\n" + _existingCommuteSearches);
        }
      }

      // Called after validateMigration succeeds. It does nothing, because this schema has no
      // full-text triggers to rebuild after onPreMigrate.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "8f25caa1d720a1f7d460ffd984fb7ad1", "dad2a6277c5955275a2edd472f3e3f9c");
    // Builds the open-helper configuration from the app context and the database name. A null name
    // gives an in-memory database. The callback is the RoomOpenHelper above, so create, upgrade
    // and open all pass through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the builder supplies the SQLite implementation that the returned
    // helper uses.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that records which tables a write touched, so observers of those tables can
   * be notified.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty, because there are no full-text tables whose internal tables would need mapping back
    // to a visible table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty, because the schema defines no views whose contents depend on other tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names every table that createAllTables builds, except room_master_table. A table added to
    // the schema but left out of this list would never notify observers of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification_row","notification_settings","property_row","searches","MapViewRecentSearch","labels","property_label_entries","open_house","search_label_entries","commute_searches");
  }

  /**
   * Deletes all rows from all ten tables in one transaction, keeping the schema. It then
   * checkpoints the write-ahead log and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, according to the builder's settings, because the deletes
    // and VACUUM below block.
    super.assertNotMainThread();
    // Opening the writable database here may first run creation or migration, through the callback
    // built in createOpenHelper.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // defer_foreign_keys needs API 21 (LOLLIPOP) or later; older devices turn enforcement off
    // instead.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // Deferring moves every foreign-key check to commit time. An intermediate state, such as
      // labels emptied before a child table, therefore does not fail, and by commit every table is
      // empty. The setting resets when the transaction ends.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Emptied before property_row, so no notification still points at a property row when that
      // table is cleared.
      _db.execSQL("DELETE FROM `notification_row`");
      _db.execSQL("DELETE FROM `notification_settings`");
      // With enforcement on, this delete also cascades into property_label_entries and open_house,
      // so their DELETE statements below find nothing left. With enforcement off, those later
      // deletes do the work.
      _db.execSQL("DELETE FROM `property_row`");
      // When enforced, this cascades into search_label_entries, in the same way.
      _db.execSQL("DELETE FROM `searches`");
      _db.execSQL("DELETE FROM `MapViewRecentSearch`");
      // Under deferral, any entry row still pointing at a label is checked only at commit, after
      // its own table has been emptied.
      _db.execSQL("DELETE FROM `labels`");
      _db.execSQL("DELETE FROM `property_label_entries`");
      _db.execSQL("DELETE FROM `open_house`");
      _db.execSQL("DELETE FROM `search_label_entries`");
      _db.execSQL("DELETE FROM `commute_searches`");
      // This only marks success. The commit happens in endTransaction in the finally block, and if
      // a DELETE throws first, that step rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete threw, so the transaction is never left open.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when the connection is still in one,
      // for example when this method was called inside an outer transaction that the
      // endTransaction above did not finish.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Uses double-checked locking. The unlocked read returns the cached DAO on the common path. The
   * second null check under the lock stops two threads that both saw null from each building one,
   * so at most one NotificationDao_Impl exists per database instance, and it receives this
   * database.
   */
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      // Locks on this, the same monitor that every other getter uses, so the first calls to
      // different DAOs briefly wait on each other.
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        // Returned inside the lock, so a thread that waited here gets the object the first thread
        // built.
        return _notificationDao;
      }
    }
  }

  /**
   * Same lazy pattern. The first call creates NotificationSettingsDao_Impl bound to this database;
   * later calls return the cached object.
   */
  @Override
  public NotificationSettingsDao notificationSettingsDao() {
    if (_notificationSettingsDao != null) {
      return _notificationSettingsDao;
    } else {
      synchronized(this) {
        if(_notificationSettingsDao == null) {
          _notificationSettingsDao = new NotificationSettingsDao_Impl(this);
        }
        return _notificationSettingsDao;
      }
    }
  }

  /**
   * Same lazy pattern for PropertyDao. After the first call, only the volatile read runs, and the
   * lock is not taken.
   */
  @Override
  public PropertyDao propertyDao() {
    if (_propertyDao != null) {
      return _propertyDao;
    } else {
      synchronized(this) {
        if(_propertyDao == null) {
          _propertyDao = new PropertyDao_Impl(this);
        }
        return _propertyDao;
      }
    }
  }

  /**
   * Same lazy pattern for SearchDao, built once and shared by all threads.
   */
  @Override
  public SearchDao searchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }

  /**
   * Same lazy pattern for ViewportSearchDao.
   */
  @Override
  public ViewportSearchDao viewportSearchDao() {
    if (_viewportSearchDao != null) {
      return _viewportSearchDao;
    } else {
      synchronized(this) {
        if(_viewportSearchDao == null) {
          _viewportSearchDao = new ViewportSearchDao_Impl(this);
        }
        return _viewportSearchDao;
      }
    }
  }

  /**
   * Same lazy pattern for LabelsDao.
   */
  @Override
  public LabelsDao labelsDao() {
    if (_labelsDao != null) {
      return _labelsDao;
    } else {
      synchronized(this) {
        if(_labelsDao == null) {
          _labelsDao = new LabelsDao_Impl(this);
        }
        return _labelsDao;
      }
    }
  }

  /**
   * Same lazy pattern for PropertyLabelEntriesDao.
   */
  @Override
  public PropertyLabelEntriesDao propertyLabelEntriesDao() {
    if (_propertyLabelEntriesDao != null) {
      return _propertyLabelEntriesDao;
    } else {
      synchronized(this) {
        if(_propertyLabelEntriesDao == null) {
          _propertyLabelEntriesDao = new PropertyLabelEntriesDao_Impl(this);
        }
        return _propertyLabelEntriesDao;
      }
    }
  }

  /**
   * Same lazy pattern for OpenHouseDao.
   */
  @Override
  public OpenHouseDao openHouseDao() {
    if (_openHouseDao != null) {
      return _openHouseDao;
    } else {
      synchronized(this) {
        if(_openHouseDao == null) {
          _openHouseDao = new OpenHouseDao_Impl(this);
        }
        return _openHouseDao;
      }
    }
  }

  /**
   * Same lazy pattern for SearchLabelEntriesDao.
   */
  @Override
  public SearchLabelEntriesDao searchLabelEntriesDao() {
    if (_searchLabelEntriesDao != null) {
      return _searchLabelEntriesDao;
    } else {
      synchronized(this) {
        if(_searchLabelEntriesDao == null) {
          _searchLabelEntriesDao = new SearchLabelEntriesDao_Impl(this);
        }
        return _searchLabelEntriesDao;
      }
    }
  }

  /**
   * Same lazy pattern for CommuteSearchDao, the last of the ten getters.
   */
  @Override
  public CommuteSearchDao commuteSearchDao() {
    if (_commuteSearchDao != null) {
      return _commuteSearchDao;
    } else {
      synchronized(this) {
        if(_commuteSearchDao == null) {
          _commuteSearchDao = new CommuteSearchDao_Impl(this);
        }
        return _commuteSearchDao;
      }
    }
  }
}
