package com.tradplus.ads

import com.caldebex.fotor.db.room_db.entity.UploadAiAvatarEntity

/** The DAO of the AI avatar upload records (RoomDBFactory.dao()); UploadAiAvatarDao_Impl implements it. */
interface UploadAiAvatarDao {
    /** The record of a task, or null. */
    suspend fun getByTaskId(taskId: String): UploadAiAvatarEntity?

    /** Inserts or replaces a record. */
    suspend fun insertOrReplace(entity: UploadAiAvatarEntity)

    /** Stores a record for the task unless one exists. */
    suspend fun insertIfAbsent(taskId: String)
}
