/*
 * Room database that exposes the app's DAOs and is kept as one process-wide instance. getInstance
 * opens it lazily under a lock, using the production strategy. openDatabase builds the database
 * through a strategy. Unless shouldFallBackOnError returns true, it catches any RuntimeException
 * from building or opening, deletes the database file and builds a fresh one with buildFresh.
 * Every builder comes from createBuilder, so each open gets the same file path, main-thread
 * queries, destructive migration fallback and label prepopulation callback.
 */
package com.belvelix.database.room.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.database.room.dao.CommuteSearchDao;
import com.belvelix.database.room.dao.LabelsDao;
import com.belvelix.database.room.dao.NotificationDao;
import com.belvelix.database.room.dao.NotificationSettingsDao;
import com.belvelix.database.room.dao.OpenHouseDao;
import com.belvelix.database.room.dao.PropertyDao;
import com.belvelix.database.room.dao.PropertyLabelEntriesDao;
import com.belvelix.database.room.dao.SearchDao;
import com.belvelix.database.room.dao.SearchLabelEntriesDao;
import com.belvelix.database.room.dao.ViewportSearchDao;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;

import java.io.File;

public abstract class AppDatabase extends RoomDatabase {

    private static final Object instanceLock = new Object();
    /**
     * Guarded by instanceLock. getInstance sets it once and then reuses it.
     */
    private static AppDatabase instance;

    /**
     * Builds through the strategy, then opens the writable database so that an open or migration
     * failure is thrown here, inside openDatabase's try.
     */
    private static AppDatabase buildDatabase(Context context, BaseDatabaseBuilderStrategy strategy) {
        AppDatabase database = strategy.buildDatabase(createBuilder(context));
        database.getOpenHelper().getWritableDatabase();
        return database;
    }

    private static boolean shouldFallBackOnError() {
        // When true, errors while opening the database are not caught.
        return false;
    }

    private static Builder<AppDatabase> createBuilder(Context context) {
        String path = getDatabaseFilePath(context);
        Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, path);
        // Lets DAO calls run on the UI thread without Room rejecting them.
        builder.allowMainThreadQueries();
        builder.fallbackToDestructiveMigration();
        // The callback writes the built-in labels on creation and again on every open.
        builder.addCallback(Prepopulate.callback());
        return builder;
    }

    public static AppDatabase openDatabase(Context context, BaseDatabaseBuilderStrategy strategy) {
        if (shouldFallBackOnError()) {
            return buildDatabase(context, strategy);
        }
        try {
            return buildDatabase(context, strategy);
        } catch (RuntimeException e) {
            RealtorLog.logError("MIGRATION ERROR", "Something terrible happened while migrating. Falling back... " +
                    "Error Message: " + '"' + e.getMessage() + '"');
            String path = getDatabaseFilePath(context);
            File database = new File(path);
            // The file is deleted first, so the rebuild starts from an empty database and not from
            // the one that just failed.
            SQLiteDatabase.deleteDatabase(database);
            // buildFresh, as defined in BaseDatabaseBuilderStrategy, adds no migrations and does
            // not open the database here.
            AppDatabase appDatabase = strategy.buildFresh(createBuilder(context));
            FirebaseNonFatalErrorHandler.logException(e);
            return appDatabase;
        }
    }

    public abstract OpenHouseDao openHouseDao();

    public abstract PropertyDao propertyDao();

    public abstract PropertyLabelEntriesDao propertyLabelEntriesDao();

    public abstract SearchDao searchDao();

    public abstract SearchLabelEntriesDao searchLabelEntriesDao();

    public abstract ViewportSearchDao viewportSearchDao();

    public abstract CommuteSearchDao commuteSearchDao();

    public abstract LabelsDao labelsDao();

    public abstract NotificationDao notificationDao();

    public abstract NotificationSettingsDao notificationSettingsDao();

    public static String getDatabaseFilePath(Context context) {
        // Resolves "AppDatabase.db" inside the app's databases directory. Building and the
        // fallback deletion both use this same path.
        File path = context.getDatabasePath("AppDatabase.db");
        return path.getPath();
    }

    public static AppDatabase getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                // Passing the application context keeps the stored instance from referencing a
                // shorter-lived context.
                instance = openDatabase(context.getApplicationContext(), new ProductionDatabaseStrategy());
            }
            return instance;
        }
    }
}
