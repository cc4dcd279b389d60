package com.caldebex.fotor.aigc.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An unread AI-task message: the task it is about and its type (1 text, 2 image, 3 avatar,
 * 4 sketch, 5 face swap, 0 other image tasks).
 */
@Entity
data class AigcMessage(
    @PrimaryKey var taskId: String = "",
    var messageType: Int = 0
)
