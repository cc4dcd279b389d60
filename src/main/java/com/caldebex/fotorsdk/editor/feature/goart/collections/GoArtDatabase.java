/*
 * Room database class for the single FxV2Entity table at schema version 5, with four automatic
 * steps chained from version 1 up to 5, each naming an empty spec class.
 */
package com.caldebex.fotorsdk.editor.feature.goart.collections;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;

import com.caldebex.fotorsdk.editor.feature.goart.FxV2Entity;

/**
 * The GoArt favourites database ("goart_collections_db"), at version 5; GoArtMigration1To2 to
 * GoArtMigration4To5 move older versions up.
 */
@Database(entities = {FxV2Entity.class}, version = 5, autoMigrations = {
        @AutoMigration(from = 1, to = 2, spec = GoArtDatabase.AutoVersion1To2.class),
        @AutoMigration(from = 2, to = 3, spec = GoArtDatabase.AutoVersion1To2.class),
        @AutoMigration(from = 3, to = 4, spec = GoArtDatabase.AutoVersion3To4.class),
        @AutoMigration(from = 4, to = 5, spec = GoArtDatabase.AutoVersion4To5.class)})
public abstract class GoArtDatabase extends RoomDatabase {
    // Hands out the DAO for the favourites table; GoArtDatabase_Impl builds it once, on first
    // call, and returns the same instance after that.
    public abstract FxV2Dao fxV2Dao();

    // Empty spec: it declares no renamed or deleted columns or tables for the steps that name it.
    public static class AutoVersion1To2 implements AutoMigrationSpec {
    }

    public static class AutoVersion3To4 implements AutoMigrationSpec {
    }

    public static class AutoVersion4To5 implements AutoMigrationSpec {
    }
}
