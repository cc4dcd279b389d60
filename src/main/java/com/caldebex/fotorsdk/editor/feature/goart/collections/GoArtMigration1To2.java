/*
 * Moves the schema from version 1 to 2 with no SQL of its own, only running the AutoVersion1To2
 * post-migration hook on the database.
 */
package com.caldebex.fotorsdk.editor.feature.goart.collections;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class GoArtMigration1To2 extends Migration {
    private final AutoMigrationSpec autoMigrationSpec = new GoArtDatabase.AutoVersion1To2();

    public GoArtMigration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        autoMigrationSpec.onPostMigrate(db);
    }
}
