package com.caldebex.fotor.aigc.model

import com.caldebex.base.fomediation.utils.INonProguard

/**
 * One entry of the credits history: what was spent or received (eventType), how many credits
 * (increment, negative when spent), when, and the task it paid for, if any.
 */
class CreditDetailItem : INonProguard {
    var eventType: String? = null
    var increment: Int? = null
    var createTime: Long = 0L
    var taskId: String? = null

    override fun toString(): String =
        "CreditDetailItem(eventType=$eventType, increment=$increment, createTime=$createTime, taskId=$taskId)"
}
