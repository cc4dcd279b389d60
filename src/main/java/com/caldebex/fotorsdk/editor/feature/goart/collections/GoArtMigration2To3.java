/*
 * Moves the schema from version 2 to 3 by creating FxV2Entity with a detectFaces column, then
 * running the AutoVersion1To2 post-migration hook.
 */
package com.caldebex.fotorsdk.editor.feature.goart.collections;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class GoArtMigration2To3 extends Migration {
    private final AutoMigrationSpec autoMigrationSpec = new GoArtDatabase.AutoVersion1To2();

    public GoArtMigration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table untouched, so a version-2 database that already
        // has FxV2Entity keeps its current columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FxV2Entity` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sId` TEXT, `id` TEXT, `name` TEXT, `enName` TEXT, `tagName` TEXT, `special_type` TEXT, `isvip` INTEGER NOT NULL, `blend` REAL NOT NULL, `isgray` INTEGER NOT NULL, `url` TEXT, `cropFace` INTEGER NOT NULL, `detectFaces` INTEGER NOT NULL)");
        autoMigrationSpec.onPostMigrate(db);
    }
}
