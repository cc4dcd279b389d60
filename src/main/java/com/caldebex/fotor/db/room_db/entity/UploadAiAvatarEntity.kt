/*
 * Defines the Room row for one AI avatar upload, keyed by task id, with a timestamp, gender and
 * extra text.
 */
package com.caldebex.fotor.db.room_db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.TimeUtils
import com.caldebex.base.fomediation.utils.INonProguard

@Entity(tableName = "UploadAiAvatarEntity")
data class UploadAiAvatarEntity(@PrimaryKey @ColumnInfo(name = "task_id") val taskId: String,
                                @ColumnInfo(name = "time") var time: Long,
                                @ColumnInfo(name = "gender") var gender: String,
                                @ColumnInfo(name = "extra") var extra: String) : INonProguard {

    /**
     * Leaves out extra and prints time as formatted text rather than raw millis.
     */
    override fun toString(): String {
        return "AiAvatarEntity(taskId=$taskId, time=${TimeUtils.millis2String(time)}, gender=$gender)"
    }
}
