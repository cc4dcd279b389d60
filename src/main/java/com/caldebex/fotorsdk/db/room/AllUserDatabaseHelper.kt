/*
 * Provides one process-wide Room database, stored in the file `hdr_album.db`, and hands out its
 * `PhotoStyleDao`. The database is created lazily with double-checked locking on the companion
 * object, and it registers a single migration from schema version 1 to 2 that creates the `Style`
 * table.
 */
package com.caldebex.fotorsdk.db.room

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AllUserDatabaseHelper {
    companion object {

        @Volatile
        private var database : AllUserRoomDatabase? = null
        private fun getDatabase() : AllUserRoomDatabase? {
            return database
        }
        private fun setDatabase(database: AllUserRoomDatabase?) {
            this.database = database
        }
        fun getDao(context: Context): PhotoStyleDao
            = getDatabase(context).getDao()

        /**
         * The first check returns quickly once the database exists. The second check inside
         * `synchronized` stops two threads that both saw null from each building a database: the
         * loser of the race returns the winner's instance.
         */
        fun getDatabase(context: Context): AllUserRoomDatabase {
            val tempInstance = getDatabase()
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                val tempInstance = getDatabase()
                if (tempInstance != null) {
                    return tempInstance
                }
                val instance =
                    Room.databaseBuilder(
                        context.applicationContext,
                        AllUserRoomDatabase::class.java,
                        name = "hdr_album.db"
                    ).addMigrations(getMigration())
                        .build()
                setDatabase(instance)
                return instance
            }
        }

        private val migration1To2 : Migration = object: Migration(1,2){
            override fun migrate(database: SupportSQLiteDatabase) {
                // The SQL must match exactly what Room expects for the `Style` entity at version
                // 2, including `customTemplate` being `NOT NULL` with `DEFAULT 0`. If it does not,
                // Room's schema check rejects the migrated database when it opens.
                database.execSQL("CREATE TABLE `Style` (`id` TEXT PRIMARY KEY NOT NULL, `bigCoverImg` TEXT, `coverImg` TEXT, `effectImg` TEXT, `headImg` TEXT, `title` TEXT, `gender` TEXT, `customPath` TEXT, `customTemplate` INTEGER NOT NULL DEFAULT 0)")
            }
        }

        fun getMigration() : Migration { return migration1To2 }
    }
}
