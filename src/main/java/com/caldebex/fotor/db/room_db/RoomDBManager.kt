/*
 * Wraps the shared database's DAO behind a process-wide singleton so callers can record an AI
 * avatar task id and later attach a gender to it. Reads fall back to a fresh entity, so an update
 * also works for a task that was never saved.
 */
package com.caldebex.fotor.db.room_db

import android.text.TextUtils
import com.caldebex.fotor.db.room_db.entity.UploadAiAvatarEntity

class RoomDBManager {

    companion object {
        @Volatile
        private var instance: RoomDBManager? = null

        @Synchronized
        fun getInstance(): RoomDBManager {
            if (instance == null) {
                instance = RoomDBManager()
            }
            return instance!!
        }
    }

    suspend fun saveTaskId(taskId: String) {
        RoomDBFactory.getDatabase().dao().insertIfAbsent(taskId)
    }

    /**
     * Returns the stored row, or a new unsaved entity stamped with the current time and empty
     * gender and extra.
     */
    suspend fun getUploadAiAvatarEntity(taskId: String): UploadAiAvatarEntity {
        var bean = RoomDBFactory.getDatabase().dao().getByTaskId(taskId)
        if (bean == null) {
            bean = UploadAiAvatarEntity(taskId = taskId, time = System.currentTimeMillis(), gender = "",
                extra = "")
        }
        return bean
    }


    /**
     * An empty taskId writes nothing. Time is always refreshed, and an empty gender keeps the
     * stored one before the row is replaced.
     */
    suspend fun updateUploadAiAvatar(taskId: String, gender: String) {
        if (TextUtils.isEmpty(taskId)) {
            return
        }
        val entity = getUploadAiAvatarEntity(taskId)
        entity.time = System.currentTimeMillis()
        if (!TextUtils.isEmpty(gender)) {
            entity.gender = gender
        }
        RoomDBFactory.getDatabase().dao().insertOrReplace(entity)
    }
}
