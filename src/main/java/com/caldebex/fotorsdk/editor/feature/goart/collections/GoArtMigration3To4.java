/*
 * Moves the schema from version 3 to 4 by rebuilding FxV2Entity without the detectFaces column. It
 * copies the twelve kept columns into a temporary table, drops the old table and renames the copy,
 * then runs the AutoVersion3To4 hook.
 */
package com.caldebex.fotorsdk.editor.feature.goart.collections;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class GoArtMigration3To4 extends Migration {
    private final AutoMigrationSpec autoMigrationSpec = new GoArtDatabase.AutoVersion3To4();

    public GoArtMigration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_FxV2Entity` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sId` TEXT, `id` TEXT, `name` TEXT, `enName` TEXT, `tagName` TEXT, `special_type` TEXT, `isvip` INTEGER NOT NULL, `blend` REAL NOT NULL, `isgray` INTEGER NOT NULL, `url` TEXT, `cropFace` INTEGER NOT NULL)");
        // Keys are copied unchanged, so each row keeps its identity, and detectFaces values are
        // discarded.
        db.execSQL("INSERT INTO `_new_FxV2Entity` (`key`,`sId`,`id`,`name`,`enName`,`tagName`,`special_type`,`isvip`,`blend`,`isgray`,`url`,`cropFace`) SELECT `key`,`sId`,`id`,`name`,`enName`,`tagName`,`special_type`,`isvip`,`blend`,`isgray`,`url`,`cropFace` FROM `FxV2Entity`");
        // The drop must come after the copy, and the rename after the drop, so that the name
        // FxV2Entity is free.
        db.execSQL("DROP TABLE `FxV2Entity`");
        db.execSQL("ALTER TABLE `_new_FxV2Entity` RENAME TO `FxV2Entity`");
        autoMigrationSpec.onPostMigrate(db);
    }
}
