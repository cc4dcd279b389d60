/*
 * Runs raw SQL on the UploadAiAvatarEntity table, with each call moved onto the IO dispatcher
 * through withContext so that callers may suspend from the main thread. Reads map the first
 * matching row by column position. Writes go through write(), which runs the statement in a
 * transaction and then tells Room's invalidation tracker that tables may have changed.
 */
package com.tradplus.ads

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.caldebex.fotor.db.room_db.entity.UploadAiAvatarEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The implementation of UploadAiAvatarDao over the UploadAiAvatarEntity table that RoomDBFactory_Impl creates. */
class UploadAiAvatarDao_Impl(private val db: RoomDatabase) : UploadAiAvatarDao {

    override suspend fun getByTaskId(taskId: String): UploadAiAvatarEntity? = withContext(Dispatchers.IO) {
        db.query(
            SimpleSQLiteQuery(
                "SELECT `taskId`, `time`, `gender`, `extra` FROM `UploadAiAvatarEntity` WHERE `taskId` = ?",
                arrayOf<Any?>(taskId)
            )
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                // The column indexes follow the order of the SELECT list: taskId, time, gender,
                // extra.
                UploadAiAvatarEntity(cursor.getString(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3))
            } else {
                null
            }
        }
    }

    override suspend fun insertOrReplace(entity: UploadAiAvatarEntity) = withContext(Dispatchers.IO) {
        write(
            "INSERT OR REPLACE INTO `UploadAiAvatarEntity` (`taskId`, `time`, `gender`, `extra`) VALUES (?, ?, ?, ?)",
            arrayOf(entity.taskId, entity.time, entity.gender, entity.extra)
        )
    }

    override suspend fun insertIfAbsent(taskId: String) = withContext(Dispatchers.IO) {
        // OR IGNORE leaves an existing row for the task untouched; a new row gets the current time
        // and empty gender and extra.
        write(
            "INSERT OR IGNORE INTO `UploadAiAvatarEntity` (`taskId`, `time`, `gender`, `extra`) VALUES (?, ?, '', '')",
            arrayOf(taskId, System.currentTimeMillis())
        )
    }

    private fun write(sql: String, args: Array<Any>) {
        db.runInTransaction { db.openHelper.writableDatabase.execSQL(sql, args) }
        db.invalidationTracker.refreshVersionsAsync()
    }

    companion object {
        /** The type converters the DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
