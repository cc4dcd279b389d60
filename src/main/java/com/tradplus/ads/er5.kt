package com.tradplus.ads

import com.caldebex.fotor.db.room_db.entity.UploadAiAvatarEntity

/** The DAO of the AI avatar upload records (RoomDBFactory.dao()); fr5 implements it. */
interface er5 {
    /** The record of a task, or null. */
    suspend fun a(taskId: String): UploadAiAvatarEntity?

    /** Inserts or replaces a record. */
    suspend fun b(entity: UploadAiAvatarEntity)

    /** Stores a record for the task unless one exists. */
    suspend fun c(taskId: String)
}
