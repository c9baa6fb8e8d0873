package com.belvelix.database.room.database;

import androidx.room.RoomDatabase;

/**
 * Lets callers choose how a Room builder becomes an AppDatabase. Subclasses define the normal
 * build, and buildFresh builds the builder unchanged after a reset.
 */
public abstract class BaseDatabaseBuilderStrategy {
    protected abstract AppDatabase buildDatabase(RoomDatabase.Builder<AppDatabase> builder);
    public AppDatabase buildFresh(RoomDatabase.Builder<AppDatabase> builder) {
        return builder.build();
    }
}
