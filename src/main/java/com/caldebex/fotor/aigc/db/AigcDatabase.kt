package com.caldebex.fotor.aigc.db

import androidx.room.Database
import androidx.room.RoomDatabase

/** Room database of the unread AI-task messages; its open helper is AigcDatabase_Impl. */
@Database(entities = [AigcMessage::class], version = 1, exportSchema = false)
abstract class AigcDatabase : RoomDatabase() {
    abstract val aigcDao: AigcDao
}
