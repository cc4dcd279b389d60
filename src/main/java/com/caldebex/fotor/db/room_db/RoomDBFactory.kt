/*
 * Keeps one lazily built Room database holding the UploadAiAvatarEntity table and hands out its
 * DAO. The first getDatabase call builds it from the application context, and later calls return
 * that same instance. The file name embeds Session.getAllUid() as it was at that first build.
 */
package com.caldebex.fotor.db.room_db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.caldebex.fotor.App
import com.caldebex.fotor.db.room_db.entity.UploadAiAvatarEntity
import com.caldebex.fotorsdk.account.Session
import com.tradplus.ads.UploadAiAvatarDao

@Database(entities = arrayOf(UploadAiAvatarEntity::class), version = 1, exportSchema = false)
abstract class RoomDBFactory : RoomDatabase() {

    abstract fun dao(): UploadAiAvatarDao

    companion object {
        @Volatile
        private var instance: RoomDBFactory? = null

        @Synchronized
        fun getDatabase(): RoomDBFactory {
            if (instance == null) {
                instance = buildDatabase(App.instance)
            }
            return instance!!
        }

        fun buildDatabase(context: Context): RoomDBFactory {
            // A version change with no migration wipes the stored rows instead of failing, and
            // queries are allowed on the main thread.
            return Room.databaseBuilder(context, RoomDBFactory::class.java, "fotor_room${Session.getAllUid()}.db")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
        }
    }
}
