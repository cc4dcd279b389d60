package com.caldebex.fotorsdk.db.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.caldebex.fotorsdk.api.pojo.HdrPhoto
import com.caldebex.fotorsdk.api.pojo.Style

/**
 * Room database shared by all users ("hdr_album.db"): the HDR album's photos and, since version 2,
 * the user's own face-swap styles. Its open helper is AllUserRoomDatabase_Impl.
 */
@Database(entities = [HdrPhoto::class, Style::class], version = 2, exportSchema = false)
abstract class AllUserRoomDatabase : RoomDatabase() {
    abstract fun getDao(): PhotoStyleDao
}
