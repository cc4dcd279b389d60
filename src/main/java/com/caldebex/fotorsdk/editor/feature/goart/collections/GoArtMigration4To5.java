/*
 * Moves the schema from version 4 to 5 by rebuilding FxV2Entity with the same twelve columns
 * through a temporary copy, then runs the AutoVersion4To5 hook.
 */
package com.caldebex.fotorsdk.editor.feature.goart.collections;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class GoArtMigration4To5 extends Migration {
    private final AutoMigrationSpec autoMigrationSpec = new GoArtDatabase.AutoVersion4To5();

    public GoArtMigration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_FxV2Entity` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sId` TEXT, `id` TEXT, `name` TEXT, `enName` TEXT, `tagName` TEXT, `special_type` TEXT, `isvip` INTEGER NOT NULL, `blend` REAL NOT NULL, `isgray` INTEGER NOT NULL, `url` TEXT, `cropFace` INTEGER NOT NULL)");
        // Only the listed columns are copied, so any other column is lost when the old table is
        // dropped.
        db.execSQL("INSERT INTO `_new_FxV2Entity` (`key`,`sId`,`id`,`name`,`enName`,`tagName`,`special_type`,`isvip`,`blend`,`isgray`,`url`,`cropFace`) SELECT `key`,`sId`,`id`,`name`,`enName`,`tagName`,`special_type`,`isvip`,`blend`,`isgray`,`url`,`cropFace` FROM `FxV2Entity`");
        db.execSQL("DROP TABLE `FxV2Entity`");
        // The rename runs only after the drop frees the name; afterwards the table has the columns
        // that FxV2DaoImpl reads and writes.
        db.execSQL("ALTER TABLE `_new_FxV2Entity` RENAME TO `FxV2Entity`");
        autoMigrationSpec.onPostMigrate(db);
    }
}
