/*
 * Normal build path: registers the migrations from Migrations before building, so a version step
 * they cover upgrades the data in place.
 */
package com.belvelix.database.room.database;

import androidx.room.RoomDatabase;

public class ProductionDatabaseStrategy extends BaseDatabaseBuilderStrategy {
    @Override
    public AppDatabase buildDatabase(RoomDatabase.Builder<AppDatabase> builder) {
        builder.addMigrations(Migrations.getMigrations());
        return builder.build();
    }
}
